/*
 * Adds 10dp of space above the first item and below the last item of a list, and leaves every
 * other offset at zero.
 */
package app.badge.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

class BadgeWearItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        // Uses the position from the view's layout params as of the last layout pass.
        val itemPosition = layoutParams.viewLayoutPosition

        if (itemPosition == 0) {
            outRect.top = DensityUtils.dp2px(10)
        }

        // With no adapter the count is null, so no bottom space is added.
        val count = parent.adapter?.itemCount
        if (count != null && itemPosition == (count - 1)) {
            outRect.bottom = DensityUtils.dp2px(10)
        }
    }
}
