/*
 * Form screen for adding a debit card or editing an existing one, returning the result to the
 * caller. onCreate sets the layout, hands the view to the presenter through showData and then runs
 * setupViews, which wires the listeners and, for the edit action, prefills fields from the intent.
 * The presenter reports back through the AddCardView overrides: setOwnerName fills the owner field
 * and showVerificationPending ends the screen with RESULT_OK. The position field marks the mode,
 * with -1 meaning add and any other value the index of the card being edited.
 */
package ir.mimelin.android.ui.evrato.cards.cards.add.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import app.radio.model.RadioThumbModel
import app.card.model.DebitCard
import app.ui.widget.CardNumberFormatWatcher
import ir.mimelin.android.ui.base.view.BaseActivity
import app.addcard.presenter.AddCardMvpPresenter
import app.util.getPrimaryColor
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_card.*
import app.addcard.listener.AddCardView
import app.addcard.listener.CardNumberTextWatcher
import app.addcard.listener.DestCardClickListener
import app.addcard.listener.ExpireDateTextWatcher
import app.addcard.listener.OriginCardClickListener
import app.addcard.listener.SubmitCardClickListener
import app.addcard.listener.ToolbarBackListener

class AddCardActivity : BaseActivity(), AddCardView, HasSupportFragmentInjector {

    @Inject
    lateinit var mPresenter: AddCardMvpPresenter<AddCardView>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector() = fragmentDispatchingAndroidInjector


    /**
     * Set only in edit mode when a valid position was passed; stays null when adding.
     */
    var debitCard: DebitCard? = null
    var ownsTheCard = false
    var submitEnabled = false
    var cardNumber: String = ""
    var position = -1
    /**
     * Renaming the setter keeps the generated setOwnerName(String) from clashing on the JVM with
     * the setOwnerName(String?) override below.
     */
    @set:JvmName("assignOwnerName")
    var ownerName = ""


    fun setupViews() {
        // Without the extra, the card is treated as someone else's (destination) card.
        ownsTheCard = when (intent) {
            null -> false
            else -> intent.getBooleanExtra("owns_the_card", false)
        }

        mToolbar.setIcon(R.drawable.ic_arrow_back_white)

        mToolbar.title = getString(R.string.add_new_card)
        mToolbar.setBackgroundColor(getPrimaryColor())
        mToolbar.setOnActionIconClickListener(ToolbarBackListener(this))
        etExpire.addTextChangedListener(ExpireDateTextWatcher(this))
        etCard.addTextChangedListener(CardNumberTextWatcher(this))

        val origin = RadioThumbModel(getString(R.string.my_card), radioType = 1)
        val dest = RadioThumbModel(getString(R.string.destination_card), radioType = 1)
        // Exactly one radio starts checked; the origin details section is hidden unless the user
        // owns the card.
        origin.checked = ownsTheCard
        dest.checked = !ownsTheCard
        if (!ownsTheCard)
            rlOriginDetail.visibility = View.GONE


        radio_origin_card.setModel(origin)
        radio_dest_card.setModel(dest)

        radio_origin_card.setOnClickListener(OriginCardClickListener(this))
        radio_dest_card.setOnClickListener(DestCardClickListener(this))

        etCard.addTextChangedListener(CardNumberFormatWatcher(this, 8f))

        btnSubmit.setOnClickListener(SubmitCardClickListener(this))
        if ("action_edit" == intent?.action) {
            position = intent.getIntExtra("param_position", -1)
            // The card object is read only with a valid position; otherwise the fields stay empty,
            // yet the button, title and radios still switch to edit mode.
            if (position != -1) {
                debitCard = intent?.extras?.getSerializable("param_object") as DebitCard?
            }

            if (null != debitCard) {
                etCard.setText(debitCard?.cardNumber ?: "")
                etOwnerName.setText(debitCard?.ownerName ?: "")
                if (debitCard?.expYear != null && debitCard?.expYear != "") {
                    if (debitCard?.expMonth != null && debitCard?.expMonth != "") {
                        // Year and month are concatenated in that order, e.g. expYear "27" and
                        // expMonth "05" give "2705"; nothing is set unless both are non-empty.
                        etExpire.setText(debitCard?.expYear + debitCard?.expMonth)
                    }
                }
            }
            btnSubmit.setText(R.string.save)
            mToolbar.title = getString(R.string.edit_card)
            // Ownership cannot change while editing.
            radio_origin_card.isEnabled = false
            radio_dest_card.isEnabled = false
        }


        etCard?.requestFocus()
        mPresenter.showRetry()

    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        setResult(Activity.RESULT_CANCELED, null)
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_card)
        mPresenter.showData(this)

        setupViews()
    }

    override fun onDestroy() {
        mPresenter.hideLoading()
        super.onDestroy()
    }


    override fun setOwnerName(owner: String?) {
        // Ignored for cards the user doesn't own and for null or empty names, so a typed owner
        // name is never overwritten in those cases.
        if (ownsTheCard && null != owner && "" != owner) {
            etOwnerName?.setText(owner)
            showKeyboard(etCard)
            ownerName = owner
        }
    }

    override fun showVerificationPending(debitCard: DebitCard) {
        hideKeyboard()
        val intent = Intent()
        // param_position is added only when editing, so the caller can tell an update from a new
        // card by its presence.
        if (position == -1) {
            intent.putExtra("param_object", debitCard)
        } else {
            intent.putExtra("param_object", debitCard)
            intent.putExtra("param_position", position)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object
}
