/*
 * Turns one transaction into a row of the item_transaction layout, drawn as a flat card that shows
 * a ripple when touched. Callers create the view, and the constructor inflates and styles it. They
 * then call bindTransaction to fill in the title, the price, the status, the time and the icons.
 */
package ir.mimelin.android.ui.useful

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.cardview.widget.CardView

import app.payment.Transaction
import app.util.CommonUtils
import app.util.Logger
import app.util.ResourceUtils.getColorInt
import app.util.ResourceUtils.getCompatDrawable

import ir.mimelin.android.R

import kotlinx.android.synthetic.main.item_transaction.view.*

class TransactionView : CardView {

    // Delegates to the two-argument constructor, so initView runs exactly once for either entry
    // point.
    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    fun initView() {

        // Attaches the layout's children to this card, so the synthetic view references used below
        // only resolve after this call.
        inflate(context, R.layout.item_transaction, this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        root.isClickable = true
        root.isFocusable = true

        radius = 0f
        cardElevation = 0f

        // Resolving the theme's selectableItemBackground attribute gives the resource id of the
        // platform touch feedback, which is then used as the row's background.
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        root.setBackgroundResource(outValue.resourceId)

    }

    // Every field read is null-safe, so a null transaction clears the text views and falls back to
    // icon resource 0 and the accent status colour.
    fun bindTransaction(transaction: Transaction?) {
        tvTransactionTitle.text = transaction?.getDescription()

        // If the price cannot be turned into a number and formatted, the row shows the price
        // string with "0" in place of the amount.
        try {
            tvPrice.text = context.getString(R.string.price, CommonUtils.formatNumber(transaction?.priceToman?.toLong()))
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            tvPrice.text = context.getString(R.string.price, "0")
        }

        tvStatus.text = transaction?.statusText
        tvTime.text = transaction?.issuedDate

        Logger.log("transaction type is ${transaction?.transactionType} , ${transaction?.isAirlineTicket}")
        ivLogo.setImageDrawable(getCompatDrawable(context, transaction?.typeIcon ?: 0))
        ivLogo.setColorFilter(getColorInt(context, R.color.colorTextLight))
        tvStatus.setTextColor(getColorInt(context, transaction?.iconColor ?: R.color.colorTextAccent))
        ivStatus.setImageDrawable(getCompatDrawable(context, transaction?.iconRes ?: 0))

    }

}
