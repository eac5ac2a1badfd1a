/*
 * Handles a tap on a menu category. It logs the click with a one-based index, tells the activity
 * to ignore scroll tracking, and jumps the dish list to the category's first dish. It then marks
 * only the tapped title as selected and, when needsRefresh is set, scrolls the parent after
 * layout.
 */
package com.torbetix.app.orderfood

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.analytics.AnalyticsTracker
import app.catering.list.MenuTitleAdapter
import com.torbetix.app.R
import com.torbetix.app.orderfood.model.Menus
import com.torbetix.app.orderfood.widget.OrderNestedParentView

class MenuKindSelectListener<T>(val adapter: MenuTitleAdapter, val rv: RecyclerView, val activity: OrderingFoodActivity) : BaseRecyclerAdapter.ItemClickListener<Menus> {
    override fun onItemClick(view: View?, item: Menus, position: Int, viewType: Int) {

        val kindTitle = item.name ?: ""
        val kindTitleId = item.id ?: ""
        AnalyticsTracker.onEvent(
            "click_selectmeal_kind",
            mapOf(
                "kind_title" to kindTitle,
                "kind_id" to kindTitleId,
                "index" to (position.plus(1)).toString()
            ) + activity.buildAnalyticsParams()
        )
        // 标记滑动的时候是因为点击滑动, 不要监听滑动
        activity.ignoreScrollCheck = true
        val dm = activity.findViewById<RecyclerView>(R.id.rl_right).layoutManager as? LinearLayoutManager
        // Offset 0 puts the first dish at rl_right's top edge. If the layout manager isn't linear,
        // no jump happens.
        dm?.scrollToPositionWithOffset(item.fromDishesPosition,0)
        // Only the title whose index equals the tapped position stays selected.
        adapter.data.forEachIndexed { tagIndex, menuTitle -> menuTitle.isSelected = position == tagIndex }
        if(activity.needsRefresh) {
        rv.post {
            // Skipped for the first category, when the top view has no height yet, or when the
            // left list exactly fills the space under the top view.
            if (position != 0 && activity.findViewById<ConstraintLayout>(R.id.top_view).height != 0 && activity.findViewById<RecyclerView>(R.id.rl_left).height !=
                activity.findViewById<OrderNestedParentView>(R.id.food_parent).height - activity.findViewById<ConstraintLayout>(R.id.top_view).height) {
                val top = activity.findViewById<RecyclerView>(R.id.rl_right).height - activity.findViewById<FrameLayout>(R.id.food_view_bottom_view).height
                activity.findViewById<OrderNestedParentView>(R.id.food_parent).scrollBy(0, top)
            }
        }
        }
        // A full refresh redraws every title with its new selection state.
        adapter.notifyDataSetChanged()
    }


}
