package app.core.main.widget.slider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import ir.mimelin.android.R;

/**
 * Settings for the slide indicator row. Drawables left null and a size left at -1 get defaults in
 * Builder.build().
 */
public class IndicatorOptions {
    public Drawable selectedDrawable;
    public Drawable unselectedDrawable;

    public boolean hideIndicator = false;
    public boolean animateIndicator = true;
    /**
     * -1 means unset, and build() replaces it with the slide_indicator_size dimension in pixels.
     */
    public int indicatorSize = -1;
    public boolean autoCycle = true;

    public int indicatorMargin = 0;

    public int selectedPosition = -1;


    /**
     * The type Builder.
     */
    public static class Builder {
        public IndicatorOptions options;
        public Context context;

        /**
         * Instantiates a new Builder.
         *
         * @param context the context
         */
        public Builder(Context context) {
            options = new IndicatorOptions();
            // Keeps the application context rather than the one passed in, so a retained Builder
            // does not hold on to an Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * Selected image builder.
         *
         * @param selectedDrawable the selected image drawable
         * @return the builder
         */
        public Builder selectedDrawable(Drawable selectedDrawable) {
            options.selectedDrawable = selectedDrawable;
            return this;
        }

        /**
         * Unselected image builder.
         *
         * @param unselectedDrawable the unselected image drawable
         * @return the builder
         */
        public Builder unselectedDrawable(Drawable unselectedDrawable) {
            options.unselectedDrawable = unselectedDrawable;
            return this;
        }

        /**
         * Hide indicator builder.
         *
         * @param hideIfOneSlide whether the indicator should be hidden
         * @return the builder
         */
        public Builder hideIndicator(boolean hideIfOneSlide) {
            options.hideIndicator = hideIfOneSlide;
            return this;
        }

        /**
         * Animate indicator builder.
         *
         * @param animateIndicator should animate indicators transitions
         * @return the builder
         */
        public Builder animateIndicator(boolean animateIndicator) {
            options.animateIndicator = animateIndicator;
            return this;
        }

        /**
         * Auto cycle builder.
         *
         * @param autoCycle the auto cycle
         * @return the builder
         */
        public Builder autoCycle(boolean autoCycle) {
            options.autoCycle = autoCycle;
            return this;
        }

        /**
         * Indicator size builder.
         *
         * @param indicatorSize the indicator size
         * @return the builder
         */
        public Builder indicatorSize(int indicatorSize) {
            options.indicatorSize = indicatorSize;
            return this;
        }

        /**
         * Sets indicator margin.
         *
         * @param indicatorMargin the indicator margin
         * @return the builder
         */
        public Builder indicatorMargin(int indicatorMargin) {
            options.indicatorMargin = indicatorMargin;
            return this;
        }

        /**
         * Selected position builder.
         *
         * @param selectedPosition the selected position
         * @return the builder
         */
        public Builder selectedPosition(int selectedPosition) {
            options.selectedPosition = selectedPosition;
            return this;
        }

        /**
         * Build indicator options.
         *
         * @return the indicator options
         */
        public IndicatorOptions build() {
            // A null drawable falls back to static_indicator_filled for the selected state and
            // static_indicator_empty for the unselected state.
            if (options.selectedDrawable == null) {
                options.selectedDrawable = ContextCompat.getDrawable(context, R.drawable.static_indicator_filled);
            }
            if (options.unselectedDrawable == null) {
                options.unselectedDrawable = ContextCompat.getDrawable(context, R.drawable.static_indicator_empty);
            }
            // An explicit indicatorSize(-1) cannot be told apart from unset, so it also gets the
            // default.
            if (options.indicatorSize == -1) {
                options.indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.slide_indicator_size);
            }
            // Returns the same options object on every call, so builder calls made after build()
            // change instances already handed out.
            return options;
        }
    }
}
