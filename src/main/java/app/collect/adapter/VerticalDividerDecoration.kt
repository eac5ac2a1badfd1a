/*
 * Draws an inset divider line under each row except the last two adapter items, and spaces rows
 * apart. onDraw loads the divider drawable on each pass. Only if the drawable exists does it store
 * it in mDivider and call drawVertical. That order matters, because mDivider is lateinit and must
 * be assigned before it is read. getItemOffsets gives every row top and bottom spacing, except the
 * last row, which gets only bottom spacing.
 */
package app.collect.adapter

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.torbetix.app.R
import kotlin.math.roundToInt

class VerticalDividerDecoration : RecyclerView.ItemDecoration() {

    private lateinit var mDivider: Drawable
    private val bounds = Rect()
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        c.save()
        val dividerLeft: Int
        val dividerRight: Int
        // With clipToPadding set, the divider spans the padded content area and drawing is clipped
        // to that area. The save/restore pair keeps the clip from affecting later drawing on the
        // canvas.
        if (parent.clipToPadding) {
            dividerLeft = parent.paddingLeft
            dividerRight = parent.width - parent.paddingRight
            c.clipRect(
                dividerLeft,
                parent.paddingTop,
                dividerRight,
                parent.height - parent.paddingBottom
            )
        } else {
            dividerLeft = 0
            dividerRight = parent.width
        }
        val dividerLeftPadding = dividerLeft + DensityUtils.a(20)
        val dividerRightPadding = dividerRight - DensityUtils.a(20)

        // the last two adapter items get no divider
        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Example: with 5 items, itemCount - 2 is 3, so the children at positions 3 and 4 are
            // skipped.
            if (parent.getChildAdapterPosition(child) >= itemCount - 2) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the line attached to a row that is moving during an
            // animation. The line sits flush with the bottom of the decorated bounds and rises by
            // the drawable's intrinsic height.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - mDivider.intrinsicHeight
            mDivider.setBounds(dividerLeftPadding, top, dividerRightPadding, bottom)
            mDivider.draw(c)
        }
        c.restore()
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewLayoutPosition
        val count = parent.adapter?.itemCount
        // With no adapter, count is null and never equals position + 1, so every row takes the
        // else branch.
        if (count == position + 1) {
            outRect.bottom = DensityUtils.a(20)
        } else {
            outRect.top = DensityUtils.a(10)
            outRect.bottom = DensityUtils.a(10)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = ContextCompat.getDrawable(parent.context, R.drawable.collect_divider)
        if (null != drawable) {
            mDivider = drawable
            drawVertical(c, parent)
        }
    }
}
