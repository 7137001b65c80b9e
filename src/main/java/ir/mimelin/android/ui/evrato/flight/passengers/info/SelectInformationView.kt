/*
 * Lays out a passenger-information screen frame. A toolbar in the theme's primary color sits
 * inside its own parent frame, one action bar high. A container fills the space below, and a 3 dp
 * shadow strip runs along its top. Sizes and offsets are computed once in init from
 * getActionBarHeight, so the container's top margin always matches the toolbar's height.
 */
package ir.mimelin.android.ui.evrato.flight.passengers.info

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import ir.mimelin.android.R

import app.util.dpToPixels
import app.util.getActionBarHeight

import ir.mimelin.android.widget.CustomToolbar
import app.util.ViewExtensions.getActionBarHeight

class SelectInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mToolbar = CustomToolbar(context).apply {
        val color = TypedValue()
        context.obtainStyledAttributes(color.data, intArrayOf(R.attr.colorPrimary))
            .apply {
                // An unset colorPrimary yields 0 from getColor, and the typed array is recycled
                // right after it is read.
                setBackgroundColor(getColor(0, 0))
                recycle()
            }

        elevation = 0f
    }

    val mToolbarShadow = View(context).apply {
        setBackgroundResource(R.drawable.toolbar_dropshadow)
    }

    val mToolbarParent = FrameLayout(context)

    val mContainer = FrameLayout(context).apply {
        id = R.id.container
    }

    init {
        with(mToolbarParent) {
            addView(
                mToolbar, LayoutParams(
                    MATCH_PARENT,
                    getActionBarHeight(context)
                )
            )
        }

        addView(
            mToolbarParent, LayoutParams(
                MATCH_PARENT,
                getActionBarHeight(context)
            )
        )

        addView(
            mContainer, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                topMargin = getActionBarHeight(context)
            }
        )

        // The shadow is added after the container so it is drawn over the container's top edge. It
        // takes the place of the toolbar elevation, which is set to zero.
        addView(
            mToolbarShadow, LayoutParams(
                LayoutParams.MATCH_PARENT,
                3.dpToPixels
            ).apply {
                topMargin = getActionBarHeight(context)
            })
    }
}
