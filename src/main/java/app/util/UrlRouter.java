/*
 * Routes the app's custom-scheme addresses and plain web links to screens. openUrl accepts only an
 * Activity and a non-empty string, then hands off to handleUrl. handleUrl cuts off the query to
 * get the bare address and applies a login guard to the addresses that getSupportedUrls lists. It
 * then reads query parameters from the full url and dispatches through one switch to a screen
 * launcher, a main-activity tab switch, an EventBus post, the mini-program helper, an asynchronous
 * user-info check or a web view. Any exception thrown while routing is caught and logged, so a bad
 * parameter launches nothing instead of escaping to the caller. openByType maps a short
 * content-type string onto the same detail screens and sends "h5" back through openUrl.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.analytics.Analytics;
import app.extensions.ActivityLauncher;
import app.extensions.LoginGuardKt;
import app.network.ApiClient;
import app.network.ApiService;
import app.order.edit.enummap.TicketType2;
import app.event.badge.LocationEvent;
import app.share.data.ShareFields;

import com.torbetix.app.ai.AiActivity;
import com.torbetix.app.ai.CustomerServiceActivity;
import com.torbetix.app.badge.BadgeHomeActivity;
import com.torbetix.app.badge.BadgeWearActivity;
import com.torbetix.app.browsinghistory.BrowsingHistoryActivity;
import com.torbetix.app.catering.CateringListActivity;
import com.torbetix.app.collect.MyCollectActivity;
import com.torbetix.app.coupon.CouponDetailActivity;
import com.torbetix.app.coupon.CouponDetailUnderLineActivity;
import com.torbetix.app.coupon.CouponExchangeActivity;
import com.torbetix.app.coupon.CouponGiveResultActivity;
import com.torbetix.app.coupon.CouponListActivity;
import com.torbetix.app.coupon.VoucherDetailActivity;
import com.torbetix.app.coupon.VoucherListActivity;
import com.torbetix.app.couponmall.CouponMallActivity;
import com.torbetix.app.couponmall.CouponMallBuyDetailActivity;
import com.torbetix.app.couponmall.CouponMallReceiveDetailActivity;
import com.torbetix.app.couponmall.VoucherBuyDetailActivity;
import com.torbetix.app.couponmall.VoucherMallListActivity;
import com.torbetix.app.expressticketdetail.QuickTicketDetailActivity;
import com.torbetix.app.expressticketlist.QuickTicketListAcitivity;
import com.torbetix.app.facility.GridsDetailActivity;
import com.torbetix.app.facility.GridsListActivity;
import com.torbetix.app.facility.ServiceDetailActivity;
import com.torbetix.app.facility.ServiceDeviceListActivity;
import com.torbetix.app.facility.ShopListActivity;
import com.torbetix.app.facility.ShowDetailActivity;
import com.torbetix.app.facility.ShowListActivity;
import com.torbetix.app.guest.GuestListActivity;
import com.torbetix.app.helpfeedback.HelpActivity;
import com.torbetix.app.helpfeedback.HelpFeedbackActivity;
import com.torbetix.app.hotel.HotelDetailActivity;
import com.torbetix.app.hotel.HotelListActivity;
import com.torbetix.app.live.LiveListActivity;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.member.CertifiedMemberActivity;
import com.torbetix.app.member.MemberNewsDetailActivity;
import com.torbetix.app.member.MemberPrivilegeActivity;
import com.torbetix.app.member.pass.MyPassListActivity;
import com.torbetix.app.member.pass.RenewalPassList;
import com.torbetix.app.memberCenter.MemberCenterNewActivity;
import com.torbetix.app.message.MessageActivity;
import com.torbetix.app.mine.MainMineFragment;
import com.torbetix.app.my_ticket.MyTicketHomeActivity;
import com.torbetix.app.operation.OperationTimeActivity;
import com.torbetix.app.order.center.OrderCenterActivity;
import com.torbetix.app.order.detail.CouponOrderDetailActivity;
import com.torbetix.app.order.detail.CouponRefundCancelOrderDetailActivity;
import com.torbetix.app.order.detail.HotelOrderDetailActivity;
import com.torbetix.app.order.detail.OrderDetailActivity;
import com.torbetix.app.order.detail.PackageOrderDetailActivity;
import com.torbetix.app.order.detail.PhotoPassOrderDetailActivity;
import com.torbetix.app.order.detail.PhotoPassRefundCancelDetailActivity;
import com.torbetix.app.order.detail.RefundCancelDetailActivity;
import com.torbetix.app.order.detail.RefundPackageDetailActivity;
import com.torbetix.app.order.refund.HotelChangeDetailActivity;
import com.torbetix.app.order.refund.HotelRefundDetailActivity;
import com.torbetix.app.orderfood.FoodDetailActivity;
import com.torbetix.app.orderfood.FoodOrderRefundFormActivity;
import com.torbetix.app.orderfood.FoodOrderingDetailActivity;
import com.torbetix.app.orderfood.GetFoodCouponsListActivity;
import com.torbetix.app.orderfood.OrderCateringListActivity;
import com.torbetix.app.orderfood.OrderingFoodActivity;
import com.torbetix.app.packet.PacketDetailActivity;
import com.torbetix.app.packet.PacketListActivity;
import com.torbetix.app.park.ParkBookingActivity;
import com.torbetix.app.photopass.PhotoPassListActivity;
import com.torbetix.app.photoservice.NoPhotoServiceActivity;
import com.torbetix.app.photoservice.PhotoServiceExchangeActivity;
import com.torbetix.app.raidercommend.RaiderRecommendActivity;
import com.torbetix.app.reservation.ReservationListActivity;
import com.torbetix.app.reservation.ReservationRecordActivity;
import com.torbetix.app.restroom.RestRoomDetailActivity;
import com.torbetix.app.search.SearchActivity;
import com.torbetix.app.search.model.SearchFromType;
import com.torbetix.app.setting.SettingActivity;
import com.torbetix.app.store.StoreDetailActivity;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.theme.ThemeDetailActivity;
import com.torbetix.app.theme.ThemeListActivity;
import com.torbetix.app.ticket.MeldaLinDetailActivity;
import com.torbetix.app.ticket.FixedLimitTicketDetailActivity;
import com.torbetix.app.ticket.QuickTicketActivity;
import com.torbetix.app.ticket.ScrollLimitTicketDetailActivity;
import com.torbetix.app.ticket.SeasonalTicketDetailActivity;
import com.torbetix.app.ticket.TicketDetailActivity;
import com.torbetix.app.ticket.TicketListActivity;
import com.torbetix.app.ticket.VipTicketDetailActivity;
import com.torbetix.app.ticket.YearTicketDetailActivity;
import com.torbetix.app.tourist.TouristServicesActivity;
import com.torbetix.app.tourist.TransportationActivity;
import com.torbetix.app.translate.TranslateActivity;
import com.torbetix.app.trip.TripDetailActivity;
import com.torbetix.app.trip.TripMyOrHistoryDetailActivity;
import com.torbetix.app.trip.TripPlanActivity;
import com.torbetix.app.ui.MainActivity;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.utils.unimp.UniMpSdkUtils;
import com.torbetix.app.vip.EquityComparisonActivity;
import com.torbetix.app.vip.VipInfoActivity;
import com.torbetix.app.webview.WebViewActivity;
import com.torbetix.app.widget.CallPhoneDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * 协议地址路由
 */
public final class UrlRouter {

    /**
     * Shared instance used by openByType. The class has no fields, so every call works only from
     * its arguments and app-wide state such as login status and the activity stack.
     */
    public static final UrlRouter INSTANCE = new UrlRouter();

    // 默认参数：isSelect2HomePage 未传时为 false
    public static void openUrlDefault(UrlRouter router, Context context, String scheme, boolean isSelect2HomePage, int mask, Object marker) {
        // Bit value 4 in mask selects the default. With mask 4 the flag is forced to false
        // whatever was passed; with mask 0 the given flag goes through unchanged. openByType calls
        // this with mask 4.
        router.openUrl(context, scheme, (mask & 4) != 0 ? false : isSelect2HomePage);
    }

    /**
     * 跳转协议地址
     * @param context           上下文
     * @param scheme            协议地址
     * @param isSelect2HomePage 用于区分是否需要跳转到首页
     */
    public void openUrl(Context context, String scheme, boolean isSelect2HomePage) {
        // handleUrl needs an Activity, so an application or service context is rejected here with
        // a log line instead of reaching the launchers.
        if (context == null || !(context instanceof Activity)) {
            Timber.INSTANCE.b("context is null or context cannot cast to Activity.");
            return;
        }
        // Null or empty addresses return silently, without the log line that the context check
        // writes.
        if (scheme == null || scheme.length() == 0) {
            return;
        }
        // Routing runs first and the address is logged afterwards. handleUrl catches its own
        // exceptions, so this line is still written when a route fails.
        handleUrl((Activity) context, scheme, isSelect2HomePage);
        Timber.INSTANCE.b("伪协议地址：" + scheme);
    }

    /**
     * Builds a fresh list on each call, and handleUrl treats it as the set of addresses that need
     * login. Entries are compared as exact, case-sensitive strings against the address without its
     * query, so OrderList matches but orderList would not. Addresses absent from the list, such as
     * OrderDetail, route with no login check at all.
     */
    public ArrayList<String> getSupportedUrls() {
        ArrayList<String> validSchemeList = new ArrayList<>();
        validSchemeList.add("torbetix://applyActivityList");
        validSchemeList.add("torbetix://applyActivityDetail");
        //小程序申请详情
        validSchemeList.add("torbetix://applyRecordDetail");
        //小程序抽奖活动列表
        validSchemeList.add("torbetix://lotteryActivityList");
        //小程序抽奖活动详情
        validSchemeList.add("torbetix://lotteryActivityDetail");
        //小程序抽奖中奖记录
        validSchemeList.add("torbetix://lotteryWinningRecord");

        // memberBenefits and the exclusive entry below are guarded, so their user-info requests
        // are only made once a user is logged in.
        validSchemeList.add("torbetix://memberBenefits");
        //行程线路详情
        validSchemeList.add("torbetix://mineTripPlanDetail");
        validSchemeList.add("torbetix://routeList");
        //消息
        validSchemeList.add("torbetix://message");
        //订单列表
        validSchemeList.add("torbetix://OrderList");
        validSchemeList.add("torbetix://QuickOrderDetail");
        //VIP订单详情
        validSchemeList.add("torbetix://VipOrderDetail");
        //季票订单详情
        validSchemeList.add("torbetix://SeasonalOrderDetail");
        //年票订单详情
        validSchemeList.add("torbetix://YearOrderDetail");
        //我的卡券
        validSchemeList.add("torbetix://myCouponList");
        //卡券详情
        validSchemeList.add("torbetix://myCouponDetail");
        //二次购票订单详情
        validSchemeList.add("torbetix://secondaryOrderDetail");
        //券二次购票订单详情
        validSchemeList.add("torbetix://couponSecondaryOrderDetail");
        //券订单详情
        validSchemeList.add("torbetix://couponOrderDetail");
        //酒店订单详情
        validSchemeList.add("torbetix://hotelOrderDetail");
        //退改订单详情
        validSchemeList.add("torbetix://packageRefundOrderDetail");
        //VIP二次购票订单详情
        validSchemeList.add("torbetix://vipRefundOrderDetail");
        //查看赠送情况
        validSchemeList.add("torbetix://couponGiveDetail");
        // parkBookingList is listed here, but handleUrl exempts it through isCancelJump, so it
        // never brings up the login screen.
        validSchemeList.add("torbetix://parkBookingList");
        //预约记录列表
        validSchemeList.add("torbetix://reservationRecordList");
        //我的礼券
        validSchemeList.add("torbetix://myVoucherList");
        //礼券详情
        validSchemeList.add("torbetix://myVoucherDetail");
        //会员优惠券列表
        validSchemeList.add("torbetix://memberCouponList");
        //多日票订单详情
        validSchemeList.add("torbetix://multipleParkOrderDetail");
        //接待列表
        validSchemeList.add("torbetix://guestList");
        //我的票夹
        validSchemeList.add("torbetix://myTickets");
        //介绍摄影服务
        validSchemeList.add("torbetix://photoServiceIntro");
        //餐饮-订单详情
        validSchemeList.add("torbetix://mealOrderDetail");
        //餐饮-退餐详情
        validSchemeList.add("torbetix://mealRefundOrderDetail");
        //提交身份证
        validSchemeList.add("torbetix://memberCertification");
        //会员优惠券列表
        validSchemeList.add("torbetix://memberCouponList");
        //收藏列表
        validSchemeList.add("torbetix://myFavorite");
        // Some addresses, such as guestList, memberCouponList and routeList, are added twice. The
        // list is only read through contains, so the repeats change no result.
        validSchemeList.add("torbetix://guestList");
        //游戏
        validSchemeList.add("torbetix://game");
        //照片
        validSchemeList.add("torbetix://myPhotos");
        validSchemeList.add("torbetix://photoService");
        //会员权益详情
        validSchemeList.add("torbetix://memberRightsDetail");
        //旅游线路
        validSchemeList.add("torbetix://routeList");
        validSchemeList.add("torbetix://parkReservationHome");
        validSchemeList.add("torbetix://myPassList");
        //游乐园年票续期页面
        validSchemeList.add("torbetix://renewPassList");
        //会员介绍
        validSchemeList.add("torbetix://memberintroduction");
        //个人信息资料页面
        validSchemeList.add("torbetix://personprofile");
        validSchemeList.add("torbetix://physicalGiftCardExchange");
        validSchemeList.add("torbetix://exclusive");
        //徽章管理页面
        validSchemeList.add("torbetix://badgeWearManagement");
        //兑换卡券失效页面
        validSchemeList.add("torbetix://myUsedAndExpiredCouponList");
        return validSchemeList;
    }

    /**
     * Routes one address in four steps: derive the address without its query, apply the login
     * guard, read the shared id parameter, then dispatch on the address. Any exception from
     * parsing or from a launcher is caught at the end and logged, so the call returns normally
     * with nothing further launched.
     */
    public void handleUrl(Activity context, String url, boolean isHomePage) {
        try {
            // These checks repeat openUrl's guards because this method is public. An empty url or
            // a null activity returns with nothing logged.
            if (TextUtils.isEmpty(url)) return;
            if (context == null) return;

            // 去掉参数部分，只保留协议地址
            String hostAddress = url;
            // The url is cut at the first '?', so an address ending in ticketDetail?id=12 becomes
            // the bare ticketDetail address. Both the login check and the switch compare against
            // this bare form. A fragment or path after the host is kept, so such an address
            // matches no case and falls to default.
            if (hostAddress.contains("?")) {
                int end = url.indexOf("?");
                hostAddress = url.substring(0, end);
            }

            // 登录校验
            if (getSupportedUrls().contains(hostAddress)) {
                // parkBookingList is exempt even though it is listed, so logged-out users reach
                // the booking screen directly.
                boolean isCancelJump = TextUtils.equals("torbetix://parkBookingList", hostAddress);
                if (!isCancelJump && !LoginGuardKt.isLoggedIn()) {
                    // The full url, query included, is handed to the login screen, and routing
                    // stops here: the target screen is not opened in this call.
                    LoginActivity.Companion.startDefault(LoginActivity.Companion, context, 0, url, false, 10, null);
                    return;
                }
            }

            // Query values are read from the full url, not the bare address. Uri.getQueryParameter
            // returns the decoded value, or null when the key is absent.
            Uri uri = Uri.parse(url);
            Log.e("TPush", uri.toString());
            // id defaults to an empty string, so every route that reads it passes "" rather than
            // null when the parameter is missing.
            String id = uri.getQueryParameter("id") == null ? "" : uri.getQueryParameter("id");

            // Matching is exact and case-sensitive on the address without its query. An address
            // with no case of its own falls to default, which only opens http links.
            switch (hostAddress) {
                // 个人信息
                case "torbetix://personprofile":
                    VipInfoActivity.Companion.start(context, false);
                    break;

                // If the main activity is already on the stack, a request from the home page
                // restarts it with an empty intent, and any other caller just switches to tab 0.
                // With no main activity on the stack, it is started fresh.
                case "torbetix://homePage":    //首页
                    if (ActivityStackUtil.INSTANCE.hasActivity(TORBETIXApplication.Companion.getInstance(), MainActivity.class)) {
                        if (isHomePage) {
                            MainActivity.Companion.startWithIntent(context, new Intent());
                        } else {
                            ActivityStackUtil.INSTANCE.gotoTab0();
                        }
                    } else {
                        MainActivity.Companion.start(context);
                    }
                    break;

                // Unlike homePage, tab 2 is selected in both branches when the main activity
                // exists, after the optional restart. Otherwise the main activity is started with
                // position 2 as an extra.
                case "torbetix://shopHome":
                    if (ActivityStackUtil.INSTANCE.hasActivity(TORBETIXApplication.Companion.getInstance(), MainActivity.class)) {
                        if (isHomePage) {
                            MainActivity.Companion.startWithIntent(context, new Intent());
                        }
                        ActivityStackUtil.INSTANCE.gotoTab2();
                    } else {
                        ActivityLauncher.start(context, MainActivity.class, new Pair[]{TuplesKt.to("position", Integer.valueOf(2))}, 0);
                    }
                    break;

                // Always launches the main activity with position 3, with no check for an existing
                // instance.
                case "torbetix://mine":
                    ActivityLauncher.start(context, MainActivity.class, new Pair[]{TuplesKt.to("position", Integer.valueOf(3))}, 0);
                    break;

                //权益对比
                case "torbetix://memberBenefitsComparison":
                    EquityComparisonActivity.Companion.launch(context, false, "", "");
                    break;
                // These list routes all open the same list screen and differ only in the category
                // string passed to it.
                case "torbetix://vipCardList":
                    TicketListActivity.Companion.launch(context, "VipTour");
                    break;
                case "torbetix://customYearTicket":
                    TicketListActivity.Companion.launch(context, "Annual Pass");
                    break;
                case "torbetix://quickTicketList":
                    TicketListActivity.Companion.launch(context, "Express Pass");
                    break;
                case "torbetix://quickGroupDetail":
                    QuickTicketDetailActivity.Companion.start(context, id);
                    break;
                case "torbetix://quickGoodsList":
                    QuickTicketListAcitivity.Companion.start(context);
                    break;
                //单人票详情
                case "torbetix://singleExpress":
                    QuickTicketActivity.Companion.start(context, id, false);
                    break;
                case "torbetix://meldaLinDetail":
                    MeldaLinDetailActivity.Launcher.start(context, id, false);
                    break;
                //乐园入场票
                case "torbetix://ticketList":
                    TicketListActivity.Companion.launch(context, "Park Ticket");
                    break;
                case "torbetix://exchange":
                    CouponExchangeActivity.Launcher.start(context, "1");
                    break;
                case "torbetix://packageList":
                    PacketListActivity.Companion.start(context);
                    break;
                case "torbetix://package":
                    // type defaults to "1". A value that is not an integer makes parseInt throw,
                    // which the outer catch logs, so no screen opens. For example, type=2 opens
                    // the detail with 2, and type=abc opens nothing.
                    String type = uri.getQueryParameter("type") == null ? "1" : uri.getQueryParameter("type");
                    PacketDetailActivity.Companion.start(context, id, Integer.parseInt(type), false);
                    break;
                case "torbetix://parkTransport":
                    TransportationActivity.Companion.launch(context);
                    break;
                case "torbetix://ticketDetail":
                    TicketDetailActivity.Companion.start(context, id, false);
                    break;
                // The facility, store, dining and hotel detail routes pass id straight through, as
                // "" when it is absent.
                case "torbetix://serviceFacilitiesDetail":
                    ServiceDetailActivity.Companion.start(context, id);
                    break;
                case "torbetix://restRoomDetail":
                    RestRoomDetailActivity.Companion.start(context, id);
                    break;
                case "torbetix://gridsDetail":
                    GridsDetailActivity.Companion.start(context, id);
                    break;
                case "torbetix://storeDetail":
                    StoreDetailActivity.Companion.start(context, id);
                    break;
                case "torbetix://cateringDetail":
                    FoodDetailActivity.Companion.start(context, id);
                    break;
                case "torbetix://hotelDetail":
                    HotelDetailActivity.Companion.start(context, id, "", 1, false);
                    break;
                case "torbetix://themeDetail":
                    // storyType defaults to an empty string when absent.
                    String themeStoryType = uri.getQueryParameter("storyType") == null ? "" : uri.getQueryParameter("storyType");
                    ThemeDetailActivity.Companion.start(context, id, themeStoryType);
                    break;
                case "torbetix://subjectArea":
                    ThemeListActivity.Companion.start(context);
                    break;
                case "torbetix://activityDetail":
                    // activityDetail and showDetail take the same path: the type value, or "" when
                    // absent, goes to the show detail screen along with the fixed -1 and empty
                    // extra arguments.
                    String activityKey = uri.getQueryParameter("type");
                    if (activityKey == null) activityKey = "";
                    ShowDetailActivity.Companion.start(context, id, activityKey, -1, "");
                    break;
                case "torbetix://showDetail":
                    String showKey = uri.getQueryParameter("type");
                    if (showKey == null) showKey = "";
                    ShowDetailActivity.Companion.start(context, id, showKey, -1, "");
                    break;
                case "torbetix://webView":
                    // url is preferred when the app language is Chinese and en_url otherwise, and
                    // the code falls back to the other key. For example, with only url present and
                    // an English UI, en_url reads null and url is used instead.
                    String url1 = uri.getQueryParameter(LanguageHelper.isChinese() ? "url" : "en_url");
                    if (url1 == null) url1 = uri.getQueryParameter("url");
                    if (url1 == null) url1 = uri.getQueryParameter("en_url");
                    // When neither key is present, url1 is null and URLDecoder.decode throws; a
                    // malformed percent escape throws too. This inner catch logs the failure and
                    // opens nothing, so the outer catch is not reached.
                    try {
                        url1 = URLDecoder.decode(url1, "UTF-8");
                        WebViewActivity.Companion.a(WebViewActivity.Companion, context, url1 != null ? url1 : "", 0, "", 1, 0, 32, null);
                    } catch (Exception e) {
                        String PATH = "H5页面";
                        String prefix = "跳转到h5页面出现报错:";
                        StringBuilder sb = new StringBuilder(prefix);
                        sb.append(url1 == null ? "" : url1);
                        sb.append(",报错原因：");
                        sb.append(e).append(" ");
                        String result = sb.toString();
                        Log.e(PATH, result);
                    }
                    break;
                // 地图入口列表
                case "torbetix://mapHotelList":
                case "torbetix://mapCateringList":
                case "torbetix://mapServeList":
                case "torbetix://mapRestroomList":
                case "torbetix://mapStoreList":
                case "torbetix://mapAttractionList":
                case "torbetix://mapShowList":
                case "torbetix://mapEventList":
                    // All map list addresses go to tab 1 with the bare address as the argument,
                    // after the optional restart for a home-page caller. When the main activity is
                    // not on the stack, nothing opens at all.
                    if (ActivityStackUtil.INSTANCE.hasActivity(TORBETIXApplication.Companion.getInstance(), MainActivity.class)) {
                        if (isHomePage) {
                            MainActivity.Companion.startWithIntent(context, new Intent());
                        }
                        ActivityStackUtil.INSTANCE.gotoTab1WithArg(hostAddress);
                    }
                    break;
                case "torbetix://hotelList":
                    HotelListActivity.Companion.start(context, true);
                    break;
                case "torbetix://feedbackDetail":
                    HelpActivity.Companion.start(context, id);
                    break;
                case "torbetix://feedbackList":
                    HelpFeedbackActivity.Companion.start(context);
                    break;
                //地图-全部服务列表
                case "torbetix://mapServiceList":
                    TouristServicesActivity.Companion.start(context);
                    break;
                case "torbetix://translate":
                    TranslateActivity.Companion.start(context);
                    break;
                case "torbetix://AIRecognition":
                    AiActivity.Companion.start(context);
                    break;
                case "torbetix://liveList":
                    LiveListActivity.Companion.start(context);
                    break;
                case "torbetix://packageOrderDetail":
                    PackageOrderDetailActivity.Launcher.startDefault(PackageOrderDetailActivity.Companion, context, id, null, 4, null);
                    break;
                case "torbetix://multipleParkDetail":
                    // A missing or unknown type opens the fixed-limit screen here, while
                    // rollMultipleParkDetail below defaults to the rolling screen. Both handle an
                    // explicit STATIC_MULTIPLE or ROLLING_MULTIPLE the same way.
                    String multipleParkTag = uri.getQueryParameter("type") == null ? "" : uri.getQueryParameter("type");
                    switch (multipleParkTag) {
                        case "STATIC_MULTIPLE"://定限多日票
                            FixedLimitTicketDetailActivity.Companion.launch(context, id, false);
                            break;
                        case "ROLLING_MULTIPLE"://滚动多日票
                            ScrollLimitTicketDetailActivity.Companion.start(context, id, false);
                            break;
                        default:
                            FixedLimitTicketDetailActivity.Companion.launch(context, id, false);
                    }
                    break;
                case "torbetix://rollMultipleParkDetail"://滚动多日票
                    String rollingType = uri.getQueryParameter("type") == null ? "" : uri.getQueryParameter("type");
                    switch (rollingType) {
                        case "STATIC_MULTIPLE"://定限多日票
                            FixedLimitTicketDetailActivity.Companion.launch(context, id, false);
                            break;
                        case "ROLLING_MULTIPLE"://滚动多日票
                            ScrollLimitTicketDetailActivity.Companion.start(context, id, false);
                            break;
                        default:
                            ScrollLimitTicketDetailActivity.Companion.start(context, id, false);
                    }
                    break;
                //季票详情
                case "torbetix://seasonCardDetail":
                    SeasonalTicketDetailActivity.SeasonalTicketDetailCompanion.start(context, id, false);
                    break;
                case "torbetix://customYearTicketDetail":
                    YearTicketDetailActivity.Companion.start(context, id, false);
                    break;
                case "torbetix://VipTour":
                    VipTicketDetailActivity.Companion.start(context, id, false);
                    break;
                case "torbetix://openningHours"://营业时间
                    // Only type=1 passes true; any other value, or no type, passes false.
                    String type1 = uri.getQueryParameter("type");
                    if ("1".equals(type1)) {
                        OperationTimeActivity.Companion.a(context, true);
                    } else {
                        OperationTimeActivity.Companion.a(context, false);
                    }
                    break;
                case "torbetix://indoorMap"://室内图
                    break;
                case "torbetix://membercenter":
                    MemberCenterNewActivity.Companion.start(context, false);
                    break;
                case "torbetix://message":
                    MessageActivity.Companion.start(context);
                    break;
                case "torbetix://tel":
                    // A missing mobile parameter shows the dialog with an empty number.
                    String mobile = uri.getQueryParameter("mobile");
                    CallPhoneDialog.Companion.show(context, 4, mobile == null ? "" : mobile);
                    break;
                case "torbetix://couponList"://代金券列表
                    CouponMallActivity.Companion.launch(context, "all");
                    break;
                case "torbetix://voucherList"://礼券列表
                    VoucherMallListActivity.Companion.start(context);
                    break;
                case "torbetix://voucherDetail":
                    VoucherBuyDetailActivity.Companion.start(context, id);
                    break;
                case "torbetix://couponDetail":
                    // A missing type ends handleUrl with no screen. A type other than 1 or 2 also
                    // opens nothing, because the inner switch has no default.
                    String type2 = uri.getQueryParameter("type");
                    if (type2 == null) {
                        return;
                    }
                    switch (type2) {
                        case "1":
                            CouponMallReceiveDetailActivity.Companion.start(context, id);
                            break;
                        case "2":
                            CouponMallBuyDetailActivity.Companion.startWithFlags(context, id, false, false);
                            break;
                    }
                    break;
                case "torbetix://OrderDetail"://门票订单详情
                    // The order detail routes share one screen and differ only by the TicketType2
                    // value. This route and the QuickOrderDetail, multipleParkOrderDetail,
                    // SeasonalOrderDetail, VipOrderDetail and YearOrderDetail routes below use the
                    // same call.
                    OrderDetailActivity.Launcher.startDefault(OrderDetailActivity.Companion, context, id, Integer.valueOf(TicketType2.TICKET.getValue()), null, 8, null);
                    break;

                // These three addresses open the same refund-cancel detail and pass id in two
                // argument slots. Of the three, vipRefundOrderDetail and secondaryOrderDetail are
                // login-guarded, while orderSecondaryDetail is not.
                case "torbetix://vipRefundOrderDetail":// VIP二次购票订单详情
                case "torbetix://secondaryOrderDetail"://二次购票订单详情
                case "torbetix://orderSecondaryDetail":
                    RefundCancelDetailActivity.Companion.start(context, id, id, null, true, false);
                    break;

                case "torbetix://couponSecondaryOrderDetail"://券二次购票订单详情
                case "torbetix://couponSecondaryDetail"://券二次详情
                    CouponRefundCancelOrderDetailActivity.Companion.start(context, id, null);
                    break;
                case "torbetix://packageRefundOrderDetail"://退改订单详情
                    RefundPackageDetailActivity.Companion.start(context, id, id, null, true);
                    break;
                case "torbetix://photoRefundOrderDetail":
                    PhotoPassRefundCancelDetailActivity.Companion.start(context, id, null);
                    break;
                case "torbetix://QuickOrderDetail":
                    OrderDetailActivity.Launcher.startDefault(OrderDetailActivity.Companion, context, id, Integer.valueOf(TicketType2.EXPRESS_TICKET.getValue()), null, 8, null);
                    break;
                case "torbetix://multipleParkOrderDetail"://多日详情
                    OrderDetailActivity.Launcher.startDefault(OrderDetailActivity.Companion, context, id, Integer.valueOf(TicketType2.MULTIPLE_PARK.getValue()), null, 8, null);
                    break;
                case "torbetix://SeasonalOrderDetail"://季票详情
                    OrderDetailActivity.Launcher.startDefault(OrderDetailActivity.Companion, context, id, Integer.valueOf(TicketType2.SEASONAL_TICKET.getValue()), null, 8, null);
                    break;
                case "torbetix://VipOrderDetail"://VIP详情
                    OrderDetailActivity.Launcher.startDefault(OrderDetailActivity.Companion, context, id, Integer.valueOf(TicketType2.VIP_TICKET.getValue()), null, 8, null);
                    break;
                case "torbetix://YearOrderDetail"://年票详情
                    OrderDetailActivity.Launcher.startDefault(OrderDetailActivity.Companion, context, id, Integer.valueOf(TicketType2.YEAR_TICKET.getValue()), null, 8, null);
                    break;
                case "torbetix://photoOrderDetail":
                    PhotoPassOrderDetailActivity.Companion.start(context, id, null);
                    break;
                case "torbetix://photopass":
                    PhotoPassListActivity.Companion.start(context);
                    break;
                case "torbetix://myCouponList"://我的代金券列表
                    CouponListActivity.Launcher.start(context, null, false);
                    break;
                case "torbetix://myCouponDetail"://我的卡券详情 代金券详情
                    // Only type=1 opens the coupon detail screen. Any other value, or a missing
                    // type, opens the offline variant by id.
                    String couponListType = uri.getQueryParameter("type");
                    if (Objects.equals(couponListType, "1")) {
                        CouponDetailActivity.Companion.start(context, id);
                    } else {
                        CouponDetailUnderLineActivity.Companion.startWithId(context, id);
                    }
                    break;
                case "torbetix://OrderList"://订单列表
                    String orderIndex = uri.getQueryParameter("index");
                    String orderIndexHashInt = "ALL";
                    if (orderIndex != null) {
                        // Maps index 0 to 4 onto order status tabs, keeping ALL for a missing or
                        // unknown index. A one-character string hashes to its character code, so
                        // "3" hashes to 51 and, after the equals check, selects CANCELLED. "7"
                        // hashes to 55, matches no case and stays ALL.
                        switch (orderIndex.hashCode()) {
                            case 48:
                                if (orderIndex.equals("0")) {
                                    orderIndexHashInt = "ALL";
                                }
                                break;
                            case 49:
                                if (orderIndex.equals("1")) {
                                    orderIndexHashInt = "CREATED";
                                }
                                break;
                            case 50:
                                if (orderIndex.equals("2")) {
                                    orderIndexHashInt = "CONFIRMED";
                                }
                                break;
                            case 51:
                                if (orderIndex.equals("3")) {
                                    orderIndexHashInt = "CANCELLED";
                                }
                                break;
                            case 52:
                                if (orderIndex.equals("4")) {
                                    orderIndexHashInt = "CHANGE";
                                }
                                break;
                        }
                    }
                    OrderCenterActivity.Companion.start(context, orderIndexHashInt);
                    break;
                case "torbetix://couponOrderDetail"://代金券订单详情
                    CouponOrderDetailActivity.Companion.startDefault(CouponOrderDetailActivity.Companion, context, id, null, 4, null);
                    break;
                case "torbetix://hotelOrderDetail"://酒店订单详情
                    HotelOrderDetailActivity.Companion.start(context, id, null);
                    break;
                case "torbetix://hotelRefundOrderDetail"://酒店订单退差价详情
                    HotelRefundDetailActivity.Companion.start(context, id, null, true);
                    break;
                case "torbetix://hotelChangeOrderDetail"://酒店订单补差价详情
                    HotelChangeDetailActivity.Companion.start(context, id, null, true);
                    break;
                case "torbetix://memberCouponList"://会员卡券列表
                    // Opens the same coupon list screen as myCouponList, but with "member" as its
                    // first argument instead of null.
                    CouponListActivity.Launcher.start(context, "member", false);
                    break;
                case "torbetix://reservationRecordList":
                    ReservationRecordActivity.Companion.start(context, null);
                    break;
                // 礼券
                case "torbetix://myVoucherList":
                    VoucherListActivity.Companion.start(context);
                    break;
                case "torbetix://myVoucherDetail": // 礼券
                    VoucherDetailActivity.Companion.launch(context, id);
                    break;

                case "torbetix://couponGiveDetail"://赠送成功
                    // number, phone and region are passed as read, so any of them may be null;
                    // only id falls back to an empty string.
                    String number = uri.getQueryParameter("number");
                    String phone = uri.getQueryParameter("phone");
                    String region = uri.getQueryParameter("region");
                    CouponGiveResultActivity.Companion.launchGive(context, id, number, phone, region, -1);
                    break;
                case "torbetix://article":
                    String source = uri.getQueryParameter("source");
                    String title1 = uri.getQueryParameter("title");
                    String type3 = uri.getQueryParameter("type");
                    // type=member opens the member news detail, with the title defaulting to "".
                    // Every other type records an analytics event carrying source and title,
                    // either of which may be null, and then opens the recommendation page by id.
                    if (Objects.equals(type3, "member")) {
                        MemberNewsDetailActivity.Companion.start(context, id, title1 == null ? "" : title1, true);
                    } else {
                        Analytics.INSTANCE.onEvent(
                                "custom_article_or_news",
                                "",
                                kotlin.collections.MapsKt.mapOf(
                                        TuplesKt.to("source", source),
                                        TuplesKt.to("title", title1)
                                ),
                                false,
                                false);
                        RaiderRecommendActivity.Companion.start(context, id);
                    }

                    break;

                case "torbetix://parkBookingList":
                    // This route is reached even when the user is logged out, because the login
                    // guard exempts it. The title comes from chTitle or enTitle according to the
                    // app language, with no fallback to the other key, unlike webView.
                    String ticket = uri.getQueryParameter(LanguageHelper.isChinese() ? "chTitle" : "enTitle");
                    if (ticket == null) ticket = "";
                    ParkBookingActivity.Companion.start(context, ticket);
                    break;
                case "torbetix://guestList"://我的接待
                    GuestListActivity.Companion.launch(context);
                    break;
                case "torbetix://myTickets"://我的车票
                    MyTicketHomeActivity.Companion.launch(context, "");
                    break;
                case "torbetix://photoServiceIntro"://查看摄影服务介绍
                    NoPhotoServiceActivity.Companion.start(context, "type_desc");
                    break;
                case "torbetix://memberCertification":
                    CertifiedMemberActivity.Companion.a(context, null);
                    break;
                case "torbetix://myFavorite":
                    MyCollectActivity.Companion.start(context);
                    break;
                case "torbetix://mealOrderDetail":
                    FoodOrderingDetailActivity.Companion.start(context, id, null);
                    break;
                case "torbetix://mealRefundOrderDetail":
                    FoodOrderRefundFormActivity.Companion.start(context, id);
                    break;
                case "torbetix://mealCouponList":
                    // group_id is passed as read and may be null.
                    String groupId = uri.getQueryParameter("group_id");
                    GetFoodCouponsListActivity.Companion.start(context, groupId);
                    break;
                case "torbetix://orderingList":
                    OrderCateringListActivity.Companion.start(context);
                    break;
                case "torbetix://orderingFoodActivity":
                    OrderingFoodActivity.Companion.launch(context, id, null, false);
                    break;
                case "torbetix://game":// 游戏
                    AppSessionHelper.instance.launchUnity(context, "");
                    break;
                // myPhotos and photoService open the same exchange screen.
                case "torbetix://myPhotos":
                case "torbetix://photoService":
                    PhotoServiceExchangeActivity.Companion.start(context);
                    break;
                case "torbetix://memberRightsDetail":// 会员权益详情
                    // The title comes from chTitle or enTitle according to the app language;
                    // article_id and right_id default to empty strings.
                    String name = uri.getQueryParameter(LanguageHelper.isChinese() ? "chTitle" : "enTitle");
                    if (name == null) name = "";
                    String newsId = uri.getQueryParameter("article_id");
                    String rightsId = uri.getQueryParameter("right_id");
                    MemberPrivilegeActivity.Companion.start(context, name, newsId == null ? "" : newsId, rightsId == null ? "" : rightsId);
                    break;
                case "torbetix://exclusive":
                    // No screen is opened by this case itself. MemberExclusiveObserver picks the
                    // exclusive or join screen from the user-info response delivered to it,
                    // observed with the activity's lifecycle owner.
                    ApiClient.INSTANCE.getApi().getUserInfoBean("APP", "1")
                            .observe(AppNative.getLifecycleOwner(context), new MemberExclusiveObserver<>(context));
                    break;
                case "torbetix://memberBenefits":
                    // Makes the same request as exclusive, but the observer also receives the full
                    // url so it can read rightId for the equity screen.
                    ApiClient.INSTANCE.getApi().getUserInfoBean("APP", "1")
                            .observe(AppNative.getLifecycleOwner(context), new MemberBenefitsObserver<>(url, context));
                    break;
                // 小程序页面
                case "torbetix://uniOrderList":
                case "torbetix://uniMine":
                case "torbetix://uniScanQrcodeOrder":
                case "torbetix://uniPaymentResult":
                case "torbetix://uniOrderDetail":
                case "torbetix://uniCouponDetail":
                case "torbetix://lotteryActivityList":
                case "torbetix://lotteryActivityDetail":
                case "torbetix://lotteryWinningRecord":
                case "torbetix://applyActivityList":
                case "torbetix://applyActivityDetail":
                case "torbetix://applyRecordDetail":
                    UniMpSdkUtils.INSTANCE.openUniMP(context, url);
                    break;
                // routeList opens the plan list, route opens a trip detail by id, and
                // mineTripPlanDetail opens the user's own detail by id. Only routeList and
                // mineTripPlanDetail are login-guarded.
                case "torbetix://routeList"://旅行路线列表
                    TripPlanActivity.Companion.start(context);
                    break;
                case "torbetix://route":
                    TripDetailActivity.Companion.start(context, id, "");
                    break;
                case "torbetix://mineTripPlanDetail"://我的旅行路线详情
                    TripMyOrHistoryDetailActivity.Companion.start(context, id, false);
                    break;
                case "torbetix://parkReservationHome":
                    ReservationListActivity.Companion.start(context);
                    break;
                case "torbetix://myPassList":
                    MyPassListActivity.Companion.start(context);
                    break;
                case "torbetix://renewPassList"://游乐园年票续期页面
                    // old_ticket_code and old_sku_id are passed as read and may be null.
                    String oldTicketCode = uri.getQueryParameter("old_ticket_code");
                    String oldSkuId = uri.getQueryParameter("old_sku_id");
                    RenewalPassList.Companion.launch(context, oldTicketCode, oldSkuId);
                    break;
                case "torbetix://memberintroduction":
                    MainMineFragment.Companion.startJoinMember(context);
                    break;

                case "torbetix://physicalGiftCardExchange"://实体礼品卡兑换
                    CouponExchangeActivity.Companion.start(context, "2");
                    break;
                case "torbetix://badgeWearManagement"://徽章管理页面
                    BadgeWearActivity.Companion.start(context);
                    break;
                case "torbetix://badgeWall":
                    BadgeHomeActivity.Companion.launch(context);
                    break;
                case "torbetix://browseHistory": {//浏览历史
                    BrowsingHistoryActivity.Companion.start(context);
                }
                break;
                case "torbetix://myUsedAndExpiredCouponList": {//兑换卡券使用 失效券页面
                    CouponListActivity.Companion.start(context, null, true);
                }
                break;
                case "torbetix://setting":// 设置页
                    SettingActivity.Companion.start(context);
                    break;
                case "torbetix://homeDiningList": {//家页-餐饮-跳转 全部餐饮 list view 页面
                    // The four home list routes read chTitle or enTitle according to the app
                    // language, use "" when the key is absent, and pass the value to their list
                    // screen.
                    String diningTitle = uri.getQueryParameter(LanguageHelper.isChinese() ? "chTitle" : "enTitle");
                    if (diningTitle == null) diningTitle = "";
                    CateringListActivity.Companion.start(context, diningTitle);
                }
                break;
                case "torbetix://homeRidesList": {//家页-项目-跳转 全部项目 list view 页面
                    String title = uri.getQueryParameter(LanguageHelper.isChinese() ? "chTitle" : "enTitle");
                    if (title == null) title = "";
                    GridsListActivity.Companion.start(context, title);
                }
                break;
                case "torbetix://homePerformList": {//家页-演出-跳转 全部演出 list view 页面
                    String title2 = uri.getQueryParameter(LanguageHelper.isChinese() ? "chTitle" : "enTitle");
                    if (title2 == null) title2 = "";
                    ShowListActivity.Companion.start(context, title2);
                }
                break;
                case "torbetix://homeShopList": {//首页-购物列表
                    String title = uri.getQueryParameter(LanguageHelper.isChinese() ? "chTitle" : "enTitle");
                    if (title == null) title = "";
                    ShopListActivity.Companion.start(context, title);
                }
                break;
                case "torbetix://customerService": {//在线客服-客服
                    CustomerServiceActivity.Companion.start(context);
                }
                break;
                case "torbetix://searchResult": {//搜索结果页
                    // keyword is passed as read and is null when absent.
                    String keyword = uri.getQueryParameter("keyword");
                    SearchActivity.Companion.start(context, SearchFromType.FROM_HOME, keyword);
                }
                break;
                case "torbetix://serviceList": {//首页->服务设施
                    // title defaults to "", and id is the shared value read before the switch.
                    String serviceTitle = uri.getQueryParameter("title");
                    if (serviceTitle == null) serviceTitle = "";
                    Log.e("TPush", serviceTitle);
                    ServiceDeviceListActivity.Companion.start(context, id, serviceTitle);
                    break;
                }
                case "torbetix://grayRelease":// 灰度发布
                    // Does nothing while the dialog queue is disabled. If the update dialog is
                    // showing, an update action is placed at the front of the queue; otherwise a
                    // retry action is stored as the queue's update function. Both actions start
                    // the version service for this activity when invoked.
                    if (DialogQueue.instance.isEnabled()) {
                        if (DialogQueue.instance.isShowUpdate()) {
                            DialogQueue.instance.addFirst(new AshVersionUpdateAction(context));
                        } else {
                            Log.e("DialogQueue", "addAshFun");
                            DialogQueue.instance.setUpdateFunction(new AshVersionRetryAction(context));
                        }
                    }
                    break;
                case "torbetix://MemberBadgeDetail": { //bagde
                    // actiontype selects one of two EventBus posts, and any other value, or none,
                    // posts nothing. Each parameter that is absent or empty becomes an empty
                    // string.
                    String actionType = uri.getQueryParameter("actiontype");
                    if ("location".equals(actionType)) {

                        LocationEvent badgeLocationEvent = new LocationEvent();
                        String locationId = !TextUtils.isEmpty(uri.getQueryParameter("locationId")) ? uri.getQueryParameter("locationId") : "";
                        String starttime = !TextUtils.isEmpty(uri.getQueryParameter("starttime")) ? uri.getQueryParameter("starttime") : "";
                        String endtime = !TextUtils.isEmpty(uri.getQueryParameter("endtime")) ? uri.getQueryParameter("endtime") : "";
                        String anniversaryType = !TextUtils.isEmpty(uri.getQueryParameter("anniversaryType")) ? uri.getQueryParameter("anniversaryType") : "";

                        badgeLocationEvent.setLocationId(locationId);
                        badgeLocationEvent.setStartTime(starttime);
                        badgeLocationEvent.setEndTime(endtime);
                        badgeLocationEvent.setAnniversaryType(anniversaryType);
                        org.greenrobot.eventbus.EventBus.getDefault().post(badgeLocationEvent);

                    } else if ("scan".equals(actionType)) {

                        // 扫码
                        ShareFields shareFields = new ShareFields();
                        String needgps = !TextUtils.isEmpty(uri.getQueryParameter("needgps")) ? uri.getQueryParameter("needgps") : "";
                        String starttime = !TextUtils.isEmpty(uri.getQueryParameter("starttime")) ? uri.getQueryParameter("starttime") : "";
                        String endtime = !TextUtils.isEmpty(uri.getQueryParameter("endtime")) ? uri.getQueryParameter("endtime") : "";

                        // ShareFields serves only as a carrier here: needgps goes in title,
                        // starttime in imageUrl and endtime in path. A subscriber must read the
                        // values back from those fields.
                        shareFields.setTitle(needgps);
                        shareFields.setImageUrl(starttime);
                        shareFields.setPath(endtime);
                        org.greenrobot.eventbus.EventBus.getDefault().post(shareFields);
                    }

                    break;
                }
                default:
                    // 非协议地址时，http(s) 链接用网页打开
                    if (!kotlin.text.StringsKt.startsWith(kotlin.text.StringsKt.trim((CharSequence) url).toString(), "http", false)
                            && !kotlin.text.StringsKt.startsWith(kotlin.text.StringsKt.trim((CharSequence) url).toString(), "https", false)) {
                        return;
                    }
                    WebViewActivity.Companion.a(WebViewActivity.Companion, context, url, 0, "", 1, 0, 32, null);
                    break;
            }
        } catch (Exception e) {
            // Logs only the message, or an empty string when it is null; the caller sees a normal
            // return.
            Timber.INSTANCE.b(e.getMessage() == null ? "" : e.getMessage());
        }
    }

    /**
     * Maps a content-type string to a detail screen, using an empty id when id is null. Unlike
     * openUrl, only a null context is refused, so any Context works for the direct launches. A
     * null, empty or unknown type opens nothing.
     */
    public final void openByType(Context context, String type, String id, String h5Url) {
        if (context == null) return;
        if (type == null || type.length() == 0) return;
        switch (type) {
            // activity and perform open the same show detail screen, told apart by the "activity"
            // or "show" key.
            case "activity":
                ShowDetailActivity.Companion.start(context, id != null ? id : "", "activity", -1, "");
                break;

            case "perform":
                ShowDetailActivity.Companion.start(context, id != null ? id : "", "show", -1, "");
                break;

            case "scenic":
                GridsDetailActivity.Companion.start(context, id == null ? "" : id);
                break;

            case "article":
                RaiderRecommendActivity.Companion.start(context, id == null ? "" : id);
                break;

            case "h5":
                // h5Url goes through openUrl with mask 4, so the home-page flag is false. openUrl
                // still requires an Activity and a non-empty address, and a plain web link ends up
                // in handleUrl's default branch.
                openUrlDefault(UrlRouter.INSTANCE, context, h5Url, false, 4, null);
                break;
        }
    }

}
