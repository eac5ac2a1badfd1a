/*
 * Runs the checkout screen for a scan-to-order meal: it loads payment promotions, lists payment
 * methods with one of them selected, submits the order and then polls the order status until
 * payment succeeds, fails or is cancelled. The first request (apiType 0) fetches promotions, and
 * setupView builds paymentMethods from the result and picks index 0. The pay button calls
 * requestData(false), which leads to submitPayment; the success callback from the cashier then
 * starts pollPaymentStatus. selectedIndex, paymentMethods and paymentCancelled are shared by the
 * click listeners, the submit path and the polling loop. A confirmed payment closes this activity
 * and opens the result page.
 */
package com.torbetix.app.order.pay

import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.order.pay.model.OrderScanPromotionResponse
import com.torbetix.app.order.pay.model.PaymentMethod
import com.torbetix.app.order.pay.model.PaymentScanOrderParams
import com.torbetix.app.order.pay.model.PaymentScanOrderStatusResponse
import com.torbetix.app.order.pay.model.ScanOrderPaymentInfoResponse
import com.torbetix.app.order.pay.model.ScanOrderPaymentRequest
import com.torbetix.app.order.pay.widget.PaymentMethodView
import com.torbetix.app.photopass.widget.ScanQrCodeOrderView
import com.torbetix.app.ui.StopServingActivity
import com.torbetix.app.utils.unimp.UniMpSdkUtils
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.CameraLoadingView
import com.torbetix.app.widget.TitleBar

import app.login2.LoginManager
import app.analytics.AnalyticsTracker
import app.extensions.extraOfDefault
import app.view.ViewUtils
import app.network.ApiClient
import app.network.api.RepositoryProvider
import app.util.ToastUtil
import app.payment.cashier.CashierManager as PaymentMethodHelper
import app.order.edit.enummap.PaymentType
import app.util.CodeUtil
import app.deeplink.DistanceFormatter
import app.deeplink.FontHelper
import app.deeplink.LanguageUtils
import app.deeplink.ScanOrderStore

import kotlinx.android.synthetic.main.activity_scan_order_payment.*

class PaymentScanOrderActivity : NetworkTempleteActivity() {
    // Promotion payload from the first request; it is read again by the show_more handler to fill
    // promotions into a rebuilt method list.
    private var mNetData: OrderScanPromotionResponse.OrderScanPromotionData? = null

    // Order parameters passed in the intent extra "order_data", with null when the extra is
    // absent; every use goes through ?. or let, so a null value skips the order view, the
    // submission and the analytics fields.
    val orderData by extraOfDefault("order_data", null as PaymentScanOrderParams?)

    private var type = PaymentType.SCAN_QRCODE_ORDER

    // Set when the pay button passes its checks; nothing else in this class reads it.
    private var isClickBtn = false
    // Set by the cashier's cancel callback and cleared on each pay click; while it is true, a
    // WAIT_PAYMENT poll result does not schedule another poll.
    private var paymentCancelled = false
    // Blocks the pay button while true; the button is enabled only when this is false and a method
    // is selected.
    private var isZeroTime = false

    private var paymentMethods = ArrayList<PaymentMethod>()
    // Index into paymentMethods of the chosen entry, or -1 when none is chosen; its isChoosed flag
    // is kept in step with this index.
    private var selectedIndex: Int = -1
    private var isPaySuccess = true
    // Last failure text; the cashier callbacks overwrite it with the value they receive.
    private var payResultStatus = "失败"


    override fun retriveIntent() {
        // A missing "type" extra falls back to 1 before it is mapped through PaymentType.valueOf.
        val type = intent.getIntExtra("type", 1)
        this.type = PaymentType.valueOf(type)
    }


    override fun getLayoutId() = R.layout.activity_scan_order_payment


    override fun initView() {
        setWhiteImmersionBar(titleBar)

        val titleText = titleBar.centerTxt
        // Chinese locales get the system bold face, and other locales get FontHelper's default
        // typeface.
        titleText?.typeface = if (LanguageUtils.isChinese()) {
            (Typeface.DEFAULT_BOLD)
        } else {
            (FontHelper.getDefaultTypeface(this))
        }

        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        // The base activity field receives the layout's loading view; the 20001 branch of
        // submitPayment uses it to show the login error.
        this.mLoadingView = loadingView

        // Fills in the failure text early; the view stays hidden until a failed payment or an
        // error makes it visible.
        findViewById<AppTextView>(R.id.payment_pay_info)?.text = CodeUtil.getStringFromResource(R.string.order_payment_pay_fail)

        // 添加订单信息显示
        orderData?.let { params ->
            val scanOrderView = ScanQrCodeOrderView(this, null)
            // The order summary appears only when order data is present, and shows the store name
            // and item count.
            scanOrderView.setRestaurantInfo(params.storeName, params.count)
            findViewById<FrameLayout>(R.id.order_info_layout).addView(scanOrderView)
        }
    }


    override fun initListener() {
        // The title bar back arrow and the system back key both go through confirmExit, so neither
        // closes the screen directly.
        titleBar.setBackClickListener {
            confirmExit()
        }

        // ai客服
        val btnContact = findViewById<ImageView>(R.id.ai_service)
        ViewUtils.setThrottledClickListener(btnContact) {
            CustomerServiceActivity.Companion().start(this)
        }


        findViewById<PaymentMethodView>(R.id.paymentMethodView).setListener {
            // A tap on the row that is already selected is ignored. For example, with 0 selected,
            // a tap on 2 sets [2] to chosen, clears [0] and makes selectedIndex 2, before the list
            // is redrawn.
            if (selectedIndex != it) {
                paymentMethods[it].isChoosed = true
                if (-1 != selectedIndex) {
                    paymentMethods[selectedIndex].isChoosed = false
                }
                selectedIndex = it
                findViewById<AppTextView>(R.id.button1).isEnabled = !isZeroTime && selectedIndex != -1
                findViewById<PaymentMethodView>(R.id.paymentMethodView).setData(paymentMethods)
            }
        }

        findViewById<AppTextView>(R.id.show_more).setOnClickListener {
            // The chosen method is kept as an object rather than an index, because the index may
            // no longer match after the helper call on the next line.
            val chosenMethod = paymentMethods.getOrNull(selectedIndex)
            PaymentMethodHelper.INSTANCE.a(paymentMethods)
            // The selection is found again with indexOf, which uses equality. If the chosen method
            // is no longer in the list, selectedIndex becomes -1 and the pay button's toast path
            // takes over.
            selectedIndex = chosenMethod?.let { paymentMethods.indexOf(it) } ?: -1

            // 填充优惠信息
            mNetData?.promotion?.forEach { methodPromotion ->
                paymentMethods.forEach { paymentMethod ->
                    if (paymentMethod.methodType == methodPromotion.pay_type) {
                        paymentMethod.promotion = methodPromotion.value
                    }
                }
            }
            findViewById<PaymentMethodView>(com.torbetix.app.R.id.paymentMethodView).setData(paymentMethods)

            // 隐藏 显示更多按钮
            findViewById<AppTextView>(R.id.show_more).visibility = View.GONE
            it.postInvalidate()
        }

        ViewUtils.setThrottledClickListener(findViewById<AppTextView>(R.id.button1)) {
            // This check is a precondition for submitPayment, which indexes paymentMethods with
            // selectedIndex without a bounds check.
            if (selectedIndex == -1) {
                ToastUtil.show(CodeUtil.getString(R.string.order_payment_choose_method))
                return@setThrottledClickListener
            }

            // A true result from the helper stops the payment here and shows the login_no_wx toast
            // instead.
            if (PaymentMethodHelper.INSTANCE.a(this, paymentMethods, selectedIndex)) {
                ToastUtil.show(R.string.login_no_wx)
                return@setThrottledClickListener
            }

            isClickBtn = true
            // Clearing the flag lets a new polling loop keep waiting through WAIT_PAYMENT after an
            // earlier cancel.
            paymentCancelled = false
            requestData(isFirstRequest = false)

            reportPayClick()
        }
    }

    // Reports the pay click only when a scan-order URI has been stored. The "rvc" and "tableId"
    // query values become empty strings when absent, and the first event uses the key total_money
    // while the second uses total_amount.
    fun reportPayClick() {
        val scanOrderUriStr = ScanOrderStore.getScanOrderUri()
        if (TextUtils.isEmpty(scanOrderUriStr)) return
        val scanOrderUri = Uri.parse(scanOrderUriStr)
        val rvcCode = scanOrderUri.getQueryParameter("rvc") ?: ""
        val tableId = scanOrderUri.getQueryParameter("tableId") ?: ""
        AnalyticsTracker.onEvent(
            "click_scantoorder_pay_payment", mapOf(
                "restaurant_id" to rvcCode,
                "restaurant_title" to orderData?.storeName,
                "table_number" to tableId,
                "total_money" to orderData?.totalAmt
            )
        )
        var buttonId = ""
        // Only the table types QSR, TSR and TAKE_AWAY map to a second event id; any other value,
        // or a null type, leaves buttonId empty and stops after the first event.
        orderData?.tableType?.let {
            when (it) {
                "QSR" -> buttonId = "click_scantoorder_qsr_pay_button_d"
                "TSR" -> buttonId = "click_scantoorder_tsr_pay_button_e"
                "TAKE_AWAY" -> buttonId = "click_scantoorder_takeaway_pay_button_d"
            }
        }
        if (TextUtils.isEmpty(buttonId)) return
        AnalyticsTracker.onEvent(
            buttonId, mapOf(
                "restaurant_id" to rvcCode,
                "restaurant_title" to orderData?.storeName,
                "table_number" to tableId,
                "total_amount" to orderData?.totalAmt
            )
        )
    }

    override fun reSubmitData() {
        // A retry restarts from the promotion fetch, which rebuilds the method list.
        requestData(isFirstRequest = true)
    }

    override fun requestData(isFirstRequest: Boolean) {
        // The first request goes through fetchData with apiType 0, so its response is handled by
        // the apiType 0 branch of setupView. Later calls show the in-page loading dialog, hide the
        // old error text and submit the order.
        if (isFirstRequest) {
            fetchData(
                0,
                isFirstRequest,
                ApiClient.getApi().getScanPromotion()
            )
        } else {
            findViewById<CameraLoadingView>(R.id.dialog_loading)?.visibility = View.VISIBLE
            findViewById<CameraLoadingView>(R.id.dialog_loading)?.setTipText(CodeUtil.getString(R.string.loading))
            findViewById<CameraLoadingView>(R.id.dialog_loading)?.showLoading()
            findViewById<AppTextView>(R.id.payment_pay_info).visibility = View.GONE
            submitPayment()
        }
    }

    /**
     * 开始轮询支付结果
     */
    fun pollPaymentStatus(token: String, checkId: String) {
        // Each poll registers an observer on a new status request. WAIT_PAYMENT sends the next
        // request at once unless payment was cancelled, and HAVE_PAY ends the flow. Any other
        // status, or a null status, falls through to the failure display, while a null data body
        // does nothing and leaves the loading dialog up.
        RepositoryProvider.getApiService().getScanOrderStatus(token, checkId)
            .observe(this) { response ->
                if (response is ApiSuccessResponse<*>) {
                    val scanOrderStatusResponse = response.body as PaymentScanOrderStatusResponse
                    val data = scanOrderStatusResponse.data
                    if (data != null) {
                        data.orderStatus?.let {
                            when (it) {
                                "WAIT_PAYMENT" -> {
                                    if (!paymentCancelled) {
                                        // 未取消支付时继续轮询
                                        pollPaymentStatus(token, checkId)
                                    }
                                    return@observe
                                }
                                "HAVE_PAY" -> {
                                    // 隐藏loading
                                    findViewById<CameraLoadingView>(R.id.dialog_loading)?.hideLoading()
                                    // 支付成功，关闭uniapp页面
                                    UniMpSdkUtils.closeUniApp("YOUR_UNI_MP_APP_ID")
                                    // 支付成功，跳转支付结果页面
                                    val uri =
                                        "torbetix://uniPaymentResult?id=$checkId&orderAmt=${orderData?.totalAmt?.toDoubleOrNull() ?: 0}"
                                    // The amount in the URI comes from totalAmt parsed as a
                                    // double, so "12.50" is sent as orderAmt=12.5 and unparsable
                                    // or missing text is sent as 0.
                                    UniMpSdkUtils.openUniMP(this, uri)
                                    finish()
                                    return@observe
                                }
                                else -> {}
                            }
                        }

                        // 支付失败
                        isPaySuccess = false
                        // 隐藏loading
                        findViewById<CameraLoadingView>(R.id.dialog_loading)?.hideLoading()
                        // 设置错误状态
                        findViewById<AppTextView>(R.id.payment_pay_info).visibility = View.VISIBLE
                        findViewById<AppTextView>(R.id.payment_pay_info)?.text =
                            CodeUtil.getStringFromResource(R.string.order_payment_pay_fail)
                    }
                } else if (response is ApiErrorResponse<*>) {
                    // A failed status request stops the loop without scheduling a retry and
                    // without showing the failure text.
                    payResultStatus = "失败"
                    // 隐藏loading
                    findViewById<CameraLoadingView>(R.id.dialog_loading)?.hideLoading()
                }
            }
    }


    override fun setupView(apiType: Int, isLoadCache: Boolean, response: BaseResponse) {
        if (apiType == 0) {
            // The cast holds because apiType 0 is used only for the getScanPromotion request.
            this.mNetData = (response as OrderScanPromotionResponse).data
            // 初始化支付方式
            PaymentMethodHelper.INSTANCE.a(this, LoginManager.getInstance().user?.ciam_id ?: "")
            findViewById<TextView>(R.id.status_name).let {
                // A null totalAmt becomes the text "null" in this template before formatting.
                val totalAmt = "${orderData?.totalAmt}"
                it.text = CodeUtil.getFormattedString(
                    R.string.ticket_ticket_amount,
                    DistanceFormatter.formatAmount(totalAmt)
                )

                val typeface = FontHelper.getTypeface(it.context)
                it.typeface = (typeface)
            }

            mNetData?.let {
                // Methods are built, and a default is selected, only when the promotion list is
                // present. Without it, paymentMethods keeps its previous contents, which is an
                // empty list on the first load.
                if (it.promotion != null) {
                    paymentMethods = PaymentMethodHelper.INSTANCE.b(it.pay_international_switch)
                    initDefaultMethod()
                    it.promotion.forEach { methodPromotion ->
                        paymentMethods.forEach { paymentMethod ->
                            if (paymentMethod.methodType == methodPromotion.pay_type) {
                                paymentMethod.promotion = methodPromotion.value
                            }
                        }
                    }

                }
            }
            // The view is refreshed here even when the list was not rebuilt.
            findViewById<PaymentMethodView>(R.id.paymentMethodView).setData(paymentMethods)
        }
    }

    /**
     * 初始化默认选中的支付方式
     */
    fun initDefaultMethod() {
        // show_more is hidden when the no-argument helper call returns 1 or less.
        if (PaymentMethodHelper.INSTANCE.a() <= 1) {
            findViewById<AppTextView>(R.id.show_more).visibility = View.GONE
        }
        if (paymentMethods.isNotEmpty()) {
            // Index 0 is marked first and any earlier selection is cleared next. On a first load
            // selectedIndex is -1, so only index 0 ends up chosen.
            paymentMethods[0].isChoosed = true
            if (-1 != selectedIndex) {
                paymentMethods[selectedIndex].isChoosed = false
            }
            selectedIndex = 0
            findViewById<PaymentMethodView>(R.id.paymentMethodView).setData(paymentMethods)
        }
    }


    override fun onBackPressed() {
        confirmExit()
    }

    override fun onPause() {
        super.onPause()
        // This onPause call and the onResume call below use the same page name, so the tracker
        // gets a matching pair for each visit.
        AnalyticsTracker.onPause(this, "arrive_checkout_counter")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onResume(this, "arrive_checkout_counter")
    }

    fun submitPayment() {
        orderData?.let { params ->
            ApiClient.getApi().payScanOrder(
                "Bearer ${params.token}", ScanOrderPaymentRequest().apply {
                    // Relies on the pay button check that selectedIndex is not -1.
                    this.payType = paymentMethods[selectedIndex].methodType
                    this.allergen = params.allergen
                    this.channel = "App"
                    // Missing values default to zero, and a totalAmt that cannot be parsed as a
                    // double is sent as 0.0.
                    this.count = params.count?.toInt() ?: 0
                    this.couponCode = params.couponCode
                    this.notes = params.notes
                    this.tableOid = params.tableOid
                    this.tableType = params.tableType
                    this.totalAmt = params.totalAmt?.toDoubleOrNull() ?: 0.0
                }).observe(this) { response ->
                findViewById<CameraLoadingView>(R.id.dialog_loading)?.hideLoading()
                if (response is ApiSuccessResponse<*>) {
                    val data = response.body as ScanOrderPaymentInfoResponse
                    val payInfo: String? = data.data?.data?.response?.pay_info
                    // The first callback shows the loading dialog again and starts polling with
                    // the checkId, or an empty string when it is absent. The second marks the
                    // payment cancelled and shows the failure text. The third only records a
                    // failure with the text it is given.
                    PaymentMethodHelper.INSTANCE.a(
                        this,
                        payInfo,
                        {
                            // 显示loading并开始轮询支付结果
                            findViewById<CameraLoadingView>(R.id.dialog_loading)?.visibility = View.VISIBLE
                            findViewById<CameraLoadingView>(R.id.dialog_loading)?.setTipText(CodeUtil.getString(R.string.loading))
                            findViewById<CameraLoadingView>(R.id.dialog_loading)?.showLoading()
                            pollPaymentStatus(
                                "Bearer ${params.token}",
                                (response.body as ScanOrderPaymentInfoResponse).data?.data?.response?.checkId
                                    ?: ""
                            )
                        },
                        {
                            paymentCancelled = true
                            findViewById<CameraLoadingView>(R.id.dialog_loading)?.hideLoading()
                            findViewById<AppTextView>(R.id.payment_pay_info).visibility = View.VISIBLE
                            findViewById<AppTextView>(R.id.payment_pay_info).text =
                                CodeUtil.getStringFromResource(R.string.order_payment_pay_fail)
                            isPaySuccess = false
                            payResultStatus = it
                        },
                        {
                            isPaySuccess = false
                            payResultStatus = it
                        }
                    )
                } else if (response is ApiErrorResponse<*>) {
                    // 20001 logs the user out and offers a re-login button that opens
                    // LoginActivity. 120001 opens the stop-serving screen. Any other code shows
                    // the server's message in the payment info text.
                    when (response.errorCode) {
                        // 登录失效，需重新登录
                        20001 -> {
                            LoginManager.getInstance().logout()
                            mLoadingView?.showLoginError(response.errorMessage,
                                CodeUtil.getStringFromResource(R.string.re_login)
                            ) {
                                LoginActivity.start(this)
                            }
                        }

                        // 暂停服务
                        120001 -> {
                            StopServingActivity.start(this)
                        }

                        else -> {
                            findViewById<AppTextView>(R.id.payment_pay_info).visibility = View.VISIBLE
                            findViewById<AppTextView>(R.id.payment_pay_info).text =
                                response.errorMessage
                        }
                    }
                }
            }
        }
    }


    fun confirmExit() {
        // finish is passed in as a callback, so the activity closes only when the helper invokes
        // it.
        PaymentMethodHelper.INSTANCE.a(this) { finish() }
    }

}
