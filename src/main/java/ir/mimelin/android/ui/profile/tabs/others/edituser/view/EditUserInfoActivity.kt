/*
 * Screen for editing the user's name: it shows name, phone and referrer fields, and only the name
 * stays editable. onCreate inflates the layout and hands the activity to the injected presenter as
 * its EditFullnameView. setupViews then wires the toolbar close icon and the save button to
 * listeners built around this activity and calls showRetry on the presenter. Data comes back
 * through showUserInfo, which fills the fields and records the loaded name in fullName.
 */
package ir.mimelin.android.ui.profile.tabs.others.edituser.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.account.UserProfile
import edituser.presenter.EditFullnameMvpPresenter
import app.di.wallet.others.edituser.component.EditFullnameView
import app.di.wallet.others.edituser.component.SaveClickListener
import app.di.wallet.others.edituser.component.ToolbarBackListener
import app.util.getPrimaryColor
import com.google.android.material.button.MaterialButton
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.widget.CustomEditText
import ir.mimelin.android.widget.CustomToolbar
import javax.inject.Inject
import app.util.disable

class EditUserInfoActivity : BaseActivity(), EditFullnameView, dagger.android.support.HasSupportFragmentInjector {


    @Inject
    lateinit var mPresenter: EditFullnameMvpPresenter<EditFullnameView>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Holds the name last shown by showUserInfo. It stays empty until then, and also when the
     * profile or its name is null.
     */
    var fullName = ""

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_user_info)

        // Attach before setupViews, which ends by calling showRetry, so the presenter has a view to
        // report to.
        mPresenter.showData(this)

        setupViews()
    }


    fun setupViews() {
        findViewById<CustomToolbar>(R.id.mToolbar).setIcon(R.drawable.ic_xcross_24)
        findViewById<CustomToolbar>(R.id.mToolbar).setTitle(getString(R.string.edit_user_information))
        findViewById<CustomToolbar>(R.id.mToolbar).setBackgroundColor(getPrimaryColor())
        findViewById<CustomToolbar>(R.id.mToolbar).setOnActionIconClickListener(ToolbarBackListener(this))

        findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener(SaveClickListener(this))

        mPresenter.showRetry()
    }

    override fun showUserInfo(userProfile: UserProfile?, userPhone: String) {
        fullName = userProfile?.name ?: ""
        findViewById<CustomEditText>(R.id.etFullname).setText(fullName)
        findViewById<CustomEditText>(R.id.etPhone).setText(userPhone)
        // A null profile or referrer leaves the referrer field empty rather than showing "null".
        findViewById<CustomEditText>(R.id.etReferrerId).setText(userProfile?.referrer ?: "")

        // Phone and referrer are shown read-only
        findViewById<CustomEditText>(R.id.etPhone).disable()
        findViewById<CustomEditText>(R.id.etReferrerId).disable()
    }



    override fun onDestroy() {
        mPresenter.hideLoading()
        super.onDestroy()
    }

    companion object
}
