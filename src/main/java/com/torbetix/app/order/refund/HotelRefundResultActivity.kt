/*
 * Shows the result page after a hotel refund or change, choosing texts and analytics keys by the
 * type string from the launch intent. launch stores the order id and type as extras, and
 * retriveIntent copies them into the fields. initView, the listeners and the tracking all branch
 * on that type. requestData loads the pay-success record for the order, and setupView binds it
 * into the result widget and the amount row. Leaving by the home button or back goes to the first
 * tab; tapping the result widget opens the matching detail page, posts events and closes this
 * page.
 */
package com.torbetix.app.order.refund

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import app.util.ActivityStackUtil
import app.util.AppNative
import app.extensions.resString
import app.extensions.resString as resText
import f.g.a.g.h.h.ClickTracker
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.pay.commen.FinishReasonForReturn
import com.torbetix.app.order.pay.commen.FinishUpdateChange
import com.torbetix.app.order.pay.commen.RefreshOrderDetail
import com.torbetix.app.order.pay.model.HotelPaySuccessResponse
import com.torbetix.app.order.refund.widget.RefundResultHotelView
import com.torbetix.app.order.refund.widget.ResultSucessStepView
import com.torbetix.app.widget.LoadingView
import org.greenrobot.eventbus.EventBus

class HotelRefundResultActivity : NetworkTempleteActivity() {

    /** 订单id和类型，退款 0，改签 1 */
    private var orderId = ""

    /**
     * Only "0" and "1" select texts and events. Any other value, including what retriveIntent
     * stores when the extra is absent, leaves the titles blank and skips analytics.
     */
    private var mType = "0"

    override fun getLayoutId() = R.layout.activity_hotel_refund_result

    override fun initView() {
        setWhiteImmersionBar()

        mLoadingView = findViewById<LoadingView>(R.id.loadingView)

        findViewById<TextView>(R.id.money_tv)?.text = resText(R.string.refund_sucess_price)
        findViewById<TextView>(R.id.result_tv)?.text = when (mType) {
            "0" -> resString(R.string.refund_sucess)
            "1" -> resString(R.string.ordertype_waiting_for_exchange)
            else -> ""
        }
        findViewById<TextView>(R.id.type_title)?.let {
            it.text = when (mType) {
                "0" -> resString(R.string.refund_sucess_tip)
                "1" -> resString(R.string.hotel_exchange_success_tip)
                else -> ""
            }
            findViewById<ResultSucessStepView>(R.id.resultSucessStepView).setData("0")
        }
    }

    /**
     * Called with true on resume and false on pause, so each visit is reported as a pair. Types
     * other than "0" and "1" send nothing.
     */
    private fun trackArrival(arrived: Boolean) {
        when (mType) {
            "0" -> Analytics.INSTANCE.a(this, "arrive_hotel_refound_result", arrived)
            "1" -> Analytics.INSTANCE.a(this, "arrive_hotel_change_result", arrived)
        }
    }

    override fun retriveIntent() {
        // A missing extra becomes an empty string rather than null, so later uses need no null
        // checks.
        orderId = intent.getStringExtra("id") ?: ""
        mType = intent.getStringExtra("type") ?: ""
    }


    override fun onResume() {
        super.onResume()
        trackArrival(true)
    }

    override fun onPause() {
        super.onPause()
        trackArrival(false)
    }



    override fun onBackPressed() {
        super.onBackPressed()
        // After the inherited back handling runs, the app goes to its first tab rather than to the
        // screen that launched this one.
        ActivityStackUtil.gotoTab0()
    }

    override fun initListener() {
        findViewById<TextView>(R.id.button1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.trackClick(this, view)
                when (mType) {
                    "0" -> AnalyticsTracker.trackEvent("click_hotel_refound_result_home", "", mapOf("order_id" to orderId))
                    "1" -> AnalyticsTracker.trackEvent("click_hotel_change_result_home", "", mapOf("order_id" to orderId))
                }
                ActivityStackUtil.gotoTab0()
            }
        })
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isReRequest: Boolean) {
        // isReRequest is not used, so a retry through reSubmitData sends the same request for the
        // stored order id.
        fetchData(0, true, ApiClient.getApi().getHotelPaySuccess(orderId))
    }

    override fun setupView(typeid: Int, isFromCache: Boolean, response: BaseResponse) {
        // The cast throws ClassCastException if a different response type arrives. A null data
        // payload returns before anything is bound, so the amount row stays as laid out.
        response as HotelPaySuccessResponse
        val data = response.data ?: return

        // For type "0" or "1" the callback opens the matching detail page. It then posts three
        // events for other order screens to close or refresh, and finishes this page. For any
        // other type, only the events and finish run.
        findViewById<RefundResultHotelView>(R.id.result_layout).bindData(data) {
            when (mType) {
                "0" -> {
                    AnalyticsTracker.trackEvent("click_hotel_refound_result_details", "", mapOf("order_id" to orderId))
                    //退订中
                    HotelRefundDetailActivity.start(this, orderId)
                }
                "1" -> {
                    AnalyticsTracker.trackEvent("click_hotel_change_result_details", "", mapOf("order_id" to orderId)) //改签中
                    HotelChangeDetailActivity.start(this, orderId)
                }
            }
            EventBus.getDefault().post(FinishReasonForReturn())
            EventBus.getDefault().post(FinishUpdateChange())
            EventBus.getDefault().post(RefreshOrderDetail())
            finish()
        }

        // A non-null amount is formatted into the string resource and its row is shown. A null
        // amount hides the whole row.
        val money = data.order_amount
        if (money != null) {
            findViewById<LinearLayout>(R.id.money_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.money)?.let {
                it.text = AppNative.getString(R.string.ticket_ticket_amount, money)
            }
        } else {
            findViewById<LinearLayout>(R.id.money_layout).visibility = View.GONE
        }

    }

    companion object {

        fun launch(context: Context?, orderId: String, type: String) {
            // A null context makes the call do nothing.
            context ?: return

            val intent = Intent(context, HotelRefundResultActivity::class.java).apply {
                // These keys must match the ones read in retriveIntent.
                putExtra("id", orderId)
                putExtra("type", type)
            }
            context.startActivity(intent)
        }


    }
}
