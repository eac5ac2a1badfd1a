/*
 * Payment result waiting screen that reads the order id, money text, payment type and product id
 * from intent extras set by start(). initView shows the money and a tip text, then starts a
 * 10-second timer that opens PayResultSuccessActivity when it finishes. Meanwhile, requestData
 * asks for the order status through fetchData, and setupView also opens the success screen once
 * the status is 1. A loading animation runs between onStart and onStop, and analytics are sent on
 * resume and pause.
 */
package com.torbetix.app.order.pay

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import app.analytics.Analytics
import app.extensions.ExtraUtils
import app.extensions.onClick2
import app.loading.anim.FrameAnimLoader
import app.network.ApiClient
import app.order.edit.enummap.PaymentType
import app.util.ActivityStackUtil
import app.util.AppNative
import app.util.LanguageHelper
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.pay.model.OrderStateResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.animation.FrameAnimationView

/**
 * 支付结果页
 */
class PayResultActivity : NetworkTempleteActivity() {

    /**
     * mMoney comes from the "title" extra, which start fills with the money argument.
     */
    val mId by ExtraUtils.extraOfDefault("id", "");
    val mMoney by ExtraUtils.extraOfDefault("title", "");
    /**
     * Starts as TICKET and is replaced in initView using the "type" extra.
     */
    private var mType = PaymentType.TICKET
    private var mTimer: CountDownTimer? = null

    val productId by ExtraUtils.extraOfDefault("product_id", "")

    companion object {
        fun start(context: Context?, id: String, money: String, type: Int, productId: String?) {
            context ?: return
            val intent = Intent(context, PayResultActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", money)
            intent.putExtra("type", type)
            intent.putExtra("product_id", productId)
            context.startActivity(intent)
        }
    }

    /**
     * Chooses an event name from mType and passes it, together with on, to Analytics.INSTANCE.a.
     * Types without a branch, such as PHOTO, skip the call. onResume passes true and onPause
     * passes false.
     */
    fun trackPayLoad(on: Boolean) {
        when (mType) {
            PaymentType.TICKET -> {
                Analytics.INSTANCE.a(this, "arrive_tickets_pay_load", on)
            }

            PaymentType.YEAR_TICKET -> {
                Analytics.INSTANCE.a(this, "arrive_annualcardcard_pay_load", on)
            }

            PaymentType.VIP_TICKET -> {
                Analytics.INSTANCE.a(this, "arrive_vip_pay_load", on)
            }

            PaymentType.SEASONAL_TICKET -> {
                Analytics.INSTANCE.a(this, "arrive_seasoncard_pay_load", on)
            }

            PaymentType.EXPRESS_TICKET -> {
                Analytics.INSTANCE.a(this, "arrive_express_passes_pay_load", on)
            }

            else -> {}
        }
    }

    override fun initListener() {
        findViewById<AppTextView>(R.id.button1).onClick2 {
            ActivityStackUtil.gotoTab0()
        }
    }

    override fun initView() {
        // A missing "type" extra defaults to 1 before PaymentType.valueOf maps it.
        val type = intent.getIntExtra("type", 1)
        mType = PaymentType.valueOf(type)
        findViewById<TextView>(R.id.money)?.apply {
            typeface = TypefaceHelper.INSTANCE.a(this@PayResultActivity)
        }
        when (mType) {
            PaymentType.PHOTO -> {
                findViewById<AppTextView>(R.id.result_tv_tips)
                    ?.setText(AppNative.getStringValue(R.string.order_payment_result_tips_photo))
            }

            else -> {
                findViewById<AppTextView>(R.id.result_tv_tips)
                    .setText(AppNative.getStringValue(R.string.order_payment_result_tip))
            }
        }
        findViewById<AppTextView>(R.id.button1)?.apply {
            // Under the system default language, the button runs TypefaceHelper.INSTANCE.c on
            // itself and then takes Typeface.DEFAULT. Otherwise it takes the typeface from
            // TypefaceHelper.INSTANCE.a.
            typeface = if (LanguageHelper.isSystemDefault()) {
                TypefaceHelper.INSTANCE.c(this@PayResultActivity.findViewById<AppTextView>(R.id.button1))
                Typeface.DEFAULT
            }else {
                TypefaceHelper.INSTANCE.a(context)
            }
        }

        setWhiteImmersionBar()
        findViewById<TextView>(R.id.money).text = mMoney
        // Runs for 10 * 1000 ms with a 1000 ms tick. Ticks are ignored, so after 10 seconds the
        // success screen opens even if the order status never came back as 1.
        mTimer = object : CountDownTimer(10 * 1000.toLong(), 1000) {
            override fun onFinish() {
                // Skips the move when setupView or back navigation is already finishing the
                // activity, so the success screen is not started twice.
                if (!isFinishing) {
                    PayResultSuccessActivity.start(this@PayResultActivity, mId, mMoney, mType.getTypeValue(), productId)
                    finish()
                }
            }

            override fun onTick(l: Long) {}
        }.start()
    }

    /**
     * The default back handling runs first, then gotoTab0, which is the same target as button1.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActivityStackUtil.gotoTab0()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_payresult
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so onFinish cannot start a new screen from a destroyed
        // activity.
        mTimer?.cancel()
        mTimer = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        trackPayLoad(false)
    }

    override fun onResume() {
        super.onResume()
        trackPayLoad(true)
    }

    /**
     * Re-runs requestData; isRefresh has no effect there, because the same status call is always
     * sent.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    override fun onStart() {
        super.onStart()
        // The loading frame is visible and animating only while the activity is started, and
        // onStop stops and hides it.
        findViewById<FrameAnimationView>(R.id.loading_frame)?.visibility = View.VISIBLE
        FrameAnimLoader.playLoading(this, findViewById<FrameAnimationView>(R.id.loading_frame))
    }

    override fun onStop() {
        super.onStop()
        FrameAnimLoader.stopFrames(findViewById<FrameAnimationView>(R.id.loading_frame))
        findViewById<FrameAnimationView>(R.id.loading_frame)?.visibility = View.GONE
    }


    override fun requestData(isRefresh: Boolean) {
        // Action 0 and init true are handed to fetchData with the status call for mId; the
        // response comes back through setupView.
        fetchData(0, true, ApiClient.getApi().getOrderStatus(mId))
    }

    override fun setupView(action: Int, init: Boolean, response: BaseResponse) {
        // A response that arrives after the activity is finishing is dropped, so the success
        // screen opens at most once.
        if (isFinishing)
            return
        (response as OrderStateResponse).data.let {
            if (it?.status == 1) {
                PayResultSuccessActivity.start(this, mId, mMoney, mType.getTypeValue())
                finish()
            }
        }
    }
}
