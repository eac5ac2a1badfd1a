/*
 * Builds a coupon share poster and passes it on for sharing. The companion start sends WeChat
 * shares straight to a separate share manager; for other share types it opens this activity with
 * the share type, share info and coupon as extras. onCreate turns on coupon mode before the base
 * setup, then fills in the user's avatar and nickname, the coupon title, phone digits and validity
 * text, and enables the share code view. On each resume the content view is handed to ShareManager
 * after a delay, and the resulting ShareData reaches setCouponShare on the main thread.
 */
package com.torbetix.app.share.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.extraOf
import app.login2.UserSession
import app.share2.WeChatShareHelper
import app.util.LanguageHelper
import app.util.ResourceUtils
import app.util.TextFormatter
import app.share.ShareManager
import app.share.bitmap.ShareData
import app.share.bitmap.callback.ShareCallback
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.R
import com.torbetix.app.coupon.model.CouponShareableResponse
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.share.widget.ShareCodeView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.ShareDialog

class CouponShareActivity : SharePosterActivity() {

    /**
     * Read from the "param_coupon" extra that start puts in; when it is null, initView leaves
     * every coupon text view unset.
     */
    val mCoupon by extraOf<CouponShareableResponse.CouponShareableData?>("param_coupon")

    private fun initView() {
        findViewById<AsyncImageView?>(R.id.head_image)?.apply {
            loadUrlWithCallback(url = UserSession.getInstance().user.avatar?.url)
        }
        findViewById<TextView>(R.id.name_tv)?.apply {
            text = TextFormatter.replaceSymbolTokens(UserSession.getInstance().user.nickname)
        }
        mCoupon?.apply {
            val s = friend_phone
            findViewById<AutoResizeTextView>(R.id.coupon_name_tv)?.text = TextFormatter.replaceSymbolTokens(title)
            findViewById<AutoResizeTextView>(R.id.coupon_name_tv)?.maxLines =
                if (LanguageHelper.isLongLanguage()) 2 else 3
            // only the last three digits of the friend's phone are shown
            s?.let {
                // takeLast(3) returns the whole string when it is shorter, so "12" is shown as
                // "12" and an empty phone gives an empty suffix.
                val substring = it.takeLast(3)
                findViewById<TextView>(R.id.coupon_phone_tv)
                    .text = getString(R.string.coupon_phone, substring)
            }
            // A non-empty validity_name takes priority and fills coupon_validity_date4; otherwise
            // the start and end of validity_date fill coupon_validity_date, and each falls back to
            // an empty string when null.
            findViewById<TextView>(R.id.coupon_time_tv)
                .text =
                if (!validity_name.isNullOrEmpty()) ResourceUtils.getString(
                    R.string.coupon_validity_date4,
                    validity_name ?: ""
                ) else {
                    ResourceUtils.getString(
                        R.string.coupon_validity_date,
                        validity_date?.start ?: "", validity_date?.end ?: ""
                    )
                }
        }
    }

    override val shareView: Int
        get() = R.layout.activity_coupon_share

    override fun onCreate(savedInstanceState: Bundle?) {
        isCoupon = true
        // isCoupon = true runs before super.onCreate so the base class already sees coupon mode
        // while it builds the shared layout.
        super.onCreate(savedInstanceState)
        initView()
        findViewById<ShareCodeView>(R.id.share_code_view).setShareCode(true)
    }

    override fun onResume() {
        super.onResume()
        // The share runs 200 ms after being posted to content_cl, so it starts only after onResume
        // returns, and it runs again on every resume.
        findViewById<ConstraintLayout>(R.id.content_cl)
            .postDelayed({
                ShareManager.Companion().getInstance().shareWithoutSaving(
                    this@CouponShareActivity,
                    findViewById(R.id.content_cl),
                    object : ShareCallback {
                        override fun onShared(share: ShareData) {
                            // setCouponShare is always run through the main-thread executor,
                            // whichever thread the callback arrives on.
                            AppExecutors.mainThread.execute {
                                setCouponShare(share)
                            }
                        }
                    })
            }, 200)
    }

    companion object {
        fun start(
            context: Context?,
            shareType: String,
            coupon: CouponShareableResponse.CouponShareableData?,
            shareInfo: ShareInfo?
        ) {
            // A null context makes start do nothing.
            context?.apply {
                // WeChat shares never open this activity: the share info goes directly to
                // app.share2.ShareManager and the coupon is not used.
                if (shareType == ShareDialog.ShareType.WECHAT.name) {
                    app.share2.ShareManager.INSTANCE.shareWeChatInfo(this, shareInfo)
                    return
                }
                Intent(context, CouponShareActivity::class.java)
                    .apply {
                        putExtra("param_share_type", shareType)
                        putExtra("param_share_info", shareInfo)
                        // This key must match the one mCoupon reads, or the poster shows no coupon
                        // details.
                        putExtra("param_coupon", coupon)
                    }
                    .run { startActivity(this) }
            }
        }
    }
}
