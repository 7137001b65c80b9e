// Stand-in for Banner-Slider v2's ss.com.bannerslider.Slider (not served by any registry), under the package the
// app calls it by; built from the slider pieces in the tree (slider/, app/core/main/widget/slider/).
package ir.mimelin.android.widget.bannerslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;
import java.util.TimerTask;

import app.core.main.widget.slider.IndicatorOptions;
import app.core.main.widget.slider.IndicatorType;
import app.core.main.widget.slider.SlideIndicatorsGroup;
import app.core.main.widget.slider.SliderAutoScrollTask;
import app.core.main.widget.slider.SliderImageLoader;
import app.core.main.widget.slider.SliderPageChangeListener;
import app.core.main.widget.slider.SliderScrollListener;
import app.core.main.widget.slider.SliderSnapHelper;
import app.core.main.widget.slider.SliderTouchListener;
import ir.mimelin.android.R;
import slider.adapter.PositionController;
import slider.adapter.SlideProvider;
import slider.adapter.SliderAdapter;
import slider.listener.OnSlideClickListener;

/**
 * A horizontal pager of slides (one RecyclerView page each, snapped) with a row of indicator dots
 * below it. With loop slides on, copies at both ends let it scroll round; with an interval set,
 * it moves on by itself until touched. selectedSlidePosition is an adapter position.
 */
public class Slider extends RelativeLayout {
    private static SliderImageLoader imageLoadingService;

    public final IndicatorOptions options;
    public RecyclerView recyclerView;
    public SliderAdapter adapter;
    public PositionController positionController;
    public int selectedSlidePosition;

    private SlideProvider provider;
    private SlideIndicatorsGroup indicatorsGroup;
    private OnSlideClickListener onSlideClickListener;
    private boolean loopSlides;
    private int interval;
    private Timer timer;

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML attributes in attrs are ignored and the options keep the builder's defaults,
        // while Banner-Slider reads its slider attributes (interval, loop slides, indicator
        // drawables and size) from them.
        options = new IndicatorOptions.Builder(context).build();
    }

    /** Sets the loader every slide image goes through; the application calls it once. */
    public static void init(SliderImageLoader loader) {
        imageLoadingService = loader;
    }

    public static SliderImageLoader getImageLoadingService() {
        if (imageLoadingService == null) throw new IllegalStateException("Slider.init was not called");
        return imageLoadingService;
    }

    public static void handleTouchDown(Slider slider) {
        slider.stopAutoScroll();
    }

    public static void handleTouchUp(Slider slider) {
        slider.startAutoScroll();
    }

    /** Adds the pager. setAdapter does it when it has not been done. */
    public void setup() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setId(R.id.vp_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addOnScrollListener(new SliderScrollListener(this));
        new SliderSnapHelper(new SliderPageChangeListener(this)).attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the provider's slides from the first one, with the current settings. */
    public void setAdapter(SlideProvider provider) {
        this.provider = provider;
        if (recyclerView == null) setup();
        boolean infinite = loopSlides && provider.getSlideCount() > 1;
        positionController = new PositionController(provider, infinite);
        adapter = new SliderAdapter(provider, infinite, recyclerView.getLayoutParams(), new SliderTouchListener(this), positionController);
        adapter.setClickListener(onSlideClickListener);
        positionController.setAdapter(adapter);
        recyclerView.setAdapter(adapter);

        if (indicatorsGroup != null) removeView(indicatorsGroup);
        indicatorsGroup = null;
        if (!(options.hideIndicator && provider.getSlideCount() <= 1)) {
            indicatorsGroup = new SlideIndicatorsGroup(getContext(), options.selectedDrawable, options.unselectedDrawable,
                    IndicatorType.IMAGE.getValue(), options.indicatorSize, options.animateIndicator);
            indicatorsGroup.setIndicatorCount(provider.getSlideCount());
            addView(indicatorsGroup);
        }

        int first = infinite ? 1 : 0;
        recyclerView.scrollToPosition(first);
        setSelectedSlide(first);
        startAutoScroll();
    }

    /** Takes effect at the next setAdapter or refresh. */
    public void setLoopSlides(boolean loopSlides) {
        this.loopSlides = loopSlides;
    }

    /** Rebuilds the slides and indicators with the current settings. */
    public void refresh() {
        if (provider != null) setAdapter(provider);
    }

    /** Marks the slide at this adapter position as selected. */
    public void setSelectedSlide(int position) {
        // This does not scroll the pager, while in Banner-Slider setSelectedSlide also scrolls the
        // RecyclerView to the position.
        selectedSlidePosition = position;
        if (indicatorsGroup != null && positionController != null) {
            indicatorsGroup.onSlideChange(positionController.toSlidePosition(position));
        }
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        onSlideClickListener = listener;
        if (adapter != null) adapter.setClickListener(listener);
    }

    public void setAnimateIndicators(boolean animate) {
        options.animateIndicator = animate;
        if (indicatorsGroup != null) indicatorsGroup.setMustAnimateChange(animate);
    }

    /** Milliseconds between automatic slide changes; 0 turns them off. */
    public void setInterval(int interval) {
        this.interval = interval;
        startAutoScroll();
    }

    private void startAutoScroll() {
        stopAutoScroll();
        if (interval > 0 && provider != null && provider.getSlideCount() > 1 && isAttachedToWindow()) {
            timer = new Timer(true);
            timer.schedule(new AutoScroller(this), interval, interval);
        }
    }

    private void stopAutoScroll() {
        if (timer != null) timer.cancel();
        timer = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    /** Timer task that moves the slider on, on the main thread. */
    public static class AutoScroller extends TimerTask {
        public final Slider slider;

        AutoScroller(Slider slider) {
            this.slider = slider;
        }

        @Override
        public void run() {
            slider.post(new SliderAutoScrollTask(this));
        }
    }
}
