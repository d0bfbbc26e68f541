/*
 * Feeds a ViewPager with plain ImageViews built on demand. Each page is created in instantiateItem
 * and added to the container, and the page itself is the key that isViewFromObject compares.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per drawable. When infinite, the last page is repeated before the first and the first
 * after the last, so position 1 shows drawable 0 and a looping pager can jump between the copies.
 */
class ProPagerAdapter(
    private val context: Context,
    private val drawables: ArrayList<Int>,
    private val infinite: Boolean
) : PagerAdapter() {

    override fun getCount(): Int = if (infinite) drawables.size + 2 else drawables.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Example with 3 drawables: the count is 5, and positions 0 to 4 show drawables 2, 0, 1,
        // 2, 0.
        val index = if (infinite) (position - 1 + drawables.size) % drawables.size else position
        val page = ImageView(context)
        page.scaleType = ImageView.ScaleType.FIT_CENTER
        page.setImageResource(drawables[index])
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The key is the page view itself, so it can be removed directly.
        container.removeView(obj as View)
    }
}
