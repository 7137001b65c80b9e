/*
 * Stacks a toolbar, a tab strip and a view pager vertically. All three are built in code during
 * construction, so the public lateinit fields are set before any caller uses them. Toolbar and
 * tabs share the theme's primary color and, on Lollipop and later, a small elevation.
 */
package ir.mimelin.android.ui.useful

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import androidx.viewpager.widget.ViewPager

import ir.mimelin.android.R
import app.util.ResourceUtils.getColorInt

import ir.mimelin.android.widget.CustomTabLayout
import ir.mimelin.android.widget.CustomToolbar
import ir.mimelin.android.widget.VerticalLinearLayout

class TabedActivityView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) :
        VerticalLinearLayout(context, attrs, defStyleAttr) {

    lateinit var mToolbar: CustomToolbar
    lateinit var mTabLayout: CustomTabLayout
    lateinit var mViewPager: ViewPager

    init {
        setupViews()
    }

    fun setupViews() {
        mToolbar = CustomToolbar(context)

        val typedValue = TypedValue()
        // Reads colorPrimary from the theme. getColor falls back to 0 if it is unresolved, and
        // recycle releases the TypedArray once the color is read.
        val a = context.obtainStyledAttributes(
                typedValue.data,
                intArrayOf(com.yalantis.ucrop.R.attr.colorPrimary)
        )
        val colorPrimary = a.getColor(0, 0)
        a.recycle()

        mToolbar.elevation = 0f
        mToolbar.setBackgroundColor(colorPrimary)

        mTabLayout = CustomTabLayout(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTabLayout.elevation = context.resources.getDimensionPixelSize(R.dimen.dp2).toFloat()
            mToolbar.elevation =
                    context.resources.getDimensionPixelSize(R.dimen.dp2).toFloat()
        }
        mTabLayout.setBackground(ColorDrawable(colorPrimary))
        mTabLayout.setSelectedTabIndicatorColor(getColorInt(context, R.color.lim))

        mViewPager = ViewPager(context)
        // A fixed id lets the pager save and restore its state and be found by id.
        mViewPager.id = R.id.viewpager_main_pages

        mToolbar.setIcon(R.drawable.ic_micro_pay)

        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        mViewPager.offscreenPageLimit = 3

        // The order of these calls sets the top-to-bottom stacking.
        addView(mToolbar)
        addView(mTabLayout)
        addView(mViewPager)
    }
}
