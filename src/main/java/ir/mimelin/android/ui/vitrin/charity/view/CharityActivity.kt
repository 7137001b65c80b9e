/*
 * Shows one tab per charity delivered by the injected presenter. onCreate hands the activity to
 * the presenter, sets the title from param_title or a default string, and starts a search only
 * when param_key is present; showResults then links each recurring payment to its charity by id
 * and adds the tabs.
 */
package ir.mimelin.android.ui.vitrin.charity.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.charity.model.Charity
import app.charity.model.RecurrentPayment
import app.flight.search.presenter.FlightSearchView
import app.di.evrato.charity.sub.member.CharityTabFragment
import app.di.evrato.charity.member.FlightResultsView
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseTabedActivity
import java.util.ArrayList
import javax.inject.Inject

class CharityActivity : BaseTabedActivity(), HasSupportFragmentInjector, FlightResultsView {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var mPresenter: FlightSearchView<FlightResultsView>

    override fun supportFragmentInjector() = fragmentDispatchingAndroidInjector

    /**
     * Every payment is compared with every charity, so when several payments share a charity id
     * the last one in the list is kept.
     */
    override fun showResults(charities: ArrayList<Charity>, recurrentPayments: ArrayList<RecurrentPayment>) {
        charities.forEach { charity ->
            if (recurrentPayments.size > 0) {
                recurrentPayments.forEach { recurrentPayment ->
                    val paymentCharityId = recurrentPayment.transaction?.charity?.id
                    val charityId = charity.id

                    if (paymentCharityId == charityId) {
                        charity.recurrentPayment = recurrentPayment
                    }
                }
            }
            // The tab is added after matching, so its fragment gets the charity with any payment
            // already set; tabs follow list order.
            addFragment(CharityTabFragment.newInstance(charity, "EXTRAS_CHARITY"), charity.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mPresenter.showData(this)
        val intent = intent
        if (intent != null) {
            val title: String = intent.getStringExtra("param_title") ?: getString(R.string.charity)
            setToolbarTitle(title)
            // Without a key no search runs and no tabs are added.
            if (intent.hasExtra("param_key")) {
                intent.getStringExtra("param_key")?.let { mPresenter.searchFlights(it) }
            }
        }
    }

}
