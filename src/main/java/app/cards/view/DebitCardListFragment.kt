/*
 * Shows the debit cards for one ownership flag, loading and deleting them through the injected
 * presenter and receiving results back through showCards and removeCard. Tapping a row opens a
 * bottom sheet of actions, and adding or editing goes through AddCardActivity, whose result is
 * merged into the adapter in onActivityResult without a reload. A pull to refresh asks the
 * presenter for the whole list again. pendingCardNumber keeps a scroll target until a loaded list
 * contains a matching card.
 */
package app.cards.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.model.DebitCard
import app.cards.presenter.DebitCardListPresenter
import app.ui.base.fragment.BaseFragment
import app.ui.model.MenuBottomSheetModel
import app.ui.sheet.ConfirmBottomSheet
import app.ui.sheet.ModelSheetDialog
import app.ui.widget.OnItemClickListener
import app.ui.widget.RecyclerTouchListener
import app.util.Logger
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.cards.cards.add.view.AddCardActivity
import kotlinx.android.synthetic.main.debit_card_list.*
import org.jetbrains.anko.support.v4.intentFor
import javax.inject.Inject

class DebitCardListFragment : BaseFragment(), DebitCardListView {

    @Inject
    lateinit var mPresenter: DebitCardListPresenter<DebitCardListView>

    /**
     * Chooses which cards this list shows. It stays false unless newInstance put the flag in the
     * arguments, and it is sent with every add and edit launch.
     */
    private var ownsTheCard: Boolean = false

    /**
     * Stays null until setUp runs, and every use goes through ?., so calls made before that have
     * no effect.
     */
    private var adapter: DebitCardAdapter? = null

    private var layoutManager: LinearLayoutManager? = null

    // Card to scroll to once the list has been loaded
    private var pendingCardNumber: String? = null

    companion object {

        /**
         * Stores the ownership flag under the same key that onCreate reads back.
         */
        fun newInstance(cardType: DebitCard.OwnershipType): DebitCardListFragment {
            val fragment = DebitCardListFragment()
            val args = Bundle()
            args.putBoolean("owns_the_card",cardType.isOwnsTheCard)
            fragment.arguments = args
            return fragment
        }

        /**
         * These codes let onActivityResult tell an add result from an edit result, and both launch
         * sites use the same constants.
         */
        var requestCodeAdd = 10354
        var requestCodeEdit = 42156

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null && bundle.containsKey("owns_the_card")) {
            ownsTheCard = bundle.getBoolean("owns_the_card")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.debit_card_list, container, false)
    }

    /**
     * Asks the presenter to hide its loading indicator before the base class tears down the view.
     */
    override fun onDestroyView() {
        Logger.log("BaseFragment onDestroyView")
        mPresenter.hideLoading()
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun showProgress() {
        // Posting defers the change to the view's message queue, so the indicator is set after the
        // layout is ready.
        swipeRefreshLayout.post {
            swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun hideProgress() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Acts only on RESULT_OK, and merges the returned card into the adapter so no reload is
     * needed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null && intent.extras != null) {

                if (requestCode == requestCodeAdd) {
                    val card = intent.getSerializableExtra("param_object") as DebitCard
                    // A card added with the other ownership flag belongs to the other list, so it
                    // is not inserted here.
                    if (card.ownsTheCard == ownsTheCard) {
                        // Adding the first card to an empty list hides the empty state.
                        if (adapter?.itemCount == 0) {
                            hideEmptyState()
                        }
                        adapter?.addCard(card)
                    }
                } else if (requestCode == requestCodeEdit) {

                    val card = intent.getSerializableExtra("param_object") as DebitCard?
                    val position = intent.getIntExtra("param_position", -1)
                    // An edit result without a position falls back to -1 and is ignored, as is one
                    // without a card.
                    if (position != -1 && card != null) {
                        adapter?.replaceCard(card, position)
                    }

                }

            } else {
                // An OK result whose intent or extras are missing shows a connection error
                // instead.
                showResMessage(R.string.error_in_connecting_server)
            }
        }

    }

    fun hideEmptyState() {
        emptyState.visibility = View.GONE
    }

    fun showEmptyState() {
        emptyState.visibility = View.VISIBLE
    }

    private fun setupAddButton() {
        fab.setOnClickListener {
            startActivityForResult(intentFor<AddCardActivity>()
                    .putExtra("owns_the_card", ownsTheCard), requestCodeAdd)
        }
    }

    override fun setUp(view: View) {

        tvEmptyStateDescription.setMainText(getString(R.string.empty_state_cards_explain))


        // The link in the empty-state text starts the same add flow as the floating button.
        tvEmptyStateDescription.onSpanClickListener = {
            startActivityForResult(intentFor<AddCardActivity>()
                    .putExtra("owns_the_card", ownsTheCard), requestCodeAdd)
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.error, R.color.success, R.color.warn);
        swipeRefreshLayout.setOnRefreshListener {
            mPresenter.loadCards(ownsTheCard)
        }

        // A tap turns the row position into the adapter's card and opens its options. A long press
        // does nothing.
        rv.addOnItemTouchListener(RecyclerTouchListener(
                activity, rv, object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                adapter?.apply {
                    showCardOptions(getCard(position), position)
                }

            }

            override fun onItemLongClick(view: View, position: Int) {
            }
        }))

        layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rv.layoutManager = layoutManager
        // Requires an attached base activity, and the list starts empty until loadCards fills it.
        adapter = DebitCardAdapter(ArrayList(), getBaseActivity()!!)
        rv.adapter = adapter
        setupAddButton()
        // Runs after the adapter is set, so the first showCards call has an adapter to fill.
        mPresenter.loadCards(ownsTheCard)


    }


    /**
     * Item ids depend on the ownership flag. For an owned card the sheet offers 1 and 3, otherwise
     * 2 and 4, and edit (5) and remove (6) always appear. Ids 3 and 4 show the card's description.
     */
    private fun showCardOptions(card: DebitCard, position: Int) {
        val dialog = ModelSheetDialog(getBaseActivity()!!)
        dialog.setOnItemClickListener(object : ModelSheetDialog.OnItemClickListener {
            override fun onItemClick(itemId: Int) {
                when (itemId) {
                    1 -> showResMessage(R.string.feature_not_implement)
                    2 -> showResMessage(R.string.feature_not_implement)
                    // A card with no description shows a general error instead of the description.
                    3 -> card.buildDescription()?.let { showMessage(it) } ?: showResMessage(R.string.general_server_error)
                    4 -> card.buildDescription()?.let { showMessage(it) } ?: showResMessage(R.string.general_server_error)
                    5 -> {
                        // Sends the card and its position so the edit result can replace the card
                        // at the same index.
                        startActivityForResult(intentFor<AddCardActivity>()
                                .putExtra("owns_the_card", ownsTheCard)
                                .putExtra("param_position", position)
                                .putExtra("param_object", card)
                                .setAction("action_edit"), requestCodeEdit)
                    }
                    6 -> confirmDeleteCard(card, position)
                }


            }
        })
        dialog.addItem(MenuBottomSheetModel(
                titleRes = if (ownsTheCard) R.string.get_money_card else R.string.send_money_to_card,
                iconRes = R.drawable.ic_card_giftcard,
                itemId = if (ownsTheCard) 1 else 2))

        dialog.addItem(MenuBottomSheetModel(
                titleRes = if (ownsTheCard) R.string.buy_card else R.string.charge_card,
                iconRes = R.drawable.ic_action_balance,
                itemId = if (ownsTheCard) 3 else 4))

        dialog.addItem(MenuBottomSheetModel(
                titleRes = R.string.card_edit,
                iconRes = R.drawable.ic_edit,
                itemId = 5))

        dialog.addItem(MenuBottomSheetModel(
                titleRes = R.string.remove,
                iconRes = R.drawable.ic_delete,
                iconColorRes = R.color.error,
                itemId = 6))

        dialog.show()
    }

    /**
     * Deletion happens only when the user confirms, using the position captured when the row was
     * tapped.
     */
    private fun confirmDeleteCard(debitCard: DebitCard, position: Int) {
        val dialog = ConfirmBottomSheet(getBaseActivity()!!)
        dialog.setDescription(getString(R.string.remove_card_confirmation, debitCard.cardNumber))
        dialog.setButtonText(R.string.remove)
        dialog.setDoneListener(object : ConfirmBottomSheet.OnDoneClickListener {
            override fun onDone() {
                mPresenter.deleteCard(debitCard, position)
            }
        })
        dialog.bindViews()
    }


    /**
     * Replaces the adapter contents as a whole. An empty result shows the empty state, and a
     * non-empty one retries any pending scroll.
     */
    override fun showCards(cards: List<DebitCard>) {
        adapter?.apply {
            clearCards()
            addCards(cards)
        }

        if (cards.size == 0) {
            showEmptyState()
        } else {
            hideEmptyState()
            pendingCardNumber?.let { v ->
                scrollToCard(v)
            }
        }
    }


    /**
     * Shows the empty state once the last card has been removed.
     */
    override fun removeCard(position: Int) {
        adapter?.apply {
            removeCard(position)
            if (itemCount == 0) {
                showEmptyState()
            }
        }
    }

    /**
     * Saves the target first and clears it only when a card's cardId equals it. For items A, B, C
     * where C matches, pos reaches 2 and the list scrolls there. With no match the target stays
     * pending for the next showCards call.
     */
    fun scrollToCard(srcCardNumber: String?) {
        Logger.log("BaseFragment , scrollToCard $srcCardNumber")
        pendingCardNumber = srcCardNumber
        var pos = 0
        srcCardNumber?.let { cardNumber ->
            if (cardNumber != "") {
                adapter?.let { a ->
                    if (a.itemCount != 0) {
                        for (card in a.items) {
                            if (cardNumber == card.cardId) {
                                layoutManager?.smoothScrollToPosition(rv, null, pos)
                                pendingCardNumber = null
                                break
                            }
                            pos++
                        }
                    }
                }
            }
        }

        // Logs the index that was scrolled to, or the item count when no card matched.
        Logger.log("BaseFragment , scrollToCard pos = $pos")
    }

}
