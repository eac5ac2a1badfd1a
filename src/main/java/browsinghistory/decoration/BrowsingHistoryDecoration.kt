/*
 * Draws grouped headers for a browsing-history list and keeps the current group's header pinned at
 * the top. getItemOffsets reserves headerHeight above each item the adapter marks as a group start
 * and one pixel above every other item. onDraw paints a header with its group title into each
 * header gap and a transparent line into each one-pixel gap. onDrawOver then paints the pinned
 * header over the items and pushes it up as the next group's first item arrives. All three act
 * only for a BrowsingHistoryAdapter, and title measuring reuses the shared textBounds rect.
 */
package browsinghistory.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browsinghistory.adapter.BrowsingHistoryAdapter
import app.util.AppNative
import app.util.LanguageHelper
import com.torbetix.app.R

class BrowsingHistoryDecoration(context: Context) :
    RecyclerView.ItemDecoration() {

    /**
     * Both sizes are whole pixels from dpToPx, so the later headerHeight / 2 is integer division.
     */
    private val headerHeight = dpToPx(context, 40f)
    private val headerPadding = dpToPx(context, 20f)

    private val backgroundPaint: Paint

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textBounds = Rect()

    /**
     * Fills the rectangle with backgroundPaint, then draws dividerPaint over the same rectangle.
     */
    private fun drawHeaderBackground(c: Canvas, x0: Float, y0: Float, x1: Float, y1: Float) {
        c.drawRect(x0, y0, x1, y1, backgroundPaint)
        c.drawRect(x0, y0, x1, y1, dividerPaint)
    }

    init {
        dividerPaint.color = AppNative.getColor(R.color.foreground_color_E5EFFB)
        // The background paint copies the divider paint's flags and settings, and only its color
        // is changed.
        backgroundPaint = Paint(dividerPaint)
        backgroundPaint.color = AppNative.getColor(R.color.bg_white)
        textPaint.textSize = dpToPx(context, 14f).toFloat()
        textPaint.color = AppNative.getColor(R.color.color_text_0368D9)

        // A bundled asset font is used only outside the default language; otherwise the paint
        // keeps its default typeface.
        if (!LanguageHelper.isDefaultLanguage()) {
            textPaint.typeface = Typeface.createFromAsset(context.assets, "fonts/avenir_medium.otf")
        }
        // A fully transparent color with the default blending leaves pixels unchanged, so the
        // one-pixel gaps show whatever lies behind the list.
        clearPaint.color = Color.TRANSPARENT
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapter = parent.adapter
        if (adapter is BrowsingHistoryAdapter) {
            val position = parent.getChildLayoutPosition(view)
            if (adapter.isGroupStart(position)) {
                // 显示分隔
                outRect.top = headerHeight
            } else {
                // 分隔线
                outRect.top = 1
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter
        if (adapter is BrowsingHistoryAdapter) {

            val childCount = parent.childCount

            for (i in 0 until childCount) {
                val view = parent.getChildAt(i)

                val position = parent.getChildLayoutPosition(view)
                val isGroupStart = adapter.isGroupStart(position)
                val x0 = parent.paddingLeft.toFloat()
                val x1 = (parent.width - parent.paddingRight).toFloat()
                // A child without a layout position reports -1 and falls into the separator
                // branch.
                if (isGroupStart && position >= 0) {
                    // 该类目的第一位
                    // 在这位，绘制类目型
                    drawHeaderBackground(
                        c,
                        x0,
                        (view.top - headerHeight).toFloat(),
                        x1,
                        view.top.toFloat()
                    )

                    textPaint.getTextBounds(
                        adapter.getGroupTitle(position),
                        0,
                        adapter.getGroupTitle(position).length,
                        textBounds
                    )
                    // The baseline sits at the header's vertical middle plus half the measured
                    // text height, roughly centring the glyphs: headerHeight 110 and text height
                    // 36 give a baseline 55 + 18 = 73 pixels below the header top.
                    c.drawText(
                        adapter.getGroupTitle(position),
                        x0 + headerPadding,
                        (view.top - headerHeight + (headerHeight / 2)).toFloat() + textBounds.height() / 2,
                        textPaint
                    )
                } else {
                    // 条目之间的分隔线
                    c.drawRect(x0, (view.top - 1).toFloat(), x1, view.top.toFloat(), clearPaint)
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.adapter == null) {
            return
        }

        val adapter = parent.adapter
        // The cast requires a LinearLayoutManager; when no item is visible the first visible
        // position is -1, and the position >= 0 check below then draws nothing.
        if (adapter is BrowsingHistoryAdapter) {
            // 已显示到最顶部的数据位置
            val position =
                (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // 对应的viewHolder
            val holder = parent.findViewHolderForAdapterPosition(position)
            // view is null when that position has no laid-out holder, which sends drawing to the
            // full-height header branch.
            val view = holder?.itemView

            //是否需要绘制新的分组
            val isNewType = adapter.isGroupStart(position + 1)

            // Pinned header coordinates are offset by the list's top padding.
            val top = parent.paddingTop
            val x0 = parent.paddingLeft.toFloat()
            val x1 = (parent.width - parent.paddingRight).toFloat()

            // 防止recyclerView还没有数据时崩溃
            if (position >= 0) {
                // When the item after the top one starts a new group, the pinned header is cut off
                // at the top item's bottom. With headerHeight 110 and view.bottom 60, bottom is 60
                // and the title moves up by 110 - 60 = 50, so the next header appears to push it
                // away.
                if (isNewType && view != null) {
                    // 取顶部item的底部与标题高度的较小值
                    val bottom = Math.min(headerHeight, view.bottom)

                    drawHeaderBackground(
                        c,
                        x0,
                        (top + view.top).toFloat() - headerHeight,
                        x1,
                        (top + bottom).toFloat()
                    )

                    textPaint.getTextBounds(
                        adapter.getGroupTitle(position),
                        0,
                        adapter.getGroupTitle(position).length,
                        textBounds
                    )
                    // 绘制标题文字
                    c.drawText(
                        adapter.getGroupTitle(position),
                        x0 + headerPadding,
                        ((top + headerHeight / 2).toFloat() + textBounds.height() / 2) - (headerHeight - bottom),
                        textPaint
                    )

                } else {
                    // 绘制类目及文字
                    drawHeaderBackground(c, x0, top.toFloat(), x1, (top + headerHeight).toFloat())
                    // Otherwise the header stays full height at the padded top, titled with the
                    // top item's group.
                    textPaint.getTextBounds(
                        adapter.getGroupTitle(position),
                        0,
                        adapter.getGroupTitle(position).length,
                        textBounds
                    )
                    c.drawText(
                        adapter.getGroupTitle(position),
                        x0 + headerPadding,
                        (top + headerHeight / 2).toFloat() + textBounds.height() / 2,
                        textPaint
                    )
                }
            }
            c.save()
        }
    }

    private fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 14dp at density 2.625 is
        // 36.75, plus 0.5 gives 37.25, so the result is 37.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
