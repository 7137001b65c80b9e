/*
 * Smoothly scrolls the fragment's scroll view, reached through the submit listener, to the
 * etFirstName field's top offset.
 */
package app.dana.insurance.detail.view

class ScrollToFirstSectionRunnable(private val holder: DanaSubmitClickListener) : Runnable {
    override fun run() {
        holder.fragment.mScrollView.smoothScrollTo(0, holder.fragment.etFirstName.top)
    }
}
