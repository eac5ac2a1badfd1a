/*
 * Adds a top offset to the item at layout position 0 and a bottom offset to the item at the
 * adapter's last position, both DensityUtils.a(10); middle items get none, and a single-item list
 * gets both.
 */
package app.raider.theme

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

class ListItemDivider : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        // 第一项加上边距
        if (position == 0) {
            outRect.top = DensityUtils.a(10)
        }
        val size = parent.adapter ?.itemCount
        if (size != null) {
            // 最后一项加下边距
            if (position == size - 1) {
                outRect.bottom = DensityUtils.a(10)
            }
        }
    }
}
