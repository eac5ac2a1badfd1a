/*
 * Shows a horizontal strip of recommended nearby items for a theme detail page, built from a
 * shared layout with a title, a "more" link and a RecyclerView. The constructor sets up the
 * adapter, layout manager, spacing and click handlers once, and bind is then called to show or
 * hide the strip and refill it. Tapping an item first reports its position to the callback from
 * setClickPositionListener, then opens a store or food detail screen. The "more" link reads the
 * sourceId stored by the latest bind, so bind should run before it is tapped.
 */
package com.torbetix.app.theme.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.store.StoreDetailActivity
import com.torbetix.app.theme.ThemeRecommendNearbyListActivity
import com.torbetix.app.theme.model.ThemeDetailResponse
import app.theme.adapter.RecommendNearbyAdapter
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper

/**
 * 主题详情推荐：身边的店/菜
 */
class ThemeRecommendNearbyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Built in init; bind reaches it through safe calls.
     */
    private var adapter: RecommendNearbyAdapter? = null
    /**
     * Stays null until setClickPositionListener is called; item taps still navigate without it.
     */
    private var clickPositionListener: ((Int) -> Unit)? = null
    /**
     * Overwritten on every bind and read only when "more" is tapped, so the tap always uses the
     * latest bound id.
     */
    private var sourceId: String = ""

    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_theme_recommend, this, true)
        // Child views can draw outside this view's bounds instead of being cut off at its edges.
        clipChildren = false
        val listView = findViewById<RecyclerView>(R.id.view_theme_recommend_list)
        adapter = RecommendNearbyAdapter(listView).apply {
            setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<ThemeDetailResponse.ThemeDetailRecommendItem> {
                override fun onItemClick(
                    v: View,
                    t: ThemeDetailResponse.ThemeDetailRecommendItem,
                    pos: Int,
                    viewType: Int
                ) {
                    // The position is reported before navigation, so the host sees every tap
                    // whatever the item type.
                    clickPositionListener?.invoke(pos)
                    // Only a material_type equal to "shop" opens the store page; any other value,
                    // including null, opens the food page.
                    t.let { item ->
                        if (item.material_type == "shop") {
                            // A null material_id is passed on as an empty string rather than
                            // skipping navigation.
                            StoreDetailActivity.start(context, item.material_id ?: "")
                        } else {
                            FoodDetailActivity.start(context, item.material_id ?: "")
                        }
                    }
                }
            })
        }
        listView?.apply {
            this.adapter = this@ThemeRecommendNearbyView.adapter
            // Horizontal and not reversed, so the first item sits at the left edge.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(NearbyItemDecoration())
        }
        findViewById<TextView>(R.id.view_theme_recommend_more)?.setOnClickListener(
            Singles.NearbyTodoClickListener.instance)
        findViewById<TextView>(R.id.view_theme_recommend_more)?.setOnClickListener(object : OnClickListener {
            override fun onClick(p0: View) {
                ThemeRecommendNearbyListActivity.start(context, sourceId)
            }
        })
        // The title text is fixed here; only its typeface depends on the language.
        findViewById<TextView>(R.id.view_theme_recommend_title)?.run {
            setText(context.getString(R.string.theme_recommend_nearby_list_title))
            // Chinese uses the platform bold face, and other languages take the typeface from
            // TypefaceHelper's b.
            typeface = if (LanguageHelper.isChinese()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.b(context)
            }
        }
        findViewById<TextView>(R.id.view_theme_recommend_more)?.setTypeface(
            if (LanguageHelper.isChinese()) {
                Typeface.DEFAULT
            } else TypefaceHelper.INSTANCE.a(context))
    }

    /**
     * Replaces any earlier callback, because only one is kept.
     */
    fun setClickPositionListener(clickPosition: (pos: Int) -> Unit) {
        this.clickPositionListener = clickPosition
    }

    fun bind(
        data: ThemeDetailResponse.ThemeDetailRecommend?,
        sourceId: String?,
        colorRes: Int
    ) {
        // Stored before the null checks, so a hidden strip still holds the newest id for later
        // use.
        this.sourceId = sourceId ?: ""
        if (data == null) {
            visibility = GONE
            return
        }
        // A null or empty list hides the whole strip, title and "more" link included, and returns
        // before the adapter is touched.
        if (data.list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        // Needed because an earlier bind may have set GONE on this same view.
        visibility = VISIBLE
        // The title and "more" link both get a shadow built from colorRes and a fixed colour
        // string.
        TextFormatter.setTextShadow(
            findViewById(R.id.view_theme_recommend_title),
            colorRes,
            "#f08400")
        TextFormatter.setTextShadow(
            findViewById(R.id.view_theme_recommend_more),
            colorRes,
            "#f08400")
        // Shown only when list_switch is exactly true; null or false hides the link.
        findViewById<TextView>(R.id.view_theme_recommend_more)?.visibility =
            if (data.list_switch == true) VISIBLE else GONE
        adapter?.setItemsAndHighlight(data.list, colorRes)
        data.list?.let {
            adapter?.setItemsAndHighlight(it, colorRes)
            // A full refresh, so every visible card is rebound to the new list.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Holds a listener that keeps one shared instance in its companion object.
     */
    private class Singles {

        class NearbyTodoClickListener : OnClickListener {
            companion object {
                val instance = NearbyTodoClickListener()
            }

            override fun onClick(v: View?) {
                ToastUtils.show(R.string.todo)
            }
        }
    }

    /**
     * Gives the first item a left inset of DensityUtils.a(20), the last item a right inset of
     * DensityUtils.a(20), and every other item a right gap of DensityUtils.a(10).
     */
    private inner class NearbyItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val lp = view.layoutParams
            // The cast assumes the item uses RecyclerView.LayoutParams, which is true for views
            // laid out by this RecyclerView.
            val position = (lp as RecyclerView.LayoutParams).viewLayoutPosition // 获取项目位置
            if(position == 0) {
                outRect.left = DensityUtils.a(20)
            }
            // With 3 items, item 0 gets left a(20) and right a(10), item 1 right a(10), and item 2
            // right a(20); with a single item, position 0 is also the last, so it gets a(20) on
            // both sides.
            if(parent.adapter != null && position == parent.adapter!!.itemCount - 1) {
                outRect.right = DensityUtils.a(20)
            } else {
                outRect.right = DensityUtils.a(10)
            }
        }
    }
}
