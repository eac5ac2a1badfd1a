/*
 * Binds coupon theme models into voucher list rows and opens a theme's purchase detail screen when
 * a row is tapped. Each bind paints the bottom mask from the theme colour, loads the cover image,
 * sets the title and the subtitle, and sizes a divider. The divider is 1dp wide beside a subtitle;
 * without one, a posted WidthUpdater sets it to the time view's laid-out width plus 10dp. A tap
 * logs two analytics events, each carrying the theme's title and id, and then starts
 * VoucherBuyDetailActivity.
 */
package app.coupon.theme

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.analytics.Analytics
import app.extensions.onClick2
import app.util.DrawableFactory
import app.util.TextFormatter
import app.extensions.dpToPx
import com.torbetix.app.R
import com.torbetix.app.couponmall.VoucherBuyDetailActivity
import com.torbetix.app.couponmall.model.CouponThemeListResponse.CouponThemeModel
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.AutoResizeTextView
import androidx.core.view.isVisible

class CouponThemeAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<CouponThemeModel>(recyclerView) {
    /**
     * Every position uses the same row layout, so the index is ignored.
     */
    override fun getItemLayoutId(i: Int): Int {
        return R.layout.item_mall_voucher_list
    }

    /**
     * A null model returns at once and leaves the holder's views as they were.
     */
    override fun onBindItem(baseViewHolder2: BaseViewHolder2?, couponThemeModel: CouponThemeModel?, i: Int, i2: Int) {
        if (couponThemeModel == null) return
        // Without a theme colour the image background is cleared, so a recycled view shows no
        // earlier colour.
        if (!couponThemeModel.image?.theme_color.isNullOrEmpty() && baseViewHolder2 != null)
            (baseViewHolder2.getView(R.id.item_ticket_list_bottom_mask) as AsyncImageView?)?.background = DrawableFactory.INSTANCE.createRadiusGradient(couponThemeModel.image?.theme_color, 1, floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f), null)
        else
            (baseViewHolder2?.getView(R.id.item_ticket_list_bottom_mask) as AsyncImageView?)?.background = null

        // The listener is set again on every bind, so a recycled row opens the theme it shows now.
        baseViewHolder2?.itemView?.onClick2 { onThemeClick(couponThemeModel) }

        baseViewHolder2?.setImageUrl(R.id.item_mall_voucher_acy_banner, couponThemeModel.image?.cover_image?.url)

        (baseViewHolder2?.getView(R.id.item_mall_voucher_title) as AutoResizeTextView?)?.text = TextFormatter.replaceSymbolTokens(couponThemeModel.title, false)

        val tvSecondTitle = baseViewHolder2?.getView(R.id.item_mall_voucher_tv_second_title) as TextView?
        val divider = baseViewHolder2?.getView<View>(R.id.item_t)
        val time = baseViewHolder2?.getView(R.id.item_mall_voucher_tv_time) as AppTextView?
        if (couponThemeModel.sub_title.isNullOrEmpty()) {
            if (tvSecondTitle != null) tvSecondTitle.isVisible = false
            // Posting lets the time view be laid out before its width is read, so a time view 60px
            // wide gives a divider of 60px plus 10dp.
            time?.post(WidthUpdater(time, divider))
        } else {
            if (tvSecondTitle != null) tvSecondTitle.isVisible = true
            tvSecondTitle?.text = couponThemeModel.sub_title
            if (divider != null) {
                val layoutParams = divider.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = 1.dpToPx()
                divider.layoutParams = layoutParams
            }
        }
    }

    private fun onThemeClick(themeModel: CouponThemeModel) {
        // Both events are sent on every tap, in this order, before the detail screen opens.
        trackEvent("click_shop_gift_cover", themeModel)
        trackEvent("buy_gift_voucher_click_card_b", themeModel)
        // A null id is passed on as an empty string.
        VoucherBuyDetailActivity.start(recyclerView.context, themeModel.id ?: "")
    }

    /**
     * A null or empty key sends nothing; the title and id go into the map even when they are null.
     */
    fun trackEvent(eventKey: String?, themeModel: CouponThemeModel?) {
        if (!eventKey.isNullOrEmpty()) {
            Analytics.INSTANCE.onEvent(eventKey, mapOf("theme_title" to themeModel?.title, "theme_id" to themeModel?.id))
        }
    }
}
