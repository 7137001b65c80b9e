// Stand-in for Fragmentation's me.yokeyword.fragmentation.ISupportFragment (not served by any registry).
package me.yokeyword.fragmentation;

/** A fragment of a Fragmentation stack. */
public interface ISupportFragment {
    /** @return true when the fragment consumed the back press. */
    boolean onBackPressedSupport();
}
