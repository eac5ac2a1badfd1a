/*
 * The screen is driven by its base activity. initView wires the title bar's back button and the
 * loading view's retry. requestData builds a request key from the coupon passed in and hands the
 * call to fetchData with request code 0. setupView then fills the text views from the reply,
 * taking some values from the passed-in coupon where it takes precedence or the reply lacks them.
 */
package com.torbetix.app.coupon

import android.content.Context
import android.view.View
import android.widget.TextView
import app.extensions.ActivityLauncher
import app.network.ApiClient
import app.util.TextFormatter
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CouponDetailResponse
import com.torbetix.app.coupon.model.UniversalCouponModel
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar

/**
 * Detail of a universal coupon (one that is checked by its number, verification type 3): the
 * coupon is loaded by its id, or by its number when the id is not known, and its title,
 * description, type and number are shown.
 */
class UniversalCouponDetailActivity : NetworkTempleteActivity() {

    /**
     * Read from the intent on first use; a missing extra, or one of another type, gives null
     * rather than throwing.
     */
    private val model: UniversalCouponModel? by lazy {
        intent?.extras?.get("data") as? UniversalCouponModel
    }

    override fun getLayoutId(): Int = R.layout.activity_universal_coupon_detail

    override fun initView() {
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        setWhiteImmersionBar(titleBar)
        titleBar?.setBackClickListener { finish() }
        // mLoadingView is replaced only when the layout has this view; its retry re-runs
        // requestData as a refresh.
        findViewById<LoadingView>(R.id.loadingView)?.let { mLoadingView = it }
        mLoadingView.setRetryListener { requestData(true) }
    }

    override fun initListener() {
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        // A non-empty id wins, then the coupon number, then "" when neither exists; for example,
        // id "" with number "A1" sends "A1".
        val key = model?.id?.takeIf { it.isNotEmpty() } ?: model?.coupon_number ?: ""
        fetchData(0, isRefresh, ApiClient.getApi().getMyCouponDetail(key))
    }

    override fun setupView(code: Int, isSuccess: Boolean, response: BaseResponse) {
        // Nothing is drawn unless the reply is a CouponDetailResponse carrying a body.
        val data = (response as? CouponDetailResponse)?.data ?: return
        findViewById<TextView>(R.id.item_coupon_title)?.text = TextFormatter.replaceSymbolTokens(data.title)
        findViewById<TextView>(R.id.item_coupon_desc)?.text = data.sub_title
        // The label prefers the passed-in coupon's type name over the reply's.
        findViewById<TextView>(R.id.item_coupon_label)?.text = model?.type_name ?: data.type_name
        // The reply's number wins, with the passed-in one as fallback; the view is hidden when
        // both are null or empty.
        findViewById<TextView>(R.id.coupon_number)?.let { view ->
            val number = data.coupon_number ?: model?.coupon_number
            view.text = number
            view.visibility = if (number.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    companion object Launcher {
        /** The launcher under the name the Java screens use. */
        @JvmField
        val Companion = Launcher

        fun start(context: Context?, model: UniversalCouponModel?) {
            // A null context ends the call without launching; the coupon travels under the "data"
            // key that the lazy model property reads back.
            context ?: return
            ActivityLauncher.launch(context, UniversalCouponDetailActivity::class.java, "data" to model)
        }
    }
}
