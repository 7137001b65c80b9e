/*
 * Builds a full-screen FrameLayout in code with a toolbar strip at the top, a content container
 * below it, and a 3dp shadow over the container's top edge. The toolbar, its parent, the
 * container's top margin and the shadow's top margin all use the action-bar height, so the content
 * starts exactly where the toolbar ends. TosanActivity reads mToolbar and mContainer from this
 * view.
 */
package ir.mimelin.android.ui.evrato.moneytransfer.tosan

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import app.util.ResourceUtils
import app.util.getActionBarHeight
import ir.mimelin.android.R
import ir.mimelin.android.widget.CustomToolbar
import app.util.ViewExtensions.getActionBarHeight

class TosanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val mToolbar: CustomToolbar
    val mToolbarParent: FrameLayout
    val mToolbarShadow: View
    val mContainer: FrameLayout

    init {
        id = View.generateViewId()

        this.mToolbar = CustomToolbar(context).also {
            val typedValue = TypedValue()
            // Reads colorPrimary into the toolbar background. If it cannot be resolved, getColor
            // falls back to 0, which is transparent. The TypedArray is recycled as soon as the
            // color is read.
            val typedArray: TypedArray = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
            val color = typedArray.getColor(0, 0)
            typedArray.recycle()

            it.setBackgroundColor(color)
            // The toolbar has no elevation, so it casts no shadow of its own; mToolbarShadow draws
            // the edge instead.
            it.elevation = 0F
        }

        this.mToolbarShadow = View(context).also {
            it.setBackgroundResource(R.drawable.drawable_bottom_shadow)
        }

        this.mToolbarParent = FrameLayout(context)
        this.mContainer = FrameLayout(context).also {
            // The fixed id matters because TosanActivity passes mContainer.id to attachNavHost, so
            // the navigation fragments are placed in this container.
            it.id = R.id.container
        }


        mToolbarParent.addView(this.mToolbar, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getActionBarHeight(context)))

        this.addView(this.mToolbarParent, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getActionBarHeight(context)))


        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // FrameLayout stacks its children at the top. This margin pushes the content down by one
        // action-bar height so it sits just below the toolbar.
        layoutParams.topMargin = getActionBarHeight(context)
        this.addView(this.mContainer, layoutParams)

        val toolbarShadowParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPixels(3))
        toolbarShadowParams.topMargin = getActionBarHeight(context)
        // The shadow is added after the container, so it is drawn over the top 3dp of the content.
        this.addView(this.mToolbarShadow, toolbarShadowParams)
    }
}
