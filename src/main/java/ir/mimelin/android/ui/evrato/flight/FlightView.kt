/*
 * Builds a screen frame in code: a toolbar filled with the theme color sits at the top, and a
 * content container fills the area below it. A thin drop shadow is laid over the container's top
 * edge. All four children are created as fields and stacked in init. Each top offset equals the
 * action bar height, so the container and shadow start where the toolbar ends.
 */
package ir.mimelin.android.ui.evrato.flight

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

class FlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The background comes from the theme's colorPrimary, and getColor(0, 0) falls back to 0 when
     * that attribute is unset. Elevation is zero, so the drawable shadow below is the only shadow
     * shown.
     */
    val mToolbar = CustomToolbar(context).apply {
        val color = TypedValue()
        context.obtainStyledAttributes(color.data, intArrayOf(R.attr.colorPrimary)).apply {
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
        // The container gets the id R.id.container so content can be placed into it by id.
        id = R.id.container
    }

    init {
        with(mToolbarParent) {
            addView(
                mToolbar, FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    getActionBarHeight(context)
                )
            )
        }

        addView(
            mToolbarParent, FrameLayout.LayoutParams(
                MATCH_PARENT,
                getActionBarHeight(context)
            )
        )

        addView(
            mContainer, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                topMargin = getActionBarHeight(context)
            }
        )

        // The shadow is added last so FrameLayout draws it above the container. It is 3 dp tall
        // and starts at the toolbar's bottom edge.
        addView(
            mToolbarShadow, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                3.dpToPixels
            ).apply {
                topMargin = getActionBarHeight(context)
            })
    }
}
