/*
 * Hosts two tabs, for the mobile bill and the bill service, under a "paying the bill" toolbar. It
 * also supplies Dagger's fragment injector so that fragments inside it can be injected. The
 * starting tab comes from the launching intent.
 */
package ir.mimelin.android.ui.vitrin.bill

import android.os.Bundle

import androidx.fragment.app.Fragment

import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import app.di.evrato.second.member.BillServiceFragment
import app.fentelio.view.PhoneBillFragment

import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseTabedActivity

import javax.inject.Inject

class PayingTheBillActivity : BaseTabedActivity(), HasSupportFragmentInjector {
    /**
     * Returns the field injected below, so this activity must itself be injected before any hosted
     * fragment asks for injection.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order of the addFragment calls fixes the tab positions that selectPage refers to.
        addFragment(PhoneBillFragment.newInstance(), R.string.mobile)
        addFragment(BillServiceFragment.newInstance(), R.string.Members)

        intent?.let {
            // When the intent has no "param_position" extra, page 1 is selected.
            selectPage(it.getIntExtra("param_position",1))
        }

        setToolbarTitle(getString(R.string.paying_the_bill))
    }

    @Inject
    internal lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
}
