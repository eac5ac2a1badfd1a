/*
 * Shows the refund state of one hotel order and offers rebooking of the same hotel once it is
 * refunded. The order id, launch status and change flag come in through the intent, and a single
 * order-detail request feeds setupView. setupView stores the order and its product id, then fills
 * the header, contacts, order view, button and tips. The button's click handler reads its own
 * label to tell whether rebooking is on offer, so what a tap does depends on the text setupView
 * last set. Page start and end are reported to analytics on each resume and pause.
 */
package com.torbetix.app.order.refund

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.order.detail.widget.ContactsView
import com.torbetix.app.order.detail.widget.HotelOrderDetailView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TitleBar

import f.g.a.g.h.h.ClickTracker

import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.util.AppNative
import app.util.ClipboardHelper
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.order.detail.track.LinkSpanBuilder
import app.order.event.OrderUpdateEvent

import org.greenrobot.eventbus.EventBus

/**
 * 酒店退款详情活动
 */
class HotelRefundDetailActivity : NetworkTempleteActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_refund_detail
    }

    private var mId: String = ""
    /**
     * Status the launcher saw; empty when none was given, so any non-empty loaded status counts as
     * changed.
     */
    private var extraData: String = ""
    private var typeFlag: Boolean = true
    /**
     * Filled by each response with data; the long-press copy reads its order id.
     */
    var mNetData: OrderDetailResponse.OrderDetailData? = null
    /**
     * Product reopened on rebooking. It is null until loaded and is passed as an empty string in
     * that case.
     */
    private var mProductId: String? = null

    override fun retriveIntent() {
        mId = intent.getStringExtra("id") ?: ""
        extraData = intent.getStringExtra("data") ?: ""
        typeFlag = intent.getBooleanExtra("type", true)
    }

    override fun initView() {
        setWhiteImmersionBar(findViewById(R.id.titleBar))
        mLoadingView = findViewById(R.id.loadingView)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.centerTxt?.typeface = if (LanguageHelper.isChinese()) {
            Typeface.DEFAULT_BOLD
        } else {
            TypefaceHelper.getMediumTypeface(this)
        }

        findViewById<TitleBar>(R.id.titleBar).backIv.setImageResource(R.drawable.ic_top_back_black)
        findViewById<TextView>(R.id.order_number_tv)?.text = AppNative.getString(R.string.order_detail_order_id)
    }

    override fun onPause() {
        super.onPause()
        // Start and end use the same page name, so each resume pairs with the following pause.
        AnalyticsTracker.onPageEnd(this, "arrive_hotel_refound_form")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_hotel_refound_form")
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ai_service)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.trackClick(this, view)
                // The click is reported with the current order id, which is empty if the intent
                // carried none.
                AnalyticsTracker.trackEvent("click_hotel_refund_form_ai_customer", "", mapOf("order_id" to mId))
                (CustomerServiceActivity.Companion).start(this@HotelRefundDetailActivity)
            }
        })

        findViewById<AppTextView>(R.id.button_tv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.trackClick(this, view)
                // The label equals the rebooking text only after a REFUNDED load. In any other
                // state a tap is tracked but does nothing else.
                if (findViewById<AppTextView>(R.id.button_tv)?.text == AppNative.getString(R.string.order_detail_re_booking)) {
                    AnalyticsTracker.trackEvent("click_hotel_refund_form_rebooking", "", mapOf("order_id" to mId))
                    HotelDetailActivity.start(this@HotelRefundDetailActivity, mProductId ?: "", "")
                }
            }
        })

        findViewById<TextView>(R.id.order_number)?.setOnLongClickListener { view ->
            mNetData?.order_id?.let { ClipboardHelper.copyTextWithMessage(view, it) }
            true
        }
    }

    override fun requestData(isOpenLoadingIfEmpty: Boolean) {
        // This is the only request issued, so every response reaching setupView is the order
        // detail.
        fetchData(0, true, ApiClient.getApi().getOrderDetail(mId, "1"))
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(type: Int, isCacheData: Boolean, response: BaseResponse) {
        // The response is cast with no check on type. When data is null, the screen and stored
        // fields keep their old values.
        val data = (response as OrderDetailResponse).data
        data?.let {
            mNetData = it
            // Example: launched with no status (extraData empty) and loaded as "REFUND_FAIL" with
            // typeFlag true, the event is posted because the two strings differ.
            if (it.status != extraData && typeFlag) {
                EventBus.getDefault().post(OrderUpdateEvent())
            }

            // Stored before the views are filled, so the rebook button always uses the latest
            // loaded product.
            mProductId = it.product_id

            // 设置状态名称
            findViewById<TextView>(R.id.status_name).apply {
                text = it.status_name
                typeface = TypefaceHelper.getNumberTypeface(context)
            }

            // 设置订单金额
            findViewById<TextView>(R.id.order_price).apply {
                text = AppNative.getStringFormat(R.string.ticket_ticket_amount, it.order_amount.toString())
                typeface = TypefaceHelper.getNumberTypeface(this@HotelRefundDetailActivity)
            }

            // Like status_name and order_price, this lookup has no safe call, so the layout must
            // contain the view.
            findViewById<TextView>(R.id.order_number).text = it.order_id

            findViewById<TextView>(R.id.order_time)?.text = it.create_time

            findViewById<ContactsView>(R.id.contacts_view)?.setData(it.contact)

            findViewById<HotelOrderDetailView>(R.id.order_view)?.bindData(it)

            // 根据状态设置按钮和提示
            when (it.status) {
                "REFUNDED" -> {
                    findViewById<AppTextView>(R.id.button_tv)?.text = AppNative.getString(R.string.order_detail_re_booking)
                    findViewById<AppTextView>(R.id.button_tv)?.visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.tips_layout)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tips_tv)?.text = AppNative.getString(R.string.order_detail_re_success)
                }
                "REFUND_FAIL", "REFUND_PRODUCT_FAIL" -> {
                    findViewById<AppTextView>(R.id.button_tv)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tips_layout)?.visibility = View.VISIBLE

                    // With a phone number, LinkMovementMethod is set so the link built by
                    // LinkSpanBuilder can be tapped. Otherwise the plain reason, or empty text if
                    // it is null, is shown.
                    if (!it.refund_fail_phone.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.tips_tv)?.movementMethod = LinkMovementMethod.getInstance()
                        findViewById<TextView>(R.id.tips_tv)?.text = LinkSpanBuilder.buildLinkText(
                            this,
                            it.refund_fail_reason,
                            it.refund_fail_phone
                        )
                    } else {
                        findViewById<TextView>(R.id.tips_tv)?.text = it.refund_fail_reason ?: ""
                    }
                }
                else -> {
                    findViewById<AppTextView>(R.id.button_tv)?.visibility = View.GONE
                    findViewById<LinearLayout>(R.id.tips_layout)?.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        fun start(context: Context?, orderId: String?, status: String? = null, isStatusChanged: Boolean = true) {
            context?.let {
                val intent = Intent(it, HotelRefundDetailActivity::class.java)
                // A null order id is sent as an empty string, and a null status likewise;
                // isStatusChanged becomes typeFlag.
                intent.putExtra("id", orderId ?: "")
                intent.putExtra("data", status ?: "")
                intent.putExtra("type", isStatusChanged)
                it.startActivity(intent)
            }
        }
    }
}
