/*
 * Shows one online food order and runs its actions: cancelling, paying, refunding, changing the
 * dining time, opening the map or the phone dialog, and ordering again. Responses come back by
 * request type: setupView handles type 0 (order detail) and type 2, and submitSucess handles
 * cancel (0), meal-time change (1), QR refresh detail (2) and time ranges (3). Each new detail
 * replaces detailData and goes to showOrderDetail through buildDetailModel, an OrderDetailInfo
 * whose getters return detail fields under unrelated names. showOrderDetail resets the views it
 * toggles and then sets them by status, while the click handlers read detailData.status at tap
 * time. For WAIT_TAKE a CountDownTimer polls the detail and redraws the QR code until the status
 * changes, and changes are announced with OrderUpdateEvent on EventBus.
 */
package com.torbetix.app.orderfood

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import app.order.model.OrderDetailInfo
import app.catering.list.RefundCancelAdapter
import app.extensions.WindowUtils
import app.extensions.extraOfDefault
import app.extensions.onClick2
import app.network.ApiClient
import app.order.event.OrderUpdateEvent
import app.util.AppNative
import app.util.ClipboardHelper
import app.util.DateHelper
import app.util.LocationHelper
import app.util.TextFormatter
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CreateQRBitmap
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.order.pay.commen.RefreshOrderDetail
import com.torbetix.app.orderfood.model.FoodOrderCancelOrderRequest
import com.torbetix.app.orderfood.model.FoodOrderCancelOrderResponse
import com.torbetix.app.orderfood.model.FoodOrderChangeMealTimeRequest
import com.torbetix.app.orderfood.model.FoodOrderChangeMealTimeResponse
import com.torbetix.app.orderfood.model.FoodOrderDetailData
import com.torbetix.app.orderfood.model.FoodOrderDetailResponse
import com.torbetix.app.orderfood.model.FoodOrderRefreshQrResponse
import com.torbetix.app.orderfood.model.FoodOrderRefreshQrResponseData
import com.torbetix.app.orderfood.model.OrderFoodModel
import com.torbetix.app.orderfood.model.RestaurantTimeBean
import com.torbetix.app.orderfood.model.RestaurantTimeResponse
import com.torbetix.app.orderfood.widget.DishesCardView
import com.torbetix.app.orderfood.widget.RestaurantTimeSelectDialog
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CallPhoneDialog
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.coundownview.CountdownView
import com.torbetix.app.widget.layout.QMUIConstraintLayout
import com.google.gson.Gson
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文件名: FoodOrderingDetailActivity
 * 用途: 实现用于在线点餐模块 订单详情 的功能
 */
class FoodOrderingDetailActivity : NetworkTempleteActivity() {

    /**
     * Read from the "orderId" extra, with an empty default; it keys every detail request and every
     * analytics event.
     */
    private val orderId: String by extraOfDefault("orderId", "")
    /**
     * The status the caller knew when opening the page. It is never updated, so each detail load
     * whose status differs from it posts OrderUpdateEvent again.
     */
    private val mOrderStatus: String by extraOfDefault("status", "")
    /**
     * Replaced by every detail response. Click handlers and the buildDetailModel getters read it
     * at call time, so they always see the latest load, or null before the first one.
     */
    var detailData: FoodOrderDetailData? = null
    /**
     * The polling timer for WAIT_TAKE. It is cancelled in onDestroy, when a reload shows another
     * status, and when a poll request fails.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Set only in the HAVE_PAY branch of showOrderDetail: true when only refund is allowed and
     * false when only the time change is. The other two HAVE_PAY cases leave the last value, and
     * ordering_bottom_tv reads it to choose between refund and time change.
     */
    private var showRefundButton = false
    /**
     * Lazy, so the RecyclerView is looked up on first use, in initListener, after the layout is
     * set; it is created once and reused by every reload.
     */
    private val refundAdapter: RefundCancelAdapter by lazy {
        val recyclerView = findViewById<RecyclerView>(R.id.food_ordering_cancellation_refund_recycler)
        RefundCancelAdapter(recyclerView)
    }
    /**
     * The last start time picked in the dialog, kept only for the change_ok analytics event sent
     * when the change request returns.
     */
    private var modifySelectTime = ""


    override fun setupView(what: Int, isRefresh: Boolean, response: BaseResponse) {
        when (what) {
            0 -> {
                // A hard cast, so a response of another class under type 0 would throw; null data
                // leaves the screen unchanged.
                val data = (response as FoodOrderDetailResponse).data
                data?.let {
                    detailData = null
                    detailData = it
                    showOrderDetail(buildDetailModel())
                    // For example, opened with status WAIT_PAYMENT while the server now returns
                    // HAVE_PAY, the list pages are told to refresh.
                    if (mOrderStatus.isNotEmpty() && mOrderStatus != detailData?.status) {
                        EventBus.getDefault().post(OrderUpdateEvent())
                    }
                }

            }
            2 -> {
                // A safe cast with an early return, so an unexpected response class or null data
                // is ignored.
                val data = (response as? FoodOrderRefreshQrResponse)?.data ?: return
                val codeView = findViewById<AsyncImageView>(R.id.food_ordering_meal_times_code)
                setQrBitmap(codeView, data.qrNo, data.sign, data.body)
            }
        }
    }


    override fun submitSucess(what: Int, response: BaseResponse) {
        when (what) {
            0 -> {
                val data = (response as FoodOrderCancelOrderResponse).data
                // Reloads only when the server reports true; false or null leaves the page as it
                // is.
                if (data?.data == true) {
                    //取消订单成功
                    reloadDetail()
                }
            }
            1 -> {
                // The error code only decides the "status" value sent with the analytics event;
                // the reload below happens whenever data is non-null.
                var result = "失败"
                if (response.errorcode == 0) {
                    result = "成功"
                }

                val data = (response as FoodOrderChangeMealTimeResponse).data
                data?.let {
                    val restaurantId = detailData?.storeInfo?.id
                    val restaurantTitle = detailData?.goodsInfo?.storeName
                    AnalyticsTracker.trackEvent(
                        "click_orderonline_order_details_change_ok", "",
                        mapOf(
                            "restaurant_id" to restaurantId,
                            "restaurant_title" to restaurantTitle,
                            "period" to modifySelectTime,
                            "status" to result
                        )
                    )
                    //修改成功
                    reloadDetail()
                    // The server's message is toasted after the reload starts, and only when it is
                    // non-null.
                    it.msg?.let { msg ->
                        ToastUtils.showToast(msg)
                    }
                }
            }
            3 -> {
                (response as? RestaurantTimeResponse)?.let {
                    // A null list becomes an empty one, and a fresh RestaurantTimeBean is passed
                    // as the current selection.
                    val list = it.data?.list ?: ArrayList()
                    val selectBean = RestaurantTimeBean()
                    RestaurantTimeSelectDialog
                        .create(list, selectBean, it.data?.tips) { bean ->
                            if (bean != null) {
                                // The dialog callback sends nothing when the bean or its startTime
                                // is null.
                                bean.startTime?.let { selectStartTime ->
                                    modifySelectTime = selectStartTime

                                    val todayDate = DateHelper.instance.a(
                                        System.currentTimeMillis(),
                                        "yyyy-MM-dd"
                                    )
                                    // The chosen start time is put after today's value in
                                    // yyyy-MM-dd and run through DateHelper with the minute and
                                    // second patterns, so the request carries a full date-time
                                    // string.
                                    val modifyDate = "$todayDate $selectStartTime"
                                    val formatModifyDate = DateHelper.instance.a(
                                        DateHelper.instance.b(modifyDate, "yyyy-MM-dd HH:mm"),
                                        "yyyy-MM-dd HH:mm:ss"
                                    )

                                    val api = ApiClient.getApi()
                                    val request = FoodOrderChangeMealTimeRequest()
                                    request.diningTime = formatModifyDate
                                    request.orderSn = orderId
                                    // Request type 1, whose result returns to submitSucess case 1.
                                    submitData(1, api.changeMealTime(request))
                                }
                            }
                        }.show(this.supportFragmentManager, null)
                }
            }

            2 -> {
                // Reached from refreshQrCode, which asks for the full order detail under type 2,
                // so a QR refresh updates the whole page.
                val data = (response as FoodOrderDetailResponse).data
                data?.let {
                    detailData = null
                    detailData = it
                    // Any status other than WAIT_TAKE stops polling and notifies the list before
                    // the page is redrawn.
                    if (detailData?.status != "WAIT_TAKE") {
                        EventBus.getDefault().post(OrderUpdateEvent())
                        mCountDownTimer?.cancel()
                    }
                    showOrderDetail(buildDetailModel())
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_food_ordering_detail


    override fun initView() {
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.backIv.setImageResource(R.drawable.ic_top_back_black)
        // The service icon callback only records an event with the order id and the status name.
        titleBar.setServiceIcon(false) {
            val orderStatusText = detailData?.statusName ?: ""
            AnalyticsTracker.trackEvent(
                "click_orderonline_order_details_ai_customer", "",
                mapOf(
                    "order_id" to orderId, "order_type" to "在线点餐",
                    "order_status" to OrderFoodModel.getStatusName(detailData?.status)
                )
            )
        }
        mLoadingView = findViewById(R.id.loading_view)
    }


    override fun initListener() {

        // Each refund row opens the refund form with its own id, or an empty id when the row has
        // none.
        refundAdapter.setItemClickListener { _, data, _, _ ->
            FoodOrderRefundFormActivity.start(this, data.id ?: "")
            AnalyticsTracker.trackEvent(
                "click_orderonline_order_details_refund_form", "",
                mapOf(
                    "order_id" to orderId,
                    "order_type" to "在线点餐",
                    "order_status" to OrderFoodModel.getStatusName(detailData?.status)
                )
            )
        }
        //刷新二维码
        findViewById<AppTextView>(R.id.food_ordering_meal_times_code_refresh)?.onClick2 { refreshQrCode() }

        //退款规则
        findViewById<ConstraintLayout>(R.id.food_ordering_cancellation_rules)?.onClick2 {
            AnalyticsTracker.trackEvent(
                "click_orderonline_order_details_rules", "",
                mapOf(
                    "order_id" to orderId,
                    "order_type" to "在线点餐",
                    "order_status" to OrderFoodModel.getStatusName(detailData?.status)
                )
            )
            // Shows the cancellation rules from the last detail, which are null if nothing has
            // loaded yet.
            OrderNoticeMenuDialog.showNoticeDialog(this, null, noticeL = detailData?.cancellationRulesArray)
        }

        findViewById<ConstraintLayout>(R.id.food_ordering_restaurant_information_phone)?.onClick2 {
            AnalyticsTracker.trackEvent(
                "click_orderonline_details_phone_num", "",
                mapOf(
                    "order_id" to orderId,
                    "order_type" to "在线点餐",
                    "order_status" to OrderFoodModel.getStatusName(detailData?.status)
                )
            )
            // An unknown phone is passed as an empty string.
            val phone = detailData?.storeInfo?.phone ?: ""
            CallPhoneDialog.showCallDialog(this@FoodOrderingDetailActivity, 0, phone)
        }

        findViewById<ConstraintLayout>(R.id.food_ordering_restaurant_information_address)?.onClick2 {
            AnalyticsTracker.trackEvent(
                "click_orderonline_details_address", "",
                mapOf(
                    "order_id" to orderId,
                    "order_type" to "在线点餐",
                    "order_status" to OrderFoodModel.getStatusName(detailData?.status)
                )
            )

            val mapImage = detailData?.storeInfo?.map_image ?: ""
            val name = detailData?.goodsInfo?.storeName ?: ""
            val lat = detailData?.storeInfo?.lat
            val lng = detailData?.storeInfo?.lng

            // lat and lng can be null and are passed on as they are; the map page opens in the
            // dining category with the store's POI id.
            val latlng = LocationHelper.toLatLng(lat, lng)
            val configBean = FacilityType.DINE
            val poiID = detailData?.storeInfo?.poi_id ?: ""

            LocationTools.startIntent(this, mapImage, name, latlng, configBean, toPoiId = poiID)
        }

        //底部按钮 根据订单状态处理
        findViewById<AppTextView>(R.id.ordering_bottom_tv)?.onClick2 {
            // Status is read when the button is tapped, so it follows the last loaded detail;
            // REFUND_FAIL and any status not listed do nothing.
            val orderStatus = detailData?.status ?: ""
            when (orderStatus) {

                "HAVE_REFUND" -> {
                    // 已退款 再次购买
                    bookAgain()
                }

                "HAVE_TAKE" -> {
                    //再次购买
                    bookAgain()
                }

                "HAVE_PAY" -> {
                    //可退款时去退款 否则修改用餐时间
                    if (showRefundButton) {
                        // Refund is offered only when showRefundButton was set for this order, and
                        // the labelled return keeps the time-change path below from running.
                        FoodOrderRefundActivity.start(this, orderId, detailData?.cancellationRulesArray)
                        return@onClick2
                    }
                    AnalyticsTracker.trackEvent(
                        "click_orderonline_order_details_change_time", "", mapOf(
                            "order_id" to orderId,
                            "order_type" to "在线点餐",
                            "order_status" to OrderFoodModel.getStatusName(detailData?.status),
                            "period" to detailData?.goodsInfo?.diningTime
                        )
                    )
                    // changeMealTime records its own change_time event as well, so this path sends
                    // two events with different parameters.
                    changeMealTime()

                }

                "ORDER_PREPARATION" -> {
                    //修改用餐时间
                    AnalyticsTracker.trackEvent(
                        "click_orderonline_order_details_change_time", "", mapOf(
                            "order_id" to orderId,
                            "order_type" to "在线点餐",
                            "order_status" to OrderFoodModel.getStatusName(detailData?.status),
                            "period" to detailData?.goodsInfo?.diningTime
                        )
                    )
                    changeMealTime()
                }

                "CANCELLED" -> {
                    //重新预订
                    rebook()
                }

                "REFUND_FAIL" -> {
                    //退款失败
                }
            }

        }

        // For HAVE_PAY this button is the refund entry. For any other status it asks for
        // confirmation before cancelling, and showOrderDetail makes it visible only for
        // WAIT_PAYMENT and for HAVE_PAY when both actions are allowed.
        findViewById<AppTextView>(R.id.ordering_bottom_cancel)?.onClick2 {
            val s = detailData?.status ?: ""
            when (s) {
                "HAVE_PAY" -> {
                    AnalyticsTracker.trackEvent(
                        "click_orderonline_order_details_refund", "",
                        mapOf(
                            "order_id" to orderId,
                            "order_type" to "在线点餐",
                            "order_status" to OrderFoodModel.getStatusName(detailData?.status)
                        )
                    )
                    FoodOrderRefundActivity.start(this, orderId, detailData?.cancellationRulesArray)
                }
                else -> {
                    AnalyticsTracker.trackEvent(
                        "click_orderonline_order_details_cancel", "",
                        mapOf(
                            "order_id" to orderId,
                            "order_type" to "在线点餐",
                            "order_status" to OrderFoodModel.getStatusName(detailData?.status)
                        )
                    )
                    // The first callback records the cancel_ups_no event. The second records
                    // cancel_ups_ok and then sends the cancel request.
                    CommonDialog.Companion().show(this, AppNative.getStringFromRes(R.string.order_detail_cancel_order),
                        AppNative.getString(R.string.cancel),
                        AppNative.getString(R.string.sure),
                        {
                            AnalyticsTracker.trackEvent(
                                "click_order_details_cancel_ups_no",
                                "",
                                mapOf("order_id" to orderId, "order_type" to "在线点餐")
                            )
                        },
                        {
                            AnalyticsTracker.trackEvent(
                                "click_order_details_cancel_ups_ok",
                                "",
                                mapOf("order_id" to orderId, "order_type" to "在线点餐")
                            )
                            cancelOrder()
                        }
                    )
                }
            }
        }

        // For HAVE_PAY this button changes the dining time, matching the label set in the
        // both-allowed case; every other status opens payment.
        findViewById<AppTextView>(R.id.ordering_bottom_pay)?.onClick2 {
            val s = detailData?.status ?: ""

            when (s) {
                //对于已支付的订单 这个按钮是修改取餐时间
                "HAVE_PAY" -> {
                    changeMealTime()
                }
                //对于待支付的订单  这个按钮是支付
                else -> {
                    AnalyticsTracker.trackEvent(
                        "click_orderonline_order_details_pay", "",
                        mapOf(
                            "order_id" to orderId,
                            "order_type" to "在线点餐",
                            "order_status" to OrderFoodModel.getStatusName(detailData?.status)
                        )
                    )
                    PaymentOrderingActivity.launch(this, orderId)
                }
            }
        }
    }

    /**
     * Uses the orderSn of the loaded detail; the result returns as type 0 in submitSucess, which
     * reloads the page when the server returns true.
     */
    private fun cancelOrder() {
        val api = ApiClient.getApi()
        val request = FoodOrderCancelOrderRequest()
        request.orderSn = detailData?.orderSn
        submitData(0, api.cancelMealOrder(request))
    }

    /**
     * Stops the polling timer so onFinish cannot start another request after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_orderonline_order_details")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_orderonline_order_details")
    }

    override fun reSubmitData() {
    }

    override fun retriveIntent() {
    }

    //region 刷新订单详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderDetail(detail: RefreshOrderDetail) {
        // Reloads without the refresh flag and tells other pages the order changed.
        requestData(isRefresh = false)
        EventBus.getDefault().post(OrderUpdateEvent())
    }
    //endregion

    override fun requestData(isRefresh: Boolean) {
        val api = ApiClient.getApi()
        // Type 0 is handled by setupView, which stores the detail and redraws the page.
        fetchData(0, isRefresh, api.getFoodOrderDetail(orderId))
    }

    private fun showOrderDetail(info: OrderDetailInfo) {
        //隐藏数据
        findViewById<ConstraintLayout>(R.id.food_ordering_cancellation_refund_con).isVisible = false
        findViewById<CountdownView>(R.id.food_ordering_count_down).isInvisible = true
        findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = false
        findViewById<AppTextView>(R.id.ordering_bottom_cancel).isInvisible = true
        findViewById<AppTextView>(R.id.ordering_bottom_pay).isInvisible = true
        findViewById<ConstraintLayout>(R.id.food_ordering_cancellation_rules).isVisible = true
        findViewById<LinearLayout>(R.id.food_ordering_invoicing_linear).isVisible = false
        findViewById<AppTextView>(R.id.food_ordering_status_reason).isVisible = false
        findViewById<QMUIConstraintLayout>(R.id.food_ordering_code_con).isVisible = false

        // Brightness is reset to -1f on every redraw; only the WAIT_TAKE branch raises it to 1f
        // while the QR code is shown.
        WindowUtils.setWindowBrightness(this, -1f)

        // getOrderNo returns totalAmt, so an amount of "25" is shown as "¥ 25".
        findViewById<AppTextView>(R.id.food_ordering_price).text = String.format("¥ %s", info.orderNo)
        // Through buildDetailModel, getPhone is statusName, getPayType is orderTip, getCreateTime
        // is orderSn and getShopName is placeTime.
        findViewById<AppTextView>(R.id.food_ordering_status)?.setText(info.phone)
        findViewById<AppTextView>(R.id.food_ordering_status_reason)?.setText(info.payType)
        findViewById<AppTextView>(R.id.food_ordering_number)?.run {
            setText(info.createTime)
            onClick2 {
                //复制订单号
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the orderSn shown above with a null clip label.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, info.createTime))
            }
        }
        findViewById<AppTextView>(R.id.food_ordering_time)?.setText(info.shopName)
        findViewById<AppTextView>(R.id.food_ordering_phone)?.setText(detailData?.user_phone)

        //展示退款列表
        info.refundCancelList?.apply {
            // The refund section appears only when the list has entries; a null list leaves it
            // hidden from the reset.
            if (isNotEmpty()) {
                findViewById<ConstraintLayout>(R.id.food_ordering_cancellation_refund_con).isVisible =
                    true
                val recyclerView =
                    findViewById<RecyclerView>(R.id.food_ordering_cancellation_refund_recycler)
                // The layout manager and adapter are set again on every reload, and setData passes
                // the current list.
                recyclerView.layoutManager = LinearLayoutManager(this@FoodOrderingDetailActivity)
                recyclerView.adapter = refundAdapter
                refundAdapter.setData(this)
            } else {
                findViewById<ConstraintLayout>(R.id.food_ordering_cancellation_refund_con).isVisible =
                    false
            }
        }

        //展示用餐时间
        findViewById<AppTextView>(R.id.food_ordering_meal_times)?.text = info.orderId


        //展示订单列表
        findViewById<DishesCardView>(R.id.dishes_card_view).showDishes(
            info.orderId, info.remark, info.dishes
        )


        //展示餐厅电话
        findViewById<AppTextView>(R.id.food_ordering_restaurant_phone)?.run {
            // getTotalPrice returns the store phone, which goes through removeDoubleZeroPrefix.
            // The phone row is shown only when the result is non-empty.
            val totalPrice = TextFormatter.removeDoubleZeroPrefix(info.totalPrice ?: "")
            text = totalPrice
            this@FoodOrderingDetailActivity.findViewById<ConstraintLayout>(R.id.food_ordering_restaurant_information_phone).isVisible =
                totalPrice.isNotEmpty()
        }

        //展示餐厅地址
        findViewById<AppTextView>(R.id.food_ordering_restaurant_address)?.run {
            // getRefundTopUpTime returns the store address, and the address row is shown only when
            // it is non-empty.
            text = info.refundTopUpTime
            this@FoodOrderingDetailActivity.findViewById<ConstraintLayout>(R.id.food_ordering_restaurant_information_address).isVisible =
                info.refundTopUpTime.isNullOrEmpty().not()
        }
        // The restaurant heading depends on the two rows above, so it must be set after both of
        // them.
        findViewById<AppTextView>(R.id.food_ordering_restaurant_information).isVisible =
            findViewById<ConstraintLayout>(R.id.food_ordering_restaurant_information_address).isVisible
                    || findViewById<ConstraintLayout>(R.id.food_ordering_restaurant_information_phone).isVisible


        // Each branch opens only what its status needs on top of the reset; REFUNDING keeps the
        // reset state.
        when (info.status) {
            "CANCELLED" -> {
                //订单已取消
                findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = true
                findViewById<AppTextView>(R.id.ordering_bottom_tv).isVisible = true
                findViewById<AppTextView>(R.id.ordering_bottom_tv).text = AppNative.getStringFromRes(R.string.order_food_rebook)
            }


            "HAVE_REFUND" -> {
                //订单已退款
                findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = true
                findViewById<AppTextView>(R.id.ordering_bottom_tv).isVisible = true
                findViewById<AppTextView>(R.id.ordering_bottom_tv).text = AppNative.getStringFromRes(R.string.order_food_again_pay)
            }

            "HAVE_TAKE" -> {
                //订单已经取餐
                findViewById<LinearLayout>(R.id.food_ordering_invoicing_linear).isVisible = true
                findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = true
                findViewById<AppTextView>(R.id.ordering_bottom_tv).isVisible = true
                findViewById<AppTextView>(R.id.ordering_bottom_tv).text =
                    AppNative.getStringFromRes(R.string.order_food_again_pay)
                // updateInvoiceView may hide the invoicing row again after this branch shows it,
                // depending on the invoice status.
                updateInvoiceView(info.refundCount, info.refundNo)
            }

            "ORDER_PREPARATION" -> {
                //订单备餐中
                findViewById<LinearLayout>(R.id.food_ordering_invoicing_linear).isVisible = true
                findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = false
                updateInvoiceView(info.refundCount, info.refundNo)
            }

            "LOST_EFFICACY" -> {
                //订单已失效
                findViewById<LinearLayout>(R.id.food_ordering_invoicing_linear).isVisible = true
                updateInvoiceView(info.refundCount, info.refundNo)
            }

            "REFUND_FAIL" -> {
                //退款失败
                findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = false
                findViewById<AppTextView>(R.id.ordering_bottom_tv).isVisible = false
            }

            "REFUNDING" -> {
                //退款中

            }

            "WAIT_PAYMENT" -> {
                //点餐详单   待支付
                findViewById<CountdownView>(R.id.food_ordering_count_down).isVisible = true
                findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = true
                findViewById<AppTextView>(R.id.ordering_bottom_cancel).isVisible = true
                findViewById<AppTextView>(R.id.ordering_bottom_pay).isVisible = true
                findViewById<AppTextView>(R.id.ordering_bottom_tv).isVisible = false

                findViewById<CountdownView>(R.id.food_ordering_count_down).run {
                    //当前剩余的秒数
                    val dueTime = info.refundTopUpCash ?: 0L
                    val currentTimeMillis = System.currentTimeMillis()
                    val mill = dueTime - (currentTimeMillis / 1000)
                    Timber.INSTANCE.a("millisecond -->> $mill")
                    setTime(mill * 1000)
                    // When the payment countdown ends the order is cancelled, and that request's
                    // result reloads the page.
                    setOnCountdownEndListener {
                        cancelOrder()
                    }
                }
            }

            "WAIT_TAKE" -> {
                //展示二维码
                findViewById<AppTextView>(R.id.food_ordering_status_reason).isVisible =
                    info.payType.isNullOrEmpty().not()
                findViewById<QMUIConstraintLayout>(R.id.food_ordering_code_con).isVisible = true
                findViewById<LinearLayout>(R.id.food_ordering_invoicing_linear).isVisible = true
                findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = false

                //修改屏幕亮度
                WindowUtils.setWindowBrightness(this, 1f)

                val codeView = findViewById<AsyncImageView>(R.id.food_ordering_meal_times_code)

                val qrCodeSign = info.refundReason
                // Draws the pick-up code from qrInfo's qrNo, sign and body, which reach this point
                // through getAddress, getRefundReason and getRefundMessage.
                setQrBitmap(codeView, info.address, qrCodeSign, info.refundMessage)
                //启动轮询
                val countDown = info.refundStatus?.takeIf { it >= 1 } ?: 5

                // The poll interval is refTime in seconds, and a null or sub-1 value gives 5
                // seconds; for example, 10 starts a 10000 ms timer.
                startCountdown(countDown * 1000L)
                //更新发票数据
                updateInvoiceView(info.refundCount, info.refundNo)
            }

            "HAVE_PAY" -> {


                findViewById<LinearLayout>(R.id.food_ordering_invoicing_linear).isVisible = true
                when {
                    // The cases are tested in order. If canRefund is null while canCancel is
                    // false, or the reverse, no case matches and the bottom bar stays hidden.
                    info.canRefund == false && info.canCancel == false -> {
                        //订单不可退款 不可修改用餐时间
                        findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = false
                    }

                    info.canRefund == true && info.canCancel == true -> {
                        //订单可以退款 可以修改用餐时间
                        findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = true
                        findViewById<AppTextView>(R.id.ordering_bottom_tv).isVisible = false
                        findViewById<AppTextView>(R.id.ordering_bottom_cancel).isVisible = true
                        findViewById<AppTextView>(R.id.ordering_bottom_cancel).text =
                            AppNative.getStringFromRes(R.string.order_food_detail_button_status_refund)
                        findViewById<AppTextView>(R.id.ordering_bottom_pay).isVisible = true
                        findViewById<AppTextView>(R.id.ordering_bottom_pay).text =
                            AppNative.getStringFromRes(R.string.order_food_detail_button_status_change_time)
                    }

                    // With only refund allowed, the single bottom button is used, and
                    // showRefundButton sends its tap to the refund page.
                    info.canRefund == true -> {
                        //订单可以退款
                        showRefundButton = true
                        findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = true
                        findViewById<AppTextView>(R.id.ordering_bottom_tv).isVisible = true
                        findViewById<AppTextView>(R.id.ordering_bottom_tv).text =
                            AppNative.getStringFromRes(R.string.order_food_detail_button_status_refund)
                    }

                    info.canCancel == true -> {
                        //订单可以修改用餐时间
                        showRefundButton = false
                        findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).isVisible = true
                        findViewById<AppTextView>(R.id.ordering_bottom_tv).isVisible = true
                        findViewById<AppTextView>(R.id.ordering_bottom_tv).text =
                            AppNative.getStringFromRes(R.string.order_food_detail_button_status_change_time)
                    }
                }

                updateInvoiceView(info.refundCount, info.refundNo)

            }


            else -> {
                // Statuses not listed only hide the payment countdown.
                findViewById<CountdownView>(R.id.food_ordering_count_down).isVisible = false
            }
        }


    }

    /**
     * Returns codeView itself. When no bitmap can be built, for example because the QR fields are
     * empty, loadUrl(null) is called instead of leaving the old code in place.
     */
    private fun setQrBitmap(
        codeView: AsyncImageView,
        qrNo: String?,
        signature: String?,
        body: String?
    ) = codeView.apply {
        val jsonPayload = buildQrJson(qrNo, signature, body)
        val bitmap = CreateQRBitmap().generateBitmap(jsonPayload)
        if (bitmap != null) {
            setImageBitmap(bitmap)
        } else {
            loadUrl(null)
        }
    }

    private fun refreshQrCode() {
        val api = ApiClient.getApi()
        // Asks for the full order detail as type 2; ErrorCallback does nothing with failures, so a
        // failed refresh leaves the current code.
        submitData(2, api.getFoodOrderDetail(orderId), ErrorCallback)
    }

    //二维码内容 三项均不为空时才生成
    private fun buildQrJson(qrNo: String?, signature: String?, body: String?): String? {
        // If any one of the three parts is null or empty, there is no payload and the bitmap
        // builder receives null.
        if (qrNo.isNullOrEmpty() || signature.isNullOrEmpty() || body.isNullOrEmpty()) {
            return null
        }
        val payload = FoodOrderRefreshQrResponseData().apply {
            this.qrNo = qrNo
            this.sign = signature
            this.body = body
            // Gson leaves null fields out by default, so the JSON holds only qrNo, sign and body.
            this.qrNoSign = null
        }
        return Gson().toJson(payload)
    }

    private fun startCountdown(intervalMillis: Long?) {
        // A null interval or one under 1000 ms becomes 30000 ms; showOrderDetail always passes at
        // least 1000. onTick does nothing, and only onFinish triggers a poll.
        val duration = intervalMillis?.takeIf { it >= 1000 } ?: 30000L
        mCountDownTimer?.cancel()
        mCountDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                pollOrderStatus()
            }
        }
        mCountDownTimer?.start()
    }

    //轮询订单状态 仍待取餐则继续计时并刷新二维码
    private fun pollOrderStatus() {
        val api = ApiClient.getApi()
        // Each poll fetches the detail, with this activity as the lifecycle owner of the
        // observation.
        api.getFoodOrderDetail(orderId).observe(this) {
            if (it is ApiSuccessResponse) {
                val data = it.body.data

                if (data?.status == "WAIT_TAKE") {
                    //如果订单订单依旧处于等待取餐状态
                    mCountDownTimer?.start()
                    runOnUiThread {
                        //更新二维码
                        val codeView = findViewById<AsyncImageView>(R.id.food_ordering_meal_times_code)
                        // The new code is drawn from the polled qrInfo without redrawing the rest
                        // of the page.
                        setQrBitmap(codeView, data.qrInfo?.qrNo, data.qrInfo?.sign, data.qrInfo?.body)
                    }
                } else {
                    //订单状态被更改了
                    reloadDetail()
                    mCountDownTimer?.cancel()
                }
            } else {
                // A response that is not a success stops polling for good, until a later reload
                // into WAIT_TAKE starts a new timer.
                mCountDownTimer?.cancel()
            }
        }
    }

    private fun reloadDetail() {
        // Both callers need fresh data and a notice to other pages, so the two steps are kept
        // together here.
        requestData(isRefresh = true)
        EventBus.getDefault().post(OrderUpdateEvent())
    }

    private fun updateInvoiceView(refundCount: Int?, refundNo: String?) {
        // invoiceStatus parsed to Int: null hides the invoicing row, 0 and 1 show it, and any
        // other number hides it.
        if (refundCount == null) {
            findViewById<LinearLayout>(R.id.food_ordering_invoicing_linear).isVisible = false
        } else {
            if (refundCount == 1 || refundCount == 0) {
                findViewById<LinearLayout>(R.id.food_ordering_invoicing_linear).isVisible = true
                val invoiceText = findViewById<AppTextView>(R.id.food_ordering_invoicing)
                OrderFoodModel.setOrderFoodInvoice(this, invoiceText, refundCount, refundNo) {
                    // OrderFoodModel passes a value to this callback; 0 records the draw-invoice
                    // event and any other value records the see-invoice event.
                    val cacheKey = when (it) {
                        0 -> {
                            //开发票
                            "click_orderonline_order_details_draw_a_invoice"
                        }

                        else -> {
                            //查看发票
                            "click_orderonline_order_details_see_a_invoice"
                        }
                    }
                    AnalyticsTracker.trackEvent(
                        cacheKey, "", mapOf(
                            "order_id" to orderId, "order_type" to "在线点餐",
                            "order_status" to OrderFoodModel.getStatusName(detailData?.status)
                        )
                    )
                }

            } else {
                findViewById<LinearLayout>(R.id.food_ordering_invoicing_linear).isVisible = false
            }
        }
    }

    private fun bookAgain() {
        // finish() only schedules the close, so the event and the new page below still use this
        // activity as context.
        finish()
        AnalyticsTracker.trackEvent(
            "click_orderonline_order_details_book_again", "", mapOf(
                "order_id" to orderId,
                "order_type" to "在线点餐",
                "order_status" to OrderFoodModel.getStatusName(detailData?.status)
            )
        )
        OrderingFoodActivity.open(this, detailData?.storeInfo?.id)
    }

    private fun rebook() {
        // Same steps as bookAgain except for the event name; it is used for cancelled orders.
        finish()
        AnalyticsTracker.trackEvent(
            "click_orderonline_order_details_rebook", "", mapOf(
                "order_id" to orderId,
                "order_type" to "在线点餐",
                "order_status" to OrderFoodModel.getStatusName(detailData?.status)
            )
        )
        OrderingFoodActivity.open(this, detailData?.storeInfo?.id)
    }


    /**
     *修改用餐时间操作
     */
    private fun changeMealTime() {
        // Records the change_time event with store id, store name and current dining time before
        // asking for times.
        val restaurantId = detailData?.storeInfo?.id
        val restaurantTitle = detailData?.goodsInfo?.storeName
        val period = detailData?.goodsInfo?.diningTime

        AnalyticsTracker.trackEvent(
            "click_orderonline_order_details_change_time", "", mapOf(
                "restaurant_id" to restaurantId,
                "restaurant_title" to restaurantTitle,
                "period" to period
            )
        )

        // Time ranges are requested only when the store id is known, with a fixed "2" as the
        // second argument; the result opens the dialog in submitSucess case 3.
        detailData?.storeInfo?.id?.let {
            val api = ApiClient.getApi()
            submitData(3, api.getRestaurantTimeRange(it, "2"))
        }
    }

    /**
     * 构建视图需要显示的控制模型
     * @return OrderDetailInfo
     */
    private fun buildDetailModel() = object : OrderDetailInfo {
        // Each getter reads detailData when it is called, not when the object is built. The plain
        // val properties below are computed once at creation and are not read by showOrderDetail.
        override fun getPhone() = detailData?.statusName
        override fun getPayType() = detailData?.orderTip // 订单提示语
        override fun getCreateTime() = detailData?.orderSn // 订单号

        override fun getShopName() = detailData?.placeTime // 下单时间
        // 用餐时间
        override fun getOrderId() = detailData?.goodsInfo?.diningTime

        //取餐码 二维码
        val refundStatusTextImg = detailData?.qrInfo?.imgPhoneUrl
        override fun getRefundStatus() = detailData?.refTime
        override fun getRefundMessage() = detailData?.qrInfo?.body
        override fun getAddress() = detailData?.qrInfo?.qrNo
        override fun getRefundReason() = detailData?.qrInfo?.sign
        override fun getRemark() = detailData?.goodsInfo?.storeName
        val title = AppNative.getFormattedString(
            R.string.order_catering_fill_take_meal_time, detailData?.goodsInfo?.diningTime
        )
        override fun getDishes() = detailData?.goodsInfo?.dishesItemList

        override fun getTotalPrice() = detailData?.storeInfo?.phone // 餐厅电话

        override fun getRefundTopUpTime() = detailData?.storeInfo?.address // 餐厅地址

        //订单备注
        val dateTips = detailData?.remarks

        //总共金额
        override fun getOrderNo() = detailData?.totalAmt

        //餐具量
        val productName = detailData?.tablewareNum

        override fun getStatus() = detailData?.status

        override fun getRefundCancelList() = detailData?.refundOrderList

        // The expiry string becomes a Long, and a missing or non-numeric value gives 0.
        override fun getRefundTopUpCash() = detailData?.expirePayTimestamp?.toLongOrNull() ?: 0L
        // "1" becomes 1, while a missing or non-numeric value gives null, which updateInvoiceView
        // treats as no invoice row.
        override fun getRefundCount() = detailData?.invoiceStatus?.toIntOrNull()
        override fun getRefundNo() = detailData?.invoiceUrl

        //可退款
        override fun getCanRefund() = detailData?.canRefund ?: null
        // canChangeDiningTime is exposed as getCanCancel, so "cancel" in showOrderDetail means
        // changing the dining time.
        override fun getCanCancel() = detailData?.canChangeDiningTime ?: null
    }

    /**
     * A callable that copies getCreateTime, which is the orderSn in buildDetailModel, from the
     * given view.
     */
    class PhoneCopyAction(private val view: AppTextView, private val info: OrderDetailInfo) :
        () -> Unit {
        override fun invoke() {
            ClipboardHelper.copyText(view, info.getCreateTime())
        }
    }

    /**
     * An error handler that ignores the error code, the extra code and the message.
     */
    object ErrorCallback : (Int, Int, String) -> Unit {
        override fun invoke(
            errorCode: Int,
            extraCode: Int,
            errorMessage: String
        ) {
        }
    }

    companion object {
        /**
         * A null context starts nothing, and null ids or statuses are still put as extras.
         */
        fun start(context: Context?, orderId: String? = null, status: String? = null) {
            val i = Intent(context, FoodOrderingDetailActivity::class.java)
            i.putExtra("orderId", orderId)
            i.putExtra("status", status)
            context?.startActivity(i)
        }
    }

}
