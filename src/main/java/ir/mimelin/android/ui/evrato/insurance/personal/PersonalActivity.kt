/*
 * Hosts the personal insurance flow in a fragment-based activity. onCreate sets the language,
 * builds a PersonalView and sets the horizontal fragment animation. Only when the launching
 * intent's page action is 1 does it load the introduction fragment as the root of the container
 * and record its class name on backStack. onBackPressedSupport runs the base back handling and
 * then pops backStack, finishing the activity once no entry is left. The toolbar's action icon
 * calls onBackPressed, and updateToolbar switches the title and icon with or without animation.
 */
package ir.mimelin.android.ui.evrato.insurance.personal

import android.content.res.Configuration
import android.os.Bundle

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import ir.mimelin.android.R

import dagger.android.DispatchingAndroidInjector

import dagger.android.support.HasSupportFragmentInjector

import ir.mimelin.android.helper.HorizontalAnimator
import ir.mimelin.android.ui.base.view.BaseFragmentationActivity
import ir.mimelin.android.ui.useful.FilterItemView
import app.vehicle.di.activity.PersonalIntroductionFragment

import java.util.Stack

import javax.inject.Inject

class PersonalActivity : BaseFragmentationActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<androidx.fragment.app.Fragment>
    lateinit var mView: PersonalView

    /**
     * Created on first access by createSortView; nothing in this class adds it to a view.
     */
    val sortView by lazy { createSortView() }
    /**
     * Defaults to 0 when the extra is absent, and then onCreate loads no root fragment.
     */
    private val pageAction by lazy { intent.getIntExtra("extra_page_action", 0) }
    val backStack = Stack<String>()

    private fun createSortView(): FilterItemView {
        val itemView = FilterItemView(this)
        itemView.setValues(R.string.label_best_rate, "\u0628\u0647\u062a\u0631\u06cc\u0646 \u0631\u062a\u0628\u0647", R.drawable.ic_star_24dp, R.color.filter_item_tint)
        return itemView
    }

    /**
     * Base handling runs first, then backStack is updated to match. With an empty stack the
     * activity finishes without popping. With one entry, for example the introduction fragment
     * pushed in onCreate, a single back press pops it and the activity finishes.
     */
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        if (backStack.empty()) {
            finish()
            return
        }
        backStack.pop()
        // an empty stack after popping means the root page was left
        when (if (backStack.isEmpty()) "" else backStack.peek()) {
            "" -> finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Handling the change here means onCreate does not run again, so the language has to be
        // applied a second time.
        this.setLanguage("fa")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setLanguage("fa")
        mView = PersonalView(this)
        setContentView(mView)
        fragmentAnimator = HorizontalAnimator()
        if (pageAction == 1) {
            // If a fragment of this class already exists, for example after the activity was
            // recreated, nothing is loaded and backStack stays empty.
            val fragment = findFragment(PersonalIntroductionFragment::class.java)
            if (fragment == null) {
                loadRootFragment(R.id.container, PersonalIntroductionFragment.newInstance())
                updateToolbar(R.string.personal_insurance_title, R.drawable.ic_close_24dp, true, false)
                backStack.push(PersonalIntroductionFragment::class.java.toString())
            }
        }
        // Taps on the toolbar's action icon take the same path as the system back key.
        mView.mToolbar.setOnActionIconClickListener { onBackPressed() }
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<androidx.fragment.app.Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    /**
     * With animated true, the icon and title change through the toolbar's animated setters, and
     * both get the same reverse flag. Otherwise both are set at once.
     */
    fun updateToolbar(@StringRes titleRes: Int, @DrawableRes iconRes: Int, animated: Boolean, reverse: Boolean) {
        if (animated) {
            with(mView.mToolbar) {
                setIconWithAnimation(iconRes, reverse)
                setTitleResWithAnimation(titleRes, reverse)
            }
        } else {
            mView.mToolbar.setIcon(iconRes)
            mView.mToolbar.setTitle(titleRes)
        }
    }

    companion object
}
