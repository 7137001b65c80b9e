/*
 * Shows a form for first name, last name and number that creates a new Iban or edits one passed in
 * by the caller, and reports the outcome through the activity result. onCreate hands the activity
 * to the injected presenter as its view, then wires the toolbar, text watchers and buttons to
 * listener objects that take the activity. When the presenter calls showSaved, the Iban goes back
 * with RESULT_OK.
 */
package ir.mimelin.android.ui.vitrin.cards.sheba.add.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ui.widget.CardNumberTextWatcher
import app.account.Iban
import app.sheba.add.presenter.save.SaveShebaPresenter
import app.di.evrato.sheba.sub.member.SaveClickListener
import app.di.evrato.sheba.sub.member.SaveShebaView
import app.di.evrato.sheba.sub.member.ShebaHelpClickListener
import app.di.evrato.sheba.sub.member.ShebaNumberWatcher
import app.di.evrato.sheba.sub.member.ToolbarBackListener
import app.util.getPrimaryColor
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import kotlinx.android.synthetic.main.activity_add_sheba.*
import javax.inject.Inject

class AddShebaActivity : BaseActivity(), SaveShebaView, HasSupportFragmentInjector {


    companion object

    @Inject
    lateinit var mPresenter: SaveShebaPresenter<SaveShebaView>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Stays null in add mode, and also in edit mode when no valid position or no object was
     * passed; the form is then left empty.
     */
    private var editingIban: Iban? = null

    var numberText: String? = ""

    /**
     * -1 marks add mode; showSaved checks it to decide whether to return a position.
     */
    var editPosition = -1

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        setResult(Activity.RESULT_CANCELED, null)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_sheba)

        // The presenter receives the view before setupViews registers any listener that could call
        // back into it.
        mPresenter.showData(this)
        setupViews()
    }

    override fun onDestroy() {
        // Paired with showData in onCreate. The view is detached before the base class tears down.
        mPresenter.hideLoading()
        super.onDestroy()
    }

    override fun supportFragmentInjector() = fragmentDispatchingAndroidInjector

    private fun setupViews() {
        mToolbar.setIcon(R.drawable.ic_close_black_24dp)
        mToolbar.setTitle(getString(R.string.add_sheba))
        mToolbar.setBackgroundColor(getPrimaryColor())
        mToolbar.setOnActionIconClickListener(ToolbarBackListener(this))

        etNumber.addTextChangedListener(ShebaNumberWatcher(this))
        etNumber.addTextChangedListener(CardNumberTextWatcher(this, 8.0f))

        btnSubmit.setOnClickListener(SaveClickListener(this))

        // Edit mode is chosen only by the intent action: the button and title switch to edit
        // labels even when no Iban could be loaded.
        if ("action_edit" == intent?.action) {
            editPosition = intent.getIntExtra("param_position", -1)
            if (editPosition != -1) {
                // The nullable cast gives null for a missing extra but throws ClassCastException
                // if the extra holds another Serializable type.
                editingIban = intent?.extras?.getSerializable("param_object") as Iban?
            }
            if (editingIban != null) {
                etFirstName.setText(editingIban?.firstName ?: "")
                etLastName.setText(editingIban?.lastName ?: "")
                etNumber.setText(editingIban?.ibanWithoutCountry)
                // Locking the number leaves only the names editable for an existing entry.
                etNumber.isEnabled = false
            }
            btnSubmit.setText(R.string.edit)
            mToolbar.setTitle(getString(R.string.edit_sheba))
        }

        btnHelp.setOnClickListener(ShebaHelpClickListener(this))
    }

    /**
     * Both branches return the Iban under param_object; only edits add the position, e.g.
     * editPosition 3 yields param_object plus param_position 3, while a new entry carries no
     * position.
     */
    override fun showSaved(userIban: Iban) {
        hideKeyboard()
        val result = Intent()
        if (editPosition == -1) {
            result.putExtra("param_object", userIban)
        } else {
            result.putExtra("param_object", userIban)
            result.putExtra("param_position", editPosition)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
