/*
 * Shows the user's identity verification status and the ways to send documents. onCreate passes
 * the activity to the presenter, then setupViews sets up the toolbar and points the guide and
 * send-document buttons at their link listeners. showVerificationStatus maps a status to one of
 * five state methods. Each of these sets the visibility of the same five views: the explanation
 * card, the send-document card, the example picture and its caption, and the status card. Only the
 * states that show the status card change its icon, text and color.
 */
package ir.mimelin.android.ui.profile.tabs.credit.authorize.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.credit.authorize.presenter.AuthorizeMvpPresenter
import app.credit.authorize.view.AuthorizeMvpView
import app.credit.authorize.view.AuthorizeToolbarListener
import app.credit.authorize.view.IdentityLinkClickListener
import app.credit.authorize.view.SupportLinkClickListener
import app.ui.widget.VerificationStatus
import app.util.getColorInt
import app.util.getCompatDrawable
import app.util.getPrimaryColor
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_authorize.*

class AuthorizeActivity : BaseActivity(), AuthorizeMvpView, HasSupportFragmentInjector {

    companion object

    @Inject
    lateinit var mPresenter: AuthorizeMvpPresenter<AuthorizeMvpView>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector() = fragmentDispatchingAndroidInjector

    fun setupViews() {
        mToolbar.setIcon(R.drawable.ic_setting_2)
        mToolbar.setTitle(getString(R.string.authentication))
        mToolbar.setBackgroundColor(getPrimaryColor())
        mToolbar.setOnActionIconClickListener(AuthorizeToolbarListener(this))
        mPresenter.showRetry()
        btnAuthorizeGuide.setOnClickListener(IdentityLinkClickListener(this))
        btnSendDocument.setOnClickListener(SupportLinkClickListener(this))
    }

    // Only the status card stays visible, with its description hidden.
    fun showVerifiedState() {
        cvExplainNotAuthorized.visibility = View.GONE
        cvSendDocument.visibility = View.GONE
        tvExamplePic.visibility = View.GONE
        ivExample.visibility = View.GONE
        cvStatusDetails.visibility = View.VISIBLE
        ivStatus.setImageDrawable(getCompatDrawable(R.drawable.ic_verified))
        tvStatus.setText(R.string.user_verified_state)
        tvStatus.setTextColor(getColorInt(R.color.res_verified))
        tvStatusDescription.visibility = View.GONE
    }

    fun showMissingDocumentsState() {
        cvExplainNotAuthorized.visibility = View.GONE
        tvExamplePic.visibility = View.GONE
        ivExample.visibility = View.GONE
        cvSendDocument.visibility = View.VISIBLE
        cvStatusDetails.visibility = View.VISIBLE
        ivStatus.setImageDrawable(getCompatDrawable(R.drawable.ic_reject))
        tvStatus.setText(R.string.user_missing_documents_state)
        tvStatus.setTextColor(getColorInt(R.color.res_missing_documents))
        tvStatusDescription.visibility = View.VISIBLE
        tvStatusDescription.text = getString(R.string.missing_documents_list)
        // The same button that opens the support link is relabelled retry in this state.
        btnSendDocument.text = getString(R.string.retry)
    }

    // Leaves the status card's icon and text as they were and only hides the card, showing the
    // explanation, example and send-document views instead.
    fun showUnverifiedState() {
        cvExplainNotAuthorized.visibility = View.VISIBLE
        cvSendDocument.visibility = View.VISIBLE
        tvExamplePic.visibility = View.VISIBLE
        ivExample.visibility = View.VISIBLE
        cvStatusDetails.visibility = View.GONE
    }

    fun showVerifyingState() {
        cvExplainNotAuthorized.visibility = View.GONE
        cvSendDocument.visibility = View.GONE
        tvExamplePic.visibility = View.GONE
        ivExample.visibility = View.GONE
        cvStatusDetails.visibility = View.VISIBLE
        ivStatus.setImageDrawable(getCompatDrawable(R.drawable.ic_verifying))
        tvStatus.setText(R.string.user_verifying_state)
        tvStatus.setTextColor(getColorInt(R.color.res_verifying))
        // Shows the description without setting its text, so it keeps whatever the view already
        // holds, from the layout or an earlier missing-documents or rejected state.
        tvStatusDescription.visibility = View.VISIBLE
    }

    // Matches showMissingDocumentsState except for the status string; both use the
    // missing-documents color and description and relabel the send button.
    fun showRejectedState() {
        cvExplainNotAuthorized.visibility = View.GONE
        tvExamplePic.visibility = View.GONE
        ivExample.visibility = View.GONE
        cvSendDocument.visibility = View.VISIBLE
        cvStatusDetails.visibility = View.VISIBLE
        ivStatus.setImageDrawable(getCompatDrawable(R.drawable.ic_reject))
        tvStatus.setText(R.string.user_rejected_state)
        tvStatus.setTextColor(getColorInt(R.color.res_missing_documents))
        tvStatusDescription.visibility = View.VISIBLE
        tvStatusDescription.text = getString(R.string.missing_documents_list)
        btnSendDocument.text = getString(R.string.retry)
    }

    override fun showVerificationStatus(status: VerificationStatus?) {
        when (status) {
            VerificationStatus.UNVERIFIED -> showUnverifiedState()
            VerificationStatus.MISSING_DOCUMENTS -> showMissingDocumentsState()
            VerificationStatus.VERIFYING -> showVerifyingState()
            VerificationStatus.VERIFIED -> showVerifiedState()
            VerificationStatus.REJECTED -> showRejectedState()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorize)

        mPresenter.showData(this)

        setupViews()

    }

    override fun onDestroy() {
        // Called before super.onDestroy, so the presenter's hideLoading runs ahead of the base
        // class teardown.
        mPresenter.hideLoading()
        super.onDestroy()
    }

}
