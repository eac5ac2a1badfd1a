package com.torbetix.app.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.recommend.RecommendAdapter
import com.torbetix.app.R
import com.torbetix.app.home.model.HomeResponse

/**
 * One recommendation block of the home tab (rides, shows, hotels …): its title over a
 * horizontal list of its items (RecommendAdapter).
 */
class HomeHorizontalRecommendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val adapter: RecommendAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_horizontal_recommend, this, true)
        val list = findViewById<RecyclerView>(R.id.view_home_horizontal_recommend_list)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.isNestedScrollingEnabled = false
        adapter = RecommendAdapter(list)
        list.adapter = adapter
    }

    /** A block without items, or one the server marks not to list, is hidden. */
    fun setData(data: HomeResponse.RecommendList?) {
        val items = data?.list
        if (data == null || !data.is_show_list || items.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        findViewById<TextView>(R.id.view_home_horizontal_recommend_title).text = data.title
        adapter.replaceItems(items)
    }
}
