/*
 * Lets the user create a new user id and returns it to the calling activity as a result. The
 * presenter receives this view in onCreate, then the toolbar and buttons are wired, with the
 * submit and help buttons each getting a listener built with the activity. onIdAdded finishes with
 * RESULT_OK and the id, while back finishes with RESULT_CANCELED.
 */
package ir.mimelin.android.ui.profile.tabs.user_ids.add.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.profile.addid.presenter.AddIdPresenter
import app.di.useridadd.inject.AddUserIdSubmitListener
import app.di.useridadd.inject.AddUserIdView
import app.di.useridadd.inject.OpenIdSiteListener
import app.util.getPrimaryColor
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_add_user_id.*

class AddUserIdActivity : BaseActivity(), AddUserIdView, HasSupportFragmentInjector {

    @Inject internal lateinit var mPresenter: AddIdPresenter<AddUserIdView>

    @Inject lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_user_id)
        mPresenter.showData(this)
        setupViews()
    }

    private fun setupViews() {
        mToolbar.setIcon(R.drawable.ic_arrow_16)
        mToolbar.setTitle(getString(R.string.create_new_user_id))
        mToolbar.setBackgroundColor(getPrimaryColor())
        mToolbar.setOnActionIconClickListener {
            onBackPressed()
        }
        btnSubmit.setOnClickListener(AddUserIdSubmitListener(this))

        btnHelp.setOnClickListener(OpenIdSiteListener(this))
    }

    // The keyboard is hidden before finishing; the caller reads the id as a String extra under the
    // key "param_object".
    override fun onIdAdded(id: String) {
        hideKeyboard()
        val returnIntent = Intent()
        returnIntent.putExtra("param_object", id)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        hideKeyboard()
        // No data intent is attached, so the caller sees only the canceled result code.
        setResult(Activity.RESULT_CANCELED, null)
        finish()
    }

    override fun onDestroy() {
        // The presenter's hideLoading runs before the base class teardown.
        mPresenter.hideLoading()
        super.onDestroy()
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    companion object
}
