/*
 * Shows the inbox in a swipe-to-refresh RecyclerView and acts as the MessagesView that the
 * presenter drives. Loaded messages are cached in an activity-scoped MessagesViewModel, so a
 * recreated view reuses the cache and fetches from the server only when it is empty. Taps go
 * through MessageClickListener and pulls through MessagesRefreshListener. Results come back via
 * showMessages and markItemRead, which update the adapter and switch the empty state on or off.
 */
package app.di.core.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.MessagesResponse
import app.ui.base.fragment.BaseFragment
import app.messages.presenter.MessagesPresenter
import app.util.Logger
import app.ui.widget.DividerDecoration
import app.ui.widget.RecyclerTouchListener
import ir.mimelin.android.Base
import ir.mimelin.android.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_list_view.*

@Suppress("unused")
class MessagesFragment : BaseFragment(), MessagesView {

    @Inject
    lateinit var mPresenter: MessagesPresenter<MessagesView>

    // Scoped to the host activity, so the cached list outlives this fragment's view.
    lateinit var mViewModel: MessagesViewModel

    var adapter: MessagesAdapter? = null

    private fun setupRecyclerView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_list_view, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(activity!!).get(MessagesViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mPresenter.showData(this)
        super.onViewCreated(view, savedInstanceState)
    }

    // An empty cache, for example on first open or after a pull-to-refresh cleared it, triggers
    // loadMessages; otherwise the cached list is rebound without a request.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Logger.log("MessagesFragment onActivityCreated")
        val items = mViewModel.messages
        if (items.size == 0) {
            Logger.log("MessagesFragment , ViewModel data is empty. fetch from server")
            mPresenter.loadMessages()
        } else {
            Logger.log("MessagesFragment , ViewModel data is not empty.")
            showMessages(items)
        }
    }

    override fun onDestroyView() {
        Logger.log("MessagesFragment onDestroyView")
        mPresenter.hideLoading()
        super.onDestroyView()

    }

    override fun setUp(view: View) {
        // The context falls back from the base activity, to the plain activity, to the Base
        // instance.
        rv.addItemDecoration(DividerDecoration(getBaseActivity() ?: activity ?: Base.getInstance(), 88.0f))
        swipeRefreshLayout?.setColorSchemeResources(R.color.blue, R.color.red, R.color.yellow)
        swipeRefreshLayout?.setOnRefreshListener(MessagesRefreshListener(this@MessagesFragment))

        rv.addOnItemTouchListener(RecyclerTouchListener(activity, rv, MessageClickListener(this)))
        rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // The adapter owns this fresh list, and showMessages copies into it rather than sharing
        // the ViewModel's list.
        val items = ArrayList<MessagesResponse.InboxMessage>()
        // `!!` throws if setUp runs without a base activity.
        adapter = MessagesAdapter(items, getBaseActivity()!!)
        rv.adapter = adapter
        setupRecyclerView()
        emptyState?.setLogo(R.drawable.empty_state_image)
        emptyState?.setDescription(getString(R.string.empty_state_messages))
    }

    override fun showProgress() {
        // Posted rather than set directly, so the spinner change runs from the view's message
        // queue.
        swipeRefreshLayout?.post(ShowRefreshRunnable(this))
    }

    override fun hideProgress() {
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun showMessages(items: ArrayList<MessagesResponse.InboxMessage>) {
        adapter?.clearItems()
        // The ViewModel keeps the caller's list itself, so clearing it later, as a refresh does,
        // leaves the adapter's copy intact.
        mViewModel.messages = items
        adapter?.addItems(items)
        if (items.size > 0)
            hideEmptyState()
        else showEmptyState()
    }

    override fun markItemRead(position: Int) {
        // The item object is shared with the ViewModel cache, so the read flag persists there too.
        adapter?.getItem(position)?.isRead = true
        adapter?.notifyItemChanged(position)
    }

    private fun showEmptyState() {
        emptyState?.visibility = View.VISIBLE
    }

    private fun hideEmptyState() {
        emptyState?.visibility = View.GONE
    }

    companion object {
        fun newInstance() = MessagesFragment()
    }
}
