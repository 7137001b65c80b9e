/*
 * Feeds slides from a SlideProvider into a RecyclerView as rounded image views. In infinite mode
 * it adds a copy of the last slide before the first and a copy of the first after the last, and
 * binds each adapter position to its slide index. Clicks go through ItemClickListener, which uses
 * the PositionController to turn the clicked position back into a slide index for the
 * OnSlideClickListener.
 */
package slider.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.main.widget.slider.IndicatorType;

import ir.mimelin.android.widget.SelectableRoundedImageView;

import slider.holder.SlideViewHolder;
import slider.listener.OnSlideClickListener;
import ir.mimelin.android.R;

public class SliderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnSlideClickListener clickListener;
    public SlideProvider provider;
    public View.OnTouchListener touchListener;
    public PositionController controller;
    public boolean infinite;
    public LinearLayout.LayoutParams layoutParams;

    public SliderAdapter(SlideProvider provider,
                  boolean infinite,
                  ViewGroup.LayoutParams params,
                  View.OnTouchListener listener,
                  PositionController controller) {

        this.provider = provider;
        this.infinite = infinite;
        this.touchListener = listener;
        this.controller = controller;
        // Only width and height are copied from the given params, into one
        // LinearLayout.LayoutParams that every image view created later shares.
        layoutParams = new LinearLayout.LayoutParams(params.width, params.height);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        // Views are built in code; only the image view type yields a holder, and any other type
        // gets null.
        if (type == IndicatorType.IMAGE.getValue()) {

            SelectableRoundedImageView imageView = new SelectableRoundedImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setCornerRadiiDP(8f, 8f, 8f, 8f);
            imageView.setBorderWidthDP(0);
            // Margins are written onto the shared params, so each creation sets them again for
            // every view using that object.
            layoutParams.leftMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.content_margin);
            layoutParams.rightMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.content_margin);
            layoutParams.topMargin = 0;
            imageView.setLayoutParams(layoutParams);
            imageView.setOval(false);

            return new SlideViewHolder(imageView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!infinite)
            provider.bindSlide(position, (SlideViewHolder) holder);
        else {
            // With 3 slides there are 5 items: position 0 binds slide 2, position 4 binds slide 0,
            // and positions 1 to 3 bind slides 0 to 2.
            if (position == 0)
                provider.bindSlide(controller.getLastPosition(), (SlideViewHolder) holder);
            else if (position == getItemCount() - 1)
                provider.bindSlide(controller.getFirstPosition(), (SlideViewHolder) holder);
            else
                provider.bindSlide(position - 1, (SlideViewHolder) holder);
        }

        // Each bind attaches a fresh click listener to the recycled view, replacing the earlier
        // one; the touch listener is the single one given to the constructor.
        holder.itemView.setOnClickListener(new ItemClickListener(SliderAdapter.this, holder));
        holder.itemView.setOnTouchListener(touchListener);
    }

    @Override
    public int getItemCount() {
        // Adds the two padding copies in infinite mode, so 4 slides give 6 items.
        return provider.getSlideCount()
                + (infinite ? 2 : 0);
    }

    /**
     * Static accessors through which ItemClickListener reads the adapter's listener and
     * controller.
     */
    public static OnSlideClickListener getClickListener(SliderAdapter adapter) {
        return adapter.clickListener;
    }

    public void setClickListener(OnSlideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static PositionController getController(SliderAdapter adapter) {
        return adapter.controller;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }
}
