/*
 * Draws a check-mark bitmap centred in the view and reveals it left to right: onDraw paints white
 * over everything right of progress times the canvas width. startAnimation stores a completion
 * callback and posts CheckMarkStepRunnable after 500 ms. stepFrame posts CheckMarkTickRunnable
 * every 10 ms while progress is below 1, then posts the callback once progress reaches 1.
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

import app.payment.ui.CheckMarkStepRunnable;
import app.payment.ui.CheckMarkTickRunnable;

import ir.normebex.mpl.pecpayment.R;

public class CheckMarkView extends View {


        public Handler handler = new Handler();
        public Runnable callback;

        public float progress = 0;
        public float step = 0;

        public Bitmap checkBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_check_pec);
        public Paint paint = new Paint();

        public CheckMarkView(Context context) {
            super(context);
        }

        public CheckMarkView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CheckMarkView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public static float getProgress(CheckMarkView view) {
            return view.progress;
        }

        public static float getStep(CheckMarkView view) {
            return view.step;
        }

        public static void advance(CheckMarkView view) {
            view.stepFrame();
        }

        /**
         * Returns the value it stores, so a caller can set and use it in one expression.
         */
        public static float setProgress(CheckMarkView view, float progress) {
            view.progress = progress;
            return progress;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Integer halving centres the bitmap. A bitmap larger than the canvas gets a negative
            // offset and is clipped on both sides.
            int bx = (canvas.getWidth() - checkBitmap.getWidth()) / 2;
            int by = (canvas.getHeight() - checkBitmap.getHeight()) / 2;

            canvas.drawBitmap(checkBitmap, bx, by, paint);

            // Cover the part of the mark that is not revealed yet
            paint.setColor(Color.WHITE);
            canvas.drawRect((int) (progress * canvas.getWidth()), 0, canvas.getWidth(), canvas.getHeight(), paint);
        }

        public final void stepFrame() {
            if (progress >= 1) {
                if (callback != null) {
                    handler.post(callback);

                }
            } else {
                handler.postDelayed(new CheckMarkTickRunnable(this), 10);

            }
        }

        public final void reset() {
            progress = 0;
            // (int) truncates the width in dp before dividing. A 540-pixel view at density 2 is
            // 270 dp, so step = 5 / 270 ≈ 0.0185. A width of 0 gives Infinity, because float
            // division does not throw.
            step = 5.0f / (int) (getWidth() / Resources.getSystem().getDisplayMetrics().density);
            stepFrame();
        }
        public final void startAnimation(Runnable callback) {
            this.callback = callback;
            handler.postDelayed(new CheckMarkStepRunnable(this), 500);
        }
    }
