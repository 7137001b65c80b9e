/*
 * Receives taps and long presses on a RecyclerView row, with its position.
 */
package app.ui.widget;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
