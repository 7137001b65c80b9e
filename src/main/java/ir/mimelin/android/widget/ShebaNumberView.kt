/*
 * Shows one Iban entry as a card with the bank name, owner name, number and bank logo. The layout
 * is inflated into the card once at construction. bind then fills the views and returns the card,
 * so creating and binding can be chained.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import app.account.Iban
import app.card.model.DebitCard
import app.util.ResourceUtils
import app.ui.widget.CardNumberTextWatcher
import ir.mimelin.android.R
import kotlinx.android.synthetic.main.item_sheba_base.view.*

class ShebaNumberView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {
    // initView attaches this watcher to tv_number before bind runs, so the number that bind sets
    // passes through it.
    val numberWatcher = CardNumberTextWatcher(context, 8F)

    init {
        initView()
    }

    fun initView() {
        // The layout is inflated with this card as parent, so its views become children of the
        // card and the synthetic view properties resolve against them.
        inflate(context, R.layout.item_sheba_base, this)

        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        container.isClickable = true
        container.isFocusable = true
        // The theme's selectableItemBackground is resolved to a resource id, giving container the
        // platform's press feedback. The card's own background is then cleared.
        container.setBackgroundResource(TypedValue().apply {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
        }.resourceId)
        background = null

        tv_number.addTextChangedListener(numberWatcher)
    }

    // model.bank chooses the logo through DebitCard. The method returns this so calls can be
    // chained.
    fun bind(model: Iban): ShebaNumberView {
        tv_bank_name.text = model.bankName
        tv_owner_name.text = model.fullName
        tv_number.text = model.iban
        iv_logo.setImageDrawable(
                ResourceUtils.getCompatDrawable(
                        context,
                        DebitCard.getLogoResByBankName(model.bank)
                )
        )
        return this
    }


}
