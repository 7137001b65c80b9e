// Stand-in for Fragmentation's me.yokeyword.fragmentation.ISupportActivity (not served by any registry).
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/** An activity that hosts a Fragmentation stack through a SupportActivityDelegate. */
public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator onCreateFragmentAnimator();

    /** Back pressed that no fragment consumed. */
    void onBackPressedSupport();
}
