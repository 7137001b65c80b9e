/*
 * Screen that lists the user's referral IDs and lets them share an ID, add a new one or open one.
 * mPresenter must be assigned before onViewCreated, which hands the fragment to the presenter as
 * its view. setUp then builds the list and requests data, and the presenter later calls
 * showProgress, hideProgress and showInviteLists. Adapter taps arrive in onShareClick and
 * onItemClick, which start other activities with request codes 100 and 111. onActivityResult then
 * either inserts the new ID locally or reloads the whole list.
 */
package app.di.subcategories.inject

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.InviteesResponse
import app.ui.base.fragment.BaseFragment
import app.userids.list.presenter.UserIdsPresenterContract
import app.util.Logger
import ir.mimelin.android.R
import ir.mimelin.android.ui.profile.tabs.user_ids.add.view.AddUserIdActivity
import ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view.SubcategoriesActivity
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.support.v4.share

class UserIdsFragment : BaseFragment(),
    InviteListsView, UserIdsAdapter.AdapterCallback {

    /**
     * Accessing it before assignment throws. RefreshListener also reads it directly.
     */
    lateinit var mPresenter: UserIdsPresenterContract<InviteListsView>

    companion object {
        fun newInstance(): UserIdsFragment {
            return UserIdsFragment()
        }
    }

    /**
     * Both views are looked up on each access rather than cached, so they are null whenever the
     * fragment has no view, for example after onDestroyView.
     */
    private val swipeRefreshLayout: SwipeRefreshLayout?
        get() = getView()?.findViewById(R.id.swipeRefreshLayout)

    private val rv: RecyclerView?
        get() = getView()?.findViewById(R.id.rv)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_ids, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //initilize view with presenter
        mPresenter.showData(this)
        // showData runs first, so the presenter already has this fragment as its view before the
        // base class handles view creation.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUp(view: View) {
        swipeRefreshLayout?.setColorSchemeResources(
            R.color.blue1,
            R.color.bittersweet,
            R.color.green
        )
        swipeRefreshLayout?.setOnRefreshListener(RefreshListener(this))
        rv?.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The !! throws if getBaseActivity returns null here. The adapter starts empty and is
        // filled by showInviteLists.
        adapter = UserIdsAdapter(arrayListOf(), getBaseActivity()!!)
        adapter?.listener = this
        rv?.adapter = adapter
        setupViews()
        // The first load is requested only after the adapter exists, so results have somewhere to
        // go.
        mPresenter.loadUserIds()
    }

    fun setupViews() {
    }

    override fun showProgress() {
        // Posted to the UI thread's queue rather than set directly. If the view is already gone,
        // nothing is posted.
        swipeRefreshLayout?.post(RefreshStarter(this))
    }

    /**
     * Holds the fragment and reads its layout again when run, so a view destroyed in the meantime
     * yields null and nothing is set.
     */
    class RefreshStarter(private val fragment: UserIdsFragment) : Runnable {
        override fun run() {
            try {
                fragment.swipeRefreshLayout?.isRefreshing = true
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onShareClick(position: Int) {
        // The message combines the tapped invite's link and ID. Anko's share helper then opens the
        // system share chooser with it.
        val shareMessage = getString(
            R.string.share_referral_message,
            adapter?.getItem(position)?.referalLink,
            adapter?.getItem(position)?.referId
        )
        share(shareMessage)
    }

    override fun onItemClick(position: Int) {
        // the add button opens AddUserIdActivity, any other row opens its subcategories
        val item = adapter?.getItem(position)
        if (item?.state == 3) {
            startActivityForResult(
                AnkoInternals.createIntent(
                    requireActivity(),
                    AddUserIdActivity::class.java,
                    arrayOf()
                ),
                100
            )
            return
        }
        // Any other row, including the deleted summary row, sends the tapped invite under the
        // "extra_object" key.
        val i = AnkoInternals.createIntent(
            requireActivity(),
            SubcategoriesActivity::class.java,
            arrayOf()
        )
            .putExtra("extra_object", adapter?.getItem(position))
        if (adapter?.getItemViewType(position) == 2)
            // Only the deleted summary row carries this action.
            i.action = "action_deleted_ids"
        // Request code 111 makes onActivityResult reload the whole list when the result is OK.
        startActivityForResult(i, 111)
    }

    /**
     * get user ID string as result of add user ID
     *
     * @param requestCode [Int]
     * @param resultCode [Int]
     * @param data [Intent]
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // The new ID becomes a local invite with state 1 and zero counts and is inserted
            // without another request. A missing extra adds nothing.
            if (requestCode == 100) {
                val id = data?.getStringExtra("param_object")
                Logger.log("UserIdsFragment , ietm added : $id")
                //list changed , add item silently
                id?.let {
                    val i = InviteesResponse.Invite()
                    i.referId = id
                    // The share link is formed by placing the ID into a fixed URL pattern.
                    i.referalLink = String.format("https://app.example/r/%s", id)
                    i.state = 1
                    i.directInviteesCount = 0
                    i.inviteesCount = 0
                    adapter?.addItem(i)
                }
            }
            if (requestCode == 111) {
                //list changed , reload list
                mPresenter.loadUserIds()
            }
        }
    }

    override fun showInviteLists(
        data: ArrayList<InviteesResponse.Invite>,
        deletedIds: ArrayList<InviteesResponse.Invite>
    ) {
        // Each delivery rebuilds the list from scratch: the IDs first, then an optional deleted
        // summary row, then the add button last.
        adapter?.clearItems()
        adapter?.addItems(data)
        // Only the first deleted-ID entry is used, and get(0) throws on an empty list. The entry
        // is shown only if its direct invitee count is above zero, with null counting as zero.
        val deletedIdsItem = deletedIds.get(0)
        if (deletedIdsItem.directInviteesCount ?: 0 > 0) {
            // The server's referId is replaced by a fixed value, and state 2 makes the adapter
            // render this entry as the summary row.
            deletedIdsItem.referId = "deleted/all"
            deletedIdsItem?.state = 2
            adapter?.addItem(deletedIdsItem)
        }
        val addButtonItem = InviteesResponse.Invite()
        addButtonItem.state = 3
        // Appended last. IDs added later through onActivityResult are inserted in front of it.
        adapter?.addItem(addButtonItem)
    }

    override fun hideProgress() {
        swipeRefreshLayout?.isRefreshing = false
    }

    override fun onDestroyView() {
        // The presenter is told to stop loading before super tears down the view.
        mPresenter.hideLoading()
        super.onDestroyView()
    }

    /**
     * Null until setUp creates the adapter.
     */
    private var adapter: UserIdsAdapter? = null
}
