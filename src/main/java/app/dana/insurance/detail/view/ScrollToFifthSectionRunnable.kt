/*
 * Smoothly scrolls the fragment's scroll view, reached through the submit listener, to the iState
 * field's top offset.
 */
package app.dana.insurance.detail.view

class ScrollToFifthSectionRunnable(private val holder: DanaSubmitClickListener) : Runnable {
    override fun run() {
        holder.fragment.mScrollView.smoothScrollTo(0, holder.fragment.iState.top)
    }
}
