/*
 * Bridges the Fragmentation library into the app's activity base. Every ISupportActivity callback
 * and lifecycle step is forwarded to a single SupportActivityDelegate, which owns fragment
 * transactions, transition animators and back handling. Subclasses call loadRootFragment once for
 * the first fragment and start2 to push later ones. getTopFragment and findFragment look things up
 * in the support fragment manager.
 */
package ir.mimelin.android.ui.base.view

import android.os.Bundle
import android.view.MotionEvent

import androidx.annotation.NonNull

import me.yokeyword.fragmentation.ISupportActivity
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportActivityDelegate
import me.yokeyword.fragmentation.SupportHelper

import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class BaseFragmentationActivity : BaseActivity(), ISupportActivity {

    private val mDelegate = SupportActivityDelegate(this)

    override fun getFragmentAnimator() = mDelegate.fragmentAnimator

    fun getTopFragment(): ISupportFragment {
        return SupportHelper.getTopFragment(supportFragmentManager)
    }

    override fun setFragmentAnimator(fragmentAnimator: FragmentAnimator?) {
        mDelegate.fragmentAnimator = fragmentAnimator
    }

    /**
     * If the delegate consumes the touch, it never reaches the view hierarchy.
     */
    override fun dispatchTouchEvent(ev: MotionEvent) = mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev)

    /**
     * Subclasses override this to act on back; they must call super or the fragment will not be
     * popped.
     */
    override fun onBackPressedSupport() = mDelegate.onBackPressedSupport()

    override fun onCreateFragmentAnimator(): FragmentAnimator = mDelegate.onCreateFragmentAnimator()

    /**
     * System back goes to the delegate, which lets fragments handle it before falling through to
     * onBackPressedSupport.
     */
    override fun onBackPressed() = mDelegate.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDelegate.onCreate(savedInstanceState)
    }

    /**
     * The delegate is torn down before the activity's own destruction, the reverse of the order
     * used in onCreate.
     */
    override fun onDestroy() {
        mDelegate.onDestroy()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mDelegate.onPostCreate(savedInstanceState)
    }

    override fun getSupportDelegate() = mDelegate

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment
     * Load root fragment, the first Fragment of Activity.
     */
    fun loadRootFragment(containerId: Int, @NonNull toFragment: ISupportFragment) {
        mDelegate.loadRootFragment(containerId, toFragment)
    }

    /**
     * Pushes toFragment on top of the current top fragment, using the animator set through
     * setFragmentAnimator.
     */
    fun start2(toFragment: ISupportFragment) {
        mDelegate.start(toFragment)
    }

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? =
            SupportHelper.findFragment(supportFragmentManager, fragmentClass)
}
