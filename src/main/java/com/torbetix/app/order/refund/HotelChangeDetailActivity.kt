/*
 * Shows the refund or change state of one hotel order, and answers room-detail lookups for views
 * that use it through RoomDetailRequester. retriveIntent reads the intent extras into fields. The
 * order detail is then requested under tag 0, and setupView fills the header, order view, contacts
 * and tips from the result. Room lookups run under tag 4, with the caller's callback and room id
 * held in fields until setupView or netError hands them back. The status passed in at launch is
 * compared with the loaded one to decide whether an OrderUpdateEvent is posted.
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
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.hotel.model.HotelRoomDetailResponse
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.order.detail.widget.ContactsView
import com.torbetix.app.order.detail.widget.HotelOrderDetailView
import com.torbetix.app.widget.TitleBar

import app.util.AppNative
import app.util.ClipboardHelper
import app.util.LanguageHelper
import app.util.TypefaceHelper
import app.order.detail.track.LinkSpanBuilder
import app.order.event.OrderUpdateEvent
import app.extensions.onClick2
import app.hotel.roomorder.RoomDetailRequester
import app.network.ApiClient

import org.greenrobot.eventbus.EventBus

/**
 * 酒店退改详情活动
 */
class HotelChangeDetailActivity : NetworkTempleteActivity(), RoomDetailRequester {
    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_change_detail
    }

    /**
     * Last loaded order. It stays null until the first tag-0 response with data, so a long press
     * on the order number copies nothing before then.
     */
    private var mData: OrderDetailResponse.OrderDetailData? = null
    private var orderId: String = ""
    /**
     * Status the launcher saw. It is empty when none was given, so any non-empty loaded status
     * then counts as a change.
     */
    private var extraData: String = ""
    /**
     * When false, a differing status never posts OrderUpdateEvent.
     */
    private var typeFlag: Boolean = true
    /**
     * Callback and room id for the single room request being tracked. A second requestRoomDetail
     * before the first answers replaces both, so only the latest caller is answered.
     */
    private var roomDetailCallback: ((String, HotelRoomDetailResponse?) -> Unit)? = null
    private var pendingRoomId: String? = null

    override fun retriveIntent() {
        // A null id, which start allows, becomes an empty string here.
        orderId = intent.getStringExtra("id") ?: ""
        extraData = intent.getStringExtra("data") ?: ""
        typeFlag = intent.getBooleanExtra("type", true)
    }

    override fun initView() {
        setWhiteImmersionBar(findViewById(R.id.titleBar))
        mLoadingView = findViewById(R.id.loadingView)

        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        // Chinese locale gets the platform bold face; other locales use the app's medium face.
        titleBar.centerTxt?.typeface = if (LanguageHelper.isChinese()) {
            Typeface.DEFAULT_BOLD
        } else {
            TypefaceHelper.getMediumTypeface(this)
        }

        findViewById<TitleBar>(R.id.titleBar).backIv.setImageResource(R.drawable.ic_top_back_black)

        findViewById<TextView>(R.id.order_number_tv)?.text = AppNative.getString(R.string.order_detail_order_id)
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ai_service)?.onClick2(method = { (CustomerServiceActivity.Companion).start(this) })
        findViewById<TextView>(R.id.order_number)?.setOnLongClickListener { view ->
            mData?.order_id?.let { ClipboardHelper.copyTextWithMessage(view, it) }
            true
        }
    }

    override fun requestData(isOpenLoadingIfEmpty: Boolean) {
        // Tag 0 routes this response to the first branch of setupView.
        fetchData(0, true, ApiClient.getApi().getOrderDetail(orderId, "1"))
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestRoomDetail(id: String, result: (String, HotelRoomDetailResponse?) -> Unit) {
        // Callback and id are stored before the request starts, so they are in place whatever path
        // the response takes.
        roomDetailCallback = result
        pendingRoomId = id
        fetchData(4, false, ApiClient.getApi().getHotelRoomDetail(id))
    }

    override fun netError(status: Boolean, type: Int, errorMessage: String) {
        super.netError(status, type, errorMessage)
        // On a failed room request the pending caller gets its id with null data. Failures of the
        // order request (tag 0) are passed only to the superclass.
        if (type == 4) {
            val callback = roomDetailCallback
            val roomId = pendingRoomId
            if (callback != null && !roomId.isNullOrEmpty()) {
                callback(roomId, null)
            }
        }
    }

    override fun setupView(type: Int, isCacheData: Boolean, response: BaseResponse) {
        when (type) {
            0 -> {
                // Tag-0 responses are cast to OrderDetailResponse. When data is null, nothing on
                // screen changes and mData keeps its old value.
                val data = (response as OrderDetailResponse).data
                data?.let {
                    mData = it
                    // Example: launched with status "PAYING" and loaded as "REFUNDED" with
                    // typeFlag true, the event is posted. A reload that still returns "PAYING"
                    // posts nothing.
                    if (it.status != extraData && typeFlag) {
                        EventBus.getDefault().post(OrderUpdateEvent())
                    }

                    // 设置状态名称
                    findViewById<TextView>(R.id.status_name).apply {
                        text = it.status_name
                        typeface = TypefaceHelper.getNumberTypeface(context)
                    }

                    // 设置订单金额
                    findViewById<TextView>(R.id.order_price).apply {
                        text = AppNative.getStringFormat(R.string.ticket_ticket_amount, it.order_amount.toString())
                        typeface = TypefaceHelper.getNumberTypeface(this@HotelChangeDetailActivity)
                    }

                    findViewById<TextView>(R.id.order_number)?.text = it.order_id

                    findViewById<TextView>(R.id.order_time)?.text = it.create_time

                    findViewById<HotelOrderDetailView>(R.id.order_view)?.bindData(it)

                    findViewById<ContactsView>(R.id.contacts_view)?.setData(it.contact)

                    // Only REFUNDED and the two failure statuses show the tips box; any other
                    // status hides it.
                    when (it.status) {
                        "REFUNDED" -> {
                            findViewById<LinearLayout>(R.id.tips_layout)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tips_tv)?.text = AppNative.getString(R.string.order_detail_re_success)
                        }
                        "REFUND_FAIL", "REFUND_PRODUCT_FAIL" -> {
                            findViewById<LinearLayout>(R.id.tips_layout)?.visibility = View.VISIBLE

                            // With a phone number, the reason is shown as link text built by
                            // LinkSpanBuilder, and LinkMovementMethod is set so the link can be
                            // tapped. Without one, the plain reason, or empty text if it is null,
                            // is shown.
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
                        else -> findViewById<LinearLayout>(R.id.tips_layout)?.visibility = View.GONE
                    }
                }
            }
            // Answers the stored caller with the room data, then clears both fields. A later tag-4
            // response without a fresh request then finds no caller to answer.
            4 -> {
                val callback = roomDetailCallback
                val roomId = pendingRoomId
                if (callback != null && !roomId.isNullOrEmpty()) {
                    callback(roomId, (response as BaseResponse2<HotelRoomDetailResponse>).data)
                }
                roomDetailCallback = null
                pendingRoomId = null
            }
        }
    }

    companion object {
        /**
         * status defaults to null and is sent as an empty string; isStatusChanged becomes
         * typeFlag.
         */
        fun start(context: Context?, orderId: String?, status: String? = null, isStatusChanged: Boolean = true) {
            context?.let {
                val intent = Intent(it, HotelChangeDetailActivity::class.java)
                intent.putExtra("id", orderId)
                intent.putExtra("data", status ?: "")
                intent.putExtra("type", isStatusChanged)
                it.startActivity(intent)
            }
        }
    }
}
