package app.dana.insurance.detail.view

class ScrollToFifthSectionRunnable(private val holder: DanaSubmitClickListener) : Runnable {
    override fun run() {
        // The target here is the province field itself, not a section view.
        holder.fragment.scrollView.smoothScrollTo(0, holder.fragment.provinceLayout.top)
    }
}
