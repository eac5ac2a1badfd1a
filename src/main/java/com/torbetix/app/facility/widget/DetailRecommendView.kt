package com.torbetix.app.facility.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.network.model.HotProducts
import f.l.a.recommend.HotProductAdapter

/**
 * Recommend section of a detail page (restaurant dishes, shop goods): a title over the list of
 * hot products; the type goes to HotProductAdapter, which shows prices for "restaurant" only.
 */
class DetailRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    private val listView = RecyclerView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(listView)
        listView.layoutManager = LinearLayoutManager(context)
    }

    fun showRecommend(title: String?, products: List<HotProducts>?, type: String?) {
        titleView.text = title ?: ""
        val adapter = HotProductAdapter(listView, type)
        adapter.setData(products ?: emptyList())
        listView.adapter = adapter
    }
}
