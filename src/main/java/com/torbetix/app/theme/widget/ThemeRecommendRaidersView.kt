/*
 * Shows a horizontal strip of recommended guide entries for a theme detail page, using the same
 * layout as the nearby strip. The constructor sets up the adapter, horizontal layout, edge
 * spacing, fonts and click handlers. bind stores sourceId and extraId, hides the view when there
 * is nothing to show, and otherwise passes the list to the adapter. Tapping an item reports its
 * position and then opens a guide recommendation screen, and tapping "more" opens the full list
 * using the stored ids.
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
import com.torbetix.app.raidercommend.RaiderRecommendActivity
import com.torbetix.app.theme.ThemeRecommendRaidersListActivity
import com.torbetix.app.theme.model.ThemeDetailResponse
import app.theme.adapter.RecommendRaidersAdapter
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper

/**
 * 主题详情推荐：攻略库
 */
class ThemeRecommendRaidersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var adapter: RecommendRaidersAdapter? = null
    private var clickPositionListener: ((Int) -> Unit)? = null
    /**
     * Reset to an empty string on every bind and read when "more" is tapped.
     */
    private var sourceId: String = ""
    /**
     * Unlike sourceId, this may stay null after bind, because it is passed on unchanged.
     */
    private var extraId: String? = ""

    init {
        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_theme_recommend, this, true)
        val listView = findViewById<RecyclerView>(R.id.view_theme_recommend_list)
        adapter = RecommendRaidersAdapter(listView).apply {
            setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<ThemeDetailResponse.ThemeDetailRecommendItem> {
                override fun onItemClick(v: View?, t: ThemeDetailResponse.ThemeDetailRecommendItem?, pos: Int, viewType: Int) {
                    // The callback runs even when the tapped item is null, but navigation happens
                    // only for a non-null item.
                    clickPositionListener?.invoke(pos)
                    t?.let {
                        // Every item opens the same screen, and a null material_id becomes an
                        // empty string.
                        RaiderRecommendActivity.start(context, it.material_id ?: "")
                    }
                }
            })
        }
        listView?.apply {
            this.adapter = this@ThemeRecommendRaidersView.adapter
            // Items scroll left to right, starting at the left edge.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(RaidersItemDecoration())
        }
        findViewById<TextView>(R.id.view_theme_recommend_more)?.setOnClickListener(
            Singles.RaidersTodoClickListener.instance)
        findViewById<TextView>(R.id.view_theme_recommend_more)?.setOnClickListener(object : OnClickListener {
            override fun onClick(p0: View) {
                // Both ids are read when the tap happens, so they reflect the most recent bind.
                ThemeRecommendRaidersListActivity.start(context, sourceId, extraId)
            }
        })
        findViewById<TextView>(R.id.view_theme_recommend_title)?.run {
            setText(context.getString(R.string.theme_recommend_raiders_list_title))
            // In Chinese the title uses the platform bold face; other languages use
            // TypefaceHelper's b.
            typeface = if (LanguageHelper.isChinese()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.b(context)
            }
        }
        // The "more" link uses the regular platform face in Chinese and TypefaceHelper's a
        // otherwise.
        findViewById<TextView>(R.id.view_theme_recommend_more)?.setTypeface(
            if (LanguageHelper.isChinese()) {
                Typeface.DEFAULT
            } else TypefaceHelper.INSTANCE.a(context))
    }

    /**
     * A second call replaces the first callback.
     */
    fun setClickPositionListener(clickPosition: (pos: Int) -> Unit) {
        this.clickPositionListener = clickPosition
    }

    fun bind(
        data: ThemeDetailResponse.ThemeDetailRecommend?,
        sourceId: String?,
        colorRes: Int,
        extraId: String?
    ) {
        // Both ids are stored before the null checks, so even a hidden view keeps them.
        this.sourceId = sourceId ?: ""
        this.extraId = extraId
        if (data == null) {
            visibility = GONE
            return
        }
        // Covers both a null list and an empty one; in either case the adapter keeps its old
        // items.
        if (data.list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        // Restores visibility in case an earlier bind hid this view.
        visibility = VISIBLE
        TextFormatter.setTextShadow(
            findViewById(R.id.view_theme_recommend_title),
            colorRes,
            "#f08400")
        TextFormatter.setTextShadow(
            findViewById(R.id.view_theme_recommend_more),
            colorRes,
            "#f08400")
        // The "more" link appears only when list_switch is true, so null counts as off.
        findViewById<TextView>(R.id.view_theme_recommend_more)?.visibility =
            if (data.list_switch == true) VISIBLE else GONE
        adapter?.setData(data.list)
        data.list?.let {
            adapter?.setData(it)
            // Forces every row to rebind after the new data is set.
            adapter?.notifyDataSetChanged()
        }
    }

    private class Singles {

        class RaidersTodoClickListener : OnClickListener {
            companion object {
                /**
                 * A single shared instance, created once and reused by every view of this class.
                 */
                val instance = RaidersTodoClickListener()
            }

            override fun onClick(v: View?) {
                ToastUtils.show(R.string.todo)
            }
        }
    }

    /**
     * Adds DensityUtils.a(20) outside the first and last items and DensityUtils.a(10) between the
     * others.
     */
    private inner class RaidersItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val lp = view.layoutParams
            val position = (lp as RecyclerView.LayoutParams).viewLayoutPosition // 获取项目位置
            if(position == 0) {
                outRect.left = DensityUtils.a(20)
            }
            // For a 2-item list, item 0 gets left a(20) and right a(10), and item 1 gets right
            // a(20); with no adapter, every item gets a right gap of a(10).
            if(parent.adapter != null && position == parent.adapter!!.itemCount - 1) {
                outRect.right = DensityUtils.a(20)
            } else {
                outRect.right = DensityUtils.a(10)
            }
        }
    }
}
