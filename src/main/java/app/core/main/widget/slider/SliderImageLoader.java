package app.core.main.widget.slider;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Keeps the slider independent of any image library. Implementations fill targetImage either from
 * a URL or from a drawable resource.
 */
public interface SliderImageLoader {
    /**
     * Loads an image from the given url into the target ImageView
     *
     * @param imageUrl     source image url
     * @param targetImage  the target ImageView that the image should be loaded in
     */
    void loadImage(String imageUrl, ImageView targetImage);

    /**
     * Loads an image from resource into the target ImageView
     *
     * @param resId  The id of the res that should be loaded
     * @param targetImage  The target ImageView that the image should be loaded in
     */
    void loadResourceImage(@DrawableRes int resId, ImageView targetImage);
}
