/*
 * Shows one horizontal row of recommended cards under a title, with an optional more link. The
 * init block inflates the layout and builds the adapter with a click handler. That handler
 * forwards the position to the listener given through setItemClick, then opens a detail screen
 * chosen by material_type. The init block also sets the title and link fonts. bind later shows or
 * hides the whole view and hands the list and highlight value to the adapter. Child views are
 * fetched through fc, which keeps them in viewCache.
 */
package com.torbetix.app.theme.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.theme.model.ThemeDetailResponse
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import app.common.adapter.BaseRecyclerAdapter
import app.theme.adapter.RecommendMustPlayAdapter

class ThemeMustPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first use by fc; maps each view id to the child found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Set by setItemClick; if it stays null, clicks still open detail screens.
     */
    private var itemClick: ((Int) -> Unit)? = null

    private var adapter: RecommendMustPlayAdapter? = null

    init {

        setPadding(0, 0, 0, 0)
        LayoutInflater.from(context).inflate(R.layout.view_theme_recommend, this, true)
        // Children may draw outside this layout's bounds.
        clipChildren = false

        fc(R.id.view_theme_recommend_list).let {
            adapter = RecommendMustPlayAdapter(it as RecyclerView).apply {
                setItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<ThemeDetailResponse.ThemeDetailRecommendItem> {
                    override fun onItemClick(view: View, item: ThemeDetailResponse.ThemeDetailRecommendItem?, position: Int, type: Int) {
                        // The listener runs before any detail screen is started.
                        itemClick?.invoke(position)
                        Log.e("ThemeMustPlayAdapter", item?.material_type ?: "")
                        // Only perform, activity and scenic open a screen, and perform passes the
                        // show type. Any other value does nothing beyond the listener call.
                        when (item!!.material_type) {
                            "perform" -> {
                                ShowDetailActivity.start(context, item.material_id ?: "", "show")
                            }
                            "activity" -> {
                                ShowDetailActivity.start(context, item.material_id ?: "", "activity")
                            }
                            "scenic" -> {
                                GridsDetailActivity.start(context, item.material_id ?: "")
                            }
                        }
                    }
                })
            }
        }
        fc(R.id.view_theme_recommend_list).run {
            this as RecyclerView?
            this?.adapter = this@ThemeMustPlayView.adapter
            this?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this?.addItemDecoration(ItemOffsetDecoration())
        }
        // Hidden here; bind shows it again only when list_switch is true.
        fc(R.id.view_theme_recommend_more).run {
            this as TextView?
            this?.visibility = View.GONE
        }
        fc(R.id.view_theme_recommend_title).run {
            this as TextView?
            this?.text = context.getString(R.string.theme_must_play_list_title)
            this?.typeface = if (LanguageHelper.useSystemTypeface()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.c(context)
            }
        }
        fc(R.id.view_theme_recommend_more).run {
            this as TextView?
            this?.typeface = if (LanguageHelper.useSystemTypeface()) {
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(context)
            }
        }

    }

    fun setItemClick(itemClick: (Int) -> Unit) {
        this.itemClick = itemClick
    }

    /**
     * highLighted goes both to the title's shadow formatting and to the adapter. A null block, or
     * a null or empty list, hides the whole view and leaves the adapter's previous items
     * untouched.
     */
    fun bind(data: ThemeDetailResponse.ThemeDetailRecommend?, highLighted: Int) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        if (data.list.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        fc(R.id.view_theme_recommend_title).run {
            this as TextView
            TextFormatter.setTextShadow(this, highLighted, "#f08400")
        }
        fc(R.id.view_theme_recommend_more).run {
            this as TextView?
            this?.visibility = if (data.list_switch == true) View.VISIBLE else View.GONE
        }
        adapter?.setItemsAndHighlight(data.list, highLighted)
    }

    /**
     * Example with three cards: card 0 gets left = leftOffset and right = rightOffset, card 1 gets
     * right = rightOffset, and card 2 gets right = leftOffset. A single card gets leftOffset on
     * both sides.
     */
    inner class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            val leftOffset = DensityUtils.a(20)
            val rightOffset = DensityUtils.a(10)
            if (position == 0) {
                outRect.left = leftOffset
            }
            // With no adapter the count is null, so the test fails and every card gets
            // rightOffset.
            if (position == parent.adapter?.itemCount?.minus(1)) {
                outRect.right = leftOffset
            } else {
                outRect.right = rightOffset
            }
        }
    }

    // Looks up a child view by id, caching the result.
    fun fc(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        // A null lookup is stored too, but get returns null for it, so an id with no matching
        // child is searched again on every call.
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
