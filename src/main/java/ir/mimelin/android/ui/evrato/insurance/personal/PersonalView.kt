/*
 * Builds the personal insurance screen in code with three children of a FrameLayout. A toolbar
 * sits inside its own parent frame at the top, at action bar height. A content container and a 3dp
 * shadow strip are both pushed down by that same height. PersonalActivity loads fragments into the
 * container through its R.id.container id and reads mToolbar to change titles and icons.
 */
package ir.mimelin.android.ui.evrato.insurance.personal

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

class PersonalView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
   val mToolbar = CustomToolbar(context)
   val mToolbarShadow: View = View(context).apply {
     setBackgroundResource(R.drawable.drop_shadow_bottom)
   }
   /**
    * A separate frame around the toolbar, so other views can later be laid over or beside it
    * without touching the toolbar itself.
    */
   val mToolbarParent = FrameLayout(context)
   /**
    * Fragment transactions target this fixed id.
    */
   val mContainer = FrameLayout(context).apply { id = R.id.container }

     init {
       // Reads colorPrimary from the theme, falling back to 0 (transparent) if it does not
       // resolve. The typed array is recycled right after the read.
       val color =  context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.colorPrimary)).run {
           getColor(0, 0).also { recycle() }
       }
       // change background color
       mToolbar.setBackgroundColor(color)
       // Elevation is zeroed so that mToolbarShadow is the only shadow under the toolbar.
       mToolbar.elevation = 0f
       mToolbarParent.addView(mToolbar, MATCH_PARENT, context.actionBarHeight)
       addView(mToolbarParent, MATCH_PARENT, context.actionBarHeight)
       mContainer.layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
           // Puts the container directly below the toolbar rather than under it.
           topMargin = context.actionBarHeight
       }
       addView(mContainer)
       // The shadow is 3dp tall with the same top margin. It is added last so it draws above
       // whatever the container shows.
       mToolbarShadow.layoutParams = LayoutParams(MATCH_PARENT, 3.dpToPixels()).apply {
           topMargin = context.actionBarHeight
       }
       addView(mToolbarShadow)
     }
}
