/*
 * Feeds app, device and account details into the Crisp support SDK's session and user data, so
 * they accompany a support chat. onCreate inflates the layout, hands the activity to the injected
 * presenter as its ProfileDetailsView, then runs initCrisp. initCrisp writes the version keys,
 * calls showRetry on the presenter and starts DeviceInfoHelper. The presenter answers through
 * showDetails, which sets the user's phone, nickname and profile keys, and through showItems,
 * which records transaction tracking numbers under numbered keys.
 */
package ir.mimelin.android.ui.profile.tabs.others.crisp

import android.os.Build
import android.os.Bundle
import app.payment.Transaction
import app.account.UserProfile
import app.di.wallet.others.crisp.DeviceInfoCallback
import app.di.wallet.others.crisp.DeviceMvpPresenter
import app.di.wallet.others.crisp.ProfileDetailsView
import app.ui.widget.DeviceInfoHelper
import im.crisp.sdk.Crisp
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject
import ir.mimelin.android.R

class CrispActivity : BaseActivity(), ProfileDetailsView {

    @Inject
    lateinit var mPresenter: DeviceMvpPresenter<ProfileDetailsView>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crisp)

        mPresenter.showData(this)

        initCrisp()
    }


    fun initCrisp() {
        // Version and device fields are set first, before mPresenter.showRetry is requested.
        Crisp.Session.setData("app_version_code", 245.toString())
        Crisp.Session.setData("app_version_name", "2.4.7")
        // getSdkVersionName turns the running API level into a release label, e.g. SDK_INT 28 (P)
        // gives "9.0".
        Crisp.Session.setData("device_android_version", getSdkVersionName(Build.VERSION.SDK_INT))
        mPresenter.showRetry()
        // The helper is bound to this activity but reports to DeviceInfoCallback.instance, not to
        // this screen.
        DeviceInfoHelper.with(this).execute(DeviceInfoCallback.instance)
    }

    override fun showDetails(userProfile: UserProfile?, userPhone: String) {
        // Phone and nickname are set even when userProfile is null, in which case the nickname
        // passed is null.
        Crisp.User.setPhone(userPhone)
        Crisp.User.setNickname(userProfile?.name)
        // The session keys below are written only when a profile is present.
        if (userProfile != null) {
            // Amounts are passed as plain strings in the unit their key names: the credit in toman,
            // the blocked credit in rial.
            Crisp.Session.setData("credit_toman", userProfile.credit.getCurrentTenth().toString())
            Crisp.Session.setData("name", userProfile.name)
            Crisp.Session.setData("verification_status", userProfile.verificationStatus)
            Crisp.Session.setData("blocked_credit_rial", userProfile.credit.blockedCredit.toString())
        }

    }

    // Attaches up to the first five transactions to the support session.
    override fun showItems(transactions: ArrayList<Transaction>) {
        // Each block is guarded by its own size check, so a list of three sets only t1 to t3, and
        // entries past the fifth are ignored. A track id key is set only when paymentDetails
        // exists and its bankTrackingId is non-empty; e.g. null paymentDetails leaves that entry's
        // tN_track_id unset while tN_number is still written.
        if (transactions.size > 0) {
            Crisp.Session.setData("t1_number", transactions[0].internalTrackingNumber)
            if (transactions[0].paymentDetails?.bankTrackingId != null
                    && transactions[0].paymentDetails?.bankTrackingId != "")
                Crisp.Session.setData("t1_track_id", transactions[0].paymentDetails?.bankTrackingId)
        }
        if (transactions.size > 1) {
            Crisp.Session.setData("t2_number", transactions[1].internalTrackingNumber)
            if (transactions[1].paymentDetails?.bankTrackingId != null
                    && transactions[1].paymentDetails?.bankTrackingId != "")
                Crisp.Session.setData("t2_track_id", transactions[1].paymentDetails?.bankTrackingId)
        }
        if (transactions.size > 2) {
            Crisp.Session.setData("t3_number", transactions[2].internalTrackingNumber)
            if (transactions[2].paymentDetails?.bankTrackingId != null
                    && transactions[2].paymentDetails?.bankTrackingId != "")
                Crisp.Session.setData("t3_track_id", transactions[2].paymentDetails?.bankTrackingId)
        }
        if (transactions.size > 3) {
            Crisp.Session.setData("t4_number", transactions[3].internalTrackingNumber)
            if (transactions[3].paymentDetails?.bankTrackingId != null
                    && transactions[3].paymentDetails?.bankTrackingId != "")
                Crisp.Session.setData("t4_track_id", transactions[3].paymentDetails?.bankTrackingId)
        }
        if (transactions.size > 4) {
            Crisp.Session.setData("t5_number", transactions[4].internalTrackingNumber)
            if (transactions[4].paymentDetails?.bankTrackingId != null
                    && transactions[4].paymentDetails?.bankTrackingId != "")
                Crisp.Session.setData("t5_track_id", transactions[4].paymentDetails?.bankTrackingId)
        }
    }


    /**
     * Gives a label for API levels 17 (JELLY_BEAN_MR1) through 28 (P); any other level falls
     * through to the raw number, e.g. 29 gives "sdk:29".
     */
    fun getSdkVersionName(sdk: Int): String {
        return when (sdk) {
            Build.VERSION_CODES.JELLY_BEAN_MR1 -> "4.2.x"
            Build.VERSION_CODES.JELLY_BEAN_MR2 -> "4.3.x"
            Build.VERSION_CODES.KITKAT -> "4.4.x"
            Build.VERSION_CODES.LOLLIPOP -> "5.0"
            Build.VERSION_CODES.LOLLIPOP_MR1 -> "5.1"
            Build.VERSION_CODES.M -> "6.0"
            Build.VERSION_CODES.N -> "7.0"
            Build.VERSION_CODES.N_MR1 -> "7.1"
            Build.VERSION_CODES.O -> "8.0.0"
            Build.VERSION_CODES.P -> "9.0"
            else -> "sdk:$sdk"
        }
    }

}
