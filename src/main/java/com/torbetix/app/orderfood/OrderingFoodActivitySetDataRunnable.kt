/*
 * Adjusts the food-ordering screen for the case with no dishes: both dish lists get custom layout
 * managers, the empty-state text view is sized to fill the space below the top view, and nested
 * scrolling on the top scroll view is turned off. The heights are read at the moment run executes,
 * so it only gives a useful size once the views have been laid out.
 */
package com.torbetix.app.orderfood

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.orderfood.widget.OrderNestedParentView
import com.torbetix.app.widget.AppTextView

class OrderingFoodActivitySetDataRunnable(private val activity: OrderingFoodActivity) : Runnable {

    override fun run() {
        val emptyView = activity.findViewById<AppTextView>(R.id.tv_empty)
        val layoutParams = emptyView.layoutParams as ViewGroup.LayoutParams

        // With no dishes neither list scrolls.
        activity.findViewById<RecyclerView>(R.id.rl_right)?.layoutManager =
            NoScrollLayoutManagerA(activity)
        activity.findViewById<RecyclerView>(R.id.rl_left)?.layoutManager =
            NoScrollLayoutManagerB(activity)

        val parentView = activity.findViewById<OrderNestedParentView>(R.id.food_parent)
        val topView = activity.findViewById<ConstraintLayout>(R.id.top_view)

        // The empty view takes whatever height the parent has left below the top view; for
        // example, a parent of 1800 px with a top view of 600 px gives 1200 px.
        layoutParams.height = parentView.height - topView.height
        emptyView.layoutParams = layoutParams

        activity.findViewById<NestedScrollView>(R.id.sv_top_view)?.isNestedScrollingEnabled = false
    }

}
