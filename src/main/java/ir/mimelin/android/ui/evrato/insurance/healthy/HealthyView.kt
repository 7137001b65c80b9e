/*
 * Lays out the healthy insurance screen in code. A toolbar holder of action bar height sits at the
 * top, with a fragment container offset below it. A 3dp shadow view overlaps the top of that
 * content.
 */
package ir.mimelin.android.ui.evrato.insurance.healthy

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import ir.mimelin.android.R
import app.util.actionBarHeight
import app.util.dpToPixels
import ir.mimelin.android.widget.CustomToolbar

class HealthyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Toolbar
    val mToolbar = CustomToolbar(context)

    // Toolbar shadow
    val mToolbarShadow = View(context)

    // Toolbar holder
    val mToolbarParent = FrameLayout(context)

    // Main container
    val mContainer = FrameLayout(context)

    init {

        val typedValue = TypedValue()
        // Resolves colorPrimary from the theme, with 0 as the color if the attribute is absent.
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        val color = a.getColor(0, 0)

        a.recycle()

        // set toolbar background color
        mToolbar.setBackgroundColor(color)
        // No toolbar elevation, because the header_shadow view draws the edge instead.
        mToolbar.elevation = 0f

        // set toolbar shadow
        mToolbarShadow.setBackgroundResource(R.drawable.header_shadow)

        // set container id
        mContainer.id = R.id.container

        mToolbarParent.addView(mToolbar, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, context.actionBarHeight()))

        addView(mToolbarParent, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, context.actionBarHeight()))

        val layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Offsetting by the action bar height places fragments just below the toolbar rather than
        // behind it.
        layoutParams.topMargin = context.actionBarHeight()
        addView(mContainer, layoutParams)

        // The shadow is added after the container, so it is drawn on top of the content's first
        // 3dp.
        val layoutParams2 = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 3.dpToPixels())
        layoutParams2.topMargin = context.actionBarHeight()
        addView(mToolbarShadow, layoutParams2)
    }
}
