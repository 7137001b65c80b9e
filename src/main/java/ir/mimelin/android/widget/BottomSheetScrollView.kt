/*
 * A borderless vertical scroll view for use inside a draggable parent such as a bottom sheet.
 * onScrollChanged records whether the content sits at the top or the bottom. onTouchEvent uses the
 * top flag to stop the parent from taking over gestures until the content is scrolled back to the
 * top.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView

class BottomSheetScrollView : ScrollView {
    private var isAtBottom = false
    /**
     * Starts true so the parent may intercept before any scroll has happened.
     */
    private var isAtTop = true

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,
        attrs,
        defStyle) {
        configureScrollView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        configureScrollView()
    }

    constructor(context: Context) : super(context) {
        configureScrollView()
    }
    /**************************************************************************
     * setup / configuration
     */
    private fun configureScrollView() {
        setFadingEdgeLength(0)
        isVerticalFadingEdgeEnabled = false
        isHorizontalFadingEdgeEnabled = false
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
    }

    /**************************************************************************
     * scroll position detection
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Space left below the viewport: the last child's bottom minus the visible bottom edge.
        // For example, 1500 - (500 + 1000) = 0 means scrolled to the end. Needs at least one
        // child, or the cast fails.
        val diff = (getChildAt(childCount - 1) as View).bottom - (height + scrollY)
        isAtTop = false
        isAtBottom = false
        if (diff == 0) isAtBottom = true
        else if (scrollY <= 0) isAtTop = true
        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**************************************************************************
     * touch interception
     */
    // keep the parent from intercepting touches while not scrolled to the top
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isAtTop) parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(ev)
    }

    // never intercepts touch events
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

}
