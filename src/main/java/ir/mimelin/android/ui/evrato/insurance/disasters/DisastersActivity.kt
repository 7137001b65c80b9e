/*
 * Hosts the disasters insurance screens as a fragment container with a toolbar. The layout comes
 * from DisastersView. When the page action is 1 and no introduction fragment exists yet, the
 * introduction fragment is loaded as the root fragment. That same step sets the toolbar and
 * records the fragment's class name on a local stack of strings. Back presses from the system or
 * the toolbar icon pop that stack, and the activity finishes once nothing is left.
 */
package ir.mimelin.android.ui.evrato.insurance.disasters

import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import ir.mimelin.android.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.helper.HorizontalAnimator
import ir.mimelin.android.ui.base.view.BaseFragmentationActivity
import ir.mimelin.android.ui.useful.FilterItemView
import app.di.insurance.disasters.sub.DisastersIntroductionFragment
import java.util.Stack
import javax.inject.Inject

class DisastersActivity : BaseFragmentationActivity(), HasSupportFragmentInjector {

    // View
    lateinit var mView: DisastersView

    // Fragment Stack
    private val fragmentStack = Stack<String>()

    /**
     * Builds a sort filter item from fixed title, value text, icon and color resources; it only
     * runs when sortView is first read.
     */
    fun createSortView(): FilterItemView {
        val view = FilterItemView(this)
        view.setValues(R.string.sort_by, "بهترین رتبه", R.drawable.ic_sort_descender_24, R.color.colorOnPrimary)
        return view
    }

    /**
     * Dagger fills this field, and supportFragmentInjector hands it out so fragments attached here
     * are injected from the activity's graph.
     */
    @Inject
    internal lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    // Page action
    val pageAction by lazy { intent.getIntExtra("pageAction", 1) }

    // Sort Filter View
    val sortView: FilterItemView by lazy { createSortView() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set language
        setLanguage("fa")

        // create main view
        mView = DisastersView(this)
        setContentView(mView)

        // set fragment animation
        fragmentAnimator = HorizontalAnimator()

        // setup introduction fragment according to pageAction
        when (pageAction) {
            // Only page action 1, which is also the default when the intent has no extra, loads
            // anything; other values leave the container empty. The findFragment check stops a
            // second root fragment when the activity is recreated with restored fragments, and in
            // that case nothing is pushed onto the stack.
            1 -> if (findFragment(DisastersIntroductionFragment::class.java) == null) {
                loadRootFragment(R.id.container, DisastersIntroductionFragment.newInstance())
                updateToolbar(R.string.disasters_insurance_title, R.drawable.back_arrow_to_cross, true, false)
                // The stack holds class-name strings and is only compared against the empty
                // string, so its size alone drives when back finishes the activity.
                fragmentStack.push(DisastersIntroductionFragment::class.java.toString())
            }

        }

        // set toolbar action
        mView.mToolbar.setOnActionIconClickListener { onBackPressed() }
    }

    /**
     * animate picks the animated setters and passes slide through to them; otherwise icon and
     * title change at once.
     */
    fun updateToolbar(@StringRes titleRes: Int, @DrawableRes iconRes: Int, animate: Boolean, slide: Boolean) {
        if (animate) {
            mView.mToolbar.setIconWithAnimation(iconRes, slide)
            mView.mToolbar.setTitleResWithAnimation(titleRes, slide)
        } else {
            mView.mToolbar.setIcon(iconRes)
            mView.mToolbar.setTitle(titleRes)
        }
    }

    /**
     * The language is set again after each configuration change, just as it is in onCreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setLanguage("fa")
    }

    /**
     * Example: after the introduction fragment is pushed the stack holds one entry, so one back
     * press pops it, the peek is skipped, "" matches and finish runs. An empty stack, as after
     * recreation, finishes on the first press.
     */
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        if (fragmentStack.empty()) {
            finish()
            return
        }

        fragmentStack.pop()
        when (if (fragmentStack.isEmpty()) "" else fragmentStack.peek()) {
            "" ->
                finish()
        }
    }

    companion object
}
