/*
 * Shows the user's wallet transactions as a paged list with pull-to-refresh. onCreate passes this
 * view to the presenter through showData, sets up the list and back button, then requests page 0.
 * Results arrive through the WalletView callbacks showLoading, showTransactions and hideLoading.
 * The adapter calls onLoadMore to ask for the next page, and paging stops once showTransactions
 * sets reachedEnd.
 */
package ir.mimelin.android.ui.profile.tabs.credit.wallet

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.WalletItem
import app.di.wallet.credit.wallet.BackClickListener
import app.di.wallet.credit.wallet.ShowRefreshRunnable
import app.di.wallet.credit.wallet.TransactionsAdapter
import app.di.wallet.credit.wallet.WalletPresenter
import app.di.wallet.credit.wallet.WalletRefreshListener
import app.di.wallet.credit.wallet.WalletView
import app.util.Logger
import app.ui.widget.DividerDecoration
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_wallet.*

class WalletActivity : BaseActivity(), WalletView, TransactionsAdapter.OnLoadMoreListener {
    @Inject
    lateinit var mPresenter: WalletPresenter<WalletView>

    // Created in setupRecyclerView and null until then, so every callback below reaches it through
    // safe calls.
    var adapter: TransactionsAdapter? = null

    // Zero-based index of the last requested page. init requests 0, and onLoadMore increments it
    // before each further request.
    var page: Int = 0
    // Nothing here clears it once set, so after one short or empty page no more pages are
    // requested while this activity lives.
    var reachedEnd: Boolean = false

    // Only set when the list already has items, so it tracks next-page loads; the first load uses
    // the swipe spinner and leaves this false.
    var loading: Boolean = false

    // onCreate Section
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)

        mPresenter.showData(this)

        init()
    }

    override fun onDestroy() {
        mPresenter.hideLoading()
        super.onDestroy()
    }

    // Utility Method Section
    private fun init() {
        setupRecyclerView()
        setupBackButton()
        // Starts at page 0 to match the initial value of page.
        mPresenter.loadTransactions(0)
    }

    private fun setupBackButton() {
        ivBack.setOnClickListener(BackClickListener(this))
    }

    private fun setupRecyclerView() {
        rv.addItemDecoration(
            DividerDecoration(this, 62f)
        )
        swipeRefreshLayout?.setColorSchemeResources(
            R.color.coral_red,
            R.color.coral_red2,
            R.color.coral_red3
        )
        swipeRefreshLayout?.setOnRefreshListener(WalletRefreshListener(this))

        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        adapter = TransactionsAdapter(arrayListOf(), this)
        adapter?.setListener(this)
        rv.adapter = adapter
    }

    // Data Display Method Section
    fun showContent() {
    }

    fun showEmpty() {
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun showLoading() {
        Logger.log("WalletActivity show loading")

        if (adapter?.itemCount == 0)
            // An empty list means the first load, so progress is shown by posting a runnable to
            // the swipe layout rather than by setting the flag.
            swipeRefreshLayout?.post(ShowRefreshRunnable(this))
        else
            loading = true
    }

    override fun hideLoading() {
        Logger.log("WalletActivity hide loading")

        if (adapter?.itemCount == 0) {
            swipeRefreshLayout?.isRefreshing = false
        } else {
            loading = false
        }
    }

    override fun onLoadMore() {
        Logger.log("WalletActivity, onLoadMore")

        // Both guards stop duplicate requests, one after the last page and one while a page is
        // still loading. Example: with page 2 loaded, this call makes page 3 and calls
        // loadTransactions(3).
        if (reachedEnd) return

        if (loading) return

        page++

        mPresenter.loadTransactions(page)
    }

    override fun showTransactions(data: ArrayList<WalletItem>) {
        // A page that is empty or not a multiple of 10 items means there is nothing more to load
        if (data.isEmpty() || data.size % 10 != 0) {
            reachedEnd = true
        }

        adapter?.addItems(data)

        if (adapter?.itemCount!! > 0) {
            showContent()

            // The trailing loading row is added only while more pages may follow. A 10-item page
            // gets it; a 7-item page sets reachedEnd and does not.
            if (!reachedEnd) {
                adapter?.addLoadingItem()
            }

        } else {
            showEmpty()
        }
    }

    companion object
}
