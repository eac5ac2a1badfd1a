/*
 * Shows a list of dishes in a RecyclerView that can be collapsed to its first few rows, with a
 * toggle row that swaps its text and rotates an arrow when tapped. setItems stores every item by
 * its list position in indexedItems and gives DishesListAdapter either the full list or only the
 * first collapsedCount items. setExpanded later inserts or removes the hidden items at those
 * stored positions, so it relies on setItems having run first. Both methods read and write the
 * shared expanded flag, and the toggle click flips it and then reports the new state to the
 * listener. A nested decoration draws thin dividers under rows, and a nested animator fades rows
 * in and out.
 */
package com.torbetix.app.orderfood.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.catering.list.DishesListAdapter
import app.catering.orderprice.PriceItemAnimator
import app.extensions.onClick2
import app.util.AppNative
import app.util.DensityUtils

import com.torbetix.app.R
import com.torbetix.app.orderfood.model.IDishesListItem
import com.torbetix.app.widget.AppTextView

/**
 * The constructor takes a non-null AttributeSet, so the view is meant to be inflated from XML,
 * where the DishesListView styleable supplies its settings.
 */
class DishesListView(context: Context, attributes: AttributeSet) :
    FrameLayout(context, attributes) {

    private var dishesRecycler: RecyclerView? =
        null                          // 商品列表
    private lateinit var dishesExpandLinear: LinearLayout                  // 展开数据列表父布局
    private lateinit var dishesExpandTv: AppTextView                       // 展开数据列表文字描述
    private lateinit var dishesExpandImage: ImageView                      // 展开数据列表图标
    private var dishesAdapter: DishesListAdapter? =
        null                      // 商品列表适配器
    private var expanded: Boolean = false                                 // 是否展开商品列表
    private var expandClick: ((Boolean) -> Unit)? =
        null                    // 列表向上收起展开点击事件
    private var itemSpacing: Float = 0f                                   // item左右的间距
    private var collapsedCount = 1                                       // 列表收起时显示的item数量
    private val indexedItems =
        HashMap<Int, Pair<Int, IDishesListItem>>()       // 商品及其索引与类型

    /**
     * Order matters here: itemSpacing must be loaded before initViews builds the decoration, and
     * the lateinit toggle views must exist before bindExpandClick attaches the listener.
     */
    init {
        loadAttributes(context, attributes)
        initViews(context)
        bindExpandClick()
    }

    private fun bindExpandClick() {
        dishesExpandLinear.onClick2 {
            setExpanded(!expanded)
            // setExpanded has already flipped the field, so the callback receives the state from
            // after the click.
            expandClick?.invoke(expanded)
        }
    }

    /**
     * 列表展开、收起动画
     */
    private fun createArrowAnimation(isExpanding: Boolean): RotateAnimation {
        // Expanding turns the arrow from 0 to 180 degrees and collapsing turns it back from 180 to
        // 0, pivoting on the view's centre.
        val startAngle = if (isExpanding) 0f else 180f
        val endAngle = if (isExpanding) 180f else 0f
        val rotateAnimation = RotateAnimation(
            startAngle,
            endAngle,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 300 // 动画持续时间（毫秒）
        // fillAfter keeps the arrow at its end angle once the animation finishes instead of
        // snapping back to 0.
        rotateAnimation.fillAfter = true
        return rotateAnimation
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DishesListView)
        // Attributes are read by their index in the styleable, so index 0 is expanded, 1 is
        // collapsedCount and 2 is itemSpacing.
        expanded = typedArray.getBoolean(0, false)
        collapsedCount = typedArray.getInteger(1, 1)
        // getDimension returns pixels, so the fallback is 20 px, not 20 dp.
        itemSpacing = typedArray.getDimension(2, 20f)
        // The TypedArray must be recycled after reading so the framework can reuse it.
        typedArray.recycle()
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.widget_dishes_list_view, this, true)
        dishesRecycler = findViewById(R.id.dishes_recycler)
        dishesExpandLinear = findViewById(R.id.dishes_expand_linear)
        dishesExpandTv = findViewById(R.id.dishes_expand_tv)
        dishesExpandImage = findViewById(R.id.dishes_expand_image)
        dishesRecycler?.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = ItemAnimator()
            dishesAdapter = DishesListAdapter(this)
            // The layout gets the wrapped adapter, but this class keeps the inner
            // DishesListAdapter so setData, addItem and removeItem can be called on it directly.
            adapter = LoadMoreAdapter2(WrapperAdapter(dishesAdapter!!), false, false)
            val decoration = DividerDecoration(
                DensityUtils.a(1f).toInt(),
                ContextCompat.getColor(context, R.color.color_line_EFEFEF),
                false
            )
            // The same itemSpacing value sets each row's left and right offsets and the divider's
            // inset from both edges.
            decoration.setItemInsets(itemSpacing.toInt(), itemSpacing.toInt())
            decoration.setHorizontalPadding(itemSpacing.toInt(), itemSpacing.toInt())
            // The end skip count is read once, here, and later data changes do not update it.
            decoration.setEdgeSkip(0, dishesAdapter?.getItemCount() ?: 0)
            addItemDecoration(decoration)
        }
    }

    fun setExpandClick(expandClick: (Boolean) -> Unit) {
        this.expandClick = expandClick
    }

    /**
     * 设置是否展开商品
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded

        // Example: five items with collapsedCount 1 means keys 1 to 4 are each added back at their
        // own index, while key 0 is already shown.
        if (expanded) {
            indexedItems.keys.forEach {
                // Keys below collapsedCount are skipped because those items stay in the adapter
                // while collapsed.
                if (it >= collapsedCount) {
                    indexedItems[it]?.let { value ->
                        dishesAdapter?.addItem(it, value.second)
                    }
                }
                // Text and arrow change only when the key equal to the last index is reached, so
                // an empty map leaves the toggle unchanged.
                if (it == indexedItems.keys.size - 1) {
                    dishesExpandTv.text = AppNative.getString(R.string.order_catering_dishes_pick_up)
                    dishesExpandImage.startAnimation(createArrowAnimation(true))
                }
            }
        } else {
            // Iterates over a copy of the key set and passes both the position and the stored item
            // to removeItem.
            indexedItems.keys.toSet().forEach {
                if (it >= collapsedCount) {
                    dishesAdapter?.removeItem(it, indexedItems[it]?.second)
                }
                if (it == indexedItems.keys.size - 1) {
                    dishesExpandTv.text = AppNative.getString(R.string.order_catering_dishes_expend)
                    dishesExpandImage.startAnimation(createArrowAnimation(false))
                }
            }
        }
    }

    /**
     * 设置数据
     */
    fun setItems(items: List<IDishesListItem>?) {
        // A null list only hides the toggle, leaving the adapter data and indexedItems as they
        // were.
        if (items == null) {
            dishesExpandLinear.visibility = View.GONE
            return
        }

        // Items are keyed by their position in the given list, so setExpanded can insert or remove
        // each one at its original index. The map is cleared first.
        indexedItems.clear()
        items.forEachIndexed { index, item ->
            indexedItems[index] = Pair(item.type, item)
        }

        // 统计数量时不计入类型为 2 的数据
        val itemsWithoutRemark = items.filter { it.type != 2 }
        // Example: collapsedCount 1 and item types [1, 2, 1] leave two counted items, which is
        // more than one, so the toggle is shown; with types [1, 2] only one counts, so every item
        // is shown and the toggle stays hidden.
        if (itemsWithoutRemark.toMutableList().size <= collapsedCount) {
            dishesExpandLinear.visibility = View.GONE
            dishesAdapter?.setData(items)
            return
        }
        if (expanded) {
            dishesAdapter?.setData(items)
            dishesExpandImage.startAnimation(createArrowAnimation(true))
            dishesExpandTv.text = AppNative.getString(R.string.order_catering_dishes_pick_up)
        } else {
            // take counts items of type 2 too, so a type-2 item within the first collapsedCount
            // positions uses up one of the visible slots.
            val data = ArrayList<IDishesListItem>()
            // In collapsed mode only the first collapsedCount items are shown.
            data.addAll(items.take(collapsedCount))
            // This branch leaves the toggle text and arrow angle as they already are.
            dishesAdapter?.setData(data)
        }
        // The toggle is only reachable when there are more counted items than collapsedCount.
        dishesExpandLinear.visibility = View.VISIBLE
    }

    /**
     * 给需要的item绘制分割线
     */
    class DividerDecoration(
        private var dividerHeight: Int,
        private var dividerColor: Int,
        private var includeLast: Boolean
    ) : RecyclerView.ItemDecoration() {
        /**
         * The skip counts apply to the RecyclerView's attached child views, not to adapter
         * positions.
         */
        private var skipStart: Int = 0
        private var skipEnd: Int = 0
        private var paddingStart: Int = 0
        private var paddingEnd: Int = 0
        private var insetLeft: Int = 0
        private var insetRight: Int = 0
        private val paint: Paint =
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = dividerColor
                style = Paint.Style.FILL
            }

        fun setHorizontalPadding(paddingStart: Int, paddingEnd: Int) {
            this.paddingStart = paddingStart
            this.paddingEnd = paddingEnd
        }

        fun setEdgeSkip(skipStart: Int, skipEnd: Int) {
            this.skipStart = skipStart
            this.skipEnd = skipEnd
        }

        fun setItemInsets(paddingStart: Int, paddingEnd: Int) {
            insetLeft = paddingStart
            insetRight = paddingEnd
        }


        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every row gets the side insets plus a bottom gap as tall as the divider, which makes
            // room for the line drawn in onDraw.
            outRect.set(insetLeft, 0, insetRight, dividerHeight)

        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            drawDividers(c, parent)
        }

        private fun drawDividers(c: Canvas, parent: RecyclerView) {
            // 计算分隔线的绘制位置和宽度
            val dividerStart = parent.paddingLeft + paddingStart
            // The line runs from the parent's left padding plus paddingStart to its width minus
            // the right padding and paddingEnd.
            val dividerEnd = parent.measuredWidth - parent.paddingRight - paddingEnd
            val itemCount = parent.childCount
            if (itemCount <= 0) return

            // 确定需要绘制分隔线的 ViewHolder 范围
            val start = skipStart
            // Example: four children, skipStart 0, skipEnd 0 and includeLast false give end 3, so
            // dividers are drawn under children 0, 1 and 2 but not under the last.
            val end = itemCount - skipEnd - if (includeLast) 0 else 1
            if (end <= 0) return

            for (i in start until end) {
                drawDivider(c, parent, dividerStart, dividerEnd, i, dividerHeight)
            }
        }

        private fun drawDivider(
            c: Canvas,
            parent: RecyclerView,
            start: Int,
            end: Int,
            i: Int,
            dividerSize: Int
        ) {
            // A missing child at this index is skipped.
            val child = parent.getChildAt(i) ?: return
            // The cast assumes the child's layout params come from a RecyclerView.
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin, inside the gap that
            // getItemOffsets reserves.
            val dividerTop = child.bottom + layoutParams.bottomMargin
            val dividerBottom = dividerTop + dividerSize
            c.drawRect(
                start.toFloat(),
                dividerTop.toFloat(),
                end.toFloat(),
                dividerBottom.toFloat(),
                paint
            )
        }
    }

    /**
     * Fades rows instead of moving them: added rows and new change views start at alpha 0 and
     * animate to 1, while removed rows and old change views animate from 1 to 0.
     */
    class ItemAnimator : PriceItemAnimator() {
        override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder?) {
            ViewCompat.setAlpha(holder!!.itemView, 0f)
        }

        override fun preAnimateChangeOldImpl(holder: RecyclerView.ViewHolder?) {
            ViewCompat.setAlpha(holder!!.itemView, 1f)
        }

        /**
         * Once an animation ends, alpha is reset to 1 so a recycled holder is not left invisible
         * or half-faded.
         */
        override fun onAddAnimationEnd(holder: RecyclerView.ViewHolder?) {
            ViewCompat.setAlpha(holder!!.itemView, 1f)
        }

        override fun onRemoveAnimationEnd(holder: RecyclerView.ViewHolder?) {
            ViewCompat.setAlpha(holder!!.itemView, 1f)
        }

        override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder?) {
            ViewCompat.setAlpha(holder!!.itemView, 1f)
        }

        override fun preAnimateChangeNewImpl(holder: RecyclerView.ViewHolder?) {
            ViewCompat.setAlpha(holder!!.itemView, 0f)
        }

        /**
         * The outgoing view of a change fades out while the incoming one fades in over it, as
         * animateChangeNewImpl shows.
         */
        override fun animateChangeOldImpl(holder: RecyclerView.ViewHolder?, animator: ViewPropertyAnimatorCompat?) {
            animator!!.alpha(0f)
        }

        override fun animateRemoveImpl(holder: RecyclerView.ViewHolder?, animator: ViewPropertyAnimatorCompat?) {
            animator!!.alpha(0f)
        }

        override fun animateAddImpl(holder: RecyclerView.ViewHolder?, animator: ViewPropertyAnimatorCompat?) {
            animator!!.alpha(1f)
        }

        override fun animateChangeNewImpl(holder: RecyclerView.ViewHolder?, animator: ViewPropertyAnimatorCompat?) {
            animator!!.alpha(1f)
        }

    }
}
