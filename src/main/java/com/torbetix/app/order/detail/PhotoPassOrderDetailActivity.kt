/*
 * Shows the detail page of a photo-pass order and drives its actions from the order status. The
 * order id and a status hint come in through intent extras. requestData fetches the detail under
 * type 0, and setupView binds the status, ticket, tourist and invoice views, then picks one
 * bind*Buttons method by status to set up button1 and button2. Cancelling runs through events: the
 * cancel button opens a dialog, and an OrderCancelledEvent sends a cancel request under type 1,
 * after which the detail is fetched again. netData keeps the latest fetched detail for click
 * handlers and event checks, and needRefresh defers a refetch to the next onResume.
 */
package com.torbetix.app.order.detail

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import app.network.ApiClient
import com.torbetix.app.order.center.model.OrderCancelRequest
import com.torbetix.app.order.detail.model.OrderDetailResponse
import app.order.detail.track.OrderDetailHelper
import com.torbetix.app.order.detail.widget.CancelOrderDialog
import com.torbetix.app.order.detail.widget.PhotoPassOrderDetailView
import app.order.dialog.CancelOrderDialogHandler
import app.order.edit.enummap.TicketType2
import app.order.event.OrderCancelledEvent
import app.order.event.OrderUpdateEvent
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.FinishOrderDetail
import com.torbetix.app.order.pay.commen.RefreshOrderDetail
import com.torbetix.app.order.photo.PhotoChooseReasonActivity
import com.torbetix.app.photopass.PhotoPassDetailActivity
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog
import com.torbetix.app.photoservice.PhotoServiceExchangeActivity
import app.extensions.onClick2
import app.util.AppNative

import kotlinx.android.synthetic.main.activity_photo_pass_order_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoPassOrderDetailActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * Does nothing when context is null; a missing data value is sent as an empty string.
         */
        fun start(context: Context?, id: String, data: String? = null) {
            context?.let {
                val intent = Intent(context, PhotoPassOrderDetailActivity::class.java).apply {
                    putExtra("id", id)
                    putExtra("data", data ?: "")
                }
                context.startActivity(intent)
            }
        }

    }

    /**
     * Order id from the "id" extra; used for the detail request, the payment screen and the cancel
     * request body.
     */
    private var orderId: String = ""
    /**
     * Set by the invoice callback so that the next onResume fetches the detail once more.
     */
    private var needRefresh = false

    /**
     * Latest order detail from a type-0 response; null until the first one arrives, and while it
     * is null the cancel event handler sends nothing.
     */
    private var netData: OrderDetailResponse.OrderDetailData? = null
    /**
     * Status the caller passed in the "data" extra; compared with the fetched status to decide
     * whether to post OrderUpdateEvent.
     */
    private var extraData: String = ""
    /**
     * Its code is handed to PaymentActivity when paying a created order.
     */
    private var productType = TicketType2.PHOTO

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.setBackIconBlack()
        // Hands the layout's loading view to the inherited loading field.
        mLoadingView = loadingView
    }

    override fun initListener() {
        ai_service.onClick2 {
            OrderDetailHelper.b(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_pass_order_detail
    }

    override fun retriveIntent() {
        orderId = intent.getStringExtra("id") ?: ""
        extraData = intent.getStringExtra("data") ?: ""
    }

    /**
     * setIntent must come before retriveIntent, otherwise the old extras would be read and the old
     * order fetched again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        retriveIntent()
        requestData(true)
    }

    override fun requestData(showLoading: Boolean) {
        // Type 0 tags the order-detail request; setupView binds the page under this same number.
        fetchData(0, true , ApiClient.getApi().getOrderDetail(orderId, "1"))
    }

    override fun setupView(type: Int, needshowMsg: Boolean, response: BaseResponse) {
        when (type) {
            0 -> {
                netData = (response as OrderDetailResponse).data
                netData?.let { data ->
                    if(extraData != data.status){
                        // Posted whenever the fetched status differs from the caller's, e.g. extra
                        // CREATED but fetched CANCELLED; since extraData is never updated, it is
                        // posted again on every refetch while they still differ.
                        EventBus.getDefault().post(OrderUpdateEvent())
                    }
                    order_status_view.bindOrderDetail(data, this, false, false, true)
                    findViewById<PhotoPassOrderDetailView>(R.id.order_ticket_view_info).apply {
                        setData(data)
                        // Tapping the tips opens the use-rules dialog with the same rules plus a
                        // usage-method note.
                        bindBookTips(data.photo_pass_info?.use_rules, object : PhotoPassOrderDetailView.ActionListener{
                            override fun onAction() {
                                PhotoPassServiceDialog.show6(this@PhotoPassOrderDetailActivity, data.photo_pass_info?.use_rules, AppNative.getString(R.string.order_detail_usage_method_note))
                            }
                        })
                    }
                    touristInformationView.setData(data) // 使用人信息

                    // Status picks the button set; any status not listed, or a null status, hides
                    // the whole button row.
                    when (data.status) {
                        "CREATED" -> bindCreatedButtons(data)
                        "CONFIRMED" -> bindConfirmedButtons(data)
                        "CONFIRM_FAILED_REFUNDED", "REFUNDED" -> bindRefundedButtons(data)
                        "CANCELLED" -> bindCancelledButtons()
                        else -> {
                            buttons_layout.visibility = View.GONE
                        }
                    }

                    // 绑定发票按钮
                    OrderDetailHelper.showInvoice(
                        this,
                        order_detail_e_invoice,
                        data.invoice_status,
                        data.h5_invoice_url
                    ) { needRefresh = true }
                }
            }
            // Type 1 is a successful cancel: close the dialog and fetch the detail again under
            // type 0 so the page shows the new status.
            1 -> {
                CancelOrderDialog.dismiss()
                fetchData(0, true , ApiClient.getApi().getOrderDetail(orderId, "1"))
            }
        }
    }

    /**
     * 订单取消
     */
    private fun bindCancelledButtons() {
        // Cancelled orders only offer re-buying: button1 opens the product page for netData's
        // product_id, or an empty id if it is missing.
        buttons_layout.visibility = View.VISIBLE

        button1.visibility = View.VISIBLE
        button1.text = AppNative.getString(R.string.order_detail_re_buying)

        OrderDetailHelper.setButtonActive(button1)

        button1.onClick2 {
            val id = netData?.product_id ?: ""
            PhotoPassDetailActivity.start(this, id)
        }

        button2.visibility = View.GONE


    }

    /**
     * 待使用
     * 退款
     */
    private fun bindConfirmedButtons(data: OrderDetailResponse.OrderDetailData) {
        // Buttons depend on is_confirmed_button_status: 0 and 2 show refund plus go-use, with
        // refund active only for 0; 1 shows only re-buy; any other value leaves both buttons as
        // they were.
        buttons_layout.visibility = View.VISIBLE
        when (data.is_confirmed_button_status()) {
            0, 2 -> { // 退款 使用
                if (button1 != null) {
                    button1.visibility = View.VISIBLE
                    button1.text = AppNative.getString(R.string.order_detail_refund)
                    button1.onClick2 {
                        // A null order_id makes the refund tap do nothing; the refund rules go
                        // along to the reason screen.
                        netData?.order_id?.let{ orderId ->
                            val refundRules = netData?.photo_pass_info?.refund_rules
                            PhotoChooseReasonActivity.Companion.start(this, orderId, refundRules)
                        }
                    }
                    when (data.is_confirmed_button_status()) {
                        0 -> OrderDetailHelper.setButtonActive(button1)
                        else -> OrderDetailHelper.setButtonInactive(button1)
                    }
                }
                // 创建使用逻辑
                if (button2 != null) {
                    button2.text = AppNative.getString(R.string.order_payment_go_use)
                    button2.setTextColor(AppNative.getColor(R.color.color_text_ffffff))
                    // Text color and background are set on every bind because bindCreatedButtons
                    // styles the same button2 differently.
                    button2.setBackground(ContextCompat.getDrawable(button2.context, R.drawable.bg_0368d9_radius_20))
                    button2.onClick2 {
                        PhotoServiceExchangeActivity.start(this)
                    }
                }
            }
            1 -> { // 重新购买
                button1.visibility = View.VISIBLE
                button1.text = AppNative.getString(R.string.order_detail_re_buying)

                OrderDetailHelper.setButtonActive(button1)
                button1.onClick2 {
                    val id = data.product_id ?: ""
                    PhotoPassDetailActivity.start(this, id)
                }
                button2.visibility = View.GONE
            }
        }
    }

    /**
     * 待付款
     * 1 取消
     * 2 立即付款
     */
    private fun bindCreatedButtons(data: OrderDetailResponse.OrderDetailData) {
        buttons_layout.visibility = View.VISIBLE
        button1.onClick2 {
            // Tapping only opens the dialog; the cancel request itself is sent from
            // onRefreshDataEventReceived when an OrderCancelledEvent arrives.
            CancelOrderDialog.show(this, CancelOrderDialogHandler.INSTANCE)
        }
        OrderDetailHelper.setButtonActive(button1)
        button1.visibility = View.VISIBLE
        button1.text = AppNative.getString(R.string.cancel)
        button2.visibility = View.VISIBLE
        button2.text = AppNative.getString(R.string.order_detail_payment)
        button2.setTextColor(AppNative.getColor(R.color.color_text_ffffff))
        button2.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
        button2.onClick2 {
            PaymentActivity.Companion.start(this, orderId, productType.code, true, false, false, null)
        }

        // Only the created state starts the status view's countdown; the call is skipped if the
        // view is null.
        order_status_view?.startCountdown()
    }

    /**
     * 收到事件后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishOrderDetail(event: FinishOrderDetail) {
        // Closes the page whenever a FinishOrderDetail event is delivered on the main thread.
        finish()
    }

    /**
     * 收到事件后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    fun onRefreshOrderDetail(event: RefreshOrderDetail) {
        // Refetches the detail under type 0 on each RefreshOrderDetail event.
        requestData(true)
    }

    override fun onResume() {
        super.onResume()
        // Refetch once after the invoice callback set the flag, then clear it so later resumes do
        // not fetch again.
        if(needRefresh){
            requestData(true)
            needRefresh = false
        }
    }

    /**
     * 待付款订单收到事件后取消订单
     * @param event 信息通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEventReceived(event: OrderCancelledEvent) {
        // Only a pending-payment order is cancelled, with case ignored; with no detail yet the
        // nullable equals gives false and nothing is sent.
        if (netData?.status.equals("CREATED", ignoreCase = true)) {
            // netData.id and orderId are separate values here: the first is the call's first
            // argument, the second goes into the body as order_id.
            fetchData(1, false,
                ApiClient.getApi().cancelOrderResult(
                    netData?.id ?: "",
                    OrderCancelRequest().apply {
                        option_type = "cancel"
                        order_id = orderId
                    }
                ),
                dataFetcher = { exceptionInfo, code, errorMessage ->
                    when (code) {
                        // Error code 17002 is handled like success: dismiss the dialog and reload
                        // the detail; any other code goes to ApiClient.initialize with the error
                        // message.
                        17002 -> {
                            CancelOrderDialog.dismiss()
                            fetchData(0, true , ApiClient.getApi().getOrderDetail(orderId, "1"))
                        }
                        else -> ApiClient.initialize(this, errorMessage)
                    }
                })
        }
    }

    /**
     * 已退款
     */
    private fun bindRefundedButtons(data: OrderDetailResponse.OrderDetailData) {
        // Refunded and confirm-failed-refunded orders show only re-buy, using the product_id of
        // the data being bound.
        buttons_layout.visibility = View.VISIBLE
        button1.visibility = View.VISIBLE
        button1.text = AppNative.getString(R.string.order_detail_re_buying)
        OrderDetailHelper.setButtonActive(button1)
        button1.onClick2 {
            PhotoPassDetailActivity.start(this, data.product_id ?: "")
        }
        button2.visibility = View.GONE
    }

}
