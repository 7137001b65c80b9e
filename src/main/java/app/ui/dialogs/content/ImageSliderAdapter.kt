/*
 * Supplies slides to a slider from a list of image links and loads each link into its slide view.
 */
package app.ui.dialogs.content

import android.widget.ImageView
import slider.adapter.SlideProvider
import slider.holder.SlideViewHolder

class ImageSliderAdapter : SlideProvider() {

    private var links = ArrayList<String>()

    override fun getSlideCount(): Int {
        return links.size
    }

    /**
     * Keeps the given list itself rather than a copy. It must be set before the slider asks for
     * slides, as ContentAdapter does before calling setAdapter.
     */
    fun setLinks(liveLinks: ArrayList<String>) {
        links = liveLinks
    }

    override fun bindSlide(position: Int, holder: SlideViewHolder?) {
        holder?.loadImage(links[position])
        // Scales the whole image down to fit inside the slide, and the view resizes to keep the
        // image's aspect ratio.
        val imageView = holder?.itemView as ImageView
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageView.adjustViewBounds = true
    }
}
