/*
 * Shows a gift-voucher theme detail screen and runs its purchase flow. Request code 0 loads the
 * theme by mId, and setupView passes it to renderDetail, which records browsing history, fills the
 * cover banner, coupon list and notice sections, and applies the default cover's colors. Quantity
 * changes set selectedCoupon and selectedCount and go to changeCouponNum (code 1), whose priced
 * result feeds the bottom total bar. Confirming runs requestCaptchaCheck (code 18), which shows a
 * captcha if needed before submitOrder (code 2) opens PaymentActivity. The scroll view and two tab
 * bars, inline and pinned, stay in step through mCurrentTab and isScrollByUser.
 */
package com.torbetix.app.couponmall

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.browsinghistory.model.BrowsingHistoryEntity
import com.torbetix.app.browsinghistory.model.BrowsingHistpryType
import com.torbetix.app.browsinghistory.model.DbController
import com.torbetix.app.coupon.model.CouponDetailResponse.CouponData
import com.torbetix.app.couponmall.dialog.ChooseCouponDialog
import com.torbetix.app.couponmall.model.CouponChangeNumRequest
import com.torbetix.app.couponmall.model.CouponChangeNumResponse
import com.torbetix.app.couponmall.model.CouponChangeNumResponse.CouponChangeNumData
import com.torbetix.app.couponmall.model.CouponSaveOrderResponse
import com.torbetix.app.couponmall.model.CouponThemeMallDetailResponse
import com.torbetix.app.couponmall.model.CouponThemeMallDetailResponse.PictureFormat
import com.torbetix.app.couponmall.widget.ChooseCoverDialog
import com.torbetix.app.couponmall.widget.ChooseInstructionsDialog
import com.torbetix.app.couponmall.widget.CouponPayDetailMenuView
import com.torbetix.app.couponmall.widget.VoucherDetailBannerView
import com.torbetix.app.couponmall.widget.VoucherDetailCouponsView
import com.torbetix.app.couponmall.widget.VoucherTabMsgView
import com.torbetix.app.member.CertifiedMemberActivity
import com.torbetix.app.order.pay.PaymentActivity
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail
import com.torbetix.app.ticket.model.OpenCaptcha
import com.torbetix.app.ticket.model.OpenCaptchaList
import com.torbetix.app.ticket.widget.TicketBottomTotalView
import com.torbetix.app.webview.captcha.CaptchaView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.CommonDialog
import com.torbetix.app.widget.TitleBar
import app.alarm.ToastUtils
import app.analytics.Analytics
import app.banner.PageIndex
import app.extensions.ActivityLauncher
import app.extensions.ExtraUtils
import app.extensions.requireLogin
import app.help.view.HelpContentViews
import app.login2.LoginManager
import app.network.ApiClient
import app.order.edit.enummap.TicketType2
import app.util.AppNative
import app.util.DateHelper
import app.util.DrawableFactory
import app.util.NativeOrderBridge
import app.util.TypefaceHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

/**
 * Responses come back through NetworkTempleteActivity keyed by request code: setupView handles 0,
 * and submitSucess handles 1, 2 and 18.
 */
class VoucherBuyDetailActivity : NetworkTempleteActivity() {

    companion object {
        /**
         * Does nothing when the context is null. It passes only "id", so the other extras read at
         * 92-96 fall back to "".
         */
        fun start(mContext: Context?, id: String) {
            if (mContext != null) {
                ActivityLauncher.startActivity(mContext, VoucherBuyDetailActivity::class.java, "id" to id)
            }
        }

        fun startWithParams(
            mContext: Context?,
            id: String,
            levelId: String?,
            levelType: String?,
            cardName: String?,
            ticketCode: String?,
        ) {
            // The extra keys here must match the keys read by the delegated properties below, or
            // the values silently fall back to "".
            val intent = Intent(mContext, VoucherBuyDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("level_id", levelId)
            intent.putExtra("level_type", levelType)
            intent.putExtra("ticket_code", ticketCode)
            intent.putExtra("card_name", cardName)
            mContext?.startActivity(intent)
        }
    }

    /**
     * Each property reads the launching Intent's extra through ExtraUtils, with "" as the default.
     * levelType, levelId and ticketCode go to the detail request and the order, and all four go to
     * the coupon filters.
     */
    val mId: String by ExtraUtils.extraOfDefault("id", "")
    val levelType: String by ExtraUtils.extraOfDefault("level_type", "")
    val levelId: String by ExtraUtils.extraOfDefault("level_id", "")
    val ticketCode: String by ExtraUtils.extraOfDefault("ticket_code", "")
    val cardName: String by ExtraUtils.extraOfDefault("card_name", "")

    private var themeData: CouponThemeMallDetailResponse.CouponThemeMallData? = null
    private var bannerData: ArrayList<PictureFormat>? = null
    private var selectedIndex: Int? = null  // 当前呈现的样式
    private var selectedCoupon: CouponData? = null  // 选中的券
    private var selectedCount: Int? = null  // 选择的数量
    /**
     * Holds the last price breakdown from request code 1. Null means nothing is priced: the detail
     * toggle ignores clicks, and the order bridge gets null prices.
     */
    private var cartCalculationData: CouponChangeNumData? = null

    // 图形验证码
    private var isNeedVerificationCode = false
    /**
     * ticket and rand_str are set by the captcha success callback and sent as cbticket and randstr
     * in submitOrder. They stay "" when no captcha was shown.
     */
    private var ticket: String = ""
    private var rand_str: String = ""

    // 当前tab
    private var mCurrentTab = 0

    // 是否由点击tab触发的滚动
    private var isScrollByUser = false


    /**
     * 获取topView距离整个scrollView 的顶部的距离
     */
    fun getTopView(view: View?): Float {
        // Adds this view's top to the tops of every ViewGroup ancestor, using the ViewParent
        // overload, then subtracts the pinned tab bar's bottom. The result is the scrollY at which
        // the section sits just under the pinned bar. For example, top 40 inside a container at
        // 900, with bar bottom 200, gives 740. When the view is null, the method steps mCurrentTab
        // back and retries with the earlier section, changing mCurrentTab as a side effect.
        // Stepping back from 0 sets it to -1 and returns 0f.
        BuglyLog.e("4", (view == null).toString())
        if (view != null) {
            val top = view.top
            val f = top + getTopView(view.parent)
            return f - findViewById<VoucherTabMsgView>(R.id.hold_ticketTabMsgView).bottom
        }
        if (mCurrentTab > 0) {
            mCurrentTab--
        } else {
            mCurrentTab = -1
        }
        return when (mCurrentTab) {
            0 -> getTopView(findViewById<NestedScrollView>(R.id.scrollView).findViewById<View>(R.id.tickettab_product_instruction))
            1 -> getTopView(findViewById<NestedScrollView>(R.id.scrollView).findViewById<View>(R.id.tickettab_use_instruction))
            2 -> getTopView(findViewById<NestedScrollView>(R.id.scrollView).findViewById<View>(R.id.tickettab_cancellation_rules))
            else -> 0f
        }
    }

    /**
     * 获取topView距离整个scrollView 的顶部的距离
     */
    fun getTopView(viewGroup: ViewParent?): Float {
        // Adds tops up the parent chain and stops with 0 at null or at the first parent that is
        // not a ViewGroup. It does not subtract the tab bar, so only the View overload applies
        // that offset, and only once.
        return if (viewGroup != null && viewGroup is ViewGroup) {
            val top = viewGroup.top
            val f = top + getTopView(viewGroup.parent)
            f
        } else {
            0F
        }
    }

    /**
     * 同步tab位置和 scrollView滑动位置
     */
    fun syncTabByScrollY() {

        // Tests the sections from the bottom up, so the deepest section already passed wins. For
        // example, with scrollY 800, cancellation rules at 1500 and use instructions at 700, tab 1
        // is chosen. Both tab bars are updated so the inline bar and the pinned bar agree.
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        val scrollTop = scrollView.scrollY.toFloat()
        val listStart0 = getTopView(scrollView.findViewById<View>(R.id.tickettab_cancellation_rules))
        if (scrollTop > listStart0) {
            // 到了“取消规则”位置
            mCurrentTab = 2
            findViewById<VoucherTabMsgView>(R.id.ticketTabMsgView).selectTab(2, false)
            findViewById<VoucherTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(2, false)
            return
        }
        val listStart1 = getTopView(scrollView.findViewById<View>(R.id.tickettab_use_instruction))
        if (scrollTop > listStart1) {
            // 到了“使用规则”
            mCurrentTab = 1
            findViewById<VoucherTabMsgView>(R.id.ticketTabMsgView).selectTab(1, false)
            findViewById<VoucherTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(1, false)
        } else {
            // 到了“产品介绍”
            mCurrentTab = 0
            findViewById<VoucherTabMsgView>(R.id.ticketTabMsgView).selectTab(0, false)
            findViewById<VoucherTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(0, false)
        }
    }

    /**
     * 滚动到指定tab对应的位置
     */
    fun scrollToPosition(tab: Int) {
        // 禁止同步tab到scrollView
        isScrollByUser = true
        // isScrollByUser is set first so the scroll listener skips syncTabByScrollY during the
        // smooth scroll; otherwise the passing sections would flip the tab mid-animation. It is
        // cleared only on the next ACTION_DOWN. mCurrentTab is set before getTopView, so a missing
        // section falls back to the one before the requested tab. A tab outside 0..2 only sets
        // these two fields.
        mCurrentTab = tab
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        when (tab) {
            0 -> {
                scrollView.smoothScrollTo(0, getTopView(scrollView.findViewById<View>(R.id.tickettab_product_instruction)).toInt())
            }
            1 -> {
                // 到了“使用规则”
                scrollView.smoothScrollTo(0, getTopView(scrollView.findViewById<View>(R.id.tickettab_use_instruction)).toInt())
            }
            2 -> {
                // 到了“取消规则”位置
                scrollView.smoothScrollTo(0, getTopView(scrollView.findViewById<View>(R.id.tickettab_cancellation_rules)).toInt())
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility", "RestrictedApi")
    override fun initListener() {
        // 标题栏背景色透明度
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, _: Int ->
            val alpha = scrollY * 1F
            val distance = 280F
            val detail_tb_bg = findViewById<View>(R.id.detail_tb_bg)
            if (alpha > distance) {
                detail_tb_bg?.alpha = 1F
            } else {
                detail_tb_bg?.alpha = alpha / distance
            }
            val ticketTabMsgView = findViewById<VoucherTabMsgView>(R.id.ticketTabMsgView)
            // viewTop is in scroll-content coordinates, so adding scrollY to titleBar.bottom puts
            // both sides in the same space.
            val viewTop: Int = ticketTabMsgView.top
            val titleBar: TitleBar = findViewById<TitleBar>(R.id.titleBar)
            val hold_ticketTabMsgView = findViewById<VoucherTabMsgView>(R.id.hold_ticketTabMsgView)
            // Once the inline tab bar's top passes under the title bar, the pinned copy is shown
            // with VISIBLE. Otherwise it is kept INVISIBLE so it still holds its layout space. Each
            // bar is then given the other's tabCount.
            if (viewTop < scrollY + titleBar.bottom) {
                hold_ticketTabMsgView.visibility = View.VISIBLE
                hold_ticketTabMsgView.selectTab(ticketTabMsgView.tabCount, false)
            } else {
                hold_ticketTabMsgView.visibility = View.INVISIBLE
                ticketTabMsgView.selectTab(hold_ticketTabMsgView.tabCount, false)
            }
            val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
            // When the content cannot scroll further, tab 2 is forced. A short last section may
            // never reach its threshold, so the threshold check alone would not select it. The
            // early return also skips syncTabByScrollY, which could otherwise overwrite this
            // choice.
            if (scrollView.scrollY + scrollView.height >= scrollView.computeVerticalScrollRange()) {
                // 已经滚动到底部
                BuglyLog.e("bug", "------滚动到最下方------")
                mCurrentTab = 2
                ticketTabMsgView.selectTab(2, false)
                hold_ticketTabMsgView.selectTab(2, false)
                return@setOnScrollChangeListener
            }
            // 如果不是点击tab触发的滚动，按滑动位置同步tab
            if (!isScrollByUser) {
                syncTabByScrollY()
            }
        }

        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setSureClickWithLogin {

            // The cover fields in the analytics event use selectedIndex, or 0 when it is unset.
            val defaultIndex = selectedIndex ?: 0
            Analytics.INSTANCE.onEvent(
                "buy_gift_voucher_click_detail_confirm_d", mapOf(
                    "theme_title" to themeData?.title,
                    "theme_id" to themeData?.id,
                    "index" to selectedIndex,
                    "amount" to (selectedCount ?: 0).toString(),
                    "sku_id" to selectedCoupon?.id,
                    "sku_title" to selectedCoupon?.title,
                    "cover_title" to bannerData?.get(defaultIndex)?.title,
                    "cover_url" to bannerData?.get(defaultIndex)?.image?.cover_image?.url
                )
            )

            // The detail panel is collapsed before validation, so it closes even when the price
            // check fails.
            findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(false)
            findViewById<CouponPayDetailMenuView>(R.id.detail).close()
            val total_price = findViewById<TicketBottomTotalView>(R.id.bottom_total_view).totalPrice
            // Only the exact strings "0.00" and "0" count as a zero total here.
            if (total_price == "0.00" || total_price == "0") {
                ToastUtils.show(AppNative.getString(R.string.error_price_tips))
                return@setSureClickWithLogin
            }
            trackClick("click_shop_gift_detail_confirm")

            // The order is not submitted directly. The code 18 response in submitSucess decides
            // between showing a captcha and calling submitOrder.
            requestCaptchaCheck()
        }

        // Ignored until a successful price calculation has set cartCalculationData, and again
        // after a reset clears it.
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailClickListener { isOpen: Boolean ->
            val data = cartCalculationData
            if (data != null) {
                findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(isOpen)
                if (isOpen) {
                    findViewById<CouponPayDetailMenuView>(R.id.detail).show(data)
                } else {
                    findViewById<CouponPayDetailMenuView>(R.id.detail).close()
                }
                trackClick("click_shop_gift_detail_detail")
            }
        }

        // Keeps the bottom bar's expanded flag in line when the menu opens or closes on its own,
        // not through the toggle.
        findViewById<CouponPayDetailMenuView>(R.id.detail).setOnStateChangeListener(object : CouponPayDetailMenuView.OnStateChangeListener {
            override fun onClose() {
                findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(false)
            }

            override fun onOpen() {
                findViewById<TicketBottomTotalView>(R.id.bottom_total_view)?.setDetailsExpanded(true)
            }
        })

        // ACTION_DOWN clears isScrollByUser, so a finger scroll resumes syncing the tab to the
        // scroll position. Returning false leaves the touch to the scroll view.
        findViewById<NestedScrollView>(R.id.scrollView).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                isScrollByUser = false
            }
            false
        }
        // Selecting on the pinned bar scrolls to the section, then hands its tabCount to the
        // inline bar's selectTab. The listener at 312 does the same the other way.
        findViewById<VoucherTabMsgView>(R.id.hold_ticketTabMsgView).setListener(object : VoucherTabMsgView.TabSelectedListener {
            override fun onTabSelected(index: Int?) {
                scrollToPosition(index ?: 0)
                findViewById<VoucherTabMsgView>(R.id.ticketTabMsgView).selectTab(
                    findViewById<VoucherTabMsgView>(R.id.hold_ticketTabMsgView).tabCount, false
                )
            }
        })

        findViewById<VoucherTabMsgView>(R.id.ticketTabMsgView).setListener(object : VoucherTabMsgView.TabSelectedListener {
            override fun onTabSelected(index: Int?) {
                scrollToPosition(index ?: 0)
                findViewById<VoucherTabMsgView>(R.id.hold_ticketTabMsgView).selectTab(
                    findViewById<VoucherTabMsgView>(R.id.ticketTabMsgView).tabCount, false
                )
            }
        })
    }

    override fun initView() {
        setTransparentImmersionBar(findViewById<TitleBar>(R.id.titleBar))
        mLoadingView = findViewById(R.id.loadingView)
        findViewById<TitleBar>(R.id.titleBar)?.let {
            it.centerTxt?.let { textView -> TypefaceHelper.INSTANCE.a(textView, 4) }
            it.centerTxt?.setTextColor(AppNative.getColor(R.color.color_text_ffffff))
            it.backIv.setImageResource(R.drawable.ic_top_back)
        }
        findViewById<TitleBar>(R.id.titleBar).setBackClickListener { finish() }
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).hideTicketDetails()
        // The launch filters reach the coupon view before any detail data has loaded.
        findViewById<VoucherDetailCouponsView>(R.id.coupons).setFilters(levelId, levelType, ticketCode, cardName)
    }

    override fun requestData(isRefresh: Boolean) {
        // Request code 0; its response is handled in setupView.
        fetchData(0, isRefresh, ApiClient.getApi().getCouponThemeDetail(mId, levelType, levelId, ticketCode, "APP"))
    }

    /**
     * Reloads the detail, then re-prices the current selection. With no selection, changeCouponNum
     * instead resets the bottom bar.
     */
    override fun reSubmitData() {
        requestData(true)
        changeCouponNum()
    }

    override fun submitSucess(requestCode: Int, response: BaseResponse) {
        when (requestCode) {
            1 -> {
                // 查看购物车总金额以及各项金额明细
                cartCalculationData = (response as? CouponChangeNumResponse)?.data
                findViewById<TicketBottomTotalView>(R.id.bottom_total_view).apply {
                    setTotalPrice(cartCalculationData?.total_price ?: "0.00")
                    setSureEnable(true)
                    showTicketDetails()
                }
                // The coupon view's count changes only after the server has accepted the new
                // quantity.
                findViewById<VoucherDetailCouponsView>(R.id.coupons)?.setCount(selectedCount ?: 0)
            }
            2 -> {
                // 提交订单购买
                val couponSaveOrderResponse = (response as? CouponSaveOrderResponse)
                val data = couponSaveOrderResponse?.data?.data

                // The order goes on only when the nested order data is non-null, and
                // couponSaveOrder.data is the order id passed to PaymentActivity.
                if (data != null) {
                    val couponSaveOrder = (response as? CouponSaveOrderResponse)?.data
                    val orderId = couponSaveOrder?.data
                    if (couponSaveOrder != null) {
                        // Order details go to NativeOrderBridge only when a coupon is selected:
                        // the payment from total_price, the unit price from price, and the
                        // quantity. PaymentActivity opens either way.
                        selectedCoupon?.let { couponData ->
                            val payment = NativeOrderBridge.instance.d(cartCalculationData?.total_price)
                            val orderItem = NativeOrderBridge.instance.a(orderId ?: "", payment, "CNY")
                            val goodsPrice = NativeOrderBridge.instance.d(cartCalculationData?.price)
                            NativeOrderBridge.instance.a(orderItem, couponData.id ?: "", "礼品券", couponData.title ?: "", goodsPrice, selectedCount ?: 0)
                            NativeOrderBridge.instance.a(LoginManager.getInstance().userInfo.ciam_id ?: "", orderItem)
                        }
                        PaymentActivity.Companion.start(this, couponSaveOrder.data, TicketType2.GIFT_COUPON.type, false, false, false, null)
                    }
                }

            }
            18 -> {
                // 图形验证码请求
                val entity = (response as? BaseResponse2<*>)?.data as OpenCaptcha
                // A captcha is needed only when data equals exactly 1. On success the captcha
                // callback stores ticket and rand_str, then calls submitOrder. The other callback
                // passed is empty, so nothing is submitted through it.
                isNeedVerificationCode = entity.data == 1
                // 如果是1，需要验证码输入校验
                if (isNeedVerificationCode) {
                    findViewById<CaptchaView>(R.id.cv_sms_code_open_view_order_lipin)
                        ?.show(this, { _ticket, _rand_str ->
                            ticket = _ticket
                            rand_str = _rand_str
                            submitOrder()
                        }, {}, true, false, true)
                } else {
                    submitOrder()
                }
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_voucher_buy_detail
    }

    override fun onCdpArriveEventId() = "arrive_member_shop_gift_voucher"

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_shop_gift_cover_detail")
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_shop_gift_cover_detail")
    }

    override fun setupView(requestCode: Int, isRefresh: Boolean, response: BaseResponse) {
        when (requestCode) {
            0 -> {
                // Only code 0 is handled here. A response that is not a
                // CouponThemeMallDetailResponse leaves themeData null, and renderDetail then does
                // nothing.
                themeData = (response as? CouponThemeMallDetailResponse)?.data
                Analytics.INSTANCE.onEvent("buy_gift_voucher_arrive_detail_c", null)
                renderDetail()
            }
        }
    }

    /**
     * 渲染详情
     */
    fun renderDetail() {
        // Does nothing while themeData is null. Every call rebuilds the banner, the coupon list
        // and the notice content from themeData.
        themeData?.let {
            // 记录浏览历史
            val dbController = DbController.getInstance(this@VoucherBuyDetailActivity)
            val definedHistpry = BrowsingHistoryEntity()
            definedHistpry.detail_id = mId
            definedHistpry.title = it.title
            definedHistpry.date = DateHelper.instance.b("yyyy-MM-dd")
            definedHistpry.month = DateHelper.instance.b("yyyy-MM")
            definedHistpry.typeName = BrowsingHistpryType.getName("礼品券")
            definedHistpry.type = "礼品券"
            // The history image comes from the first map_image of the cover at selectedIndex. On
            // the first render selectedIndex is usually still null, so cover 0 is used.
            if (!it.picture_format.isNullOrEmpty()) {
                val format = (it.picture_format)?.get(selectedIndex ?: 0)
                if (!format?.map_image.isNullOrEmpty()) {
                    definedHistpry.image = format?.map_image?.get(0)?.url
                }
            }
            dbController.insertOrReplace(definedHistpry)

            // bannerData is a fresh copy of picture_format on each render. It is indexed later by
            // banner page number and by EventBus index.
            bannerData = ArrayList()
            it.picture_format?.let { it1 -> bannerData?.addAll(it1) }

            findViewById<VoucherDetailBannerView>(R.id.banner).setData(bannerData)
            findViewById<VoucherDetailBannerView>(R.id.banner).setMoreClick {
                // The cover dialog opens only when selectedIndex points at a real picture_format
                // entry.
                if (isSelectedIndexValid()) {
                    ChooseCoverDialog.show(this, it.picture_format, it.title, selectedIndex)
                    trackFormatEvent("click_shop_gift_detail_all", it.picture_format?.get(selectedIndex ?: 0))
                }
            }

            findViewById<VoucherDetailBannerView>(R.id.banner).setPageSelected {
                // Banner pages are numbered one above picture_format indexes, matching
                // setSelectedIndex(defaultIndex + 1) below. For example, page 3 sets selectedIndex
                // 2.
                selectedIndex = it - 1
                applyThemeColors((bannerData?.get(it)))
            }
            findViewById<TitleBar>(R.id.titleBar)?.centerTxt?.text = it.title

            findViewById<VoucherDetailCouponsView>(R.id.coupons).showCoupons(it.coupons, { clickData ->
                if (clickData.is_applicable != 1) {
                    ChooseInstructionsDialog.show(this, clickData)
                } else {
                    ChooseCouponDialog.Companion.showDialog(this, clickData)
                }
                trackCouponEvent("click_shop_gift_detail_view", clickData)
            })
            { v, num ->
                val maxCount = if (v?.is_member_goods == "1") min(3, v.availableTimes) else 3
                val availableTimes = v?.availableTimes ?: 0
                if (num > availableTimes && v?.is_member_goods == "1" && availableTimes < 3) {
                    ToastUtils.show(AppNative.getString(R.string.hotel_room_order_max2))
                    return@showCoupons
                }
                if (num > maxCount) {
                    ToastUtils.show(AppNative.formatString(R.string.coupon_buy_most_num, maxCount))
                    return@showCoupons
                }
                // Add or minus is tracked by comparing num with the current count; an equal count
                // tracks nothing.
                if ((selectedCount ?: 0) < num) {
                    trackCouponEvent("click_shop_gift_detail_add", v)
                } else if ((selectedCount ?: 0) > num) {
                    trackCouponEvent("click_shop_gift_detail_minus", v)
                }
                // 未登录点击，需要登录
                requireLogin {
                    // The selection is committed only inside requireLogin, so a logged-out tap
                    // changes no state. changeCouponNum then has the server check the new
                    // quantity.
                    selectedCoupon = v
                    selectedCount = num
                    changeCouponNum()
                }
            }

            findViewById<LinearLayout>(R.id.tabContentLayout).visibility = View.VISIBLE
            val categoryA = findViewById<LinearLayout>(R.id.tabContentLayout)
            // Clearing the layout first keeps a re-render from adding a second copy of the
            // notices.
            categoryA.removeAllViews()
            HelpContentViews.INSTANCE.addCouponNotices(categoryA, it.tab1, R.id.tickettab_product_instruction, false)
            // findDefaultPictureIndex also sets selectedIndex when a default cover exists. It runs
            // before applyThemeColors so that the cover tracking event sees a valid index.
            val defaultIndex = findDefaultPictureIndex()
            applyThemeColors(it.picture_format?.get(defaultIndex))
            findViewById<VoucherDetailBannerView>(R.id.banner).setSelectedIndex(defaultIndex + 1)

            // Reports the theme to NativeOrderBridge with min_price as its payment value.
            val payment = NativeOrderBridge.instance.d(it.min_price)
            val theme_id = it.id ?: ""
            val title = it.title ?: ""
            NativeOrderBridge.instance.a(theme_id, "礼品券", payment, title, "")
        }

    }

    /**
     * 图像验证码
     */
    fun requestCaptchaCheck() {
        // Sends the selected coupon's sku_id for a captcha check; the reply comes back under code
        // 18.
        val params = OpenCaptchaList()
        params.rc_list = buildCaptchaList()
        submitData(18, ApiClient.getApi().checkOpenCaptcha(params))
    }

    /**
     * 购买数量更改
     */
    fun changeCouponNum() {
        // A server request is made only when the count is positive and a coupon is chosen.
        // Otherwise the price data, bottom total and coupon count are reset to empty.
        if ((selectedCount ?: 0) > 0 && selectedCoupon != null) {
            val newParams = CouponChangeNumRequest()
            newParams.id = selectedCoupon?.id
            newParams.coupon_num = (selectedCount ?: 0).toString()

            submitData(1, ApiClient.getApi().changeCouponNum(newParams)) { _, errCode, msg ->
                selectedCount = (selectedCount ?: 0) - 1
                if ((selectedCount ?: 0) <= 0) {
                    selectedCount = null
                }
                // Error code 80026 shows a dialog whose confirm button opens
                // CertifiedMemberActivity; every other code shows the server message as a toast.
                if (errCode != 80026) ToastUtils.show(msg) else (CommonDialog.Companion).show(this@VoucherBuyDetailActivity, msg, AppNative.getString(R.string.cancel), AppNative.getString(R.string.sure), {}) {
                    CertifiedMemberActivity.launch(this@VoucherBuyDetailActivity)
                }
            }
        } else {
            cartCalculationData = null
            findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setTotalPriceAndSure("0.00")
            findViewById<TicketBottomTotalView>(R.id.bottom_total_view).hideTicketDetails()
            findViewById<VoucherDetailCouponsView>(R.id.coupons)?.setCount(0)
        }
    }

    fun isSelectedIndexValid(): Boolean {
        // Returns false when selectedIndex is null or out of range, and always false when
        // picture_format is null or empty. It gates the cover dialog, cover analytics and
        // submitOrder.
        val index = selectedIndex ?: return false
        return index in 0 until (themeData?.picture_format?.size ?: 0)
    }

    /**
     * 提交预订单信息
     */
    fun submitOrder() {
        // Returns silently without a valid cover index. The request then carries the coupon,
        // theme, captcha results, quantity, the selected cover's num, the launch filters and an
        // "APP" source.
        if (!isSelectedIndexValid()) return
        val newParams = CouponChangeNumRequest()
        newParams.id = selectedCoupon?.id
        newParams.theme_id = themeData?.id
        newParams.rc_list = buildCaptchaList()
        newParams.cbticket = ticket
        newParams.randstr = rand_str
        newParams.coupon_num = (selectedCount ?: 0).toString()
        newParams.picture_num = (themeData?.picture_format)?.get(selectedIndex ?: 0)?.num.toString()

        newParams.levelId = levelId
        newParams.levelType = levelType
        newParams.ticketCode = ticketCode

        // 来源
        newParams.source = "APP"

        submitData(2, ApiClient.getApi().saveCouponOrder(newParams))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChooseCoverIndex(event: PageIndex) {
        // The dialog's index is shifted by one to match banner page numbering before it is used
        // for colors, banner position and tracking.
        applyThemeColors((bannerData?.get(event.index + 1)))
        findViewById<VoucherDetailBannerView>(R.id.banner).setSelectedIndex(event.index + 1)
        trackFormatEvent("click_shop_gift_detail_all_popup_confirm", bannerData?.get(event.index + 1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishOrderDetail(refreshGoodsDetail: RefreshGoodsDetail?) {
        // After an order finishes, the price and selection are cleared and the detail reloads. The
        // next purchase therefore starts from no coupon and a zero total.
        cartCalculationData = null
        findViewById<TicketBottomTotalView>(R.id.bottom_total_view).setTotalPriceAndSure("0.00")

        selectedCount = null
        selectedCoupon = null
        requestData(true)
    }

    /**
     * Builds a single entry carrying the selected coupon's sku_id and the type "gift_coupon". The
     * captcha check and the order share it, so both send the same entry.
     */
    fun buildCaptchaList(): List<OpenCaptcha> = arrayListOf(
        OpenCaptcha(0, "", "", "", selectedCoupon?.sku_id, "gift_coupon")
    )

    /**
     * 获取默认展示图
     */
    fun findDefaultPictureIndex(): Int {
        // The first format with default == true wins and is also stored in selectedIndex. For
        // example, flags [false, true, true] give 1. With no default it returns 0 and leaves
        // selectedIndex unchanged.
        themeData?.picture_format?.forEachIndexed { index, format ->
            if (format.default == true) {
                selectedIndex = index
                return index
            }
        }
        return 0
    }

    // 点击事件追踪
    fun trackClick(distinctId: String?) {
        // Skips empty event ids. The cover fields fall back to "" when selectedIndex is invalid,
        // and "num" carries the priced total, not the quantity.
        if (distinctId.isNullOrEmpty()) return
        val coverTitle = if (isSelectedIndexValid()) themeData?.picture_format?.get(selectedIndex ?: 0)?.title ?: "" else ""
        val coverUrl = if (isSelectedIndexValid()) themeData?.picture_format?.get(selectedIndex ?: 0)?.image?.cover_image?.url ?: "" else ""
        Analytics.INSTANCE.onEvent(
            distinctId, mapOf(
                "theme_title" to themeData?.title,
                "theme_id" to themeData?.id,
                "index" to selectedIndex,
                "sku_id" to selectedCoupon?.id,
                "sku_title" to selectedCoupon?.title,
                "num" to cartCalculationData?.total_price,
                "cover_title" to coverTitle,
                "url" to coverUrl,
            )
        )
    }

    // 更改主题色
    fun applyThemeColors(format: PictureFormat?) {
        // The tracking call drops its event when selectedIndex is invalid, but the colors and
        // image below apply regardless.
        trackFormatEvent("show_shop_gift_detail_cover", format)

        val themeColorStr = format?.image?.theme_color
        // The same theme color is set on the title background, the scroll view and both tab bars,
        // so the pinned bar blends with the content.
        findViewById<View>(R.id.detail_tb_bg)?.setBackgroundColor(DrawableFactory.INSTANCE.toRgbColor(themeColorStr))
        findViewById<NestedScrollView>(R.id.scrollView)?.setBackgroundColor(DrawableFactory.INSTANCE.toRgbColor(themeColorStr))
        findViewById<VoucherTabMsgView>(R.id.ticketTabMsgView)?.setBackgroundColor(DrawableFactory.INSTANCE.toRgbColor(themeColorStr))
        findViewById<VoucherTabMsgView>(R.id.hold_ticketTabMsgView)?.setBackgroundColor(DrawableFactory.INSTANCE.toRgbColor(themeColorStr))
        // The top mask gets a fixed gradient built from constant arguments; only the bottom mask
        // takes the theme color.
        val topGradientDrawable = DrawableFactory.INSTANCE.createRadiusGradient(
            arrayListOf(0, 0, 0), 0, floatArrayOf(
                0F, 0F, 0F, 0F,
                0F, 0F, 0F, 0F
            ), 127
        )
        findViewById<ImageView>(R.id.voucher_image_top_mask)?.background = topGradientDrawable

        val bottomGradientDrawable = DrawableFactory.INSTANCE.createRadiusGradient(
            themeColorStr, 1, floatArrayOf(
                0F, 0F, 0F, 0F,
                0F, 0F, 0F, 0F
            ), null
        )
        findViewById<ImageView>(R.id.voucher_image_bottom_mask)?.background = bottomGradientDrawable
        val imageUrl = format?.image?.cover_image?.url
        findViewById<AsyncImageView>(R.id.voucher_image)?.loadUrlWithOptions(imageUrl)
    }


    // 图片改变事件
    fun trackFormatEvent(distinctId: String?, format: PictureFormat?) {
        // Only the three event ids below are sent, and none is sent when selectedIndex is invalid.
        // Only the cover-shown event includes the index.
        if (isSelectedIndexValid() && !distinctId.isNullOrEmpty()) {
            when (distinctId) {
                "show_shop_gift_detail_cover" -> {
                    Analytics.INSTANCE.onEvent(
                        distinctId, mapOf(
                            "theme_title" to themeData?.title,
                            "theme_id" to themeData?.id,
                            "index" to selectedIndex,
                            "cover_title" to format?.title,
                            "url" to format?.image?.cover_image?.url,
                        )
                    )
                }
                "click_shop_gift_detail_all" -> {
                    Analytics.INSTANCE.onEvent(
                        distinctId, mapOf(
                            "theme_title" to themeData?.title,
                            "theme_id" to themeData?.id,
                            "cover_title" to format?.title,
                            "url" to format?.image?.cover_image?.url,
                        )
                    )
                }
                "click_shop_gift_detail_all_popup_confirm" -> {
                    Analytics.INSTANCE.onEvent(
                        distinctId, mapOf(
                            "theme_title" to themeData?.title,
                            "theme_id" to themeData?.id,
                            "cover_title" to format?.title,
                            "url" to format?.image?.cover_image?.url,
                        )
                    )
                }
            }
        }
    }

    // 券点击事件
    fun trackCouponEvent(distinctId: String?, couponData: CouponData?) {
        // Reports the coupon passed in rather than selectedCoupon, so add and minus events name
        // the coupon being changed before the selection is committed.
        val coverTitle = if (isSelectedIndexValid()) themeData?.picture_format?.get(selectedIndex ?: 0)?.title ?: "" else ""
        val coverUrl = if (isSelectedIndexValid()) themeData?.picture_format?.get(selectedIndex ?: 0)?.image?.cover_image?.url ?: "" else ""
        if (!distinctId.isNullOrEmpty()) {
            Analytics.INSTANCE.onEvent(
                distinctId, mapOf(
                    "theme_title" to themeData?.title,
                    "theme_id" to themeData?.id,
                    "index" to selectedIndex,
                    "sku_id" to couponData?.id,
                    "sku_title" to couponData?.title,
                    "cover_title" to coverTitle,
                    "url" to coverUrl,
                )
            )
        }
    }
}
