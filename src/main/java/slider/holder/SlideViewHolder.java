/*
 * Wraps an ImageView that is the whole item view and loads images into it, from a URL or a
 * drawable resource, through the image loading service that Slider provides.
 */
package slider.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import ir.mimelin.android.widget.bannerslider.Slider;

public class SlideViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public SlideViewHolder(View itemView) {
        super(itemView);
        // The item view must itself be an ImageView; any other view makes this cast throw
        // ClassCastException.
        imageView = (ImageView) itemView;
    }

    public void loadImage(String url) {

        // A null URL is skipped, leaving whatever image the recycled view already showed.
        if (url != null) {
            Slider.getImageLoadingService().loadImage(url, imageView);
        }
    }

    public void loadImageResource(@DrawableRes int res) {
        Slider.getImageLoadingService().loadResourceImage(res, imageView);
    }
}
