package app.theme.adapter

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.raidercommend.RaiderRecommendActivity
import com.torbetix.app.theme.model.ThemeRecommendResponse
import com.torbetix.app.widget.AsyncImageView

/**
 * The guides (strategy articles) recommended for a theme, as a full list
 * (ThemeRecommendRaidersListActivity): picture, title and summary; a tap opens the guide.
 * The sibling of NearbyThemeAdapter for the nearby places.
 */
class RaidersThemeAdapter(private val lifecycleOwner: LifecycleOwner, recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ThemeRecommendResponse.ThemeDetailRecommendItem>(recyclerView) {

    /** Shows the list; null shows none. */
    fun setList(list: List<ThemeRecommendResponse.ThemeDetailRecommendItem>?) {
        setData(list)
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        item: ThemeRecommendResponse.ThemeDetailRecommendItem?,
        position: Int,
        count: Int
    ) {
        if (item == null || holder == null) return
        holder.itemView.findViewById<AsyncImageView>(R.id.theme_recommend_raiders_list_img)?.loadUrl(item.cover_image)
        holder.itemView.findViewById<TextView>(R.id.theme_recommend_raiders_list_title)?.text =
            TextFormatter.replaceSymbolTokens(item.title)
        holder.itemView.findViewById<TextView>(R.id.theme_recommend_raiders_list_subtitle)?.text =
            TextFormatter.replaceSymbolTokens(item.subtitle)
        holder.itemView.onClick2 {
            RaiderRecommendActivity.start(holder.itemView.context, item.material_id ?: "")
        }
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_theme_recommend_raiders_list
}
