/*
 * Shows a photo pass order's details and the action buttons for its current status. requestData
 * loads the order under request code 0, and setupView stores it in mNetData, binds the detail
 * views and picks the buttons from the status. A cancellation runs under code 1 and ends by
 * reloading the details through code 0. EventBus events start either the cancel request or a plain
 * reload. The needsRefresh flag makes onResume reload once after the invoice entry is opened.
 */
package com.torbetix.app.order.detail

import android.content.Context
import android.view.View
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.center.model.OrderCancelRequest
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.order.detail.widget.CancelOrderDialog
import com.torbetix.app.order.detail.widget.PhotoPassOrderDetailView
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.RefreshOrderDetail
import com.torbetix.app.order.photo.PhotoChooseReasonActivity
import com.torbetix.app.photopass.PhotoPassDetailActivity
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog
import app.util.CodeUtil
import app.order.detail.track.OrderDetailHelper
import app.extensions.ExtraUtils
import app.extensions.ActivityLauncher
import app.extensions.onClick
import app.network.ApiClient
import app.order.event.OrderCancelledEvent
import app.order.event.OrderUpdateEvent
import app.order.dialog.CancelOrderDialogListener
import kotlinx.android.synthetic.main.activity_photo_pass_order_detail_refundcancel.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhotoPassRefundCancelDetailActivity : NetworkTempleteActivity() {
    /**
     * Order id taken from the "id" extra; it is used for every detail fetch, the cancel request
     * body and the payment screen.
     */
    val mId by ExtraUtils.extraOfDefault("id", "")
    private val mStatus by ExtraUtils.extraOfDefault("data", "")
    /**
     * Stays null until the first code 0 response arrives, so the click handlers and the cancel
     * handler read it null-safely.
     */
    private var mNetData: OrderDetailResponse.OrderDetailData? = null
    // Set when the invoice entry is opened, so the details reload on return
    private var needsRefresh = false

    companion object {
        fun start(
            context: Context?,
            id: String?,
            data: String? = null,
        ) {
            // A null context starts nothing.
            context?.let {
                ActivityLauncher.startActivity(
                    it,
                    PhotoPassRefundCancelDetailActivity::class.java,
                    arrayOf(
                        "id" to id,
                        "data" to data,
                    )
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_pass_order_detail_refundcancel
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.setBackIconBlack()
        mLoadingView = loadingView
    }

    override fun initListener() {
        ai_service.onClick {
            CustomerServiceActivity.start(this)
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEventReceived(event: OrderCancelledEvent) {
        // A null mNetData makes this check false, so the cancel request is sent only once a loaded
        // order has status CREATED.
        if (mNetData?.status.equals("CREATED", ignoreCase = true)) {
            val api = ApiClient.getApi()
            val request = OrderCancelRequest()
            request.option_type = "cancel"
            request.order_id = mId
            // The order id in the URL comes from the loaded data, while the body carries mId from
            // the launch extra.
            val id = mNetData?.id ?:""
            fetchData(
                code = 1,
                showLoading = false,
                liveData = api.cancelOrderResult(id, request)
            ) { requestCode, errorCode, message ->
                if (errorCode == 17002){
                    CancelOrderDialog.dismissDialog()
                    fetchData(code = 0, showLoading = true, liveData = ApiClient.getApi().getOrderDetail(mId, "1"))
                }else {
                    ApiClient.initialize(this, message)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderDetail(event: RefreshOrderDetail?) {
        requestData(true)
    }

    /**
     * Always shows the loading view, whatever showLoading is.
     */
    override fun requestData(showLoading: Boolean) {
        fetchData(code = 0, showLoading = true, liveData = ApiClient.getApi().getOrderDetail(mId, "1"))
    }

    override fun setupView(
        requestCode: Int,
        showLoading: Boolean,
        response: BaseResponse
    ) {
        // Code 0 is the detail load. Code 1 is the cancel result, which reloads the details so the
        // new status is shown.
        if (requestCode == 0){
            mNetData = (response as OrderDetailResponse).data
            mNetData?.let { data ->
                if (mStatus != data.status) {
                    EventBus.getDefault().post(OrderUpdateEvent())
                }
                order_status_view.bindOrderDetail(data, this, true, false, false)
                order_ticket_view_info.setData(data)
                val info = data.photo_pass_info
                order_ticket_view_info.bindBookTips(info?.use_rules,object : PhotoPassOrderDetailView.ActionListener{
                    override fun onAction() {
                        PhotoPassServiceDialog.show6(
                            this@PhotoPassRefundCancelDetailActivity,
                            data.photo_pass_info?.use_rules,
                            CodeUtil.getStringFromRes(R.string.order_detail_usage_method_note)
                        )
                    }
                })
                touristInformationView.setData(data)
                // The status picks the button set. CREATED gives cancel and pay, the three refund
                // or cancelled states give buy again, and REFUND_PRODUCT_FAIL gives refund again.
                // Any other status hides the whole button row.
                when (data.status) {
                    "CREATED" -> {
                        showCreatedButtons(data)
                    }
                    "WAITING_FOR_REFUND","CANCELLED","REFUNDED" -> {
                        showBuyAgainButton(data, CodeUtil.getStringFromRes(R.string.order_detail_re_buying))
                    }
                    "REFUND_PRODUCT_FAIL" -> {
                        showRefundButton(data)

                    }
                    else -> {
                        buttons_layout.visibility = View.GONE
                    }
                }
                // The callback runs when the invoice entry is used. It only sets the flag, and
                // onResume clears it after the reload.
                OrderDetailHelper.showInvoice(this,order_detail_e_invoice,data.invoice_status, data.h5_invoice_url
                ) {
                    if (!needsRefresh) {
                        needsRefresh = true
                    }
                }
            }
        }else if(requestCode == 1){
            CancelOrderDialog.dismissDialog()
            fetchData(code = 0, showLoading = true, liveData = ApiClient.getApi().getOrderDetail(mId, "1"))
        }
    }

    private fun showCreatedButtons(
        data: OrderDetailResponse.OrderDetailData
    ) {
        buttons_layout.visibility = View.VISIBLE
        // The dialog is only shown here. The cancel request itself is sent from
        // onRefreshDataEventReceived when an OrderCancelledEvent arrives.
        button1.onClick {
            CancelOrderDialog.show(this, CancelOrderDialogListener.INSTANCE)
        }
        OrderDetailHelper.setButtonActive(button1)
        button1.visibility = View.VISIBLE
        button1.text = CodeUtil.getStringFromRes(R.string.cancel)
        button2.visibility = View.VISIBLE
        button2.text = CodeUtil.getStringFromRes(R.string.order_detail_payment)
        button2.setTextColor(CodeUtil.getColorFromRes(R.color.color_text_ffffff))
        button2.setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
        button2.onClick {
            // Falls back to order type 1 when no order data is loaded.
            val orderType = mNetData?.order_type ?: 1
            PaymentActivity.Companion.start(this, mId, orderType, true, false, false, false)
        }
        // The countdown is started only for CREATED orders.
        order_status_view?.startCountdown()
    }
    private fun showBuyAgainButton(
        data: OrderDetailResponse.OrderDetailData,
        buttonText: String
    ) {
        buttons_layout.visibility = View.VISIBLE
        button1.visibility = View.VISIBLE
        button1.text = buttonText
        OrderDetailHelper.setButtonActive(button1)
        // A missing product_id is passed as an empty string.
        button1.onClick {
            PhotoPassDetailActivity.start(this, data.product_id ?: "")
        }
        button2.visibility = View.GONE
    }
    private fun showRefundButton(
        data: OrderDetailResponse.OrderDetailData
    ) {
        buttons_layout.visibility = View.VISIBLE
        button1.visibility = View.VISIBLE
        button1.text = CodeUtil.getStringFromRes(R.string.order_detail_re_refund)
        button1.onClick {
            // If the loaded order has no id, the tap does nothing.
            mNetData?.id?.let {
                PhotoChooseReasonActivity.Companion.start(this, it,mNetData?.photo_pass_info?.refund_rules)
            }
        }
        val refundable = data.refundable
        // Only refundable == 1 makes the button active. For example, null or 0 leaves it inactive
        // but still visible and clickable.
        if (refundable == null  || refundable != 1) {
            OrderDetailHelper.setButtonInactive(button1)
        } else {
            OrderDetailHelper.setButtonActive(button1)
        }

        button2.visibility = View.GONE
    }
    override fun onResume() {
        super.onResume()
        // Reloads once on the first resume after the invoice entry was opened, then clears the
        // flag so later resumes do not fetch again.
        if (needsRefresh) {
            requestData(true)
            needsRefresh = false
        }
    }

}
