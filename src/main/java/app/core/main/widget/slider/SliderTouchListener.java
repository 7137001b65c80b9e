/*
 * Tells the slider when a touch starts and when it ends or is cancelled; returning false leaves
 * the event for the view to handle as usual.
 */
package app.core.main.widget.slider;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import ir.mimelin.android.widget.bannerslider.Slider;

public class SliderTouchListener implements View.OnTouchListener {
    public final Slider slider;

    public SliderTouchListener(final Slider slider) {
        this.slider = slider;

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // ACTION_MOVE and other actions are ignored.
            Slider.handleTouchDown(slider);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            Slider.handleTouchUp(slider);
        }
        return false;
    }

}
