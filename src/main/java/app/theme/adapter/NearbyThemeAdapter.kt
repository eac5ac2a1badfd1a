/*
 * Fills cards for nearby recommended shops and restaurants. Card height, title lines and typefaces
 * depend on whether the language is Chinese. Each card shows a favourite heart, a subtitle built
 * from cuisine and label strings, price and distance, and a tap opens either a store or a food
 * detail screen. When the user is logged in, tapping the heart logs an analytics event and calls
 * observeFavourite, which flips the item's favourited flag and icon only after a success response.
 * Items are changed in place, so the new state survives rebinding.
 */
package app.theme.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.extensions.LoginGuardKt
import app.network.ApiClient
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.R
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.store.StoreDetailActivity
import com.torbetix.app.theme.model.ThemeRecommendResponse
import com.torbetix.app.widget.AsyncImageView

/**
 * 描述：最近推荐列表
 */
class NearbyThemeAdapter(private val lifecycleOwner: LifecycleOwner,recyclerView: RecyclerView):
    BaseRecyclerAdapter<ThemeRecommendResponse.ThemeDetailRecommendItem>(recyclerView) {


    override fun onBindItem(
        holder: BaseViewHolder2?,
        item: ThemeRecommendResponse.ThemeDetailRecommendItem?,
        position: Int,
        count: Int
    ) {
        // A null holder or item leaves the row unbound.
        if (item == null || holder == null) return

        holder.itemView.findViewById<ConstraintLayout>(R.id.card_blank)?.let {
            // params is the same object as layoutParams, so setting it back on the next lines
            // makes the view lay out again with the new height.
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // The height is derived from 70 for Chinese and from 90 for other languages.
            it.layoutParams.height = DensityUtils.a(if (LanguageHelper.isChinese()) 70 else 90)
            it.layoutParams = params
        }

        holder.itemView.findViewById<AsyncImageView>(R.id.theme_recommend_nearby_list_img)?.let {
            it.loadUrl(item.cover_image)
        }

        holder.itemView.findViewById<TextView>(R.id.theme_recommend_nearby_list_title)?.let {
            it.text = TextFormatter.replaceSymbolTokens(item.title)

            // Chinese titles are limited to one line and all others to two.
            if (LanguageHelper.isChinese()) {
                it.typeface = TypefaceHelper.INSTANCE.c(it.context)
                it.maxLines = 1
            } else {
                it.typeface = TypefaceHelper.INSTANCE.a(it.context)
                it.maxLines = 2
            }
        }

        holder.itemView.findViewById<TextView>(R.id.theme_recommend_nearby_list_label)?.let {
            // The tag appears only when is_can_book is exactly true; false or null hides it.
            if (item.is_can_book == true) {
                it.isVisible = true
                it.text = it.context.getString(R.string.search_tag_restaurant)
            } else {
                it.isVisible = false
            }
            it.typeface = if (LanguageHelper.isChinese()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.b(it.context)

        }
        holder.itemView.findViewById<AsyncImageView>(R.id.theme_recommend_nearby_list_collect)?.let {itemView ->

            if (item.favourited == true){
                itemView.setImageResource(R.drawable.like_select)
            }else{
                itemView.setImageResource(R.drawable.like_nor)
            }

            // Logged-out users are sent to login and no request is made.
            itemView.onClick2 {
                if (LoginGuardKt.isLoggedIn()){
                    observeFavourite(item,itemView)
                    // The request is asynchronous, so favourited still holds its old value here:
                    // true logs the uncollect event and false or null logs collect.
                    if (item.favourited == true){
                        Analytics.INSTANCE.onEvent("click_nearby_list_uncollect", "", mapOf("title" to item.title, "material_id" to item.material_id), false, false)
                    }else{
                        Analytics.INSTANCE.onEvent("click_nearby_list_collect", "", mapOf("title" to item.title, "material_id" to item.material_id), false, false)
                    }
                }else{
                    LoginActivity.start(itemView.context)
                }
            }
        }

        holder.itemView.findViewById<TextView>(R.id.theme_recommend_nearby_list_subtitle)?.let {itemView ->
            var label = ""
            // Cuisines come first and only for restaurants, then labels, each followed by a space.
            // For example, cuisine ["Thai"] and label ["Spicy"] give "Thai Spicy ".
            if(item.material_type=="restaurant") {
                item.cuisine?.forEach {
                    label = "$label${TextFormatter.replaceSymbolTokens(it)} "
                }
            }
            item.label?.forEach {
                label = "$label${TextFormatter.replaceSymbolTokens(it)} "
            }
            itemView.text = label
            itemView.typeface = if (LanguageHelper.isChinese()) Typeface.DEFAULT else TypefaceHelper.INSTANCE.e(itemView.context)
        }

        holder.itemView.findViewById<TextView>(R.id.theme_recommend_nearby_list_price)?.let {itemView ->
            itemView.visibility = when{
                item.price.isNullOrEmpty()->View.GONE
                item.material_type == "shop"->View.INVISIBLE
                else->View.VISIBLE
            }
            // The text is set even when the view is hidden.
            itemView.text = TextFormatter.formatCateringPrice(
                recyclerView.context,
                item.price
            )
        }
        holder.itemView.findViewById<TextView>(R.id.theme_recommend_nearby_list_distance)?.let {
            it.text = TextFormatter.formatDistance(recyclerView.context, item.distance)
            // The distance text is always set, but it is shown only when this flag is true.
            val showPositionEnabled = CodeUtil.getIsShowPosition()
            it.isVisible = showPositionEnabled
        }
        holder.itemView.onClick2 {
            Analytics.INSTANCE.onEvent("click_nearby_list_card", "", mapOf("title" to item.title, "material_id" to item.material_id), false, false)
            // Only "shop" opens store detail; any other type, null included, opens food detail. A
            // missing material_id is passed as "".
            val isShop = item.material_type == "shop"
            if (isShop) {
                recyclerView.context.let {
                    StoreDetailActivity.start(it, item.material_id ?: "")
                }
            } else {
                recyclerView.context.let {
                    FoodDetailActivity.start(it, item.material_id ?: "")
                }
            }
        }

    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_theme_recommend_nearby_list
    }

    /**
     * Asks the store or catering endpoint for the opposite of the current favourited value, with
     * null counted as false. The observer is tied to lifecycleOwner, and every tap registers a new
     * one.
     */
    private fun observeFavourite(item: ThemeRecommendResponse.ThemeDetailRecommendItem, collectItem: AsyncImageView) {
        (if (item.material_type == "shop")
            ApiClient.getApi().setStoreFavorite(item.material_id ?: "", !(item.favourited ?: false))
        else
            ApiClient.getApi().setCateringFavorite(item.material_id ?: "", !(item.favourited ?: false))
                ).observe(lifecycleOwner){ response ->
            if (response is ApiSuccessResponse){
                // The flip uses favourited as it is when the response arrives, and the toast and
                // icon match the new state.
                if (item.favourited == true) {
                    ToastUtils.show(R.string.favorite_cancel_success)
                    item.favourited = false
                    collectItem.setImageResource(R.drawable.like_nor)
                } else {
                    ToastUtils.show(R.string.favorite_success)
                    item.favourited = true
                    collectItem.setImageResource(R.drawable.like_select)
                }
            }else if(response is ApiErrorResponse){
                ToastUtils.show(response.errorMessage)
            }else if(response is ApiNotNetworkResponse){
                ToastUtils.show(R.string.loading_view_network_error)
            }
        }
    }
}
