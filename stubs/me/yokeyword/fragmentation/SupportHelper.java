// Stand-in for Fragmentation's me.yokeyword.fragmentation.SupportHelper (not served by any registry).
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class SupportHelper {
    private SupportHelper() {
    }

    /** The last added ISupportFragment of the manager, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) return (ISupportFragment) fragments.get(i);
        }
        return null;
    }

    /** The last added fragment of exactly this class in the manager, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).getClass().getName().equals(fragmentClass.getName())) return (T) fragments.get(i);
        }
        return null;
    }
}
