/*
 * Backs a FragmentPagerAdapter with two parallel lists that addFragment keeps aligned, so index i
 * gives both a page's fragment and its title.
 */
package app.ui.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabsAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles: MutableList<String> = ArrayList()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Replaces a title in place without notifying the pager. An index outside titles throws.
     */
    fun setTitle(position: Int, title: String) {
        titles[position] = title
    }
}
