/*
 * Sizes the left category list once layout is done. If the dish list is taller than the space
 * below the top view, the left list takes the full parent height and nested scrolling stays on.
 * Otherwise it gets only the remaining height, both lists stop scrolling vertically, and nested
 * scrolling is turned off. The activity's needsRefresh flag is set to match, and
 * MenuKindSelectListener reads that flag before scrolling the parent.
 */
package com.torbetix.app.orderfood

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.orderfood.widget.OrderNestedParentView

class InitDataRunnable(val activity: OrderingFoodActivity) : Runnable {
    override fun run() {
        // Posting to rl_right puts the work on the view's message queue, so the heights below are
        // read after layout rather than during creation.
        activity.findViewById<RecyclerView>(R.id.rl_right)?.post {
            activity.findViewById<RecyclerView>(R.id.rl_left)?.let {
                val p = it.layoutParams as ViewGroup.LayoutParams
                val parentHeight = activity.findViewById<OrderNestedParentView>(R.id.food_parent).height
                val topViewHeight = activity.findViewById<ConstraintLayout>(R.id.top_view).height
                val dishesHeight = activity.findViewById<RecyclerView>(R.id.rl_right)?.height?:0
                val realHeight: Int
                // Example: parent 1000, top view 300 and dishes 900 give 900 > 700, so the left
                // list becomes 1000 high.
                if (dishesHeight > parentHeight - topViewHeight) {
                    realHeight = activity.findViewById<OrderNestedParentView>(R.id.food_parent).height
                    activity.findViewById<NestedScrollView>(R.id.sv_top_view)?.isNestedScrollingEnabled = true
                    activity.needsRefresh = true
                } else {
                    activity.needsRefresh = false
                    // With dishes at 500 in the same layout, the height is 1000 - 300 = 700.
                    realHeight = activity.findViewById<OrderNestedParentView>(R.id.food_parent).height - activity.findViewById<ConstraintLayout>(R.id.top_view).height
                    // 禁掉菜单的滑动
                    activity.findViewById<RecyclerView>(R.id.rl_right)?.apply {
                        layoutManager = object : LinearLayoutManager(activity) {
                            override fun canScrollVertically() = false
                        }
                    }
                    // 禁掉侧边栏的滑动
                    activity.findViewById<RecyclerView>(R.id.rl_left)?.apply {
                        layoutManager = object : LinearLayoutManager(activity) {
                            override fun canScrollVertically() = false
                        }
                    }
                    // 去掉nestedScroll
            activity.findViewById<NestedScrollView>(R.id.sv_top_view)?.isNestedScrollingEnabled = false
                }

                p.height = realHeight
                it.layoutParams = p
            }
        }
    }
}
