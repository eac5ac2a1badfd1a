/*
 * Shows a titled, horizontally scrolling row of badges with a small scroll indicator beneath it.
 * The constructor inflates the layout, sets up the RecyclerView and its spacing, and links scroll
 * progress to the indicator. Callers pass badges to setData, which fills the adapter, shows or
 * hides the whole view and then sizes the indicator from the badge count.
 */
package com.torbetix.app.badge.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbetix.app.R
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.ui.widget.UniformSpacingDecoration
import com.torbetix.app.badge.model.BadgeHomeResponse.BadgeDetailResp
import app.badge.ui.BadgeHomeAdapter
import app.share.util.ShareUtils
import app.extensions.addHorizontalScrollChangeListener
import app.util.DensityUtils
import kotlinx.android.synthetic.main.view_badge_home_horizontal.view.*

class BadgeHomeHorizontalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    // Holds a copy of the last non-empty list given to setData. The adapter is handed this list,
    // not the caller's.
    private val badges = mutableListOf<BadgeDetailResp>()
    private var adapter: BadgeHomeAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_badge_home_horizontal, this, true)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        view_badge_home_horizontal_show.layoutManager = layoutManager
        adapter = BadgeHomeAdapter(view_badge_home_horizontal_show)
        adapter?.setMatchHeight(true)
        // The RecyclerView gets the wrapped adapter. The `adapter` field keeps the inner
        // BadgeHomeAdapter, and setData updates that inner adapter directly.
        view_badge_home_horizontal_show.adapter =
            LoadMoreAdapter2(WrapperAdapter(adapter!!), false, true)


        // Each horizontal scroll change is copied to the indicator's progress, so the indicator
        // follows the list position.
        view_badge_home_horizontal_show.addHorizontalScrollChangeListener { scrollProgress ->
            view_badge_home_horizontal_scroll.progress = scrollProgress
        }

        // 设置水平间距
        val spacing: Int = ShareUtils.dp2px(context, 1f)
        val spacingDecoration = UniformSpacingDecoration(spacing)
        view_badge_home_horizontal_show.addItemDecoration(spacingDecoration)
    }

    /**
     * 根据勋章数量设置滚动条
     */
    private fun updateScrollbar(list: MutableList<BadgeDetailResp>?) {
        // A null list throws here. With three or fewer badges the indicator stays hidden.
        if (list?.size!! > 3) {
            //显示水平滚动条并设置其尺寸
            view_badge_home_horizontal_scroll.visibility = View.VISIBLE
            val layoutParams =
                view_badge_home_horizontal_scroll.layoutParams as ViewGroup.LayoutParams;
            layoutParams.width = DensityUtils.dpToPx(18); // 设置滚动条宽度
            layoutParams.height = DensityUtils.dpToPx(4); // 设置滚动条高度
            view_badge_home_horizontal_scroll.layoutParams = layoutParams;
            val isThreeOrFour = if (list.size > 6) 4 else 2
            // Integer division truncates. For example, if dpToPx(18) is 54 and there are 5 badges,
            // the width is 54*2/5 = 21. With 8 badges it is 54*4/8 = 27.
            val scrollbarWidth = DensityUtils.dpToPx(18) * isThreeOrFour / list.size

            view_badge_home_horizontal_scroll.setScrollbarWidth(scrollbarWidth.toFloat())

        } else {
            view_badge_home_horizontal_scroll.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: MutableList<BadgeDetailResp>?) {
        if (list!!.isNotEmpty()) {
            badges.clear()
            badges.addAll(list)
            adapter?.replaceList(badges)
            adapter?.notifyDataSetChanged()
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
        updateScrollbar(badges)
    }

    fun setTitle(title: String?) {
        view_badge_home_horizontal_title.text = title
    }
}
