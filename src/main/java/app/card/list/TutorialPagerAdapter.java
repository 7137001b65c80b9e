/*
 * Supplies ViewPager pages from an array of layout ids and hands each new page to the
 * CardToCardDialog callback for setup. instantiateItem inflates the page and adds it to the
 * container. For positions 0 to 3 it then calls the matching init method for the source card,
 * destination card, payment and result pages. destroyItem removes the view again, and
 * isViewFromObject matches pages by identity because the view itself is the page key.
 */
package app.card.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.payment.ui.CardToCardDialog;

public final class TutorialPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public int[] pageLayouts;
    public View currentView;
    public CardToCardDialog callback;

    public TutorialPagerAdapter(Context ctx, int[] layouts, CardToCardDialog callback) {
        this.context = ctx;
        this.pageLayouts = layouts;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return pageLayouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again on every call.
        inflater = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View page = inflater.inflate(pageLayouts[position], container, false);
        container.addView(page);
        // Holds only the most recently instantiated page, which may be a neighbour the ViewPager
        // preloaded rather than the page on screen.
        currentView = page;
        // Positions above 3 are inflated and added but get no init call. The init runs each time a
        // page is re-created, so the callback receives a fresh view each time.
        if (position == 0) {
            callback.initSourceCardPage(currentView);
        } else if (position == 1) {
            callback.initDestCardPage(currentView);
        } else if (position == 2) {
            callback.initPaymentPage(currentView);
        } else if (position == 3) {
            callback.initResultPage(currentView);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
