// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportFragment (not served by any registry).
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;

/** An androidx Fragment that takes part in a Fragmentation stack. */
public class SupportFragment extends Fragment implements ISupportFragment {
    /** By default the back press goes on to the host activity, which pops the stack. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
