/*
 * Click action for a recommended hotel: it first reports the click with the item and its position
 * through the adapter, then opens the hotel detail screen for the item's material_id and title,
 * passing an empty string for either when it is null.
 */
package app.home.recommend

import app.common.adapter.BaseViewHolder2
import com.torbetix.app.home.model.HomeRecommendResponse
import com.torbetix.app.hotel.HotelDetailActivity

class RecommendOpenHotelAction(
    private val data: HomeRecommendResponse.HomeRecommendData,
    private val adapter: HomeRecommendAdapter,
    holder: BaseViewHolder2,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        this.adapter.trackCdpClickOf(this.data, this.position)
        val context = this.adapter.recyclerView.context
        val materialId = this.data.material_id ?: ""
        HotelDetailActivity.start(context, materialId, this.data.title ?: "")
    }
}
