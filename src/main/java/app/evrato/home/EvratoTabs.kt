/*
 * Supplies four image slides to the slider, choosing a drawable by slide position.
 */
package app.evrato.home

import slider.adapter.SlideProvider
import slider.holder.SlideViewHolder
import ir.mimelin.android.R

class EvratoTabs : SlideProvider() {
    override fun getSlideCount(): Int {
        return 4
    }

    override fun bindSlide(position: Int, holder: SlideViewHolder?) {
        // Drawable resource ids of the four tab images
        when (position) {
            0 -> {
                holder?.loadImageResource(R.drawable.ph1)
            }
            1 -> {
                holder?.loadImageResource(R.drawable.ph2)
            }
            2 -> {
                holder?.loadImageResource(R.drawable.ph3)
            }
            3 -> {
                holder?.loadImageResource(R.drawable.ph4)
            }
        }
    }
}
