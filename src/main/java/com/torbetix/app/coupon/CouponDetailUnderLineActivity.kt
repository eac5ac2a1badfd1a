/*
 * Shows one offline coupon: it loads the coupon from the API, renders its type, title, validity,
 * QR code and use rules, and keeps the QR code refreshed. requestData sends request code 0, and
 * setupView renders that response. The refresh button and a repeating CountDownTimer send request
 * code 1; that branch writes the new qrNo and qrNoSign back into mNetDate and redraws the QR code.
 * mNetDate is the state shared by both paths, so a refresh sent before the detail arrives carries
 * a null id and empty QR strings.
 */
package com.torbetix.app.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CouponDetailResponse
import com.torbetix.app.coupon.model.CouponListResponse
import com.torbetix.app.coupon.model.CouponRefreshResponse
import com.torbetix.app.coupon.model.CreateQRBitmap
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.widget.AsyncImageView

import kotlinx.android.synthetic.main.activity_coupon_detail_under_line.*

import app.analytics.Analytics
import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.extensions.launch
import app.extensions.onClick2
import app.extensions.WindowUtils
import app.network.ApiClient
import app.util.CodeUtil
import app.util.ImageLoader
import app.util.LanguageHelper
import app.util.TextFormatter

class CouponDetailUnderLineActivity : NetworkTempleteActivity() {

    /**
     * Detail from the latest code-0 response; refresh responses change its qrcode in place, and
     * both refresh paths read id and qrcode from here.
     */
    private var mNetDate: CouponDetailResponse.CouponData? = null

    /**
     * Set only by startWithModel; requestData prefers its id, then its coupon_number, over mId.
     */
    private val mData: CouponListResponse.CouponModel? by extraOf("data")

    /**
     * Set by startWithId and used only when mData gives no id or coupon_number.
     */
    private val mId: String? by extraOfDefault("id", "")

    companion object {

        fun startWithModel(context: Context?, model: CouponListResponse.CouponModel?) {
            context?.launch(CouponDetailUnderLineActivity::class.java, "data" to model)
        }

        fun startWithId(context: Context?, id: String?) {
            context?.launch(CouponDetailUnderLineActivity::class.java, "id" to id)
        }

    }


    /**
     * Holds the single auto-refresh timer, so onDestroy and the refresh branch can cancel it;
     * startCountDown replaces the reference each time it runs.
     */
    private var countDownTimer: CountDownTimer? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_detail_under_line
    }

    override fun initView() {
        setTransparentImmersionBar(titleBar)
        mLoadingView = loadingView
        WindowUtils.setWindowBrightness(this, 1.0F)
    }

    override fun initListener() {
        // A manual refresh logs the current coupon's type, title and id, then requests a new QR
        // code with final argument 1, where the timer path passes 0.
        refresh_layout.onClick2 {
            Analytics.INSTANCE.onEvent("click_coupon_offline_refresh", "", mapOf(
                "type_name" to mNetDate?.type_name,
                "coupon_title" to mNetDate?.title,
                "coupon_id" to mNetDate?.coupon_id,
                "is_member" to "否"), false, false)
            val api = ApiClient.getApi()
            val qrNo = mNetDate?.qrcode?.qrNo ?: ""
            val qrNoSign = mNetDate?.qrcode?.qrNoSign ?: ""
            // Code 1 sends the response to the refresh branch of setupView, and showLoading false
            // keeps the screen from blanking.
            fetchData(code = 1, showLoading = false, liveData = api.refreshCoupon(mNetDate?.id, qrNo, qrNoSign, 1))
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the onResume call that uses the same event key.
        Analytics.INSTANCE.b(this, "arrive_my_coupon_detail")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_my_coupon_detail")
    }

    override fun reSubmitData() {
        // A retry reloads the detail the same way as the first request.
        requestData(true)
    }

    override fun requestData(freshLoading: Boolean) {
        val api = ApiClient.getApi()
        // Fallback order: with a model whose id is null and coupon_number is "C1", this gives
        // "C1"; without a model it uses mId, and the trailing "" covers a null mId.
        val couponId = mData?.id ?: mData?.coupon_number ?: mId ?: ""
        fetchData(code = 0, showLoading = true, liveData = api.getMyCouponDetail(couponId))
    }


    @SuppressLint("InflateParams")
    override fun setupView(requestCode: Int, fromCache: Boolean, response: BaseResponse) {
        when (requestCode) {
            0 -> {
                (response as CouponDetailResponse).data.let {
                    mNetDate = it
                    if (it == null) {
                        mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
                    } else {
                        // The label is visible only when the app language is Chinese.
                        type_date_tv.visibility = if (LanguageHelper.isChinese()) View.VISIBLE else View.GONE
                        type_text.text = CouponMallType.getTypeName(it.type, true)
                        // An unknown or null type gets the dark grey colour here and the
                        // discount-coupon icon below.
                        val typeColor = when (it.type) {
                            "onsite_voucher" -> CodeUtil.getColor(R.color.color_f08400)
                            "online_voucher" -> CodeUtil.getColor(R.color.color_ff533c)
                            "cash_coupon" -> CodeUtil.getColor(R.color.color_feb100)
                            "discount_coupon" -> CodeUtil.getColor(R.color.color_03a678)
                            "member" -> CodeUtil.getColor(R.color.color_0368D9)
                            else -> CodeUtil.getColor(R.color.color_333333)
                        }
                        type_text.setTextColor(typeColor)
                        type_image.setImageResource(when (it.type) {
                            "onsite_voucher" -> R.drawable.ic_coupon_djj
                            "online_voucher" -> R.drawable.ic_coupon_lpj
                            "cash_coupon" -> R.drawable.ic_coupon_xjj
                            "discount_coupon" -> R.drawable.ic_coupon_jkj
                            "member" -> R.drawable.ic_coupon_hyzs
                            else -> R.drawable.ic_coupon_jkj
                        })
                        title_tv.text = TextFormatter.replaceSymbolTokens(it.title)
                        // validity_name wins; otherwise the start date alone is shown, and "-"
                        // plus the end date appears only when there is no start date, so start "S"
                        // gives "S" and a null start with end "E" gives "-E".
                        limit_data.text = it.validity_name ?: it.validity_date?.start
                                ?: ("-" + it.validity_date?.end)
                        qr_code_number.text = it.coupon_number
                        // The QR payload is the JSON from encodeQrCode; if no bitmap comes back,
                        // the image is loaded from verification_url.
                        val bitmap = CreateQRBitmap().generateBitmap(encodeQrCode(it.qrcode))
                        if (bitmap == null) {
                            qr_code.loadUrl(it.verification_url)
                        } else {
                            qr_code.setImageBitmap(bitmap)
                        }
                        updateStatusIcon(it.is_used, it.status)

                        content_layout.removeAllViews()
                        // The fold only tests emptiness: it joins the contents in reverse order,
                        // and the rules header is hidden when the list is null or every content is
                        // null or empty.
                        val useRules = it.use_rules?.fold("") { s, rule ->
                            (rule.content ?: "") + s
                        }
                        if (useRules.isNullOrEmpty()) {
                            coupon_use_rules.visibility = View.GONE
                        }
                        // Only "text", "text3" and "image" rules produce views; any other type is
                        // skipped.
                        it.use_rules?.let { list ->
                            list.forEach { rule ->
                                when (rule.type) {
                                    "text", "text3" -> {
                                        val view = LayoutInflater.from(this).inflate(R.layout.item_coupon_under_line_content_text, null, false)
                                        view.findViewById<TextView>(R.id.help_content_text)?.let { textView ->
                                            textView.text = rule.content
                                            // A LinkMovementMethod makes any links in the rule
                                            // text clickable.
                                            textView.movementMethod = LinkMovementMethod()
                                        }
                                        content_layout.addView(view)
                                    }
                                    "image" -> {
                                        val view = LayoutInflater.from(this).inflate(R.layout.item_help_content_iamge, null, false)
                                        val imageView: AsyncImageView = view.findViewById(R.id.help_content_image)
                                        // Width and height are set in the load callback just
                                        // before the bitmap is shown, so the image fills the row
                                        // width.
                                        ImageLoader.INSTANCE.loadBitmapNoMemoryCache(view.context, rule.content) { bitmap ->
                                            (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                                                width = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                                                height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                                            }
                                            imageView.setImageBitmap(bitmap)
                                        }
                                        content_layout.addView(view)
                                    }
                                }
                            }
                        }
                        // Auto-refresh runs only for an unused coupon in status 1; ref_time is
                        // multiplied by 1000, so 30 becomes a 30000 ms period.
                        if ((it.is_used != 2) && (it.status == 1)) {
                            startCountDown(it.qrcode?.ref_time?.times(1000)?.toLong())
                        }
                    }
                }
            }
            1 -> {
                // The safe cast means a response of another type is ignored.
                val refreshData = response as? CouponRefreshResponse
                refreshData?.data?.let {
                    // The new values are written back so the next refresh, manual or timed, sends
                    // the current qrNo and qrNoSign.
                    mNetDate?.qrcode?.qrNo = it.qrNo
                    mNetDate?.qrcode?.qrNoSign = it.qrNoSign
                    val bitmap = CreateQRBitmap().generateBitmap(encodeQrCode(it))
                    if (bitmap == null) {
                        // The refresh response carries no verification URL, so a failed bitmap
                        // falls back to the one from the detail.
                        qr_code.loadUrl(mNetDate?.verification_url)
                    } else {
                        qr_code.setImageBitmap(bitmap)
                    }
                    updateStatusIcon(it.is_used, it.status)
                    // Cancelling stops the timer before onFinish can restart it, so no more
                    // automatic refreshes happen for a used or inactive coupon.
                    if ((it.is_used == 2) || (it.status != 1)) {
                        countDownTimer?.cancel()
                    }
                }
            }
        }
    }


    /**
     * The tip is hidden first and shown again only for status 4. isUsed == 2 takes precedence over
     * every status, and any status other than 1, 3 or 4 leaves the icon and refresh controls as
     * they were.
     */
    private fun updateStatusIcon(isUsed: Int?, status: Int?) {
        tv_to_be_effective_tips.visibility = View.GONE
        when {
            isUsed == 2 -> {
                is_used.setImageResource(if (LanguageHelper.isChinese()) R.drawable.ic_coupon_used else R.drawable.ic_coupon_used_en)
                updateUsedState(false)
            }
            status == 4 -> {
                is_used.setImageResource(if (LanguageHelper.isChinese()) R.drawable.ic_ticket_not_active else R.drawable.ic_ticket_not_active_en)
                updateUsedState(false)
                tv_to_be_effective_tips.visibility = View.VISIBLE
            }
            status == 1 -> {
                updateUsedState(true)
            }
            status == 3 -> {
                is_used.setImageResource(if (LanguageHelper.isChinese()) R.drawable.ic_coupon_expired else R.drawable.ic_coupon_expired_en)
                updateUsedState(false)
            }
        }
    }

    /**
     * true shows the QR code at full opacity with the refresh button. false shows the status
     * stamp, dims the code to half opacity and makes refresh INVISIBLE, so the layout keeps its
     * space.
     */
    private fun updateUsedState(isUnUsed: Boolean) {
        if (isUnUsed) {
            is_used.visibility = View.GONE
            refresh_layout.visibility = View.VISIBLE
            qr_code.alpha = 1.0F
        } else {
            is_used.visibility = View.VISIBLE
            refresh_layout.visibility = View.INVISIBLE
            qr_code.alpha = 0.5F
        }
    }

    /**
     * Builds a fresh QRcode with only qrNo, sign and body copied from the source. Gson leaves null
     * fields out by default, so qrNoSign never appears in the encoded payload; a null input
     * returns null.
     */
    private fun encodeQrCode(rcode: CouponDetailResponse.QRcode?): String? {
        return rcode?.let {
            val qrcode = CouponDetailResponse.QRcode()
            qrcode.qrNo = it.qrNo
            qrcode.qrNoSign = null
            qrcode.sign = it.sign
            qrcode.body = it.body
            Gson().toJson(qrcode)
        }
    }

    private fun startCountDown(duration: Long?) {
        // A null duration, or one below 1000 ms, becomes 5000 ms, so a ref_time of 0 gives 5000
        // and a ref_time of 30 gives 30000; ticks every second do nothing.
        var count = if ((duration ?: 5000) < 1000 || duration == null) 5000 else duration
        countDownTimer = object : CountDownTimer(count, 1000) {

            override fun onFinish() {
                val api = ApiClient.getApi()
                val couponId = mNetDate?.id
                val qrNo = mNetDate?.qrcode?.qrNo ?: ""
                val qrNoSign = mNetDate?.qrcode?.qrNoSign ?: ""
                fetchData(code = 1, showLoading = false, liveData = api.refreshCoupon(couponId, qrNo, qrNoSign, 0), dataFetcher = { _, _, _ -> })
                // The timer restarts right away with the same length, without waiting for the
                // refresh response, so it repeats until it is cancelled.
                countDownTimer?.start()
            }

            override fun onTick(millisUntilFinished: Long) {
                //do nothing
            }

        }.start()
    }

    /**
     * Left empty because the extras are read lazily through the delegated properties.
     */
    override fun retriveIntent() {
    }

}
