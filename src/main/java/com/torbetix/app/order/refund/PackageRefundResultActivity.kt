/*
 * Shows the result page after a package refund: it loads the pay-success record for the order and
 * binds it into the result widget. The order id comes from the "id" extra that launch supplies, so
 * retriveIntent has nothing to read. Texts are fixed refund strings, and page start and end are
 * reported as a pair from onResume and onPause. The home button and the back key both leave toward
 * the main screen. Tapping the result widget closes this page, posts events to other order screens
 * and opens the package refund detail page.
 */
package com.torbetix.app.order.refund

import android.content.Context
import android.content.Intent
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.extensions.extraOfDefault
import app.extensions.launchActivity
import app.extensions.onClick2
import app.network.ApiClient
import app.util.ActivityStackUtil
import app.extensions.resString
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.detail.RefundPackageDetailActivity
import com.torbetix.app.order.pay.commen.FinishReasonForReturn
import com.torbetix.app.order.pay.commen.FinishTwoLevelUpdateChangeDetail
import com.torbetix.app.order.pay.commen.RefreshOrderDetail
import com.torbetix.app.order.pay.commen.RefreshUpdateChangeDetail
import com.torbetix.app.order.pay.model.PackagePaySuccessResponse
import com.torbetix.app.order.refund.widget.RefundResultPackageView
import com.torbetix.app.order.refund.widget.ResultSucessStepView
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import org.greenrobot.eventbus.EventBus

class PackageRefundResultActivity : NetworkTempleteActivity() {
    /**
     * Falls back to an empty id when the extra is absent. The key must match the one launch
     * passes.
     */
    private val orderId: String by extraOfDefault("id", "")

    override fun getLayoutId() = R.layout.activity_package_refund_result

    override fun initView() {
        setWhiteImmersionBar()

        mLoadingView = findViewById<LoadingView>(R.id.loadingView)

        findViewById<AppTextView>(R.id.result_tv)?.text = resString(R.string.refund_sucess_step_1)
        findViewById<AppTextView>(R.id.type_title)?.let {
            it.text = resString(R.string.refund_sucess_tip)
            findViewById<ResultSucessStepView>(R.id.resultSucessStepView).setData("0")
        }
    }

    override fun retriveIntent() {

    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_package_refound_result")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_package_refound_result")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ActivityStackUtil.gotoTab0()
    }

    override fun initListener() {
        val button1: TextView = findViewById(R.id.button1)

        button1.onClick2 {
            AnalyticsTracker.trackEvent("click_package_refound_result_home", "", mapOf("order_id" to orderId))
            // MainActivity gets an Intent with no extras before this page finishes.
            MainActivity.startWithIntent(this, Intent())
            finish()
        }

    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isReRequest: Boolean) {
        // isReRequest is ignored, so a retry through reSubmitData repeats the same call.
        fetchData(0, true, ApiClient.getApi().getPackagePaySuccess(orderId))
    }

    override fun setupView(typeid: Int, isFromCache: Boolean, response: BaseResponse) {
        // The cast throws ClassCastException on any other response type. A null data payload
        // returns without binding anything.
        response as PackagePaySuccessResponse
        val data = response.data ?: return

        // A missing amount shows as zero: an order_amount of 128 gives " ¥ 128", and null gives "
        // ¥ 0".
        findViewById<TextView>(R.id.money).text = " ¥ " + (data.order_amount ?: "0")

        findViewById<RefundResultPackageView>(R.id.result_layout).bindData(data) {
            AnalyticsTracker.trackEvent("click_package_refound_result_details", "", mapOf("order_id" to orderId))
            // finish() only schedules the close, so the event posts and the detail launch below
            // still run in this call.
            finish()
            EventBus.getDefault().post(FinishReasonForReturn())
            EventBus.getDefault().post(RefreshOrderDetail())
            EventBus.getDefault().post(RefreshUpdateChangeDetail())
            EventBus.getDefault().post(FinishTwoLevelUpdateChangeDetail())
            // The detail page gets both the order id from the response and the id this page was
            // launched with.
            RefundPackageDetailActivity.start(this, data.order_id, orderId)
        }

    }

    companion object {
        fun launch(context: Context?, orderId: String) {
            // A null context makes the call do nothing.
            context ?: return
            context.launchActivity(PackageRefundResultActivity::class.java, "id" to orderId)
        }
    }
}
