/*
 * Shows an error bitmap centred in the view and uncovers it from the left as progress grows from 0
 * to 1. startAnimation saves a callback and posts ErrorMarkFinishRunnable after 500 ms. stepFrame
 * re-posts ErrorMarkTickRunnable every 10 ms until progress reaches 1, then posts the saved
 * callback if there is one. reset zeroes progress, computes step from the view width and starts
 * stepFrame.
 */
package ir.normebex.mpl.pecpayment.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import app.payment.ui.ErrorMarkTickRunnable;
import app.payment.ui.ErrorMarkFinishRunnable;

import ir.normebex.mpl.pecpayment.R;

public class ErrorMarkView extends View {

        public Handler handler = new Handler();
        public Runnable callback;

        public float progress = 0;
        public float step = 0;

        public Bitmap errorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_error_pec);
        public Paint paint = new Paint();

        public ErrorMarkView(Context context) {
            super(context);
        }

        public ErrorMarkView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ErrorMarkView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public static void advance(ErrorMarkView view) {
            view.stepFrame();
        }

        public static float getStep(ErrorMarkView view) {
            return view.step;
        }

        public static float getProgress(ErrorMarkView view) {
            return view.progress;
        }

        public static float setProgress(ErrorMarkView view, float progress) {
            view.progress = progress;
            return progress;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int bx = (canvas.getWidth() - errorBitmap.getWidth()) / 2;
            int by = (canvas.getHeight() - errorBitmap.getHeight()) / 2;

            canvas.drawBitmap(errorBitmap, bx, by, paint);

            // Cover the part of the mark that is not revealed yet
            paint.setColor(Color.WHITE);
            // At progress 0 the white rectangle covers the whole canvas. At 0.5 on a 200-pixel
            // canvas it covers x from 100 to 200, showing the left half.
            canvas.drawRect((int) (progress * canvas.getWidth()), 0, canvas.getWidth(), canvas.getHeight(), paint);
        }

        public final void stepFrame() {
            if (progress >= 1) {
                // With no callback stored, the frame loop simply stops.
                if (callback != null) {
                    handler.post(callback);
                }
            } else {
                handler.postDelayed(new ErrorMarkTickRunnable(this), 10);
            }
        }

        public final void reset() {
            progress = 0;
            // 300 px at density 1.5 is 200 dp, so step = 5 / 200 = 0.025. A view that has not been
            // laid out has width 0, and step becomes Infinity.
            step = 5.0f / (int) (getWidth() / Resources.getSystem().getDisplayMetrics().density);
            stepFrame();
        }

        public final void startAnimation(Runnable callback) {
            this.callback = callback;
            handler.postDelayed(new ErrorMarkFinishRunnable(this), 500);
        }
    }
