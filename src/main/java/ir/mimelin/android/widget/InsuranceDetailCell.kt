/*
 * init builds a fixed view tree once. setModel only rewrites text, visibility and the logo, so a
 * cell can be filled again for another model. Clicks on the cell and on its button go to two
 * separate listener objects, each handed this cell. The listener they can reach is the public
 * field that setOnItemClickListener fills.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.insurance.model.InsuranceDetailModel
import app.util.CommonUtils
import app.util.dpToPixels
import app.util.loadImage
import app.util.toSpannablePrice
import app.widget.listeners.InsuranceDetailAltClickListener
import app.widget.listeners.InsuranceDetailClickListener
import ir.mimelin.android.R

/**
 * One insurance offer: logo, company and price on top; the discount (old price struck through),
 * obligation ceil, validity and detail lines below; and a button that picks the offer. A tap on
 * the cell asks for its details, a tap on the button is the alternate action.
 */
class InsuranceDetailCell(context: Context) : VerticalLinearLayout(context) {

    /**
     * Stays null until setOnItemClickListener or a direct assignment sets it.
     */
    var listener: InsuranceDetailListener? = null

    private val logoView = ImageView(context)
    private val nameView = HSTextView(context, R.font.bold, 15f, R.color.textPrimary)
    private val priceView = HSTextView(context, R.font.medium, 14f, R.color.textPrimary)
    private val discountView = HSTextView(context, R.font.regular, 12f, R.color.red)
    private val infoView = HSTextView(context, R.font.regular, 12f, R.color.textSecondary)
    private val selectButton = HSButton(context, R.attr.materialButtonOutlinedStyle, R.string.button_select)

    interface InsuranceDetailListener {
        fun onDetailClicked()
        fun onAltDetailClicked()
    }

    init {
        val padding = dpToPixels(16)
        setPadding(padding, padding, padding, padding)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        infoView.gravity = Gravity.RIGHT
        // Children are added in the order price, name, logo, so in a left-to-right layout the logo
        // ends up at the outer edge.
        val top = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Width 0 with weight 1 makes the price take whatever width the name and the 40dp logo
            // leave over.
            addView(priceView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { rightMargin = dpToPixels(8) })
            addView(logoView, LayoutParams(dpToPixels(40), dpToPixels(40)))
        }
        addView(top)
        addView(discountView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(infoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dpToPixels(8) })
        addView(selectButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dpToPixels(8) })
        // The button handles its own clicks, so a tap on it runs only the alternate listener and
        // not the cell's.
        setOnClickListener(InsuranceDetailClickListener(this))
        selectButton.setOnClickListener(InsuranceDetailAltClickListener(this))
    }

    fun setOnItemClickListener(listener: InsuranceDetailListener) {
        this.listener = listener
    }

    fun setModel(model: InsuranceDetailModel) {
        nameView.text = model.getName()
        priceView.text = model.getPriceToman().toString().toSpannablePrice()
        // Only visibility depends on the discount flag. The text below is set either way.
        discountView.visibility = if (model.isDiscounted()) View.VISIBLE else View.GONE
        val oldPrice = CommonUtils.formatNumber(model.getPriceWithoutDiscount().toLong())
        // A discount percent of 15 gives "15%  " followed by the old price with a strike through
        // it. The old price is formatted from the price without discount, truncated to a Long.
        discountView.text = SpannableStringBuilder("${model.getDiscountPercent()}%  ").append(oldPrice, StrikethroughSpan(), 0)
        // An empty URL clears the logo, so a reused cell does not keep the previous offer's image.
        if (model.getLogoUrl().isNotEmpty()) logoView.loadImage(context, model.getLogoUrl()) else logoView.setImageDrawable(null)
        // The lines are built in this order: the obligation ceil's subtitle if present, the
        // validity if non-empty, then one "key: value" line per detail pair, joined with newlines.
        // For example, with no ceil, empty validity and the single pair (a, b), the text is "a:
        // b". With nothing at all the view stays in place, empty, with its margin.
        infoView.text = (listOfNotNull(model.getObligationCeil()?.getSubtitle(), model.getValidityDuration().takeIf { it.isNotEmpty() }) +
                model.getDetails().map { "${it.first}: ${it.second}" }).joinToString("\n")
    }
}
