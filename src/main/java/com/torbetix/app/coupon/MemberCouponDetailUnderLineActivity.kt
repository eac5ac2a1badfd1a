/*
 * Shows one member coupon's detail screen and keeps its scannable QR code current. The detail
 * request is sent with request type 0 and the QR refresh request with type 1, and setupView
 * branches on that type. mNetDate holds the last detail data. Refreshes read their parameters and
 * the fallback verification URL from it. While the coupon is UNUSED, a self-restarting
 * CountDownTimer keeps issuing refreshes. The timer stops when the activity is destroyed or when a
 * refresh reports another status.
 */
package com.torbetix.app.coupon

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.AnalyticsTracker
import app.extensions.WindowUtils
import app.extensions.onClick
import app.network.ApiClient
import app.util.CodeUtil
import app.util.ImageLoader
import app.util.LanguageHelper
import app.util.TextFormatter
import com.google.gson.Gson
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CouponMemberListResponse
import com.torbetix.app.coupon.model.CreateQRBitmap
import com.torbetix.app.coupon.model.MemberCouponDetailResponse
import com.torbetix.app.coupon.model.MemberCouponRefreshResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import androidx.core.view.isVisible
import java.util.Locale

class MemberCouponDetailUnderLineActivity : NetworkTempleteActivity() {
    /**
     * Filled from the intent bundle before the first request; its uniqueCode and createTime are
     * the keys of the detail request, so a missing model sends nulls.
     */
    private var couponModel: CouponMemberListResponse.CouponModel? = null
    /**
     * Until the first detail response arrives this is null, so a refresh would send empty strings
     * for createTime, coupon number and start time.
     */
    private var mNetDate: MemberCouponDetailResponse.CouponData? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_detail_under_line
    }

    override fun initView() {
        setTransparentImmersionBar(findViewById<TitleBar>(R.id.titleBar))
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        // Sets this window to full brightness (1.0f) for as long as the screen is shown.
        WindowUtils.setWindowBrightness(this, 1.0f)
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Without this cancel, onFinish would keep restarting the timer and firing refresh
        // requests after the activity is gone.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(this, "arrive_my_coupon_detail")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(this, "arrive_my_coupon_detail")
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isRefresh: Boolean) {
        // Request type 0 routes the response to the detail branch of setupView; isRefresh is not
        // used here.
        fetchData(0, true, ApiClient.getApi().getMemberCouponDetailByCodes(couponModel?.uniqueCode, couponModel?.createTime))
    }

    override fun retriveIntent() {
        intent.getBundleExtra("bundle")?.run {
            couponModel = this.getSerializable("data") as? CouponMemberListResponse.CouponModel
            getString("id")
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        when (requestType) {
            0 -> {
                mNetDate = (response as MemberCouponDetailResponse).data
                mNetDate?.run {
                    findViewById<AppTextView>(R.id.type_date_tv).setVisibility(if (LanguageHelper.isChinese()) View.VISIBLE else View.GONE)
                    findViewById<AppTextView>(R.id.type_text).run {
                        // Chinese shows the type name unchanged; otherwise the validity string is
                        // prefixed and the name lowercased, e.g. "Gift" becomes "<validity text>
                        // gift".
                        text = if (LanguageHelper.isChinese()) {
                            couponTypeName
                        } else {
                            "${CodeUtil.getString(R.string.coupon_mall_validity)} ${couponTypeName?.lowercase(Locale.getDefault())}"
                        }
                        setTextColor(CodeUtil.getColor(R.color.color_0368D9))
                    }
                    findViewById<AsyncImageView>(R.id.type_image).setImageResource(R.drawable.ic_coupon_hyzs)
                    findViewById<AppTextView>(R.id.title_tv).text = TextFormatter.replaceSymbolTokens(this.title)
                    // name_tv is shown only when govId is non-null; otherwise it keeps its layout
                    // visibility.
                    this.govId?.let {
                        findViewById<AppTextView>(R.id.name_tv)?.let { nameView -> nameView.isVisible = true }
                        findViewById<AppTextView>(R.id.name_tv)?.text = CodeUtil.getString(R.string.coupon_govId) + it
                    }
                    findViewById<AppTextView>(R.id.limit_data).text = this.validity_name

                    findViewById<AppTextView>(R.id.qr_code_number).text = this.coupon_number

                    // If no bitmap comes back from the encoded QR data, the image view instead
                    // loads verification_url.
                    CreateQRBitmap().generateBitmap(encodeQrCode(this.qrcode))?.let {
                        findViewById<AsyncImageView>(R.id.qr_code).setImageBitmap(it)
                    } ?: findViewById<AsyncImageView>(R.id.qr_code).loadUrlWithCallback(this.verification_url)

                    updateStatusView(this.status)

                    // Clearing first keeps a repeated detail load, such as reSubmitData, from
                    // stacking duplicate rule rows.
                    findViewById<LinearLayout>(R.id.content_layout).removeAllViews()
                    // The joined text is only tested for emptiness, so the prepend order does not
                    // matter; rules whose content is all null or empty hide the whole section.
                    var couponRuleContents = ""
                    this.use_rules?.run {
                        this.forEach {
                            couponRuleContents = (it.content ?: "") + couponRuleContents
                        }
                    }
                    if (couponRuleContents.isEmpty()) {
                        findViewById<LinearLayout>(R.id.coupon_use_rules).setVisibility(View.GONE)
                    }
                    this.use_rules?.forEach {
                        // Only "text"/"text3" rows, with clickable links, and "image" rows are
                        // built; any other type is skipped.
                        when (it.type) {
                            "text", "text3" -> {
                                val view = LayoutInflater.from(this@MemberCouponDetailUnderLineActivity).inflate(R.layout.item_coupon_under_line_content_text, null, false)
                                view.findViewById<TextView>(R.id.help_content_text)?.run {
                                    text = it.content
                                    setMovementMethod(LinkMovementMethod())
                                }
                                findViewById<LinearLayout>(R.id.content_layout).addView(view)
                            }
                            "image" -> {
                                val view = LayoutInflater.from(this@MemberCouponDetailUnderLineActivity).inflate(R.layout.item_help_content_iamge, null, false)
                                val imageView = view.findViewById<AsyncImageView>(R.id.help_content_image)
                                // The image is loaded without the memory cache, and the binder
                                // resizes the view once the bitmap arrives.
                                ImageLoader.INSTANCE.loadBitmapNoMemoryCache(view.context, it.content, CouponBitmapImageBinder(imageView))
                                findViewById<LinearLayout>(R.id.content_layout).addView(view)
                            }
                            else -> {}
                        }
                    }

                    // Only an UNUSED coupon starts the periodic refresh; used, expired or inactive
                    // coupons keep a static code.
                    if (this.status == "UNUSED") {
                        // refresh interval from the server, in seconds
                        val time = this.qrcode?.ref_time?.let { (it * 1000).toLong() }
                        startCountdown(time)
                    }
                } ?: mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
            }
            1 -> {
                (response as? MemberCouponRefreshResponse)?.data?.run {
                    CreateQRBitmap().generateBitmap(encodeQrCode(this))?.let {
                        findViewById<AsyncImageView>(R.id.qr_code).setImageBitmap(it)
                    } ?: findViewById<AsyncImageView>(R.id.qr_code).loadUrlWithCallback(mNetDate?.verification_url)
                    updateStatusView(this.status)
                    // Stops the repeating refresh as soon as the server reports the coupon is no
                    // longer UNUSED.
                    if (this.status != "UNUSED") countDownTimer?.cancel()
                }
            }
            else -> {}
        }
    }

    /**
     * Builds a fresh QRcode from only qrNo, sign and body with qrNoSign set to null, which Gson's
     * default settings leave out of the JSON; null input yields null.
     */
    private fun encodeQrCode(rcode: MemberCouponDetailResponse.QRcode?): String? {
        rcode ?: return null
        val newCode = MemberCouponDetailResponse.QRcode()
        newCode.qrNo = rcode.qrNo
        newCode.sign = rcode.sign
        newCode.body = rcode.body
        newCode.qrNoSign = null
        return Gson().toJson(newCode)
    }

    /**
     * The tip is hidden first so that only NOTACTIVE shows it; an unrecognised status changes
     * nothing else.
     */
    private fun updateStatusView(status: String?) {
        findViewById<AppTextView>(R.id.tv_to_be_effective_tips).setVisibility(View.GONE)
        when (status) {
            "UNUSED" -> {
                updateUsedState(true)
            }

            "USED" -> {
                updateUsedState(false)
                findViewById<AsyncImageView>(R.id.is_used).setImageResource(
                    if (LanguageHelper.isChinese()) {
                        R.drawable.ic_coupon_used
                    } else {
                        R.drawable.ic_coupon_used_en
                    }
                )
            }
            "NOTACTIVE" -> {
                updateUsedState(false)
                findViewById<AsyncImageView>(R.id.is_used).setImageResource(
                    if (LanguageHelper.isChinese()) {
                        R.drawable.ic_ticket_not_active
                    } else {
                        R.drawable.ic_ticket_not_active_en
                    }
                )
                findViewById<AppTextView>(R.id.tv_to_be_effective_tips).setVisibility(View.VISIBLE)
            }

            "EXPIRED" -> {
                updateUsedState(false)
                findViewById<AsyncImageView>(R.id.is_used).setImageResource(if (LanguageHelper.isChinese()) R.drawable.ic_coupon_expired else R.drawable.ic_coupon_expired_en)
            }
        }
    }

    /**
     * Unused shows the refresh control at full opacity; any other state shows the stamp, hides the
     * refresh control with INVISIBLE so its space is kept, and dims the QR code to half opacity.
     */
    private fun updateUsedState(isUnused: Boolean) {
        if (isUnused) {
            findViewById<AsyncImageView>(R.id.is_used).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.refresh_layout).setVisibility(View.VISIBLE)
            findViewById<AsyncImageView>(R.id.qr_code).setAlpha(1f)
        } else {
            findViewById<AsyncImageView>(R.id.is_used).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.refresh_layout).setVisibility(View.INVISIBLE)
            findViewById<AsyncImageView>(R.id.qr_code).setAlpha(0.5f)
        }
    }

    private fun startCountdown(time: Long?) {
        // Values below one second or null fall back to 5000 ms; e.g. ref_time 30 gives 30000 ms,
        // while 0.5 gives 500 ms and so becomes 5000 ms.
        val remainTime = time?.takeIf { it >= 1000 } ?: 5000L
        // onTick is empty, so the one-second interval has no effect; only onFinish matters.
        countDownTimer = object : CountDownTimer(remainTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The timer-driven refresh passes 0 as its last argument, where the manual refresh
                // passes 1.
                fetchData(
                    1,
                    false,
                    ApiClient.getApi().refreshMemberCoupon("${mNetDate?.createTime ?: ""}", "${mNetDate?.coupon_number ?: ""}", "${mNetDate?.startTime ?: ""}", 0)
                ) { _, _, _ -> }
                // Restarting from inside onFinish runs the full interval again, turning the
                // one-shot timer into a repeating cycle.
                countDownTimer?.start()
            }
        }
        countDownTimer?.start()
    }

    override fun initListener() {
        // A manual refresh also uses request type 1, so its result goes through the same refresh
        // branch as the timer's.
        findViewById<LinearLayout>(R.id.refresh_layout).onClick {
            AnalyticsTracker.trackEvent("click_coupon_offline_refresh", "", mapOf("type_name" to mNetDate?.couponTypeName, "coupon_title" to mNetDate?.title, "coupon_id" to mNetDate?.coupon_number, "is_member" to "是"))
            fetchData(1, false, ApiClient.getApi().refreshMemberCoupon("${mNetDate?.createTime ?: ""}", "${mNetDate?.coupon_number ?: ""}", "${mNetDate?.startTime ?: ""}", 1))

        }
    }

    /**
     * Receives each rule image's loaded bitmap and stretches the view to full width with
     * wrap-content height before setting the bitmap; the cast requires the image view's parent to
     * be a ConstraintLayout.
     */
    class CouponBitmapImageBinder(private val imageView: AsyncImageView) : (Bitmap) -> Unit {

        override fun invoke(bitmap: Bitmap) {
            val lp = imageView.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            imageView.setImageBitmap(bitmap)
        }
    }

    companion object
}
