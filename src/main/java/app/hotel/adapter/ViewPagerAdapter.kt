/*
 * Shows a fixed list of prebuilt Views in a ViewPager. Each page is the View itself:
 * instantiateItem adds it to the container and returns it as the page key, isViewFromObject
 * matches that key by identity, and destroyItem removes it.
 */
package app.hotel.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.util.ListUtils

class ViewPagerAdapter : PagerAdapter() {
    private val views: MutableList<View> = ArrayList()
    /**
     * A null or empty list is ignored, so the earlier views stay in place.
     */
    fun setViews(views: List<View>?) {
        if (views == null || views.isEmpty()) return
        this.views.clear()
        this.views.addAll(views)
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    override fun getCount(): Int {
        return views.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ListUtils.get(views, position)
        if (view != null) {
            // A View can have only one parent, so it is detached from any earlier container before
            // being added here.
            if (view!!.parent != null) {
                // 如果 View 存在，则先将该 View 从父控件中移除。
                val groupView = view.parent as ViewGroup
                groupView.removeView(view)
            }
            container.addView(view)
        }
        return view!!
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }
}
