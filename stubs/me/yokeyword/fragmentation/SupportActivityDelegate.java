// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportActivityDelegate (not served by any registry).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Runs the fragment stack of an ISupportActivity: every fragment shown is added to one container
 * and to the back stack, the one below is hidden, and back pops the top one.
 */
public class SupportActivityDelegate {
    private static final String ARG_CONTAINER = "fragmentation_arg_container";

    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Fragmentation only sets up its debug stack view here, which the app never enables.
    }

    public void onDestroy() {
        // Nothing is held beyond the activity's own fragment manager.
    }

    /** Without an animator set by the activity, transitions are not animated. */
    public FragmentAnimator onCreateFragmentAnimator() {
        // Fragmentation returns a DefaultVerticalAnimator here, so by default its stack slides
        // vertically, while this gives no animation.
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return fragmentAnimator.copy();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    /** Touches are never consumed here. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fragmentation returns true here while a fragment transition runs, so taps are swallowed
        // until it ends; this one never consumes them.
        return false;
    }

    /** The top fragment may consume the press; otherwise the activity's onBackPressedSupport runs. */
    public void onBackPressed() {
        ISupportFragment top = SupportHelper.getTopFragment(fragmentManager());
        if (top != null && top.onBackPressedSupport()) return;
        support.onBackPressedSupport();
    }

    /** Pops the top fragment; with only the root left, the activity finishes. */
    public void onBackPressedSupport() {
        if (fragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public void pop() {
        fragmentManager().popBackStack();
    }

    /** Adds the first fragment of the stack to containerId, without animation. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment to = bind(containerId, toFragment);
        fragmentManager().beginTransaction()
                .add(containerId, to, to.getClass().getName())
                .addToBackStack(to.getClass().getName())
                .commit();
    }

    /** Adds toFragment above the top fragment, in the same container, and hides the top one. */
    public void start(ISupportFragment toFragment) {
        Fragment from = (Fragment) SupportHelper.getTopFragment(fragmentManager());
        Fragment to = bind(from.requireArguments().getInt(ARG_CONTAINER), toFragment);
        FragmentAnimator animator = fragmentAnimator;
        fragmentManager().beginTransaction()
                .setCustomAnimations(animator.getEnter(), animator.getExit(), animator.getPopEnter(), animator.getPopExit())
                .add(to.requireArguments().getInt(ARG_CONTAINER), to, to.getClass().getName())
                .hide(from)
                .addToBackStack(to.getClass().getName())
                .commit();
    }

    private Fragment bind(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            fragment.setArguments(args);
        }
        args.putInt(ARG_CONTAINER, containerId);
        return fragment;
    }

    private FragmentManager fragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
