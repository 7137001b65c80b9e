package app.evrato.home

import slider.adapter.SlideProvider
import slider.holder.SlideViewHolder

class EvratoTabs : SlideProvider() {
    override fun getSlideCount(): Int {
        // Must match the positions 0 through 3 handled in bindSlide and TabClickHandler.
        return 4
    }

    override fun bindSlide(position: Int, holder: SlideViewHolder?) {
        // Drawable resource ids of the four tab images
        when (position) {
            0 -> {
                // A null holder is skipped and nothing is loaded.
                holder?.loadImageResource(2131231129)
            }
            1 -> {
                holder?.loadImageResource(2131231130)
            }
            2 -> {
                holder?.loadImageResource(2131231131)
            }
            3 -> {
                holder?.loadImageResource(2131231132)
            }
        }
    }
}
