package app.deeplink

import app.util.CodeUtil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import app.login2.LoginManager
import app.analytics.AnalyticsTracker
import core.shared.app.ext.ActivityNavigator
import app.common.LoginChecker
import app.event.badge.LocationEvent
import app.event.badge.ScanEvent
import app.network.api.RepositoryProvider
import com.torbetix.app.order.center.model.OrderType
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.torbetix.app.ai.AiActivity
import com.torbetix.app.ai.CustomerServiceActivity
import com.torbetix.app.badge.BadgeHomeActivity
import com.torbetix.app.badge.BadgeWearActivity
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.browsinghistory.BrowsingHistoryActivity
import com.torbetix.app.catering.CateringListActivity
import com.torbetix.app.collect.MyCollectActivity
import com.torbetix.app.coupon.CouponDetailActivity
import com.torbetix.app.coupon.CouponDetailUnderLineActivity
import com.torbetix.app.coupon.CouponExchangeActivity
import com.torbetix.app.coupon.CouponGiveResultActivity
import com.torbetix.app.coupon.CouponListActivity
import com.torbetix.app.coupon.VoucherDetailActivity
import com.torbetix.app.coupon.VoucherListActivity
import com.torbetix.app.couponmall.CouponMallActivity
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity
import com.torbetix.app.couponmall.CouponMallReceiveDetailActivity
import com.torbetix.app.couponmall.VoucherBuyDetailActivity
import com.torbetix.app.couponmall.VoucherMallListActivity
import com.torbetix.app.expressticketdetail.QuickTicketDetailActivity
import com.torbetix.app.expressticketlist.QuickTicketListAcitivity
import com.torbetix.app.facility.GridsDetailActivity
import com.torbetix.app.facility.GridsListActivity
import com.torbetix.app.facility.ServiceDetailActivity
import com.torbetix.app.facility.ServiceDeviceListActivity
import com.torbetix.app.facility.ShopListActivity
import com.torbetix.app.facility.ShowDetailActivity
import com.torbetix.app.facility.ShowListActivity
import com.torbetix.app.guest.GuestListActivity
import com.torbetix.app.helpfeedback.HelpActivity
import com.torbetix.app.helpfeedback.HelpFeedbackActivity
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.hotel.HotelListActivity
import com.torbetix.app.live.LiveListActivity
import com.torbetix.app.login.LoginActivity
import com.torbetix.app.member.CertifiedMemberActivity
import com.torbetix.app.member.MemberNewsDetailActivity
import com.torbetix.app.member.MemberPrivilegeActivity
import com.torbetix.app.member.pass.MyPassListActivity
import com.torbetix.app.member.pass.RenewalPassList
import com.torbetix.app.memberCenter.MemberCenterNewActivity
import com.torbetix.app.memberCenter.MemberLevelExclusiveActivity
import com.torbetix.app.memberCenter.model.UserInfoBean
import com.torbetix.app.message.MessageActivity
import com.torbetix.app.mine.MainMineFragment
import com.torbetix.app.my_ticket.MyTicketHomeActivity
import com.torbetix.app.operation.OperationTimeActivity
import com.torbetix.app.order.center.OrderCenterActivity
import com.torbetix.app.order.detail.CouponOrderDetailActivity
import com.torbetix.app.order.detail.CouponRefundCancelOrderDetailActivity
import com.torbetix.app.order.detail.HotelOrderDetailActivity
import com.torbetix.app.order.detail.OrderDetailActivity
import com.torbetix.app.order.detail.PackageOrderDetailActivity
import com.torbetix.app.order.detail.PhotoPassOrderDetailActivity
import com.torbetix.app.order.detail.PhotoPassRefundCancelDetailActivity
import com.torbetix.app.order.detail.RefundCancelDetailActivity
import com.torbetix.app.order.detail.RefundPackageDetailActivity
import com.torbetix.app.order.refund.HotelChangeDetailActivity
import com.torbetix.app.order.refund.HotelRefundDetailActivity
import com.torbetix.app.orderfood.FoodDetailActivity
import com.torbetix.app.orderfood.FoodOrderRefundFormActivity
import com.torbetix.app.orderfood.FoodOrderingDetailActivity
import com.torbetix.app.orderfood.GetFoodCouponsListActivity
import com.torbetix.app.orderfood.OrderCateringListActivity
import com.torbetix.app.orderfood.OrderingFoodActivity
import com.torbetix.app.packet.PacketDetailActivity
import com.torbetix.app.packet.PacketListActivity
import com.torbetix.app.park.ParkBookingActivity
import com.torbetix.app.photopass.PhotoPassListActivity
import com.torbetix.app.photoservice.NoPhotoServiceActivity
import com.torbetix.app.photoservice.PhotoServiceExchangeActivity
import com.torbetix.app.raidercommend.RaiderRecommendActivity
import com.torbetix.app.reservation.ReservationListActivity
import com.torbetix.app.reservation.ReservationRecordActivity
import com.torbetix.app.restroom.RestRoomDetailActivity
import com.torbetix.app.search.SearchActivity
import com.torbetix.app.search.model.SearchFromType
import com.torbetix.app.setting.SettingActivity
import com.torbetix.app.store.StoreDetailActivity
import com.torbetix.app.system.TORBETIXApplication
import com.torbetix.app.theme.ThemeDetailActivity
import com.torbetix.app.theme.ThemeListActivity
import com.torbetix.app.ticket.MeldaLinDetailActivity
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity
import com.torbetix.app.ticket.QuickTicketActivity
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity
import com.torbetix.app.ticket.SeasonalTicketDetailActivity
import com.torbetix.app.ticket.TicketDetailActivity
import com.torbetix.app.ticket.TicketListActivity
import com.torbetix.app.ticket.VipTicketDetailActivity
import com.torbetix.app.ticket.YearTicketDetailActivity
import com.torbetix.app.tourist.TouristServicesActivity
import com.torbetix.app.tourist.TransportationActivity
import com.torbetix.app.translate.TranslateActivity
import com.torbetix.app.trip.TripDetailActivity
import com.torbetix.app.trip.TripMyOrHistoryDetailActivity
import com.torbetix.app.trip.TripPlanActivity
import com.torbetix.app.ui.MainActivity
import com.torbetix.app.utils.ProtocolResponse
import com.torbetix.app.utils.Timber
import com.torbetix.app.utils.unimp.UniMpSdkUtils
import com.torbetix.app.vip.EquityComparisonActivity
import com.torbetix.app.vip.VipEquityActivity
import com.torbetix.app.vip.VipInfoActivity
import com.torbetix.app.vip.VipJoinMemberActivity
import com.torbetix.app.version.AshVersionService
import com.torbetix.app.webview.WebViewActivity
import com.torbetix.app.widget.CallPhoneDialog
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLDecoder

/**
 * The object has no fields, so each routing decision depends only on the URL, the jumpOut flag,
 * the login state, and what the called managers and screens report at that moment.
 */
object DeepLinkHandler {

    /**
     * 外部分发路由
     * @param jumpOut 是否跳转出去
     */
    fun routeUrl(context: Context, url: String, jumpOut: Boolean) {
        // Any exception thrown while routing lands in the catch at the end of this method, for
        // example one from a start call or from parsing a parameter. The method then hands the
        // exception's message to Timber.g.b and returns without rethrowing.
        try {
            // An empty url skips everything, so no login screen, no log line and no navigation
            // happen for it.
            if (!TextUtils.isEmpty(url)) {
                var finalUrl = url
                val split = "?"
                if (finalUrl.contains(split)) {
                    val fixedSplit = finalUrl.indexOf(split)
                    finalUrl = finalUrl.substring(0, fixedSplit)
                }
                // The login gate runs before any parameter is read. The list is rebuilt on every
                // call and is compared against the stripped key, so its entries must never carry a
                // query string.
                if (getLoginRequiredUrls().contains(finalUrl)) {
                    //登陆验证
                    if (!"torbetix://parkBookingList".equals(finalUrl) && LoginChecker.isLoggedIn().not()  ) {
                        // LoginActivity receives the full original url, query included, not the
                        // stripped key.
                        LoginActivity.start(context, url = url)
                        // Returning here means that no target screen is started by this call.
                        return
                    }
                }

                // The Uri is parsed from the full url, not from finalUrl, so the query parameters
                // stay readable in every branch below.
                val uri = Uri.parse(url)
                // Every routed link is logged at error level under the TPush tag, with its query
                // included.
                Log.e("TPush",uri.toString())
                //获取跳转携带参数
                val id = uri.getQueryParameter("id") ?: ""

                when (finalUrl) {
                    "torbetix://homePage"->{
                        // This if has no braces, so the first else belongs to the jumpOut check
                        // and the last else belongs to this alive check. If MainActivity is alive
                        // and jumpOut is true, MainActivity is started with an empty Intent. If it
                        // is alive and jumpOut is false, finishAllActivities is called and nothing
                        // is started. If it is not alive, MainActivity.launch runs.
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java))
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            } else {
                                //关闭所有Activity
                                ActivityStackManager.finishAllActivities()
                            }
                        else{
                            // This branch is reached only when ActivityStackManager reports no
                            // live MainActivity for the application instance.
                            MainActivity.launch(context)
                        }

                    }
                    "torbetix://liveList"->{
                        LiveListActivity.start(context)
                    }

                    //美食下单相关
                    "torbetix://orderingList"->{
                        OrderCateringListActivity.start(context)
                    }
                    "torbetix://orderingFoodActivity"->{
                        OrderingFoodActivity.start(context,id,null)
                    }
                    "torbetix://mealOrderDetail" -> {
                        FoodOrderingDetailActivity.start(context,id)
                    }
                    //美食退单
                    "torbetix://mealRefundOrderDetail"->{
                        FoodOrderRefundFormActivity.start(context,id)
                    }
                    "torbetix://mealCouponList"->{
                        // This route reads group_id instead of id and passes the value on
                        // unchanged, so it can be null when the link omits it.
                        val groupId = uri.getQueryParameter("group_id")
                        GetFoodCouponsListActivity.start(context,groupId)
                    }


                    //酒店相关
                    "torbetix://hotelList" -> {
                        HotelListActivity.start(context)
                    }
                    "torbetix://hotelDetail"->{
                        HotelDetailActivity.start(context,id)
                    }
                    "torbetix://hotelOrderDetail"->{
                        (HotelOrderDetailActivity.Companion).start(context,id)
                    }
                    "torbetix://hotelChangeOrderDetail"->{
                        HotelChangeDetailActivity.start(context,id)
                    }
                    "torbetix://hotelRefundOrderDetail"->{
                        HotelRefundDetailActivity.start(context,id)
                    }

                    "torbetix://homePerformList"->{

                        // The title key depends on the locale: chTitle when
                        // LanguageUtils.isChinese() is true, enTitle otherwise. A link that
                        // carries only the other language's key yields "". The shop, dining,
                        // rides, park booking and member rights branches make the same choice.
                        ShowListActivity.start(
                            context,
                            uri.getQueryParameter(if (LanguageUtils.isChinese()) "chTitle" else "enTitle") ?: ""
                        )
                    }
                    "torbetix://homeShopList"->{

                        ShopListActivity.start(
                            context,
                            uri.getQueryParameter(if (LanguageUtils.isChinese()) "chTitle" else "enTitle") ?: ""
                        )
                    }
                    "torbetix://homeDiningList"->{

                        CateringListActivity.start(
                            context,
                            uri.getQueryParameter(if (LanguageUtils.isChinese()) "chTitle" else "enTitle") ?: ""
                        )
                    }
                    "torbetix://homeRidesList"->{

                        GridsListActivity.start(
                            context,
                            uri.getQueryParameter(if (LanguageUtils.isChinese()) "chTitle" else "enTitle") ?: ""
                        )
                    }
                    "torbetix://serviceList"->{
                        Log.e("TPush",uri.getQueryParameter("title") ?: "")
                        // Unlike the home list routes above, this one reads a plain title
                        // parameter with no language choice, and it passes id as well.
                        ServiceDeviceListActivity.start(
                            context,
                            id,
                                uri.getQueryParameter("title") ?: ""
                        )
                    }
                    "torbetix://serviceFacilitiesDetail"->{
                        ServiceDetailActivity.start(context,id)
                    }
                    "torbetix://restRoomDetail"->{
                        RestRoomDetailActivity.start(context,id)
                    }
                    "torbetix://gridsDetail"->{
                        GridsDetailActivity.start(context,id)
                    }
                    "torbetix://showDetail", "torbetix://activityDetail"->{
                        // showDetail and activityDetail share this branch. Their only input beyond
                        // id is the type parameter, which becomes "" when it is absent.
                        ShowDetailActivity.start(context,id,uri.getQueryParameter("type") ?: "")
                    }


                    "torbetix://themeDetail" -> {
                        ThemeDetailActivity.start(
                            context,
                            id,
                                uri.getQueryParameter("storyType") ?: ""
                        )
                    }

                    "torbetix://routeList" -> {
                        TripPlanActivity.start(context)
                    }
                    "torbetix://mineTripPlanDetail" -> {
                        TripMyOrHistoryDetailActivity.start(context, id)
                    }
                    "torbetix://route" -> {
                        // The third argument is always "" for this route, whatever the link
                        // carries.
                        TripDetailActivity.start(context, id, "")
                    }
                    //预约相关
                    "torbetix://parkBookingList" -> {
                        //跳转到预约页面
                        ParkBookingActivity.start(context,uri.getQueryParameter(if (LanguageUtils.isChinese()) "chTitle" else "enTitle") ?: "")
                    }
                    "torbetix://reservationRecordList" -> {
                        //跳转到预约页面
                        ReservationRecordActivity.start(context)
                    }
                    "torbetix://parkReservationHome" -> {
                        //预约列表
                        ReservationListActivity.start(context)
                    }
                    "torbetix://subjectArea" -> {
                        ThemeListActivity.start(context)
                    }
                    //单点车
                    "torbetix://singleExpress"->{
                        QuickTicketActivity.start(context, id)
                    }
                    "torbetix://memberBenefits"->{
                        //会员权益
                        RepositoryProvider.getApiService().getUserInfo().observe(
                            CodeUtil.getLifecycleOwner(context)) {
                            when(it){
                                is ApiSuccessResponse<*>->{
                                    (it.body as? BaseResponse2<UserInfoBean>)?.data?.apply {
                                        if (member?.isMember == true){
                                            // rightId is read by parsing url again, which gives
                                            // the same value uri would give; a missing rightId
                                            // becomes "".
                                            val queryParameter = Uri.parse(url).getQueryParameter("rightId") ?: ""
                                            // Only the fourth argument comes from the link;
                                            // "memberBenefits", "1" and "" are fixed for this
                                            // route.
                                            VipEquityActivity.start(context,"memberBenefits","1",queryParameter,"")
                                        }
                                        else{
                                            VipJoinMemberActivity.start(context)
                                        }

                                    }

                                }
                                else ->{

                                }
                            }
                        }
                    }
                    "torbetix://customYearTicket"->{
                        //定制年卡
                        TicketListActivity.start(context,"Annual Pass")

                    }
                    "torbetix://myTickets"->{
                        //我的票务
                        MyTicketHomeActivity.start(context)

                    }
                    //个人信息
                    "torbetix://personprofile"->{
                        VipInfoActivity.start(context)

                    }

                    "torbetix://physicalGiftCardExchange"->{
                        //实体Gift Card
                        CouponExchangeActivity.start(context,"2")

                    }

                    "torbetix://translate"->{
                        (TranslateActivity.Companion).start(context)
                    }
                    "torbetix://AIRecognition"->{
                        //AI识别
                        AiActivity.start(context)
                    }
                    "torbetix://customerService"->{
                        CustomerServiceActivity.start(context)

                    }
                    "torbetix://setting"->{
                        //设置
                        (SettingActivity.Companion).start(context)
                    }
                    //会员中心
                    "torbetix://membercenter"->{
                        MemberCenterNewActivity.start(context)
                    }
                    //关于会员
                    "torbetix://memberintroduction"->{
                        MainMineFragment.start(context)

                    }

                    "torbetix://mine"->{
                        // Instead of opening a separate screen, this route starts MainActivity
                        // through ActivityNavigator with an extra named position set to 3.
                        ActivityNavigator.startActivity(context, MainActivity::class.java, arrayOf("position" to 3))
                    }

                    //徽章墙
                    "torbetix://badgeWall"->{
                        (BadgeHomeActivity.Companion).launch(context)

                    }
                    "torbetix://MemberBadgeDetail"->{
                        // Badge actions start no screen. They build an event and post it on the
                        // default EventBus, so the visible effect depends on whichever subscribers
                        // are registered at that moment. actiontype "location" builds a
                        // LocationEvent and "scan" builds a ScanEvent; any other value, or no
                        // value, does nothing. Missing fields are set as "".
                        val type = uri.getQueryParameter("actiontype")
                        if ("location" == type) {
                            val event = LocationEvent()
                            event.setLocationId(uri.getQueryParameter("locationId") ?: "")
                            event.setStartTime(uri.getQueryParameter("starttime") ?: "")
                            event.setEndTime(uri.getQueryParameter("endtime") ?: "")
                            event.setAnniversaryType(uri.getQueryParameter("anniversaryType") ?: "")
                            EventBus.getDefault().post(event)
                        } else if ("scan" == type) {
                            val event = ScanEvent()
                            event.setNeedGps(uri.getQueryParameter("needgps") ?: "")
                            event.setStartTime(uri.getQueryParameter("starttime") ?: "")
                            event.setEndTime(uri.getQueryParameter("endtime") ?: "")
                            EventBus.getDefault().post(event)
                        }

                    }
                    //徽章穿戴管理
                    "torbetix://badgeWearManagement"->{
                        BadgeWearActivity.start(context)
                    }

                    "torbetix://indoorMap"-> {}
                    "torbetix://OrderList"-> {
                        val queryParameter = uri.getQueryParameter("index")
                        OrderCenterActivity.start(context,
                            when(queryParameter) {
                                "1" -> "CREATED"
                                "2" -> "CONFIRMED"
                                "3" -> "CANCELLED"
                                "4"->"CHANGE"
                                else -> "ALL"
                            }

                        )
                    }
                    "torbetix://OrderDetail" -> {
                        // Every OrderDetail-style route shares OrderDetailActivity, and they
                        // differ only in the OrderType passed: TICKET here, and EXPRESS_TICKET,
                        // VIP_TICKET, SEASONAL_TICKET, YEAR_TICKET and MULTIPLE_PARK in the
                        // branches below.
                        OrderDetailActivity.start(context, id, OrderType.TICKET.getType())
                    }


                    "torbetix://memberBenefitsComparison" -> {
                            EquityComparisonActivity.start(
                                context,
                                false
                            )
                    }

                    // 园区通票 入口列表
                    "torbetix://quickTicketList" -> {
                        // TicketListActivity serves several list routes. The fixed string argument
                        // ("Express Pass", "VipTour", "Park Ticket" or "Annual Pass") is the only
                        // difference between them.
                        TicketListActivity.start(context, "Express Pass")
                    }

                    // 道具园区通票 飞入券
                    "torbetix://quickGoodsList" -> {
                        QuickTicketListAcitivity.start(context)
                    }
                    // 园区通票 详情
                    "torbetix://meldaLinDetail" -> {
                        MeldaLinDetailActivity.start(context!!, id)
                    }
                    // 园区通票 订单详情
                    "torbetix://QuickOrderDetail" -> {
                        OrderDetailActivity.start(context!!, id, OrderType.EXPRESS_TICKET.getType())
                    }

                    // 豪华园区通票 入口列表
                    "torbetix://vipCardList" -> {
                        TicketListActivity.start(context, "VipTour")
                    }
                    // 豪华园区通票 详情
                    "torbetix://VipTour" -> {
                        VipTicketDetailActivity.start(context, id)
                    }
                    // 豪华园区通票 订单详情
                    "torbetix://VipOrderDetail" -> {
                        OrderDetailActivity.start(context!!, id,OrderType.VIP_TICKET.getType())
                    }

                    "torbetix://ticketList" -> {
                        TicketListActivity.start(context, "Park Ticket")
                    }
                    // 季节卡 详情
                    "torbetix://seasonCardDetail" -> {
                        SeasonalTicketDetailActivity.start(context!!, id)
                    }
                    // 季节卡 订单详情
                    "torbetix://SeasonalOrderDetail" -> {
                        OrderDetailActivity.start(context!!, id,OrderType.SEASONAL_TICKET.getType())
                    }

                    // 园区年卡-手动输入 详情
                    "torbetix://customYearTicketDetail" -> {
                        YearTicketDetailActivity.start(context!!, id)
                    }
                    // 园区年卡-手动输入 订单详情
                    "torbetix://YearOrderDetail" -> {
                        OrderDetailActivity.start(context!!, id,OrderType.YEAR_TICKET.getType())
                    }

                    "torbetix://quickGroupDetail" -> {
                        QuickTicketDetailActivity.start(context, id)
                    }
                    // 多次券-滚动限制 详情(h5)
                    "torbetix://rollMultipleParkDetail" -> {
                        // type picks the fixed-limit or the rolling-limit detail screen. Here a
                        // missing or unknown type falls back to the rolling screen, while
                        // multipleParkDetail below falls back to the fixed one. That fallback is
                        // the only difference between the two branches.
                        val type1 = uri.getQueryParameter("type") ?: ""
                        when(type1) {
                            "STATIC_MULTIPLE" -> {
                                FixedLimitTicketDetailActivity.start(context, id)
                            }
                            "ROLLING_MULTIPLE" -> {
                                ScrollLimitTicketDetailActivity.start(context, id)
                            }
                            else -> {
                                ScrollLimitTicketDetailActivity.start(context, id)
                            }
                        }

                    }
                    // 多次券-固定限制 详情(h5)
                    "torbetix://multipleParkDetail" -> {
                        // This is the same switch as rollMultipleParkDetail, except that an empty
                        // or unrecognised type opens FixedLimitTicketDetailActivity.
                        val type1 = uri.getQueryParameter("type") ?: ""
                        when(type1) {
                            "STATIC_MULTIPLE" -> {
                                FixedLimitTicketDetailActivity.start(context, id)
                            }
                            "ROLLING_MULTIPLE" -> {
                                ScrollLimitTicketDetailActivity.start(context, id)
                            }
                            else -> {
                                FixedLimitTicketDetailActivity.start(context, id)
                            }
                        }

                    }
                    // 多次券-固定限制 订单详情
                    "torbetix://multipleParkOrderDetail" -> {
                        OrderDetailActivity.start(context!!, id,OrderType.MULTIPLE_PARK.getType())
                    }

                    // 领取券-物理券 详情
                    "torbetix://myVoucherDetail" -> {
                        VoucherDetailActivity.start(context, id)
                    }
                    // 领取券-物理券 列表
                    "torbetix://myVoucherList" -> {
                        VoucherListActivity.Companion.start(context)
                    }

                    // 单个商品 券 详情
                    "torbetix://ticketDetail" -> {
                        TicketDetailActivity.start(context, id)
                    }


                    "torbetix://memberRightsDetail" -> {
                        // All three values come from the query, and article_id and right_id become
                        // "" when they are missing.
                        val title = uri.getQueryParameter(if (LanguageUtils.isChinese()) "chTitle" else "enTitle") ?: ""
                        val mrArticleId = uri.getQueryParameter("article_id")
                        val mrArticleChild = uri.getQueryParameter("right_id")
                        MemberPrivilegeActivity.start(
                            context,
                            title,mrArticleId ?: "",mrArticleChild ?: ""
                        )
                    }

                    // 我的商品券 详情
                    "torbetix://myCouponDetail" -> {
                        // Only a type of exactly "1" opens CouponDetailActivity. A missing type or
                        // any other value opens CouponDetailUnderLineActivity.
                        if (uri.getQueryParameter("type")=="1") {
                            CouponDetailActivity.start(context, id)
                        }else{
                            CouponDetailUnderLineActivity.start(context, id)
                        }

                    }
                    // 商品券 列表
                    "torbetix://myCouponList" -> {
                        // Three coupon list routes share CouponListActivity: null here, "member"
                        // for memberCouponList, and null with true for myUsedAndExpiredCouponList.
                        CouponListActivity.start(context, null)
                    }
                    // 会员 商品券 列表
                    "torbetix://memberCouponList" -> {
                        CouponListActivity.start(context, "member")
                    }

                    "torbetix://myUsedAndExpiredCouponList" -> {
                        CouponListActivity.start(context, null,true)

                    }

                    //  优惠券列表
                    "torbetix://couponList" -> {
                        CouponMallActivity.start(context)
                    }
                    //  优惠券详情(h5)
                    "torbetix://couponDetail" -> {
                        // Unlike the other type switches, this one has no default branch. A
                        // missing type, or a value other than "1" or "2", starts nothing.
                        val type1 = uri.getQueryParameter("type")
                        type1?.let {
                            when(type1) {
                                "1" -> {
                                    CouponMallReceiveDetailActivity.start(context, id)
                                }
                                "2" -> {
                                    // Both boolean flags are fixed to false for links coming
                                    // through this route.
                                    CouponMallBuyDetailActivity.start(context, id,false,false)
                                }
                            }
                        }

                    }
                    // 兑换库存券 详情
                    "torbetix://voucherDetail" -> {
                        VoucherBuyDetailActivity.start(context, id)
                    }
                    // 兑换库存券 列表
                    "torbetix://voucherList" -> {
                        VoucherMallListActivity.Companion.start(context)
                    }
                    /**
                     * 券订单 单次转送成功 或单个转送拍照上传(已开通)
                     * number：单独赠送券号
                     * phone：手机号码
                     * region：手机号所属国家
                     */
                    "torbetix://couponGiveDetail" -> {
                        // number, phone and region are read raw and may each be null; they are
                        // passed on to CouponGiveResultActivity as they are.
                        val number = uri.getQueryParameter("number")
                        val userPhone = uri.getQueryParameter("phone")
                        val regionCode = uri.getQueryParameter("region")
                        CouponGiveResultActivity.start(context, id,  number,  userPhone,   regionCode)
                    }
                    // 我的收藏
                    "torbetix://myFavorite" -> {
                        MyCollectActivity.start(context)
                    }

                    // 搜索
                    "torbetix://searchResult" -> {
                        // keyword may be null when the link omits it. The search screen is always
                        // opened with SearchFromType.FROM_HOME.
                        val keyword = uri.getQueryParameter("keyword")
                        SearchActivity.start(context,SearchFromType.FROM_HOME,keyword)


                    }
                    // 门店详情
                    "torbetix://storeDetail" -> {
                        StoreDetailActivity.start(context, id)
                    }
                    // 文章
                    "torbetix://article" -> {

                        val title = uri.getQueryParameter("title")
                        val type = uri.getQueryParameter("type")
                        val source = uri.getQueryParameter("source")
                        // Only type "member" opens MemberNewsDetailActivity, where a missing title
                        // becomes "". Every other type, including a missing one, is first tracked
                        // as custom_article_or_news with a map whose source and title may be null,
                        // and then opens RaiderRecommendActivity with id.
                        if ("member" == type) {
                            MemberNewsDetailActivity.start(context, id,title ?: "",true)
                        } else {
                            AnalyticsTracker.track("custom_article_or_news","", mapOf("source" to source,"title" to title))

                            RaiderRecommendActivity.start(context, id)
                        }
                    }

                    //订单详情
                    "torbetix://secondaryOrderDetail" -> {
                        // The same id fills both arguments. secondaryOrderDetail,
                        // orderSecondaryDetail and vipRefundOrderDetail all land on this call.
                        RefundCancelDetailActivity.start(context,id,id)
                    }

                    "torbetix://orderSecondaryDetail" -> {
                        RefundCancelDetailActivity.start(context,id,id)
                    }

                    "torbetix://vipRefundOrderDetail" -> {
                        RefundCancelDetailActivity.start(context,id,id)
                    }

                    "torbetix://couponSecondaryDetail" -> {
                        // couponSecondaryDetail and couponSecondaryOrderDetail open the same
                        // screen. Only the second of them is on the login-required list.
                        CouponRefundCancelOrderDetailActivity.start(context,id)
                    }
                    "torbetix://couponSecondaryOrderDetail" -> {
                        CouponRefundCancelOrderDetailActivity.start(context,id)
                    }
                    "torbetix://couponOrderDetail" -> {
                        CouponOrderDetailActivity.start(context,id)
                    }
                    "torbetix://packageRefundOrderDetail"->{
                        RefundPackageDetailActivity.start(context,id,id)
                    }
                    "torbetix://packageOrderDetail"->{
                        PackageOrderDetailActivity.start(context,id)
                    }
                    "torbetix://photoOrderDetail"->{
                        PhotoPassOrderDetailActivity.start(context,id)
                    }
                    "torbetix://photoRefundOrderDetail"->{
                        PhotoPassRefundCancelDetailActivity.start(context,id)
                    }

                    // 游戏
                    "torbetix://game"->{
                       // No query parameter is used here; GameLauncher.open always gets "".
                       GameLauncher.open(context,"")
                    }
                    //我的拍照票
                    "torbetix://myPhotos"->{
                        // myPhotos and photoService both open PhotoServiceExchangeActivity, and
                        // both are on the login-required list.
                        PhotoServiceExchangeActivity.start(context)
                    }
                    //跳转拍照票
                    "torbetix://photoService"->{
                        PhotoServiceExchangeActivity.start(context)
                    }
                    "torbetix://photoServiceIntro"->{
                        // The intro route opens NoPhotoServiceActivity with the fixed "type_desc"
                        // argument and needs a login, since photoServiceIntro is on the list.
                        NoPhotoServiceActivity.start(context,"type_desc")
                    }

                    //通行证
                    "torbetix://myPassList"->{
                        MyPassListActivity.start(context)
                    }
                    //我的续费通行证
                    "torbetix://renewPassList"->{
                        // old_ticket_code and old_sku_id may be null and are passed to
                        // RenewalPassList unchanged.
                        val oldTicketCode = uri.getQueryParameter("old_ticket_code")
                        val oldSkuId = uri.getQueryParameter("old_sku_id")
                        RenewalPassList.start(context,oldTicketCode,oldSkuId)
                    }
                    "torbetix://uniOrderList"->{
                        // The uni routes hand the full url, query included, to
                        // UniMpSdkUtils.openUniMP instead of parsed parameters, so whatever the
                        // mini program needs must be in the link itself. The apply and lottery
                        // keys are on the login-required list; uniOrderList, uniMine,
                        // uniScanQrcodeOrder, uniPaymentResult, uniOrderDetail and uniCouponDetail
                        // are not.
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    //跳转uni中心
                    "torbetix://uniMine"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    "torbetix://uniScanQrcodeOrder"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    //跳转uni抽奖页
                    "torbetix://lotteryActivityList"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    //跳转uni申请页
                    "torbetix://applyActivityDetail"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    //跳转uni预定页
                    "torbetix://uniPaymentResult"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    //跳转uni预定页
                    "torbetix://uniOrderDetail"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    //跳转uni中奖页
                    "torbetix://lotteryWinningRecord"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    //跳转抽奖活动Detail
                    "torbetix://lotteryActivityDetail"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    "torbetix://applyRecordDetail"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    "torbetix://applyActivityList"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }
                    //uni我要兑换
                    "torbetix://uniCouponDetail"->{
                        UniMpSdkUtils.openUniMP(context,url)
                    }

                    //意见库
                    "torbetix://feedbackList"->{
                        HelpFeedbackActivity.start(context)
                    }

                    // 意见反馈详情
                    "torbetix://feedbackDetail"->{
                        HelpActivity.start(context,id)
                    }

                    "torbetix://guestList"->{
                        GuestListActivity.start(context)
                    }

                    // 拍照的票
                    "torbetix://photopass"->{
                        PhotoPassListActivity.start(context)
                    }

                    // 套票 列表
                    "torbetix://packageList"->{
                        PacketListActivity.start(context)
                    }

                    // 会员 套票 详情
                    "torbetix://package"->{
                        val type1 = uri.getQueryParameter("type") ?: "1"
                        val type = type1.toInt()
                        PacketDetailActivity.start(context, id, type)
                    }

                    // 浏览记录
                    "torbetix://browseHistory"->{
                        BrowsingHistoryActivity.start(context)
                    }

                    // 运营提示
                    "torbetix://openningHours"->{
                        // A type of exactly "1" selects the overload with true; anything else uses
                        // the one-argument start.
                        if (uri.getQueryParameter("type")=="1") {
                            OperationTimeActivity.start(context,true)
                        }else{
                            OperationTimeActivity.start(context)

                        }
                    }

                    "torbetix://cateringDetail"->{
                        FoodDetailActivity.start(context,id)
                    }

                    // 会员证书
                    "torbetix://memberCertification"->{
                        CertifiedMemberActivity.start(context)

                    }

                    // 我的卡券
                    "torbetix://exchange"->{
                        CouponExchangeActivity.start(context)

                    }

                    // 会员
                    "torbetix://exclusive"->{
                        // This is the same asynchronous user-info check as memberBenefits, but
                        // members get MemberLevelExclusiveActivity. A failed response, or a
                        // success with null data, opens nothing.
                        RepositoryProvider.getApiService().getUserInfo().observe(
                            CodeUtil.getLifecycleOwner(context)) {
                            when(it){
                                is ApiSuccessResponse<*>->{
                                    (it.body as? BaseResponse2<UserInfoBean>)?.data?.apply {
                                        if (member?.isMember == true){
                                            MemberLevelExclusiveActivity.start(context)
                                        }
                                        else{
                                            VipJoinMemberActivity.start(context)

                                        }

                                    }

                                }
                                else ->{

                                }
                            }
                        }


                    }

                    // 消息
                    "torbetix://message"->{
                        MessageActivity.start(context)
                    }
                    // MapShowList
                    "torbetix://mapShowList"->{
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java)) {
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            }
                            ActivityStackManager.openMainTab(finalUrl)
                        }
                    }
                    // MapCateringList
                    "torbetix://mapCateringList"->{
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java)) {
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            }
                            ActivityStackManager.openMainTab(finalUrl)
                        }
                    }

                    "torbetix://mapStoreList"->{
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java)) {
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            }
                            ActivityStackManager.openMainTab(finalUrl)
                        }
                    }
                    "torbetix://mapAttractionList"->{
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java)) {
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            }
                            ActivityStackManager.openMainTab(finalUrl)
                        }

                    }

                    "torbetix://mapRestroomList"->{
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java)) {
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            }
                            ActivityStackManager.openMainTab(finalUrl)
                        }
                    }


                    "torbetix://mapHotelList"->{
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java)) {
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            }
                            ActivityStackManager.openMainTab(finalUrl)
                        }
                    }


                    "torbetix://mapServeList"->{
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java)) {
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            }
                            ActivityStackManager.openMainTab(finalUrl)
                        }
                    }

                    "torbetix://mapEventList"->{
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java)) {
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            }
                            ActivityStackManager.openMainTab(finalUrl)
                        }
                    }


                    "torbetix://mapServiceList"->{
                        // mapServiceList does not follow the map tab pattern: it opens
                        // TouristServicesActivity directly, with no MainActivity check.
                        TouristServicesActivity.start(context)
                    }
                    "torbetix://parkTransport"->{
                        TransportationActivity.start(context)
                    }
                    "torbetix://shopHome"->{
                        if (ActivityStackManager.isActivityAlive(TORBETIXApplication.getInstance(), MainActivity::class.java)) {
                            if (jumpOut) {
                                MainActivity.startWithIntent(context, Intent())

                            }
                            // shopHome uses the same alive and jumpOut steps as the map routes,
                            // but calls openShopTab without passing the route key.
                            ActivityStackManager.openShopTab()
                        }
                    }
                    "torbetix://grayRelease"->{
                        // Nothing happens unless DialogQueue.isEnabled() is true. When the queue
                        // is idle, the start runs through showNow. When it is busy, the lambda is
                        // handed to addAshFun and runs later with the same captured context.
                        if(DialogQueue.isEnabled()){
                            if (DialogQueue.isIdle()){
                                DialogQueue.showNow {
                                    AshVersionService.start(context)
                                }
                            }else{
                                Log.e("DialogQueue" ,"addAshFun")
                                DialogQueue.addAshFun {
                                    AshVersionService.start(context)
                                }
                            }

                        }

                    }

                    "torbetix://survey", "torbetix://webView" -> {
                        // The locale-specific key is tried first, then url, then en_url. For
                        // example, in a non-Chinese locale a link carrying only url=... finds no
                        // en_url and falls back to url. This is how openSurvey's rewritten link,
                        // which sets only url, works in every locale.
                        var url = uri.getQueryParameter(
                            if (LanguageUtils.isChinese()) "url" else "en_url")
                        if (url == null) {
                            url = uri.getQueryParameter("url")
                        }
                        if (url == null) {
                            url = uri.getQueryParameter("en_url")
                        }
                        try {
                            // getQueryParameter has already decoded the value once, and this
                            // decodes it again. A target with its own %-escapes or "+" characters
                            // is therefore changed unless the link encodes it twice, which is what
                            // openSurvey does. If no url parameter was found, the failure is
                            // caught just below.
                            url = URLDecoder.decode(url, "UTF-8")
                            WebViewActivity.start(context, url ?: "", 0, "", 1)
                        }catch (e:Exception) {
                            Log.e("H5页面", "跳转到h5页面出现报错:${url ?: ""},报错原因："+e+" ")
                        }

                    }

                    "torbetix://tel" -> {
                        val mobile = uri.getQueryParameter("mobile")
                        // A missing mobile becomes "". The 4 is a fixed argument passed to
                        // CallPhoneDialog.show.
                        CallPhoneDialog.show(context, 4, mobile ?: "")
                    }

                    else->{  isH5(context,jumpOut,url) }
                }
            }
        } catch (e: Exception) {
            // Only the message is passed on, with "" used when the exception has none; the stack
            // trace is not forwarded.
            Timber.g.b(e.message ?: "")
        }
    }

    private fun isH5(context: Context,jumpOut: Boolean,url: String){
        if (url.trim().startsWith("http")||url.trim().startsWith("https")){
            //h5跳转
            WebViewActivity.start(context, url, 0, "", 1)
        }
    }

    /**
     * DeepLink 跳转
     * @param context
     * @param url
     * @param jumpOut 是否跳出当前界面
     */
    fun openUrl(context: Context?, url: String?, jumpOut: Boolean = false) {
        // Only an Activity context proceeds; Application, Service or null contexts just produce a
        // message to Timber.g.b. A null or empty url returns silently.
        if (context != null && context is Activity) {
            if (url == null || url.isEmpty()) return
            // A survey link with a query takes its own path, using LoginManager to check login
            // rather than the LoginChecker that routeUrl uses. A survey link without "?" goes
            // through dispatchUrl instead, where the survey branch finds no url parameter.
            if (url.contains("?") && url.contains("torbetix://survey") ) {
                //标识是否登录
                val loginManager = LoginManager.getInstance()
                val isLogin = loginManager.isLogin()
                if (isLogin) {
                    //调用获取协议接口得到协议链接
                    openSurvey(context, url)
                } else {
                    // When not logged in, LoginActivity receives the full survey link, and no
                    // protocol request is made.
                    LoginActivity.start(context, url = url)
                }
            } else {
                // Navigation through routeUrl happens before the log line. Any asynchronous
                // branch, such as memberBenefits, may still be pending when the message is handed
                // to Timber.g.b.
                dispatchUrl(this, context, url, jumpOut)
                Timber.g.b("伪协议地址：$url")
            }
        } else {
            Timber.g.b("context is null or context cannot cast to Activity.")
        }
    }


    /**
     * openByType maps a content type and an id straight to a screen: "h5" goes through openUrl
     * with jumpOut false, which still needs an Activity context. "activity" and "perform" both
     * open ShowDetailActivity, with "activity" or "show". "scenic" opens GridsDetailActivity and
     * "article" opens RaiderRecommendActivity. A null id becomes "", and unknown types are
     * ignored. Apart from "h5", these starts do not pass through routeUrl's login gate.
     */
    fun openByType(context: Context?,type:String?,id:String?,url: String?){
        if (context == null) return
        if (type == null || type.isEmpty()) return

        when (type) {
            "h5"->{

                openUrl(context,url)

            }
            "activity"->{
                ShowDetailActivity.start(context,id ?: "","activity")
            }
            "perform"->{
                ShowDetailActivity.start(context,id ?: "","show")
            }
            "scenic"->{
                GridsDetailActivity.start(context,id ?: "")
            }
            "article"->{
                RaiderRecommendActivity.start(context,id ?: "")
            }
        }
    }

    // 获取需要登陆过后才能跳转的页面地址
    fun getLoginRequiredUrls(): ArrayList<String> {
        // A new list is built on every call. Order does not matter, and the keys that appear twice
        // (routeList, memberCouponList, guestList) do not change the result of contains. Entries
        // must equal the stripped route key exactly, including case. Adding a key here gates it in
        // routeUrl only; openByType's direct starts do not consult this list.
        val urlList = ArrayList<String>()
        urlList.add("torbetix://applyActivityList")
        urlList.add("torbetix://applyActivityDetail")
        urlList.add("torbetix://applyRecordDetail")
        urlList.add("torbetix://lotteryActivityList")
        urlList.add("torbetix://lotteryActivityDetail")
        urlList.add("torbetix://lotteryWinningRecord")

        urlList.add("torbetix://memberBenefits")
        urlList.add("torbetix://mineTripPlanDetail")
        urlList.add("torbetix://routeList")
        urlList.add("torbetix://message")
        urlList.add("torbetix://OrderList")
        urlList.add("torbetix://QuickOrderDetail")
        urlList.add("torbetix://VipOrderDetail")
        urlList.add("torbetix://SeasonalOrderDetail")
        urlList.add("torbetix://YearOrderDetail")
        urlList.add("torbetix://myCouponList")
        urlList.add("torbetix://myCouponDetail")
        urlList.add("torbetix://secondaryOrderDetail")
        urlList.add("torbetix://couponSecondaryOrderDetail")
        urlList.add("torbetix://couponOrderDetail")
        urlList.add("torbetix://hotelOrderDetail")

        urlList.add("torbetix://packageRefundOrderDetail")
        urlList.add("torbetix://vipRefundOrderDetail")


        urlList.add("torbetix://couponGiveDetail")

        urlList.add("torbetix://parkBookingList")//强登
        urlList.add("torbetix://reservationRecordList")
        urlList.add("torbetix://myVoucherList")

        urlList.add("torbetix://myVoucherDetail")
        urlList.add("torbetix://memberCouponList")
        urlList.add("torbetix://multipleParkOrderDetail")
        urlList.add("torbetix://guestList")
        urlList.add("torbetix://myTickets")//强登

        urlList.add("torbetix://photoServiceIntro")

        urlList.add("torbetix://mealOrderDetail")
        urlList.add("torbetix://mealRefundOrderDetail")
        urlList.add("torbetix://memberCertification")//强登
        urlList.add("torbetix://memberCouponList")//强登
        urlList.add("torbetix://myFavorite")//强登
        urlList.add("torbetix://guestList")//强登
        urlList.add("torbetix://game")//强登
        urlList.add("torbetix://myPhotos")//强登
        urlList.add("torbetix://photoService")//强登
        urlList.add("torbetix://memberRightsDetail")
        urlList.add("torbetix://routeList")//强登

        urlList.add("torbetix://parkReservationHome")

        urlList.add("torbetix://myPassList")
        urlList.add("torbetix://renewPassList")
        urlList.add("torbetix://memberintroduction")
        urlList.add("torbetix://personprofile")
        urlList.add("torbetix://physicalGiftCardExchange")

        urlList.add("torbetix://exclusive")
        urlList.add("torbetix://badgeWearManagement")
        urlList.add("torbetix://myUsedAndExpiredCouponList")


        return urlList
    }

    // 解析 URL 中的查询参数，返回 key-value 对的映射
    fun parseQuery(url: String): Map<String, String> {
        val map = HashMap<String, String>()
        // A url with no "?" yields an empty map. Everything after the first "?" is parsed, so a
        // "#" fragment stays part of the last value.
        val queryStart = url.indexOf('?')
        if (queryStart != -1) {
            val query = url.substring(queryStart + 1)
            // dropLastWhile removes the trailing empty pieces, so a query ending in "&", such as
            // "a=1&", adds no empty parameter.
            val params = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (param in params) {
                val pair = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only pieces that split into exactly two parts are kept. "k=" shrinks to ["k"]
                // after the trailing empty part is dropped, and "a=b=c" has three parts, so both
                // are skipped. A key that repeats keeps its last value.
                if (pair.size == 2) {
                    map[pair[0]] = pair[1]
                }
            }
        }
        return map
    }

    fun openSurvey(context: Context, uri: String) {
        // Both checks are plain substring tests. If either is missing, no request is sent and
        // nothing opens. A key that only contains these substrings passes this test, but
        // parseQuery needs the exact key, and a missing exact key gives "".
        if (uri.contains("systemNo=") && uri.contains("conditionNo=")) {
            //获取query参数
            val queryParams = parseQuery(uri)
            val systemNo = queryParams["systemNo"] ?: ""
            val conditionNo = queryParams["conditionNo"] ?: ""
            //请求接口
            RepositoryProvider.getApiService().getProtocol(systemNo, conditionNo).enqueue(object :
                Callback<ProtocolResponse> {
                override fun onFailure(call: Call<ProtocolResponse>, t: Throwable) {
                    // On a transport failure only the message is handed to Timber.g.a; no
                    // navigation or retry follows.
                    Timber.g.a("get/protocol,onFailure：" + t.message)
                }

                override fun onResponse(
                    call: Call<ProtocolResponse>,
                    response: Response<ProtocolResponse>
                ) {
                    try {
                        // A response without a body makes this cast throw, and the catch below
                        // handles it. A null data or a null msg returns silently, with no
                        // navigation.
                        val protocol = (response.body() as ProtocolResponse).data?.msg ?: return
                        //在传递的uri后面拼接protocol参数
                        val uriWithProtocol = "${uri.substring(0, uri.indexOf("?") + 1)}url=${Uri.encode(Uri.encode(protocol))}"
                        dispatchUrl(this@DeepLinkHandler, context, uriWithProtocol,false)
                        Timber.g.a("get/protocol请求接口成功后的：protocol:$protocol")
                    } catch (e: Exception) {
                        // Errors thrown inside routeUrl are caught there, so this catch sees
                        // mainly failures in reading the response or building the rewritten link.
                        Timber.g.a("get/protocol,解析异常：" + e.message)
                    }
                }
            })
        }
    }
}

/**路由跳转
 * @param jumpOut 是否跳出当前界面
 */
private fun dispatchUrl(handler:DeepLinkHandler,context: Context?,url:String?,jumpOut:Boolean) {
    // dispatchUrl is private to this file and is the only bridge from openUrl and openSurvey into
    // routeUrl. A null context or url returns silently, and every caller passes the
    // DeepLinkHandler object itself as handler.
    context ?: return
    url ?: return
    handler.routeUrl(context, url,jumpOut)
}
