/*
 * Smoothly scrolls the fragment's scroll view, reached through the submit listener, to the etPhone
 * field's top offset.
 */
package app.dana.insurance.detail.view

class ScrollToFourthSectionRunnable(private val holder: DanaSubmitClickListener) : Runnable {
    override fun run() {
        holder.fragment.mScrollView.smoothScrollTo(0, holder.fragment.etPhone.top)
    }
}
