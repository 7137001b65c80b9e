/*
 * Shows the user's saved Iban entries in a swipe-to-refresh list and routes every action through
 * ShebaListPresenter, which answers through the ShebaListView methods. setUp builds the adapter
 * and then asks the presenter for cached cards, and a swipe asks it for a refresh. Tapping a row
 * opens an options sheet whose listener shows the entry's description, starts an edit, or asks to
 * confirm a delete. Adds and edits come back through onActivityResult under request codes 12486
 * and 48654, and deletes come back through onItemDeleted. Each of these patches the adapter in
 * place instead of reloading the list.
 */
package app.di.evrato.sheba.member

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.account.Iban
import app.ui.widget.OnItemClickListener
import app.ui.widget.RecyclerTouchListener
import app.ui.base.fragment.BaseFragment
import app.ui.sheet.ConfirmBottomSheet
import app.ui.sheet.ModelSheetDialog
import app.ui.model.MenuBottomSheetModel
import app.sheba.presenter.ShebaListPresenter
import ir.mimelin.android.R
import ir.mimelin.android.widget.SpannableTextView

class ShebaListFragment : BaseFragment(), ShebaListView {

    /**
     * Must be assigned before onViewCreated, because showData is called on it there and the
     * listeners in this package reach it directly.
     */
    lateinit var mPresenter: ShebaListPresenter<ShebaListView>
    private var adapter: ShebaCardAdapter? = null
    private var canSetDefault = false

    companion object {
        fun newInstance(): ShebaListFragment {
            return ShebaListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_sheba_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUp(view: View) {
        this.view?.findViewById<TextView>(R.id.tvEmptyStateTitle)?.text = getString(R.string.empty_state_sheba)
        // INVISIBLE hides the description but keeps its space, unlike GONE; the !! throws if the
        // layout has no such view.
        this.view?.findViewById<SpannableTextView>(R.id.tvEmptyStateDescription)!!.visibility = View.INVISIBLE

        this.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setColorSchemeResources(
                R.color.colorDeleteIcon,
                R.color.colorToolbar,
                R.color.colorDelete
        )
        // A pull-to-refresh goes to the presenter. Outside server mode the presenter clears the
        // list, and in server mode it fetches the user info again.
        this.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener {
            mPresenter.refreshCards()
        }
        this.view?.findViewById<RecyclerView>(R.id.rv)?.addOnItemTouchListener(RecyclerTouchListener(activity,
                this.view?.findViewById<RecyclerView>(R.id.rv), object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // getItem indexes the adapter list directly, so the position from the touch
                // listener must be in range.
                adapter?.getItem(position)?.let {
                    showCardOptions(it, position)
                }
            }

            override fun onItemLongClick(view: View, position: Int) {
            }
        }))

        this.view?.findViewById<RecyclerView>(R.id.rv)?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // The adapter starts empty and owns this list; showCachedCards then fills it through
        // showCards.
        val users = arrayListOf<Iban>()
        // getBaseActivity()!! throws if no base activity is returned.
        this.adapter = ShebaCardAdapter(users, getBaseActivity()!!)
        this.view?.findViewById<RecyclerView>(R.id.rv)?.adapter = adapter
        this.setupFab()
        // The presenter reads the stored user info and calls showCards directly, so cached entries
        // appear before any network refresh.
        this.mPresenter.showCachedCards()
    }

    private fun setupFab() {
        view?.findViewById<FloatingActionButton>(R.id.fab)?.setOnClickListener(AddShebaClickListener(this@ShebaListFragment))
    }

    private fun showCardOptions(card: Iban, position: Int) {
        ModelSheetDialog(getBaseActivity()!!).apply {
            setOnItemClickListener(ShebaOptionsListener(this@ShebaListFragment, card, position))
            // Item ids 1 to 3 are matched in ShebaOptionsListener: 1 shows the entry's
            // description, 2 opens the editor and 3 asks to confirm the delete. The first title
            // depends on canSetDefault.
            addItem(MenuBottomSheetModel(iconRes = R.drawable.ic_share_24, titleRes = if (canSetDefault) R.string.sheba_set_default else R.string.sheba_default, itemId = 1))
            addItem(MenuBottomSheetModel(iconRes = R.drawable.ic_edit_24, titleRes = R.string.edit, itemId = 2))
            addItem(MenuBottomSheetModel(iconColorRes = R.color.colorDeleteIcon, iconRes = R.drawable.ic_bin_24, titleRes = R.string.delete, itemId = 3))
        }.show()
    }

    override fun showCards(cards: MutableList<Iban>) {
        // Clearing first makes this a full replacement: showing three cards after five leaves
        // three rows, not eight.
        adapter?.clear()
        adapter?.addItems(cards)
        if (cards.size == 0) {
            showEmptyState()
        } else {
            hideEmptyState()
        }
    }

    override fun showProgress() {
        // Posting runs ShebaRefreshRunnable later on the layout's message queue, where it looks
        // the layout up again through requireView.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.post(ShebaRefreshRunnable(this))
    }

    override fun hideProgress() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showEmptyState() {
        view?.findViewById<LinearLayout>(R.id.emptyState)?.visibility = View.VISIBLE
    }

    private fun hideEmptyState() {
        view?.findViewById<LinearLayout>(R.id.emptyState)?.visibility = View.GONE
    }

    override fun onItemDeleted(sheba: Iban, position: Int) {
        // The position is the one captured when the options sheet opened, and DeleteShebaObserver
        // passes it back unchanged.
        adapter?.removeItem(position)
        // Removing the last row brings itemCount to 0, so the empty state shows again.
        if (adapter?.itemCount == 0)
            showEmptyState()
    }

    internal fun confirmDelete(sheba: Iban, position: Int) {
        // The description embeds the entry's iban string, and confirming runs
        // DeleteConfirmListener, which calls deleteSheba. bindViews comes last, after the text,
        // button and listener are set.
        ConfirmBottomSheet(getBaseActivity()!!).apply {
            setDescription(getString(R.string.remove_sheba_confirmation, sheba.iban))
            setButtonText(R.string.delete)
            setDoneListener(DeleteConfirmListener(this@ShebaListFragment, sheba, position))
            bindViews()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled. A result without extras only shows the saved message,
        // whichever request it answers.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            if (data?.extras != null) {
                if (requestCode == 12486) {
                    val card = data.getSerializableExtra("param_object") as Iban?
                    if (adapter?.itemCount == 0) {
                        hideEmptyState()
                    }
                    card?.let { adapter?.addItem(it) }
                } else if (requestCode == 48654) {
                    // Edit result: param_position is the row index that ShebaOptionsListener sent.
                    // If the position is -1, the default when the extra is absent, or the Iban is
                    // null, the update is skipped.
                    val card = data.getSerializableExtra("param_object") as Iban?
                    val position = data.getIntExtra("param_position", -1)
                    if (position != -1 && card != null) {
                        adapter?.updateItem(card, position)
                    }
                }
            } else {
                showResMessage(R.string.successfully_saved)
            }
        }
    }
}
