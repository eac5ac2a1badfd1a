/*
 * Handles a tap on a room row by logging an analytics event and then opening a room detail dialog
 * for that room. The event's order id comes from the constructor's orderData, while its status
 * name comes from the view's current orderData. The event is skipped when the view's orderData is
 * null.
 */
package com.torbetix.app.order.detail.widget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torbetix.app.hotel.widget.dialog.RoomDetailDialog
import com.torbetix.app.order.detail.model.OrderDetailResponse.OrderDetailData
import com.torbetix.app.order.detail.model.OrderDetailResponse.ProductInfo
import app.common.adapter.BaseRecyclerAdapter
import app.analytics.Analytics

class RoomClickListener<T>(
    private val orderData: OrderDetailData,
    private val hotelView: HotelOrderDetailView,
    isShuttle: Boolean,
    orderData1: OrderDetailData
) : BaseRecyclerAdapter.ItemClickListener<ProductInfo?> {

    override fun onItemClick(clickedView: View, info: ProductInfo?, position: Int, viewType: Int) {
        hotelView.orderData?.apply {
            Analytics.INSTANCE.onEvent(
                "click_hotel_order_details_room_type", "", mapOf(
                    "order_id" to orderData.order_id,
                    "order_status" to this.status_name,
                    "room_type_title" to info?.name,
                    "room_type_id" to info?.room_id
                ), false, false)
        }
        // Nothing is shown when the view's context is not itself an AppCompatActivity, such as a
        // wrapper around one. A missing room_id opens the dialog with an empty string.
        val activity = (hotelView.context as? AppCompatActivity) ?: return
        val dialog = RoomDetailDialog.newInstance(info?.room_id ?: "")
        dialog.show(activity.supportFragmentManager, "RoomDetailDialog")
    }
}
