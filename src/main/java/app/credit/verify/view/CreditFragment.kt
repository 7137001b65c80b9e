/*
 * Fragment that shows the user's current and all-time credit and verification status, and opens
 * the add-credit, withdrawal, authorization and wallet screens from its controls. An injected
 * presenter drives it: onViewCreated hands the fragment to showData, and the presenter calls back
 * showCredit and showAuthenticationStatus. Pull-to-refresh goes through RefreshListener to the
 * presenter's loadVerification.
 */
package app.credit.verify.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.UserProfile.UserCredit
import app.credit.verify.presenter.VerifyMvpPresenter
import app.ui.base.fragment.BaseFragment
import app.ui.widget.VerificationStatus
import app.util.CommonUtils
import app.util.Logger
import app.util.ResourceUtils
import app.util.toSpannablePrice
import ir.mimelin.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_credit.*

class CreditFragment : BaseFragment(), CreditView {

    // Injected, and lateinit, so injection must happen before onCreate reads it; an earlier access
    // throws UninitializedPropertyAccessException.
    @Inject lateinit var mPresenter: VerifyMvpPresenter<CreditView>

    companion object {

        fun create(): CreditFragment {
            val fragment = CreditFragment()
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares the same presenter with the host activity; the safe call skips this when there is
        // no base activity.
        getBaseActivity()?.presenter = mPresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_credit, container, false)
    }

    override fun onDestroyView() {
        // Stops the loading indicator through the presenter before the view hierarchy is torn
        // down.
        mPresenter.hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Asks the presenter for data before super.onViewCreated runs, with this fragment as the
        // view.
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUp(view: View) {
        swipeRefreshLayout?.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary, R.color.materialAmber)
        swipeRefreshLayout?.setOnRefreshListener(RefreshListener(this))
        // The !! throws if the fragment has no base activity at this point.
        livDocuments.setSubtitleTextColor(ResourceUtils.getColorInt(getBaseActivity()!!, R.color.materialTextColorSecondary))
        mPresenter.showRetry()
        setupListeners()
    }

    fun setupListeners() {
        btnAddCredit.setOnClickListener(AddCreditClickListener(this))
        btnWithdrawal.setOnClickListener(WithdrawalClickListener(this))
        livDocuments.setOnClickListener(AuthorizeClickListener(this))
        btnAccountDetail.setOnClickListener(WalletClickListener(this))
    }

    override fun showCredit(c: UserCredit?) {
        // Posts a runnable that turns the refresh spinner off, so every credit update ends a
        // pull-to-refresh.
        swipeRefreshLayout?.post(ShowRefreshRunnable(this))

        if (c != null) {
            tvCurrentCredit.text = (c.getCurrentTenth().toString()).toSpannablePrice()
            tvTotalCredit.text =
                    getString(R.string.bag_credit_amount, CommonUtils.formatNumber((c.allTime?.div(10)?.toLong() ?: 0L)))
        } else {
            // Placeholder text for both fields when no credit data exists.
            tvCurrentCredit.text = ("...")
            tvTotalCredit.text = ("...")
        }
    }

    override fun showAuthenticationStatus(status: VerificationStatus?) {
        Logger.log("CreditFragment , showUserAuthenticationStatus, status=$status , ${status?.value}")
        // A null status falls back to UNVERIFIED's name and color.
        when {
            status != null -> {
                livDocuments.setSubTitle(status.getPersianName())
                livDocuments.setSubtitleTextColor(ResourceUtils.getColorInt(getBaseActivity()!!, status.getStatusColor()))
            }
            else -> {
                livDocuments.setSubTitle(VerificationStatus.UNVERIFIED.getPersianName())
                livDocuments.setSubtitleTextColor(ResourceUtils.getColorInt(getBaseActivity()!!, VerificationStatus.UNVERIFIED.getStatusColor()))
            }
        }
    }
}
