/*
 * Shows the outcome of giving a coupon or voucher to a friend, either from coupon data passed in
 * the launching intent or from a detail request made by this screen. The open path passes the data
 * directly and leaves source at 0, so initView renders at once from mCoupon. The launchGive path
 * passes ids with a source of -1 by default, so initView only installs the loading view and
 * requestData fetches the detail. setupView then stores the response data in mCoupon and renders
 * it through the same showResult. Both buttons and the share action read mCoupon, so they see
 * whichever data was last stored.
 */
package com.torbetix.app.coupon

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CouponShareableResponse
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.share.activity.CouponShareActivity
import com.torbetix.app.ui.MainActivity
import app.util.ActivityStackUtil
import com.torbetix.app.widget.ShareDialog
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.extraOf
import app.extensions.extraOfDefault
import app.extensions.onClick2
import app.network.ApiClient
import app.util.AppNative
import app.util.DrawableFactory
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import app.extensions.dpToPx
import kotlinx.android.synthetic.main.activity_coupon_give_result.*

/** 赠送优惠券的结果 */
class CouponGiveResultActivity : NetworkTempleteActivity() {

    // Filled only by open; on the launchGive path it stays null and the fetched data arrives later
    // through setupView.
    private val netCoupon: CouponShareableResponse.CouponShareableData? by
        extraOf<CouponShareableResponse.CouponShareableData?>("coupon")
    // Working copy of the coupon used by rendering, analytics and sharing; retriveIntent seeds it
    // from netCoupon and setupView replaces it after a fetch.
    private var mCoupon: CouponShareableResponse.CouponShareableData? = null
    private val isVoucher: Boolean by extraOfDefault("isVoucher", false)
    private val couponId: String? by extraOf<String>("coupon_id")
    private val couponNumber: String? by extraOf<String>("coupon_number")
    private val phone: String? by extraOf<String>("phone")
    private val region: String? by extraOf<String>("region")
    // Defaults to 0 when the extra is absent, which is what open relies on, since it never puts a
    // source extra.
    private val mSource: Int by extraOfDefault("source", 0)

    companion object {
        // Does nothing when context is null.
        fun open(
            context: Context?,
            data: CouponShareableResponse.CouponShareableData?,
            isVoucher: Boolean = false
        ) {
            context?.apply {
                ActivityLauncher.launch(
                    this,
                    CouponGiveResultActivity::class.java,
                    arrayOf("coupon" to data, "isVoucher" to isVoucher)
                )
            }
        }

        // Does nothing when context is null; the default source of -1 makes the screen fetch its
        // data. A caller passing 0 instead skips the fetch, and with no coupon extra nothing is
        // rendered.
        fun launchGive(
            context: Context?,
            couponId: String?,
            couponNumber: String?,
            phone: String?,
            region: String?,
            source: Int = -1
        ) {
            context?.apply {
                val intent = Intent(this, CouponGiveResultActivity::class.java)
                intent.putExtra("coupon_id", couponId)
                intent.putExtra("coupon_number", couponNumber)
                intent.putExtra("phone", phone)
                intent.putExtra("region", region)
                intent.putExtra("source", source)
                startActivity(intent)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_coupon_give_result

    override fun initListener() {
        // Logs the event with the coupon id, which is null if no data has been stored yet, then
        // goes to tab 0 and closes this screen.
        button1.onClick2 {
            Analytics.INSTANCE.onEvent(
                "click_gift_coupon_give_result_home",
                "",
                mapOf("order_id" to mCoupon?.id), false, false)
            ActivityStackUtil.gotoTab0()
            finish()
        };
        button2.onClick2 {
            // In voucher mode this button was relabelled as back by showResult, so it only closes
            // the screen; otherwise it logs and opens sharing.
            if (isVoucher) {
                finish()
            } else {
                Analytics.INSTANCE.onEvent(
                    "click_gift_coupon_give_result_tell_friends",
                    "",
                    mapOf("order_id" to mCoupon?.id), false, false)
                shareCoupon()
            }
        }
    }

    override fun initView() {
        setWhiteImmersionBar(scrollView)
        // 0 means the data came with the intent; any other value waits for requestData and
        // setupView.
        if (mSource == 0) {
            showResult()
        } else mLoadingView = loadingView
    }

    override fun retriveIntent() {
        mCoupon = netCoupon
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_gift_coupon_give_result")
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_gift_coupon_give_result")
    }

    override fun reSubmitData() {
        requestData(true)
    }

    // Fetches only on the launchGive path; on the open path a refresh or resubmit sends nothing.
    override fun requestData(isRefresh: Boolean) {
        if (mSource != 0) fetchData(
            0,
            true,
            ApiClient.getApi().getCouponShareableDetail(
                couponId,
                couponNumber,
                phone,
                region
            )
        )
    }

    // Does nothing while mCoupon is null. The coupon-card views are filled in both modes, and only
    // their visibility depends on isVoucher.
    private fun showResult() {
        mCoupon?.apply {
            val msg = AppNative.getFormattedString(R.string.coupon_give_to_friend, friend_phone)
            result_tv.setText(msg)
            if (isVoucher) {
                coupon_layout.visibility = View.GONE
                item_ticket_list_root.visibility = View.VISIBLE
                item_ticket_list_bottom_mask?.apply {
                    background = DrawableFactory.INSTANCE.createRadiusGradient(
                        theme_image?.theme_color,
                        1,
                        floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
                        null
                    )
                }
                item_ticket_list_img.loadUrlWithOptions(theme_image?.cover_image?.url)
                item_ticket_list_title?.text = TextFormatter.replaceSymbolTokens(title, false)
                gift_time?.text = validity_name
                button2.text = AppNative.getString(R.string.back1)
            } else {
                coupon_layout.visibility = View.VISIBLE
                item_ticket_list_root.visibility = View.GONE
                button2.text = AppNative.getString(R.string.coupon_tell_friend)
            }
            item_coupon_label.text = CouponMallType.getTypeName(type)
            item_coupon_title.apply {
                text = TextFormatter.replaceSymbolTokens(title)
                // Compact languages get 2 title lines and a 50 dp bottom background; other
                // languages get 3 lines and 60 dp.
                maxLines = if (LanguageHelper.isCompact()) 2 else 3
            }
            item_coupon_bottom_bg.apply {
                val params = layoutParams
                // layoutParams is read, changed and assigned back so that the new height takes
                // effect.
                params.height = (if (LanguageHelper.isCompact()) 50 else 60).dpToPx()
                layoutParams = params
            }
            item_coupon_desc.text = sub_title
            item_coupon_top_bg.background = ContextCompat.getDrawable(
                this@CouponGiveResultActivity,
                CouponMallType.getCouponTopBg(type)
            )
            item_coupon_card.background = ContextCompat.getDrawable(
                this@CouponGiveResultActivity,
                CouponMallType.getCouponCardImg(type)
            )
            item_coupon_date.run {
                // A non-empty validity_name takes priority; otherwise the start and end dates are
                // shown, with a missing end becoming an empty string.
                text = if (validity_name.isNullOrEmpty()) {
                    AppNative.getFormattedString(
                        R.string.coupon_validity_date,
                        validity_date?.start ?: "",
                        validity_date?.end ?: ""
                    )
                } else {
                    AppNative.getFormattedString(R.string.coupon_mall_validity_date, validity_name ?: "")
                }
                typeface = if (LanguageHelper.isCompact()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.a(context)
            }
        }
    }

    // Assumes the response is a CouponShareableResponse; when its data is null, mCoupon and the
    // views are left unchanged.
    override fun setupView(code: Int, flag: Boolean, response: BaseResponse) {
        (response as CouponShareableResponse).data?.apply {
            mCoupon = this@apply
            showResult()
        }
    }

    private fun shareCoupon() {
        // The chosen platform's name, the coupon and its share_info are passed on; nothing happens
        // if mCoupon is null.
        ShareDialog.companion.show(this) { platform ->
            mCoupon?.let { CouponShareActivity.start(this, platform.name, it, it.share_info) }
        }
    }
}
