/*
 * Shows the payment-success screen for an order. The caller passes an order id, a money string, a
 * payment type code and an optional product id, and the type picks both the request and the result
 * card. requestData sends one of three order requests and sets ticketType. setupView gets each
 * answer by request code (0 order, 1 hotel, 2 package, 3 recommendation), adds the matching card
 * to order_info_layout and asks for a recommendation. Most card clicks log analytics, post finish
 * and refresh events through finishAndRefreshOrders and open that type's detail screen. The bottom
 * buttons switch between home, reservation and photo rows from the type and the stored
 * reservationShow flag.
 */
package com.torbetix.app.order.pay

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.home.model.HomeRecommendResponse
import com.torbetix.app.order.detail.CouponOrderDetailActivity
import com.torbetix.app.order.detail.HotelOrderDetailActivity
import com.torbetix.app.order.detail.OrderDetailActivity
import com.torbetix.app.order.detail.PackageOrderDetailActivity
import com.torbetix.app.order.detail.PhotoPassOrderDetailActivity
import com.torbetix.app.order.detail.widget.ResultCouponView
import com.torbetix.app.order.detail.widget.ResultHotelView
import com.torbetix.app.order.detail.widget.ResultMemberCouponView
import com.torbetix.app.order.detail.widget.ResultPhotoView
import com.torbetix.app.order.detail.widget.ResultTicketView
import com.torbetix.app.order.pay.commen.FinishOrderDetail
import com.torbetix.app.order.pay.commen.FinishOrderEdit
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.order.pay.model.HotelPaySuccessResponse
import com.torbetix.app.order.pay.model.OrderPaymentResponse
import com.torbetix.app.order.pay.model.PackagePaySuccessResponse
import com.torbetix.app.order.pay.widget.PayRecommendView
import com.torbetix.app.order.refund.widget.RefundResultPackageView
import com.torbetix.app.photoservice.PhotoServiceExchangeActivity
import com.torbetix.app.reservation.ReservationListActivity
import com.torbetix.app.ticket.multiple.widget.MultiplePaySuccessCardView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView

import androidx.core.view.isVisible

import app.analytics.Analytics
import app.extensions.extraOfDefault
import app.extensions.onClick2
import app.network.ApiClient
import app.order.edit.enummap.PaymentType
import app.analytics.payment.PaymentTracker
import app.order.event.OrderUpdateEvent
import app.util.ActivityStackUtil
import app.util.AppNative
import app.util.LanguageHelper
import app.util.TypefaceHelper

import org.greenrobot.eventbus.EventBus

/**
 * Overrides the NetworkTempleteActivity hooks: initView and initListener set up the static screen,
 * requestData and reSubmitData start loading, and setupView renders each answer. initView must run
 * before setupView, because the result titles read the visibility of success_tips that initView
 * sets.
 */
class PayResultSuccessActivity : NetworkTempleteActivity() {

    override fun getLayoutId(): Int = R.layout.activity_payresult_success

    companion object {
        /**
         * Launches this screen, and a null context does nothing. The money text travels under the
         * key "title". productId defaults to empty and is passed unchanged to the recommendation
         * request.
         */
        fun start(
            context: Context?, id: String, money: String, type: Int, productId: String = ""
        ) {
            context?.let {
                val intent = Intent(it, PayResultSuccessActivity::class.java)
                intent.putExtra("id", id)
                intent.putExtra("title", money)
                intent.putExtra("type", type)
                intent.putExtra("product_id", productId)
                it.startActivity(intent)
            }
        }
    }

    /**
     * Order id from the launch extras, empty when absent. Every request, every detail screen and
     * every analytics payload on this screen uses it.
     */
    val mId: String by extraOfDefault("id", "")
    /**
     * Preformatted amount shown exactly as given. An empty value hides the money view in initView.
     */
    private val mMoney: String by extraOfDefault("title", "")
    /**
     * Read only when setupView builds the recommendation request.
     */
    private val productId: String by extraOfDefault("product_id", "")
    /**
     * Holds TICKET until initView replaces it with the type from the intent. When the extra is
     * missing, the code falls back to 1.
     */
    private var mType = PaymentType.TICKET

    /**
     * Order data kept from a request-code-0 answer. It stays null for hotel and package orders and
     * until that answer arrives, so the button1 report uses its defaults and updateActionButtons
     * finds no reservation flag.
     */
    private var mNetData: OrderPaymentResponse.OrderPaymentData? = null
    /**
     * Set by the request-code-2 answer before setupPhotoButtons runs, so the package branch of
     * updateActionButtons can read its reservationShow.
     */
    var packageData: PackagePaySuccessResponse.PackagePaySuccessData? = null
    /**
     * First item of the recommendation list. It is handed to the recommend view and to each
     * exposure report.
     */
    var recommendData: HomeRecommendResponse.HomeRecommendData? = null
    /**
     * Product-type label assigned in requestData. It is sent in the recommendation request and in
     * exposure reports, and it is empty until requestData runs.
     */
    var ticketType = ""

    override fun initView() {
        // The type is resolved first because every when on mType below, and in all later
        // callbacks, reads it.
        mType = PaymentType.valueOf(intent.getIntExtra("type", 1))
        setWhiteImmersionBar()
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        // An empty money string hides the amount view entirely instead of showing a blank line.
        if (mMoney.isEmpty()) {
            findViewById<AppTextView>(R.id.money).visibility = View.GONE
        } else {
            findViewById<AppTextView>(R.id.money).visibility = View.VISIBLE
            findViewById<AppTextView>(R.id.money).text = mMoney
        }
        // In right-to-left layouts, button1 ends with Typeface.DEFAULT after the TypefaceHelper.d
        // call. Otherwise it takes the value returned by TypefaceHelper.INSTANCE.a for its
        // context.
        findViewById<AppTextView>(R.id.button1)?.let { tv ->
            tv.typeface = if (LanguageHelper.isRtl()) {
                TypefaceHelper.d(findViewById<AppTextView>(R.id.button1))
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(tv.context)
            }
        }
        findViewById<AppTextView>(R.id.money)?.typeface = TypefaceHelper.INSTANCE.a(this)

        // success_tips visibility also acts as a flag, because setupView checks it to choose the
        // result title. For example, PHOTO shows the photo tip text, while HOTEL, PACKET and
        // COUPONEXCHANGE fall to the else branch and hide the view.
        when(mType) {
            PaymentType.TICKET,
            PaymentType.MULTIPLE_PARK,
            PaymentType.EXPRESS_TICKET,
            PaymentType.EXPRESS_TICKET_SINGLE,
            PaymentType.YEAR_TICKET,
            PaymentType.SEASONAL_TICKET,
            PaymentType.VIP_TICKET,
            PaymentType.COUPON,
            PaymentType.GIFT_COUPON -> {
                findViewById<AppTextView>(R.id.success_tips)?.visibility = View.VISIBLE
                findViewById<AppTextView>(R.id.success_tips)?.text = AppNative.getText(R.string.order_payment_success_tips)
            }
            PaymentType.PHOTO -> {
                findViewById<AppTextView>(R.id.success_tips)?.visibility = View.VISIBLE
                findViewById<AppTextView>(R.id.success_tips)?.text = AppNative.getText(R.string.order_payment_result_tips_photo)
            }
            else -> {
                findViewById<AppTextView>(R.id.success_tips)?.visibility = View.GONE
            }
        }

        // Page-exposure events fire only for COUPON and GIFT_COUPON. COUPON also sends the order
        // id and type name, while GIFT_COUPON sends no parameters.
        when(mType) {
            PaymentType.COUPON -> {
                // 优惠券支付成功页Exposure
                Analytics.INSTANCE.onEvent("buy_coupon_payment_result_g", "", mapOf(
                    "order_id" to mId,
                    "order_type" to mType.name,
                ), false, false)
            }
            PaymentType.GIFT_COUPON -> {
                // 福利券支付成功页Exposure
                Analytics.INSTANCE.onEvent("buy_gift_voucher_payment_result_g", null)
            }
            else -> {}
        }
    }

    override fun initListener() {
        // Reports the click with the loaded order when there is one. Before the order answer
        // arrives, or for hotel and package orders, it sends an empty ticket type, member true and
        // birthday false. It then switches to the first tab.
        findViewById<AppTextView>(R.id.button1).onClick2 {
            mType.let { type ->
                /**
                 * 购票页面_点击支付按钮 执行后的页面
                 */
                PaymentTracker.INSTANCE.reportPaySuccessClick(
                    type,
                    mNetData?.order_ticket_type ?: "",
                    mId,
                    mNetData?.isMember ?: true,
                    mNetData?.is_birthday_coupon == 1
                )
            }
            ActivityStackUtil.gotoTab0()
        }
    }

    // 推荐数据Exposure埋点（订单支付推荐）
    fun reportRecommendExposure() {
        // Called once when the recommendation first arrives and again from the recommend view's
        // callback. It sends whatever ticketType and recommendData hold at that moment.
        PaymentTracker.INSTANCE.reportRecommendShown(
            ticketType,
            mId,
            recommendData,
        )
    }

    /**
     * Used by the result cards' click handlers right before they start a detail screen. It posts
     * four events so other screens can close or refresh, then finishes this activity.
     */
    fun finishAndRefreshOrders() {
        // 通知上一个订单详情界面结束
        EventBus.getDefault().post(FinishOrderDetail())
        EventBus.getDefault().post(FinishOrderEdit())
        // 通知订单列表刷新
        EventBus.getDefault().post(OrderUpdateEvent())
        // 通知商品详情刷新
        EventBus.getDefault().post(RefreshGoodsDetail())
        finish()
    }

    /**
     * After the default back handling, the app still switches to the first tab. Back therefore
     * ends where button1 does, but without its click report.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityStackUtil.gotoTab0()
    }

    /**
     * Paired with onResume: that call reports entry with true and this one reports exit with
     * false, so each visible stretch is bracketed by one pair of reports.
     */
    override fun onPause() {
        super.onPause()
        // 支付成功页到达时长（离开）
        PaymentTracker.INSTANCE.reportArrival(this, mType, false)
    }

    override fun onResume() {
        super.onResume()
        // 支付成功页到达时长（进入）
        PaymentTracker.INSTANCE.reportArrival(this, mType, true)
    }

    /**
     * Retry entry point. It reruns requestData, which reissues the type's order request and
     * recomputes ticketType.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * The request codes chosen here (1 hotel, 2 package, 0 for every other type) are the codes
     * setupView switches on to cast the response, so changing one means changing both. All three
     * requests pass showLoading true.
     */
    override fun requestData(onlyCache: Boolean) {
        when(mType) {
            PaymentType.HOTEL -> fetchData(1, true, ApiClient.getApi().getHotelPaySuccess(mId))
            PaymentType.PACKET -> fetchData(2, true, ApiClient.getApi().getPackagePaySuccess(mId))
            else -> fetchData(0, true, ApiClient.getApi().getOrderPayment(mId))
        }
        // ticketType is assigned after the order request is issued and read when setupView builds
        // the recommendation request. For example, YEAR_TICKET gives "annual_ticket" and
        // EXPRESS_TICKET gives "quick_ticket". Types not listed here, such as PHOTO or
        // COUPONEXCHANGE, fall back to "ticket".
        ticketType = when(mType) {
            PaymentType.TICKET -> "ticket"
            PaymentType.SEASONAL_TICKET -> "seasonal_ticket"
            PaymentType.VIP_TICKET -> "vip_ticket"
            PaymentType.YEAR_TICKET -> "annual_ticket"
            PaymentType.HOTEL -> "hotel"
            PaymentType.COUPON -> "coupon"
            PaymentType.PACKET -> "package"
            PaymentType.EXPRESS_TICKET -> "quick_ticket"
            PaymentType.EXPRESS_TICKET_SINGLE -> "single_express"
            PaymentType.MULTIPLE_PARK -> "MultiplePark"
            PaymentType.GIFT_COUPON -> "gift_coupon"
            else -> "ticket"
        }
    }

    /**
     * Dispatches one answer by requestType. An answer with code 0, 1 or 2 triggers a
     * recommendation fetch with code 3. Code 3 never triggers another fetch, so the chain stops
     * after one step.
     */
    override fun setupView(requestType: Int, showLoading: Boolean, response: BaseResponse) {
        // The recommendation loads, without showing loading, once the order request has answered
        // (fetchData keeps only the latest request observed).
        if (requestType != 3) fetchData(3, false, ApiClient.getApi().getPayRecommend(Analytics.INSTANCE.b(), ticketType, productId, 1))
        when (requestType) {
            // Casts to OrderPaymentResponse, which only code 0 carries. Null data skips all UI
            // work, including the card and the action buttons.
            0 -> {
                // 订单支付信息
                val orderInfo = (response as OrderPaymentResponse).data
                mNetData = orderInfo
                orderInfo?.let {
                    // The title depends on the success_tips visibility set in initView. For
                    // example, TICKET and PHOTO show the tips, so they get the ticket success
                    // title. COUPONEXCHANGE hides them and gets the exchange title, and other
                    // hidden types get the generic coupon success text.
                    findViewById<AppTextView>(R.id.result_tv)?.text = if (findViewById<AppTextView>(R.id.success_tips)?.isVisible == true) {
                        AppNative.getString(R.string.order_payment_success_ticket_title)
                    } else {
                        when(mType) {
                            PaymentType.COUPON -> AppNative.getString(R.string.order_payment_pay_tip5)
                            PaymentType.COUPONEXCHANGE -> AppNative.getString(R.string.coupon_exchange_success_page)
                            else -> AppNative.getString(R.string.coupon_order_pay_success)
                        }
                    }
                    // Picks one result card by type. Each card gets its own click handler that
                    // opens the detail screen for that kind of order.
                    when(mType) {
                        PaymentType.TICKET,
                        PaymentType.SEASONAL_TICKET,
                        PaymentType.YEAR_TICKET,
                        PaymentType.EXPRESS_TICKET,
                        PaymentType.EXPRESS_TICKET_SINGLE,
                        PaymentType.VIP_TICKET -> {
                            val view = ResultTicketView(this)
                            view.setOnBookClick(object : ResultTicketView.OnBookClickListener {
                                // Several ticket-type strings share one event name; for example,
                                // "Gold", "Silver" and "Annual Pass" all log the annual-card
                                // event. A string that matches none logs nothing, but the handler
                                // still refreshes and opens the order detail.
                                override fun onBookClick() {
                                    // 查看订单
                                    when (orderInfo.order_ticket_type) {
                                        "2-Day" -> Analytics.INSTANCE.onEvent(
                                            "click_tickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "1-Day" -> Analytics.INSTANCE.onEvent(
                                            "click_tickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "1.5-Day" -> Analytics.INSTANCE.onEvent(
                                            "click_tickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "UEP_SIN_OT" -> Analytics.INSTANCE.onEvent(
                                            "click_single_express_payment_result_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "UEP_SIN_JW" -> Analytics.INSTANCE.onEvent(
                                            "click_single_express_payment_result_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "Gold" -> Analytics.INSTANCE.onEvent(
                                            "click_annualcard_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "Silver" -> Analytics.INSTANCE.onEvent(
                                            "click_annualcard_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "Annual Pass" -> Analytics.INSTANCE.onEvent(
                                            "click_annualcard_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                        "SeasonalPass" -> Analytics.INSTANCE.onEvent(
                                            "click_seasoncard_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                        "Seasonal" -> Analytics.INSTANCE.onEvent(
                                            "click_seasoncard_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "VIP_PRI" -> Analytics.INSTANCE.onEvent(
                                            "click_viptickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "VIP_GRO" -> Analytics.INSTANCE.onEvent(
                                            "click_viptickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "VipTour" -> Analytics.INSTANCE.onEvent(
                                            "click_viptickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "Express Pass" -> Analytics.INSTANCE.onEvent(
                                            "click_expresspasses_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                        "Limited Re-Entry" -> Analytics.INSTANCE.onEvent(
                                            "click_expresspasses_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                        "Unlimited Re-Entry" -> Analytics.INSTANCE.onEvent(
                                            "click_expresspasses_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                    }
                                    finishAndRefreshOrders()
                                    OrderDetailActivity.start(this@PayResultSuccessActivity, mId, mType.typeValue)
                                }
                            })
                            //进入支付结果页，如果RenewalOrder=True,需要增加续期时间
                            if (orderInfo.isRenewalOrder) {
                                if (orderInfo.expiration_date_lan.isNotEmpty()) {
                                    view.bindOrderData(orderInfo, mId, mType.typeValue, true, true, orderInfo.expiration_date_lan)
                                } else {
                                    view.bindOrderData(orderInfo, mId, mType.typeValue, true, false, "")
                                }
                            } else {
                                view.bindOrderData(orderInfo, mId, mType.typeValue, true, false, "")
                            }
                            findViewById<FrameLayout>(R.id.order_info_layout)?.addView(view)

                        }
                        PaymentType.COUPON, PaymentType.GIFT_COUPON -> {
                            // isMember chooses the layout. Members get ResultMemberCouponView with
                            // a click lambda, and others get the plain coupon view with a
                            // listener. Both report through PaymentTracker with mNetData and open
                            // the coupon order detail.
                            if (orderInfo.isMember) {
                                // 显示会员优惠券信息
                                val memberView = ResultMemberCouponView(this)
                                memberView.bindCoupon(orderInfo) {
                                    // 查看订单
                                    PaymentTracker.INSTANCE.reportOrderPayment("click_coupon_payment_result_order_detail", mNetData)
                                    finishAndRefreshOrders()
                                    CouponOrderDetailActivity.start(this, mId)
                                }
                                findViewById<FrameLayout>(R.id.order_info_layout)?.addView(memberView)
                            } else {
                                val view = ResultCouponView(this, null)
                                view.setOnBookClick(object : ResultCouponView.CouponBookClickListener {
                                    override fun onBookClick() {
                                        // 查看订单
                                        PaymentTracker.INSTANCE.reportOrderPayment("click_coupon_payment_result_order_detail", mNetData)
                                        finishAndRefreshOrders()
                                        CouponOrderDetailActivity.start(this@PayResultSuccessActivity, mId)
                                    }
                                })
                                view.setData(orderInfo)
                                findViewById<FrameLayout>(R.id.order_info_layout)?.addView(view)
                            }
                        }
                        // Gift-coupon exchange reuses the ticket card but passes false where the
                        // ticket branches pass true. Its click logs the coupon number with the
                        // order id. This branch also hides the money view even if initView showed
                        // it.
                        PaymentType.COUPONEXCHANGE -> {
                            val view = ResultTicketView(this)
                            view.setOnBookClick(object : ResultTicketView.OnBookClickListener {
                                override fun onBookClick() {
                                    Analytics.INSTANCE.onEvent(
                                        "click_gift_coupon_exchange_result_order_detail", "", mapOf("coupon_code" to orderInfo.coupon_number, "order_id" to mId)
                                    , false, false)
                                    finishAndRefreshOrders()
                                    OrderDetailActivity.start(this@PayResultSuccessActivity, mId, mType.typeValue)
                                }
                            })
                            view.bindOrderData(orderInfo, mId, mType.typeValue, false, false, "")
                            findViewById<FrameLayout>(R.id.order_info_layout)?.addView(view)
                            findViewById<AppTextView>(R.id.money).visibility = View.GONE
                        }
                        // PHOTO also gets its own button row later, in setupPhotoButtons.
                        PaymentType.PHOTO -> {
                            val view = ResultPhotoView(this)
                            view.setOnBookClick(object : ResultPhotoView.BookClickListener {
                                override fun onBookClick() {
                                    // 查看订单
                                    finishAndRefreshOrders()
                                    PhotoPassOrderDetailActivity.start(this@PayResultSuccessActivity, mId)
                                }
                            })
                            view.bindPayment(orderInfo, mId, true)
                            findViewById<FrameLayout>(R.id.order_info_layout)?.addView(view)
                        }
                        PaymentType.MULTIPLE_PARK -> {
                            // 多次园门票：支付成功卡片
                            val card = MultiplePaySuccessCardView(this)
                            val ticketName = orderInfo.ticket_name
                            val multi = orderInfo.tickets?.multiple_ticket
                            card.bind(mId, ticketName, multi, "") {
                                // 查看订单
                                Analytics.INSTANCE.onEvent(
                                    "click_multiple_tickets_pay_success_order", "", mapOf("order_id" to mId)
                                , false, false)
                                OrderDetailActivity.start(
                                    this@PayResultSuccessActivity, mId, mType.typeValue
                                )
                            }
                            findViewById<FrameLayout>(R.id.order_info_layout).addView(card)
                        }
                        else -> {
                            // Fallback card for any other type. Its event mapping matches the
                            // ticket branch, plus "MultiplePark".
                            val view = ResultTicketView(this)
                            view.setOnBookClick(object : ResultTicketView.OnBookClickListener {
                                override fun onBookClick() {
                                    // 查看订单
                                    when (orderInfo.order_ticket_type) {
                                        "2-Day" -> Analytics.INSTANCE.onEvent(
                                            "click_tickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "1-Day" -> Analytics.INSTANCE.onEvent(
                                            "click_tickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "1.5-Day" -> Analytics.INSTANCE.onEvent(
                                            "click_tickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "MultiplePark" -> Analytics.INSTANCE.onEvent(
                                            "click_multiple_tickets_pay_success_order", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "UEP_SIN_OT" -> Analytics.INSTANCE.onEvent(
                                            "click_single_express_payment_result_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "UEP_SIN_JW" -> Analytics.INSTANCE.onEvent(
                                            "click_single_express_payment_result_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "Gold" -> Analytics.INSTANCE.onEvent(
                                            "click_annualcard_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "Silver" -> Analytics.INSTANCE.onEvent(
                                            "click_annualcard_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "Annual Pass" -> Analytics.INSTANCE.onEvent(
                                            "click_annualcard_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                        "SeasonalPass" -> Analytics.INSTANCE.onEvent(
                                            "click_seasoncard_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                        "Seasonal" -> Analytics.INSTANCE.onEvent(
                                            "click_seasoncard_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "VIP_PRI" -> Analytics.INSTANCE.onEvent(
                                            "click_viptickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "VIP_GRO" -> Analytics.INSTANCE.onEvent(
                                            "click_viptickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "VipTour" -> Analytics.INSTANCE.onEvent(
                                            "click_viptickets_pay_success_order_detail", "", mapOf("order_id" to mId)
                                        , false, false)
                                        "Express Pass" -> Analytics.INSTANCE.onEvent(
                                            "click_expresspasses_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                        "Limited Re-Entry" -> Analytics.INSTANCE.onEvent(
                                            "click_expresspasses_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                        "Unlimited Re-Entry" -> Analytics.INSTANCE.onEvent(
                                            "click_expresspasses_pay_success_order_detail",
                                            "",
                                            mapOf("order_id" to mId)
                                        , false, false)
                                    }
                                    finishAndRefreshOrders()
                                    OrderDetailActivity.start(this@PayResultSuccessActivity, mId, mType.typeValue)
                                }
                            })
                            view.bindOrderData(orderInfo, mId, mType.typeValue, true, false, "")
                            findViewById<FrameLayout>(R.id.order_info_layout)?.addView(view)
                        }
                    }
                    // Runs after mNetData is stored above, so updateActionButtons can read its
                    // reservationShow flag.
                    setupPhotoButtons()
                }
            }
            1 -> {
                // 酒店支付成功页面数据
                val hotelInfo = (response as HotelPaySuccessResponse).data
                // Hotel answers always use the pay_tip5 title regardless of success_tips and hide
                // the money view. They do not call setupPhotoButtons, so the button rows are left
                // as they are.
                hotelInfo?.let { hotel ->
                    findViewById<AppTextView>(R.id.result_tv)?.text = AppNative.getString(R.string.order_payment_pay_tip5)
                    val resultHotelView = ResultHotelView(this, null)
                    resultHotelView.setOnBookClick(object :
                        ResultHotelView.HotelBookClickListener {
                        // The hotel detail screen receives the type value converted to a string.
                        override fun onBookClick() {
                            // 查看订单
                            /**数据埋点*/
                            Analytics.INSTANCE.onEvent(
                                "click_hotel_pay_success_order_detail", "", mapOf("order_id" to mId)
                            , false, false)
                            finishAndRefreshOrders()
                            (HotelOrderDetailActivity.Companion as HotelOrderDetailActivity.Companion).start(this@PayResultSuccessActivity, mId, mType.typeValue.toString())
                        }
                    })
                    resultHotelView.bindData(hotel, true)
                    findViewById<FrameLayout>(R.id.order_info_layout)?.addView(resultHotelView)
                    findViewById<AppTextView>(R.id.money).visibility = View.GONE
                }
            }
            2 -> {
                // 套票支付成功页面数据
                val pkgInfo = (response as PackagePaySuccessResponse).data
                // packageData must be stored before setupPhotoButtons runs, since that routes
                // PACKET to the package flag.
                pkgInfo?.let { pkg ->
                    packageData = pkg
                    // For PACKET, initView hid success_tips, so the title resolves to pay_tip5.
                    findViewById<AppTextView>(R.id.result_tv)?.text = if (findViewById<AppTextView>(R.id.success_tips)?.isVisible == true) {
                        AppNative.getString(R.string.order_payment_success_ticket_title)
                    } else {
                        AppNative.getString(R.string.order_payment_pay_tip5)
                    }
                    val resultPackageView = RefundResultPackageView(this)
                    resultPackageView.bindData(pkg){
                        Analytics.INSTANCE.onEvent("click_package_pay_success_order_detail", "", mapOf(
                            "order_id" to mId
                        ), false, false)
                        finishAndRefreshOrders()
                        PackageOrderDetailActivity.start(this@PayResultSuccessActivity, mId)
                    }
                    findViewById<FrameLayout>(R.id.order_info_layout)?.addView(resultPackageView)
                    setupPhotoButtons()
                }
            }
            3 -> {
                // 推荐数据
                val recommend = (response as? HomeRecommendResponse)?.data
                if ((recommend?.size ?: 0) > 0) {
                    recommendData = (response as HomeRecommendResponse).data[0]
                    reportRecommendExposure()
                    // COUPONEXCHANGE hides the recommend view. Other types bind it and report
                    // exposure again from its callback, after the report already sent above.
                    when (mType) {
                        PaymentType.COUPONEXCHANGE -> {
                            findViewById<PayRecommendView>(R.id.pay_recommend_view).visibility = View.GONE
                        }
                        else -> {
                            findViewById<PayRecommendView>(R.id.pay_recommend_view)?.let {
                                it.bind(recommendData) {
                                    reportRecommendExposure()
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    // ========== 拍照相关按钮逻辑 ==========
    fun setupPhotoButtons() {
        // Chooses the bottom action row. PHOTO shows only the photo row with its use and home
        // buttons, PACKET checks packageData, and every other type checks mNetData. setupView
        // calls this only after answers with codes 0 and 2.
        when(mType) {
            PaymentType.PHOTO -> {
                findViewById<LinearLayout>(R.id.buttons_layout)?.let { it.isVisible = false }
                findViewById<LinearLayout>(R.id.ll_reservation)?.let { it.isVisible = false }
                findViewById<LinearLayout>(R.id.ll_photo_button)?.let { it.isVisible = true }
                findViewById<AppTextView>(R.id.btn_use)?.onClick2 {
                    PhotoServiceExchangeActivity.start(this@PayResultSuccessActivity)
                }
                findViewById<AppTextView>(R.id.btn_home)?.onClick2 {
                    ActivityStackUtil.gotoTab0()
                }
            }
            PaymentType.PACKET -> updateActionButtons(true)
            else -> updateActionButtons()
        }
    }

    // ========== 操作按钮状态更新逻辑 ==========
    fun updateActionButtons(isPacketType: Boolean = false) {
        // Both branches apply the same rule and differ only in the data source. If reservationShow
        // equals the string "1", the reservation row appears with its reservation-list and home
        // handlers. Anything else, including null data, shows buttons_layout; for example, a
        // package answer with reservationShow "0" hides ll_reservation and ll_photo_button.
        if (isPacketType) {
            if(packageData?.reservationShow == "1") {
                findViewById<LinearLayout>(R.id.buttons_layout)?.let { it.isVisible = false }
                findViewById<LinearLayout>(R.id.ll_photo_button).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_reservation)?.let { it.isVisible = true }
                findViewById<LinearLayout>(R.id.ll_to_reservation)?.onClick2 {
                    ReservationListActivity.start(this@PayResultSuccessActivity)
                }
                findViewById<AppTextView>(R.id.tvHome)?.onClick2 {
                    ActivityStackUtil.gotoTab0()
                }
            } else {
                findViewById<LinearLayout>(R.id.buttons_layout)?.let { it.isVisible = true }
                findViewById<LinearLayout>(R.id.ll_reservation)?.let { it.isVisible = false }
                findViewById<LinearLayout>(R.id.ll_photo_button).visibility = View.GONE
            }
        } else {
            // mNetData is null for hotel orders and before the order answer. The comparison is
            // then false, so the default row is shown.
            if(mNetData?.reservationShow == "1") {
                findViewById<LinearLayout>(R.id.buttons_layout)?.let { it.isVisible = false }
                findViewById<LinearLayout>(R.id.ll_photo_button).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_reservation)?.let { it.isVisible = true }
                findViewById<LinearLayout>(R.id.ll_to_reservation)?.onClick2 {
                    ReservationListActivity.start(this@PayResultSuccessActivity)
                }
                findViewById<AppTextView>(R.id.tvHome)?.onClick2 {
                    ActivityStackUtil.gotoTab0()
                }
            } else {
                findViewById<LinearLayout>(R.id.buttons_layout)?.let { it.isVisible = true }
                findViewById<LinearLayout>(R.id.ll_reservation)?.let { it.isVisible = false }
                findViewById<LinearLayout>(R.id.ll_photo_button).visibility = View.GONE
            }
        }
    }
}
