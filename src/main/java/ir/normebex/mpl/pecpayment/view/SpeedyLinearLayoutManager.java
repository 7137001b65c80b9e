/*
 * RecyclerView calls smoothScrollToPosition, and the override builds a SpeedScroller aimed at that
 * position and starts it in place of LinearLayoutManager's default scroller. The stored context
 * exists only to build that scroller.
 */
package ir.normebex.mpl.pecpayment.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ui.SpeedScroller;

/**
 * Horizontal layout manager of the bank logo strip; its smooth scrolls run at SpeedScroller's slow
 * speed so the auto-sliding strip glides from logo to logo.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    public Context context;

    public SpeedyLinearLayoutManager(Context context) {
        // Not reversed: item 0 sits at the start edge, which is the right edge under a
        // right-to-left layout.
        super(context, HORIZONTAL, false);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SpeedScroller scroller = new SpeedScroller(this, context);
        // The target is set before starting, because a smooth scroller started without a valid
        // target position throws.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
