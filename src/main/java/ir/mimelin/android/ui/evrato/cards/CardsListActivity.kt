/*
 * Hosts three tabs for saved sheba numbers and debit cards, choosing the visible tab from the
 * launching intent. Tab indices follow the order of the addFragment calls in onCreate: sheba list
 * at 0, other people's cards at 1 and the user's own cards at 2. Reordering those calls changes
 * which page selectPage reaches and which fragment getFragment returns for the widget path. A
 * widget launch can override the default tab and scroll that card list to a given card id.
 */
package ir.mimelin.android.ui.evrato.cards

import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import app.card.model.DebitCard
import ir.mimelin.android.ui.base.view.BaseTabedActivity
import app.cards.view.DebitCardListFragment
import app.di.evrato.sheba.member.ShebaListFragment
import javax.inject.Inject

class CardsListActivity : BaseTabedActivity(), HasSupportFragmentInjector {


    override fun supportFragmentInjector() = fragmentDispatchingAndroidInjector

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addFragment(ShebaListFragment.newInstance(), R.string.sheba)
        addFragment(
            DebitCardListFragment.newInstance(DebitCard.OwnershipType.OTHER),
            R.string.other_cards
        )
        addFragment(
            DebitCardListFragment.newInstance(DebitCard.OwnershipType.ME),
            R.string.my_cards
        )
        setToolbarTitle(getString(R.string.sim_import))
        if (intent != null)
            // Defaults to the my-cards tab; the widget branch below may switch to another page.
            selectPage(2)

        // Opened from the widget: switch to the requested tab and scroll to the chosen card
        if ("widget_click" == intent.action) {
            val id = intent.getStringExtra("extra_id")
            val position =
                intent.getIntExtra("extra_position", 2)
            selectPage(position)
            // Index 0 holds the sheba list, not a DebitCardListFragment, so the cast is only made for
            // indices 1 and 2.
            if (position > 0) {
                val frame = getFragment(position) as DebitCardListFragment
                frame.scrollToCard(id)
            }


        }
    }

    companion object
}
