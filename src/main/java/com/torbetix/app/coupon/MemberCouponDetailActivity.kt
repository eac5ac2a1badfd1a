/*
 * Shows the details of one of the member's coupons. The coupon is identified either by a
 * CouponModel passed as the "data" extra or by the "uniqueCodes" and "receiveDate" string extras.
 * requestData loads the details as request type 0, and setupView fills the header, validity,
 * calendar row, usage notices and action buttons from that response. The buttons send request type
 * 1 (exchange check) or type 2 (usable-date calendar) through submitData. submitSucess opens the
 * exchange order screen or the calendar dialog from those results, using couponData and couponType
 * saved from the last detail load.
 */
package com.torbetix.app.coupon

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.analytics.AnalyticsTracker
import f.l.a.coupon.calendar.CouponCalendarHelper
import app.member.calendar.CalendarDismissAction
import com.torbetix.app.coupon.RefreshDataEvent
import app.coupon.track.CouponTracker
import app.coupon.util.GovIdFormatter
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.addIcon
import app.extensions.onSingleClick
import app.network.ApiClient
import app.order.edit.enummap.TicketType2
import app.util.CodeUtil
import app.util.DensityUtils
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse
import com.torbetix.app.coupon.model.CouponMemberListResponse
import com.torbetix.app.coupon.model.CouponShareableResponse
import com.torbetix.app.coupon.model.MemberCouponDetailResponse
import com.torbetix.app.coupon.widget.CouponDetailLableView
import com.torbetix.app.couponmall.model.CouponCalendarRequest
import com.torbetix.app.couponmall.model.CouponCalendarResponse
import com.torbetix.app.couponmall.model.CouponMallType
import com.torbetix.app.order.detail.OrderDetailActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AutoResizeTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户-我的卡券-卡券详情页
 */
class MemberCouponDetailActivity : NetworkTempleteActivity() {
    companion object {
        /**
         * Does nothing when context is null; otherwise the model goes into the "data" extra, which
         * mData reads back.
         */
        fun start(
            context: Context?,
            model: CouponMemberListResponse.CouponModel?
        ) {
            if (context != null) {
                ActivityLauncher.startActivity(
                    context, MemberCouponDetailActivity::class.java,
                    "data" to model
                )
            }
        }

        /**
         * 通过卡券编码和创建时间跳转
         */
        fun startByCode(context: Context?, uniqueCode: String?, createTime: String?) {
            // Only uniqueCode and createTime are set, which are the two fields requestData checks;
            // the other fields keep their defaults.
            val model = CouponMemberListResponse.CouponModel()
            model.uniqueCode = uniqueCode
            model.createTime = createTime
            start(context, model)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_detail
    }

    override fun onCdpArriveEventId(): String {
        return "arrive_my_coupon_detail"
    }


    /**
     * Reads the "data" extra lazily through the delegate; it is null when the screen is opened
     * only with the "uniqueCodes"/"receiveDate" extras.
     */
    private val mData by ExtraUtils.extraOf<CouponMemberListResponse.CouponModel>("data")

    /**
     * Detail from the last request type 0 with non-null data; stays null until then, and
     * submitSucess type 2 reads its unapplicable_data.
     */
    private var couponData: MemberCouponDetailResponse.CouponData? = null

    /**
     * Becomes "" when the response carries no couponType; passed on to CouponExchangeOrderActivity
     * when the exchange check succeeds.
     */
    var couponType = ""

    override fun initListener() {
        // The assistant icon records a click event and then opens CustomerServiceActivity.
        findViewById<ImageView>(R.id.ai_service).setOnClickListener {
            AnalyticsTracker.trackEvent("click_my_coupon_detail_ai_customer")
            (CustomerServiceActivity.Companion).start(this)
        }
    }

    override fun initView() {
        setWhiteImmersionBar(findViewById(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).updateCenterTypeface()
        mLoadingView = findViewById(R.id.loadingView)

        AnalyticsTracker.onEvent(this, "arrive_my_coupon_detail")
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it leads to start from the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDataEventReceived(event: RefreshDataEvent) {
        requestData(true)
    }

    /**
     * A retry reloads the detail the same way as a refresh event does.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * Checks two independent sources, and each issues request type 0 only when both of its values
     * are non-empty. For example, uniqueCode "A" with createTime "" skips the first branch. If
     * both sources are complete, two detail requests are made; if neither is, no request is made
     * at all.
     */
    override fun requestData(refresh: Boolean) {
        if (mData?.uniqueCode.isNullOrEmpty().not() && mData?.createTime.isNullOrEmpty().not()) {
            fetchData(
                0,
                true,
                ApiClient.getApi().getMemberCouponDetailByCodes(mData?.uniqueCode, mData?.createTime)
            )
        }

        val uniqueCodes = intent.getStringExtra("uniqueCodes")
        if (uniqueCodes.isNullOrEmpty().not()) {
            val receiveDate = intent.getStringExtra("receiveDate")
            if (receiveDate.isNullOrEmpty().not()) {
                fetchData(
                    0,
                    true,
                    ApiClient.getApi().getMemberCouponDetailByCodes(
                        intent.getStringExtra("uniqueCodes"),
                        intent.getStringExtra("receiveDate")
                    )
                )
            }
        }
    }

    override fun setupView(requestType: Int, refresh: Boolean, response: BaseResponse) {
        when (requestType) {
            0 -> {
                // Unchecked cast: a type 0 response must be a MemberCouponDetailResponse or a
                // ClassCastException is thrown.
                val data = (response as MemberCouponDetailResponse).data
                if (data != null) {
                    couponData = data
                    couponType = data.couponType ?: ""

                    // 标题栏
                    findViewById<TitleBar>(R.id.titleBar).centerTxt?.text =
                        if (data.couponType == "OnlineVoucher") {
                            CodeUtil.getText(R.string.coupon_mall_detail_voucher_title)
                        } else {
                            CodeUtil.getText(R.string.coupon_mall_detail_title)
                        }

                    // 卡券标签
                    findViewById<AppTextView>(R.id.item_coupon_label)?.apply {
                        text = data.type_name
                        addIcon(R.drawable.ic_member_list)
                    }

                    // 卡券主标题
                    findViewById<AutoResizeTextView>(R.id.item_coupon_title).apply {
                        text = TextFormatter.replaceSymbolTokens(data.title)
                        // English text is allowed 2 lines and other locales 3 lines.
                        maxLines = if (LocaleUtils.isEnglish()) 2 else 3
                    }

                    // 政府帐号信息
                    data.govId?.let { govId ->
                        findViewById<AppTextView>(R.id.govId).visibility = View.VISIBLE
                        findViewById<AppTextView>(R.id.govId).text =
                            GovIdFormatter.formatGovId(govId, data.isDesigneeCoupon)
                    }

                    // 卡券副标题(卡券说明)
                    findViewById<AppTextView>(R.id.item_coupon_desc).text = data.sub_title

                    // 尾部背景高度
                    findViewById<View>(R.id.item_coupon_bottom_bg).apply {
                        // layoutParams is assigned back so the new height takes effect: 50dp in
                        // English, 60dp otherwise.
                        layoutParams = layoutParams.apply {
                            height = DensityUtils.dp2px(if (LocaleUtils.isEnglish()) 50 else 60)
                        }
                    }

                    // 头部背景色和卡片图
                    findViewById<View>(R.id.item_coupon_top_bg).background =
                        ContextCompat.getDrawable(
                            findViewById<NestedScrollView>(R.id.recyclerView).context,
                            CouponMallType.getCouponTopBg("member")
                        )

                    findViewById<ImageView>(R.id.item_coupon_card).background =
                        ContextCompat.getDrawable(
                            findViewById<NestedScrollView>(R.id.recyclerView).context,
                            CouponMallType.getCouponCardImg("member")
                        )

                    // 有效期
                    findViewById<AppTextView>(R.id.item_coupon_date).apply {
                        text = CodeUtil.formatString(R.string.coupon_mall_validity_date, data.validity_name ?: "")
                        setTextColor(CodeUtil.getColor(R.color.color_text_333333))
                        // English uses the default bold face; other locales use the face from
                        // TypefaceHelper.
                        typeface = if (LocaleUtils.isEnglish()) {
                            Typeface.DEFAULT_BOLD
                        } else {
                            TypefaceHelper.INSTANCE.a(context)
                        }
                    }

                    // Only is_applicable == 1 shows the usable-date row; any other value,
                    // including null, hides it.
                    when (data.is_applicable) {
                        1 -> {
                            // 可使用日期范围
                            findViewById<LinearLayout>(R.id.ll_available_calendars)?.isVisible = true
                            // The click records an analytics event and builds the calendar request
                            // from skuId, coupon_number and createTime. It then sends request type
                            // 2, which submitSucess shows as a dialog. The listener uses the data
                            // from this load.
                            findViewById<FrameLayout>(R.id.fl_available_calendars)?.onSingleClick {
                                AnalyticsTracker.trackEvent(
                                    "click_coupon_details_blockdate",
                                    "",
                                    mapOf("sku_id" to data.skuId)
                                )
                                val request = CouponCalendarRequest().apply {
                                    this.type_code = data.skuId
                                    this.unique_code = data.coupon_number
                                    this.receive_date = data.createTime
                                }
                                submitData(2, ApiClient.getApi().getCouponCalendar(request), CalendarDismissAction.instance)
                            }
                        }
                        else -> {
                            findViewById<LinearLayout>(R.id.ll_available_calendars)?.isVisible = false
                        }
                    }

                    //线上使用限制
                    findViewById<CouponDetailLableView>(R.id.online_use_limits)?.apply {
                        val title = getString(R.string.coupon_detail_online_use_limits)
                        // Online limits are drawn without a divider line.
                        bindNotices(title, data.online_use_limits, showLine = false)
                    }
                    //线下使用限制
                    findViewById<CouponDetailLableView>(R.id.offline_use_limits)?.apply {
                        val title = getString(R.string.coupon_detail_offline_use_limits)
                        bindNotices(
                            title,
                            data.offline_use_limits,
                            showLine = this@MemberCouponDetailActivity
                                .findViewById<CouponDetailLableView>(R.id.online_use_limits) != null
                        )
                    }
                    //使用规则
                    findViewById<CouponDetailLableView>(R.id.use_rules)?.apply {
                        val title = getString(R.string.coupon_detail_use_rules)
                        // Use rules also take their divider flag from whether the online-limits
                        // view exists.
                        bindNotices(
                            title,
                            data.use_rules,
                            showLine = this@MemberCouponDetailActivity
                                .findViewById<CouponDetailLableView>(R.id.online_use_limits) != null
                        )
                    }
                    //已使用
                    if (data.status == "USED") {
                        //仅OnlineVoucher展示兑换详情
                        if (data.couponType == "OnlineVoucher") {
                            // A used OnlineVoucher shows button1 to open its exchange order; a
                            // null order_id is passed as "".
                            findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.VISIBLE
                            findViewById<AppTextView>(R.id.button1).apply {
                                visibility = View.VISIBLE
                                text = CodeUtil.getText(R.string.coupon_exchange_detail)
                                onSingleClick {
                                    OrderDetailActivity.start(
                                        this@MemberCouponDetailActivity,
                                        data.order_id ?: "",
                                        TicketType2.COUPONEXCHANGE.code
                                    )
                                }
                            }
                        } else {
                            // Used coupons of any other type show no buttons.
                            findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.GONE
                        }
                    } else {

                        //根据卡券的类型判断是否显示 兑换按钮
                        //Voucher卡券显示兑换按钮
                        if (data.couponType == "OnlineVoucher") {
                            // An unused OnlineVoucher shows an exchange button and hides button2;
                            // other unused types show no buttons.
                            findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.VISIBLE

                            findViewById<AppTextView>(R.id.button1).apply {
                                visibility = View.VISIBLE
                                text = CodeUtil.getText(R.string.coupon_exchange)
                                onSingleClick {
                                    // Exchange first asks the server whether the coupon can be
                                    // exchanged (request type 1); the exchange order screen opens
                                    // only from the result in submitSucess.
                                    CouponTracker.trackCouponDetail(
                                        "click_coupon_detail_gift_coupon_exchange",
                                        data
                                    )
                                    submitData(
                                        1,
                                        ApiClient.getApi().getCouponCodeExchangeable(
                                            1,
                                            data.coupon_number,
                                            "",
                                            data.createTime
                                        )
                                    )
                                }
                            }
                            //隐藏第二个按钮
                            findViewById<AppTextView>(R.id.button2).apply {
                                visibility = View.GONE
                            }
                        } else {

                            findViewById<LinearLayout>(R.id.buttons_layout).visibility = View.GONE
                        }
                    }

                } else {
                    // With no data, the no-data state is shown and views filled by an earlier load
                    // keep their content.
                    mLoadingView?.showNoData(CodeUtil.getString(R.string.no_data))
                }
            }

            1 -> {
                val data = (response as CouponShareableResponse).data
                if (data != null) {
                    // Opens the give-result screen with the shareable data when the server returns
                    // it.
                    CouponGiveResultActivity.open(this, data)
                }
            }
        }
    }

    /**
     * Handles results of submitData; type 1 comes from the exchange button and type 2 from the
     * calendar row.
     */
    override fun submitSucess(requestType: Int, response: BaseResponse) {
        when (requestType) {
            1 -> {
                // Unchecked cast: a type 1 result must be a CouponCodeExchangeableResponse; null
                // data opens nothing.
                val data = (response as CouponCodeExchangeableResponse).data
                if (data != null) {
                    CouponExchangeOrderActivity.start(this, data, couponType)
                }
            }

            2 -> {
                // Safe cast: a response of another class gives null, and then no dialog appears.
                val data = (response as? CouponCalendarResponse)?.data
                if (data != null) {
                    // The dialog gets the calendar list and the unusable dates from couponData,
                    // which is null if no detail has loaded yet.
                    CouponCalendarHelper.showCalendarDialog(this,
                        data.list,
                        couponData?.unapplicable_data)
                }
            }
        }
    }
}
