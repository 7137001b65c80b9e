/*
 * Renders a list of markup items as a scrolling column of views, one row per item. setItems or
 * clearItems replace the shared item list and refresh every row. getItemViewType maps each item's
 * type string to a number, onCreateViewHolder builds a styled view for that number, and
 * onBindViewHolder fills it from the matching field of the item. Both heading levels share one
 * holder, which reads heading1 or heading2 depending on the view type. Text holders turn web
 * addresses into links after setting their text and color.
 */
package app.ui.dialogs.content

import android.content.Context
import android.graphics.Color
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.markup.MarkupResponse
import app.util.ViewExtensions
import app.util.px
import ir.mimelin.android.R
import ir.mimelin.android.widget.HSTextView
import ir.mimelin.android.widget.bannerslider.Slider

class ContentAdapter(val context: Context) : RecyclerView.Adapter<ContentAdapter.BaseViewHolder<*>>() {

    /**
     * Backing list for every position; only setItems and clearItems change it, and each follows
     * the change with a full refresh.
     */
    private val liveItems = ArrayList<MarkupResponse.MarkupItem>()

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Each holder reads only the item field for its own kind. DefaultViewHolder has no branch,
        // so rows of unknown type stay as empty views.
        when (holder) {
            is SliderViewHolder -> holder.bind(liveItems[position].slider)
            is HeaderViewHolder -> holder.bind(if (getItemViewType(position) == 1) liveItems[position].heading1 else liveItems[position].heading2)
            is NormalTextViewHolder -> holder.bind(liveItems[position].normalText)
            is BulletViewHolder -> holder.bind(liveItems[position].bullet)
            is ImageViewHolder -> holder.bind(liveItems[position].image)
            is NumberingViewHolder -> holder.bind(liveItems[position].numbering)
        }
    }

    override fun getItemCount(): Int {
        return liveItems.size
    }

    /**
     * Any type string outside the seven listed gives -1, which onCreateViewHolder turns into an
     * empty placeholder view. For example "heading2" gives 2, while "quote" gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (liveItems[position].type) {
            "slider" -> 0
            "heading1" -> 1
            "heading2" -> 2
            "normalText" -> 3
            "bullet" -> 4
            "image" -> 5
            "numbering" -> 6
            else -> -1
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            // Here -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the list width
            // and, except for images, sizes its height to its content.
            0 -> SliderViewHolder(Slider(parent.context).apply {
                (RecyclerView.LayoutParams(-1, -2)).apply {
                    topMargin = 16.px
                }.also { layoutParams = it }
                setup()
                clipToPadding = false
                setAnimateIndicators(false)
                setInterval(5000)
            })
            // The two heading levels differ only in font, size and top padding: level one is
            // semi-bold at 20 with 16.px above, and level two is bold at 16 with 4.px above.
            1 -> HeaderViewHolder(HSTextView(parent.context, R.font.font_semi_bold, 20f, R.color.textPrimary).apply {
                setPadding(16.px, 16.px, 16.px, 4.px)
                RecyclerView.LayoutParams(-1, -2).also { layoutParams = it }
            })
            2 -> HeaderViewHolder(HSTextView(parent.context, R.font.font_bold, 16f, R.color.textPrimary).apply {
                setPadding(16.px, 4.px, 16.px, 4.px)
                RecyclerView.LayoutParams(-1, -2).also { layoutParams = it }
            })
            3 -> NormalTextViewHolder(HSTextView(parent.context, R.font.font, 12f, R.color.textSecondary).apply {
                setPadding(16.px, 4.px, 16.px, 12.px)
                RecyclerView.LayoutParams(-1, -2).also { layoutParams = it }
            })
            4 -> BulletViewHolder(HSTextView(parent.context, R.font.font_semi_bold, 16f, R.color.textSecondary).apply {
                setPadding(12.px, 4.px, 16.px, 4.px)
                RecyclerView.LayoutParams(-1, -2).also { layoutParams = it }
            })
            5 -> ImageViewHolder(ImageView(parent.context).apply {
                setPadding(0, 4.px, 0, 4.px)
                // Images get a fixed height of 200.px whatever the picture's shape.
                RecyclerView.LayoutParams(-1, 200.px).also { layoutParams = it }
            })
            6 -> NumberingViewHolder(HSTextView(parent.context, R.font.font_semi_bold, 14f, R.color.textSecondary).apply {
                setPadding(16.px, 4.px, 16.px, 4.px)
                RecyclerView.LayoutParams(-1, -2).also { layoutParams = it }
            })
            else -> DefaultViewHolder(View(context))
        }
    }

    /**
     * Copies the caller's elements into the adapter's own list, so later changes to data are not
     * seen until the next call. notifyDataSetChanged then rebinds every row.
     */
    fun setItems(data: ArrayList<MarkupResponse.MarkupItem>) {
        this.liveItems.clear()
        this.liveItems.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Leaves the list with no rows.
     */
    fun clearItems() {
        this.liveItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Placeholder for unknown types; it has no bind method and is never filled.
     */
    inner class DefaultViewHolder(private val view: View) : BaseViewHolder<MarkupResponse.NormalText>(view)

    inner class SliderViewHolder(private val slider: Slider) : BaseViewHolder<MarkupResponse.Slider2>(slider) {
        /**
         * Builds a fresh slide adapter on every bind. A null item or null links yields an empty
         * list, so the slider gets no slides.
         */
        fun bind(item: MarkupResponse.Slider2?) {
            slider.setAdapter(ImageSliderAdapter().apply {
                setLinks(item?.links ?: ArrayList())
            })
        }
    }

    inner class HeaderViewHolder(private val header: HSTextView) : BaseViewHolder<MarkupResponse.Header>(header) {
        /**
         * Serves both heading levels; the text and color come from whichever heading field
         * onBindViewHolder passed in.
         */
        fun bind(item: MarkupResponse.Header?) {
            header.text = item?.text
            header.setTextColor(Color.parseColor(item?.color))
            Linkify.addLinks(header, Linkify.WEB_URLS)
        }
    }

    inner class NormalTextViewHolder(private val normalText: HSTextView) : BaseViewHolder<MarkupResponse.NormalText>(normalText) {
        fun bind(item: MarkupResponse.NormalText?) {
            normalText.text = item?.text
            normalText.setTextColor(Color.parseColor(item?.color))
            Linkify.addLinks(normalText, Linkify.WEB_URLS)
        }
    }

    inner class BulletViewHolder(private val bullets: HSTextView) : BaseViewHolder<MarkupResponse.Bullet>(bullets) {
        fun bind(item: MarkupResponse.Bullet?) {
            // Joins the entries as indented bullet lines, with newlines only between them: texts
            // ["a", "b"] gives "  • a\n  • b". Null texts gives an empty string, while a null item
            // leaves the text null.
            val text = item?.run {
                var result = ""
                texts?.forEachIndexed { index, it ->
                    result += "  \u2022 $it"
                    if (index < texts!!.size - 1)
                        result += "\n"
                }
                result
            }
            bullets.text = text
            bullets.setTextColor(Color.parseColor(item?.color))
            Linkify.addLinks(bullets, Linkify.WEB_URLS)
        }
    }

    inner class ImageViewHolder(private val image: ImageView) : BaseViewHolder<MarkupResponse.Image>(image) {
        fun bind(item: MarkupResponse.Image?) {
            // A null link is passed as an empty string to the shared image loader, which receives
            // the adapter's context rather than the view's.
            ViewExtensions.loadImage(image, context, item?.link.orEmpty())
        }
    }

    inner class NumberingViewHolder(private val numbering: HSTextView) : BaseViewHolder<MarkupResponse.Numbering>(numbering) {
        fun bind(item: MarkupResponse.Numbering?) {
            // Same joining as the bullet list but with one-based numbers: ["a", "b"] gives "  1-
            // a\n  2- b".
            val text = item?.run {
                var result = ""
                texts?.forEachIndexed { index, it ->
                    result += "  ${index + 1}- $it"
                    if (index < texts!!.size - 1)
                        result += "\n"
                }
                result
            }
            numbering.text = text
            numbering.setTextColor(Color.parseColor(item?.color))
            Linkify.addLinks(numbering, Linkify.WEB_URLS)
        }
    }

    /**
     * Common base that lets the adapter hold every row kind in one type; the type argument only
     * names the item kind a subclass binds.
     */
    abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)

    companion object
}
