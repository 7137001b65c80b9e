/*
 * Screen for changing the login password: after inflating its layout it hands itself to the
 * injected presenter, then wires the toolbar's close icon and the submit button to listener
 * objects built around this activity. The presenter gets the activity before any listener is
 * attached. On destroy, hideLoading is called on the presenter before the base teardown.
 */
package ir.mimelin.android.ui.profile.tabs.others.changepass.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.changepass.presenter.ChangePasswordMvpPresenter
import app.changepass.view.ChangePasswordClickListener
import app.changepass.view.ChangePasswordToolbarListener
import app.changepass.view.ChangePasswordView
import app.util.getPrimaryColor
import com.google.android.material.button.MaterialButton
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.widget.CustomToolbar
import javax.inject.Inject

/**
 * Implements the support-fragment injector hook, so Dagger can inject fragments hosted by this
 * activity using the injected dispatcher.
 */
class ChangePasswordActivity : BaseActivity(), ChangePasswordView, dagger.android.support.HasSupportFragmentInjector {

    @Inject
    lateinit var mPresenter: ChangePasswordMvpPresenter<ChangePasswordView>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    var fullName = ""

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)

        mPresenter.showData(this)

        setupViews()
    }

    /**
     * Must run after setContentView, since both views are looked up by id in the inflated layout
     * and a missing view would fail on the first call.
     */
    fun setupViews() {
        findViewById<CustomToolbar>(R.id.mToolbar).setIcon(R.drawable.ic_xcross_24)
        findViewById<CustomToolbar>(R.id.mToolbar).setTitle(getString(R.string.change_login_password))
        findViewById<CustomToolbar>(R.id.mToolbar).setBackgroundColor(getPrimaryColor())
        findViewById<CustomToolbar>(R.id.mToolbar).setOnActionIconClickListener(ChangePasswordToolbarListener(this))

        findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener(ChangePasswordClickListener(this))
    }

    override fun onDestroy() {
        // Called while the activity is still intact, before super.onDestroy tears it down.
        mPresenter.hideLoading()
        super.onDestroy()
    }

    companion object
}
