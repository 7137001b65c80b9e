/*
 * Hosts four bottom-navigation tabs (profile, evrato, transactions, messages) in one container and
 * serves as the MainView that MainPresenter drives. Each tab is a fragment whose tag and
 * back-stack name are the same string, and evrato is kept as the bottom entry. The presenter
 * reports login checks, user info, unread and retry counts and version results through the
 * overridden view methods. These update the toolbar and tab badges, show a verification dialog or
 * launch ForceUpdateActivity. A transaction id from an ACTION_VIEW intent is held until
 * setupNavigation has built the stack, and a shortcut payload is handled after that.
 */
package ir.mimelin.android.ui.main.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.di.core.component.MessagesFragment
import app.di.profile.TabbedFragment
import app.di.evrato.inject.TransactionsFragment
import app.main.presenter.MainPresenter
import app.main.view.BackStackListener
import app.main.view.DialogConfirmListener
import app.main.view.DialogDismissListener
import app.main.view.EditProfileClickListener
import app.main.view.MainView
import app.payment.Transaction
import app.util.DialogUtils
import app.util.logd
import app.version.response.VersionResponse
import app.evrato.home.EvratoFragment
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.dialog_verification.view.*
import org.jetbrains.anko.intentFor

class MainActivity : BaseActivity(), MainView, HasSupportFragmentInjector, BottomNavigationView.OnNavigationItemSelectedListener {

    @Inject
    internal lateinit var mPresenter: MainPresenter<MainView>

    /**
     * Dagger injector handed to hosted fragments through HasSupportFragmentInjector so they can
     * receive their dependencies.
     */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    /**
     * Created with the activity. After recreation the fragment manager's restored fragments are
     * found by tag first, so these instances are used only when no fragment with that tag exists.
     */
    private val profileFragment = TabbedFragment.create()
    private val evratoFragment = EvratoFragment.newInstance()
    private val transactionsFragment = TransactionsFragment.newInstance()
    private val messagesFragment = MessagesFragment.newInstance()

    var mobile: String? = null
    var name: String? = null
    /**
     * Empty means no deep-linked transaction is waiting; setupNavigation consumes and clears it.
     */
    private var pendingTransactionId = ""
    /**
     * Tab that was selected just before profile was chosen, so showLoginRequired can switch back
     * to it; null until profile is first tapped.
     */
    private var previousItemId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The presenter gets this view before navigation setup calls into it.
        mPresenter.showData(this)
        presenter = mPresenter
        if (intent.action == Intent.ACTION_VIEW)
            pendingTransactionId = intent.getStringExtra("transaction_id") ?: ""
        setupNavigation()

        if (intent.action == "action_shortcut_click") {
            intent.getStringExtra("shortcut")?.let {
                // The shortcut extra holds a Transaction as Gson JSON; a missing extra skips
                // shortcut handling.
                val transaction: Transaction = Gson().fromJson(it, Transaction::class.java)
                handleShortcut(transaction)
            }
        }
    }

    override fun onDestroy() {
        mPresenter.hideLoading()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code refreshes user info; the result code and data are ignored.
        if (15246 == requestCode)
            mPresenter.updateUserInfo()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The first entry is the evrato tab; popping it would leave the container empty, so back
        // leaves the activity instead.
        if (supportFragmentManager.backStackEntryCount == 1)
            finish()
        else
            supportFragmentManager.popBackStack()
    }

    override fun showContent() {
        // With flag 0, popBackStackImmediate pops every entry above the newest one named
        // "profile", keeps that entry, and reports whether anything was popped. If nothing was
        // popped and no fragment has the tag, a new entry is pushed. Otherwise the found fragment
        // is placed again without another entry, so each tag keeps a single entry. For example,
        // with the stack [evrato, profile, messages], messages is popped and profile is shown. The
        // evrato, messages and transactions switches follow the same pattern.
        val isPopped = supportFragmentManager.popBackStackImmediate("profile", 0)
        val fr = supportFragmentManager.findFragmentByTag("profile")
        if (!isPopped && fr == null) {
            logd("MainActivity create PROFILE")
            supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.container, profileFragment, "profile")
                    .addToBackStack("profile")
                    .commit()
        }
        else {
            logd("MainActivity find PROFILE")
            supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.container, fr!!, "profile")
                    .commit()
        }
        setToolbarTitle(name ?: getString(R.string.your_name))
    }

    override fun showLoginRequired() {
        // Without a remembered tab nothing is reverted, and profile stays selected.
        previousItemId?.let { lastItemId ->
            mBottomNavigation.setOnNavigationItemSelectedListener(null)
            mBottomNavigation?.run {
                selectedItemId = lastItemId
            }
            mBottomNavigation.setOnNavigationItemSelectedListener(this)
        }
    }

    override fun showError() {
        openSplashOnTokenExpire()
        finish()
    }

    override fun showUserInfo(mobile: String?, name: String?) {
        this.mobile = mobile
        this.name = name
        // The name appears in the title only while the profile tab is selected; other tabs keep
        // their own titles.
        if (mBottomNavigation.selectedItemId == R.id.profile)
            setToolbarTitle(this.name ?: getString(R.string.your_name))
    }

    override fun showUnreadCount(text: Int) {
        logd("MainActivity showMessageBadge, text = $text")
        // The check is false while the badge was never created, so the first count creates it.
        // Once hideMessagesBadge has run, only its text changes. For example, showUnreadCount(3)
        // shows a badge with 3; after hiding it, showUnreadCount(5) sets 5 on the gone badge.
        if (!isMessagesBadgeHidden())
            showMessagesBadge()
        messagesBadge?.run {
            findViewById<TextView>(R.id.tvBadgeCount)?.text = text.toString()
        }
    }

    override fun showRetryLimitMessage(text: Int) {
        // Same rule as showUnreadCount, for the profile tab's badge.
        if (!isProfileBadgeHidden())
            showProfileBadge()
        profileBadge?.run {
            findViewById<TextView>(R.id.tvBadgeCount)?.text = text.toString()
        }
    }

    fun setToolbarTitle(title: String) {
        mToolbar.setTitle(title)
    }

    fun setToolbarTitleRes(@StringRes title: Int) {
        mToolbar.setTitle(title)
    }

    override fun showVerificationPending(result: VersionResponse) {
        val view = View.inflate(this, R.layout.dialog_verification, null)
        val dialog = DialogUtils.create(this, view)
        // Back presses and outside taps don't dismiss it, so the user must answer with one of the
        // two buttons.
        dialog?.run {
            setCancelable(false)
        }
        view.tvMessage.text = result.data?.versionCheck?.message
        view.btnUpdate.setOnClickListener(DialogConfirmListener(this, dialog, result))
        view.btnNotNow.setOnClickListener(DialogDismissListener(this, dialog))
    }

    override fun showVerified(result: VersionResponse) {
        result.let { version ->
            version.data?.run {
                versionCheck?.let {
                    // NEW_TASK with CLEAR_TASK finishes the existing task, leaving
                    // ForceUpdateActivity as its only screen. The extra key must match the one
                    // ForceUpdateActivity reads. When data or versionCheck is null, nothing
                    // starts.
                    startActivity(this@MainActivity.intentFor<ForceUpdateActivity>()
                            .putExtra("param_object", it)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                }
            }
        }
    }

    fun openStore(result: VersionResponse) {
        try {
            // The uri is tried first; an ActivityNotFoundException switches to the url.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.data?.versionCheck?.uri)))
        } catch (e1: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.data?.versionCheck?.url)))
        }
    }

    /**
     * Created once by showMessagesBadge, then only toggled between VISIBLE and GONE.
     */
    private var messagesBadge: View? = null
    fun showMessagesBadge() {
        logd("MainActivity addMessagesBadge")

        messagesBadge?.run {
            visibility = View.VISIBLE
        }?:run{
            // The BottomNavigationView's first child is its menu view. The messages badge goes on
            // item 1 and the profile badge on item 0. The menu view is passed as parent only for
            // layout params, and the badge is added to the item view.
            val badge = mBottomNavigation.getChildAt(0) as BottomNavigationMenuView?
            val button = badge?.getChildAt(1) as BottomNavigationItemView?
            messagesBadge = LayoutInflater.from(this).inflate(R.layout.tab_item_badge, badge, false)

            button?.addView(messagesBadge)
        }
    }

    private var profileBadge: View? = null
    fun showProfileBadge() {
        profileBadge?.run {
            visibility = View.VISIBLE
        }?:run{
            val badge = mBottomNavigation.getChildAt(0) as BottomNavigationMenuView?
            val button = badge?.getChildAt(0) as BottomNavigationItemView?
            profileBadge = LayoutInflater.from(this).inflate(R.layout.tab_item_badge, badge, false)

            button?.addView(profileBadge)
        }
    }

    fun hideMessagesBadge(){
        messagesBadge?.run {
            // The text is cleared too, so a badge shown again before the next count appears empty.
            findViewById<TextView>(R.id.tvBadgeCount)?.text = ""
        }
        messagesBadge?.visibility = View.GONE
    }

    fun hideProfileBadge(){
        profileBadge?.run {
            findViewById<TextView>(R.id.tvBadgeCount)?.text = ""
        }
        profileBadge?.visibility = View.GONE
    }

    /**
     * True only for a badge that exists and is GONE; a badge never created counts as not hidden.
     */
    fun isMessagesBadgeHidden() =
        messagesBadge?.visibility == View.GONE

    fun isProfileBadgeHidden() =
        profileBadge?.visibility == View.GONE

    fun setupNavigation() {
        // Selected before the listener is attached so that onNavigationItemSelected doesn't also
        // run for it. Evrato becomes the bottom of the back stack.
        mBottomNavigation.selectedItemId = R.id.evrato
        // A non-empty stack here means the fragment manager restored it from saved state, so no
        // new evrato entry is pushed.
        val restored = supportFragmentManager.backStackEntryCount != 0
        if (!restored)
            supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.container, evratoFragment, "evrato")
                    .addToBackStack("evrato")
                    .commit()
        mBottomNavigation.setOnNavigationItemSelectedListener(this)
        val backStackListener = BackStackListener(this)
        supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        // A restored stack fires no change, so the toolbar and tab are set for its top here.
        if (restored) backStackListener.onBackStackChanged()
        mToolbar.setTitleClickListener(EditProfileClickListener(this))
        mPresenter.showRetry()
        // A deep-linked transaction opens the transactions tab and is passed to the presenter
        // once; clearing the id keeps later calls from repeating it.
        if (pendingTransactionId != "") {
            showTransactions()
            mPresenter.showError(pendingTransactionId)
            pendingTransactionId = ""
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        hideKeyboard()
        when (item.itemId) {
            R.id.profile -> {
                // The listener runs before the selection changes, so selectedItemId is still the
                // tab being left. Returning true selects profile, and showLoginRequired uses this
                // value to undo that.
                previousItemId = mBottomNavigation.selectedItemId
                mPresenter.checkLoginState()
            }
            R.id.evrato -> {
                val isPopped = supportFragmentManager.popBackStackImmediate("evrato", 0)
                val fr = supportFragmentManager.findFragmentByTag("evrato")
                if (!isPopped && fr == null) {
                    logd("MainActivity create EVRATO")
                    supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .replace(R.id.container, evratoFragment, "evrato")
                            .addToBackStack("evrato")
                            .commit()
                }
                else {
                    logd("MainActivity find EVRATO")
                    supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .replace(R.id.container, fr!!, "evrato")
                            .commit()
                }
                setToolbarTitleRes(R.string.title_evrato)
            }
            R.id.transactions -> {
                showTransactions()
            }
            R.id.messages -> {
                val isPopped = supportFragmentManager.popBackStackImmediate("messages", 0)
                val fr = supportFragmentManager.findFragmentByTag("messages")
                if (!isPopped && fr == null) {
                    logd("MainActivity create MESSAGES")
                    supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .replace(R.id.container,messagesFragment, "messages")
                            .addToBackStack("messages")
                            .commit()
                }
                else {
                    logd("MainActivity find MESSAGES")
                    supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            .replace(R.id.container, fr!!, "messages")
                            .commit()
                }

                setToolbarTitleRes(R.string.title_messages)
            }
            else -> return false
        }
        // Returning true lets the bottom navigation mark the item selected; unknown ids return
        // false and leave the selection unchanged.
        return true
    }

    /**
     * Shared by the transactions tab and the deep-link path; it does not change the bottom
     * navigation selection itself.
     */
    private fun showTransactions() {
        val isPopped = supportFragmentManager.popBackStackImmediate("transactions", 0)
        val fr = supportFragmentManager.findFragmentByTag("transactions")
        if (!isPopped && fr == null) {
            logd("MainActivity create TRANSACTIONS")
            supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.container, transactionsFragment, "transactions")
                    .addToBackStack("transactions")
                    .commit()
        }
        else {
            logd("MainActivity find TRANSACTIONS")
            supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.container, fr!!, "transactions")
                    .commit()
        }
        setToolbarTitleRes(R.string.title_transactions)
    }

    /**
     * Finds the live transactions fragment by tag and opens its filter dialog; if that tab was
     * never created, it only logs.
     */
    fun refreshTransactionsFragment() {
        val fr = supportFragmentManager.findFragmentByTag("transactions") as TransactionsFragment?
        fr?.showFilterDialog() ?: run { logd("MainActivity , transaction fragment is null") }
    }

    companion object

}
