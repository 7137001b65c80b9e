/*
 * Hosts up to three tabs, titled internet, mobile net and charge, and chooses which to show from
 * the launching intent. A MobileTopUpRequest under param_request narrows the set to a single tab;
 * otherwise all three are added. Every fragment receives the intent's full extras, and the intent
 * also supplies the initial page and the toolbar title.
 */
package ir.mimelin.android.ui.evrato.phone

import android.os.Bundle

import androidx.fragment.app.Fragment

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import app.payment.MobileTopUpRequest
import app.moneytransfer.amount.view.MoneyTransferFragment
import app.internet.purchase.PurchaseFragment
import app.elvarex.view.ChargeFragment

import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseTabedActivity

import javax.inject.Inject

class MobileNetAndChargeActivity : BaseTabedActivity(), HasSupportFragmentInjector {
    var showMobileNet = true
    var showInternet = true
    var showCharge = true

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            if (it.hasExtra("param_request")) {
                val req = it.getSerializableExtra("param_request")
                // When isDirect is true only the charge tab remains, and when it is false only the
                // internet tab remains; a serialized value of any other type leaves all three
                // flags true.
                if (req is MobileTopUpRequest) {
                    showMobileNet = false
                    showInternet = !req.isDirect
                    showCharge = req.isDirect
                }
            }
        }
        // The order of adding fixes the page indices: with all three tabs present, internet is 0,
        // mobile net is 1 and charge is 2.
        if (showInternet) {
            addFragment(MoneyTransferFragment.newInstance(intent?.extras), R.string.internet)
        }
        if (showMobileNet) {
            addFragment(PurchaseFragment.newInstance(intent?.extras), R.string.mobile_net)
        }
        if (showCharge) {
            addFragment(ChargeFragment.newInstance(intent?.extras), R.string.charge)
        }
        // This runs after the tabs are added so that selectPage has pages to choose from;
        // param_position defaults to 2.
        intent?.apply {
            selectPage(getIntExtra("param_position", 2))
            setToolbarTitle(getStringExtra("param_title"))
        }
    }
}
