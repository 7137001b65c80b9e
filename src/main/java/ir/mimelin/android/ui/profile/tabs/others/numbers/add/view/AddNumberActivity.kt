/*
 * Runs the form for adding or editing a favorite phone number. It fills the phone and name fields
 * from the intent when the action is "action_edit" or "action_add_recently". Toolbar, submit and
 * phone-field events go to separate listener objects, and the presenter is given this view in
 * onCreate. showNumber puts the number, plus the list position when one is known, into the result
 * intent and finishes. A contact-picker result with request code 105 fills the fields only when
 * the picked number passes CommonUtils.isValidPhone.
 */
package ir.mimelin.android.ui.profile.tabs.others.numbers.add.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import dagger.android.support.HasSupportFragmentInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import app.account.UserPhoneNumber
import app.di.addnumber.inject.AddNumberView
import app.di.addnumber.inject.ContactPickListener
import app.di.addnumber.inject.RemovePhoneListener
import app.di.addnumber.inject.SaveNumberClickListener
import app.di.addnumber.inject.ToolbarBackListener
import app.util.CommonUtils
import app.util.getPrimaryColor
import favoritenumber.presenter.FavoriteNumberMvpPresenter
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.CustomToolbar

class AddNumberActivity: BaseActivity(), AddNumberView, HasSupportFragmentInjector {

    @Inject
    lateinit var mPresenter: FavoriteNumberMvpPresenter<AddNumberView>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Stays null in plain add mode, and also when no "param_position" extra is present.
     */
    var editedNumber: UserPhoneNumber? = null
    /**
     * Written only through the companion's setUserName.
     */
    var userName: String? = ""
    /**
     * -1 means no list position. showNumber adds "param_position" to the result only when this is
     * not -1.
     */
    var position: Int = -1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_number)

        mPresenter.showData(this)
        setupViews()
    }

    private fun setupViews() {

        findViewById<CustomToolbar>(R.id.mToolbar).setIcon(R.drawable.ic_xcross_24)
        findViewById<CustomToolbar>(R.id.mToolbar).setTitle(getString(R.string.saved_favorite_number))
        findViewById<CustomToolbar>(R.id.mToolbar).setBackgroundColor(getPrimaryColor())
        findViewById<CustomToolbar>(R.id.mToolbar).setOnActionIconClickListener(ToolbarBackListener(this))

        findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener(SaveNumberClickListener(this))

        // Both actions pre-fill the fields, but only "action_edit" also locks the phone field
        // further down.
        if(intent?.action == "action_edit" || intent?.action == "action_add_recently")
        {
            position = intent.getIntExtra("param_position",-1)
            if(position != -1)
                // The safe cast leaves editedNumber null if the extra is missing or has another
                // type, so the fields stay empty.
                editedNumber = intent?.extras?.getSerializable("param_object") as? UserPhoneNumber

            // A null phoneNumber or nickname is shown as empty text.
            editedNumber?.let {  number ->
                findViewById<CustomEditText>(R.id.etPhone).setText(number.phoneNumber ?: "")
                findViewById<CustomEditText>(R.id.etName).setText(number.nickname ?: "")
            }
        }

        if(intent?.action == "action_edit")
        {
            // In edit mode the phone field is locked, and the button and toolbar switch to edit
            // wording.
            findViewById<CustomEditText>(R.id.etPhone).lockText()
            findViewById<MaterialButton>(R.id.btnSubmit).setText(R.string.save_changes)
            findViewById<CustomToolbar>(R.id.mToolbar).setTitle(getString(R.string.edit_favorite_number))
        }

        // These listeners are attached after the pre-fill setText calls above, so those calls
        // happen before the listeners exist.
        findViewById<CustomEditText>(R.id.etPhone).mListener = ContactPickListener(this)
        findViewById<CustomEditText>(R.id.etPhone).mTextChangeListener = RemovePhoneListener(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // result of the contact picker
        if(requestCode == 105 && resultCode == RESULT_OK && data != null) {

            // A null model or a number that fails isValidPhone falls through to the snackbar
            // instead of changing the fields.
            val model = getContactFromIntent(data)

            if (model != null && CommonUtils.isValidPhone(model.phoneNumber)) {

                findViewById<CustomEditText>(R.id.etPhone).setPhoneText(model)
                findViewById<CustomEditText>(R.id.etName).setText(model.nickname)

            } else
                showSnackbarMessage(getString(R.string.incorrect_selected_number))
        }
    }



    /**
     * Example: editing the row at position 3 returns "param_object" with the number and
     * "param_position" 3. A plain add returns only "param_object".
     */
    override fun showNumber(userPhoneNumber: UserPhoneNumber) {
        hideKeyboard()
        val intent = Intent()

        if(position == -1)
            intent.putExtra("param_object", userPhoneNumber)
        else
        {
            intent.putExtra("param_object", userPhoneNumber)
            intent.putExtra("param_position", position)
        }

        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onDestroy() {
        // The presenter's hideLoading runs before the activity is torn down by super.onDestroy.
        mPresenter.hideLoading()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        setResult(Activity.RESULT_CANCELED, null)
        finish()

    }


    companion object {
        /**
         * The companion lets code outside the activity set userName on a given instance.
         */
        fun setUserName(activity: AddNumberActivity, userName: String?) {
            activity.userName = userName
        }
    }
}
