/*
 * Draws a horizontal RecyclerView tab strip whose selection is kept in
 * SimpleTabListAdapter.selectedPosition, with an item decoration that spaces the tabs and draws an
 * underline indicator. A selection comes either from a click (onItemClick, which also reports the
 * position through onTabClick) or from setPosition. Both paths set scrollPending, scroll the tab
 * into view and post this Runnable with a 300 ms delay. run() starts the indicator slide when
 * scrolling goes idle or when the delay ends, whichever happens first, and scrollPending makes it
 * start only once. While the slide is pending, the indicator stays under the previous tab. During
 * the slide it follows the animated x, and after that it sits under the selected tab.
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
import app.member.privilege.adapter.SimpleTabListAdapter
import app.member.privilege.adapter.TabItem
import com.torbetix.app.R
import com.torbetix.app.helpfeedback.widget.CenterLayoutManager

class SimpleTabLayout @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(mContext, attrs, defStyle), Runnable, BaseRecyclerAdapter.ItemClickListener<TabItem> {

    /**
     * A no-op default, so onTabClick can be invoked before setOnTabClick without a null check.
     */
    private object NoOpTabClick : ((Int) -> Unit) {
        override fun invoke(p1: Int) = Unit
    }

    private val layoutManager = CenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
    /**
     * The adapter is created on first access, which happens in init, and it registers this view as
     * its click listener at that time.
     */
    private val tabAdapterLazy = lazy {
        SimpleTabListAdapter(this@SimpleTabLayout).apply {
            setItemClickListener(this@SimpleTabLayout)
        }
    }
    private val mAdapter: SimpleTabListAdapter by tabAdapterLazy
    private val indicator = IndicatorDecoration()
    internal var onTabClick: (Int) -> Unit = NoOpTabClick
    internal var selectedColor: Int = 0
    internal var itemSpacing: Float = 0f
    internal var textSize: Float = 0f
    /**
     * True from a selection change until run() starts the animation; onDrawOver reads it to keep
     * the indicator on the previous tab.
     */
    internal var scrollPending = false

    init {
        isNestedScrollingEnabled = false
        // When an attribute is absent, its default is used, and the typed array is recycled once
        // all three values have been read.
        mContext.obtainStyledAttributes(attrs, R.styleable.SimpleTabLayout).also {
            selectedColor = it.getColor(0, Color.parseColor("#DAB479"))
            itemSpacing = it.getDimension(1, 25F.toPixels())
            textSize = it.getDimension(2, 14F.toPixels())
        }.recycle()
        setupLayoutManager(layoutManager)
        indicator.apply {
            setIndicatorColor(selectedColor)
            setSpacing(itemSpacing.toInt())
        }
        addItemDecoration(indicator)
        mAdapter.setTextScale(textSize)
        adapter = mAdapter
        addOnScrollListener(ScrollStateListener())
    }

    fun setData(data: List<TabItem>) {
        mAdapter.replaceItems(data)
    }

    fun setOnTabClick(onTabClick: (Int) -> Unit) {
        this.onTabClick = onTabClick
    }

    fun setPosition(position: Int) {
        // Reselecting the shown position schedules no scroll and no animation.
        if (mAdapter.selectedPosition == position) return
        mAdapter.selectedPosition = position
        mAdapter.notifyDataSetChanged()
        scrollPending = true
        layoutManager.scrollToPosition(position)
        // the indicator animation starts once scrolling has settled, or after this delay
        postDelayed(this, 300)
    }

    /**
     * Unlike setPosition, this has no check for the same position, so reselecting a tab relies on
     * the check in startIndicatorAnimation.
     */
    override fun onItemClick(itemView: View, data: TabItem, pos: Int, viewId: Int) {
        mAdapter.selectedPosition = pos
        mAdapter.notifyDataSetChanged()
        scrollPending = true
        layoutManager.scrollToPosition(pos)
        postDelayed(this, 300)
        // The callback runs last, once the strip already shows the new selection.
        onTabClick.invoke(pos)
    }

    private inner class ScrollStateListener : OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == SCROLL_STATE_IDLE) {
                // The pending delayed post is removed and run() is called now; if the delay had
                // already fired, scrollPending is false and this call does nothing.
                removeCallbacks(this@SimpleTabLayout)
                this@SimpleTabLayout.run()
            }
        }
    }

    override fun run() {
        if (scrollPending) {
            // The flag is cleared before the animation starts, so onDrawOver stops drawing under
            // the previous tab.
            scrollPending = false
            indicator.startIndicatorAnimation()
        }
    }

    private inner class IndicatorDecoration : ItemDecoration() {
        private val paint = Paint()
        /**
         * This default is replaced by setSpacing from init.
         */
        private var spacing: Int = 25.toPixelsInt()
        private val indicatorWidth: Float = 20F.toPixels()
        private val indicatorHeight: Float = 3F.toPixels()
        private val bottomOffset: Float = 8F.toPixels()
        private val edgeMargin: Int = 20.toPixelsInt()
        private val cornerRadius: Float = 1.5F.toPixels()
        /**
         * The animator holds no values until startIndicatorAnimation sets them; each frame stores
         * the x and redraws the strip.
         */
        private val animator = ValueAnimator.ofFloat().apply {
            addUpdateListener {
                indicatorX = it.animatedValue as Float
                this@SimpleTabLayout.invalidate()
            }
            interpolator = OvershootInterpolator(1.6F)
            duration = 500
        }

        private var indicatorX: Float = 0F

        init {
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 1F
        }

        fun setIndicatorColor(color: Int) {
            paint.color = color
        }

        fun setSpacing(spacing: Int) {
            this.spacing = spacing
        }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // The first tab gets edgeMargin on its left and the last tab gets it on its right;
            // every other side gets spacing/2, so neighbouring tabs sit a full spacing apart
            // (spacing 24 gives 12 + 12). With a single tab, only the first branch matches.
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount > 0) {
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0 -> {
                        outRect.left = edgeMargin
                        outRect.right = spacing / 2
                    }
                    itemCount - 1 -> {
                        outRect.left = spacing / 2
                        outRect.right = edgeMargin
                    }
                    else -> {
                        outRect.left = spacing / 2
                        outRect.right = spacing / 2
                    }
                }
            }
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val itemCount = parent.adapter?.itemCount ?: 0
            if (itemCount > 0) {
                // While sliding, the indicator is drawn at indicatorX, bottomOffset above the
                // strip's bottom edge.
                if (animator.isRunning) {
                    val bottom = parent.height - bottomOffset
                    val rectF = RectF(indicatorX, bottom - indicatorHeight, indicatorWidth + indicatorX, bottom)
                    c.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
                } else {
                    val childCount = parent.childCount
                    // Only attached children are scanned, so no indicator is drawn when the target
                    // tab is off screen.
                    for (i in 0 until childCount) {
                        val view = this@SimpleTabLayout.getChildAt(i)
                        val position = parent.getChildAdapterPosition(view)
                        // until the pending animation starts, the indicator stays under the previous tab
                        if (position == (if (scrollPending) mAdapter.previousPosition else mAdapter.selectedPosition)) {
                            // The indicator is centred under the tab using integer halving, so
                            // left 100 and right 201 give 100 + 50 - 10 = 140 when indicatorWidth
                            // is 20.
                            val startX = view.left + (view.right - view.left) / 2 - indicatorWidth / 2
                            val bottom = parent.height - bottomOffset
                            val rectF = RectF(startX, bottom - indicatorHeight, startX + indicatorWidth, bottom)
                            c.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)
                            break
                        }
                    }
                }
            }
        }

        @Synchronized
        internal fun startIndicatorAnimation() {
            // When the selection equals previousPosition there is nothing to slide.
            if (mAdapter.selectedPosition == mAdapter.previousPosition) return
            animator.cancel()
            var fromX: Float
            var toX: Float? = null
            // findViewByPosition returns null when the previous tab is not laid out.
            val lastView = layoutManager.findViewByPosition(mAdapter.previousPosition)
            // an off-screen previous tab makes the indicator slide in from the matching edge
            fromX = lastView?.let { it.left + (it.right - it.left) / 2 - indicatorWidth / 2 }
                ?: if (mAdapter.selectedPosition > mAdapter.previousPosition) -indicatorWidth else this@SimpleTabLayout.width.toFloat()
            val currentView = layoutManager.findViewByPosition(mAdapter.selectedPosition)
            if (currentView != null) {
                toX = currentView.left + (currentView.right - currentView.left) / 2 - indicatorWidth / 2
            }
            // If the selected tab has no view, toX stays null and the animator keeps the values
            // set by an earlier call.
            if (toX != null) animator.setFloatValues(fromX, toX)
            animator.start()
        }
    }
}
