/*
 * Shows or hides the reservation entry on an order detail screen, based on the order's
 * reservation_show flag. The layout is inflated once at construction, so setData can later look up
 * child views by id. When the flag is 1, setData reveals the section and points its one button
 * either at fetching order data for a reservation or at the reservation record screen. Any other
 * value, including a null order, hides the section and its divider line.
 */
package com.torbetix.app.order.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.torbetix.app.R
import app.extensions.onClick
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.order.detail.model.OrderReservationModel
import com.torbetix.app.reservation.ReservationRecordActivity
import app.reservation.util.ReservationUtils
import com.torbetix.app.system.TORBETIXApplication
import app.util.AppNative
import com.torbetix.app.widget.AppTextView

import androidx.core.view.isVisible

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created from code or inflated from XML.
 */
class OrderReservationView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {
    init {
        // Attaching to this (true) makes the inflated children part of this view, which is what
        // lets the findViewById calls in setData find them.
        LayoutInflater.from(context).inflate(R.layout.view_reservation_layout, this, true)
    }

    fun setData(data: OrderDetailResponse.OrderDetailData?) {
        // Putting the constant first compares against a nullable value, so a null data or a null
        // flag falls to the hiding branch.
        if (1 == data?.reservation_show){
            // If the reservation_layout container is already visible, only the member_line divider
            // is shown; otherwise the container itself is made visible.
            findViewById<LinearLayout>(R.id.reservation_layout)?.apply { if (visibility == View.VISIBLE){
                this@OrderReservationView.findViewById<View>(R.id.member_line)?.apply {
                    this.isVisible = true
                }
            }else{
                findViewById<LinearLayout>(R.id.reservation_layout)?.apply {
                    this.isVisible = true
                }
            }  }
            findViewById<LinearLayout>(R.id.ll_reservation)?.apply {
                this.isVisible = true
            }
            findViewById<AppTextView>(R.id.reservation_btn)?.apply {
                // Both the button text and its click action follow is_reservation, and are set
                // again on every call.
                if (OrderReservationModel.isReservation(data?.is_reservation)) {
                    text = AppNative.getString(R.string.reservation_text)
                    // The application's current activity is cast to FragmentActivity and passed on
                    // with order_id and reservation_type, either of which may be null.
                    onClick { ReservationUtils.INSTANCE.fetchOrderData(TORBETIXApplication.currentActivity() as FragmentActivity,data?.order_id,data?.reservation_type) }
                }else{
                    text = AppNative.getString(R.string.reservation_view)
                    onClick { ReservationRecordActivity.start(context, data?.order_id) }
                }
            }
        }else{
            // Only ll_reservation and the divider are hidden here; reservation_layout keeps
            // whatever visibility it already had.
            findViewById<LinearLayout>(R.id.ll_reservation)?.apply {
                this.isVisible = false
            }
            findViewById<View>(R.id.member_line)?.apply {
                this.isVisible = false
            }
        }
    }
}
