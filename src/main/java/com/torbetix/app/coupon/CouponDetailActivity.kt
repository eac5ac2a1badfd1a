/*
 * Shows the detail of one of the user's coupons. The launching model gives an id or a coupon
 * number, and the detail is fetched under request code 0. setupView then fills the title, label,
 * validity, notices and action buttons from that response. Button clicks start further requests: a
 * gift-detail fetch, an exchange check under code 1 and a usable-calendar lookup under code 2,
 * whose results go to the screens they open. couponType and userCouponId are written while the
 * detail is shown and read later by the exchange result, so the detail must load before an
 * exchange is checked.
 */
package com.torbetix.app.coupon

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import app.analytics.Analytics
import f.l.a.coupon.calendar.CouponCalendarHelper
import calendar.dialog.CalendarPickAction
import com.torbetix.app.coupon.RefreshDataEvent
import app.coupon.track.CouponTracker
import app.coupon.util.GovIdFormatter
import app.extensions.addIcon
import app.extensions.extraOf
import app.extensions.launchActivity
import app.extensions.onClick2
import app.network.ApiClient
import app.order.edit.enummap.TicketType2
import app.util.AppNative
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.TextFormatter
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse
import com.torbetix.app.coupon.model.CouponDetailResponse
import com.torbetix.app.coupon.model.CouponListResponse
import com.torbetix.app.coupon.model.CouponShareableResponse
import com.torbetix.app.coupon.widget.CouponDetailLableView
import com.torbetix.app.couponmall.model.CouponCalendarRequest
import com.torbetix.app.couponmall.model.CouponCalendarResponse
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.order.detail.OrderDetailActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import androidx.core.view.isVisible
import org.greenrobot.eventbus.ThreadMode

/**
 * Reloads on a RefreshDataEvent or a resubmit, and repaints every view from the latest detail
 * response.
 */
class CouponDetailActivity : NetworkTempleteActivity() {

    /**
     * Copied from the detail response's type, with "" when it is null, and passed to the exchange
     * order screen; it stays "" until a detail has loaded.
     */
    private var couponType = ""

    /**
     * The detail response's id. When it is null, the exchange result uses the launching model's id
     * instead.
     */
    private var userCouponId: String? = null

    /**
     * The launching model, read from the "data" extra. It may carry only an id or only a
     * coupon_number. Its type_name and unapplicable_data are also used when present.
     */
    val mData by extraOf<CouponListResponse.CouponModel>("data")

    companion object {

        // A null context launches nothing. A null data is still put under "data", and the detail
        // request then falls back to "".
        fun start(context: Context?, data: CouponListResponse.CouponModel?) {
            context?.let {
                launchActivity(
                    context, CouponDetailActivity::class.java,
                    "data" to data
                )
            }
        }

        /** The detail of the user's coupon with this id (links and the exchange screen give only the id). */
        fun start(context: Context?, id: String?) {
            // Wraps the id in an otherwise empty model, so the label and unapplicable_data fall
            // back to what the detail response gives.
            start(context, CouponListResponse.CouponModel().apply { this.id = id })
        }

        /**
         * 通过券号码，向用户展示券详情
         */
        fun startByCouponNumber(context: Context?, couponNumber: String?) {
            // The model has only coupon_number set. Because id is null, the detail request is
            // keyed by this number.
            context?.let {
                val model = CouponListResponse.CouponModel().apply {
                    coupon_number = couponNumber
                }
                launchActivity(
                    context, CouponDetailActivity::class.java,
                    "data" to model
                )
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_detail
    }

    /**
     * The event id reported when this screen is reached.
     */
    override fun onCdpArriveEventId(): String? = "arrive_my_coupon_detail"

    /**
     * Nothing to read here: mData pulls the extra by itself when it is first used.
     */
    override fun retriveIntent() {
    }

    override fun initListener() {
        // Logs the click before opening customer service.
        findViewById<ImageView>(R.id.ai_service).onClick2 {
            Analytics.INSTANCE.onEvent("click_my_coupon_detail_ai_customer", null)
            (CustomerServiceActivity.Companion).start(this)
        }
    }

    override fun initView() {
        // Sets up the immersive bar against the title bar and gives it a black back icon;
        // mLoadingView is then used to show the empty state.
        setWhiteImmersionBar(findViewById(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).setBackIconBlack()
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
    }

    /**
     * Runs on the main thread, so the reload and the view updates it leads to start from the UI
     * thread.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEventReceived(event: RefreshDataEvent) {
        requestData(true)
    }

    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * isRefresh is ignored; it always fetches under code 0. The key is the id if set, else
     * coupon_number, else "". For example, a model with id null and coupon_number "A1" requests
     * "A1".
     */
    override fun requestData(isRefresh: Boolean) {
        fetchData(0,true, ApiClient.getApi().getMyCouponDetail(mData?.id ?: mData?.coupon_number ?: ""))
    }

    /**
     * Code 0 fills the whole screen from the detail. With no data, it shows the no-data state.
     * Code 1 opens the gift result screen.
     */
    override fun setupView(requestCode: Int, needRefresh: Boolean, response: BaseResponse) {
        when (requestCode) {
            0 -> {
                (response as CouponDetailResponse).data?.let { data ->
                    findViewById<TitleBar>(R.id.titleBar).centerTxt?.text = when (data.type) {
                        "online_voucher" -> AppNative.getString(R.string.coupon_mall_detail_voucher_title)
                        else -> AppNative.getString(R.string.coupon_mall_detail_title)
                    }
                    // The label prefers type_name from the launching model and falls back to the
                    // detail response's type_name. The icon follows the detail's type.
                    findViewById<AppTextView>(R.id.item_coupon_label)?.let { typeName ->
                        typeName.text = mData?.type_name?.takeIf { it.isNotEmpty() } ?: data.type_name
                        // Only "member" coupons get the member icon added after the label text.
                        if (data.type == "member") {
                            typeName.addIcon(R.drawable.ic_member_list)
                        }
                    }
                    // Saved for submitSucess, which cannot reach this response.
                    couponType = data.type ?: ""
                    userCouponId = data.id
                    findViewById<AutoResizeTextView>(R.id.item_coupon_title)?.let { title ->
                        title.text = TextFormatter.replaceSymbolTokens(data.title)
                        // Chinese text gets 2 lines and other locales get 3.
                        title.maxLines = if (LocaleUtils.isChinese()) 2 else 3
                    }
                    findViewById<AppTextView>(R.id.govId)?.let { govId ->
                        val show = data.gov_id?.isNotEmpty() == true || data.govId?.isNotEmpty() == true
                        govId.visibility = if (show) View.VISIBLE else View.GONE
                        govId.text = GovIdFormatter.formatGovId(
                            if (data.gov_id.isNullOrEmpty()) data.govId else data.gov_id, data.isDesigneeCoupon
                        )
                    }

                    findViewById<AppTextView>(R.id.item_coupon_desc)?.let { desc ->
                        desc.text = data.sub_title
                    }

                    findViewById<View>(R.id.item_coupon_bottom_bg)?.let { bg ->
                        bg.layoutParams = bg.layoutParams.apply {
                            // Passes 50 for a Chinese locale and 60 otherwise. The rest of the
                            // layout params are kept.
                            height = DensityUtils.a(if (LocaleUtils.isChinese()) 50 else 60)
                        }
                    }
                    // The top background and the card image are both picked by the detail's type,
                    // using the scroll view's context.
                    findViewById<View>(R.id.item_coupon_top_bg)?.let { topBg ->
                        topBg.background =
                            androidx.core.content.ContextCompat.getDrawable(
                                findViewById<NestedScrollView>(R.id.recyclerView).context,
                                CouponMallType.getCouponTopBg(data.type)
                            )
                    }
                    findViewById<ImageView>(R.id.item_coupon_card)?.let { topBg ->
                        topBg.background =
                            androidx.core.content.ContextCompat.getDrawable(
                                findViewById<NestedScrollView>(R.id.recyclerView).context,
                                CouponMallType.getCouponCardImg(data.type)
                            )
                    }
                    // Puts validity_name into the date format string, using "" when it is null,
                    // and sets a fixed text colour.
                    findViewById<AppTextView>(R.id.item_coupon_date)?.let { desc ->
                        desc.text = AppNative.getStringFormat(
                            R.string.coupon_mall_validity_date, data.validity_name ?: ""
                        )
                        desc.setTextColor(AppNative.getColor(R.color.color_text_333333))
                    }

                    //占位计划
                    if (data.is_applicable == 1) {
                        // The calendar row appears only when is_applicable is 1. Any other value,
                        // including null, hides it in the else branch.
                        findViewById<LinearLayout>(R.id.ll_available_calendars)?.let { it.isVisible = true }
                        // A click logs the sku and asks for the calendar of this coupon under code
                        // 2. It is re-registered each time the detail loads, so it uses the latest
                        // data.
                        findViewById<FrameLayout>(R.id.fl_available_calendars)?.onClick2 {
                            Analytics.INSTANCE.onEvent(
                                "click_coupon_details_blockdate",
                                "",
                                mapOf("sku_id" to data.sku_id), false, false)
                            // Code 2 lands in submitSucess, which opens the calendar dialog.
                            submitData(
                                2,
                                ApiClient.getApi().getCouponCalendar(
                                    CouponCalendarRequest().apply {
                                        coupon_id = data.coupon_id
                                        user_coupon_id = data.id
                                        type_code = data.sku_id
                                    }
                                ),
                                CalendarPickAction.INSTANCE
                            )
                        }

                    } else {
                        findViewById<LinearLayout>(R.id.ll_available_calendars)?.let { it.isVisible = false }
                    }

                    // Each notice block passes a line flag that is true when the block above it
                    // exists in the layout. The online block has none above it, so it passes
                    // false.
                    findViewById<CouponDetailLableView>(R.id.online_use_limits)?.let {
                        val title = getString(R.string.coupon_detail_online_use_limits)
                        it.bindNotices(title, data.online_use_limits, false)
                    }

                    findViewById<CouponDetailLableView>(R.id.offline_use_limits)?.let {
                        val title = getString(R.string.coupon_detail_offline_use_limits)
                        val line =
                            findViewById<CouponDetailLableView>(R.id.online_use_limits) != null
                        it.bindNotices(title, data.offline_use_limits, line)
                    }

                    findViewById<CouponDetailLableView>(R.id.use_rules)?.let {
                        val title = getString(R.string.coupon_detail_use_rules)
                        val line =
                            findViewById<CouponDetailLableView>(R.id.offline_use_limits) != null
                        it.bindNotices(title, data.use_rules, line)
                    }

                    when {
                        // The branches are tried in order, and the first match sets the buttons. A
                        // coupon that is being given away (is_give 1) only gets the gift-detail
                        // button, whatever its type or use state.
                        data.is_give == 1 -> { //赠送中
                            findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.VISIBLE
                            findViewById<AppTextView>(R.id.button2).visibility = View.GONE
                            findViewById<AppTextView>(R.id.button1).apply {
                                visibility = View.VISIBLE
                                text = AppNative.getString(R.string.coupon_gived_detail)
                                onClick2 {
                                    // The gift detail is fetched with coupon_id and coupon_number,
                                    // and the next two arguments are null. Its result is handled
                                    // by the code 1 branch of setupView.
                                    fetchData(1,false, ApiClient.getApi().getCouponShareableDetail(data.coupon_id, data.coupon_number, null, null))
                                }
                            }
                        }
                        // Same types as the next branch, but with is_used 2 it offers the exchange
                        // detail order instead of an exchange. For example, an "online_voucher"
                        // with is_used 2 lands here.
                        data.is_used == 2 && (data.type == "online_voucher" || (data.type == "member" && data.isDesigneeCoupon)) -> {
                            findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.VISIBLE
                            findViewById<AppTextView>(R.id.button1).apply {
                                visibility = View.VISIBLE
                                text = AppNative.getString(R.string.coupon_exchange_detail)
                                onClick2 {
                                    // Opens the order detail for order_id, with "" when it is
                                    // null, as a coupon-exchange ticket.
                                    OrderDetailActivity.start(
                                        this@CouponDetailActivity,
                                        data?.order_id.orEmpty(),
                                        TicketType2.COUPONEXCHANGE.code
                                    )
                                }
                            }
                        }
                        (data.type == "online_voucher" || (data.type == "member" && data.isDesigneeCoupon))  -> {
                            findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.VISIBLE
                            findViewById<AppTextView>(R.id.button1).apply {
                                visibility = View.VISIBLE
                                text = AppNative.getString(R.string.coupon_exchange)
                                onClick2 {
                                    CouponTracker.trackCouponDetail("click_coupon_detail_gift_coupon_exchange", data)
                                    // Checks whether the coupon can be exchanged, under code 1.
                                    // submitSucess then opens the exchange order screen.
                                    submitData(1, ApiClient.getApi().getCouponCodeExchangeable(1, data.coupon_number, data.coupon_id, null))
                                }
                            }
                            // Giving is offered only when user_give is 1. Otherwise the second
                            // button is hidden.
                            if (data.user_give == 1) {
                                findViewById<AppTextView>(R.id.button2).apply {
                                    visibility = View.VISIBLE
                                    text = AppNative.getString(R.string.coupon_give)
                                    onClick2 {
                                        Analytics.INSTANCE.onEvent(
                                            "click_coupon_detail_gift_coupon_give",
                                            "",
                                            mapOf(
                                                "coupon_id" to data.coupon_id,
                                                "coupon_type" to CouponMallType.getTypeName(data.type),
                                                "coupon_title" to data.title,
                                                "coupon_sort" to "商城券"), false, false)
                                        // Opens the give screen with the full detail after logging
                                        // the coupon's id, type name and title.
                                        CouponGiveActivity.start(this@CouponDetailActivity, data)
                                    }
                                }
                            } else {
                                findViewById<AppTextView>(R.id.button2).visibility = View.GONE
                            }
                        }
                        else -> {
                            // Any other case hides the whole button row. For example, a "member"
                            // coupon that is not a designee coupon lands here.
                            findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.GONE
                        }
                    }

                    // Returning here skips the no-data state below, which is reached only when the
                    // detail's data is null.
                    return
                }
                mLoadingView?.showNoData(AppNative.getStringSafe(R.string.no_data))
            }
            // Code 1 here is the gift-detail fetch started by button1 while is_give is 1. Results
            // from fetchData and submitData both land in setupView; only a CouponShareableResponse is used.
            1 -> {
                (response as? CouponShareableResponse)?.data?.let { data ->
                    CouponGiveResultActivity.open(this, data)
                }
            }
        }
    }

    /**
     * Handles the submitData results. Code 1 opens the exchange order screen, and code 2 shows the
     * calendar dialog.
     */
    override fun submitSucess(requestCode: Int, response: BaseResponse) {
        when (requestCode) {
            // Passes userCouponId, falling back to the launching id, and the saved couponType.
            // Both come from the last detail that was shown.
            1 -> {
                (response as CouponCodeExchangeableResponse).data?.let { data ->
                    CouponExchangeOrderActivity.start(
                        this,
                        data,
                        userCouponId ?: mData?.id,
                        couponType
                    )
                }
            }
            2 -> {
                (response as? CouponCalendarResponse)?.data?.let {
                    // Shows the returned list, with the unapplicable_data taken from the launching
                    // model rather than from the detail.
                    CouponCalendarHelper.showCalendarDialog(this, it.list, mData?.unapplicable_data)
                }
            }
        }
    }
}
