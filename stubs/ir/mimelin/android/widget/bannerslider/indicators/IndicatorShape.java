// Stand-in for Banner-Slider v2's ss.com.bannerslider.indicators.IndicatorShape (not served by any registry),
// under the package the app calls it by.
package ir.mimelin.android.widget.bannerslider.indicators;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.mimelin.android.R;

/** One indicator dot; the selected dot grows to 1.5 times its size. */
public class IndicatorShape extends ImageView {
    private boolean checked;
    private boolean mustAnimateChange;

    public IndicatorShape(Context context, int indicatorSize, boolean mustAnimateChange) {
        super(context);
        this.mustAnimateChange = mustAnimateChange;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
        int margin = getResources().getDimensionPixelSize(R.dimen.indicator_margin);
        params.setMargins(margin, 0, margin, 0);
        setLayoutParams(params);
    }

    public void onCheckedChange(boolean selected) {
        if (checked == selected) return;
        float scale = selected ? 1.5f : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(mustAnimateChange ? 150 : 0).start();
        checked = selected;
    }

    public void setMustAnimateChange(boolean mustAnimateChange) {
        this.mustAnimateChange = mustAnimateChange;
    }
}
