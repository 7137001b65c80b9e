/*
 * Builds a card from an EvratoItemModel. bindItem removes earlier children and stores the model's
 * color, title and logo resources. It then builds a vertical content column whose first child is a
 * 48dp header row (title, then icon), followed by one ListItemView per model entry. The builder
 * methods share nullable view fields: addContent creates contentLayout, addHeaderRow creates
 * headerRow, and addTitle and addIcon fill headerRow, so they only work in that order. Each list
 * row gets an EvratoItemClickListener that receives the entry, this card, the caller's listener
 * and the whole model.
 */
package ir.mimelin.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.model.EvratoItemModel
import app.widget.listeners.EvratoItemClickListener
import app.util.FontUtils
import app.util.ResourceUtils
import app.util.dpToPixels
import app.util.ResourceUtils.getColorInt
import com.google.android.material.card.MaterialCardView
import ir.mimelin.android.R

/**
 * Card with a colored header (title and icon) above one ListItemView per entry of a
 * EvratoItemModel. It is built only in code, hence the suppressed constructor warning.
 */
@SuppressLint("ViewConstructor")
class EvratoItemView(context: Context) : MaterialCardView(context, null, 0) {

    /**
     * These views are created anew on every bind and stay null until the first bindItem call.
     */
    private var iconView: AppCompatImageView? = null
    private var titleView: AppCompatTextView? = null
    private var contentLayout: LinearLayout? = null
    private var headerRow: LinearLayout? = null

    /**
     * Color resource id, turned into a color int only when the header is built; null leaves the
     * header without a background color.
     */
    @ColorRes
    var mMainColor: Int? = null

    @DrawableRes
    private var iconRes: Int? = null
    @StringRes
    private var titleRes: Int? = null

    /**
     * Handed on to EvratoItemClickListener for each row; this card does not call it directly.
     */
    interface ItemActionListener {
        fun onItemAction(
            evratoItem: EvratoItemModel,
            itemIndex: Int,
            text: String?,
            widgetId: String?
        )
    }

    private fun addIcon() {
        iconView = AppCompatImageView(context).also {
            val lp = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                rightMargin = resources.getDimension(R.dimen.margin_8).toInt()
                gravity = Gravity.CENTER_VERTICAL
            }
            it.layoutParams = lp
            // Tints the icon white so it shows on the colored header; a null iconRes leaves the
            // image empty, but the view is still added to the row.
            it.setColorFilter(Color.WHITE)
            iconRes?.let { drawableRes ->
                it.setImageDrawable(ResourceUtils.getCompatDrawable(context, drawableRes))
            }
        }
        headerRow?.addView(iconView)
    }

    private fun addTitle() {
        titleView = AppCompatTextView(context).also {
            it.typeface = FontUtils.getBoldFont(context)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            it.gravity = Gravity.START
            it.setTextColor(Color.WHITE)
            titleRes?.let { res ->
                it.setText(res)
            }
        }
        // Weight 1 gives the title all the row width the icon does not use.
        titleView?.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
            rightMargin = resources.getDimension(R.dimen.margin_12).toInt()
            weight = 1f
        }
        titleView?.gravity = Gravity.CENTER_VERTICAL
        headerRow?.addView(titleView)
    }

    private fun addContent() {
        applyCardStyle()
        contentLayout = LinearLayout(context).also {
            it.orientation = LinearLayout.VERTICAL
            it.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.margin_16))
        }
        // applyCardStyle has already run, so the card's own margins and shape are set before its
        // single child is attached.
        addView(contentLayout, LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addHeaderRow()
        invalidate()
    }

    private fun applyCardStyle() {
        val params = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = resources.getDimension(R.dimen.content_margin).toInt()
            bottomMargin = resources.getDimension(R.dimen.content_margin).toInt()
            leftMargin = resources.getDimension(R.dimen.margin_8).toInt()
            rightMargin = resources.getDimension(R.dimen.margin_8).toInt()
        }
        layoutParams = params

        cardElevation = resources.getDimension(R.dimen.elevation_1)
        radius = resources.getDimension(R.dimen.corner_radius_4)
        preventCornerOverlap = false
    }

    private fun addHeaderRow() {
        headerRow = LinearLayout(context).also {
            // The header has a fixed height of 48dp. The color is read here, so mMainColor must be
            // assigned before this runs.
            it.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, dpToPixels(48f))
            mMainColor?.let { mainColor ->
                it.setBackgroundColor(getColorInt(context, mainColor))
            }
        }
        // The title is added before the icon, so together with the title's weight the icon ends up
        // at the far end of the row.
        addTitle()
        addIcon()
        headerRow?.invalidate()
        contentLayout?.addView(headerRow)
        contentLayout?.invalidate()
    }

    fun bindItem(item: EvratoItemModel, listener: ItemActionListener?): EvratoItemView {
        // Clearing first keeps a rebind from stacking a second header and item list below the old
        // ones.
        removeAllViews()
        // These three values must be set before addContent, because the header reads them while it
        // is being built.
        mMainColor = item.mainColor
        titleRes = item.title
        iconRes = item.logo
        addContent()
        for (evratoItemsModel in item.items) {
            ListItemView(context)
                .setItem(evratoItemsModel)
                .also {
                    it.setOnClickListener(
                        EvratoItemClickListener(
                            evratoItemsModel,
                            this,
                            listener,
                            item
                        )
                    )
                    // Rows follow the header inside contentLayout, in the order of item.items; an
                    // empty list leaves only the header.
                    contentLayout?.addView(it)
                }
        }
        // Returns the same card so callers can chain the call.
        return this
    }
}
