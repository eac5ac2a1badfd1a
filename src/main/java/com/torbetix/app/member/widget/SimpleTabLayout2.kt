/*
 * Shows a horizontal, scrollable row of tabs and draws a short rounded bar under the selected one.
 * A selection change, from setPosition or a tap, stores the new position in the adapter, redraws
 * the tabs, scrolls that tab into view and marks a slide as pending. Until the slide starts, the
 * bar stays under the adapter's previous position. The slide starts when 300 ms pass or when
 * scrolling goes idle, whichever comes first, and moves the bar to the new tab with an overshoot.
 * The pendingScroll flag is shared by the view, its idle listener and the decoration, and the
 * first trigger clears it so the slide starts once.
 */
package com.torbetix.app.member.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.extensions.setupLayoutManager
import app.extensions.toPixels
import app.extensions.toPixelsInt
import app.member.privilege.adapter.TabItem
import app.member.privilege.adapter.TabListAdapter
import com.torbetix.app.R
import com.torbetix.app.helpfeedback.widget.CenterLayoutManager

class SimpleTabLayout2 @JvmOverloads constructor(
    mContext: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : RecyclerView(mContext, attrs, defStyleAttr), Runnable, BaseRecyclerAdapter.ItemClickListener<TabItem> {

    /**
     * Kept as a field because scrollToPosition and findViewByPosition are later called on it
     * directly.
     */
    private val layoutManager = CenterLayoutManager(mContext, HORIZONTAL, false)
    /**
     * Built on first use in init with this view as its argument, and with this view registered as
     * its click listener.
     */
    private val tabAdapter: TabListAdapter by lazy { TabListAdapter(this).apply { setItemClickListener(this@SimpleTabLayout2) } }
    private val indicatorDecoration = IndicatorDecoration()
    /**
     * True from a selection change until run() consumes it; while true, the resting bar is drawn
     * under the adapter's previous position instead of the selected one.
     */
    private var pendingScroll = false

    /**
     * Receives the tapped position after a tap; setPosition does not call it.
     */
    var onTabClick: (Int) -> Unit = {}

    private var indicatorColor: Int = 0
    private var tabSpacing: Float = 0f
    private var textSize: Float = 0f

    init {
        isNestedScrollingEnabled = false
        // Each attribute is read by its index in the SimpleTabLayout styleable, and absent ones
        // take the defaults given here, with sizes converted to pixels; the typed array is
        // recycled once all three are read.
        mContext.obtainStyledAttributes(attrs, R.styleable.SimpleTabLayout).run {
            indicatorColor = getColor(0, Color.parseColor("#DAB479"))
            tabSpacing = getDimension(1, 25F.toPixels())
            textSize = getDimension(2, 14F.toPixels())
            recycle()
        }

        // 初始化Layout Manager
        // Tabs that a scroll lays out before the list's first layout (while it is 0 high) are
        // measured again when it lays them out, not kept 0 high.
        layoutManager.isMeasurementCacheEnabled = false
        setupLayoutManager(this, layoutManager)

        // 配置装饰器
        indicatorDecoration.apply {
            setIndicatorColor(indicatorColor)
            // Cut to a whole pixel count, which getItemOffsets halves on each side of a tab.
            setItemSpacing(tabSpacing.toInt())
        }
        addItemDecoration(indicatorDecoration)

        // 配置适配器
        tabAdapter.apply {
            setTextScale(textSize)
        }
        adapter = tabAdapter

        // 设置滚动状态监听
        addOnScrollListener(ScrollIdleListener())
    }

    /**
     * Runs the pending slide at most once per selection change: the flag is cleared before
     * animating, so whichever trigger comes second does nothing.
     */
    override fun run() {
        if (pendingScroll) {
            pendingScroll = false
            indicatorDecoration.animateIndicator()
        }
    }

    fun setData(data: List<TabItem>) {
        tabAdapter.replaceItems(data)
    }

    fun setPosition(position: Int) {
        // A repeated call with the current position gets no redraw, no scroll and no pending
        // slide.
        if (tabAdapter.selectedPosition == position) return

        tabAdapter.selectedPosition = position
        if (tabAdapter.data != null) {
            // Marks only the item at position as selected and clears all others; a position
            // outside the list leaves every item unselected.
            for ((index, item) in tabAdapter.data.withIndex()) {
                (item as TabItem).mIsSelect = index == position
            }
        }
        tabAdapter.notifyDataSetChanged()

        pendingScroll = true
        layoutManager.scrollToPosition(position)
        // When scrollToPosition has nothing to scroll, no idle state arrives, so this post is what
        // starts the slide.
        postDelayed(this, 300)
    }

    /**
     * Unlike setPosition, a tap on the current tab still redraws, scrolls and reports the click.
     */
    override fun onItemClick(view: View?, item: TabItem?, position: Int, viewType: Int) {
        tabAdapter.selectedPosition = position
        tabAdapter.notifyDataSetChanged()

        pendingScroll = true
        layoutManager.scrollToPosition(position)
        postDelayed(this, 300)
        onTabClick(position)
    }

    private inner class ScrollIdleListener : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == SCROLL_STATE_IDLE) {
                // Cancels the delayed run() still queued, then runs it at once.
                removeCallbacks(this@SimpleTabLayout2)
                this@SimpleTabLayout2.run()
            }
        }
    }

    private inner class IndicatorDecoration : ItemDecoration() {
        private val cornerRadius = 1.5f.toPixels()
        /**
         * Outer gap before the first tab and after the last.
         */
        private val edgePadding = 20.toPixelsInt()
        private var itemSpacing = 25.toPixelsInt()
        private val indicatorPaint = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = 1F
        }

        private val indicatorWidth = 20F.toPixels()
        private val indicatorThickness = 3F.toPixels()
        private val bottomOffset = 8F.toPixels()
        private var indicatorOffset = 0F
        private val indicatorAnimator = ValueAnimator.ofFloat().apply {
            addUpdateListener {
                indicatorOffset = it.animatedValue as Float
                this@SimpleTabLayout2.invalidate()
            }
            interpolator = OvershootInterpolator(1.6F)
            duration = 500L
        }

        fun setIndicatorColor(color: Int) {
            indicatorPaint.color = color
        }

        fun setItemSpacing(spacing: Int) {
            itemSpacing = spacing
        }

        /**
         * Example: with an itemSpacing of 50 px, the first tab gets edgePadding on the left and 25
         * on the right, and middle tabs get 25 on each side, so neighbours sit 50 apart. The last
         * tab gets 25 on the left and edgePadding on the right. With one tab, only the first case
         * applies.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount > 0) {
                when (parent.getChildAdapterPosition(view)) {
                    0 -> {
                        outRect.left = edgePadding
                        outRect.right = itemSpacing / 2
                    }
                    itemCount - 1 -> {
                        outRect.left = itemSpacing / 2
                        outRect.right = edgePadding
                    }
                    else -> {
                        outRect.left = itemSpacing / 2
                        outRect.right = itemSpacing / 2
                    }
                }
            }
        }

        /**
         * While the slide runs, the bar is drawn at the animated x only, so it does not follow the
         * tabs if the list scrolls meanwhile. Otherwise it is centred under the tab at the chosen
         * position, and nothing is drawn when that tab is not laid out.
         */
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(canvas, parent, state)
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount > 0) {
                if (indicatorAnimator.isRunning) {
                    val indicatorY = parent.height - bottomOffset
                    canvas.drawRoundRect(
                        RectF(
                            indicatorOffset,
                            indicatorY - indicatorThickness,
                            indicatorOffset + indicatorWidth,
                            indicatorY
                        ),
                        cornerRadius,
                        cornerRadius,
                        indicatorPaint
                    )
                } else {
                    for (i in 0 until parent.childCount) {
                        val child = getChildAt(i)
                        if (parent.getChildAdapterPosition(child) == if (pendingScroll) {
                                tabAdapter.previousPosition
                            } else {
                                tabAdapter.selectedPosition
                            }
                        ) {
                            // Centres the bar on the tab: with left 100, right 201 and a 20 px
                            // bar, 101 / 2 gives 50 in integer division, so x = 150 - 10 = 140.
                            val indicatorX = (child.right - child.left) / 2 + child.left - indicatorWidth / 2
                            val indicatorY = parent.height - bottomOffset
                            canvas.drawRoundRect(
                                RectF(
                                    indicatorX,
                                    indicatorY - indicatorThickness,
                                    indicatorX + indicatorWidth,
                                    indicatorY
                                ),
                                cornerRadius,
                                cornerRadius,
                                indicatorPaint
                            )
                            break
                        }
                    }
                }
            }
        }

        @Synchronized
        fun animateIndicator() {
            // There is nothing to slide when the adapter's previous and selected positions match.
            if (tabAdapter.selectedPosition == tabAdapter.previousPosition) {
                return
            }
            // Cancelling first makes a new slide start from the previous tab's centre, not from
            // where a running slide had reached.
            indicatorAnimator.cancel()
            val prevView = layoutManager.findViewByPosition(tabAdapter.previousPosition)
            // If the previous tab is not laid out, the slide starts just past the left edge when
            // moving right, and at the view's right edge when moving left.
            val startX = prevView?.run {
                (right - left) / 2 + left - indicatorWidth / 2
            } ?: if (tabAdapter.selectedPosition > tabAdapter.previousPosition) {
                -indicatorWidth
            } else {
                width.toFloat()
            }

            val selectedView = layoutManager.findViewByPosition(tabAdapter.selectedPosition)
            val endX = selectedView?.run {
                (right - left) / 2 + left - indicatorWidth / 2
            }

            // endX is null when the selected tab is not laid out; the animator's values are then
            // left as they were.
            if (endX != null) {
                indicatorAnimator.setFloatValues(startX, endX)
            }
            indicatorAnimator.start()
        }
    }
}
