/*
 * Turns touches on a RecyclerView into row clicks. The constructor wires a GestureDetector to a
 * GestureListener that shares the same item listener. A tap the detector reports becomes
 * onItemClick with the row's layout position. Long presses reach onItemLongClick through
 * GestureListener.
 */
package app.ui.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public GestureDetector gestureDetector;
    public OnItemClickListener listener;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureListener(this, recyclerView, listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // The row and listener checks come first, so the detector is only fed events that land on
        // a row.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, view.getChildLayoutPosition(childView));
        }
        // The method returns false in every case, so the RecyclerView keeps scrolling and
        // dispatching to its children; this listener only observes.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
