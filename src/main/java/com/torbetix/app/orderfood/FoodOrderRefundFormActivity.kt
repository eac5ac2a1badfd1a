/*
 * Shows the refund detail of one online food order and lets the user order again from the same
 * store. requestData asks for the refund detail under request type 0. setupView receives that
 * response, stores it in detailData and passes it to showRefundDetail inside RefundDetailInfo,
 * which exposes refund fields through DishOrderInfo getters whose names differ from the fields
 * they return. detailData is the state shared with the title-bar analytics callback and with
 * bookAgain, and both see null values until the first response arrives.
 */
package com.torbetix.app.orderfood

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.extensions.ExtraUtils
import app.extensions.onClick
import app.network.ApiClient
import app.order.detail.track.LinkSpanBuilder
import app.order.model.DishOrderInfo
import app.util.AppNative
import app.util.ClipboardHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.orderfood.model.DishesListItem
import com.torbetix.app.orderfood.model.FoodOrderRefundDetailData
import com.torbetix.app.orderfood.model.FoodOrderRefundDetailResponse
import com.torbetix.app.orderfood.model.OrderFoodModel
import com.torbetix.app.orderfood.widget.DishesCardView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.TitleBar

class FoodOrderRefundFormActivity : NetworkTempleteActivity() {

    /**
     * Read from the "orderId" extra, with an empty string when the extra is absent; start() is
     * what writes this extra.
     */
    val orderId: String by ExtraUtils.extraOfDefault("orderId", "")

    /**
     * Null until setupView gets a refund detail; every reader uses safe calls, so events sent
     * before loading carry null order id and status.
     */
    private var detailData: FoodOrderRefundDetailData? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_food_order_refund_form
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar).run {
            this.backIv.setImageResource(R.drawable.ic_top_back_black)
            // The service icon callback only records an analytics event with the refund serial
            // number and the status name that OrderFoodModel derives from the raw status.
            this.setServiceIcon(false) {
                AnalyticsTracker.trackEvent(
                    "click_orderonline_refound_form_ai_customer",
                    "",
                    mapOf(
                        "order_id" to detailData?.run { refundSn },
                        "order_type" to "在线点餐",
                        "order_status" to detailData?.run { status }.run(OrderFoodModel::getRefundStatusName)
                    )
                )
            }
        }
        mLoadingView = findViewById(R.id.loading_view)
    }


    override fun requestData(refresh: Boolean) {

        val service = ApiClient.getApi()
        // The same orderId fills both arguments of getFoodRefundDetail, and the 0 is the request
        // type that setupView switches on.
        fetchData(0, refresh, service.getFoodRefundDetail(orderId, orderId))
    }

    override fun initListener() {
        // The bottom button always leads to bookAgain; showRefundDetail shows its container and
        // sets its text only for the REFUNDED status.
        findViewById<AppTextView>(R.id.ordering_bottom_tv).onClick {
            bookAgain()
        }
    }

    // Maps the refund detail onto the order info shown by showRefundDetail.
    class RefundDetailInfo(detail: FoodOrderRefundDetailData) : DishOrderInfo {
        /**
         * Each value is copied once at construction, and the getters return them under other
         * names: getShopName gives statusName, getRemark storeName, getAddress orderSn, getOrderNo
         * totalAmt, getOrderId diningTime, getPayType refundFailReasons and getTotalPrice
         * refundedMsg, and showRefundDetail places each view's value according to this mapping.
         */
        private val orderSn = detail.orderSn
        private val status = detail.status
        private val placeTime = detail.placeTime
        private val totalAmount = detail.totalAmt
        private val shopName = detail.statusName
        private val remark = detail.storeName
        private val phone = detail.refundFailPhone
        /**
         * Falls back to an empty string, so getPayType never returns null from this class.
         */
        private val payType = detail.refundFailReasons ?: ""
        private val dishesList = detail.goodsInfo?.dishesItemList
        private val orderNo = detail.goodsInfo?.diningTime
        private val totalPrice = detail.refundedMsg

        override fun getPayType(): String? {
            return payType
        }

        override fun getRemark(): String {
            return remark
        }

        override fun getOrderId(): String? {
            return orderNo
        }

        override fun getOrderNo(): String? {
            return totalAmount
        }

        override fun getCreateTime(): String? {
            return placeTime
        }

        override fun getDishes(): List<DishesListItem>? {
            return dishesList
        }

        override fun getAddress(): String? {
            return orderSn
        }

        override fun getStatus(): String? {
            return status
        }

        override fun getShopName(): String? {
            return shopName
        }

        override fun getPhone(): String? {
            return phone
        }

        override fun getTotalPrice(): String? {
            return totalPrice
        }
    }

    fun showRefundDetail(detail: DishOrderInfo) {
        // The status line shows statusName through getShopName, and the price shows totalAmt
        // through getOrderNo, so a value of "12.50" is shown as "¥12.50".
        findViewById<TextView>(R.id.food_order_refund_status).text = detail.shopName
        findViewById<TextView>(R.id.food_order_refund_price).text =
            String.format("¥%s", detail.getOrderNo())
        findViewById<AppTextView>(R.id.food_order_refund_number).run {
            // Shows orderSn through getAddress, and a tap copies that same value to the clipboard.
            text = detail.getAddress()
            onClick {
                ClipboardHelper.copyText(
                    this,
                    detail.getAddress()
                )
            }
        }
        findViewById<TextView>(R.id.food_order_refund_time).text = detail.createTime

        // The phone is read from detailData rather than from the detail argument, and the safe
        // call skips this step if the layout has no such view.
        findViewById<TextView>(R.id.food_ordering_phone)?.text =
            detailData?.run { user_phone }

        findViewById<DishesCardView>(R.id.dishes_card_view).apply {
            // The dishes card receives the dining time, store name and dish list through the
            // renamed getters.
            this.showDishes(detail.getOrderId(), detail.remark, detail.dishes)
        }

        // Only REFUND_FAIL and REFUNDED change visibility; any other status leaves the reason view
        // and bottom bar as the layout defines them.
        when (detail.status) {
            "REFUND_FAIL" -> {

                findViewById<AppTextView>(R.id.food_order_refund_status_reason).run {
                    visibility = View.VISIBLE
                    // Without a refundFailPhone the reason is plain text. With one,
                    // LinkSpanBuilder builds text that links the phone, and LinkMovementMethod is
                    // set so the link spans receive taps.
                    if (detail.phone.isNullOrEmpty()) {
                        text = detail.payType ?: ""
                    } else {
                        movementMethod = LinkMovementMethod.getInstance()
                        text = LinkSpanBuilder.buildLinkText(
                            context,
                            detail.payType,
                            detail.phone
                        )
                    }
                }

                findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).visibility =
                    View.GONE
            }
            "REFUNDED" -> {

                findViewById<AppTextView>(R.id.food_order_refund_status_reason).run {
                    visibility = View.GONE
                }

                findViewById<ConstraintLayout>(R.id.food_ordering_bottom_con).run {
                    visibility = View.VISIBLE
                    // The label makes this the activity's findViewById over the whole window;
                    // inside run the receiver is the ConstraintLayout, whose own lookup would
                    // search only its children.
                    this@FoodOrderRefundFormActivity.findViewById<TextView>(R.id.ordering_bottom_tv).text =
                        AppNative.getString(R.string.order_food_again_pay)
                }

                // Runs right after the reason view is hidden and decides its final state: it is
                // visible only when refundedMsg is non-empty, and then shows that message.
                findViewById<AppTextView>(R.id.food_order_refund_status_reason).run {
                    visibility =
                        if (detail.totalPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
                    text = detail.totalPrice
                }
            }
        }
    }

    override fun reSubmitData() {
    }

    /**
     * Records the book-again event and then opens ordering for the store in detailData; if no
     * detail has loaded yet, a null store id is passed.
     */
    fun bookAgain() {
        AnalyticsTracker.trackEvent(
            "click_orderonline_refound_form_book_again",
            "",
            mapOf(
                "order_id" to detailData?.run { refundSn },
                "order_type" to "在线点餐",
                "order_status" to detailData?.run { status }.run(OrderFoodModel::getRefundStatusName)
            )
        )
        OrderingFoodActivity.open(this, detailData?.storeInfo?.id)
    }

    override fun retriveIntent() {

    }

    /**
     * Only request type 0 is handled, and a response of another class or one with null data leaves
     * the screen as it was.
     */
    override fun setupView(requestType: Int, refresh: Boolean, result: BaseResponse) {
        when (requestType) {
            0 -> {
                val detailResponse = result as? FoodOrderRefundDetailResponse
                detailResponse?.data?.also {
                    detailData = it
                    showRefundDetail(RefundDetailInfo(it))
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_orderonline_refound_form")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_orderonline_refound_form")
    }

    companion object {
        /**
         * A null context starts nothing; the id goes into the "orderId" extra that the orderId
         * delegate reads.
         */
        fun start(context: Context?, orderId: String) {
            context?.startActivity(
                Intent(context, FoodOrderRefundFormActivity::class.java).apply {
                    putExtra("orderId", orderId)
                }
            )
        }
    }


}
