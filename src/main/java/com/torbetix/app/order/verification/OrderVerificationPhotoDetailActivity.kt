/*
 * Shows one redeem-code order after verification. The id from the Intent extra is sent to the
 * order-detail API, and the OrderDetailResponse fills the order id, the exchange count and expiry
 * days in a detail view, and the order and expiry dates. Both dates go through formatDate, which
 * rereads slash or dash dates and prints them in a form chosen by the app language. The
 * order-center button and the onResume/onPause analytics calls work as in the hotel detail screen,
 * using mNetData stored by setupView.
 */
package com.torbetix.app.order.verification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.analytics.Analytics
import app.extensions.onClick2
import app.login2.UserSession
import app.network.ApiClient
import app.util.ActivityStackUtil
import app.util.DateHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.center.OrderCenterActivity
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.order.verification.widget.OrderVerificationPhotoDetailView
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import java.text.SimpleDateFormat
import java.util.Locale
import app.util.LanguageHelper

class OrderVerificationPhotoDetailActivity : NetworkTempleteActivity() {

    companion object {
        const val ID = "id"

        /**
         * There is no null check on context here. A null id is still put as the extra, and
         * retriveIntent reads it back as an empty string.
         */
        fun start(context: Context?, id: String?) {
            val intent = Intent(context, OrderVerificationPhotoDetailActivity::class.java)
            intent.putExtra(ID, id)
            context?.startActivity(intent)
        }
    }

    private var detailId = ""

    var mNetData: OrderDetailResponse.OrderDetailData? = null

    override fun getLayoutId() = R.layout.activity_order_verification_photo_detail

    // Dates containing neither "/" nor "-" are returned unchanged
    @SuppressLint("SimpleDateFormat")
    private fun formatDate(date: String?): String {
        // Null or empty input gives "". A string with a slash is parsed with yyyy/MM/dd even if it
        // also contains a dash; one with only dashes uses yyyy-MM-dd.
        return if (!date.isNullOrEmpty()) {
            var format = SimpleDateFormat("yyyy年MM月dd日")
            format = when {
                date?.contains("/") == true -> {
                    SimpleDateFormat("yyyy/MM/dd")
                }
                date?.contains("-") == true -> {
                    SimpleDateFormat("yyyy-MM-dd")
                }
                else -> {
                    return date
                }
            }
            // Chinese shows the slash form, other languages the English one; "" when it is no date.
            val parsed = DateHelper.instance.a(date, format)
            // A parsed date written as yyyy-MM-dd comes out as yyyy/MM/dd in Chinese. In any other
            // language it becomes a three-letter English month, two-digit day, comma and
            // four-digit year. Locale.US keeps the month name English whatever the device language
            // is.
            when {
                parsed == null -> ""
                LanguageHelper.isChinese() -> SimpleDateFormat("yyyy/MM/dd").format(parsed)
                else -> SimpleDateFormat("MMM dd, yyyy", Locale.US).format(parsed)
            }
        } else {
            ""
        }
    }


    override fun initListener() {
        val orderCenter = findViewById<TextView>(R.id.order_to_center)

        // The event map is built from mNetData at click time, so its values are null if the detail
        // has not loaded. After the event, any OrderVerificationActivity is closed. The user then
        // returns to an open OrderCenterActivity by finishing this screen, or gets a new one
        // started with "ALL".
        orderCenter.onClick2 {
            val user = UserSession.getInstance().user
            Analytics.INSTANCE.onEvent(
                "click_thirdpartyorders_redeemcode_ordercenter",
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
        this.setWhiteImmersionBar(this@OrderVerificationPhotoDetailActivity.findViewById(R.id.titleBar))
        val titleBar = this.findViewById<TitleBar>(R.id.titleBar)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)

        mLoadingView = this.findViewById<LoadingView>(R.id.loadingView)
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_thirdpartyorders_redeemcode_details")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_thirdpartyorders_redeemcode_details")
    }

    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Tag 0 here matches the only tag setupView handles. The id is detailId from retriveIntent,
     * and the isJson argument is not read.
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
            // Throws ClassCastException if a tag-0 response is not an OrderDetailResponse.
            val result = (response as OrderDetailResponse).data

            mNetData = result

            // When data is null nothing below runs, so the views keep their layout values;
            // mNetData has already been set to null.
            result?.let { orderDetail ->
                findViewById<TextView>(R.id.order_id).text = orderDetail.order_id

                val ugpInfo = orderDetail.ugp_info
                // A missing ugp_info, count_num or expiry_days is passed as an empty string.
                findViewById<OrderVerificationPhotoDetailView>(R.id.order_detail)
                    .setExchangeInfo(
                        ugpInfo?.count_num ?: "",
                        ugpInfo?.expiry_days ?: ""
                    )

                // 订单时间
                val orderTimeView = findViewById<TextView>(R.id.order_other_time_value)
                orderTimeView.text = formatDate(ugpInfo?.order_time)

                // 过期时间
                val expiryDateView = findViewById<TextView>(R.id.order_other_room_number_value)
                // The expiry date is written into the view with id order_other_room_number_value.
                // A null or empty expiry_date shows as empty text.
                expiryDateView.text = formatDate(ugpInfo?.expiry_date)
            }

        }
    }

}
