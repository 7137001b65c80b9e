/*
 * A card view showing a debit card's bank name and logo, number, owner name and expiry, filled
 * from a DebitCard model. The layout is inflated into the card once at construction, and bind can
 * then be called again to show another card.
 */
package ir.mimelin.android.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import kotlinx.android.synthetic.main.layout_debit_card.view.*
import app.card.model.DebitCard
import app.ui.widget.CardNumberFormatWatcher
import app.util.ResourceUtils
import ir.mimelin.android.R

/**
 * CardView to view debit cards, shows bank name, bank logo, card number, owner name and expiry
 */
class DebitCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
  CardView(context, attrs, defStyle) {

  private val cardNumberWatcher = CardNumberFormatWatcher(context, 16f)

  init {
    initView()
  }

  /**
   * Init debit card layout
   */
  private fun initView() {
    inflate(context, R.layout.layout_debit_card, this)
    layoutParams = FrameLayout.LayoutParams(
      FrameLayout.LayoutParams.MATCH_PARENT,
      FrameLayout.LayoutParams.WRAP_CONTENT
    )
    // The inner container, not the card, is made clickable and carries the theme's selectable
    // background; the card's own background is removed.
    container.isClickable = true
    container.isFocusable = true
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    container.setBackgroundResource(outValue.resourceId)
    background = null
    // The watcher is attached once here, so every number that bind sets later is passed through
    // it.
    tv_number.addTextChangedListener(cardNumberWatcher)
  }

  /**
   * Bind [DebitCard] model to card view
   *
   * @param model [DebitCard]
   */
  fun bind(model: DebitCard): DebitCardView {
    tv_bank_name.text = model.getLocalizedBankName()
    tv_owner_name.text = model.ownerName
    tv_number.text = (model.cardNumber)

    // Set logo drawable
    iv_logo.setImageDrawable(ResourceUtils.getCompatDrawable(context, DebitCard.getLogoResByBankName(model.bankName)))

    // When the model does not own the card, the expiry row is hidden; otherwise its text comes
    // from the model's expiry text.
    if (!model.ownsTheCard) {
      llExp.visibility = View.GONE
    } else {
      tv_expire.text = model.getExpiryText()
    }

    return this
  }


}
