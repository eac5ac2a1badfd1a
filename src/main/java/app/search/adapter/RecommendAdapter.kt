/*
 * Shows the horizontal row of recommendations for a search keyword. updateItems stores the keyword
 * and replaces the list, and each bound row later reads that keyword when it is tapped. A tap
 * reports the keyword and material id, then opens the ride or show screen that matches the
 * material type.
 */
package app.search.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.search.model.CommonSearchResponse
import com.torbetix.app.widget.AsyncImageView

/**
 * The horizontal "recommended" row above the search results (SearchHorizontalRecommendView):
 * picture, title and first label of each recommendation; a tap opens the ride or show.
 */
class RecommendAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<CommonSearchResponse.Recommend>(recyclerView) {

    /**
     * Read at tap time, so a tap reports the keyword of the latest updateItems call.
     */
    private var keyword: String? = null

    /** The recommendations for a keyword (kept for the click report). */
    fun updateItems(keyword: String?, list: List<CommonSearchResponse.Recommend>?) {
        this.keyword = keyword
        // A null list clears the row instead of keeping the old items.
        replaceItems(list ?: emptyList())
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_search_horizontal_recommend

    override fun onBindItem(holder: BaseViewHolder2?, item: CommonSearchResponse.Recommend?, position: Int, viewType: Int) {
        if (holder == null || item == null) return
        holder.itemView.findViewById<AsyncImageView>(R.id.item_search_recommend_img)?.loadUrl(item.image)
        holder.itemView.findViewById<TextView>(R.id.item_search_recommend_title)?.text =
            TextFormatter.replaceSymbolTokens(item.title)
        // Labels ["Thrill", "Family"] show "Thrill"; a null or empty list shows "".
        holder.itemView.findViewById<TextView>(R.id.item_search_recommend_label)?.text = item.label?.firstOrNull() ?: ""
        holder.itemView.onClick2 {
            // Without a material id the tap does nothing and reports nothing.
            val id = item.material_id ?: return@onClick2
            // The event is sent before the type is checked, so it is also sent for types that open
            // no screen.
            Analytics.INSTANCE.onEvent("click_search_recommend", mapOf("keyword" to (keyword ?: ""), "material_id" to id))
            // Any material type other than these three opens nothing.
            when (item.material_type) {
                "scenic" -> GridsDetailActivity.start(holder.itemView.context, id)
                "perform" -> ShowDetailActivity.start(holder.itemView.context, id, "show")
                "activity" -> ShowDetailActivity.start(holder.itemView.context, id, "activity")
            }
        }
    }
}
