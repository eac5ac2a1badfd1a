/*
 * Tests payments for an order number typed into the edit_url field, letting the user choose one
 * payment method and then start a payment or request a refund. initView fills the method list, and
 * initListener wires single-choice selection, the extra WeChat option and both buttons. button1
 * fetches payment info for the order and chosen method and passes it to QPPayAPI.pay. That SDK
 * calls back into qpPayCallback, which starts a 5-second timer and polls the status until it is
 * paid, failed or stopped by the timer. button2 sends a refund request through submitData with
 * type 1, which submitSucess reports.
 */
package com.torbetix.app.ui

import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import app.alarm.ToastUtils
import app.extensions.onClick2
import app.network.ApiClient
import com.torbetix.app.order.pay.model.CashierPromotionResponse
import com.torbetix.app.order.pay.model.PaymentMethod
import com.torbetix.app.order.pay.model.PaymentStatusResponse
import com.torbetix.app.order.pay.model.TestPaymentInfoResponse
import com.torbetix.app.order.pay.widget.PaymentMethodView
import app.payment.cashier.CashierManager
import com.torbetix.app.system.TORBETIXApplication
import app.util.ComboItemInfo
import app.util.LocaleUtils
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingDialog
import com.meltevik.api.IQPCallback
import com.meltevik.api.QPPayAPI
import com.meltevik.api.QPResponseInfo
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import f.g.a.g.h.h.ClickTracker

class PlayTestActivity : NetworkTempleteActivity(), IQPCallback {
    /**
     * Only read as a source of promotions when the extra method is added; while it is null no
     * promotion text is attached.
     */
    private var mNetData: CashierPromotionResponse.CashierPromotionData? = null
    /**
     * Set true by the payment timer's onFinish to end the polling chain; each payment callback
     * resets it to false.
     */
    private var pollingStopped = false
    /**
     * Holds the current 5-second timer so a later callback or a paid status can cancel it.
     */
    private var payTimer: CountDownTimer? = null
    private var paymentMethod = ArrayList<PaymentMethod>()
    /**
     * Index into paymentMethod of the chosen entry, or -1 when none is chosen; button1 is enabled
     * only when it is not -1.
     */
    private var selectedIndex = -1
    /**
     * Starts as the pending text and is set to the failure text when the status or the timer
     * reports failure.
     */
    private var isPayScuess = "待支付"

    companion object {}

    override fun initListener() {
        findViewById<PaymentMethodView>(R.id.paymentMethodView).setData(paymentMethod)
        findViewById<PaymentMethodView>(R.id.paymentMethodView).setListener(object :
            PaymentMethodView.PaymentMethodSelectListener {
            override fun onItemSelected(index: Int) {

                // Selection works as a single choice that can be cleared: with index 2 chosen,
                // tapping 0 marks 0, clears 2 and sets selectedIndex to 0, and tapping 0 again
                // clears it and sets -1.
                if (selectedIndex == index) {
                    paymentMethod[index].isChoosed = !paymentMethod[index].isChoosed!!
                    selectedIndex = -1
                } else {
                    paymentMethod[index].isChoosed = true
                    if (selectedIndex != -1) {
                        paymentMethod[selectedIndex].isChoosed = false
                    }
                    selectedIndex = index
                }
                // Keeps button1 disabled while nothing is chosen, so requestData never reads
                // paymentMethod at index -1.
                findViewById<AppTextView>(R.id.button1).isEnabled = selectedIndex != -1
                // The list is passed in again so the view shows the changed isChoosed flags.
                findViewById<PaymentMethodView>(R.id.paymentMethodView).setData(paymentMethod)
            }
        })

        findViewById<AppTextView>(R.id.show_more).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    ClickTracker.trackClick(this, v)

                    // Adds the WeChat method at the end of the list, after the four entries from
                    // initView.
                    val method = PaymentMethod()
                    method.icon = R.drawable.ic_payment_wechat
                    method.title = ComboItemInfo.getString(R.string.order_payment_wechat_pay)
                    method.isChoosed = false
                    method.subtitle = null
                    method.promotion = null
                    method.methodType = "WECHAT_PAY"
                    paymentMethod.add(method)
                    mNetData?.let {
                        // Each promotion sets its value on every method whose methodType equals
                        // its pay_type, and methods with no match keep a null promotion.
                        it.promotion?.forEach { promotion ->
                            paymentMethod.forEach {
                                if (it.methodType ==
                                    promotion.pay_type
                                ) {
                                    it.promotion = promotion.getValue()
                                }
                            }
                        }
                    }
                    findViewById<PaymentMethodView>(R.id.paymentMethodView).setData(paymentMethod)
                    // Hiding the button after the first click means the WeChat entry is added only
                    // once.
                    findViewById<AppTextView>(R.id.show_more).visibility = View.GONE
                    v.postInvalidate()
                }
            })

        findViewById<AppTextView>(R.id.button1).onClick2 {
            val url = findViewById<EditText>(R.id.edit_url).text
            // The order number field must not be empty before a payment or refund request is sent.
            if (url.isNullOrEmpty()) {
                ToastUtils.show("请填订单号")
                return@onClick2
            }
            loadingDialog.showSafelyNoTag(supportFragmentManager)
            requestData(false)
        }

        findViewById<AppTextView>(R.id.button2).onClick2 {
            val url = findViewById<EditText>(R.id.edit_url).text
            if (url.isNullOrEmpty()) {
                ToastUtils.show("请填订单号")
                return@onClick2
            }
            // Type 1 marks this as the refund request, so submitSucess shows the server message
            // only for it.
            submitData(1, ApiClient.getApi().refundTestPayment(findViewById<EditText>(R.id.edit_url).text.toString()))
        }
    }

    override fun initView() {
        findViewById<AppTextView>(R.id.payment_pay_info)?.setText(
            ComboItemInfo.getText(
                R.string.order_payment_pay_fail
            )
        )

        // One PaymentMethod is reused as a variable but a new object is made for each entry, so
        // the list holds four separate items in this order: ICBC, ALIPAY, UNION_PAY and
        // INTERNATIONAL_BANK_CARD.
        var method = PaymentMethod()
        method.icon = R.drawable.ic_payment_gs
        method.title = ComboItemInfo.getString(R.string.order_payment_icbc)
        method.isChoosed = false
        method.subtitle = null
        method.promotion = null
        method.methodType = "ICBC"
        paymentMethod.add(method)

        method = PaymentMethod()
        method.icon = R.drawable.ic_payment_alipay
        method.title = ComboItemInfo.getString(R.string.order_payment_alipay)
        method.isChoosed = false
        method.subtitle = null
        method.promotion = null
        method.methodType = "ALIPAY"
        paymentMethod.add(method)

        method = PaymentMethod()
        method.icon = R.drawable.ic_payment_unionpay
        method.title = ComboItemInfo.getString(R.string.order_payment_union_pay)
        method.isChoosed = false
        method.subtitle = null
        method.promotion = null
        method.methodType = "UNION_PAY"
        paymentMethod.add(method)

        method = PaymentMethod()
        method.icon = R.drawable.ic_payment_bankcard
        method.title = ComboItemInfo.getString(R.string.order_payment_international_bank_card)
        method.isChoosed = false
        // Only the international bank card entry gets a subtitle, and all four start unchosen.
        method.subtitle = ComboItemInfo.getString(
            R.string.order_payment_international_bank_card_sub
        )
        method.promotion = null
        method.methodType = "INTERNATIONAL_BANK_CARD"
        paymentMethod.add(method)
    }

    fun pollPayStatus() {
        // Each call sends one status query for the entered order number and watches its result.
        ApiClient.getApi().getPaymentStatus(findViewById<EditText>(R.id.edit_url).text.toString())
            .observe(this, object : Observer<ApiResponse<PaymentStatusResponse>> {
                override fun onChanged(response: ApiResponse<PaymentStatusResponse>) {
                    when (response) {
                        is ApiSuccessResponse -> {
                            val data = response.body.data
                            if (data != null) {
                                // A pay_status of 0 means still pending, so another query is sent
                                // unless the timer has stopped polling. A status of 1 counts as
                                // paid, and any other value counts as failed.
                                if (data.pay_status == 0) {
                                    if (pollingStopped == false) {
                                        pollPayStatus()
                                    }
                                } else if (data.pay_status == 1) {
                                    loadingDialog.stopAnimation()
                                    loadingDialog.dismiss()
                                    // Cancelling the timer on success keeps its onFinish from
                                    // later showing the failure text.
                                    payTimer?.cancel()
                                    ToastUtils.show("原有跳转支付成功页")
                                } else {
                                    isPayScuess = "失败"
                                    loadingDialog.stopAnimation()
                                    loadingDialog.dismiss()
                                    findViewById<AppTextView>(R.id.payment_pay_info).visibility = View.VISIBLE
                                    findViewById<AppTextView>(
                                        R.id.payment_pay_info
                                    ).text =
                                        ComboItemInfo.getText(
                                            R.string.order_payment_pay_fail
                                        )
                                }
                            }
                        }
                        is ApiErrorResponse -> {
                            // A network error hides the loading dialog and ends polling, because
                            // no new query is sent.
                            loadingDialog.stopAnimation()
                            loadingDialog.dismiss()
                        }
                        else -> {
                        }
                    }
                }
            })
    }

    override fun qpPayCallback(qpResponseInfo: QPResponseInfo?) {
        LocaleUtils.applyLocale(TORBETIXApplication.instance.applicationContext)
        // A null qpResponseInfo does not equal -2, so it follows the same path as an in-progress
        // or completed payment.
        if (qpResponseInfo?.resultCode == -2) {
            // 描述：用户取消支付，不做处理
        } else {
            // 描述：支付中的回调 or 支付完成的回调
            pollingStopped = false
            // 描述：5秒后停止轮询，按支付失败处理
            val timer = object : CountDownTimer(5000, 1000) {
                // Ticks are ignored, and only onFinish at the 5-second mark matters.
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // Skips view changes when the activity is already closing.
                    if (!isFinishing) {
                        pollingStopped = true
                        loadingDialog.stopAnimation()
                        loadingDialog.dismiss()
                        findViewById<AppTextView>(R.id.payment_pay_info).visibility = View.VISIBLE
                        findViewById<AppTextView>(R.id.payment_pay_info).text =
                            ComboItemInfo.getText(R.string.order_payment_pay_fail)
                        isPayScuess = "失败"
                    }
                }
            }
            // Any earlier timer is cancelled first, so only the newest callback's 5-second window
            // can mark the payment as failed.
            payTimer?.cancel()
            payTimer = timer
            timer.start()
            loadingDialog.showSafelyNoTag(supportFragmentManager)
            pollPayStatus()
        }
    }

    override fun requestData(isNextPage: Boolean) {
        // Only a first-page request does anything; with isNextPage true the method does nothing.
        if (!isNextPage) {
            ApiClient.getApi().getTestPayment(findViewById<EditText>(R.id.edit_url).text.toString(), paymentMethod[selectedIndex].methodType.toString()).observe(this, object : Observer<ApiResponse<TestPaymentInfoResponse>> {
                override fun onChanged(response: ApiResponse<TestPaymentInfoResponse>) {
                    // The dialog is hidden before the branches, so both success and error clear
                    // it.
                    loadingDialog.stopAnimation()
                    loadingDialog.dismiss()
                    when (response) {
                        is ApiSuccessResponse -> {
                            // This runs before the pay call on the success path, and no shown code
                            // explains what it does.
                            CashierManager.INSTANCE.a(this@PlayTestActivity, "test_pay")
                            val data = response.body.data
                            // data, response or payInfo may be null, and the value passes on
                            // unchanged; the result comes back through qpPayCallback because this
                            // activity is passed as the callback.
                            QPPayAPI.pay(this@PlayTestActivity, data?.response?.payInfo, this@PlayTestActivity, "")
                        }
                        is ApiErrorResponse -> {
                            // On error the server's message replaces the default failure text in
                            // the info view.
                            findViewById<AppTextView>(R.id.payment_pay_info).visibility = View.VISIBLE
                            findViewById<AppTextView>(R.id.payment_pay_info).text =
                                response.errorMessage
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_play_test
    }

    /**
     * Left empty, because results are handled in the observers of requestData and pollPayStatus.
     */
    override fun setupView(type: Int, isNextPage: Boolean, response: BaseResponse) {
    }

    /**
     * Created on first use, so one dialog instance is shared by the buttons, the polling and the
     * timer.
     */
    val loadingDialog by lazy { LoadingDialog() }

    override fun submitSucess(type: Int, response: BaseResponse) {
        // Only type 1, the refund request from button2, shows a toast with the response msg.
        if (type == 1) {
            ToastUtils.show(response.msg)
        }
    }
}
