/*
 * Supplies a pager with fragments and titles kept in two lists that addFragment fills at the same
 * index.
 */
package unnamed

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A null FragmentManager throws here.
 */
class TabPagerAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {

    private val fragments: ArrayList<Fragment> = ArrayList()
    private val titles: ArrayList<String> = ArrayList()
    private val subtitles: ArrayList<String> = ArrayList()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun clear() {
        // Empties both lists together so indices stay paired; getCount then reports zero.
        fragments.clear()
        titles.clear()
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getPageTitle(i: Int): CharSequence? {
        // An empty title gives an empty tab label.
        return if (TextUtils.isEmpty(titles[i])) "" else titles[i]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
