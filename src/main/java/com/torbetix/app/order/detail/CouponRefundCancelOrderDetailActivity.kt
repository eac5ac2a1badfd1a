/*
 * Shows the detail of a coupon order and turns its status into a row of action buttons.
 * requestData fetches the order as request type 0. setupView stores the result in mNetData; it
 * binds the status, ticket, invoice and notice views and picks the buttons by status, while type
 * 1, a cancel result, only triggers another fetch. Click handlers, lifecycle hooks and event
 * handlers all share mNetData and read it at the moment they run, not when the buttons were bound.
 * needsReload and refundFormPageStarted carry state between lifecycle callbacks: the first asks
 * onResume to re-fetch, and the second pairs the analytics call on pause with the one made on
 * resume.
 */
package com.torbetix.app.order.detail

import android.content.Context
import android.view.View
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.extensions.extraOfDefault
import app.extensions.onClick2
import app.extensions.start
import app.order.detail.track.OrderDetailHelper
import app.order.detail.track.OrderDetailTracker
import app.order.edit.enummap.TicketType2
import app.order.event.OrderCancelledEvent
import app.order.event.OrderUpdateEvent
import app.util.AppNative
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.CouponListActivity
import com.torbetix.app.coupon.VoucherListActivity
import com.torbetix.app.couponmall.CouponMallActivity
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import com.torbetix.app.couponmall.VoucherMallListActivity
import com.torbetix.app.order.center.model.OrderCancelRequest
import com.torbetix.app.order.coupon.CouponChooseReasonActivity
import com.torbetix.app.order.detail.model.OrderDetailResponse
import com.torbetix.app.order.detail.widget.CancelOrderDialog
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.RefreshOrderDetail
import app.network.ApiClient
import kotlinx.android.synthetic.main.activity_coupon_detail_refundcancel.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Expects an order id extra; the status extra is used only to decide whether to post
 * OrderUpdateEvent after a load.
 */
class CouponRefundCancelOrderDetailActivity : NetworkTempleteActivity() {
    /**
     * Order id from the launch extras, used for the detail request, as order_id in the cancel
     * request body and for the payment page.
     */
    val mId: String? by extraOfDefault("id", "")
    /**
     * Status the launcher passed. setupView compares it case-sensitively with every loaded status,
     * so each load posts OrderUpdateEvent while they differ, not just the first, e.g. "CREATED"
     * passed and "CONFIRMED" loaded.
     */
    private val mStatus: String? by extraOfDefault("data", "")
    /**
     * Latest loaded order, null until the first type 0 response arrives and replaced on every
     * reload.
     */
    private var mNetData: OrderDetailResponse.OrderDetailData? = null
    /**
     * Set by the invoice click so that the next onResume re-fetches the order; onResume clears it
     * again.
     */
    private var needsReload: Boolean = false
    /**
     * Records that onResume made the refund-form analytics call, so onPause makes its counterpart
     * at most once per resume.
     */
    private var refundFormPageStarted: Boolean = false

    companion object {
        /**
         * Passes id and data under the keys read by mId and mStatus; a null context starts
         * nothing.
         */
        fun start(context: Context?, id: String, data: String? = null) {
            context?.start(
                CouponRefundCancelOrderDetailActivity::class.java,
                arrayOf("id" to id, "data" to data)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_detail_refundcancel
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.apply {
            // The click is tracked as a refund-form click when the loaded status is any of the
            // five refund statuses, matched ignoring case. Otherwise it is tracked as a general
            // click, which includes the time before any data loads, since a null status never
            // equals a non-null string.
            setServiceIcon(false, {
                val isClickRefund = mNetData?.status.equals("REFUNDED", true)
                        || mNetData?.status.equals("REFUND_PROCESSING", true)
                        || mNetData?.status.equals("REFUND_FAIL", true)
                        || mNetData?.status.equals("REFUND_PRODUCT_FAIL", true)
                        || mNetData?.status.equals("WAITING_FOR_REFUND", true)
                if (isClickRefund) {
                    OrderDetailTracker.trackRefundFormAiCustomer()
                } else {
                    OrderDetailTracker.trackAiCustomer()
                }
            })
            setBackIconBlack()

        }
        // Hands the layout's loading view to the base class field mLoadingView.
        mLoadingView = loadingView
    }

    /**
     * Retry path from the base class; it reloads the detail the same way as a normal request.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        // Always sends request type 0 with the order detail call, so setupView takes its binding
        // branch.
        fetchData(0, true, ApiClient.getApi().getOrderDetail(mId, "1"))
    }

    /**
     * Chooses where buying again leads, and does nothing before data loads. Gift orders (is_gift
     * == 1) go to the voucher mall list. Member orders reopen the buy page with the coupon's right
     * id and ticket code. Other orders open the buy page only when coupon_info.online is true; a
     * false or missing value shows the off-shelf toast and lists all coupons instead.
     */
    fun openCouponBuyPage() {
        mNetData?.let {
            if (it.is_gift != 1) {
                if (it.isMember) {
                    CouponMallBuyDetailActivity.Companion.startWithTicket(
                        this,
                        it.product_id,
                        it.coupon_info?.right_id,
                        it.coupon_info?.ticket_code,
                        "",
                        "",
                        false
                    )
                } else {
                    if (it.coupon_info?.online == true) {
                        CouponMallBuyDetailActivity.Companion.startWithFlags(
                            this,
                            it.product_id,
                            true,
                            false
                        )
                    } else {
                        ToastUtils.show(R.string.coupon_off_shelf)
                        CouponMallActivity.Companion.launch(this, "all")
                    }
                }

            } else {
                VoucherMallListActivity.Companion.start(this)
            }
        }
    }

    /**
     * Called by fetchData with the request type it was given: type 0 fills the page, type 1
     * reloads, and any other type does nothing.
     */
    override fun setupView(type: Int, isCache: Boolean, response: BaseResponse) {
        when (type) {
            0 -> {
                // In this class only getOrderDetail calls are made with type 0, so the cast
                // matches those requests.
                val _response = response as OrderDetailResponse
                mNetData = _response.data
                mNetData?.let {
                    OrderDetailTracker.setOrderDetail(it)
                    // Case-sensitive, unlike the status branches below: launching with "created"
                    // and loading "CREATED" posts an update yet still takes the CREATED branch.
                    if (mStatus != it.status) {
                        EventBus.getDefault().post(OrderUpdateEvent())
                    }
                    status_view.apply {
                        bindOrderDetail(it, this@CouponRefundCancelOrderDetailActivity, true, false, false)
                    }
                    OrderDetailHelper.showInvoice(
                        this@CouponRefundCancelOrderDetailActivity,
                        order_detail_e_invoice,
                        it.invoice_status,
                        it.h5_invoice_url
                    ) {
                        OrderDetailTracker.trackInvoiceClick()
                        // Only marks the flag; the re-fetch itself happens in onResume.
                        if (!needsReload) {
                            needsReload = true
                        }
                    }
                    // Each shown branch sets the row and both buttons it relies on, because a
                    // reload that changes the status reuses the same views and replaces their
                    // click listeners. Branches that hide the row leave the buttons as they were.
                    if (it.status.equals("CREATED", true)) {
                        buttons_layout.visibility = View.VISIBLE
                        button1.onClick2 {
                            // Cancel is confirmed through CancelOrderDialog; any choice other than
                            // SURE just closes it.
                            CancelOrderDialog.show(this@CouponRefundCancelOrderDetailActivity) { choice ->
                                when (choice) {
                                    CancelOrderDialog.Action.SURE -> {
                                        // The cancel goes out as request type 1, with the order's
                                        // own id as the first argument and mId as order_id in the
                                        // body. Its result reloads the detail through setupView.
                                        OrderDetailTracker.trackCancel()
                                        //点击了取消按钮
                                        fetchData(
                                            1,
                                            true,
                                            ApiClient.getApi().cancelOrderResult(
                                                it.id ?: "",
                                                OrderCancelRequest().apply {
                                                    option_type = "cancel"
                                                    order_id = mId
                                                })
                                        )
                                        // Dismissed right after the request is sent, without
                                        // waiting for the result.
                                        CancelOrderDialog.dismiss()
                                    }
                                    else -> {
                                        CancelOrderDialog.dismiss()
                                    }
                                }
                            }
                        }
                        button1.apply {
                            setTextColor(AppNative.getColor(R.color.color_text_0368D9))
                            setBackgroundResource(R.drawable.bg_e5effb_corner_20_selector)
                            isClickable = true
                            visibility = View.VISIBLE
                        }.text = AppNative.getString(R.string.cancel)

                        button2.apply {
                            visibility = View.VISIBLE
                            setTextColor(AppNative.getColor(R.color.color_text_ffffff))
                            setText(AppNative.getString(R.string.order_detail_payment))
                            setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
                        }.onClick2 {
                            OrderDetailTracker.trackPay()
                            //点击了支付按钮
                            //调起支付页面
                            PaymentActivity.Companion.start(
                                this@CouponRefundCancelOrderDetailActivity,
                                mId,
                                TicketType2.COUPON.value,
                                false, false, false, false
                            )
                        }
                        // The countdown is started only in the CREATED branch, for orders still
                        // awaiting payment.
                        status_view?.startCountdown()
                    } else if (it.status.equals("CANCELLED", true)) {
                        // Members get no buttons here. Non-members get one button that reopens the
                        // purchase flow through openCouponBuyPage.
                        if (it.isMember) {
                            buttons_layout.visibility = View.GONE
                        } else {
                            buttons_layout.visibility = View.VISIBLE
                            button1.apply {
                                visibility = View.VISIBLE
                                setTextColor(AppNative.getColor(R.color.color_text_0368D9))
                                setText(AppNative.getString(R.string.order_detail_re_schedule))
                                setBackgroundResource(R.drawable.bg_e5effb_corner_20_selector)
                            }.onClick2 {
                                openCouponBuyPage()
                            }

                            button2.visibility = View.GONE
                        }
                    } else if (it.status.equals("REFUNDED", true)) {
                        buttons_layout.visibility = View.VISIBLE
                        button1.apply {
                            visibility = View.VISIBLE
                            setTextColor(AppNative.getColor(R.color.color_text_0368D9))
                            setText(AppNative.getString(R.string.order_detail_re_booking))
                            setBackgroundResource(R.drawable.bg_e5effb_corner_20_selector)
                        }.onClick2 {
                            //点击了重新购买
                            OrderDetailTracker.trackRebooking()
                            openCouponBuyPage()
                        }
                        button2.visibility = View.GONE
                    } else if (it.status.equals("CONFIRMED", true)) {
                        buttons_layout.visibility = View.VISIBLE
                        // is_gift decides the layout. Non-gift orders put refund on button2 and
                        // viewing coupon codes on button1; gift orders put refund on button1 and
                        // the voucher list on button2.
                        if (it.is_gift != 1) {
                            button2.apply {
                                onClick2 {
                                    OrderDetailTracker.trackRefund()
                                    //点击了申请退款
                                    mNetData?.let {
                                        if (it.order_id != null)
                                            CouponChooseReasonActivity.start(
                                                this@CouponRefundCancelOrderDetailActivity,
                                                it.order_id ?: "",
                                                it.coupon_info?.refund_rules
                                            )
                                    }
                                }

                                // With refundable other than 1, e.g. 0, the refund button is
                                // hidden and unclickable, and only the view-codes button is left
                                // in the row.
                                if (it.refundable == 1) {
                                    setTextColor(AppNative.getColor(R.color.color_text_0368D9))
                                    setBackgroundResource(R.drawable.bg_e5effb_corner_20_selector)
                                    isClickable = true
                                    visibility = View.VISIBLE
                                } else {
                                    setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
                                    setBackgroundResource(R.drawable.bg_grey_radius_20)
                                    isClickable = false
                                    visibility = View.GONE
                                }
                            }.text = AppNative.getString(R.string.order_detail_refund)
                            button1.apply {
                                visibility = View.VISIBLE
                                text = AppNative.getString(R.string.coupon_order_see)
                                setTextColor(AppNative.getColor(R.color.color_text_0368D9))
                                setBackgroundResource(R.drawable.bg_e5effb_corner_20_selector)
                            }.onClick2 {
                                //点击了查看券码
                                CouponListActivity.Launcher.start(
                                    this@CouponRefundCancelOrderDetailActivity, null, false
                                )
                            }
                        } else {
                            button1.apply {
                                onClick2 {
                                    OrderDetailTracker.trackRefund()
                                    //点击了退款
                                    mNetData?.let {
                                        if (it.order_id != null)
                                            CouponChooseReasonActivity.start(
                                                this@CouponRefundCancelOrderDetailActivity,
                                                it.order_id ?: "",
                                                it.coupon_info?.refund_rules
                                            )
                                    }
                                }

                                // Same refundable rule as in the non-gift layout, applied here to
                                // button1.
                                if (it.refundable == 1) {
                                    setTextColor(
                                        AppNative.getColor(R.color.color_0368D9)
                                    )
                                    setBackgroundResource(R.drawable.bg_e5effb_corner_20_selector)
                                    isClickable = true
                                    visibility = View.VISIBLE
                                } else {
                                    setTextColor(AppNative.getColor(R.color.color_c2c2c2))
                                    setBackgroundResource(R.drawable.bg_grey_radius_20)
                                    isClickable = false
                                    visibility = View.GONE
                                }
                            }.text = AppNative.getString(R.string.order_detail_refund)

                            button2.apply {
                                visibility = View.VISIBLE
                                text = AppNative.getString(R.string.coupon_order_see2)
                                setTextColor(AppNative.getColor(R.color.white))
                                setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
                            }.onClick2 {
                                //去抵用券列表页
                                VoucherListActivity.Companion.start(this@CouponRefundCancelOrderDetailActivity)
                            }
                        }
                    } else if (it.status.equals("EXCHANGED", true)) {
                        // Exchanged orders get no actions.
                        buttons_layout.visibility = View.GONE
                    } else if (it.status.equals("REFUND_PRODUCT_FAIL", true)) {
                        // When refundable is not 1, the button row is hidden.
                        if (it.refundable == 1) {
                            buttons_layout.visibility = View.VISIBLE
                            button1.apply {
                                visibility = View.VISIBLE
                                setClickable(true)
                                setTextColor(AppNative.getColor(R.color.color_text_0368D9))
                                setText(AppNative.getString(R.string.order_detail_re_apply))
                                setBackgroundResource(R.drawable.bg_e5effb_corner_20_selector)

                            }.onClick2 {
                                //点击了重新申请
                                //去退票页面

                                mNetData?.let {
                                    // Re-applying opens the same refund-reason page as the first
                                    // request, with the order id and refund rules read at click
                                    // time.
                                    if (it.order_id != null)
                                        CouponChooseReasonActivity.start(
                                            this@CouponRefundCancelOrderDetailActivity,
                                            it.order_id ?: "",
                                            it.coupon_info?.refund_rules
                                        )
                                }
                            }
                            button2.visibility = View.GONE
                        } else {
                            buttons_layout.visibility = View.GONE
                        }
                    } else {
                        // Any other status gets no buttons; this includes REFUND_PROCESSING,
                        // REFUND_FAIL and WAITING_FOR_REFUND.
                        buttons_layout.visibility = View.GONE
                    }
                    order_ticket_view.apply {
                        bindOrderDetail(it, false, false)
                    }

                    // The three notice blocks get their own titles and lists from coupon_info;
                    // only use_rules passes false as the last flag. Any of these views that is
                    // null is skipped.
                    online_use_limits?.apply {
                        bindNotices(
                            getString(R.string.coupon_detail_online_use_limits),
                            it.coupon_info?.online_use_limits,
                            true
                        )
                    }

                    offline_use_limits?.apply {
                        bindNotices(
                            getString(R.string.coupon_detail_offline_use_limits),
                            it.coupon_info?.offline_use_limits,
                            true
                        )
                    }

                    use_rules?.apply {
                        bindNotices(
                            getString(R.string.coupon_detail_use_rules),
                            it.coupon_info?.use_rules,
                            false
                        )
                    }
                }
            }
            // After a cancel request succeeds, reloads the detail so the page redraws under the
            // new status.
            1 -> requestData(true)
        }
    }

    override fun initListener() {

    }

    override fun onResume() {
        super.onResume()
        // The fetch is only started here; its result arrives later through setupView, and the flag
        // is cleared at once so later resumes don't fetch again.
        if (needsReload) {
            requestData(true)
            needsReload = false
        }

        // Uses the status from the last load, so the first resume, before any data exists, logs
        // nothing. A refund status makes the arrival call and sets refundFormPageStarted.
        val isClickRefund = mNetData?.status.equals("REFUNDED", true)
                || mNetData?.status.equals("REFUND_PROCESSING", true)
                || mNetData?.status.equals("REFUND_FAIL", true)
                || mNetData?.status.equals("REFUND_PRODUCT_FAIL", true)
                || mNetData?.status.equals("WAITING_FOR_REFUND", true)
        if (isClickRefund) {
            Analytics.INSTANCE.a(this, "arrive_coupon_refund_form")
            refundFormPageStarted = true
        }
    }

    override fun onPause() {
        super.onPause()
        val isClickRefund = mNetData?.status.equals("REFUNDED", true)
                || mNetData?.status.equals("REFUND_PROCESSING", true)
                || mNetData?.status.equals("REFUND_FAIL", true)
                || mNetData?.status.equals("REFUND_PRODUCT_FAIL", true)
                || mNetData?.status.equals("WAITING_FOR_REFUND", true)
        // The flag keeps the pause call from running unless the resume call ran first, e.g. when
        // the first refund status arrives only after onResume.
        if (isClickRefund && refundFormPageStarted) {
            Analytics.INSTANCE.b(this, "arrive_coupon_refund_form")
            refundFormPageStarted = false
        }
    }

    /**
     * Handles OrderCancelledEvent on the main thread, and only while the shown order is still
     * CREATED; otherwise the event is ignored. It sends the same cancel request as the dialog,
     * with false as the second fetchData argument, and a success reloads through type 1. On error
     * code 17002 it closes the cancel dialog and reloads the detail directly; any other error goes
     * with its message to ApiClient.initialize.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEventReceived(event: OrderCancelledEvent) {
        if (mNetData?.status.equals("CREATED", true)) {
            fetchData(
                1,
                false,
                ApiClient.getApi().cancelOrderResult(
                    mNetData?.id ?: "",
                    OrderCancelRequest().apply {
                        option_type = "cancel"
                        order_id = mId
                    })
            ) { errorType, errorCode, message ->
                if (errorCode == 17002) {

                    CancelOrderDialog.dismiss()
                    //刷新页面
                    fetchData(0, true, ApiClient.getApi().getOrderDetail(mId ?: "", "1"))

                } else {
                    ApiClient.initialize(this, message)
                }
            }
        }
    }

    /**
     * Reloads the detail on the main thread whenever a RefreshOrderDetail event arrives, whatever
     * the current status is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderDetail(event: RefreshOrderDetail) {
        // The argument makes no difference here because requestData ignores it.
        requestData(true)
    }
}
