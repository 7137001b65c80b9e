/*
 * Lays out the Dana screen in code: a toolbar row at the top, one action bar high, and below it a
 * container that receives the navigation host. The row stacks a CustomToolbar with a
 * current-insurances icon pinned to its left. A thin shadow view drawn over the container's top
 * edge stands in for toolbar elevation. The toolbar, icon and container are public so the activity
 * can wire clicks and attach fragments to them.
 */
package ir.mimelin.android.ui.evrato.insurance.dana

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.AttrRes

import ir.mimelin.android.R

import app.util.dpToPixels
import app.util.getActionBarHeight
import app.util.getCompatDrawable
import app.util.setRippleBackground
import app.ui.widget.LayoutParamsFactory

import ir.mimelin.android.widget.CustomToolbar

class DanaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mToolbar: CustomToolbar
    val ivCurrentInsuranceList: ImageView
    val mToolbarShadow: View
    val mToolbarParent: FrameLayout
    val mContainer: FrameLayout

    init {
        // A generated id gives this root view its own id, separate from the fixed one given to the
        // container.
        id = View.generateViewId()

        // creating toolbar
        mToolbar = CustomToolbar(context).apply {
            // Reads colorPrimary from the theme. If the theme has none, the fallback 0 gives a
            // transparent background. The array is recycled once read.
            val attributes = context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.colorPrimary))
            val color = attributes.getColor(0, 0)
            attributes.recycle()
            setBackgroundColor(color)

            // Elevation is zeroed; the 3dp shadow view under the toolbar row draws the edge
            // instead.
            setElevation(0f)
        }

        ivCurrentInsuranceList = ImageView(context).apply {
            setImageDrawable(context.getCompatDrawable(R.drawable.ic_view_list_white_24dp))
            setColorFilter(Color.WHITE)
            setRippleBackground()
            isClickable = true
        }

        // creating toolbar shadow view
        mToolbarShadow = View(context).apply {
            setBackgroundResource(R.drawable.shape_shadow_bottom)
        }

        // toolbar parent
        mToolbarParent = FrameLayout(context).apply {
        }

        // fragment container view
        mContainer = FrameLayout(context).apply {
            // A fixed id is needed because the activity attaches its nav host to this container by
            // id.
            id = R.id.container
        }

        mToolbarParent.addView(
            mToolbar,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getActionBarHeight()
            )
        )

        addView(
            mToolbarParent, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getActionBarHeight()
            )
        )

        // The top margin equals the toolbar row height, so fragment content starts right under the
        // toolbar.
        addView(
            mContainer, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { topMargin = context.getActionBarHeight() }
        )

        // Added after the container, so the shadow draws on top of fragment content along the
        // toolbar's lower edge.
        addView(
            mToolbarShadow, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                3.dpToPixels()
            ).apply { topMargin = context.getActionBarHeight() }
        )

        // Added after the toolbar in the same row, so the icon draws above it and gets touches
        // there first. The 24 by 24 size is passed to LayoutParamsFactory as given, with a 16dp
        // left margin.
        mToolbarParent.addView(ivCurrentInsuranceList, LayoutParamsFactory.createFrameParams(24, 24, Gravity.CENTER_VERTICAL or Gravity.LEFT).apply {
            leftMargin = 16.dpToPixels()
        })
    }
}
