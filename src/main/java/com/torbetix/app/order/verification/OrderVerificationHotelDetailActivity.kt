/*
 * Shows one hotel-type order after verification. The order id arrives as an Intent extra and is
 * sent to the order-detail API. The OrderDetailResponse it returns fills a hotel summary view, the
 * order time, an optional sale channel and the order id. The loaded data is kept in mNetData so
 * the order-center button can report it to analytics before leaving. onResume and onPause pass the
 * same page name to Analytics.
 */
package com.torbetix.app.order.verification

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.analytics.Analytics
import app.extensions.onClick2
import app.login2.UserSession
import app.network.ApiClient
import app.util.ActivityStackUtil
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.center.OrderCenterActivity
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.order.verification.model.OrderVerificationHotelBean
import com.torbetix.app.order.verification.widget.OrderVerificationHotelDetailView
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

class OrderVerificationHotelDetailActivity : NetworkTempleteActivity() {

    companion object {
        const val ID = "id"

        /**
         * Returns without starting anything when context is null. A null id is still put as the
         * extra, and retriveIntent turns it into an empty string.
         */
        fun start(context: Context?, id: String?) {
            if (context == null) return
            val intent = Intent(context, OrderVerificationHotelDetailActivity::class.java)
            intent.putExtra(ID, id)
            context?.startActivity(intent)
        }
    }

    private var detailId = ""

    /**
     * Null until the first tag-0 response arrives, so a click on the order-center button before
     * loading sends null in every order field of the event.
     */
    var mNetData: OrderDetailResponse.OrderDetailData? = null
    override fun getLayoutId() = R.layout.activity_order_verification_hotel_detail

    override fun initListener() {
        val orderCenter = findViewById<TextView>(R.id.order_to_center)

        // Sends the click event first, then closes any OrderVerificationActivity in the stack. If
        // an OrderCenterActivity is already open, finishing this screen returns to it; otherwise a
        // new one is started with "ALL".
        orderCenter.onClick2 {
            val user = UserSession.getInstance().user
            Analytics.INSTANCE.onEvent(
                "click_thirdpartyorders_hotel_ordercenter",
                "",
                mapOf(
                    "ciam_uuid" to user?.ciam_id,
                    "order_id" to mNetData?.order_id,
                    "order_type" to mNetData?.to_cdp?.order_type_name,
                    "order_status" to mNetData?.to_cdp?.status_name,
                    "products_id" to mNetData?.id,
                    "products_title" to mNetData?.product_name,
                    "order_products_number" to mNetData?.quantity,
                ), false, false)
            ActivityStackUtil.finishActivityOf(TORBETIXApplication.instance, OrderVerificationActivity::class.java)
            if (ActivityStackUtil.hasActivity(
                    TORBETIXApplication.instance,
                    OrderCenterActivity::class.java
                )
            ) {
                finish()
            }else{
                OrderCenterActivity.start(this, "ALL")
            }

        }

    }

    override fun initView() {
        this.setWhiteImmersionBar(this@OrderVerificationHotelDetailActivity.findViewById(R.id.titleBar))
        val titleBar = this.findViewById<TitleBar>(R.id.titleBar)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)

        mLoadingView = this.findViewById<LoadingView>(R.id.loadingView)
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_thirdpartyorders_hotel_details")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_thirdpartyorders_hotel_details")
    }

    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * The tag 0 passed to fetchData is the only tag setupView handles. detailId is whatever
     * retriveIntent stored, an empty string when the extra was absent. isJson is not read.
     */
    override fun requestData(isJson: Boolean) {
        fetchData(
            0,
            true,
            ApiClient.getApi().getOrderDetail(
                detailId, "1"
            )
        )
    }

    override fun retriveIntent() {
        detailId = intent.getStringExtra(ID) ?: ""
    }

    override fun setupView(tag: Int, isCliché: Boolean, response: BaseResponse) {
        if (tag == 0) {
            // The cast assumes the tag-0 response is an OrderDetailResponse; any other type throws
            // ClassCastException. A null data still builds the bean, with every field null.
            val result = (response as OrderDetailResponse).data

            mNetData = result

            val bean = OrderVerificationHotelBean()

            bean.days = result?.ugp_info?.days
            bean.product_name = result?.product_name
            bean.startTime = result?.ugp_info?.travel_date?.star
            bean.endTime = result?.ugp_info?.travel_date?.end
            bean.room_name = result?.room_name

            findViewById<OrderVerificationHotelDetailView>(R.id.order_detail)?.setData(bean)



            findViewById<TextView>(R.id.order_other_time_value).text = result?.ugp_info?.order_time

            // Only a sale_channel_show of exactly 1 shows the channel label and value. 0, any
            // other number or a missing ugp_info hides both with GONE, so they take no space.
            if (result?.ugp_info?.sale_channel_show == 1) {
                findViewById<TextView>(R.id.order_other_channel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.order_other_channel_value).visibility = View.VISIBLE

                findViewById<TextView>(R.id.order_other_channel_value).text =
                    result?.ugp_info?.sale_channel
            } else {
                findViewById<TextView>(R.id.order_other_channel).visibility = View.GONE
                findViewById<TextView>(R.id.order_other_channel_value).visibility = View.GONE
            }

            findViewById<TextView>(R.id.order_id).text = result?.order_id
        }
    }

}
