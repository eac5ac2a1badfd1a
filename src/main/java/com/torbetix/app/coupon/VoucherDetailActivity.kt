/*
 * Shows the detail page of one of the user's coupons, loaded by the id the screen was launched
 * with. requestData fetches the detail under request code 0, setupView stores it in mData, and
 * bindCouponData paints the theme, info rows and action buttons from its flags. The buttons and
 * the calendar link send further requests with codes 1 to 4 through submitData, and submitSucess
 * turns each reply into the next screen or dialog. mData is the state that every handler and
 * analytics call reads, so the calendar link does nothing until the first detail response has
 * arrived; a RefreshDataEvent reloads it.
 */
package com.torbetix.app.coupon

import android.content.Context
import android.graphics.Typeface
import android.view.View

import androidx.core.widget.NestedScrollView

import app.analytics.Analytics
import f.l.a.coupon.calendar.CouponCalendarHelper
import com.torbetix.app.coupon.RefreshDataEvent
import app.extensions.extraOfDefault
import app.extensions.onClick
import app.extensions.start
import app.network.ApiClient
import app.util.AppNative
import app.util.DrawableFactory
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import app.order.edit.enummap.TicketType2

import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse
import com.torbetix.app.coupon.model.CouponDetailResponse
import com.torbetix.app.coupon.model.CouponShareableResponse
import com.torbetix.app.coupon.model.ShareGiftCouponResponse
import com.torbetix.app.coupon.widget.ShareVoucherDialog
import com.torbetix.app.couponmall.model.CouponCalendarRequest
import com.torbetix.app.couponmall.model.CouponCalendarResponse
import com.torbetix.app.couponmall.model.CouponThemeListResponse
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog
import com.torbetix.app.order.detail.OrderDetailActivity

import kotlinx.android.synthetic.main.activity_voucher_detail.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoucherDetailActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * A null context is ignored and nothing starts; the id travels as the "id" extra that mId
         * reads back.
         */
        fun launch(context: Context?, id: String) {
            context?.let { ctx ->
                ctx.start(VoucherDetailActivity::class.java, "id" to id)
            }
        }
    }

    // region State

    private var mData: CouponDetailResponse.CouponData? = null

    /**
     * Falls back to an empty id when the screen is started without the "id" extra.
     */
    val mId by extraOfDefault("id", "")

    // endregion

    // region Setup

    override fun retriveIntent() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_voucher_detail
    }

    override fun initView() {
        setTransparentImmersionBar(titleBar)

        mLoadingView = loadingView
        titleBar?.apply {
            // Right-to-left languages get the platform bold typeface; other languages take theirs
            // from TypefaceHelper.
            centerTxt?.typeface = if (LanguageHelper.isRtl()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.b(this@VoucherDetailActivity)
            centerTxt?.setTextColor(AppNative.getColor(R.color.color_text_ffffff))
            backIv.setImageResource(R.drawable.ic_top_back)
            setBackClickListener {
                finish()
            }
        }

        // The subtitle is cut to one line in right-to-left layouts and allowed three lines
        // otherwise.
        theme_sub_title.maxLines = if (LanguageHelper.isRtl()) 1 else 3
    }

    override fun initListener() {
        // Fades the title bar background in over the first 280 pixels of scroll: at scrollY 140
        // the alpha is 140 / 280 = 0.5, and from 281 on it stays at 1.
        scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY > 280) {
                detail_tb_bg?.alpha = 1f
            } else {
                detail_tb_bg?.alpha = scrollY / 280f
            }
        }

        available_calendars.onClick {
            // Only acts once a detail has loaded, because the request is built from mData; the
            // reply is handled under code 4 in submitSucess.
            mData?.let { coupon ->
                val coupon_calendar = CouponCalendarRequest()
                // The user coupon id, the coupon id and the sku id fill the request's three
                // fields, the sku id going into type_code.
                coupon_calendar.user_coupon_id = coupon.id
                coupon_calendar.coupon_id = coupon.coupon_id
                coupon_calendar.type_code = coupon.sku_id
                submitData(4, ApiClient.getApi().getCouponCalendar(coupon_calendar), { _, _, _ ->
                    MemberCalendarDialog.FACTORY.a()
                })
            }
        }
    }

    fun applyThemeImage(tmg: CouponThemeListResponse.ThemeImg?) {
        // The same theme colour tints the page background, the title bar background and the scroll
        // view, so they stay one colour as the title bar fades in.
        bg_layout?.setBackgroundColor(DrawableFactory.INSTANCE.toRgbColor(tmg?.theme_color))
        detail_tb_bg?.setBackgroundColor(DrawableFactory.INSTANCE.toRgbColor(tmg?.theme_color))
        scrollView?.setBackgroundColor(DrawableFactory.INSTANCE.toRgbColor(tmg?.theme_color))
        // The top mask is built from fixed arguments and ignores the theme, while the bottom mask
        // below takes the theme colour.
        voucher_image_top_mask.background = DrawableFactory.INSTANCE.createRadiusGradient(
                arrayListOf(0, 0, 0),
                0,
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
                127
        )
        voucher_image_bottom_mask.background = DrawableFactory.INSTANCE.createRadiusGradient(
                tmg?.theme_color,
                1,
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
                null
        )
        voucher_image.loadUrl(tmg?.cover_image?.url)
    }

    fun bindCouponData() {
        // Returns without touching any view when no detail is stored, for example when the reply
        // was not a CouponDetailResponse.
        val coupon = mData ?: return
        applyThemeImage(coupon.theme_image)
        theme_title.text = TextFormatter.replaceSymbolTokens(coupon.theme_title)
        theme_sub_title.text = TextFormatter.replaceSymbolTokens(coupon.theme_sub_title)
        couponsMsgView.bindCoupon(coupon, true, true)

        // Both the calendar tip and its link are shown only when is_applicable is exactly 1.
        val available = coupon.is_applicable == 1
        calendar_tips.visibility = if (available) View.VISIBLE else View.GONE
        available_calendars.visibility = if (available) View.VISIBLE else View.GONE
        // The card number and entity image are only bound when is_entity is 1; any other value
        // hides the whole block.
        if (coupon.is_entity != 1) {
            entity_layout?.visibility = View.GONE
        } else {
            entity_layout?.visibility = View.VISIBLE
            gift_num?.text = coupon.card_number
            gift_tag.loadUrl(coupon.entity_image)
        }

        // The ticket card is hidden when ticket_info is null; otherwise its name and age name and
        // the coupon's type name fill the three info rows.
        if (coupon.ticket_info == null) {
            ll_card.visibility = View.GONE
        } else {
            ll_card.visibility = View.VISIBLE
            tourist_information_name.text = TextFormatter.replaceSymbolTokens(coupon.ticket_info?.ticket_name)
            tourist_information_id.text = TextFormatter.replaceSymbolTokens(coupon.ticket_info?.ticket_age_name)
            tourist_information_type.text = TextFormatter.replaceSymbolTokens(coupon.type_name)
        }

        when {
            // The branches are checked in order, so a coupon with is_give 1 and is_used 2 shows
            // only the gifted-detail button. Each call sets button visibility and click handlers
            // again, so a refresh redraws them from the new data.
            coupon.is_give == 1 -> {
                buttons_layout.visibility = View.VISIBLE
                button1.apply {
                    visibility = View.VISIBLE
                    text = AppNative.getString(R.string.coupon_gived_detail)
                    onClick {
                        // The reply comes back under code 1 and opens CouponGiveResultActivity.
                        submitData(1, ApiClient.getApi().getCouponShareable(coupon.id))
                    }
                }
                button2.visibility = View.GONE

                setInfoTextDisabled()
            }

            coupon.is_used == 2 -> {
                setInfoTextDisabled()

                // Only the "online_voucher" type keeps the exchange-detail button; other used
                // coupons hide the whole button row.
                if (coupon.type == "online_voucher") {
                    buttons_layout.visibility = View.VISIBLE
                    button1.apply {
                        visibility = View.VISIBLE
                        text = AppNative.getString(R.string.coupon_exchange_detail)
                        onClick {
                            // A missing order id is passed on as an empty string.
                            OrderDetailActivity.start(
                                this@VoucherDetailActivity, coupon.order_id ?: "",
                                TicketType2.COUPONEXCHANGE.code
                            )
                        }
                    }
                    button2.visibility = View.GONE
                } else {
                    buttons_layout.visibility = View.GONE
                }
            }

            // Status 3 greys the info text and hides all buttons.
            coupon.status == 3 -> {
                setInfoTextDisabled()
                buttons_layout.visibility = View.GONE
            }

            else -> {
                // Only this branch uses the normal text colour; every other branch greys the info
                // rows.
                setInfoTextNormal()

                if (coupon.type == "online_voucher") {
                    buttons_layout.visibility = View.VISIBLE
                    button1.apply {
                        visibility = View.VISIBLE
                        text = AppNative.getString(R.string.coupon_exchange)
                        onClick {
                            trackEvent("click_my_gift_card_detail_exchange")
                            // The reply comes back under code 2 and opens the exchange order
                            // screen.
                            submitData(2, ApiClient.getApi().getCouponCodeExchangeable(1, coupon.coupon_number, coupon.coupon_id, null))
                        }
                    }

                    // The give button appears only when user_give is 1.
                    if (coupon.user_give != 1) {
                        button2.visibility = View.GONE
                    } else {
                        button2.apply {
                            visibility = View.VISIBLE
                            text = AppNative.getString(R.string.coupon_give)
                            onClick {
                                trackEvent("click_my_gift_card_detail_handsel")
                                // Runs after trackEvent with the same values, but sends the cover
                                // URL under "cover_url" instead of "url".
                                Analytics.INSTANCE.onEvent("give_gift_voucher_click_handsel_a", mapOf(
                                        "theme_title" to mData?.theme_title,
                                        "theme_id" to mData?.theme_id,
                                        "sku_id" to mData?.sku_id,
                                        "sku_title" to mData?.title,
                                        "cover_url" to mData?.theme_image?.cover_image?.url,
                                        "cover_title" to mData?.theme_image?.cover_image?.name
                                ))
                                // The reply comes back under code 3 and opens the share dialog.
                                submitData(3, ApiClient.getApi().getShareGiftCoupon(coupon.coupon_number))
                            }
                        }
                    }
                } else {
                    buttons_layout.visibility = View.GONE
                }
            }
        }
    }

    fun setInfoTextNormal() {
        tourist_information_name.setTextColor(AppNative.getColor(R.color.color_text_333333))
        tourist_information_id.setTextColor(AppNative.getColor(R.color.color_text_333333))
        tourist_information_type.setTextColor(AppNative.getColor(R.color.color_text_333333))
    }

    fun setInfoTextDisabled() {
        tourist_information_name.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
        tourist_information_id.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
        tourist_information_type.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2))
    }

    // endregion

    // region Network

    override fun setupView(requestCode: Int, isRefresh: Boolean, baseResponse: BaseResponse) {
        if (requestCode == 0) {
            // The safe cast leaves mData null for any other response type, so bindCouponData then
            // returns without drawing.
            val response = baseResponse as? CouponDetailResponse
            mData = response?.data
            bindCouponData()
        }
    }

    override fun reSubmitData() {}

    override fun requestData(showLoading: Boolean) {
        // Uses request code 0, the only code that setupView acts on.
        fetchData(0, showLoading, ApiClient.getApi().getMyCouponDetail(mId))
    }

    override fun submitSucess(requestCode: Int, baseResponse: BaseResponse) {
        // Each code matches the submitData call that sent it: 1 give detail, 2 exchange, 3 share,
        // 4 calendar.
        when (requestCode) {
            1 -> {
                (baseResponse as CouponShareableResponse).data?.let { data ->
                    CouponGiveResultActivity.open(this, data, true)
                }
            }

            2 -> {
                (baseResponse as CouponCodeExchangeableResponse).data?.let { data ->
                    CouponExchangeOrderActivity.start(this, data, mData?.id, "OnlineVoucher")
                }
            }

            3 -> {
                (baseResponse as ShareGiftCouponResponse).data?.let { data ->
                    ShareVoucherDialog.show(this, data, mData)
                }
            }

            4 -> {
                (baseResponse as? CouponCalendarResponse)?.data?.let {
                    val coupon_calendars = it.list
                    // The calendar list from the reply is shown together with the unapplicable
                    // data of the stored coupon.
                    CouponCalendarHelper.showCalendarDialog(this, coupon_calendars, mData?.unapplicable_data)
                }
            }
        }
    }

    /**
     * Runs on the main thread, which bindCouponData needs, and reloads the detail with the loading
     * view shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEventReceived(event: RefreshDataEvent) {
        requestData(true)
    }

    // endregion

    // region Tracking

    fun trackEvent(eventId: String?) {
        // Null or empty event ids are dropped without sending anything.
        if (eventId.isNullOrEmpty())
            return

        Analytics.INSTANCE.onEvent(eventId, mapOf(
                "theme_title" to mData?.theme_title,
                "theme_id" to mData?.theme_id,
                "sku_id" to mData?.sku_id,
                "sku_title" to mData?.title,
                "url" to mData?.theme_image?.cover_image?.url,
                "cover_title" to mData?.theme_image?.cover_image?.name
        ))
    }

    override fun onPause() {
        super.onPause()

        // Uses the same page key as the call in onResume.
        Analytics.INSTANCE.b(this, "arrive_my_gift_card_detail")
    }

    override fun onResume() {
        super.onResume()

        Analytics.INSTANCE.a(this, "arrive_my_gift_card_detail")
    }

    // endregion
}
