/*
 * Gesture callbacks for the detector that RecyclerTouchListener builds. A single tap is only
 * acknowledged here, while a long press is resolved to a row and reported.
 */
package app.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerTouchListener owner;
    public final RecyclerView recyclerView;
    public final OnItemClickListener listener;

    public GestureListener(RecyclerTouchListener owner, RecyclerView recyclerView, OnItemClickListener listener) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector's onTouchEvent report the tap, which is the signal
        // RecyclerTouchListener waits for before calling onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            // Reports the adapter position; the click path uses layout position instead, and the
            // two can differ while adapter changes await layout.
            listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
