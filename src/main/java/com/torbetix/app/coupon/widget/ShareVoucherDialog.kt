/*
 * Shows a bottom sheet for sharing a gift voucher, either by copying its link or by sending it to
 * WeChat. The launcher puts the share payload and the coupon into the fragment arguments, and the
 * two delegated properties read them back by the same keys. onViewCreated wires the close, copy
 * and WeChat rows. Each share action logs two analytics events built from the coupon, then
 * dismisses the sheet.
 */
package com.torbetix.app.coupon.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.extensions.ActivityLauncher
import app.extensions.DelegateFactory
import app.extensions.onClick2
import app.share2.WeChatShareHelper
import app.util.AppNative
import app.util.LanguageHelper
import com.torbetix.app.R
import com.torbetix.app.coupon.model.CouponDetailResponse
import com.torbetix.app.coupon.model.ShareGiftCouponResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.BottomSheetDialogFragment
import java.util.UUID

class ShareVoucherDialog : BottomSheetDialogFragment() {

    /**
     * Both extras are read from the arguments that show sets. The coupon travels under the key
     * "type", so these keys must stay in step with the launcher.
     */
    private val data by DelegateFactory.extra<ShareGiftCouponResponse.ShareGiftCoupon?>("data")
    private val coupon by DelegateFactory.extra<CouponDetailResponse.CouponData?>("type")

    /**
     * These labels are sent as the way or type value in the analytics events, so the events record
     * which share row was tapped.
     */
    private val wechatLabel = "微信好友"
    private val copyLinkLabel = "复制链接"

    companion object Launcher {
        /**
         * Each call uses a fresh random tag, so showing the dialog again never reuses an existing
         * fragment tag.
         */
        fun show(
            fragmentActivity: FragmentActivity,
            data: ShareGiftCouponResponse.ShareGiftCoupon?,
            type: CouponDetailResponse.CouponData?
        ) = ActivityLauncher.newFragment(
            ShareVoucherDialog::class.java, "data" to data, "type" to type
        ).show(fragmentActivity.supportFragmentManager, UUID.randomUUID().toString())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val close = requireView().findViewById<AppTextView>(R.id.close)
        close.onClick2 {
            dismiss()
        }
        val copyLayout = requireView().findViewById<LinearLayout>(R.id.copy_layout)
        copyLayout.onClick2 {
            // The link is chosen by language: share_url when LanguageHelper.isChinese() is true,
            // otherwise share_url_en.
            val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip: ClipData = if (LanguageHelper.isChinese()) {
                ClipData.newPlainText("simple text", data?.share_url)
            } else {
                ClipData.newPlainText("simple text", data?.share_url_en)
            }
            cmb.setPrimaryClip(clip)
            ToastUtils.show(AppNative.getString(R.string.voucher_share_copy_successfully))
            logTypeEvent("click_my_gift_card_detail_handsel_popup_confirm", copyLinkLabel)
            logWayEvent("give_gift_voucher_click_handsel_up_bt_b", copyLinkLabel)
            dismiss()
        }
        val wxLayout = requireView().findViewById<LinearLayout>(R.id.wx_layout)
        wxLayout.onClick2 {
            // With no share_info the share is skipped, but both events are still logged and the
            // sheet still closes.
            data?.share_info?.let { info ->
                WeChatShareHelper(context).shareWebPage(info)
            }
            logTypeEvent("click_my_gift_card_detail_handsel_popup_confirm", wechatLabel)
            logWayEvent("give_gift_voucher_click_handsel_up_bt_b", wechatLabel)
            dismiss()
        }
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The view is not attached to container here; it is returned to the caller.
        return LayoutInflater.from(context)
            .inflate(R.layout.view_share_voucher_layout, container, false)
    }

    /**
     * Logs nothing for a null or empty name. Otherwise it sends the coupon's theme, SKU and cover
     * fields, with the label under "way" and the cover id under "cover_url". A null coupon leaves
     * every coupon field null.
     */
    private fun logWayEvent(eventName: String?, way: String?) {
        if (!eventName.isNullOrEmpty()) {
            val couponData = coupon
            val params = mapOf(
                "theme_title" to couponData?.theme_title,
                "theme_id" to couponData?.theme_id,
                "sku_id" to couponData?.sku_id,
                "sku_title" to couponData?.title,
                "way" to way,
                "cover_url" to couponData?.theme_image?.cover_image?.id,
                "cover_title" to couponData?.theme_image?.cover_image?.name
            )
            Analytics.INSTANCE.onEvent(eventName, params)
        }
    }

    /**
     * Sends the same payload as logWayEvent, except that the label goes under "type" and the cover
     * id under "url".
     */
    private fun logTypeEvent(eventName: String?, type: String?) {
        if (!eventName.isNullOrEmpty()) {
            val couponData = coupon
            val params = mapOf(
                "theme_title" to couponData?.theme_title,
                "theme_id" to couponData?.theme_id,
                "sku_id" to couponData?.sku_id,
                "sku_title" to couponData?.title,
                "type" to type,
                "url" to couponData?.theme_image?.cover_image?.id,
                "cover_title" to couponData?.theme_image?.cover_image?.name
            )
            Analytics.INSTANCE.onEvent(eventName, params)
        }
    }

}
