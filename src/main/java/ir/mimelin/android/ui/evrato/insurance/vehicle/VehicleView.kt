/*
 * Builds the vehicle screen in code. A toolbar sits inside mToolbarParent at action bar height,
 * the R.id.container frame sits below it offset by that height, and a 3dp shadow strip is added
 * last over the container's top edge. VehicleActivity attaches its navigation host to mContainer
 * and adds its sort view to mToolbarParent beside the toolbar.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import ir.mimelin.android.R

import app.util.actionBarHeight
import app.util.dpToPixels

import ir.mimelin.android.widget.CustomToolbar

/**
 * Main View, holding the container of navHostFragment, which manages all of the navigations according to
 * the [R.navigation.vehicle_insurance_navigation] graph
 */
class VehicleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    val mToolbar = CustomToolbar(context)
    val mToolbarShadow: View = View(context).apply {
        setBackgroundResource(R.drawable.drop_shadow_bottom)
    }
    /**
     * VehicleActivity adds and removes its sort view here, left-aligned over the toolbar.
     */
    val mToolbarParent = FrameLayout(context)
    val mContainer = FrameLayout(context).apply { id = R.id.container }

    init {
        // Gives the root view a runtime-generated id, separate from the fixed id set on
        // mContainer.
        id = View.generateViewId()
        // change background color
        mToolbar.setBackgroundColor(context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.colorPrimary)).run {
            getColor(0, 0).also { recycle() }
        })
        // Elevation is zeroed so that mToolbarShadow is the only shadow under the toolbar.
        mToolbar.elevation = 0f
        mToolbarParent.addView(mToolbar, MATCH_PARENT, context.actionBarHeight)
        addView(mToolbarParent, MATCH_PARENT, context.actionBarHeight)
        mContainer.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            // Starts the navigation container below the toolbar instead of behind it.
            topMargin = context.actionBarHeight
        }
        addView(mContainer)
        // The shadow is 3dp tall and shares the container's top margin. It is added last so it
        // draws over the top of the fragment content.
        mToolbarShadow.layoutParams = LayoutParams(MATCH_PARENT, 3.dpToPixels()).apply {
            topMargin = context.actionBarHeight
        }
        addView(mToolbarShadow)
    }
}
