/*
 * Both touch hooks decline every event, so the pager never takes touches meant for its page views
 * and never drags by itself.
 */
package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the card-to-card dialog. Pages change only through its buttons (setCurrentItem), so a
 * swipe can never skip the inquiry or the payment step.
 */
public class CTCViewPager extends ViewPager {

    public CTCViewPager(Context context) {
        super(context);
    }

    public CTCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Declining ACTION_DOWN also keeps the rest of that gesture from reaching the pager.
        return false;
    }
}
