/*
 * Shows the detail screen for a refunded package order. The launching intent supplies an order id,
 * a known status and a reporting flag. requestData fetches the order detail by that id as request
 * type 0, and setupView fills the views when the response arrives. If the loaded status differs
 * from the known one and reporting is on, an OrderUpdateEvent is posted on the default EventBus.
 * The loaded status then decides whether the fail-reason text and the rebooking buttons are shown.
 */
package com.torbetix.app.order.detail

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.order.detail.track.LinkSpanBuilder
import app.order.event.OrderUpdateEvent
import app.network.ApiClient
import app.util.AppNative
import app.util.ClipboardHelper
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.packet.PacketDetailActivity
import kotlinx.android.synthetic.main.activity_package_refund_detail.*
import org.greenrobot.eventbus.EventBus

class RefundPackageDetailActivity : NetworkTempleteActivity() {

    /**
     * Holds the most recently loaded detail and stays null until the first response; the
     * long-press copy and the rebooking tracker read it.
     */
    var mNetData: OrderDetailResponse.OrderDetailData? = null

    private var mId: String = ""
    /**
     * Status the caller already knew, compared with the loaded status to decide whether other
     * screens need an update event.
     */
    private var mData: String = ""
    /**
     * When false, no update event is posted even if the loaded status differs from mData.
     */
    private var mNeedReport: Boolean = true

    companion object {
        fun start(
            context: Context?,
            id: String?,
            title: String?,
            data: String? = null,
            type: Boolean = true
        ) {
            // With a null context nothing is started.
            context?.let {
                val intent = Intent(it, RefundPackageDetailActivity::class.java).apply {
                    putExtra("id", id)
                    putExtra("title", title)
                    // A null status is stored as an empty string, so retriveIntent always reads a
                    // non-null value.
                    putExtra("data", data ?: "")
                    putExtra("type", type)
                }
                it.startActivity(intent)
            }
        }
    }

    override fun retriveIntent() {
        mId = intent.getStringExtra("id") ?: ""
        mData = intent.getStringExtra("data") ?: ""
        intent.getStringExtra("title")
        mNeedReport = intent.getBooleanExtra("type", true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_package_refund_detail
    }

    override fun initListener() {
        ai_service.onClick2 {
            AnalyticsTracker.trackEvent(
                "click_package_refund_form_ai_customer",
                "",
                mapOf("order_id" to mId)
            )
            CustomerServiceActivity.Companion().start(this)
        }

        // Before the detail loads, a long press copies nothing but is still consumed, because the
        // listener returns true either way.
        order_id.setOnLongClickListener {
            mNetData?.order_id?.let { orderId ->
                ClipboardHelper.copyText(it, orderId)
            }

            return@setOnLongClickListener true
        }

    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        mLoadingView = loadingView
    }


    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(
            this,
            "arrive_package_refound_form"
        )
    }

    /**
     * onResume and onPause report start and end under the same page name, so each visible period
     * is bracketed by a matched pair.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(
            this,
            "arrive_package_refound_form"
        )
    }

    override fun reSubmitData() {
        // Retrying simply repeats the detail request.
        requestData(true)
    }

    override fun requestData(refresh: Boolean) {
        // The refresh flag is ignored, so every call fetches the same detail for mId. Type 0
        // routes the response to the matching branch in setupView.
        val body = ApiClient.getApi().getOrderDetail(mId, "1")
        fetchData(0, true, body)
    }

    override fun setupView(type: Int, flag: Boolean, response: BaseResponse) {
        when (type) {
            0 -> {
                // Assumes a type 0 response is an OrderDetailResponse; any other response class
                // would throw ClassCastException here.
                mNetData = (response as OrderDetailResponse).data
                mNetData?.let {
                    // For example, passed "REFUND_PROCESSING" and loaded "REFUNDED" are not the
                    // same, so an event is posted when mNeedReport is true.
                    val isSameStatus = mData == it.status
                    // Tell other screens the order changed when the status differs from the one passed in
                    if (isSameStatus.not() && mNeedReport) {
                        EventBus.getDefault().post(OrderUpdateEvent())
                    }
                    status_name.text = it.status_name
                    order_amount.apply {
                        text = AppNative.getStringFormat(
                            R.string.ticket_ticket_amount,
                            it.order_amount.toString()
                        )
                        typeface = TypefaceHelper.INSTANCE.a(context)
                    }

                    order_id.text = it.order_id
                    order_time.text = it.create_time

                    order_package_view_info.setData(it)

                    when (it.status) {
                        "WAITING_FOR_REFUND", "REFUND_PROCESSING" -> {
                            order_detail_fail_reason.visibility = View.GONE
                            buttons_layout.visibility = View.GONE
                        }
                        "CONFIRM_FAILED_REFUNDED", "REFUNDED" -> {
                            order_detail_fail_reason.text =
                                AppNative.getString(R.string.order_detail_re_success)
                            order_detail_fail_reason.visibility = View.VISIBLE
                            buttons_layout.visibility = View.VISIBLE

                            // The click handler is set again on every load with a refunded status,
                            // replacing the previous one. The tracked order id is read from
                            // mNetData at click time, while the product comes from this loaded
                            // detail.
                            button1.onClick2 {
                                AnalyticsTracker.trackEvent(
                                    "click_package_refund_form_rebooking",
                                    "",
                                    mapOf("order_id" to mNetData?.order_id)
                                )
                                // Without a product id, the click is only tracked and no screen
                                // opens.
                                it.product_id?.let { productId ->
                                    PacketDetailActivity.Companion.start(
                                        button1.context,
                                        productId,
                                        it.packageType,
                                        false
                                    )
                                }
                            }
                        }
                        "REFUND_FAIL", "REFUND_PRODUCT_FAIL" -> {
                            val failReason = it.refund_fail_reason
                            val failPhone = it.refund_fail_phone
                            // A missing or empty reason hides the text, whether or not a phone
                            // number is present.
                            if (failReason.isNullOrEmpty()) {
                                order_detail_fail_reason.visibility = View.GONE
                            } else {
                                order_detail_fail_reason.visibility = View.VISIBLE
                                if (failPhone.isNullOrEmpty()) {
                                    order_detail_fail_reason.text = failReason
                                } else {
                                    // The movement method is needed so the clickable spans built
                                    // from the phone number respond to taps; plain text would
                                    // ignore them.
                                    order_detail_fail_reason.movementMethod =
                                        LinkMovementMethod.getInstance()
                                    order_detail_fail_reason.text = LinkSpanBuilder.buildLinkText(
                                        order_detail_fail_reason.context,
                                        failReason,
                                        failPhone
                                    )
                                }
                            }

                            // Failed refunds never offer the rebooking buttons.
                            buttons_layout.visibility = View.GONE
                        }
                        else -> {
                            // Any status not listed above hides both the reason text and the
                            // buttons.
                            order_detail_fail_reason.visibility = View.GONE
                            buttons_layout.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

}
