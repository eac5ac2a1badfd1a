/*
 * Runs the checkout counter for an unpaid food order named by the "orderSn" extra. Request type 0
 * loads the order and fills the dish card, price, agreement text, countdown and payment list.
 * Request type 1 submits the payment. paymentData and payment_Select are shared by the list
 * listener, the "show more" action and the pay button, so payment_Select must be -1 or a valid
 * index into paymentData. After a successful submit, submitSucess passes three callbacks to
 * CashierManager, and the first of them starts pollPaymentStatus. The countdown end, the back key
 * and the title back arrow all lead to the order detail screen.
 */
package com.torbetix.app.orderfood

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.analytics.AnalyticsTracker
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.dpf
import app.extensions.onClick2
import app.extensions.onClickView
import app.network.ApiClient
import app.payment.cashier.CashierManager
import app.payment.cashier.CashierPromotionHelper
import app.touch.TouchGuardListener
import app.login2.link.LinkMethod as ArticleLinkMethod
import app.alarm.ToastUtils
import app.util.AppNative
import app.util.ConfigFlags
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import f.g.a.g.h.h.ClickTracker
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.order.pay.model.PaymentMethod
import com.torbetix.app.order.pay.model.PaymentStatusResponse
import com.torbetix.app.order.pay.widget.PaymentMethodView
import com.torbetix.app.orderfood.model.FoodOrderCancelOrderRequest
import com.torbetix.app.orderfood.model.FoodOrderCancelOrderResponse
import com.torbetix.app.orderfood.model.FoodOrderPaySuccessInfoResponse
import com.torbetix.app.orderfood.model.MealPaymentRequest
import com.torbetix.app.orderfood.model.MealPaymentResponse
import com.torbetix.app.orderfood.model.OrderSuccessInfo
import com.torbetix.app.orderfood.widget.DishesCardView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.coundownview.CountdownView
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class PaymentOrderingActivity : NetworkTempleteActivity() {
    /**
     * Order number read from the "orderSn" extra, defaulting to empty. It is used for loading,
     * paying, polling and analytics, while cancelOrder uses the orderSn from the loaded info
     * instead.
     */
    private val mId: String by ExtraUtils.extraOfDefault("orderSn", "")
    private val isFromSearch: Boolean by ExtraUtils.extraOfDefault("from_search", false)
    private var isClickBtn = false
    /**
     * Stays null until request 0 returns data, so analytics sent before then carry null amount,
     * count and discount values.
     */
    private var mPayInfoData: OrderSuccessInfo? = null
    /**
     * Set once the countdown finishes. After that the pay button stays disabled and handleClose
     * goes straight to the order detail screen.
     */
    private var count_down_end = false
    private var paymentData = ArrayList<PaymentMethod>()
    /**
     * Index into paymentData of the chosen method, or -1 when none is chosen. Whenever it changes,
     * the entry it left gets isChoosed cleared and the new entry gets isChoosed set.
     */
    private var payment_Select = -1

    /**
     * Sends an event keyed by order id, with a status label, amount, product count and discount.
     * The "way" value is empty while payment_Select is -1, and otherwise comes from the chosen
     * entry's methodType.
     */
    private fun logEvent(eventName: String, status: String = "") {
        AnalyticsTracker.trackEvent(
            eventName, "", mapOf(
                "order_id" to mId,
                "order_type" to "在线点餐",
                "status" to status,
                "total_money" to mPayInfoData?.totalAmt,
                "way" to if (payment_Select == -1) "" else CashierPromotionHelper.INSTANCE.b(
                    paymentData[payment_Select].methodType
                ),
                "order_products_num" to mPayInfoData?.goodsInfo?.goodsList?.size,
                "discount" to mPayInfoData?.goodsInfo?.discount
            )
        )
    }

    /**
     * Unlike logEvent, this reports store id and name plus a caller-supplied way, with no order id
     * or status. Only the search-origin events use it.
     */
    private fun logCountEvent(eventName: String, way: String? = "") {
        AnalyticsTracker.trackEvent(
            eventName, "", mapOf(
                "goods_id" to mPayInfoData?.goodsInfo?.storeId,
                "goods_name" to mPayInfoData?.goodsInfo?.storeName,
                "order_type" to "在线点餐",
                "total_money" to mPayInfoData?.totalAmt,
                "way" to way,
                "order_products_num" to mPayInfoData?.goodsInfo?.goodsList?.size,
                "discount" to mPayInfoData?.goodsInfo?.discount
            )
        )
    }

    private fun logCheckoutPopEvent(status: String) {
        logEvent("click_checkout_quit_pop", status)
    }

    /**
     * Lighter event carrying only the order id and the amount, sent through onEvent rather than
     * trackEvent.
     */
    private fun logCheckoutSimpleEvent(eventName: String) {
        AnalyticsTracker.onEvent(
            eventName, mapOf(
                "order_id" to mId,
                "total_money" to mPayInfoData?.totalAmt
            )
        )
    }

    private fun logPayEvent(status: String) {
        logEvent("click_checkout_counter_pay", status)
    }

    /**
     * The extras are read through the delegates on mId and isFromSearch, so nothing is needed
     * here.
     */
    override fun retriveIntent() {
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            setWhiteImmersionBar(this)
            // Chinese locales get the default bold title font, and every other locale gets the
            // typeface from TypefaceHelper.
            centerTxt?.typeface = if (LanguageHelper.isChineseLocale()) {
                Typeface.DEFAULT_BOLD
            } else {
                TypefaceHelper.INSTANCE.a(this@PaymentOrderingActivity)
            }
            backIv.setImageResource(R.drawable.ic_top_back_black)
            setServiceIcon(false) {
                logCheckoutSimpleEvent("click_checkout_ai_customer")
            }
        }

        mLoadingView = findViewById(R.id.loadingView)
        if (isFromSearch) {
            logCountEvent("search_to_purchase_arrive_checkout_counter_d")
        }
        findViewById<TextView>(R.id.user_agreement_info)?.apply {
            // Extra line spacing is 4dp in Chinese and 5dp otherwise, with a multiplier of 1.
            setLineSpacing(
                (if (LanguageHelper.isChineseLocale()) 4f else 5f).dpf,
                1f
            )
            val movementMethod = ArticleLinkMethod.helper.movementMethod
            // The shared movement method is applied only when present, and link clicks are
            // reported to ArticleClickLogger only when it is an ArticleLinkMethod.
            if (movementMethod != null) {
                setMovementMethod(movementMethod)
                if (movementMethod is ArticleLinkMethod) {
                    movementMethod.setOnLinkClickListener(ArticleClickLogger)
                }
            }
            setOnTouchListener(TouchGuardListener())
        }
    }

    override fun initListener() {
        findViewById<TitleBar>(R.id.titleBar).setBackClickListener { handleClose() }

        findViewById<PaymentMethodView>(R.id.payment_method_view).setListener(object : PaymentMethodView.PaymentMethodSelectListener {
            override fun onItemSelected(index: Int) {
                // Tapping the entry already chosen does nothing. Example: with entry 0 chosen,
                // tapping 2 marks entry 2 chosen, clears entry 0, stores 2, updates the button and
                // redraws the list.
                if (payment_Select != index) {
                    val data1 = paymentData[index]
                    data1.isChoosed = true
                    if (-1 != payment_Select) {
                        val data2 = paymentData[payment_Select]
                        data2.isChoosed = false
                    }
                    payment_Select = index
                    // The button is enabled only while the countdown is still running and a method
                    // is chosen.
                    findViewById<AppTextView>(R.id.payment_button).isEnabled = !(count_down_end || payment_Select == -1)
                    findViewById<PaymentMethodView>(R.id.payment_method_view).setData(paymentData)
                }
            }
        })
        findViewById<AppCompatImageView>(R.id.agree_choose).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.track(this, view)
                // The agreement state lives in the view tag. A null tag counts as not agreed, so
                // the first tap sets it to true and shows the checked icon.
                if (view.tag == true) {
                    view.tag = false
                    findViewById<AppCompatImageView>(R.id.agree_choose).setImageResource(R.drawable.ic_payment_unchoose)
                } else {
                    view.tag = true
                    findViewById<AppCompatImageView>(R.id.agree_choose).setImageResource(R.drawable.ic_payment_choose)
                }
            }
        })
        // Tapping the agreement label goes through performClick, so it toggles the same tag as the
        // checkbox itself.
        findViewById<TextView>(R.id.user_agreement).onClick2(method = {
            findViewById<AppCompatImageView>(R.id.agree_choose)?.performClick()
        })
        // The same list object is passed to CashierManager and kept as paymentData. Promotion
        // values are then copied onto entries whose methodType equals a promotion's payType, as
        // setupView does, before the list is redrawn and the button hidden.
        findViewById<AppTextView>(R.id.show_more).onClickView {
            val data = paymentData
            CashierManager.INSTANCE.a(data)
            paymentData = data
            if (null != mPayInfoData?.promotion) {
                mPayInfoData?.promotion?.forEach { data ->
                    paymentData.forEach {
                        if (it.methodType == data.payType) {
                            it.promotion = data.value
                        }
                    }
                }
            }
            findViewById<PaymentMethodView>(R.id.payment_method_view).setData(paymentData)
            findViewById<AppTextView>(R.id.show_more).visibility = View.GONE
            it.postInvalidate()
        }
        // The checks run in a fixed order, and each one shows its own message and stops: agreement
        // first, then a chosen method, then the CashierManager check. Only after all three pass is
        // the payment submitted.
        findViewById<AppTextView>(R.id.payment_button).onClick2(method = {
            val agreed = (findViewById<AppCompatImageView>(R.id.agree_choose).tag == true)

            if (!agreed) {
                ToastUtils.show(getString(R.string.login_agree_user_agreement, TextFormatter.buildUseProtocols(this, mPayInfoData?.use_protocol_array)))
                return@onClick2
            }

            if (payment_Select == -1) {
                ToastUtils.show(AppNative.getString(R.string.order_payment_choose_method))
                return@onClick2
            }

            if (CashierManager.INSTANCE.a(this, paymentData, payment_Select)) {
                ToastUtils.showRes(R.string.login_no_wx)
                return@onClick2
            }
            logEvent("order_online_checkout_center_pay_e")
            if (isFromSearch) {
                // Logs the chosen method's title as the way for orders that arrived from search.
                val name = if (payment_Select < 0) {
                    paymentData[0].title
                } else {
                    paymentData[payment_Select].title
                }
                logCountEvent("search_to_purchase_arrive_checkout_counter_pay_e", name)
            }
            isClickBtn = true
            payFailed = false
            var mealPaymentReq = MealPaymentRequest()
            mealPaymentReq.orderSn = mId
            mealPaymentReq.payChannel = paymentData[payment_Select].methodType
            submitData(1, ApiClient.getApi().payMeal(mealPaymentReq), { errCode, _, errMsg ->
                if (errCode == 1) {
                    // Only error code 1 from the submit logs a failure and shows the returned
                    // message under the button.
                    logPayEvent("失败")
                    findViewById<AppTextView>(R.id.payment_pay_info).apply {
                        visibility = View.VISIBLE
                        text = errMsg
                    }
                }
            }, true)
        })
        // The callback receives the new expanded state, and the event name follows it: "more" when
        // expanding, "less" when collapsing.
        findViewById<DishesCardView>(R.id.dishes_card_view).setExpandClick {
            if (it) {
                logCheckoutSimpleEvent("click_checkout_more")
            } else {
                logCheckoutSimpleEvent("click_checkout_less")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_ordering
    }

    override fun requestData(isRefresh: Boolean) {
        // Loads the order with status "unpaid" as request type 0, and setupView handles the
        // result.
        fetchData(0, isRefresh, ApiClient.getApi().getFoodCashierPaySuccess(mId, "unpaid"))
    }

    override fun reSubmitData() {
        // Retrying reloads the order as a refresh.
        requestData(true)
    }

    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        when (requestType) {
            0 -> {
                // A response without data returns before any view or field is set.
                val data = (response as FoodOrderPaySuccessInfoResponse).data ?: return
                mPayInfoData = data
                CashierManager.INSTANCE.a(this, data.uid ?: "")
                findViewById<TextView>(R.id.user_agreement_info).text = TextFormatter.buildUseProtocols(this, data.use_protocol_array)
                findViewById<DishesCardView>(R.id.dishes_card_view).setDishesData(data.goodsInfo)
                data.totalAmt?.let {
                    findViewById<AppTextView>(R.id.payment_price).text = AppNative.formatString(R.string.coupon_mall_price, it)
                }
                data.payExpireTimestamp?.let {
                    findViewById<CountdownView>(R.id.payment_count_down).visibility = View.VISIBLE
                    // The expiry is in seconds, so it is scaled to milliseconds before subtracting
                    // the current time. Example: an expiry of 1,700,000,900 at a current time of
                    // 1,700,000,000,000 ms leaves 900,000 ms, which is 15 minutes.
                    val data0 = it.toLong() * 1000 - System.currentTimeMillis()
                    findViewById<CountdownView>(R.id.payment_count_down)?.run {
                        setTime(data0)
                        // end
                        setOnCountdownEndListener(object : CountdownView.CountdownListener {
                            override fun onCountdownEnd(child: CountdownView) {
                                // When the countdown ends, the pay button is disabled, the cancel
                                // status is logged and a server cancel is requested. handleClose
                                // then skips its prompt.
                                count_down_end = true
                                this@PaymentOrderingActivity.findViewById<AppTextView>(R.id.payment_button).isEnabled = false
                                logPayEvent("取消支付")
                                cancelOrder()
                            }
                        })
                    }
                }
                // The list is rebuilt from payInternationalSwitch before setDefaultPayment and the
                // promotion pass, so both of them act on the new list.
                paymentData = CashierManager.INSTANCE.b(data.payInternationalSwitch)
                setDefaultPayment()
                // load promotion
                data.promotion?.let { list ->
                    list.forEach { data ->
                        paymentData.forEach {
                            if (it.methodType == data.payType) {
                                it.promotion = data.value
                            }
                        }
                    }
                }
                findViewById<PaymentMethodView>(R.id.payment_method_view).setData(paymentData)
                logEvent("order_online_checkout_center_d")
            }
        }
    }

    private object OrderCancelObserver :
        Observer<ApiResponse<FoodOrderCancelOrderResponse>> {
        override fun onChanged(response: ApiResponse<FoodOrderCancelOrderResponse>) {
            if (response is ApiSuccessResponse) {

            }
        }
    }

    /**
     * The request is observed with the activity as lifecycle owner.
     */
    private fun cancelOrder() {
        val req = FoodOrderCancelOrderRequest()
        req.orderSn = mPayInfoData?.orderSn
        ApiClient.getApi().cancelMealOrder(req).observe(this, OrderCancelObserver)
    }

    private fun setDefaultPayment() {
        // An empty list leaves payment_Select untouched. Otherwise entry 0 becomes the selection,
        // and the old index is cleared only if it still fits inside the current list.
        if (paymentData.size > 0) {
            paymentData[0].isChoosed = true
            if (-1 != payment_Select && payment_Select < paymentData.size) {
                val data2 = paymentData[payment_Select]
                data2.isChoosed = false
            }
            payment_Select = 0
            findViewById<PaymentMethodView>(R.id.payment_method_view).setData(paymentData)
        }
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        // The safe cast means a response of another type passes a null prepay id. The first
        // callback starts polling, the second sets payFailed and shows the failure text, and the
        // third dismisses loading and logs the cancel status.
        super.submitSucess(requestType, response)
        when (requestType) {
            1 -> {
                val data = (response as? MealPaymentResponse)?.data

                CashierManager.INSTANCE.a(
                    this, data?.prepayId,
                    { pollPaymentStatus() },
                    { payFailed = true; showPayFailure() },
                    { dismissLoading(); logPayEvent("取消支付") }
                )
            }
        }
    }

    override fun onBackPressed() {
        // The system back key follows the same path as the title back arrow.
        handleClose()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume under the same page name, so each visible period is
        // tracked.
        AnalyticsTracker.onPageEnd(this, "arrive_orderonline_checkout_counter")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_orderonline_checkout_counter")
    }

    companion object {
        /**
         * 跳转支付页面
         */
        fun launch(context: Context, orderSn: String, fromSearch5: Boolean = false) {
            // An empty order number never starts the screen, and the toast appears only when
            // ConfigFlags is enabled.
            if (orderSn.isEmpty()) {
                if (ConfigFlags.instance.isEnabled()) {
                    ToastUtils.show("订单不能为空")
                }
                return
            } else {
                ActivityLauncher.launch(
                    context,
                    PaymentOrderingActivity::class.java, arrayOf(
                        "orderSn" to orderSn,
                        "from_search" to fromSearch5
                    )
                )
            }
        }
    }

    /**
     * Reset on each pay tap and set by the failure callback. Once it is set, a pending status-0
     * reply stops the polling loop.
     */
    private var payFailed = false

    private fun showPayFailure() {
        logPayEvent("失败")
        dismissLoading()
        findViewById<AppTextView>(R.id.payment_pay_info).apply {
            visibility = View.VISIBLE
            text = AppNative.getText(R.string.order_payment_pay_fail)
        }
    }

    private fun pollPaymentStatus() {
        // Each reply with status 0 issues a new request, observed on the activity, until a status
        // other than 0 arrives or payFailed is set. Status 1 opens the success screen and
        // finishes. Any other status shows the failure text, and an unsuccessful response only
        // dismisses loading and logs failure.
        ApiClient.getApi().getMealPayStatus(mId).observe(this) { response ->
            if (response is ApiSuccessResponse) {
                val data = (response.body as PaymentStatusResponse).data ?: return@observe
                when (data.pay_status) {
                    0 -> { // in progress, keep polling
                        if (!payFailed) {
                            pollPaymentStatus()
                        }
                    }

                    1 -> {
                        logPayEvent("成功")
                        logEvent("order_online_payment_result_f")
                        dismissLoading()
                        // Missing productId or type are passed to the success screen as empty
                        // strings.
                        val id = mPayInfoData?.productId ?: ""
                        val type = mPayInfoData?.type ?: ""
                        PayOrderingSuccessActivity.start(this, mId, id, type)
                        finish()
                    }

                    else -> showPayFailure() // failure
                }
            } else {
                dismissLoading()
                logPayEvent("失败")
            }
        }
    }

    private fun handleClose() {
        // After the countdown has ended, closing goes straight to order detail. Otherwise
        // CashierManager is given two callbacks: the first logs cancel and opens detail, the
        // second only logs continue.
        if (count_down_end) {
            openOrderDetail()
        } else {
            CashierManager.INSTANCE.a(
                this,
                { logCheckoutPopEvent("取消支付"); openOrderDetail() },
                { logCheckoutPopEvent("继续支付") }
            )
        }
    }

    private fun openOrderDetail() {
        // The RefreshGoodsDetail event is posted before the detail screen starts, and this
        // activity then finishes, so it is not left in the back stack.
        EventBus.getDefault().post(RefreshGoodsDetail())
        FoodOrderingDetailActivity.start(this, mPayInfoData?.orderSn ?: "")
        finish()
    }

    /**
     * Records clicks on links inside the agreement text, tagging each with the link title and the
     * source "checkout".
     */
    private object ArticleClickLogger : ((String) -> Unit) {
        override fun invoke(title: String) {
            AnalyticsTracker.trackEvent(
                "custom_article_or_news",
                "",
                mapOf(
                    "source" to "checkout",
                    "title" to title
                )
            )
        }
    }
}
