/*
 * Lets the user pick how many units of a coupon or voucher order to refund, price the choice and
 * submit the refund. requestData loads the refund confirmation (request type 0), which fills
 * either the voucher card or the coupon card and sets refund_num, the most units that can be
 * chosen. Each stepper tap goes through changeTicketNumber, which clamps the count, redraws both
 * counters and the stepper icons, and asks for a new price (type 1) when the count is positive.
 * setupView accepts a price only if its count matches the current one, and only then enables
 * confirm, which sends the save request (type 2) and opens the success screen. A
 * FinishReasonForReturn event closes the screen.
 */
package com.torbetix.app.order.coupon

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.alarm.ToastUtils
import app.analytics.AnalyticsTracker
import f.l.a.coupon.track.CouponMallTracker
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.onClick2
import app.extensions.onClickView
import app.network.ApiClient
import app.util.AppNative
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.couponmall.model.CouponChangeNumResponse
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.couponmall.widget.CouponPayDetailMenuView
import com.torbetix.app.order.coupon.model.CouponRefundChangeNumRequest
import com.torbetix.app.order.coupon.model.CouponRefundConfirmResponse
import com.torbetix.app.order.coupon.model.CouponRefundSaveRequest
import com.torbetix.app.order.coupon.model.CouponRefundSaveResponse
import com.torbetix.app.order.detail.model.TicketInfoData
import com.torbetix.app.order.detail.model.Tickets
import com.torbetix.app.order.detail.model.VipTicket
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.order.pay.commen.FinishReasonForReturn
import com.torbetix.app.order.refund.RefundResultSuccessActivity
import kotlinx.android.synthetic.main.activity_chooseproduct_coupon.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponChooseProductActivity : NetworkTempleteActivity() {

    /**
     * Latest accepted price calculation for the current count. The details menu shows it, and the
     * confirm analytics and the success screen read total_price and coupon_num from it. Only the
     * type 1 branch of setupView replaces it.
     */
    private var mCartCalculationData: CouponChangeNumResponse.CouponChangeNumData? = null
    /**
     * Refund confirmation from the type 0 request. Its refund_num is the upper bound for
     * mTicketNumber, and while it is null the bound is 0, so every increment is refused.
     */
    private var mNetData: CouponRefundConfirmResponse.CouponRefundConfirmData? = null

    /**
     * The order id is read from the "type" extra and the reason from the "title" extra, the same
     * keys start() writes them under.
     */
    private val mOrderId: String by ExtraUtils.extraOfDefault("type", "")
    private val mReason: String by ExtraUtils.extraOfDefault("title", "")

    /**
     * Units chosen, kept between 0 and refund_num by changeTicketNumber. It is mirrored in two
     * counters because only one of the coupon and voucher layouts is visible.
     */
    private var mTicketNumber = 0

    override fun getLayoutId() = R.layout.activity_chooseproduct_coupon

    override fun onCdpArriveEventId() = "arrive_coupon_refound_product"

    /**
     * Starts at a count of zero, a total of "0.00", a grey disabled confirm button and hidden
     * detail toggles. changeTicketNumber restores this same state when the count falls back to 0.
     */
    override fun initView() {

        setWhiteImmersionBar(titleBar)
        titleBar.setBackIconBlack()
        titleBar.setServiceIcon(false) {}

        mLoadingView = loadingView
        TypefaceHelper.INSTANCE.a(title_tv, 6)

        ticket_number.text = mTicketNumber.toString()
        ticket_number_voucher.text = mTicketNumber.toString()

        pay_total.text = AppNative.getString(R.string.coupon_mall_price, "0.00")
        pay_sure.apply {
            isEnabled = false
            setTextColor(AppNative.getColor(R.color.color_c2c2c2))
            setBackgroundResource(R.drawable.bg_grey_radius_20)
        }
        pay_details.apply {
            visibility = View.GONE
        }
        pay_details_icon.apply {
            visibility = View.GONE
        }
    }

    /**
     * The coupon-layout and voucher-layout steppers both drive the same changeTicketNumber, so
     * whichever layout is visible shares one count.
     */
    override fun initListener() {
        ticket_cut.onClick2 {
            changeTicketNumber(false)
        }
        ticket_cut_voucher.onClick2 {
            changeTicketNumber(false)
        }
        ticket_add.onClick2 {
            changeTicketNumber(true)
        }
        ticket_add_voucher.onClick2 {
            changeTicketNumber(true)
        }

        // Keeps the toggle icon and the status bar style in step with the menu, whether it is
        // opened or closed here or from the menu itself.
        detail.setOnStateChangeListener(object : CouponPayDetailMenuView.OnStateChangeListener {
            override fun onClose() {
                pay_details_icon.setImageResource(R.drawable.ic_ticket_details)
                setWhiteImmersionBar(titleBar)
            }

            override fun onOpen() {
                pay_details_icon.setImageResource(R.drawable.ic_arrow_down)
                setTransparentImmersionBar(titleBar)
            }
        })

        // The icon's tag records whether the menu is open. It starts as null, so the first tap
        // takes the open branch.
        pay_details_icon.onClickView {
            if (it.tag == true) {
                detail.close()
                it.tag = false
            } else {
                it.tag = true
                mCartCalculationData?.let {
                    detail.show(it)
                }
            }
        }

        // This toggle matches the icon toggle above and shares the icon's tag, so opening with one
        // view and tapping the other closes the menu.
        pay_details.onClickView {
            if (pay_details_icon.tag == true) {
                detail.close()
                pay_details_icon.tag = false
            } else {
                pay_details_icon.tag = true
                mCartCalculationData?.let {
                    detail.show(it)
                }
            }
        }

        // Logs the refund amount from the last accepted calculation, then submits the current
        // count and the reason from the launch extras. The reply arrives in setupView as type 2.
        pay_sure.onClickView {
            AnalyticsTracker.trackEvent(
                "click_coupon_refound_product_confirm", "", mapOf(
                    "refund_amount" to mCartCalculationData?.total_price,
                    "refund_product_id" to mNetData?.parent_order_id,
                    "order_id" to mOrderId
                )
            )
            fetchData(
                2,
                true,
                ApiClient.getApi().saveCouponRefund(
                    CouponRefundSaveRequest().apply {
                        order_id = mOrderId
                        coupon_num = mTicketNumber.toString()
                        refund_reason = mReason
                    }
                )
            )
        }

        // The rules dialog opens only once the confirmation has loaded and carries refund_rules.
        // The analytics event is sent either way.
        title_rule.onClick2 {
            AnalyticsTracker.trackEvent("click_coupon_refound_product_rules", "",
                mapOf(
                    "order_id" to mOrderId,
                    "coupon_sort" to CouponMallTracker.INSTANCE.getCouponSort(mNetData?.is_member == 1),
                    "is_birthday_coupon" to CouponMallTracker.toYesNo(mNetData?.is_birthday_coupon == 1),
                )
            )
            mNetData?.refund_rules?.let {
                OrderNoticeMenuDialog.showNoticeDialog(this, it)
            }
        }
    }

    /**
     * Example with refund_num = 3: at 2, add moves to 3, disables the add icon and requests a
     * price. At 3, add returns early with no redraw and no request. At 0, cut keeps 0 and resets
     * the total without a request.
     */
    fun changeTicketNumber(isAdd: Boolean) {
        if (isAdd) {
            // When the confirmation has not loaded, the bound is 0, so this branch forces the
            // count to 0 and returns.
            if (mTicketNumber >= (mNetData?.refund_num ?: 0)) {
                mTicketNumber = mNetData?.refund_num ?: 0
                return
            }
            mTicketNumber++
        } else {
            if (mTicketNumber > 0) {
                mTicketNumber--
            } else {
                mTicketNumber = 0
            }
        }

        ticket_number.text = mTicketNumber.toString()
        ticket_number_voucher.text = mTicketNumber.toString()
        if (mTicketNumber <= 0) {
            ticket_add.setImageResource(R.drawable.ic_ticket_add)
            ticket_cut.setImageResource(R.drawable.ic_ticket_cut_disable)
            ticket_add_voucher.setImageResource(R.drawable.ic_ticket_add)
            ticket_cut_voucher.setImageResource(R.drawable.ic_ticket_cut_disable)
        } else if (mTicketNumber >= (mNetData?.refund_num ?: 0)) {
            ticket_add.setImageResource(R.drawable.ic_ticket_add_disable)
            ticket_cut.setImageResource(R.drawable.ic_ticket_cut)
            ticket_add_voucher.setImageResource(R.drawable.ic_ticket_add_disable)
            ticket_cut_voucher.setImageResource(R.drawable.ic_ticket_cut)
        } else {
            ticket_add.setImageResource(R.drawable.ic_ticket_add)
            ticket_cut.setImageResource(R.drawable.ic_ticket_cut)
            ticket_add_voucher.setImageResource(R.drawable.ic_ticket_add)
            ticket_cut_voucher.setImageResource(R.drawable.ic_ticket_cut)
        }

        // Confirm stays disabled while a new price is pending, so the count cannot be saved
        // against an older total. The matching type 1 response re-enables it.
        if (mTicketNumber > 0) {
            pay_sure.apply {
                isEnabled = false
                setTextColor(AppNative.getColor(R.color.color_c2c2c2))
                setBackgroundResource(R.drawable.bg_grey_radius_20)
            }
            fetchData(
                1,
                false,
                ApiClient.getApi().changeCouponRefundNum(CouponRefundChangeNumRequest().apply {
                    order_id = mOrderId
                    coupon_num = mTicketNumber.toString()
                })
            )
        } else {
            // A count of zero needs no server price, so the zero total and the disabled confirm
            // button are set here directly.
            pay_total.text = AppNative.getString(R.string.coupon_mall_price, "0.00")
            pay_details.apply {
                visibility = View.GONE
            }
            pay_details_icon.apply {
                visibility = View.GONE
            }
            pay_sure.apply {
                isEnabled = false
                setTextColor(AppNative.getColor(R.color.color_c2c2c2))
                setBackgroundResource(R.drawable.bg_grey_radius_20)
            }
        }
    }

    /**
     * Closes this screen when a FinishReasonForReturn is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishReasonForReturn(frfr: FinishReasonForReturn) {
        finish()
    }

    /**
     * Loads the refund confirmation for the order. reSubmitData reuses this to reload the screen.
     */
    override fun requestData(refresh: Boolean) {
        fetchData(
            0,
            true,
            ApiClient.getApi().getCouponRefundConfirm(mOrderId)
        )
    }

    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * requestType is the first argument given to fetchData: 0 is the confirmation, 1 a price for
     * the current count, and 2 the saved refund.
     */
    override fun setupView(requestType: Int, refresh: Boolean, response: BaseResponse) {
        when (requestType) {
            0 -> {
                mNetData = (response as CouponRefundConfirmResponse).data

                mNetData?.let {
                    // An is_gift value of 1 selects the voucher layout and anything else selects
                    // the coupon layout. Both show refund_num as the number that can be refunded.
                    if (it.is_gift == 1) {
                        // 兑换券
                        coupon_layout.visibility = View.GONE
                        voucher_layout.visibility = View.VISIBLE

                        //图片
                        voucher_img.loadUrlWithOptions(it.theme_image?.cover_image?.url)
                        //主标题
                        view_title.text = it.title
                        //副标题
                        view_subtitle.text = it.sub_title
                        //原价
                        price.text = AppNative.getString(R.string.coupon_mall_base_price, it.price)
                        //总数
                        voucher_count_tv.text =
                            AppNative.getString(R.string.coupon_refund_counts, it.refund_num)
                    } else {
                        // Member coupons have their type overwritten with "member" before
                        // CouponMallType picks the top and card backgrounds, so those coupons get
                        // the member styling.
                        if (it.is_member == 1) {
                            it.type = "member"
                        }
                        // 优惠券
                        coupon_layout.visibility = View.VISIBLE
                        voucher_layout.visibility = View.GONE

                        item_coupon_label.text = it.type_name
                        item_coupon_title.let { first ->
                            first.text = TextFormatter.replaceSymbolTokens(it.title)
                            first.typeface = TypefaceHelper.INSTANCE.a(first.context)
                        }
                        item_coupon_desc.text = it.sub_title

                        item_coupon_top_bg.background =
                            ContextCompat.getDrawable(this, CouponMallType.getCouponTopBg(it.type))
                        item_coupon_card.background =
                            ContextCompat.getDrawable(this, CouponMallType.getCouponCardImg(it.type))

                        //价格
                        item_coupon_price.visibility = View.VISIBLE
                        item_coupon_price.text =
                            AppNative.getString(R.string.coupon_mall_price, it.price)
                        //总数
                        coupon_count_tv.text =
                            AppNative.getString(R.string.coupon_refund_counts, it.refund_num)
                    }
                } ?: run {
                    // Null confirmation data leaves the screen on the loading view's no-data
                    // state.
                    mLoadingView?.showNoData(AppNative.getString(R.string.no_data))
                }
            }
            1 -> {
                val changeData = (response as? CouponChangeNumResponse)?.data
                // Drops stale prices. After quick taps 1, 2, 3, the responses for 1 and 2 are
                // ignored while the count is 3. Both sides are compared as strings. Null data
                // skips this check and reaches the error branch below.
                if (changeData != null && changeData.coupon_num?.toString() != mTicketNumber.toString()) {
                    return
                }
                mCartCalculationData = changeData
                mCartCalculationData?.let {
                    // The count can drop to zero while a request is pending, so a zero count only
                    // hides the detail toggles here.
                    if (mTicketNumber == 0) {
                        pay_details.visibility = View.GONE
                        pay_details_icon.visibility = View.GONE
                    } else {
                        pay_details.visibility = View.VISIBLE
                        pay_details_icon.visibility = View.VISIBLE
                        // A missing total_price is shown as 0.
                        pay_total.text = AppNative.getString(
                            R.string.ticket_ticket_amount,
                            (it.total_price ?: 0).toString()
                        )
                        pay_sure.apply {
                            isEnabled = true
                            setTextColor(AppNative.getColor(R.color.white))
                            setBackgroundResource(R.drawable.bg_color_blue_corner_20_selector)
                        }
                    }
                } ?: run {
                    // Without price data, the user sees an error toast, the details are hidden and
                    // confirm stays disabled.
                    ToastUtils.showToast(AppNative.getString(R.string.ticket_ticket_amount_error))
                    pay_details.visibility = View.GONE
                    pay_details_icon.visibility = View.GONE
                    pay_sure.apply {
                        isEnabled = false
                        setTextColor(AppNative.getColor(R.color.color_c2c2c2))
                        setBackgroundResource(R.drawable.bg_grey_radius_20)
                    }
                }
            }
            2 -> {
                // The success screen is built from the cached confirmation and the last price. The
                // new order id comes from the save response's nested data, and service_time joins
                // the validity start and end with a hyphen.
                RefundResultSuccessActivity.Companion.start(this, TicketInfoData().apply {
                    order_type = "3"
                    order_amount = mCartCalculationData?.total_price
                    order_id = (response as CouponRefundSaveResponse).data?.data
                    order_ticket_type = "TYPE_COUPON"
                    ticket_name = mNetData?.title
                    is_gift = mNetData?.is_gift
                    is_member = mNetData?.is_member
                    is_birthday_coupon = mNetData?.is_birthday_coupon
                    tickets = Tickets().apply {
                        vip_ticket = VipTicket().apply {
                            quantity = mCartCalculationData?.coupon_num
                            service_time =
                                "${mNetData?.validity_date?.start}-${mNetData?.validity_date?.end}"
                        }
                    }
                }, "")
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Does nothing when the context is null. The reason is stored under "title" and the order
         * id under "type", matching the property delegates.
         */
        fun start(
            context: Context?,
            order_id: String, reason: String
        ) {
            context?.let {
                ActivityLauncher.start(
                    it, CouponChooseProductActivity::class.java,
                    Pair("title", reason), Pair("type", order_id)
                )
            }
        }
    }
}
