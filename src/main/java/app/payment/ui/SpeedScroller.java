/*
 * Smooth scroller that keeps the default scroll vector but uses a fixed speed of 500/densityDpi ms
 * per pixel, e.g. 1.5625 ms at 320 dpi. One inch therefore always takes 500 ms, 20 times the
 * LinearSmoothScroller default of 25 ms.
 */
package app.payment.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import ir.normebex.mpl.pecpayment.view.SpeedyLinearLayoutManager;

public final class SpeedScroller extends LinearSmoothScroller {

    public SpeedyLinearLayoutManager manager;

    public SpeedScroller(SpeedyLinearLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int position) {
        return super.computeScrollVectorForPosition(position);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 500.0f / ((float) displayMetrics.densityDpi);
    }
}
