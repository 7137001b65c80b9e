/*
 * Forwards a click on a slide's view to the adapter's slide click listener, after converting the
 * holder's adapter position into a slide index through the adapter's PositionController.
 */
package slider.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickListener implements View.OnClickListener {

    public final SliderAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(SliderAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Listener and position are both read at click time, so a listener set after binding still
        // fires and a moved holder reports its current slot; with no listener, nothing happens.
        if (SliderAdapter.getClickListener(adapter) != null) {
            SliderAdapter.getClickListener(adapter).onSlideClick(SliderAdapter.getController(adapter).toSlidePosition(holder.getAdapterPosition()));
        }
    }
}
