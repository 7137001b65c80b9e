/*
 * Lists the invitees of one ID, or of all deleted IDs at the root level, in pages loaded through
 * mPresenter, which calls back through the SubcategoriesListItem methods. Paging rests on three
 * fields: page, loading and reachedEnd. The inner adapter Owner appends each page and ends with a
 * null loading row while more pages may follow. Binding that row calls onLoadMore, so scrolling to
 * the bottom asks for the next page. The listener objects built in onCreate receive this activity
 * and use its public getters and setters.
 */
package ir.mimelin.android.ui.profile.tabs.user_ids.subcategories.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.InviteesResponse
import app.account.ReferralResponse
import app.di.subcategorieslist.inject.ActivityRefreshStarter
import app.di.subcategorieslist.inject.BackClickListener
import app.di.subcategorieslist.inject.InviteUpdateListener
import app.di.subcategorieslist.inject.LongAnimationListener
import app.di.subcategorieslist.inject.OverflowMenuClickListener
import app.di.subcategorieslist.inject.RefreshListener
import app.di.subcategorieslist.inject.ShareClickListener
import app.di.subcategorieslist.inject.ShareInviteAction
import app.di.subcategorieslist.inject.ShortAnimationListener
import app.di.subcategorieslist.inject.SubcategoriesListItem
import app.subcategories.mvp.presenter.SubcategoriesMvpPresenter
import app.ui.sheet.ConfirmBottomSheet
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.widget.SpannableTextView
import javax.inject.Inject

/**
 * The people who joined with one of the user's IDs (extra "extra_object", an Invite), page by
 * page. With action "action_deleted_ids" it is the root level: the invitees of all deleted IDs,
 * which can be neither shared nor removed.
 */
class SubcategoriesActivity : BaseActivity(), SubcategoriesListItem, HasSupportFragmentInjector {

    @Inject
    lateinit var mPresenter: SubcategoriesMvpPresenter<SubcategoriesListItem>

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Null when the extra is missing or is not an Invite; the title and the requests then get a
     * null referId.
     */
    private var invite: InviteesResponse.Invite? = null
    private var owner: Owner? = null
    /**
     * The number of the last page asked for; onLoadMore increments it before each request.
     */
    private var page = 0
    /**
     * True while a load runs; onLoadMore does nothing meanwhile.
     */
    private var loading = false
    /**
     * Set once a short or empty page arrives. Only resetPaging clears it.
     */
    private var reachedEnd = false

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subcategories)
        invite = intent.getSerializableExtra("extra_object") as? InviteesResponse.Invite
        // The presenter gets this screen before any load starts below.
        mPresenter.showData(this)

        // A single adapter serves for the screen's whole life, and owner keeps it for
        // showSubcategories and the listeners.
        val list = Owner()
        owner = list
        findViewById<RecyclerView>(R.id.rv)?.apply {
            layoutManager = LinearLayoutManager(this@SubcategoriesActivity, RecyclerView.VERTICAL, false)
            adapter = list
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener(RefreshListener(this))
        findViewById<View>(R.id.ivBack)?.setOnClickListener(BackClickListener(this))
        // The root level shows a fixed title; otherwise the title is the ID's referId, which shows
        // as empty text when invite is null.
        findViewById<TextView>(R.id.tvTitle)?.text =
            if (isRootLevel()) getString(R.string.deleted_user_ids) else invite?.referId
        // A single visibility covers the share icon, the overflow icon and the empty-state share
        // text, and all three are hidden at the root level.
        val shareable = if (isRootLevel()) View.GONE else View.VISIBLE
        findViewById<View>(R.id.ivShare)?.apply {
            visibility = shareable
            setOnClickListener(ShareClickListener(this@SubcategoriesActivity))
        }
        findViewById<View>(R.id.ivMore)?.apply {
            visibility = shareable
            setOnClickListener(OverflowMenuClickListener(this@SubcategoriesActivity))
        }
        findViewById<TextView>(R.id.tvEmptyStateTitle)?.setText(R.string.empty_state_invitees)
        findViewById<SpannableTextView>(R.id.tvEmptyStateDescription)?.apply {
            visibility = shareable
            setMainText(getString(R.string.empty_state_invitees_share))
            setOnSpanClickListener(ShareInviteAction(list))
        }
        // The first page loads like a pull to refresh.
        RefreshListener(this).onRefresh()
    }

    override fun onDestroy() {
        mPresenter.hideLoading()
        super.onDestroy()
    }

    fun getInvite(): InviteesResponse.Invite? = invite

    fun getOwner(): Owner? = owner

    /**
     * Decided only by the intent's action, not by invite.
     */
    fun isRootLevel(): Boolean = intent?.action == "action_deleted_ids"

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setEmpty(empty: Boolean) {
        findViewById<View>(R.id.emptyState)?.visibility = if (empty) View.VISIBLE else View.GONE
    }

    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * Only reachedEnd is cleared; page is reset through setPage.
     */
    fun resetPaging() {
        reachedEnd = false
    }

    /**
     * Asks to delete this ID; InviteUpdateListener sends the deletion once confirmed.
     */
    fun removeInvite() {
        ConfirmBottomSheet(this)
            .setDescription(getString(R.string.title_delete_from_list))
            .setButtonText(R.string.remove)
            .setDoneListener(InviteUpdateListener(this))
            .bindViews()
    }

    /**
     * Runs when the loading row shows: the next page, unless the last one came short or a load
     * is running.
     */
    fun onLoadMore() {
        // Example: with page at 0 and a page of 10 rows shown, the loading row binds and page 1 is
        // requested. If page 1 brings 4 rows, reachedEnd is set and no loading row follows.
        if (reachedEnd || loading) return
        page++
        if (isRootLevel()) mPresenter.loadPage(page)
        else mPresenter.loadSubcategories(invite?.referId, page)
    }

    override fun showSubcategories(referralItems: ArrayList<ReferralResponse.Invitee>) {
        // A page that is empty or not a multiple of 10 rows is the last one.
        if (referralItems.isEmpty() || referralItems.size % 10 != 0) reachedEnd = true
        // reachedEnd is set before the owner check, so paging stops even without an adapter. A
        // final page of exactly 10 rows still gets a loading row; the empty page that row fetches
        // then ends paging and adds no rows.
        val list = owner ?: return
        list.addItems(referralItems)
        // addItems has already removed the loading row, so this counts invitees only.
        setEmpty(list.itemCount == 0)
        if (!reachedEnd && list.itemCount > 0) list.addLoadingItem()
    }

    override fun isLoading(): Boolean = loading

    /**
     * With no rows yet the pull-to-refresh spinner shows the load.
     */
    override fun showLoading() {
        // The starter is posted to the refresh layout instead of running now, so it starts on a
        // later pass of the main loop. It isn't posted when there are rows or no owner.
        loading = true
        if (owner?.itemCount == 0) findViewById<View>(R.id.swipeRefreshLayout)?.post(ActivityRefreshStarter(this))
    }

    override fun hideLoading() {
        loading = false
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    override fun hideProgress() {
        super.hideProgress()
        hideLoading()
    }

    /**
     * Called a moment after this ID was deleted: the list of IDs has changed, so the screen closes
     * with RESULT_OK and the caller reloads it.
     */
    override fun hideRefreshing() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The list: one row per invitee, then a loading row (null) while more pages may follow.
     */
    inner class Owner : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val activity: SubcategoriesActivity
            get() = this@SubcategoriesActivity

        /**
         * null marks the loading row, and addLoadingItem keeps it single and last.
         */
        private val items = ArrayList<ReferralResponse.Invitee?>()

        fun reset() {
            items.clear()
            notifyDataSetChanged()
        }

        fun addItems(data: ArrayList<ReferralResponse.Invitee>) {
            // remove(null) takes out the first null, which is the loading row, before the new rows
            // are appended.
            items.remove(null)
            items.addAll(data)
            notifyDataSetChanged()
        }

        fun addLoadingItem() {
            // A loading row is added only after an invitee, so never to an empty list and never
            // twice.
            if (items.lastOrNull() != null) {
                items.add(null)
                notifyItemInserted(items.size - 1)
            }
        }

        override fun getItemCount(): Int = items.size

        /**
         * 1 is an invitee row and 2 is the loading row; onCreateViewHolder picks the layout by the
         * same numbers.
         */
        override fun getItemViewType(position: Int): Int = if (items[position] == null) 2 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = if (viewType == 1) R.layout.item_user_id else R.layout.view_loading
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView
            val invitee = items[position]
            if (invitee != null) {
                // A missing name shows "-", and the share button is hidden on every invitee row.
                row.findViewById<TextView>(R.id.tvDescription)?.text = invitee.name ?: "-"
                row.findViewById<TextView>(R.id.tvAlert)?.text =
                    getString(R.string.direct_invitees_count, invitee.levelOneInviteesCount)
                row.findViewById<View>(R.id.btnShare)?.visibility = View.GONE
                return
            }
            // The three dots start 1000 ms, 500 ms and 0 ms late.
            val first = AnimationUtils.loadAnimation(activity, R.anim.loading_item_animation)
            first.setAnimationListener(LongAnimationListener())
            val second = AnimationUtils.loadAnimation(activity, R.anim.loading_item_animation_l2)
            second.setAnimationListener(ShortAnimationListener())
            row.findViewById<View>(R.id.iv_loading_l1)?.startAnimation(first)
            row.findViewById<View>(R.id.iv_loading_l2)?.startAnimation(second)
            row.findViewById<View>(R.id.iv_loading_l3)
                ?.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_item_animation_l3))
            // Binding the loading row is what triggers the next page. The guards in onLoadMore
            // stop repeat requests when the row binds again.
            onLoadMore()
        }
    }
}
