/*
 * Screen where the user picks a refund reason for a food order and submits it. The order id and
 * cancel rules come from intent extras, and the reason list is built locally and shown in a
 * RecyclerView. Clicking any reason enables submit and shows or hides the free-text reason view.
 * Submit sends a FoodOrderRefundRequest with request code 0, and a successful response opens
 * FoodOrderRefundApplyActivity. The reason listener is attached only if the adapter already
 * exists, so initView must run before initListener.
 */
package com.torbetix.app.orderfood

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.catering.list.RefundReasonAdapter
import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.extensions.onClick2
import app.extensions.startActivity
import app.network.ApiClient
import app.order.model.RefundReasonProvider
import app.util.AppNative
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.order.refund.widget.RefundReasonView
import com.torbetix.app.orderfood.model.FoodOrderRefundRequest
import com.torbetix.app.orderfood.model.FoodOrderRefundResponse
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

class FoodOrderRefundActivity : NetworkTempleteActivity() {

    /**
     * Falls back to an empty string when the "id" extra is absent; it is used both as orderSn and
     * as the analytics order_id.
     */
    val mOrderId: String by extraOfDefault("id", "")

    /**
     * Filled by start under the "data" key and shown as-is in the rules dialog.
     */
    val mCancelRule: ArrayList<BookNotice> by extraOf("data")

    // Reason picked from the list; empty when the free-text "other" reason is selected
    private var otherReason: String = ""

    /**
     * Starts false and is never reset, so after the first reason click every submit click sends a
     * request.
     */
    private var canSubmit = false

    private var adapter: RefundReasonAdapter? = null

    /**
     * Swaps between the highlighted and greyed colours and returns the receiver so calls can
     * chain; this screen only calls it with true.
     */
    fun TextView.changeStyle(check: Boolean) : TextView {
        val backGroundColor = if (check) R.color.color_0368D9 else R.color.color_ECECEC
        val textColor = if (check) R.color.white else R.color.color_text_c2c2c2
        setBackgroundColor(AppNative.getColor(backGroundColor))
        setTextColor(AppNative.getColor(textColor))
        return this
    }

    /**
     * Nothing is fetched when the screen opens; the reasons come from RefundReasonProvider in
     * initView.
     */
    override fun requestData(isRefresh: Boolean) {

    }

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {

    }

    override fun initListener() {
        findViewById<AppTextView>(R.id.food_order_refund_title_rule)?.onClick2 {
            AnalyticsTracker.onEvent("click_orderonline_reasonrules", mapOf("order_id" to mOrderId))
            OrderNoticeMenuDialog.showNoticeDialog(this, null, noticeL = mCancelRule)
        }
        adapter?.apply {
            setReasonClickListener {
                it?.apply {
                    // A selected item clears otherReason so the typed text is used; any other item
                    // stores its reason, with null becoming "". INVISIBLE hides the text view but
                    // keeps its layout space.
                    otherReason = if (selected == true) "" else reason ?: ""
                    findViewById<RefundReasonView>(R.id.food_order_refund_other_reason).visibility =
                        if (selected == true) View.VISIBLE else View.INVISIBLE
                    // Any click enables submit, including a click on the free-text entry while its
                    // box is still empty.
                    canSubmit = true
                    findViewById<AppTextView>(R.id.food_order_refund_submit).apply {
                        changeStyle(true)
                    }
                }

            }
        }
        findViewById<AppTextView>(R.id.food_order_refund_submit)?.onClick2 {
            if (!canSubmit) return@onClick2
            // An empty otherReason falls back to the typed text. For example, a clicked item with
            // reason "late" sends "late", and an item with an empty reason sends whatever was
            // typed.
            val reason = if (otherReason.isEmpty()) findViewById<RefundReasonView>(R.id.food_order_refund_other_reason).reasonEditStr else otherReason
            AnalyticsTracker.onEvent("click_orderonline_reason_ok", mapOf("order_id" to mOrderId, "refund_reason" to reason))
            val model = FoodOrderRefundRequest()
            model.orderSn = mOrderId
            model.refundReason = reason
            // Request code 0 is the one handled in submitSucess.
            submitData(0, ApiClient.getApi().refundMealOrder(model))
        }
    }

    override fun initView() {
        mLoadingView = findViewById<LoadingView>(R.id.food_order_refund_loading)
        findViewById<TitleBar>(R.id.food_order_refund_title_bar)?.apply {
            this.backIv.setImageResource(com.torbetix.app.R.drawable.ic_top_back_black)
            setServiceIcon(false) {
                AnalyticsTracker.onEvent("click_orderonline_reason_ai_customer", mapOf("order_id" to mOrderId))
            }
        }
        adapter = RefundReasonAdapter(findViewById<RecyclerView>(R.id.food_order_refund_recycler))
        findViewById<RecyclerView>(R.id.food_order_refund_recycler)?.apply {
            layoutManager = LinearLayoutManager(this@FoodOrderRefundActivity)
            setHasFixedSize(true)
            // The qualified this refers to the activity's adapter field, not the RecyclerView's
            // own adapter property.
            adapter = this@FoodOrderRefundActivity.adapter
        }

        adapter?.setData(RefundReasonProvider.buildRefundReasons())
    }

    override fun onPause() {
        super.onPause()
        // Ends the page-time span opened in onResume under the same page name.
        AnalyticsTracker.onPageEnd(this, "arrive_orderonline_refound_reason")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_orderonline_refound_reason")
    }

    override fun getLayoutId(): Int = R.layout.activity_food_order_refund

    override fun reSubmitData() {

    }

    override fun submitSucess(requestCode: Int, response: BaseResponse) {
        when (requestCode) {
            // The cast assumes code 0 always returns a FoodOrderRefundResponse; null data means
            // the screen does not navigate.
            0 -> {
                (response as FoodOrderRefundResponse).data?.let {
                    (FoodOrderRefundApplyActivity.Companion).start(this, it)
                }
                
            }
            else -> {

            }
        }
    }

    override fun retriveIntent() {

    }

    companion object {
        /**
         * Writes the "id" and "data" extras that mOrderId and mCancelRule read.
         */
        fun start(context: Context, orderId: String, cancelRule: ArrayList<BookNotice>?) {
            startActivity(
                context = context,
                clazz = FoodOrderRefundActivity::class.java,
                args = arrayOf(
                    "id" to orderId,
                    "data" to cancelRule
                )
            )
        }
    }
}
