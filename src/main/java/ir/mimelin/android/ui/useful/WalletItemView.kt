/*
 * Renders one wallet entry from plain values rather than a model object, using the item_wallet
 * layout on a flat card with touch ripple. Construction inflates and styles the card once. Callers
 * then call setValues, which writes the texts and tints both the icon and the price with one
 * colour.
 */
package ir.mimelin.android.ui.useful

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView

import app.util.CommonUtils
import app.util.ResourceUtils.getColorInt
import app.util.ResourceUtils.getCompatDrawable

import ir.mimelin.android.R

import kotlinx.android.synthetic.main.item_wallet.view.*

import kotlin.math.abs

class WalletItemView : CardView {
    /**
     * Routes through the two-argument constructor so that initView runs once.
     */
    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    fun initView() {
        inflate(context, R.layout.item_wallet, this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.isClickable = true
        root.isFocusable = true

        radius = 0f
        cardElevation = 0f

        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        root.setBackgroundResource(outValue.resourceId)
    }

    /**
     * icon has a default but iconColor does not, so callers that omit icon must pass iconColor by
     * name.
     */
    fun setValues( title: String,subTitle: String, time: String, priceToman: Int, @DrawableRes icon: Int = 0, @ColorRes iconColor: Int) {
        tvTransactionTitle.text = title
        try {
            // The sign goes after the formatted magnitude. For example, -1500 becomes the
            // formatted form of 1500, then "-", then a space and the toman string.
            var price = CommonUtils.formatNumber(abs(priceToman.toLong())) + if (priceToman < 0) "-" else ""
            price += " " + context.getString(R.string.toman)
            tvPrice.text = price
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            // If formatting fails, the price falls back to a fixed string resource.
            tvPrice.text = context.getString(R.string.number_1)
        }
        tvTime.text = time
        tvStatus.text = subTitle
        ivLogo.setImageDrawable(getCompatDrawable(context, icon))
        // The same colour resource tints the logo and colours the price text.
        ivLogo.setColorFilter(getColorInt(context, iconColor))
        tvPrice.setTextColor(getColorInt(context, iconColor))
    }
}
