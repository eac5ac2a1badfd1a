/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, covering tickets, orders,
 * coupons, members, badges, maps, meals, hotels, photos, reservations and account login. Retrofit
 * builds the implementation from the annotations, so each method call only describes a request:
 * its relative path, its query, path, form or body values, and the type the response is converted
 * into. Most methods return LiveData wrapping an ApiResponse, while the Call-returning ones send
 * nothing until the caller runs execute or enqueue. The nested DefaultImpls class holds static
 * helpers that fill in default argument values picked by a bit mask and then call one interface
 * method. These helpers keep no state of their own, but several read app-wide singletons at call
 * time for the push token, language, last location, current date and a recommend flag.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.tencent.wltsdk.location.LocationManager;
import com.torbetix.app.ai.model.AiScanCodeResultBean;
import com.torbetix.app.ai.model.CustomerConfigResponse;
import com.torbetix.app.ai.model.CustomerQaResponse;
import com.torbetix.app.ai.model.FlowerResponse;
import com.torbetix.app.ai.model.ScenicResponse;
import com.torbetix.app.badge.model.BadgeClockInResponse;
import com.torbetix.app.badge.model.BadgeCouponDetailResponse;
import com.torbetix.app.badge.model.BadgeCouponListRequest;
import com.torbetix.app.badge.model.BadgeCouponListResponse;
import com.torbetix.app.badge.model.BadgeCouponReceiveRequest;
import com.torbetix.app.badge.model.BadgeCouponReceiveResponse;
import com.torbetix.app.badge.model.BadgeCouponStatusResponse;
import com.torbetix.app.badge.model.BadgeDetailResponse;
import com.torbetix.app.badge.model.BadgeHomeResponse;
import com.torbetix.app.badge.model.BadgePaidCouponChangeNumRequest;
import com.torbetix.app.badge.model.BadgePaidCouponChangeNumResponse;
import com.torbetix.app.badge.model.BadgePaidCouponSaveOrderRequest;
import com.torbetix.app.badge.model.BadgePaidCouponSaveOrderResponse;
import com.torbetix.app.badge.model.BadgePopResponse;
import com.torbetix.app.badge.model.BadgeQRCodeDetailResponse;
import com.torbetix.app.badge.model.BadgeQrCodeScanResponse;
import com.torbetix.app.badge.model.BadgeReadMessageRequest;
import com.torbetix.app.badge.model.BadgeReadMessageResponse;
import com.torbetix.app.badge.model.BadgeRuleDetailResponse;
import com.torbetix.app.badge.model.BadgeTaskResponse;
import com.torbetix.app.badge.model.BadgeUnReadMessageResponse;
import com.torbetix.app.badge.model.BadgeUserCountResponse;
import com.torbetix.app.badge.model.BadgeUserListResponse;
import com.torbetix.app.badge.model.BadgeUserWearDetailResponse;
import com.torbetix.app.badge.model.BadgeUserWearUpdateRequest;
import com.torbetix.app.badge.model.BadgeUserWearUpdateResponse;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.bean.LoginCompletedLoadingBean;
import com.torbetix.app.bean.MemberPopBean;
import com.torbetix.app.bean.PicJumpUrlBea;
import com.torbetix.app.catering.model.CateringDetailResponse;
import com.torbetix.app.catering.model.CateringListResp;
import com.torbetix.app.catering.model.PropertyFilterListResp;
import com.torbetix.app.collect.model.MyCollectResponse;
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse;
import com.torbetix.app.coupon.model.CouponDetailResponse;
import com.torbetix.app.coupon.model.CouponListResponse;
import com.torbetix.app.coupon.model.CouponRefreshResponse;
import com.torbetix.app.coupon.model.CouponShareableRequest;
import com.torbetix.app.coupon.model.CouponShareableResponse;
import com.torbetix.app.coupon.model.CouponTicketAmountRequest;
import com.torbetix.app.coupon.model.MemberCouponDetailResponse;
import com.torbetix.app.coupon.model.MemberCouponRefreshResponse;
import com.torbetix.app.coupon.model.ShareGiftCouponResponse;
import com.torbetix.app.coupon.model.VoucherExchangeResponse;
import com.torbetix.app.couponmall.model.CouponCalendarRequest;
import com.torbetix.app.couponmall.model.CouponCalendarResponse;
import com.torbetix.app.couponmall.model.CouponChangeNumRequest;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;
import com.torbetix.app.couponmall.model.CouponMallDetailResponse;
import com.torbetix.app.couponmall.model.CouponMallListResponse;
import com.torbetix.app.couponmall.model.CouponReceiveRequest;
import com.torbetix.app.couponmall.model.CouponReceiveResponse;
import com.torbetix.app.couponmall.model.CouponSaveOrderResponse;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;
import com.torbetix.app.couponmall.model.CouponThemeMallDetailResponse;
import com.torbetix.app.couponmall.model.UsercouponCountRequest;
import com.torbetix.app.couponmall.model.UsercouponCountResponse;
import com.torbetix.app.expressticketdetail.model.QuickTicketDetailResponse;
import com.torbetix.app.expressticketlist.model.QuickTicketListResponse;
import com.torbetix.app.facility.model.FacilityListResponse;
import com.torbetix.app.facility.model.GridsDetailResponse;
import com.torbetix.app.facility.model.ServiceDetailResponse;
import com.torbetix.app.facility.model.ServiceListResponse;
import com.torbetix.app.facility.model.ShowActivityDetailResponse;
import com.torbetix.app.guest.model.GuestOptionsResponse;
import com.torbetix.app.helpfeedback.model.FeedbackDetailResponse;
import com.torbetix.app.helpfeedback.model.FeedbackListResponse;
import com.torbetix.app.helpfeedback.model.FeedbackSaveMsg;
import com.torbetix.app.helpfeedback.model.FeedbackTypeListResponse;
import com.torbetix.app.helpfeedback.model.HelpDetailResponse;
import com.torbetix.app.helpfeedback.model.HelpListResponse;
import com.torbetix.app.helpfeedback.model.ImageUploadResponse;
import com.torbetix.app.home.model.HomeRecommendResponse;
import com.torbetix.app.home.model.HomeResponse;
import com.torbetix.app.hotel.model.HotelDetailResponse;
import com.torbetix.app.hotel.model.HotelImageResponse;
import com.torbetix.app.hotel.model.HotelOrderRefundCartRequest;
import com.torbetix.app.hotel.model.HotelOrderRefundCartResponse;
import com.torbetix.app.hotel.model.HotelOrderRefundRequest;
import com.torbetix.app.hotel.model.HotelOrderRefundResponse;
import com.torbetix.app.hotel.model.HotelPriceRequest;
import com.torbetix.app.hotel.model.HotelPriceResponse;
import com.torbetix.app.hotel.model.HotelRefundAbleResponse;
import com.torbetix.app.hotel.model.HotelRoomDetailResponse;
import com.torbetix.app.hotel.model.HotelRoomOrderRequest;
import com.torbetix.app.hotel.model.HotelRoomOrderResponse;
import com.torbetix.app.hotel.model.HotelRoomResponse;
import com.torbetix.app.indoormap.model.IndoorBoarderResponse;
import com.torbetix.app.indoormap.model.IndoorEnPoiResponse;
import com.torbetix.app.indoormap.model.IndoorHotSearchResponse;
import com.torbetix.app.indoormap.model.IndoorMapListResponse;
import com.torbetix.app.indoormap.model.IndoorMapServiceResponse;
import com.torbetix.app.indoormap.model.IndoorPoiName;
import com.torbetix.app.indoormap.model.IndoorSearchResponse;
import com.torbetix.app.live.model.LiveDetailResponse;
import com.torbetix.app.live.model.LiveListResponse;
import com.torbetix.app.login.model.ForgotPwdResponse;
import com.torbetix.app.login.model.LoginGetKeyResponse;
import com.torbetix.app.login.model.MarketingInformationResponse;
import com.torbetix.app.login.model.UserResponse;
import com.torbetix.app.mall.model.MallResponse;
import com.torbetix.app.map.model.FilterTypeResponse;
import com.torbetix.app.map.model.MapCustomerServiceResponse;
import com.torbetix.app.map.model.MapItineraryRes;
import com.torbetix.app.map.model.MapListResponse;
import com.torbetix.app.map.model.MapParkOpenTimeResponse;
import com.torbetix.app.map.model.MapPointResponse;
import com.torbetix.app.map.model.MapRouteRequest;
import com.torbetix.app.map.model.PoiRefResponse;
import com.torbetix.app.member.model.Interests;
import com.torbetix.app.member.model.MemberAgreementResponse;
import com.torbetix.app.member.model.MemberAvailableResponse;
import com.torbetix.app.member.model.MemberCalendarModel;
import com.torbetix.app.member.model.MemberCenterModelItem;
import com.torbetix.app.member.model.MemberCenterResp;
import com.torbetix.app.member.model.MemberCertifiableResponse;
import com.torbetix.app.member.model.MemberCertifiedRequest;
import com.torbetix.app.member.model.MemberCertifiedUpdateInfoRequest;
import com.torbetix.app.member.model.MemberCertifiedUpdateResponse;
import com.torbetix.app.member.model.MemberCouponDetailModel;
import com.torbetix.app.member.model.MemberCouponModel;
import com.torbetix.app.member.model.MemberInfoResponse;
import com.torbetix.app.member.model.MemberNewsModel;
import com.torbetix.app.member.model.MemberPrivilegeModel;
import com.torbetix.app.member.model.MemberThirdOrderResponse;
import com.torbetix.app.member.model.ReceiveCouponModel;
import com.torbetix.app.member.model.ReceiveCouponRequest;
import com.torbetix.app.member.model.ReceiveCouponRequest2;
import com.torbetix.app.member.model.ReceiveCouponStateModel;
import com.torbetix.app.member.model.RenewalCertifiedRequest;
import com.torbetix.app.member.pass.model.RenewalBannerResp;
import com.torbetix.app.member.pass.model.RenewalCardResp;
import com.torbetix.app.memberCenter.model.LotteryFloatBean;
import com.torbetix.app.memberCenter.model.MemberBannerSuggestListBean;
import com.torbetix.app.memberCenter.model.MemberCardRightsTotalBean;
import com.torbetix.app.memberCenter.model.MemberGradeEquityBean;
import com.torbetix.app.memberCenter.model.MemberLevelExclusiveBean;
import com.torbetix.app.memberCenter.model.MemberLevelTabBean;
import com.torbetix.app.memberCenter.model.MemberNewsInfoListBean;
import com.torbetix.app.memberCenter.model.UserInfoBean;
import com.torbetix.app.message.model.MessageListResponse;
import com.torbetix.app.message.model.MessageNum;
import com.torbetix.app.mine.model.MineResponse;
import com.torbetix.app.my_ticket.model.MyTicketCollectResponse;
import com.torbetix.app.my_ticket.model.MyTicketFaceResponse;
import com.torbetix.app.network.model.AdvertisingResponse;
import com.torbetix.app.network.model.AppInfoResponse;
import com.torbetix.app.network.model.CommonTipResponse;
import com.torbetix.app.network.model.CosTicket;
import com.torbetix.app.network.model.CountryResponse;
import com.torbetix.app.network.model.PaymentListResponse;
import com.torbetix.app.network.model.RegisterAgreementResponse;
import com.torbetix.app.network.model.WhiteListResponse;
import com.torbetix.app.operation.model.CalendarListResponse;
import com.torbetix.app.operation.model.EventCalendarResponse;
import com.torbetix.app.order.center.model.OrderCancelRequest;
import com.torbetix.app.order.center.model.OrderListResponse;
import com.torbetix.app.order.coupon.model.CouponRefundChangeNumRequest;
import com.torbetix.app.order.coupon.model.CouponRefundConfirmResponse;
import com.torbetix.app.order.coupon.model.CouponRefundSaveRequest;
import com.torbetix.app.order.coupon.model.CouponRefundSaveResponse;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;
import com.torbetix.app.order.edit.model.GuestDetailResponse;
import com.torbetix.app.order.edit.model.GuestListResponse;
import com.torbetix.app.order.edit.model.OrderRequest;
import com.torbetix.app.order.edit.model.OrderResponse;
import com.torbetix.app.order.edit.model.OrderSubmitRequest;
import com.torbetix.app.order.edit.model.OrderSubmitResponse;
import com.torbetix.app.order.edit.model.UsercouponTicketResponse;
import com.torbetix.app.order.pay.model.CashierPromotionResponse;
import com.torbetix.app.order.pay.model.HotelPaySuccessResponse;
import com.torbetix.app.order.pay.model.OrderPaymentInfoResponse;
import com.torbetix.app.order.pay.model.OrderPaymentRequest;
import com.torbetix.app.order.pay.model.OrderPaymentResponse;
import com.torbetix.app.order.pay.model.OrderScanPromotionResponse;
import com.torbetix.app.order.pay.model.OrderStateResponse;
import com.torbetix.app.order.pay.model.PackagePaySuccessResponse;
import com.torbetix.app.order.pay.model.PaymentScanOrderStatusResponse;
import com.torbetix.app.order.pay.model.PaymentStatusResponse;
import com.torbetix.app.order.pay.model.ScanOrderPaymentInfoResponse;
import com.torbetix.app.order.pay.model.ScanOrderPaymentRequest;
import com.torbetix.app.order.pay.model.TestPaymentInfoResponse;
import com.torbetix.app.order.refund.model.PackageOrderRefundableResponse;
import com.torbetix.app.order.refund.model.RefundRequest;
import com.torbetix.app.order.refund.model.RefundablePriceResponse;
import com.torbetix.app.order.refund.model.RefundableResponse;
import com.torbetix.app.order.update.model.OrderUpgradeGuestDataResponse;
import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse;
import com.torbetix.app.order.update.model.TicketAmountRequest;
import com.torbetix.app.order.update.model.TicketUpgradeableProductResponse;
import com.torbetix.app.order.update.model.TicketorderUpgradeResponse;
import com.torbetix.app.order.update.model.UpgradeProductRequest;
import com.torbetix.app.order.update.model.UpgradeRequest;
import com.torbetix.app.order.verification.model.OrderChannelBean;
import com.torbetix.app.order.verification.model.OrderVerificationDetailBean;
import com.torbetix.app.orderfood.model.CheckSoldOutResp;
import com.torbetix.app.orderfood.model.FillInRequestBean;
import com.torbetix.app.orderfood.model.FillInResponseBean;
import com.torbetix.app.orderfood.model.FoodOrderCancelOrderRequest;
import com.torbetix.app.orderfood.model.FoodOrderCancelOrderResponse;
import com.torbetix.app.orderfood.model.FoodOrderChangeMealTimeRequest;
import com.torbetix.app.orderfood.model.FoodOrderChangeMealTimeResponse;
import com.torbetix.app.orderfood.model.FoodOrderDetailResponse;
import com.torbetix.app.orderfood.model.FoodOrderPaySuccessInfoResponse;
import com.torbetix.app.orderfood.model.FoodOrderRefundDetailResponse;
import com.torbetix.app.orderfood.model.FoodOrderRefundRequest;
import com.torbetix.app.orderfood.model.FoodOrderRefundResponse;
import com.torbetix.app.orderfood.model.MealDetailResponse;
import com.torbetix.app.orderfood.model.MealPaymentRequest;
import com.torbetix.app.orderfood.model.MealPaymentResponse;
import com.torbetix.app.orderfood.model.OrderPriceRequest;
import com.torbetix.app.orderfood.model.OrderPriceResponse;
import com.torbetix.app.orderfood.model.RestaurantTimeResponse;
import com.torbetix.app.orderfood.model.UseCouponCountRequest;
import com.torbetix.app.orderfood.model.UseCouponCountResponse;
import com.torbetix.app.packet.model.PackageIncludesResponse;
import com.torbetix.app.packet.model.PackagePriceResponse;
import com.torbetix.app.packet.model.PackageSelectTimeResponse;
import com.torbetix.app.packet.model.PackageSelectTimeResponseHotel;
import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.packet.model.PacketListResponse;
import com.torbetix.app.park.model.IsopencaptchaModel;
import com.torbetix.app.park.model.ParkControlResponse;
import com.torbetix.app.photopass.model.PhotoOrderRequest;
import com.torbetix.app.photopass.model.PhotoOrderResponse;
import com.torbetix.app.photopass.model.PhotoPassCalculationResponse;
import com.torbetix.app.photopass.model.PhotoPassCouponCountRequest;
import com.torbetix.app.photopass.model.PhotoPassDescResponse;
import com.torbetix.app.photopass.model.PhotoPassDetailResponse;
import com.torbetix.app.photopass.model.PhotoPassListResponse;
import com.torbetix.app.photopass.model.PhotoPassPriceRequest;
import com.torbetix.app.photoservice.model.PhotoServiceResponse;
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse;
import com.torbetix.app.reservation.model.CancelItemResponse;
import com.torbetix.app.reservation.model.ReservationCalendarListResp;
import com.torbetix.app.reservation.model.ReservationIdRequest;
import com.torbetix.app.reservation.model.ReservationIdResp;
import com.torbetix.app.reservation.model.ReservationListResp;
import com.torbetix.app.reservation.model.ReservationOrderListResp;
import com.torbetix.app.reservation.model.ReservationOrderResp;
import com.torbetix.app.reservation.model.ReservationRecordResp;
import com.torbetix.app.reservation.model.ReservationResp;
import com.torbetix.app.reservation.model.ReservationResultBean;
import com.torbetix.app.reservation.model.ReservationTimeBeanResp;
import com.torbetix.app.reservation.model.ReservationTimeRequest;
import com.torbetix.app.reservation.model.SubmitReservationRequest;
import com.torbetix.app.restroom.model.RestRoomDetailResponse;
import com.torbetix.app.restroom.model.RestRoomListResponse;
import com.torbetix.app.search.model.CommonSearchResponse;
import com.torbetix.app.search.model.HotSearchResponse;
import com.torbetix.app.setting.CurrencyActivity;
import com.torbetix.app.setting.model.AboutContactResponse;
import com.torbetix.app.setting.model.AgreementResponse;
import com.torbetix.app.setting.model.AuthsResponse;
import com.torbetix.app.setting.model.AvatarListResponse;
import com.torbetix.app.setting.model.CheckUnsubscribeResponse;
import com.torbetix.app.setting.model.OperateCodeResponse;
import com.torbetix.app.setting.model.PhoneEmailCodeResponse;
import com.torbetix.app.setting.model.UnsubscribeResponse;
import com.torbetix.app.setting.model.UserDetailResponse;
import com.torbetix.app.setting.model.UserRegionResponse;
import com.torbetix.app.store.model.StoreDetailResponse;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.theme.model.ThemeDetailResponse;
import com.torbetix.app.theme.model.ThemeListResponse;
import com.torbetix.app.theme.model.ThemeRecommendResponse;
import com.torbetix.app.ticket.model.Calculation;
import com.torbetix.app.ticket.model.CartCalculationResponse;
import com.torbetix.app.ticket.model.HolidayResponse;
import com.torbetix.app.ticket.model.OpenCaptcha;
import com.torbetix.app.ticket.model.OpenCaptchaList;
import com.torbetix.app.ticket.model.ProductPriceControlResponse;
import com.torbetix.app.ticket.model.StoreTicketListResponse;
import com.torbetix.app.ticket.model.TicketAmountResponse;
import com.torbetix.app.ticket.model.TicketDetailResponse;
import com.torbetix.app.ticket.model.TicketListResponse;
import com.torbetix.app.ticket.model.TicketVipServiceTimeRequest;
import com.torbetix.app.ticket.model.VIPServiceTimeResponse;
import com.torbetix.app.ticket.widget.PreRemindResponse;
import com.torbetix.app.tourist.model.RecommendTransportResponse;
import com.torbetix.app.tourist.model.ServiceCustomerServiceResponse;
import com.torbetix.app.translate.model.TranslateImageResponse;
import com.torbetix.app.translate.model.TranslateResponse;
import com.torbetix.app.trip.model.AttractionListResponse;
import com.torbetix.app.trip.model.CateringListResponse;
import com.torbetix.app.trip.model.EventListResponse;
import com.torbetix.app.trip.model.HotelListResponse;
import com.torbetix.app.trip.model.StrokeDetailResponse;
import com.torbetix.app.trip.model.StrokeJourneyResponse;
import com.torbetix.app.trip.model.StrokeSaveRequest;
import com.torbetix.app.trip.model.StrokeSaveResponse;
import com.torbetix.app.trip.model.TripCountResponse;
import com.torbetix.app.trip.model.TripDetailResponse;
import com.torbetix.app.trip.model.TripPlanResponse;
import com.torbetix.app.trip.model.TripSelectItemResponse;
import com.torbetix.app.trip.model.TripShowListResponse;
import com.torbetix.app.trip.model.TripStrokeHistoryResponse;
import com.torbetix.app.utils.ProtocolResponse;
import com.torbetix.app.utils.badge.BadgeResponse;
import com.torbetix.app.vip.bean.AvatarVipListResponse;
import com.torbetix.app.vip.bean.DataUserLevelRequest;
import com.torbetix.app.vip.bean.EquityComparisonResponse;
import com.torbetix.app.vip.bean.InfomationRequest;
import com.torbetix.app.vip.bean.InformationData;
import com.torbetix.app.vip.bean.InformationResponse;
import com.torbetix.app.vip.bean.UserLevelResponse;
import com.torbetix.app.vip.bean.VipCouponAllListModel;
import com.torbetix.app.vip.bean.VipInfoRequest;
import com.torbetix.app.vip.bean.VipInfoResponse;
import com.torbetix.app.vip.bean.VipJoinMemberResponse;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.network.response.DataResponse;
import app.push.PushTokenHelper;
import app.alarm.calendar.CalendarUtil;
import app.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * 获取动态价格控制
     * @return
     */
    @GET("product/price_control")
    LiveData<ApiResponse<ProductPriceControlResponse>> getProductPriceControl();

    /**
     * 获取帮助中心详情
     * @param id
     * @return
     */
    @GET("user/help/detail/{id}")
    LiveData<ApiResponse<HelpDetailResponse>> getHelpDetail(
            @Path("id") String id
    );

    @GET("api/member/picJumpUrl")
    LiveData<ApiResponse<PicJumpUrlBea>> getPicJumpUrl(
            @Query("type") String type,
            @Query("source") String source
    );

    /**
     * 获取会员说明
     * @return
     */
    @GET("v2/member/description")
    LiveData<ApiResponse<RaiderRecommendResponse>> getMemberDescription();

    @POST("api/member/ip/list")
    LiveData<ApiResponse<AvatarVipListResponse>> getAvatarVipList();

    /**
     * 获取设施详情
     */
    @GET("attraction/detail/{id}")
    LiveData<ApiResponse<GridsDetailResponse>> getAttractionDetail(@Path("id") String id);

    /**
     * 获取AI小蚂智能问答配置
     * @return
     */
    @GET("ai_customer/config")
    LiveData<ApiResponse<CustomerConfigResponse>> getCustomerConfig();

    /**
     * 获取反馈内容详情
     * @param id
     * @return
     */
    @GET("user/feedback/detail/{id}")
    LiveData<ApiResponse<FeedbackDetailResponse>> getFeedbackDetail(
            @Path("id") String id
    );

    /**
     * 获取注册协议
     */
    @GET("register/agreement")
    LiveData<ApiResponse<RegisterAgreementResponse>> getRegisterAgreement();

    /**
     * 删除游览足迹
     * @param id
     * @return
     */
    @GET("stroke/delete/{id}")
    LiveData<ApiResponse<BaseResponse>> deleteStroke(
            @Path("id") String id
    );

    /**
     * 获取客服信息
     * @return
     */
    @GET("service/customerservice")
    LiveData<ApiResponse<ServiceCustomerServiceResponse>> getCustomerService();

    /**
     * 获取票券详情
     *
     * @param id
     * @return
     */
    @GET("api/badgeCoupon/getById")
    LiveData<ApiResponse<BadgeCouponDetailResponse>> getBadgeCouponDetail(
            @Query("id") String id
    );

    /**
     * 地图合集信息接口
     * @return
     */
    @GET("map/point")
    LiveData<ApiResponse<MapPointResponse>> getMapPoint();

    /**
     * The is_renewal flag is a String, not a boolean. When callers go through
     * DefaultImpls.getMemberAuthOrderList$default without it, the helper sends "0".
     */
    @GET("v2/member/member_auth_order_list")
    LiveData<ApiResponse<MemberAvailableResponse>> getMemberAuthOrderList(@Query("is_renewal") String is_renewal);

    /**
     * 判断是否需要验证码验证
     * @return
     */
    @GET("api/verifycaptcha")
    LiveData<ApiResponse<BaseResponse2<OpenCaptcha>>> getVerifyCaptcha();

    /**
     * 会员等级接口
     * @param source
     * @return
     */
    @GET("api/member/level/list")
    LiveData<ApiResponse<BaseResponse2<MemberLevelTabBean>>> getMemberLevelTab(@Query("source") String source);

    /**
     * 地图服务列表
     * @return
     */
    @GET("map/customerservice/filter/list_v2")
    LiveData<ApiResponse<MapCustomerServiceResponse>> getMapCustomerService();

    /**
     * 获取票券状态
     * @param id
     * @return
     */
    @GET("api/badge-coupon/status")
    LiveData<ApiResponse<BadgeCouponStatusResponse>> getBadgeCouponStatus(@Query("id") String id);

    /**
     * 获取用户佩戴详情
     * @return
     */
    @GET("api/badge/user/wear/detail")
    LiveData<ApiResponse<BadgeUserWearDetailResponse>> getBadgeUserWearDetail();

    /**获取服务详情
     *
     */
    @GET("service/detail/{id}")
    LiveData<ApiResponse<ServiceDetailResponse>> getServiceDetail(@Path("id") String id);

    /**
     * The request has no parameters, so the server decides whose journey list to return,
     * presumably from the session that other request setup attaches.
     */
    @GET("stroke/list")
    LiveData<ApiResponse<StrokeJourneyResponse>> getStrokeList();

    /**
     * This POST carries source only in the query string and has an empty body. The reply is parsed
     * as BadgeQRCodeDetailResponse, the same type the badge QR code flow uses.
     */
    @POST("api/member/admission/report")
    LiveData<ApiResponse<BadgeQRCodeDetailResponse>> reportAdmission(@Query("source") String source);

    /**
     * A GET with no parameters. getPhotoSpuDetail later uses an spu_id from this list to fetch one
     * item's detail.
     */
    @GET("api/photo/spu/list")
    LiveData<ApiResponse<PhotoPassListResponse>> getPhotoSpuList();
    /**
     * 获取宾客列表
     */
    @GET("v2/guest/list")
    LiveData<ApiResponse<GuestListResponse>> getGuestList(@Query("type") String type);

    /**
     * 获取通用提示接口
     */
    @GET("common/tips")
    LiveData<ApiResponse<CommonTipResponse>> getCommonTips();
    /**获取优惠券详情
     *
     */
    @GET("v2/mycoupon/detail/{id}")
    LiveData<ApiResponse<CouponDetailResponse>> getMyCouponDetail(@Path("id") String id);
    /**
     * This endpoint has no parameters. Its PoiRefResponse is parsed separately from getMapPoint,
     * even though both serve map data.
     */
    @GET("map/mapping")
    LiveData<ApiResponse<PoiRefResponse>> getPoiRef();
    /**获取宾客详情
     *
     */
    @GET("v2/guest/detail/{id}")
    LiveData<ApiResponse<GuestDetailResponse>> getGuestDetail(@Path("id") String id);
    /**获取徽章列表
     *
     */
    @GET("api/badge/list")
    LiveData<ApiResponse<BadgeHomeResponse>> getBadgeHome();
    /**
     * 获取会员资讯详情
     * @param id
     * @return
     */
    @GET("v2/member/news_detail/{id}")
    LiveData<ApiResponse<RaiderRecommendResponse>> getMemberNewsDetail(
            @Path("id") String id
    );

    /**
     * The payload is double-wrapped: ApiResponse carries the transport result, and BaseResponse2
     * wraps ReservationListResp inside it. Callers must unwrap both layers.
     */
    @GET("reservation/type")
    LiveData<ApiResponse<BaseResponse2<ReservationListResp>>> getReservationType();

    /**
     * 酒店判退
     * @param id
     * @return
     */
    @GET("v2/hotel/refund_able/{id}")
    LiveData<ApiResponse<BaseResponse2<HotelRefundAbleResponse>>> getHotelRefundAble(
            @Path("id") String id
    );

    /**
     * 获取票面合集信息接口
     * @return
     */
    @GET("v2/ticketface/ticket_face_list")
    LiveData<ApiResponse<MyTicketCollectResponse>> getTicketFaceList();
    /**
     * 删除宾客
     *
     */
    @DELETE("v2/guest/{id}")
    LiveData<ApiResponse<BaseResponse>> deleteGuest(@Path("id") String id);


    /**获取用户徽章列表
     *
     */
    @GET("api/badge/user/list")
    LiveData<ApiResponse<BadgeUserListResponse>> getBadgeUserList();

    /**
     *取消预约
     * @param id 票券码
     * @return
     */
    @GET("v2/land/ticket/delete/{ticket_id}")
    LiveData<ApiResponse<ParkControlResponse.ParkBookingCancelItemResponse>> cancelParkBooking(@Path("ticket_id") String id);

    /**推荐交通
     *
     */
    @GET("recommend/transport")
    LiveData<ApiResponse<RecommendTransportResponse>> getRecommendTransport();
    /**
     * 获取餐饮订单详情
     */
    @GET("v2/meal/order_detail/{order_id}")
    LiveData<ApiResponse<FoodOrderDetailResponse>> getFoodOrderDetail(@Path("order_id") String order_id);
    /**
     * 获取订单支付信息
     *
     */
    @GET("v2/order/payment/{id}")
    LiveData<ApiResponse<OrderPaymentResponse>> getOrderPayment(@Path("id") String id);

    /**
     * 会员等级列表
     *
     * @return
     */
    @GET("api/member/level/list?source=APP")
    Call<BaseResponse2<DataUserLevelRequest>> getDataUserLevelList();
    /**
     * 获取徽章任务
     */
    @GET("api/badge/task/list")
    LiveData<ApiResponse<BadgeTaskResponse>> getBadgeTaskList();

    /**
     * 获取赠送优惠券信息
     * @return
     */
    @GET("v2/share/gift_coupon")
    LiveData<ApiResponse<ShareGiftCouponResponse>> getShareGiftCoupon(@Query("code_number") String code_number);

    /**
     * 获取支付方式
     * @return
     */
    @GET("order/payment_method")
    LiveData<ApiResponse<PaymentListResponse>> getPaymentMethods();

    /**
     * 查看门店详情
     * @return
     */
    @GET("store/detail/{id}")
    LiveData<ApiResponse<StoreDetailResponse>> getStoreDetail(@Path("id") String id);
    /**
     * 照片服务图片
     * @return
     */
    @GET("v2/photo/service_image")
    LiveData<ApiResponse<PhotoServiceResponse.PhotoNoDataResponse>> getPhotoServiceImage();
    /**
     * 获取会员banner及推荐列表
     * @return
     */
    @GET("api/member/suggestion")
    Call<BaseResponse2<MemberBannerSuggestListBean>> getMemberBannerSuggestList(
            @Query("source") String source
    );

    /**
     * 可选时间接口
     *
     */
    @GET("v2/land/make/appointment_time")
    LiveData<ApiResponse<BaseResponse2<ReservationCalendarListResp>>> getReservationAppointmentTime
    (@Query("order_id")String order_id);

    /**
     * 获取会员权益列表
     * @return
     */
    @GET("v2/member/card_interests_list")
    Call<BaseResponse2<MemberCenterResp>> getMemberCardInterestsList();

    /**
     * 获取洗手间合集信息接口
     * @return
     */
    @GET("restroom/list")
    LiveData<ApiResponse<RestRoomListResponse>> getRestRoomList();
    /**获取未读消息列表
     *
     */
    @GET("api/message/unread/list")
    LiveData<ApiResponse<BadgeUnReadMessageResponse>> getBadgeUnReadMessageList(@Query("source") String source);

    /**
     * 获取Banner
     *
     * @return
     */
    @GET("home/advertising")
    LiveData<ApiResponse<AdvertisingResponse>> getAdvertising();
    /**
     * 套餐可选列表
     * @return
     */
    @GET("v2/package/choice_list/{id}")
    LiveData<ApiResponse<PackageIncludesResponse>> getPackageChoiceList(@Path("id") String id);

    /**
     * 销售渠道接口
     */
    @GET("sale_channel")
    LiveData<ApiResponse<OrderChannelBean>> getSaleChannel();

    /**
     * 优惠券退款确认
     *
     */
    @GET("v2/coupon/refund/confirm")
    LiveData<ApiResponse<CouponRefundConfirmResponse>> getCouponRefundConfirm(@Query("order_id") String order_id);
    /**
     * 获取宾客选项
     *
     */
    @GET("guest/options")
    LiveData<ApiResponse<GuestOptionsResponse>> getGuestOptions();

    /**
     * 抽奖浮标
     * @param flag
     * @return
     */
    @POST("api/right/lottery/float")
    LiveData<ApiResponse<BaseResponse2<LotteryFloatBean>>> getLotteryFloat(
            @Query("flag") int flag
    );

    /**组合票列表
     *
     */
    @GET("combination/list")
    LiveData<ApiResponse<QuickTicketListResponse>> getQuickTicketList(
            @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 普通订单列表
     * @return
     */
    @GET("order/list")
    LiveData<ApiResponse<OrderListResponse>> getOrderList(
            @Query("page") int page,
            @Query("page_size") int page_size,
            @Query("status") String status
    );
    /**弹窗接口
     *
     */
    @GET("api/badge/badgePopup")
    LiveData<ApiResponse<BadgePopResponse>> getBadgePopup(@Query("type") int type,
                                                          @Query("source") String source
    );

    /**
     * 翻译内容
     * @return
     */
    @POST("service/translate")
    LiveData<ApiResponse<TranslateResponse>> translate(
            @Query("type") int type,
            @Query("content") String content,
            @Query("source") String source,
            @Query("target") String target,
            @Query("sign") String sign
    );


    /**
     * 获取多个徽章优惠券信息
     */
    @POST("api/badge/coupons/batch-list")
    LiveData<ApiResponse<BadgeCouponListResponse>> getBadgeCouponBatchList(
            @Body BadgeCouponListRequest request
    );

    /**
     * 徽章免费优惠券领取
     * @param request
     * @return
     */
    @POST("api/badge/free-coupon/receive")
    LiveData<ApiResponse<BadgeCouponReceiveResponse>> receiveBadgeFreeCoupon(
            @Body BadgeCouponReceiveRequest request
    );

    /**
     * 徽章付费优惠券变更数量
     * @param request
     * @return
     */
    @POST("api/badge/paid-coupon/change-num")
    LiveData<ApiResponse<BadgePaidCouponChangeNumResponse>> changeBadgePaidCouponNum(
            @Body BadgePaidCouponChangeNumRequest request
    );

    /**
     * 徽章付费优惠券下单
     * @param request
     * @return
     */
    @POST("api/badge/paid-coupon/save-order")
    LiveData<ApiResponse<BadgePaidCouponSaveOrderResponse>> saveBadgePaidCouponOrder(
            @Body BadgePaidCouponSaveOrderRequest request
    );

    /**
     * 消息已读
     */
    @POST("api/message/read")
    LiveData<ApiResponse<BadgeReadMessageResponse>> readBadgeMessage(
            @Body BadgeReadMessageRequest request
    );

    /**
     * 徽章更换
     * @param request
     * @return
     */
    @POST("api/badge/user/wear/update")
    LiveData<ApiResponse<BadgeUserWearUpdateResponse>> updateBadgeUserWear(
            @Body BadgeUserWearUpdateRequest request
    );

    /**
     * 判断优惠券是否可分享
     *
     */
    @POST("coupon/shareable")
    LiveData<ApiResponse<CouponShareableResponse>> checkCouponShareable(
            @Body CouponShareableRequest request
    );

    /**
     * 获取券册门票价格
     * @param request
     * @return
     */
    @POST("v2/coupon/ticket/amount")
    LiveData<ApiResponse<TicketAmountResponse>> getCouponTicketAmount(
            @Body CouponTicketAmountRequest request
    );

    /**
     * 优惠券停场日期
     * @param request
     * @return
     */
    @POST("v2/coupon/visitation_block_out_dates")
    LiveData<ApiResponse<CouponCalendarResponse>> getCouponCalendar(
            @Body CouponCalendarRequest request
    );

    /**
     * 优惠券保存订单
     * @param request
     * @return
     */
    @POST("v2/coupon/save_order")
    LiveData<ApiResponse<CouponSaveOrderResponse>> saveCouponOrder(
            @Body CouponChangeNumRequest request
    );
    /**
     * 领取券
     * @param request
     * @return
     */
    @POST("v2/coupon/receive")
    LiveData<ApiResponse<CouponReceiveResponse>> receiveCoupon(
            @Body CouponReceiveRequest request
    );
    /**
     * 卡包优惠券张数
     * @param request
     * @return
     */
    @POST("v2/usercoupon/count")
    LiveData<ApiResponse<UsercouponCountResponse>> getUsercouponCount(
            @Body UsercouponCountRequest request
    );
    /**保存反馈内容
     *
     */
    @POST("user/feedback/save")
    LiveData<ApiResponse<BaseResponse>> saveFeedback(
            @Body FeedbackSaveMsg feedback);

    /**
     * 酒店退款
     * @param request
     * @return
     */
    @POST("hotel/refund_cart")
    LiveData<ApiResponse<BaseResponse2<HotelOrderRefundCartResponse>>> getHotelRefundCart(
            @Body HotelOrderRefundCartRequest request);
    /**
     * 酒店退款
     * @param request
     * @return
     */
    @POST("hotel/refund_upgrade")
    LiveData<ApiResponse<BaseResponse2<HotelOrderRefundResponse>>> refundHotelOrder(
            @Body HotelOrderRefundRequest request);
    /**
     * 获取酒店房间价格
     * @param request
     * @return
     */
    @POST("hotel/price")
    LiveData<ApiResponse<BaseResponse2<HotelPriceResponse>>> getHotelPrice(
            @Body HotelPriceRequest request
    );
    /**
     * 保存酒店订单
     * @param request
     * @return
     */
    @POST("v2/hotel/order")
    LiveData<ApiResponse<BaseResponse2<HotelRoomOrderResponse>>> submitHotelRoomOrder(
            @Body HotelRoomOrderRequest request
    );

    /**
     * 会员认证
     *
     */
    @POST("v2/member/member_card_create")
    LiveData<ApiResponse<MemberCertifiableResponse>> createMemberCard(
            @Body MemberCertifiedRequest request
    );
    /**
     * 会员认证信息更新
     *
     */
    @POST("v2/member/member_card_update")
    LiveData<ApiResponse<MemberCertifiedUpdateResponse>> updateMemberCard(
            @Body MemberCertifiedUpdateInfoRequest request
    );
    /**
     * 续卡认证
     *
     */
    @POST("v2/renewal/card_create")
    LiveData<ApiResponse<MemberCertifiableResponse>> createRenewalCard(
            @Body RenewalCertifiedRequest request
    );

    /**
     * 优惠券退款变更数量
     * @param request
     * @return
     */
    @POST("v2/coupon/refund/change_num")
    LiveData<ApiResponse<CouponChangeNumResponse>> changeCouponRefundNum(
            @Body CouponRefundChangeNumRequest request
    );
    /**
     * 保存优惠券退款
     * @param coupon
     * @return
     */
    @POST("v2/coupon/refund/save")
    LiveData<ApiResponse<CouponRefundSaveResponse>> saveCouponRefund(
            @Body CouponRefundSaveRequest coupon
    );

    /**
     * 下订单
     * @param order
     * @return
     */
    @POST("v2/order")
    LiveData<ApiResponse<OrderResponse>> submitOrder(
            @Body OrderRequest order
    );

    /**
     *提交套餐订单
     * @param order
     * @return
     */
    @POST("v2/package/order")
    LiveData<ApiResponse<OrderSubmitResponse>> submitPackageOrder(
            @Body OrderSubmitRequest order
    );


    /**
     * The request is a POST with a RefundRequest JSON body, or whatever format the configured
     * converter writes. getRefundable uses GET on v2/ticketorder/refundable/{id}, which is a
     * different path and returns RefundableResponse, so the two are not interchangeable.
     */
    @POST("v2/ticketorder/refundable")
    LiveData<ApiResponse<RefundablePriceResponse>> getRefundablePrice(
            @Body RefundRequest request
    );
    /**
     * 获取门票价格
     * @param request
     * @return
     */
    @POST("v2/ticket/amount")
    LiveData<ApiResponse<TicketAmountResponse>> getTicketAmount(
            @Body TicketAmountRequest request
    );

    /**
     * 获取订单可升级的产品列表
     * @param request
     * @return
     */
    @POST("v2/ticket/upgradeable/product_list")
    LiveData<ApiResponse<TicketUpgradeableProductResponse>> getTicketUpgradeableProducts(
            @Body UpgradeProductRequest request
    );


    /**
     * 升级订单
     * @param request
     * @return
     */
    @POST("v2/ticketorder/upgrade_new")
    LiveData<ApiResponse<TicketorderUpgradeResponse>> upgradeTicketOrder(
            @Body UpgradeRequest request
    );

    /**
     * 订单核销
     * @param request
     * @return
     */
    @POST("v2/order/check")
    LiveData<ApiResponse<OrderVerificationDetailBean.OrderVerificationSubmitResponse>> checkOrder(
            @Body OrderVerificationDetailBean.OrderVerificationSubmitBean request
    );

    /**
     * 餐饮预订
     * @param fillInRequestBean
     * @return
     */
    @POST("v2/meal/place_order")
    LiveData<ApiResponse<FillInResponseBean>> placeMealOrder(
            @Body FillInRequestBean fillInRequestBean
    );
    /**
     * 餐饮取消订单
     * @param order
     * @return
     */
    @POST("v2/meal/cancel_order")
    LiveData<ApiResponse<FoodOrderCancelOrderResponse>> cancelMealOrder(
            @Body FoodOrderCancelOrderRequest order
    );
    /**
     * 更改用餐时间
     * @param request
     * @return
     */
    @POST("v2/meal/change_meal_time")
    LiveData<ApiResponse<FoodOrderChangeMealTimeResponse>> changeMealTime(
            @Body FoodOrderChangeMealTimeRequest request
    );
    /**
     * 退款
     * @param request
     * @return
     */
    @POST("v2/meal/refund")
    LiveData<ApiResponse<FoodOrderRefundResponse>> refundMealOrder(
            @Body FoodOrderRefundRequest request
    );

    /**
     * 餐饮支付
     * @param request
     * @return
     */
    @POST("v2/meal/payment")
    LiveData<ApiResponse<MealPaymentResponse>> payMeal(
            @Body MealPaymentRequest request
    );

    /**
     * 获取菜品是否售完
     * @param orderPriceRequest
     * @return
     */
    @POST("v2/meal/sold_out_check")
    LiveData<ApiResponse<CheckSoldOutResp>> checkMealSoldOut(
            @Body OrderPriceRequest orderPriceRequest
    );
    /**
     * 餐饮可用优惠券
     * @param useCouponCountRequest
     * @return
     */
    @POST("v2/usercoupon/meal")
    LiveData<ApiResponse<UsercouponTicketResponse>> getMealUsercouponTicket(
            @Body UseCouponCountRequest useCouponCountRequest
    );
    /**
     * 套餐价格
     * @param packagePrice
     * @return
     */
    @POST("v2/package/price")
    LiveData<ApiResponse<CartCalculationResponse>> getPackagePrice(
            @Body PackagePriceResponse packagePrice
    );

    /**
     * 乐园预约
     * @param appointmentData
     * @return
     */
    @POST("v2/land/ticket")
    LiveData<ApiResponse<ParkControlResponse.ParkBookingItemResponse>> bookParkTicket(
            @Body ParkControlResponse.ParkBookingRequestItem appointmentData
    );

    /**
     * 照片服务下单
     * @param orderData
     * @return
     */
    @POST("api/photo/save_order")
    LiveData<ApiResponse<PhotoOrderResponse>> savePhotoOrder(
            @Body PhotoOrderRequest orderData
    );

    /**
     * 获取照片服务可用优惠券数量
     * @param requestBody
     * @return
     */
    @POST("api/photo/coupon/count")
    LiveData<ApiResponse<UsercouponCountResponse>> getPhotoCouponCount(
            @Body PhotoPassCouponCountRequest requestBody
    );

    /**
     *照片服务价格计算
     * @param priceRequest
     * @return
     */
    @POST("api/photo/calculation")
    LiveData<ApiResponse<PhotoPassCalculationResponse>> getPhotoCalculation(
            @Body PhotoPassPriceRequest priceRequest
    );
    /**
     * 照片绑定
     * @param request
     * @return
     */  @POST("v2/photo/bind")
    LiveData<ApiResponse<PhotoServiceResponse.PhotoBindResponse>> bindPhoto(
            @Body PhotoServiceResponse.PhotoBindRequest request
    );

    /**
     * 照片通下载
     * @param request
     * @return
     */  @POST("api/photo/photo_pass_download")
    LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceRedemptionResponse>> downloadPhotoPass(
            @Body PhotoServiceResponse.PhotoServiceDownLoad request
    );

    /**
     * 照片服务核销
     * @param request
     * @return
     */
    @POST("v2/photo/redemption")
    LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceRedemptionResponse>> redeemPhoto(
            @Body PhotoServiceResponse.PhotoServiceRedemption request
    );

    /**
     * 乐园预约 人员列表
     * @param id
     * @return
     */  @POST("api/land/guests/v2")
    LiveData<ApiResponse<BaseResponse2<ReservationIdResp>>> getLandGuests(
            @Body ReservationIdRequest id
    );

    /**
     * 乐园预约可选时间
     * @param request
     * @return
     */  @POST("v2/land/order/time")
    LiveData<ApiResponse<ReservationTimeBeanResp>> getLandOrderTime(
            @Body ReservationTimeRequest request
    );

    /**乐园预约下单
     * @param requestId
     * @return
     */  @POST("v2/land/order")
    LiveData<ApiResponse<ReservationResultBean>> submitReservation(
            @Body SubmitReservationRequest requestId
    );

    /**
     * 获取门票总价
     * @param calculation
     * @return
     */  @POST("v2/cart/calculation")
    LiveData<ApiResponse<CartCalculationResponse>> getCartCalculation(
            @Body Calculation calculation
    );

    /**
     * 提交验证码结果
     * @param captcha
     * @return
     */  @POST("api/captcharesult")
    LiveData<ApiResponse<BaseResponse2<OpenCaptcha>>> checkCaptchaResult(
            @Body OpenCaptcha captcha
    );

    /**
     * 判断是否开启验证码
     * @param cpatchalist
     * @return
     */  @POST("api/isopencaptcha")
    LiveData<ApiResponse<BaseResponse2<OpenCaptcha>>> checkOpenCaptcha(
            @Body OpenCaptchaList cpatchalist
    );

    /**
     * 获取VIP服务可选时间
     * @param request
     * @return
     */  @POST("v2/ticket/vip/service_time")
    LiveData<ApiResponse<VIPServiceTimeResponse>> getVipServiceTime(
            @Body TicketVipServiceTimeRequest request
    );

    /**
     * 保存行程
     * @param request
     * @return
     */  @POST("stroke/save")
    LiveData<ApiResponse<StrokeSaveResponse>> saveStroke(
            @Body StrokeSaveRequest request
    );
    /**
     * @param request
     * @return
     */  @POST("api/member/memberinfoedit")
    LiveData<ApiResponse<VipInfoResponse>> editMemberInfo(
            @Body VipInfoRequest request
    );

    /**
     * @param page
     * @param pageSize
     * @return
     */
    @GET("v2/hotel/list")
    LiveData<ApiResponse<HotelListResponse>> getHotelList(
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize
    );
    /**
     * 获取消息通知
     *
     * @param type
     * @param p
     * @param pageSize
     * @return
     */
    @GET("message/list")
    LiveData<ApiResponse<MessageListResponse>> getMessageList(
            @Query("type") Integer type,
            @Query("p") Integer p,
            @Query("page_size") Integer pageSize
    );

    /**
     * 推荐列表
     * @param sortType
     * @param supportExpress
     * @param suitableChildren
     * @param accessibility
     * @return
     */
    @GET("stroke/attraction/list")
    LiveData<ApiResponse<AttractionListResponse>> getAttractionList(
            @Query("sort_type") Integer sortType,
            @Query("support_express") Integer supportExpress,
            @Query("suitable_children") Integer suitableChildren,
            @Query("accessibility") Integer accessibility
    );

    /**
     * 设施列表
     * @param sortType
     * @param supportExpress
     * @param suitableChildren
     * @param accessibility
     * @param page
     * @param pageSize
     * @param properties
     * @return
     */
    @GET("attraction/list")
    LiveData<ApiResponse<FacilityListResponse>> getFacilityList(
            @Query("sort_type") Integer sortType,
            @Query("support_express") Integer supportExpress,
            @Query("suitable_children") Integer suitableChildren,
            @Query("accessibility") Integer accessibility,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("properties") String properties
    );
     /**
     * 演出列表
     * @param sortType
     * @param supportExpress
     * @param suitableChildren
     * @param accessibility
     * @param page
     * @param pageSize
     * @param properties
     * @return
     */
    @GET("show/list")
    LiveData<ApiResponse<FacilityListResponse>> getShowList(
            @Query("sort_type") Integer sortType,
            @Query("support_express") Integer supportExpress,
            @Query("suitable_children") Integer suitableChildren,
            @Query("accessibility") Integer accessibility,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("properties") String properties,
            @Query("meettype") String meetType,
            @Query("version") int version
    );
    /**
     * 演出列表（推荐）
     * @param sortType
     * @param supportExpress
     * @param suitableChildren
     * @param accessibility
     * @param maker
     * @return
     */
    @GET("stroke/show/list")
    LiveData<ApiResponse<TripShowListResponse>> getTripShowList(
            @Query("sort_type") Integer sortType,
            @Query("support_express") Integer supportExpress,
            @Query("suitable_children") Integer suitableChildren,
            @Query("accessibility") Integer accessibility,
            @Query("maker") String maker
    );

    /**
     * 餐饮列表
     * @param pageIndex
     * @param pageSize
     * @param cuisine
     * @param mealArea
     * @return
     */
    @GET("v2/meal/list")
    LiveData<ApiResponse<CateringListResp>> getCateringList(
            @Query("page") Integer pageIndex,
            @Query("page_size") Integer pageSize,
            @Query("sort_type") Integer sortType,
            @Query("cuisine") String cuisine,
            @Query("meal_area") String mealArea,
            @Query("price_range") String price_range,
            @Query("user_area") String user_area
    );

    /**
     * 餐饮列表（按类型）
     * @param pageIndex
     * @param pageSize
     * @param cuisine
     * @param mealArea
     * @return
     */
    @GET("catering/list")
    LiveData<ApiResponse<CateringListResp>> getCateringListByType(
            @Query("page") Integer pageIndex,
            @Query("page_size") Integer pageSize,
            @Query("sort_type") Integer sortType,
            @Query("cuisine") String cuisine,
            @Query("meal_area") String mealArea,
            @Query("price_range") String price_range,
            @Query("list_type") String listType,
            @Query("properties") String properties
    );
    /**
     * 收藏列表
     * @return
     */
    @GET("user/collect_list")
    LiveData<ApiResponse<MyCollectResponse>> getMyCollectList(
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("material_type") String materialType
    );
    /**
     * 门店列表
     * @param accessibility
     * @param page
     * @param pageSize
     * @param properties
     * @return
     */
    @GET("store/list")
    LiveData<ApiResponse<FacilityListResponse>> getStoreList(
            @Query("sort_type") Integer sortType,
            @Query("area") String area,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("indoor") Integer accessibility,
            @Query("properties") String properties
    );

    /**
     * 优惠券领取前检查
     * @param type
     * @param code
     * @param id
     * @param receive_date
     * @return
     */
    @GET("v2/coupon/code/exchangeable")
    LiveData<ApiResponse<CouponCodeExchangeableResponse>> getCouponCodeExchangeable(
            @Query("type") Integer type,
            @Query("code") String code,
            @Query("id") String id,
            @Query("receiveDate") String receive_date
    );

    /**
     * 获取订单状态
     * @param orderId 订单号
     * @return
     */
    @GET("v2/order/status/{id}")
    LiveData<ApiResponse<OrderStateResponse>> getOrderStatus(@Path("id") String orderId);

    /**
     * 获取推荐行程详情
     * @param id
     * @return
     */
    @GET("recommend/journey/detail/{id}")
    LiveData<ApiResponse<TripDetailResponse>> getTripDetail(
            @Path("id") String id,
            @Query("version") int version
    );

    /**
     * 获取帮助中心列表
     * @param type_id
     * @param page
     * @param page_size
     * @return
     */
    @GET("user/help/list")
    LiveData<ApiResponse<HelpListResponse>> getHelpList(
            @Query("type_id") String type_id,
            @Query("page") int page,
            @Query("page_size") int page_size
    );

    /**
     * 酒店房间列表
     * @param hotel_id
     * @param adult
     * @param child
     * @param check_in_date
     * @param check_out_date
     * @return
     */
    @GET("v2/hotel/room")
    LiveData<ApiResponse<BaseResponse2<List<HotelRoomResponse>>>> getHotelRoomList(
            @Query("hotel_id") String hotel_id,
            @Query("adult") int adult,
            @Query("child") int child,
            @Query("check_in_date") String check_in_date,
            @Query("check_out_date") String check_out_date,
            @Query("levelType") String levelType,
            @Query("levelId") String levelId,
            @Query("ticketCode") String ticketCode,
            @Query("label") String label,
            @Query("source") String source
    );

    /**
     * 获取套餐详情
     * @param id
     * @return
     */
    @GET("v2/package/detail/{id}")
    LiveData<ApiResponse<PacketDetailResponse>> getPacketDetail(
            @Path("id") String id,
            @Query("type") int type,
            @Query("product_id") String productId
    );

    /**
     * 查询门票详情
     * @param id
     * @return
     */
    @GET("v2/ticket/detail/{id}")
    LiveData<ApiResponse<TicketDetailResponse>> getTicketDetail(
            @Path("id") String id,
            @Query("default_date") int default_date,
            @Query("levelType") String levelType,
            @Query("levelId") String levelId,
            @Query("ticketCode") String ticketCode,
            @Query("source") String source
    );

    /**
     * 获取会员卡可预约日期
     * @param sku_id
     * @param visit_date
     */
    @GET("v2/member/available_calendar")
    LiveData<ApiResponse<MemberCalendarModel>> getMemberAvailableCalendar(
            @Query(value = "skuId",encoded = true) String sku_id,
            @Query("startTime") long visit_date,
            @Query("endTime") long endTime,
            @Query("ticket_code") String ticketCode
    );

    /** 取消订单
     * @param orderId 订单号
     */
    @PUT("v2/order/{id}")
    LiveData<ApiResponse<CashierPromotionResponse>> cancelOrder(@Path("id") String orderId, @Body OrderCancelRequest status);
    /**
     * 支付订单
     *
     * @param orderPartnerCode 订单号
     * @param request 支付请求参数
     */
    @PUT("v2/order/payment/{id}")
    LiveData<ApiResponse<OrderPaymentInfoResponse>> payOrder(@Path("id") String orderPartnerCode, @Body OrderPaymentRequest request);
    /**
     * 扫码点餐支付下单
     *
     * @param token     登录token
     * @param request   请求参数
     */
    @POST("scan-order/api/v1/pay/pay")
    LiveData<ApiResponse<ScanOrderPaymentInfoResponse>> payScanOrder(
            @Header("scanToken") String token,
            @Body ScanOrderPaymentRequest request
    );

    /**
     * 获取乐园预约详情
     * @param code
     * @param isManual 是否为人工刷新
     * @return
     */
    @GET("v2/land/ticket/info/{id}")
    LiveData<ApiResponse<ParkControlResponse.ParkBookingDetailBean>> getParkBookingDetail(
            @Path("id") String code,
            @Query("is_manual") Boolean isManual
    );

    /**
     * 附近推荐列表
     * @param id
     * @param page
     * @return
     */
    @GET("story/nearby_recommend/{id}")
    LiveData<ApiResponse<ThemeRecommendResponse>> getNearbyThemeRecommend(
            @Path("id") String id,
            @Query("page") Integer page
    );
    /**领券列表
     *
     */
    @GET("v2/coupon/list")
    LiveData<ApiResponse<CouponMallListResponse>> getCouponMallList(
            @Query("type") String type, @Query("p") Integer p, @Query("page_size") Integer page_size);
    /**
     * 我的优惠券列表
     *
     */
    @GET("v2/mycoupon/list")
    LiveData<ApiResponse<CouponListResponse>> getMyCouponList(
            @Query("type") String type, @Query("p") Integer p, @Query("page_size") Integer page_size, @Query("is_used_record") int is_used_record, @Query("status") int status);

    /**
     * 餐饮优惠券列表
     * @param id
     * @param page
     * @param page_size
     * @return
     */
    @GET("v2/meal/coupon/{id}")
    LiveData<ApiResponse<CouponMallListResponse>> getMealCouponMallList(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("page_size") Integer page_size,
            @Query("type") String type
    );
    /**领券详情
     *
     */
    @GET("v2/coupon/confirm")
    LiveData<ApiResponse<CouponMallDetailResponse>> getCouponConfirm(@Query("id") String  id,
                                                                               @Query("is_member") Integer isMember,
                                                                               @Query("levelId") String levelId,
                                                                               @Query("levelType") String levelType,
                                                                               @Query("skuId") String skuId,
                                                                               @Query("ticketCode") String ticketCode
    );
    /**是否预售
     *
     */
    @GET("merchant/is_pre_sale")
    LiveData<ApiResponse<PreRemindResponse>> getPreSale(
            @Query("type") String type, @Query("id") String id, @Query("is_pre_sale") int day);

    /**保存宾客信息
     *
     */
    @POST("v2/guest/save")
    LiveData<ApiResponse<GuestDetailResponse>> saveGuest(
            @Query("id") String id,
            @Query("name") String name,
            @Query("card_type") int r_card_type,
            @Query("id_card") String id_card,
            @Query("guest_type") String guest_type,
            @Query("is_confirm") int is_confirm
    );

    /**
     * 照片列表
     * @param code
     * @param page
     * @param size
     * @return
     */
    @GET("v2/photo/photo_list")
    LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceDetailListResponse>> getPhotoList(
            @Query("date") String date, @Query("code") String code, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 获取支付成功推荐列表
     * @param tdId
     * @param payType
     * @param excludeId
     * @return
     */
    @GET("recommend/pay")
    LiveData<ApiResponse<HomeRecommendResponse>> getPayRecommend(
            @Query("td_id") String tdId,
            @Query("type") String payType,
            @Query("exclusion_id") String excludeId,
            @Query("is_show_recommend") int is_show_recommend);

    /**票券刷新二维码
     * @param id
     * @param qr_no
     * @param qr_no_sign
     * @param is_manual 是否为人工刷新
     * @return
     */
    @GET("v2/coupon/refresh")
    LiveData<ApiResponse<CouponRefreshResponse>> refreshCoupon(
            @Query("id") String id,
            @Query("qr_no") String qr_no,
            @Query("qr_no_sign") String qr_no_sign,
            @Query("is_manual") Integer is_manual
    );

    /**查询门票详情 多入口
     *
     */
    @GET("v2/ticket/detail/{id}")
    LiveData<ApiResponse<TicketDetailResponse>> getTicketDetailWithMultiple(
            @Path("id") String id,
            @Query("multiple_id") String multiple_id,
            @Query("date") String visit_day,
            @Query("default_date") Integer default_date ,
            @Query("levelType") String levelType,
            @Query("levelId") String levelId,
            @Query("ticketCode") String ticketCode,
            @Query("source") String source
    );

    /**
     * 用户信息设置
     *
     */
    @POST("user/user_setting")
    LiveData<ApiResponse<UserDetailResponse>> updateUserSetting(
            @Query("avatar") String avatar,
            @Query("nick") String nick,
            @Query("birthday") String birthday,
            @Query("gender") Integer Sex,
            @Query("country_code") String countryCode,
            @Query("province_code") String provinceCode,
            @Query("city_code") String cityCode,
            @Query("is_accept_message") String accept_message,
            @Query("district_code") String districtCode
    );

    /**
     * 会员认证订单详情
     *
     */
    @GET("v2/member/member_auth_order_detail")
    LiveData<ApiResponse<MemberThirdOrderResponse>> getMemberAuthOrderDetail(
            @Query("order_id") String orderId,@Query("gov_id") String country_id,
            @Query("gov_id_type") String gov_id_type, @Query("is_renewal") String is_renewal
   );

    /**
     * Three methods share v2/package/calendar: this one, getPackageSelectTimeHotel and
     * getPackageSelectTimeHotelDetail. They send identical parameters and differ only in whether
     * the reply is parsed as PackageSelectTimeResponse or PackageSelectTimeResponseHotel.
     * DefaultImpls.getPackageCalendar$default targets this one with type "new_ticket" and empty
     * month and year strings.
     */
    @GET("v2/package/calendar")
    LiveData<ApiResponse<PackageSelectTimeResponse>> getPackageSelectTime(
            @Query("type") String type, @Query("check_in_date") String checkInDate, @Query("check_out_date") String checkOutDate,
            @Query("id") String id,
            @Query("month") String month,
            @Query("year") String year
    );

    /**
     * 获取会员优惠券
     * @param levelId
     * @return
     */
    @GET("api/right/coupon/list")
    LiveData<ApiResponse<BaseResponse2<MemberCouponModel>>> getMemberCouponList(
            @Query("levelId") String levelId,
            @Query("levelType") String levelType,
            @Query("rightId") String rightId,
            @Query("ticketCode") String ticketCode,
            @Query("page") String page,
            @Query("pageSize") String pageSize,
            @Query("source") String source
    );


    /**查询门票详情 季票
     *
     */
    @GET("v2/ticket/detail/{id}")
    LiveData<ApiResponse<TicketDetailResponse>> getTicketDetailSeason(
            @Path("id") String id,
            @Query("date") String visit_day,
            @Query("season_id") String season_id,
            @Query("old_ticket_code") String old_ticket_code,
            @Query("old_sku_id") String old_sku_id,
            @Query("levelType") String levelType,
            @Query("levelId") String levelId,
            @Query("ticketCode") String ticketCode,
            @Query("source") String source
    );

    /**
     * 查看地图列表
     *
     * @param type 类型
     * @param type_id 设施类型
     * @param mode List/Map 模式
     * @param queryMap 其他参数
     * @return
     */
    @GET("map/{type}/list")
    LiveData<ApiResponse<IndoorMapListResponse>> getIndoorMapList(
            @Path("type") String type,
            @Query("mode") String mode,
            @Query("type_id") String type_id,
            @Query("indoor") String indoor,
            @QueryMap HashMap<String, String> queryMap
    );

    /**
     * 获取地图列表
     *
     * @param type 类型
     * @param type_id 设施类型
     * @param mode List/Map 模式
     * @param queryMap 其他参数
     * @return
     */
    @GET("map/{type}/list")
    LiveData<ApiResponse<MapListResponse>> getMapList(
            @Path("type") String type,
            @Query("type_id") String type_id,
            @Query("mode") String mode,
            @QueryMap HashMap<String, String> queryMap
    );

    /**
     * 获取演出列表
     *
     * @param mode List/Map 模式
     * @param queryMap 其他参数
     * @return
     */
    @GET("map/perform/list/v2")
    LiveData<ApiResponse<MapListResponse>> getPerformList(
            @Query("type_id") String type_id,
            @Query("mode") String mode,
            @QueryMap HashMap<String, String> queryMap
    );

    /** 地点收藏
     *
     * @param type
     * @param id
     * @param isFavorite 是否收藏
     * @return
     */
    @FormUrlEncoded
    @PUT("user/favorite/{type}/{id}")
    LiveData<ApiResponse<BaseResponse>> setFavorite(
            @Path("type") String type,
            @Path("id") String id,
            @Field("status") boolean isFavorite
    );

    /**
     * 获取活动列表
     *
     * @param mode 列表
     * @param queryMap 其他参数
     * @return
     */
    @GET("map/act/list/v2")
    LiveData<ApiResponse<MapListResponse>> getActList(
            @Query("mode") String mode,
            @QueryMap HashMap<String, String> queryMap
    );

    /**
     *  设置故事收藏
     * @param id
     * @param isFavorite
     * @return
     */
    @FormUrlEncoded
    @PUT("user/favorite/story/{id}")
    LiveData<ApiResponse<BaseResponse>> setStoryFavorite(@Path("id") String id, @Field("status") boolean isFavorite);

    /**
     * 获取AI识花内容
     * @param requestBody
     * @return
     */
    @POST("service/ai_flower")
    LiveData<ApiResponse<FlowerResponse>> getAiFlower(@Body RequestBody requestBody);
    /**
     * 获取徽章规则
     */
    @GET("api/badge/rule/detail")
    LiveData<ApiResponse<BadgeRuleDetailResponse>> getBadgeRuleDetail(@Query("preRelease") boolean preRelease);

    /**
     *
     * @param itineraryRequest
     * @param appid
     * @param timestamp
     * @param sign
     * @return
     */
    @POST("guide/v1/scenic/info")
    Call<ResponseBody> getScenicInfo(@Body MapRouteRequest itineraryRequest, @Header("app") String appid, @Header("ts") long timestamp, @Header("sign") String sign);

    /**
     * 领取优惠券
     */
    @POST("api/right/coupon/receive")
    Call<BaseResponse2<ReceiveCouponModel>> receiveMemberCoupon(@Body ReceiveCouponRequest2 couponRequest);

    /**
     * 领取优惠券
     */
    @POST("v2/member/coupon_receive")
    Call<BaseResponse2<ReceiveCouponModel>> receiveMemberCouponV2(@Body ReceiveCouponRequest couponRequest);
    /**
     *  获取会员资讯
     * @param request
     * @return
     */
    @POST("api/member/news/information")
    Call<BaseResponse2<InformationData>> getMemberInformation(
            @Body InfomationRequest request
    );

    /**
     * 绑定三方
     */
    @POST("v2/user/social_bind")
    Call<BaseResponse> bindSocial(
            @Query("social_type") String socialType,
            @Query("code") String code
    );

    /**
     * @param fid
     * @param code
     * @return
     */  @POST("v2/user/bind_mobile")
    Call<UserResponse> bindMobile(
            @Query("fid") String fid,
            @Query("code") String code,
            @Query("src_type") String src_type
    );

    /**
     * 获取会员卡权益列表
     * @param page
     * @param pageSize
     * @param status
     * @param authMode
     * @return
     */
    @POST("api/member/card/rights")
    Call<BaseResponse2<MemberCardRightsTotalBean>> getMemberCardRights(
            @Query("source") String source,
            @Query("page") String page,
            @Query("pageSize") String pageSize,
            @Query("status") String status,
            @Query("authMode") String authMode
            );

    /**
     *  获取会员资讯列表
     * @param cover
     * @param preRelease
     * @param page
     * @param pageSize
     * @param levelId
     * @param source
     * @return
     */
    @POST("api/member/news/information")
    Call<BaseResponse2<MemberNewsInfoListBean>> getMemberNewsInfoList(
            @Query("cover") String cover,
            @Query("preRelease") boolean preRelease,
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("levelId") String levelId,
            @Query("source") String source
    );

    /*历史足迹列表*/
    @GET("stroke/history_list")
    LiveData<ApiResponse<TripStrokeHistoryResponse>> getStrokeHistory();

    /**
     * reservation_type is the only filter. The response is a single ReservationOrderListResp
     * inside BaseResponse2. getLandOrderListByType on v2/land/order/list returns a List instead.
     */
    @GET("api/land/order/list/v2")
    LiveData<ApiResponse<BaseResponse2<ReservationOrderListResp>>> getLandOrderList(@Query("reservation_type") String reservationType);

    /**
     * 输入框默认搜索词
     * @return
     */
  @GET("indoor_map/quick_search")
    LiveData<ApiResponse<IndoorHotSearchResponse>> getIndoorQuickSearch();
  /**首页数据
   * @return
   */
  @GET("v2/common/new_home")
  LiveData<ApiResponse<HomeResponse>> getNewHome(@Query("version") int version);
   /**帮助列表
   */
   @GET("user/help/list")
    LiveData<ApiResponse<HelpListResponse>> getHelpListPage(@Query("page") int page, @Query("page_size") int pageSize);
   /**
    * 优惠券变更数量
   * @param request
   * @return
   */
   @POST("v2/coupon/change_num")
  LiveData<ApiResponse<CouponChangeNumResponse>> changeCouponNum(@Body CouponChangeNumRequest request);
  /**
   * 门票可用优惠券
   * @param request
   * @return
   */
  @POST("v2/usercoupon/ticket")
    LiveData<ApiResponse<UsercouponTicketResponse>> getUsercouponTicket(@Body UsercouponCountRequest request);
  /**餐饮计算价格
   * @param orderPriceRequest
   * @return
   */
  @POST("v2/meal/calculate_price")
  LiveData<ApiResponse<OrderPriceResponse>> calculateMealPrice(@Body OrderPriceRequest orderPriceRequest);
  /**
   * 餐饮下单前获取优惠券
   * @param useCouponCountRequest
   * @return
   */
  @POST("v2/usercoupon/meal")
    LiveData<ApiResponse<UseCouponCountResponse>> getUseCouponCount(@Body UseCouponCountRequest useCouponCountRequest);
   /*获取照片券列表
    */
   @POST("api/photo/coupon/list")
    LiveData<ApiResponse<UsercouponTicketResponse>> getPhotoCouponList(@Body PhotoPassCouponCountRequest couponCountRequest);
  /*乐园预约人员列表
   */
  @POST("v2/land/guests")
    LiveData<ApiResponse<BaseResponse2<ReservationOrderResp>>> getLandGuestList(@Body ReservationIdRequest id);

 /*获取会员资讯
      */
  @POST("api/member/news/information")
  LiveData<ApiResponse<InformationResponse>> getInformation(
          @Body InfomationRequest request
  );
  /**获取续卡列表
   */
  @GET("v2/renewal/card_list")
  LiveData<ApiResponse<RenewalCardResp>> getRenewalCardList(@Query("page")Integer page,@Query("pageSize") Integer pageSize);

  /**收银台推广
   */
  @GET("cashier/promotion")
    LiveData<ApiResponse<CashierPromotionResponse>> getCashierPromotion(@Query("order_id") String orderId);
  /**获取升级订单宾客信息
   */
  @GET("api/order/upgrade/guest/v2")
  LiveData<ApiResponse<OrderUpgradeGuestDataResponse>> getOrderUpgradeGuestData(@Query("id")String id, @Query("type")int type);
  /**取消订单
   * @param  orderId 订单号
   */
  @PUT("v2/order/{id}")
  LiveData<ApiResponse<BaseResponse>> cancelOrderResult(@Path("id") String orderId, @Body OrderCancelRequest status);

  /**获取乐园预约订单详情
   * @param id
   * @param is_manual 是否主动查询
   * @return
   */
  @GET("v2/land/order/detail/{id}")
    LiveData<ApiResponse<ReservationResp>> getLandOrderDetail(@Path("id") String id, @Query("is_manual") Boolean is_manual);
  /**
   * 获取服务列表
   * @param id
   * @param page
   * @param page_size
   * @return
   */
  @GET("service/list")
  LiveData<ApiResponse<ServiceListResponse>>getServiceList(@Query("type_id")String id,@Query("page")Integer page, @Query("page_size")Integer page_size);
    /**
   * 小蚂智能问答
   * @param question
   * @param sessionId
   * @return
   */
    @FormUrlEncoded
    @POST("ai_customer/qa")
    LiveData<ApiResponse<CustomerQaResponse>> askCustomerQa(
            @Field("question") String question,
            @Field("sessionId") String sessionId
    );

    /**获取活动详情
     * @param id
     * @param type
     * @return
     */
    @GET("park/activity/detail/v2")
    LiveData<ApiResponse<ShowActivityDetailResponse>> getParkActivityDetail(@Query("id") String id,
                                                                             @Query("meettype") String type,
                                                                             @Query("version") int version);

    /**
     * 获取预约记录
     * @param reservation_type
     * @param page
     * @param page_size
     * @return
     */
    @GET("v2/land/user/orderlist")
    LiveData<ApiResponse<BaseResponse2<ReservationRecordResp>>> getLandUserOrderList(
            @Query("order_id") String order_id,
            @Query("reservation_type") String reservation_type,
            @Query("page") Integer page,
            @Query("page_size") Integer page_size
    );
    /**
     * 获取门票列表
     * @param type
     * @return
     */
    @GET("v2/ticket/list")
    LiveData<ApiResponse<TicketListResponse>> getTicketList(
            @Query("type") String type,
            @Query("old_ticket_code") String old_ticket_code,
            @Query("old_sku_id") String old_sku_id
    );

    /**获取活动详情
     * @param id
     * @param type
     * @param date
     * @return
     */
    @GET("park/activity/detail/v2")
    LiveData<ApiResponse<ShowActivityDetailResponse>> getParkActivityDetailByDate(@Query("id") String id,
                                                                             @Query("meettype") String type,
                                                                             @Query("date") String date,
                                                                             @Query("version") int version);

    /**刷新会员优惠券
     */
    @GET("v2/member/coupon/refresh")
    LiveData<ApiResponse<MemberCouponRefreshResponse>> refreshMemberCoupon(
            @Query("receiveDate") String receive_date,
            @Query("uniqueCodes")String uniqueCodes,@Query("startTime") String startTime,
            @Query("is_manual") Integer is_manual);
    /**
     * 获取套餐日历信息
     * @param type
     * @param checkInDate
     * @param checkOutDate
     * @param id
     * @param month
     * @param year
     * @return
     */
    @GET("v2/package/calendar")
    LiveData<ApiResponse<PackageSelectTimeResponseHotel>> getPackageSelectTimeHotel(
            @Query("type") String type, @Query("check_in_date") String checkInDate, @Query("check_out_date") String checkOutDate,
            @Query("id") String id,
            @Query("month") String month,
            @Query("year") String year
    );
  /**
   * 获取活动列表
   */
  @GET("map/act/list/v2")
  LiveData<ApiResponse<MapListResponse>> getActListByType(
          @Query("type_id") String type_id,
          @Query("mode") String mode,
          @QueryMap HashMap<String, String> queryMap
  );
    /**
     * This is a GET, yet it changes collected state. Retrofit turns the boolean status into the
     * text true or false in the query, so collectItem("7", "hotel", true) requests
     * user/collect?id=7&type=hotel&status=true.
     */
    @GET("user/collect")
    LiveData<ApiResponse<BaseResponse>> collectItem(@Query("id") String id, @Query("type") String type,
                                                    @Query("status") boolean status
    );

    /**
     * 获取演出列表
     *
     * @param mode 列表
     * @param queryMap 其他参数
     * @return
     */
    @GET("map/perform/list/v2")
    LiveData<ApiResponse<MapListResponse>> getPerformListByMode(
            @Query("mode") String mode,
            @QueryMap HashMap<String, String> queryMap
    );

    /** 设置活动收藏
     *
     * @param id
     * @param isFavorite 是否收藏
     * @return
     */
    @FormUrlEncoded
    @PUT("user/favorite/event/{id}")
    LiveData<ApiResponse<BaseResponse>> setEventFavorite(@Path("id") String id, @Field("status") boolean isFavorite);

    /**
     * 图片翻译
     * @param requestBody
     * @return
     */
    @POST("service/image_translate")
    LiveData<ApiResponse<TranslateImageResponse>> translateImage(@Body RequestBody requestBody);

    /**
     * 获取会员权益
     *
     * @return
     */
    @GET("api/member/right/list")
    Call<BaseResponse2<MemberGradeEquityBean>> getMemberGradeEquity(@Query("source") String source,
                                                    @Query("levelId") String levelId,
                                                    @Query("levelType") String levelType,
                                                    @Query("ticketCode") String ticketCode);

    /**
     * 上报推送token及位置信息
     * @param xg_token
     * @param language
     * @param longitude
     * @param latitude
     * @param system
     * @return
     */
    @FormUrlEncoded
    @POST("user/report")
    Call<BaseResponse> reportUser(
            @Field("xg_token") String xg_token,
            @Field("language") String language,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("system") String system
    );

    /**
     * 获取白名单
     * @return
     */
    @GET("v2/white/list")
    LiveData<ApiResponse<WhiteListResponse>> getWhiteList();

    /**获取套餐支付成功信息
     * @param type
     * @return
     */
    @GET("v2/package/pay_success/{id}")
    LiveData<ApiResponse<PackagePaySuccessResponse>> getPackagePaySuccess(@Path("id") String type);
    /**获取反馈列表
     * @param page
     * @param page_size
     * @return
     */
    @GET("user/feedback/list")
    LiveData<ApiResponse<FeedbackListResponse>> getFeedbackList(@Query("page") int page, @Query("page_size") int page_size);
    /**
     * 会员付费优惠券变更数量
     * @param request
     * @return
     */
    @POST("api/right/paid-coupon/change-num")
    LiveData<ApiResponse<CouponChangeNumResponse>> changeMemberPaidCouponNum(@Body CouponChangeNumRequest request);
    /**
     * 赠送优惠券列表
     *
     */
    @GET("v2/my_gift_coupon/list")
    LiveData<ApiResponse<CouponListResponse>> getGiftCouponList(@Query("page") Integer page, @Query("page_size") Integer page_size);
    /**
     * 获取优惠券是否可分享
     *
     */
    @GET("v2/coupon/shallable/{id}")
    LiveData<ApiResponse<CouponShareableResponse>> getCouponShareable(@Path("id") String code_number);
    /**获取升级订单宾客信息
     *
     */
    @GET("v2/order/upgrade/guest")
    LiveData<ApiResponse<OrderUpgradeGuestResponse>> getOrderUpgradeGuest(@Query("id") String id, @Query("type") int type);

  /**
   * 餐饮查看收银台结果
   * @param orderNo 订单号
   * @return
   */
  @GET("v2/meal/cashier/{id}")
    LiveData<ApiResponse<FoodOrderPaySuccessInfoResponse>> getFoodCashierPaySuccess(@Path("id") String orderNo, @Query("type") String type);
  /**获取演出详情
   * @param id
   * @param type
   * @return
   */
  @GET("perform/detail/v2")
    LiveData<ApiResponse<ShowActivityDetailResponse>> getPerformDetail(@Query("id") String id,
                                                                             @Query("meettype") String type,
                                                                             @Query("version") int version);


    /**
     * 忘记密码 - 验证码校验
     * @param type
     * @param two_factor_id 验证码
     * @return
     */
    @POST("v2/user/verify_forgot_pwd_code")
    LiveData<ApiResponse<ForgotPwdResponse>> verifyForgotPwdCode(
            @Query("type") String type,
            @Query("code") String two_factor_id,
            @Query("forgot_password_id") String b
    );

    /**
     * 获取可选时间
     * @param type
     * @param id
     * @return
     */
    @GET("v2/ticket/useable/calendar")
    LiveData<ApiResponse<TicketUseableCalendarResponse>> getTicketUseableCalendar(
            @Query("ticket_id") String id,
            @Query("multiple_id") String multiple_id,
            @Query("type") String  type,
            @Query("ticket_type") String  ticket_type);

    /* 验证新邮箱或新手机*/
    @POST("v2/user/change_phone_email")
    LiveData<ApiResponse<BaseResponse>> changePhoneEmail(
            @Query("update_id") String operate_code, @Query("code") String new_password,
            @Query("type") String type, @Query("phone") String phone,
            @Query("email") String email
    );

    /**
     * 获取会员全部优惠券
     * @param levelId
     * @return
     */
    @GET("api/right/coupon/all/list")
    LiveData<ApiResponse<VipCouponAllListModel>> getVipCouponAllList(
            @Query("levelId") String levelId,
            @Query("levelType") String levelType,
            @Query("ticketCode") String ticketCode,
            @Query("page") String page,
            @Query("pageSize") String pageSize,
            @Query("source") String source
    );

    /**
     * 查看地图列表
     *
     * @param type 类型
     * @param mode List/Map 模式
     * @param queryMap 其他参数
     * @return
     */
    @GET("map/{type}/list")
    LiveData<ApiResponse<MapListResponse>> getMapListByType(
            @Path("type") String type,
            @Query("mode") String mode,
            @QueryMap HashMap<String, String> queryMap
    );

    /** 演出收藏
     *
     * @param id
     * @param isFavorite 是否收藏
     * @return
     */
    @FormUrlEncoded
    @PUT("user/favorite/show/{id}")
    LiveData<ApiResponse<BaseResponse>> setShowFavorite(@Path("id") String id, @Field("status") boolean isFavorite);

    /**
     * 获取AI景点识别内容
     * @param requestBody
     * @return
     */
    @POST("service/ai_scenic")
    LiveData<ApiResponse<ScenicResponse>> getAiScenic(@Body RequestBody requestBody);

    /**
     * 获取会员介绍
     *
     * @return
     */
    @GET("api/member/introduction")
    Call<BaseResponse2<VipJoinMemberResponse>> getMemberIntroduction();

    /**
     * 获取日历上的节假日信息
     */
    @GET("service/calendar")
    LiveData<ApiResponse<HolidayResponse>> getHolidayCalendar();

    /**
     * 获取行程详情
     * @param id
     * @return
     */
    @GET("stroke/detail/{id}")
    LiveData<ApiResponse<StrokeDetailResponse>> getStrokeDetail(@Path("id") String id);
    /**获取餐饮列表
     *
     */
    @GET("catering/list")
    LiveData<ApiResponse<CateringListResponse>> getCateringListDefault();

    /**获取商城页
     *
     */
    @GET("app/api/mall_page")
    LiveData<ApiResponse<MallResponse>> getMallPage(@Query("page") int page, @Query("page_size") int page_size);
    /**
     * 会员付费优惠券下单
     * @param request
     * @return
     */
    @POST("api/right/paid-coupon/save-order")
    LiveData<ApiResponse<CouponSaveOrderResponse>> saveMemberPaidCouponOrder(@Body CouponChangeNumRequest request);
    /**照片通订单列表
     *
     */
    @GET("v2/photo/photo_pass_list")
    LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceOrderBean>> getPhotoPassList(@Query("page") Integer page, @Query("page_size") Integer page_size);
    /**餐饮获取支付状态
     * @param id
     * @return
     */
    @GET("v2/meal/pay_status/{id}")
    LiveData<ApiResponse<PaymentStatusResponse>> getMealPayStatus(@Path("id") String id);

    /**徽章打卡
     *
     */
    @GET("api/badge/clock/in")
    LiveData<ApiResponse<BadgeClockInResponse>> clockInBadge(@Query("electronic_fence_id") String electronic_fence_id, @Query("anniversaryType") String anniversaryType);

    /*获取某一天活动列表*/
    @GET("event/calendar/{date}")
    LiveData<ApiResponse<EventCalendarResponse>> getEventCalendar(@Path("date") String date, @Query("meettype") String meettype, @Query("version") int version);

    /**
     * 获取可选时间
     * @param type
     * @param ticket_id
     * @return
     */
    @GET("v2/ticket/useable/calendar")
    LiveData<ApiResponse<TicketUseableCalendarResponse>> getTicketUseableCalendarByType(
            @Query("ticket_type") String ticket_type,
            @Query("ticket_id") String ticket_id,
            @Query("season_id") String season_id,
            @Query("type") String  type
    );
    /**餐饮收藏
     *
     */
    @FormUrlEncoded
    @PUT("user/favorite/catering/{id}")
    LiveData<ApiResponse<BaseResponse>> setCateringFavorite(@Path("id") String id, @Field("status") boolean isFavorite);

    /**
     * 图片上传
     * @param requestBody
     * @return
     */
    @POST("common/image_upload")
    LiveData<ApiResponse<ImageUploadResponse>> uploadImage(@Body RequestBody requestBody);
    /**
     * 密码登录
     *
     * @param un   账号（手机号或邮箱）
     * @param region   手机区域号
     * @param password 密码
     * @param src_type 渠道
     * @param xg_token xg_token
     * @return 用户信息
     */
    @POST("v2/user/login_password")
    Call<UserResponse> loginWithPassword(
            @Query("un") String un,
            @Query("region") String region,
            @Query("password") String password,
            @Query("src_type") String src_type,
            @Query("xg_token") String xg_token
    );

    /**
     * 忘记密码 - 获取验证码
     */
    @POST("v2/user/forgot_pwd_code")
    Call<ForgotPwdResponse> sendForgotPwdCode(
            @Query("type") String type,
            @Query("phone") String phone,
            @Query("region") String region,
            @Query("email") String email,
            @Query("ticket") String ticket,
            @Query("randstr") String verifyCode
    );



    /**
     * 获取照片码列表
     * @return
     */
    @GET("v2/photo/code_list")
    LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceListResponse>> getPhotoCodeList();

    /**
     * 消息编辑
     * @return
     */
    @POST("message/edit")
    LiveData<ApiResponse<DataResponse>> getMessageEditInfo(@Query("id")String id);
    /**
     *
     * 获取浏览足迹按月份合集
     * @return
     */
    @GET("stroke/count")
    LiveData<ApiResponse<BaseResponse2<TripCountResponse>>> getStrokeCount();

    /**
     * 券册列表
     *
     */
    @GET("v2/coupon_theme/list")
    LiveData<ApiResponse<CouponThemeListResponse>> getCouponThemeList(@Query("p") Integer page, @Query("page_size") Integer page_size);

    /**
     * 删除乐园预约
     *
     */
    @GET("v2/land/order/delete/{id}")
    LiveData<ApiResponse<CancelItemResponse>> deleteLandOrder(@Path("id") String id);


    /**获取年卡详情
     *
     */
    @GET("api/member/year/card")
    LiveData<ApiResponse<MemberInfoResponse>> getYearCard(@Query("ticket_code") String ticket_code, @Query("card_level_id") String card_level_id);

    /**
     * 首页推荐
     * @return
     */
    @GET("recommend/home")
    LiveData<ApiResponse<HomeRecommendResponse>> getHomeRecommend(@Query("td_id") String tdIds,@Query("default_ids") String defaultTdIds, @Query("is_show_recommend") int isShowRecommend);

    /**
     * 获取优惠券是否可分享详情
     *
     */
    @GET("v2/coupon/shallable/{id}")
    LiveData<ApiResponse<CouponShareableResponse>> getCouponShareableDetail(@Path("id") String id, @Query("code_number") String code_number,@Query("phone") String phone,@Query("region") String region);


    /**
     * @param phone
     * @param email
     * @return
     */
    @POST("v2/user/change_phone_email_code")
    LiveData<ApiResponse<PhoneEmailCodeResponse>> sendPhoneEmailCode(
            @Query("phone") String phone,
            @Query("email") String email,
            @Query("type") String type,
            @Query("two_factor_id") String two_factor_id,
            @Query("region") String region
    );

    /**
     * 获取套餐日历信息
     * @param type
     * @param checkInDate
     * @param checkOutDate
     * @param id
     * @param month
     * @param year
     * @return
     */
    @GET("v2/package/calendar")
    LiveData<ApiResponse<PackageSelectTimeResponseHotel>> getPackageSelectTimeHotelDetail(
            @Query("type") String type, @Query("check_in_date") String checkInDate, @Query("check_out_date") String checkOutDate,
            @Query("id") String id,
            @Query("month") String month,
            @Query("year") String year
    );

    /**洗手间收藏
     *
     */
    @FormUrlEncoded
    @PUT("user/favorite/restroom/{id}")
    LiveData<ApiResponse<BaseResponse>> setRestroomFavorite(@Path("id") String id, @Field("status") boolean isFavorite);

    /**获取会员资讯列表
     *
     */
    @GET("v2/member/news_list")
    Call<BaseResponse2<MemberNewsModel>> getMemberNewsList(@Query("page") int page, @Query("pageSize") int pageSize);

    /**获取协议
     *
     */
    @GET("about/our/agreement")
    LiveData<ApiResponse<AgreementResponse>> getAgreement();
    /**
     * 判断订单是否可退
     *
     */
    @GET("v2/ticketorder/refundable/{id}")
    LiveData<ApiResponse<RefundableResponse>> getRefundable(@Path("id") String id);

    /**获取授权设置状态
     *
     */
    @GET("v2/user/auths")
    LiveData<ApiResponse<AuthsResponse>> getAuths();
    /**
     * 获取直播列表
     *
     * @param p 页码
     * @param page_size 每页记录数
     * @return
     */
    @GET("live/list")
    LiveData<ApiResponse<LiveListResponse>> getLiveList(@Query("p") int p, @Query("page_size") int page_size);

    /**
     * 搜索地图内容
     * @param search_word
     * @return
     */
    @GET("map/search")
    LiveData<ApiResponse<IndoorSearchResponse>> searchIndoorMap(@Query("keyword") String search_word);
    /**
     * 登录完成后加载信息
     * @param id
     * @return
     */
    @GET("api/member/LoginCompletedLoading")
    LiveData<ApiResponse<LoginCompletedLoadingBean>> getLoginCompletedLoading(
            @Query("type") String id,
            @Query("source") String source

    );
    /**
     * 获取券册详情
     *
     */
    @GET("v2/coupon_theme/detail")
    LiveData<ApiResponse<CouponThemeMallDetailResponse>> getCouponThemeDetail(@Query("theme_id") String theme_id,
                                                                              @Query("levelType") String levelType,
                                                                              @Query("levelId") String levelId,
                                                                              @Query("ticketCode") String ticketCode,
                                                                              @Query("source") String source
    );
    /** 酒店收藏
     *
     */
    @FormUrlEncoded
    @PUT("user/favorite/hotel/{id}")
    LiveData<ApiResponse<BaseResponse>> setHotelFavorite(@Path("id") String id, @Field("status") boolean isFavorite);

    /**
     * @param code
     * @param social_type
     * @return
     */
    @POST("v2/user/login_social")
    Call<UserResponse> loginSocial(
            @Query("code") String code,
            @Query("social_type") String social_type,
            @Query("src_type") String src_type,
            @Query("xg_token") String xg_token
    );
    /**
     *
     * @param fid
     * @return
     */
    @POST("v2/user/send_code")
    Call<UserResponse> sendCode(
            @Query("type") String type,
            @Query("phone") String phone,
            @Query("region") String region,
            @Query("fid") String fid,
            @Query("ticket") String ticket,
            @Query("randstr") String verifyCode
    );
    /**
     * 获取商城首页
     * @return
     */
    @GET("v2/mall/home")
    LiveData<ApiResponse<MallResponse>> getMallHome();
    /**
     * 获取乐园可预约时间
     * @param land_id
     * @return
     */
    @GET("v2/land/times/{land_id}")
    LiveData<ApiResponse<ParkControlResponse.ParkBookingTimeListBean>> getLandTimes(@Path("land_id") String land_id);

    /**兑换协议
     *
     */
    @GET("exchange/agreement")
    LiveData<ApiResponse<RegisterAgreementResponse>> getExchangeAgreement();
    /**
     * 获取套餐列表
     * @param page
     * @param page_size
     * @return
     */
    @GET("v2/package/list")
    LiveData<ApiResponse<PacketListResponse>> getPacketList(@Query("page") int page, @Query("page_size") int page_size);

    /**会员弹窗
     *
     */
    @GET("api/member/popup")
    LiveData<ApiResponse<MemberPopBean>> getMemberPopup(@Query("source") String source);
    /**模拟支付
     * @param id 订单号
     * @return
     */
    @GET("testpay/pay")
    LiveData<ApiResponse<TestPaymentInfoResponse>> getTestPayment(@Query("order_id") String id, @Query("pay_type") String type);

    /** The speech demo screen's data (TTSDemoActivity); the screen does not read the answer. */
    @GET("demo/data")
    LiveData<ApiResponse<BaseResponse>> getDemoData();
    /**
     * 小蚂点赞点踩
     * @param question
     * @param sessionId
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("ai_customer/feedback")
    LiveData<ApiResponse<BaseResponse>> sendCustomerFeedback(
            @Field("question") String question,
            @Field("sessionId") String sessionId,
            @Field("type") String type,
            @Field("corre_water_feedback") String corre_water_feedback
    );
  /**获取会员特权详情
   *
   */
    @GET("v2/member/card_interests/{articleId}")
    LiveData<ApiResponse<BaseResponse2<MemberPrivilegeModel>>> getMemberPrivilege(@Path("articleId") String articleId,
                                                                                  @Query("rightId") String rightId,
                                                                                  @Query("levelId") String levelId,
                                                                                  @Query("levelType") String levelType,
                                                                                  @Query("ticketCode") String ticketCode);
    /**服务收藏
     *
     */
    @FormUrlEncoded
    @PUT("user/favorite/service/{id}")
    LiveData<ApiResponse<BaseResponse>> setServiceFavorite(@Path("id") String id, @Field("status") boolean isFavorite);

    /**
     * @param phone
     * @param code
     * @param xg_token
     * @return
     */
    @POST("v2/user/login_code")
    Call<UserResponse> loginWithCode(
            @Query("fid") String fid,
            @Query("code") String code,
            @Query("src_type") String src_type,
            @Query("xg_token") String xg_token,
            @Query("region") String region,
            @Query("phone") String phone
    );
    /**
     *  获取营销信息
     *
     */
    @GET("marketing/information")
    LiveData<ApiResponse<MarketingInformationResponse>> getMarketingInformation();
    /**
     * 获取房间详情
     * @param id
     * @return
     */
    @GET("v2/hotel/room_detail")
    LiveData<ApiResponse<BaseResponse2<HotelRoomDetailResponse>>> getHotelRoomDetail(
            @Query("id") String id
    );

    /**
     * 获取推荐行程列表
     * @return
     */
    @GET("recommend/journey/list")
    LiveData<ApiResponse<TripPlanResponse>> getTripPlanList();

    /**
     * 兑换券码
     */
    @POST("api/entity/exchange")
    LiveData<ApiResponse<VoucherExchangeResponse>> exchangeVoucher(
           @Query("code") String code
    );

    /**
     * 酒店图片列表
     * @param id
     * @return
     */
    @GET("v2/hotel/image/list")
    LiveData<ApiResponse<HotelImageResponse>> getHotelImageList(
            @Query("id") String id,
            @Query("type") String type
    );

    /**查询门票详情 季票
     *
     */
    @GET("v2/ticket/detail/{id}")
    LiveData<ApiResponse<TicketDetailResponse>> getTicketDetailBySeason(
            @Path("id") String id,
            @Query("season_id") String season_id,
            @Query("levelType") String levelType,
            @Query("levelId") String levelId,
            @Query("ticketCode") String ticketCode,
            @Query("source") String source
    );

    /**设施收藏
     *
     */
    @FormUrlEncoded
    @PUT("user/favorite/attraction/{id}")
    LiveData<ApiResponse<BaseResponse>> setAttractionFavorite(@Path("id") String id, @Field("status") boolean isFavorite);

    /**
     * 会员中心权益
     *
     */
    @GET("api/member/right/list")
    Call<BaseResponse2<MemberCenterModelItem>> getMemberCenterModel(
            @Query("levelId") String levelId,
            @Query("levelType") String levelType,
            @Query("ticketCode") String ticketCode,
            @Query("source") String source
    );

    /**
     * 获取景区扩展信息
     * @param id
     * @return
     */
    @GET("open/v1/scenic_ext")
    Call<ResponseBody> getScenicExt(
            @Query("scenicId") String id,
            @Query("ids") String type,
            @Query("types") String imgType,
            @Header("WSOAppid") String appid,
            @Header("WSOReqSign") String sign
    );
    /** 标记所有消息为已读
     */
    @GET("message/mark_all_as_read")
    LiveData<ApiResponse<BaseResponse>> markAllAsRead();
    /**
     * 获取协议
     *
     * @return
     */
    @GET("v2/get/protocol")
    Call<ProtocolResponse> getProtocol(
            @Query("param") String param
    );

    /**获取续卡banner
     *
     */
    @GET("v2/renewal/card_banner")
    LiveData<ApiResponse<RenewalBannerResp>> getRenewalBanner();
    /**
     * 获取会员优惠券详情
     * @param sku_id
     * @return
     */
    @GET("api/right/coupon_cetail")
    LiveData<ApiResponse<MemberCouponDetailModel>> getMemberCouponDetail(
            @Query(value = "skuId",encoded = true) String sku_id
    );
     /**获取订单详情
     * @param id
     * @param check_upgrade
     * @return
     */
    @GET("v2/order/detail/{id}")
    LiveData<ApiResponse<OrderDetailResponse>> getOrderDetail(@Path("id") String id, @Query("check_upgrade") String check_upgrade);

    /**获取会员专属权益列表
     *
     */
    @POST("api/member_right_exclusive_list")
    LiveData<ApiResponse<BaseResponse2<List<MemberLevelExclusiveBean>>>> getMemberExclusiveList(
            @Query("levelType") String levelType,
            @Query("ticketCode") String ticketCode,
            @Query("levelId") String levelId,
            @Query("source") String source
    );

    /**商家收藏
     *
     */
    @FormUrlEncoded
    @PUT("user/favorite/store/{id}")
    LiveData<ApiResponse<BaseResponse>> setStoreFavorite(@Path("id") String id, @Field("status") boolean isFavorite);

    /**
     * 获取门票推荐列表
     * @return
     */
    @GET("ticket/recommend_list")
    LiveData<ApiResponse<StoreTicketListResponse>> getRecommendTicketList();

    /**
     * 获取优惠券详情
     * @return
     */
    @GET("v2/coupon/detail")
    LiveData<ApiResponse<CouponMallDetailResponse>> getCouponDetail(@Query("id") String  id);


    /* 退出当前账号*/
    @GET("user/logout")
    LiveData<ApiResponse<BaseResponse>> logout();

    /**
     * 获取攻略推荐列表
     * @param id
     * @return
     */
    @GET("story/strategy_recommend/{id}")
    LiveData<ApiResponse<ThemeRecommendResponse>> getStrategyRecommend(
            @Path("id") String id
    );

    /**获取会员优惠券详情
     *
     */
    @GET("v2/member/member_coupon_detail")
    LiveData<ApiResponse<MemberCouponDetailResponse>> getMemberCouponDetailByCodes(
            @Query("uniqueCodes") String uniqueCodes,
            @Query("receiveDate") String receiveDate
    );

    /**
     * 获取地图列表
     *
     * @param type 类型
     * @param type_id 设施类型
     * @param mode List/Map 模式
     * @return
     */
    @GET("map/{type}/list")
    LiveData<ApiResponse<IndoorMapListResponse>> getIndoorMapListByType(
            @Path("type") String type,
            @Query("mode") String mode,
            @Query("type_id") String type_id,
            @Query("indoor") String indoor
    );

    /**
     * 会员权益对比
     *
     */
    @GET("api/member/right/comparison")
    LiveData<ApiResponse<EquityComparisonResponse>> getEquityComparison();

    /**直播详情
     *
     */
    @GET("live/detail/{id}")
    LiveData<ApiResponse<LiveDetailResponse>> getLiveDetail(@Path("id") String  id);

    /**
     * 获取活动列表
     * @param meettype
     * @return
     */
    @GET("event/list")
    LiveData<ApiResponse<EventListResponse>> getEventList(
            @Query("meettype") String meettype
    );

    /**判断套餐是否可退
     *
     */
    @GET("v2/package/refund")
    LiveData<ApiResponse<BaseResponse2<PackageOrderRefundableResponse>>> getPackageRefundable(@Query("order_id") String id, @Query("refund_reason") String refundReason);

    /**
     * 密码登录前置接口，获取key
     * @return
     */
    @GET("v2/user/get_key")
    Call<LoginGetKeyResponse> getLoginKey();

    /**获取会员协议
     *
     */
    @GET("v2/member/agreement")
    LiveData<ApiResponse<MemberAgreementResponse>> getMemberAgreement();

    /**获取酒店详情
     *
     */
    @GET("v2/hotel/detail/{id}")
    LiveData<ApiResponse<HotelDetailResponse>> getHotelDetail(@Path("id") String id);

    /**获取国家地区信息
     *
     */
    @GET("user/user_region")
    LiveData<ApiResponse<UserRegionResponse>> getUserRegion();

    /**
     * 首页扫码
     * @param code
     * @return
     */
    @GET("home/scan")
    LiveData<ApiResponse<AiScanCodeResultBean>> scanHomeCode(
            @Query("code") String code);

    /**校验操作码
     *
     */
    @POST("v2/user/verify_operate_code")
    LiveData<ApiResponse<OperateCodeResponse>> verifyOperateCode(@Query("two_factor_id") String two_factor_id,@Query("code") String cpde);

    /**获取酒店列表
     *
     */
    @GET("v2/hotel/list")
    LiveData<ApiResponse<HotelListResponse>> getHotelAll();

    /**获取酒店支付成功信息
     *
     */
    @GET("v2/hotel/pay_success/{id}")
    LiveData<ApiResponse<HotelPaySuccessResponse>> getHotelPaySuccess(@Path("id") String type);

    /**
     * 获取会员信息
     * @return
     */
    @POST("api/member/memberinfo")
    LiveData<ApiResponse<VipInfoResponse>> getMemberInfo();

    /**获取路线详情
     * @param olineid
     * @return
     */
    @GET("map/route/detail/{id}")
    LiveData<ApiResponse<MapItineraryRes>> getMapRouteDetail(@Path("id") String olineid);

    /**扫码点餐查询支付状态
     * @param token         登陆token
     * @param orderNo   订单编号
     */
    @GET("scan-order/api/v1/order/get-order/{orderNo}")
    LiveData<ApiResponse<PaymentScanOrderStatusResponse>> getScanOrderStatus(
            @Header("scanToken") String token,
            @Path("orderNo") String orderNo
    );
    /**获取操作码
     * @return
     */
    @POST("v2/user/operate_code")
    LiveData<ApiResponse<OperateCodeResponse>> getOperateCode();
    /*获取某天下的活动*/
    @GET("event/calendar")
    LiveData<ApiResponse<CalendarListResponse>> getCalendarList(@Query("date") String date);
    /**获取故事详情
     * @param id
     * @return
     */
    @GET("story/detail/{id}")
    LiveData<ApiResponse<ThemeDetailResponse>> getThemeDetail(@Path("id") String id);

    /**餐饮获取退款详情
     * @param id
     * @return
     */
    @GET("v2/meal/refund/{id}")
    LiveData<ApiResponse<FoodOrderRefundDetailResponse>> getFoodRefundDetail(@Path("id") String id, @Query("refundSn") String refundSn);
    /**
     * 获取会员兴趣列表
     * @return
     */
    @GET("v2/member/interests_list")
    Call<BaseResponse2<ArrayList<Interests>>> getMemberInterests();
    /**获取英文名称
     * @param poi_id
     * @return
     */
    @GET("map/get_en_title")
    LiveData<ApiResponse<IndoorEnPoiResponse>> getEnTitle(@Query("poi_id") String poi_id);

    /**
     * 获取 COS 凭证
     * @return
     */
    @GET("api/get_ticket")
    Call<CosTicket> getCosTicket();

    /**
     * 获取筛选项
     * @param type
     * @return
     */
    @GET("api/property_filter/list")
    LiveData<ApiResponse<BaseResponse2<List<PropertyFilterListResp>>>> getPropertyFilterList(@Query("type") String type);

    /**
     * 获取个人中心信息
     * @return
     */
    @GET("api/member/LoginCompletedLoading")
    LiveData<ApiResponse<BaseResponse2<UserInfoBean>>> getUserInfoBean(
            @Query("source") String source,
            @Query("type") String type
    );

    /**获取消息红点数
     * @return
     */
    @GET("v2/message/red_num")
    Call<BadgeResponse> getBadgeRedNum();

    /**
     * 获取地图服务列表
     * @return
     */
    @GET("map/customerservice/filter/list_v2")
    LiveData<ApiResponse<IndoorMapServiceResponse>> getIndoorServiceList();

    /**
     * 获取领取后优惠券信息
     * @param id 优惠券ID
     * @return
     */
    @GET("v2/member/coupon/status")
    Call<BaseResponse2<ReceiveCouponStateModel>> getReceiveCouponStatus(@Query("id") String id);

    /**
     * 获取个人中心信息
     * @return
     */
    @GET("v2/user/my")
    LiveData<ApiResponse<MineResponse>> getMine();

    /**
     * 通用搜索
     * @param search_word
     * @return
     */
    @GET("common/search")
    LiveData<ApiResponse<CommonSearchResponse>> searchCommon(@Query("keyword") String search_word);

    /**
     * 乐园根据日期查询订单
     * @param orderId
     * @param date
     * @return
     */
    @GET("api/land/order/by/date/v2")
    LiveData<ApiResponse<BaseResponse2<ReservationOrderResp>>> getLandOrderByDate(@Query("order_id") String orderId,
                                                                                  @Query("date") String date);

    /**
     * 获取园内服务时间
     * @return
     */
    @GET("map/common/servicetime")
    LiveData<ApiResponse<MapParkOpenTimeResponse>> getParkOpenTime();

    /**
     * 获取文章详情
     * @param id
     * @return
     */
    @GET("article/detail/{id}")
    LiveData<ApiResponse<RaiderRecommendResponse>> getArticleDetail(
            @Path("id") String id
    );

    /**
     * 未读消息
     * @return
     */
    @GET("message/inside_read")
    LiveData<ApiResponse<MessageNum>> getMessageNum();

    /**解绑第三方登录
     */
    @POST("v2/user/unbind")
    LiveData<ApiResponse<BaseResponse>> unbindSocial(
            @Query("social_type") String socialType
    );

    /**
     * 乐园选择时间后获取订单信息
     * @param date
     * @param orderId
     * @return
     */
    @POST("v2/land/info/date")
    LiveData<ApiResponse<BaseResponse2<ReservationOrderResp>>> getLandInfoByDate(@Query("date") String date,
                                                                                  @Query("order_id") String orderId);

    /**
     * 获取收银台推广信息
     * @return
     */
    @GET("cashier/promotion")
    LiveData<ApiResponse<OrderScanPromotionResponse>> getScanPromotion();

    /**获取徽章详情
     *
     */
    @GET("api/badge/detail")
    LiveData<ApiResponse<BadgeDetailResponse>> getBadgeDetail(@Query("badgeId") String badgeId);
    /**
     * 用户注销校验
     * @return
     */
    @GET("v2/user/check/unsubscribe")
    LiveData<ApiResponse<BaseResponse2<CheckUnsubscribeResponse>>> checkUnsubscribe();


    /**获取组合票详情
     *
     */
    @GET("combination/detail")
    LiveData<ApiResponse<QuickTicketDetailResponse>> getQuickTicketDetail(@Query("id") String id);
    /**会员权益可用券列表
     * @param rightId
     * @return
     */
    @GET("v2/member/coupon_list")
    LiveData<ApiResponse<BaseResponse2<MemberCouponModel>>> getMemberCouponListByRight(
            @Query("rightId") String rightId,
            @Query(value = "ticketCode",encoded = true) String ticketCode
    );

    /**
     * 获取故事列表
     * @return
     */
    @GET("story/list")
    LiveData<ApiResponse<ThemeListResponse>> getThemeList();

    /**获取洗手间详情
     *
     */
    @GET("restroom/detail/{id}")
    LiveData<ApiResponse<RestRoomDetailResponse>> getRestRoomDetail(@Path("id") String id);

    /**
     * 获取反馈类型列表
     * @return
     */
    @GET("user/feedbacktype/list")
    LiveData<ApiResponse<FeedbackTypeListResponse>> getFeedbackTypeList(
    );

    /**
     * 根据type查询乐园订单
     *
     * @param reservation_type
     * @return
     */
    @GET("v2/land/order/list")
    LiveData<ApiResponse<BaseResponse2<List<ReservationOrderResp>>>> getLandOrderListByType(@Query("reservation_type") String reservation_type);

    /**
     * 获取筛选项
     * @return
     */
    @GET("api/property_filter/list")
    LiveData<ApiResponse<FilterTypeResponse>> getFilterType(@Query("type") String type,
                                                            @Query("sub_type") String sub_type);
    /*获取行程可选项列表*/
    @GET("stroke/host_list")
    LiveData<ApiResponse<TripSelectItemResponse>> getTripHostList();

    /**模拟退款
     * @param order_id
     * @return
     */
    @GET("testpay/refund")
    LiveData<ApiResponse<BaseResponse>> refundTestPayment(@Query("order_id") String order_id);
    /*获取通用配置*/
    @GET("common/config")
    Call<IndoorBoarderResponse> getIndoorBoarder();

    /**
     * This is a Call-based check on the ash_version path, parsed into AppInfoResponse. getVersion
     * parses the same type from the "version" path but returns LiveData.
     */
    @GET("ash_version")
    Call<AppInfoResponse> getAppInfo(@Query("type") String type);

    /**
     * This Call-based variant of getMemberPrivilege sends only rightId, with no level or ticket
     * parameters. The server therefore sees those keys as absent rather than empty.
     */
    @GET("v2/member/card_interests/{articleId}")
    Call<BaseResponse2<MemberPrivilegeModel>> getMemberPrivilegeBase(@Path("articleId") String articleId, @Query("rightId") String rightId);
  /**
   * 获取预约说明
   *
   */
  @GET("land/order/land_page")
    LiveData<ApiResponse<ParkControlResponse.ParkBookingIntroductionResponse>> getParkBookingIntroduction();

    /*获取联系方式*/
    @GET("about/our/contact")
    LiveData<ApiResponse<AboutContactResponse>> getAboutContact();
  /**
   * 徽章二维码扫码
   *
   */
  @GET("api/badge/qrcode/scan")
  LiveData<ApiResponse<BadgeQrCodeScanResponse>> scanBadgeQrCode(@Query("qrcode") String qrcode);

  /**获取餐饮详情
   *
   */
  @GET("v2/meal/detail/{id}")
    LiveData<ApiResponse<MealDetailResponse>> getMealDetail(@Path("id") String id,
                                                            @Query("user_area") String user_area);

    /**
     *会员等级接口
     * @return
     */
    @GET("api/member/level/list?source=APP")
    LiveData<ApiResponse<UserLevelResponse>> getUserLevelList();

    /**
     * 注销
     * @return
     */
    @POST("v2/user/unsubscribe")
    LiveData<ApiResponse<BaseResponse2<UnsubscribeResponse>>> unsubscribe(
            @Query("two_factor_id") String two_factor_id
    );

    /**
     * 获取用户信息
     * @return
     */
    @GET("user/detail")
    LiveData<ApiResponse<UserDetailResponse>> getUserDetail();

    /**
     * 获取乐园预约订单
     * @param orderId
     * @return
     */
    @GET("v2/land/user_order")
    LiveData<ApiResponse<BaseResponse>> getLandUserOrder(@Query("order_id") String orderId);

    /**获取餐饮详情
     *
     */
    @GET("v2/meal/details/{id}")
    LiveData<ApiResponse<CateringDetailResponse>> getCateringDetail(@Path("id") String id,
                                                                     @Query("user_area") String user_area);

    /**
     * 热搜词
     * @return
     */
    @GET("hot_search")
    LiveData<ApiResponse<HotSearchResponse>> getHotSearch();

    /**
     * 获取用户徽章数量
     * @return
     */
    @GET("api/badge/user/count")
    LiveData<ApiResponse<BadgeUserCountResponse>> getBadgeUserCount();
    /**获取版本更新
     *
     */
    @GET("version")
    LiveData<ApiResponse<AppInfoResponse>> getVersion(@Query("type") String type);

    /**发送验证码
     *
     */
    @POST("v2/land/send_sms")
    LiveData<ApiResponse<CancelItemResponse>> sendLandSms(@Query("area_code") String area_code, @Query("mobile") String mobile);
    /**
     * 检查是否需要验证码验证
     * @return
     */
    @POST("api/land/ticket/isopencaptcha")
    LiveData<ApiResponse<IsopencaptchaModel>> getIsOpenCaptcha();
    /*获取室内地图点位名称*/
    @GET("map/point")
    LiveData<ApiResponse<IndoorPoiName>> getIndoorPoiName();

    /**
     *  获取照片通详情
     */
    @GET("api/photo/spu/detail")
    LiveData<ApiResponse<PhotoPassDetailResponse>> getPhotoSpuDetail(@Query("spu_id") String spuId);

    /**
     * 设置新密码
     * @param two_factor_id
     * @param new_password
     * @return
     */
    @POST("v2/user/change_pwd")
    LiveData<ApiResponse<BaseResponse>> changePassword(@Query("two_factor_id") String two_factor_id,@Query("new_password") String new_password);

    /**获取地区列表
     *
     */
    @GET("country/list")
    LiveData<ApiResponse<CountryResponse>> getCountryList();

    /**
     * This LiveData twin of getIndoorBoarder reads the same common/config path into
     * IndoorBoarderResponse. Callers choose whichever return style their thread model needs.
     */
    @GET("common/config")
    LiveData<ApiResponse<IndoorBoarderResponse>> getIndoorBoarderConfig();

    /**获取我的票面
     *
     */
    @GET("v2/ticketface/my_ticket_face")
    LiveData<ApiResponse<MyTicketFaceResponse>> getMyTicketFace(@Query("type") String ticketName);

    /**餐饮获取不同餐次时间
     *
     */
    @GET("v2/meal/time_range/{id}")
    LiveData<ApiResponse<RestaurantTimeResponse>> getRestaurantTimeRange(@Path("id") String id, @Query("type") String type);
    /**获取头像列表
     *
     */
    @GET("user/avatar_list")
    LiveData<ApiResponse<AvatarListResponse>> getAvatarList();
  /*获取预约列表*/
  @GET("v2/land/list")
    LiveData<ApiResponse<ParkControlResponse.ParkBookingListItem>> getParkBookingList();

    /**获取支付状态
     * @param id
     * @return
     */
    @GET("order/payment/status/{id}")
    LiveData<ApiResponse<PaymentStatusResponse>> getPaymentStatus(@Path("id") String id);
    /**忘记密码 - 设置新密码
     *
     */
    @POST("v2/user/forgot_pwd")
    LiveData<ApiResponse<BaseResponse>> resetForgotPassword(@Query("new_password") String new_password, @Query("forgot_password_id") String forgot_password_id);
    /*照片通说明*/
    @GET("api/photo/description")
    LiveData<ApiResponse<PhotoPassDescResponse>> getPhotoDescription();

    /**
     * These are static helpers that apply default values for optional arguments before calling one
     * ApiService method. Each helper takes the service, every argument in declaration order, an
     * int mask and a trailing Object. Bit k of the mask, worth 1 << k, means the k-th argument
     * (counted from zero, service excluded) should take its default, so the caller's value in that
     * slot is ignored. The trailing Object must be null, and any other value makes the helper
     * throw UnsupportedOperationException. Bits for arguments without a default are never read.
     */
    final class DefaultImpls {
        /**
         * Argument 0 is the id and argument 1 the version, so only bit 2 matters here. The mask
         * arrives in i3 because i2 holds the version. For example, recommendJourney$default(s,
         * "9", 5, 2, null) sends version 0, not 5, while a mask of 0 sends 5.
         */
        public static /* synthetic */ LiveData recommendJourney$default(ApiService apiService, String str, int i2, int i3, Object obj) {
            // Only a null trailing object takes the normal path. Callers that use the mask must
            // always pass null here.
            if (obj == null) {
                // The id is always passed through unchanged. Because it fills the {id} path
                // segment, a null id makes Retrofit fail when the request is built.
                return apiService.getTripDetail(str, (i3 & 2) != 0 ? 0 : i2);
            }
            // Reached only when the trailing object is non-null. No request is built or sent in
            // that case.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recommendJourney");
        }

        /**
         * This fills in defaults for an express calendar query on v2/package/calendar and parses
         * the reply as PackageSelectTimeResponseHotel. Bit 1 selects type, bit 16 month and bit 32
         * year. Bits 2, 4 and 8 are never read, so check-in date, check-out date and id always go
         * through as given. For example, mask 49 (1+16+32) sends type "express" with the current
         * month and year.
         */
        public static /* synthetic */ LiveData getPackageCalendarExpress$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, String str6, int i2, Object obj) {
            // This helper checks the trailing object first and throws before doing any work. No
            // date lookup happens on the failing path.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPackageCalendarExpress");
            }
            // The default type "express" is what separates this helper from the hotel one below,
            // which sends "restriction" to the same endpoint.
            String type = (i2 & 1) != 0 ? "express" : str;
            // month and year default to the current date
            if ((i2 & 16) != 0) {
                // Each defaulted field reads the current date separately, and month and year are
                // turned to text with String.valueOf. The value is whatever Calendar.getMonth
                // reports, with no offset added.
                Calendar calendar = CalendarUtil.getCurrentDate();
                // This overwrites the parameter in place, so the caller's str5 is dropped only
                // when bit 16 is set. Otherwise the caller's month text is sent unchanged.
                str5 = String.valueOf(calendar.getMonth());
            }
            if ((i2 & 32) != 0) {
                // A separate date lookup for the year. When the caller set only bit 32, their own
                // month text is kept and only the year comes from the current date.
                Calendar calendar = CalendarUtil.getCurrentDate();
                str6 = String.valueOf(calendar.getYear());
            }
            // Delegates to getPackageSelectTimeHotelDetail, so the reply is parsed as
            // PackageSelectTimeResponseHotel. The defaults above are the only change made to the
            // arguments.
            return apiService.getPackageSelectTimeHotelDetail(type, str2, str3, str4, str5, str6);
        }

        /**
         * Same mask layout as the express helper: bit 1 is type, bit 16 month, bit 32 year. Bits
         * 2, 4 and 8 are ignored. The default type is "restriction", and the call goes to
         * getPackageSelectTimeHotel on the same v2/package/calendar path.
         */
        public static /* synthetic */ LiveData getPackageCalendarHotel$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, String str6, int i2, Object obj) {
            if (obj != null) {
                // Thrown before any date lookup whenever the trailing object is non-null.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPackageCalendarHotel");
            }
            // With mask 1, a caller's type such as "x" is replaced by "restriction". With mask 0
            // it is sent as given.
            String type = (i2 & 1) != 0 ? "restriction" : str;
            // month and year default to the current date
            if ((i2 & 16) != 0) {
                Calendar calendar = CalendarUtil.getCurrentDate();
                // getMonth is read as an int and turned into plain decimal text, for example 7
                // becomes "7" with no zero padding.
                str5 = String.valueOf(calendar.getMonth());
            }
            if ((i2 & 32) != 0) {
                // The year comes from its own date lookup. It is not shared with the month lookup
                // just above.
                Calendar calendar = CalendarUtil.getCurrentDate();
                str6 = String.valueOf(calendar.getYear());
            }
            // The reply type is PackageSelectTimeResponseHotel, the same as the express helper.
            // Only the interface method differs, and both send the same query keys.
            return apiService.getPackageSelectTimeHotel(type, str2, str3, str4, str5, str6);
        }

        /**
         * This fills in defaults for the push-token and location report, then returns an
         * unexecuted Call. Bits 1, 2, 4, 8 and 16 stand for token, language, longitude, latitude
         * and system. For example, a caller with nothing to supply passes mask 31, and every value
         * is worked out here at call time.
         */
        public static /* synthetic */ Call reportUser$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, int i2, Object obj) {
            if (obj != null) {
                // Thrown before the token, language or location are looked up. No Call is created
                // on this path.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userReport");
            }
            if ((i2 & 1) != 0) {
                // The default token is whatever PushTokenHelper returns for the application
                // context when the helper runs. Retrofit drops a null @Field value, so a null
                // token leaves xg_token out of the form.
                str = PushTokenHelper.INSTANCE.getToken(TORBETIXApplication.Companion.getContext());
            }
            if ((i2 & 2) != 0) {
                // The language comes from LocaleUtils at call time. A later locale change
                // therefore needs a new Call to be reported.
                str2 = LocaleUtils.INSTANCE.getLanguage();
            }
            // longitude and latitude default to the last known location, or "" when there is none
            if ((i2 & 4) != 0) {
                // Longitude and latitude each look up the last known location on their own. If
                // none exists yet, that coordinate is sent as an empty string rather than left
                // out.
                TencentLocation lastKnownLocation = LocationManager.INSTANCE.getLastKnownLocation();
                // getLongitude returns a double that String.valueOf formats, so a longitude of
                // 121.5 is sent as "121.5".
                str3 = lastKnownLocation != null ? String.valueOf(lastKnownLocation.getLongitude()) : "";
            }
            if ((i2 & 8) != 0) {
                TencentLocation lastKnownLocation = LocationManager.INSTANCE.getLastKnownLocation();
                // Same conversion for latitude. A caller that supplies longitude but sets bit 8
                // gets its own longitude paired with the latitude from the last known location.
                str4 = lastKnownLocation != null ? String.valueOf(lastKnownLocation.getLatitude()) : "";
            }
            // The system field defaults to "android" under bit 16. All five values travel as form
            // fields because the interface method is form-url-encoded.
            return apiService.reportUser(str, str2, str3, str4, (i2 & 16) != 0 ? "android" : str5);
        }

        /**
         * This fills in defaults for getTicketDetailBySeason. Bit 2 is season_id, bits 4, 8 and 16
         * are levelType, levelId and ticketCode, and bit 32 is source. The id is always passed
         * through because it fills the {id} path segment.
         */
        public static /* synthetic */ LiveData seasonalTicketDetail$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, String str6, int i2, Object obj) {
            if (obj == null) {
                // A defaulted season_id is null and is left out of the query. The level fields
                // default to empty strings, which are still sent as keys, and source defaults to
                // "APP". For example, mask 62 sends only id, the three empty level keys and
                // source=APP.
                return apiService.getTicketDetailBySeason(str, (i2 & 2) != 0 ? null : str2, (i2 & 4) != 0 ? "" : str3, (i2 & 8) != 0 ? "" : str4, (i2 & 16) != 0 ? "" : str5, (i2 & 32) != 0 ? "APP" : str6);
            }
            // Throws whenever the trailing object is non-null, so no request is built.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: seasonalTicketDetail");
        }

        /**
         * This fills in defaults for getTicketUseableCalendarByType, whose argument order is
         * ticket_type, ticket_id, season_id, type. Only bit 8 is read, and it sets type to "1".
         */
        public static /* synthetic */ LiveData ticketUseableCalendar2$default(ApiService apiService, String str, String str2, String str3, String str4, int i2, Object obj) {
            if (obj == null) {
                // ticket_type, ticket_id and season_id are passed straight through. Any of them
                // that is null is left out of the query by Retrofit.
                return apiService.getTicketUseableCalendarByType(str, str2, str3, (i2 & 8) != 0 ? "1" : str4);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketUseableCalendar2");
        }

        /**
         * This fills in defaults for getTicketUseableCalendar, whose argument order is ticket_id,
         * multiple_id, type, ticket_type. That order differs from the helper above. Bit 4 defaults
         * type to "1" and bit 8 defaults ticket_type to "3".
         */
        public static /* synthetic */ LiveData ticketUseableCalendar3$default(ApiService apiService, String str, String str2, String str3, String str4, int i2, Object obj) {
            if (obj == null) {
                // For example, mask 12 with ticket id "5" and a null multiple id sends
                // ticket_id=5&type=1&ticket_type=3, with multiple_id left out.
                return apiService.getTicketUseableCalendar(str, str2, (i2 & 4) != 0 ? "1" : str3, (i2 & 8) != 0 ? "3" : str4);
            }
            // Throws when the trailing object is non-null, so neither calendar default is applied.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketUseableCalendar3");
        }

        /**
         * Only bit 4 is read, and it covers is_show_recommend. The mask arrives in i3 because i2
         * holds the caller's flag. td_id and default_ids are passed through unchanged.
         */
        public static /* synthetic */ LiveData getHomeRecommend$default(ApiService apiService, String str, String str2, int i2, int i3, Object obj) {
            if (obj == null) {
                // The default flag is whatever CurrencyActivity reports at the moment of the call.
                // Changing that setting affects later requests but not LiveData already returned.
                return apiService.getHomeRecommend(str, str2, (i3 & 4) != 0 ? CurrencyActivity.Companion.getShowRecommendFlag() : i2);
            }
            // Throws for a non-null trailing object, so the recommend flag is never read on that
            // path.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recommendHome");
        }

        /**
         * The mask has one bit, for meettype. When it is set, the event list is requested with
         * meettype "meeting".
         */
        public static /* synthetic */ LiveData tripEventList$default(ApiService apiService, String str, int i2, Object obj) {
            if (obj == null) {
                // With mask 0, a null meettype is left out of the query. That differs from mask 1,
                // which sends meettype=meeting.
                return apiService.getEventList((i2 & 1) != 0 ? "meeting" : str);
            }
            // Throws for a non-null trailing object, so getEventList is never called on that path.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tripEventList");
        }

        /**
         * Only bit 2 is read, and it defaults check_upgrade to "1". The order id is always used as
         * the path segment.
         */
        public static /* synthetic */ LiveData getOrderDetail$default(ApiService apiService, String str, String str2, int i2, Object obj) {
            if (obj == null) {
                // For example, getOrderDetail$default(s, "A1", null, 2, null) requests
                // v2/order/detail/A1?check_upgrade=1.
                return apiService.getOrderDetail(str, (i2 & 2) != 0 ? "1" : str2);
            }
            // Throws for a non-null trailing object, so no Call or LiveData is produced.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: orderDetail");
        }

        /**
         * This returns an unexecuted Call, so nothing reaches the network until the caller runs
         * it. Bit 1 defaults source to "APP".
         */
        public static /* synthetic */ Call getMemberBannerSuggestList$default(ApiService apiService, String str, int i2, Object obj) {
            if (obj == null) {
                // With mask 0 and a null source, the request has no source key at all. Callers
                // relying on the "APP" default must set bit 1.
                return apiService.getMemberBannerSuggestList((i2 & 1) != 0 ? "APP" : str);
            }
            // Throws for a non-null trailing object, so no Call is created.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberBannerSuggestList");
        }

        /**
         * This fills in defaults for getShowList. The six leading Integer filters (arguments 0 to
         * 5) are never defaulted. Bit 64 is properties, bit 128 meettype and bit 256 version, and
         * the mask arrives in i3 because i2 holds the version.
         */
        public static /* synthetic */ LiveData getShowList$default(ApiService apiService, Integer num, Integer num2, Integer num3, Integer num4, Integer num5, Integer num6, String str, String str2, int i2, int i3, Object obj) {
            if (obj == null) {
                // For example, mask 448 (64+128+256) sends properties as an empty string,
                // meettype=meeting and version=0. Any of the six filters left null is dropped from
                // the query.
                return apiService.getShowList(num, num2, num3, num4, num5, num6, (i3 & 64) != 0 ? "" : str, (i3 & 128) != 0 ? "meeting" : str2, (i3 & 256) != 0 ? 0 : i2);
            }
            // Throws for a non-null trailing object, so none of the show-list defaults are
            // applied.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showList");
        }

        /**
         * This is a Call-returning wrapper around getMemberCenterModel on api/member/right/list,
         * parsed as MemberCenterModelItem. Only bit 8 is read, and it defaults source to "APP".
         * levelId, levelType and ticketCode are passed through unchanged.
         */
        public static /* synthetic */ Call queryVipMemberRightListCall$default(ApiService apiService, String str, String str2, String str3, String str4, int i2, Object obj) {
            if (obj == null) {
                // getMemberGradeEquity hits the same path but parses MemberGradeEquityBean and has
                // its own default set below. Choosing the helper therefore also chooses the
                // response type.
                return apiService.getMemberCenterModel(str, str2, str3, (i2 & 8) != 0 ? "APP" : str4);
            }
            // Throws for a non-null trailing object, so no Call is created.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryVipMemberRightListCall");
        }

        /**
         * Bit 2 covers the Boolean is_manual flag. When it is set the flag is forced to
         * Boolean.TRUE, which Retrofit sends as is_manual=true.
         */
        public static /* synthetic */ LiveData getLandOrderDetail$default(ApiService apiService, String str, Boolean bool, int i2, Object obj) {
            if (obj == null) {
                // Only a caller that passes false with mask 0 sends is_manual=false. Passing null
                // with mask 0 leaves the key out entirely.
                return apiService.getLandOrderDetail(str, (i2 & 2) != 0 ? Boolean.valueOf(true) : bool);
            }
            // Throws for a non-null trailing object, so no detail request is made.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReservationDetailInfo");
        }

        /**
         * The argument order follows getMemberExclusiveList: levelType, ticketCode, levelId,
         * source. This is not the levelId-first order many other member calls use. Bits 1, 2 and 4
         * turn their fields into empty strings, and bit 8 sets source to "APP".
         */
        public static /* synthetic */ LiveData getMemberExclusiveListData$default(ApiService apiService, String str, String str2, String str3, String str4, int i2, Object obj) {
            if (obj == null) {
                // With mask 15 the POST carries levelType, ticketCode and levelId as empty query
                // values plus source=APP, and no body.
                return apiService.getMemberExclusiveList((i2 & 1) != 0 ? "" : str, (i2 & 2) != 0 ? "" : str2, (i2 & 4) != 0 ? "" : str3, (i2 & 8) != 0 ? "APP" : str4);
            }
            // Throws for a non-null trailing object, so the exclusive list is not requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberExclusiveListData");
        }

        /**
         * This fills in defaults for getCateringListByType. Bits 1 to 128 cover page, page_size,
         * sort_type, cuisine, meal_area, price_range, list_type and properties in that order.
         * Every argument has a default, so mask 255 gives a complete first-page restaurant query.
         */
        public static /* synthetic */ LiveData cateringList$default(ApiService apiService, Integer num, Integer num2, Integer num3, String str, String str2, String str3, String str4, String str5, int i2, Object obj) {
            if (obj == null) {
                // Mask 255 sends page=1, page_size=20, sort_type=0, list_type=restaurant, and
                // empty values for cuisine, meal_area, price_range and properties. Mask 1 changes
                // only the page, to 1.
                return apiService.getCateringListByType((i2 & 1) != 0 ? Integer.valueOf(1) : num, (i2 & 2) != 0 ? Integer.valueOf(20) : num2, (i2 & 4) != 0 ? Integer.valueOf(0) : num3, (i2 & 8) != 0 ? "" : str, (i2 & 16) != 0 ? "" : str2, (i2 & 32) != 0 ? "" : str3, (i2 & 64) != 0 ? "restaurant" : str4, (i2 & 128) != 0 ? "" : str5);
            }
            // Throws for a non-null trailing object, so no catering query is sent.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cateringList");
        }

        /**
         * This fills in defaults for the Call-returning getMemberGradeEquity. Bit 1 sets source to
         * "APP", bit 2 levelId to an empty string, bit 4 levelType to "1" and bit 8 ticketCode to
         * an empty string.
         */
        public static /* synthetic */ Call getMemberGradeEquity$default(ApiService apiService, String str, String str2, String str3, String str4, int i2, Object obj) {
            if (obj == null) {
                // levelType defaults to "1" while levelId and ticketCode default to empty. Mask 15
                // therefore still sends a concrete levelType.
                return apiService.getMemberGradeEquity((i2 & 1) != 0 ? "APP" : str, (i2 & 2) != 0 ? "" : str2, (i2 & 4) != 0 ? "1" : str3, (i2 & 8) != 0 ? "" : str4);
            }
            // Throws for a non-null trailing object, so no Call is built.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberGradeEquity");
        }

        /**
         * Every argument has a default: source "APP", page "1", pageSize "20", status "ACTIVATED"
         * and authMode "0". All are strings because the interface declares them as String query
         * values.
         */
        public static /* synthetic */ Call getMemberCardRights$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, int i2, Object obj) {
            if (obj == null) {
                // Mask 31 requests the first 20 entries with status ACTIVATED. Mask 2 changes only
                // the page, so a caller paging forward leaves bit 2 clear and passes its own page
                // text.
                return apiService.getMemberCardRights((i2 & 1) != 0 ? "APP" : str, (i2 & 2) != 0 ? "1" : str2, (i2 & 4) != 0 ? "20" : str3, (i2 & 8) != 0 ? "ACTIVATED" : str4, (i2 & 16) != 0 ? "0" : str5);
            }
            // Throws for a non-null trailing object, so no Call is created.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberCardRightsList");
        }

        /**
         * articleId (the path segment) and rightId are always passed through. Bits 4, 8 and 16
         * turn levelId, levelType and ticketCode into empty strings, so those keys are still sent.
         */
        public static /* synthetic */ LiveData getMemberPrivilege$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, int i2, Object obj) {
            if (obj == null) {
                // A null articleId with any mask makes Retrofit fail when it builds the request,
                // because it fills the {articleId} path segment.
                return apiService.getMemberPrivilege(str, str2, (i2 & 4) != 0 ? "" : str3, (i2 & 8) != 0 ? "" : str4, (i2 & 16) != 0 ? "" : str5);
            }
            // Throws for a non-null trailing object, so no privilege request is made.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: memberPrivilege");
        }

        /**
         * One-bit mask: bit 1 sets the source query to "APP" for the level tab list.
         */
        public static /* synthetic */ LiveData getMemberLevelTabData$default(ApiService apiService, String str, int i2, Object obj) {
            if (obj == null) {
                // getDataUserLevelList and getUserLevelList hard-code source=APP in their path
                // instead. This helper reaches the same path with the source taken from the mask
                // or the caller.
                return apiService.getMemberLevelTab((i2 & 1) != 0 ? "APP" : str);
            }
            // Throws for a non-null trailing object, so no request is built.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberLevelTabData");
        }

        /**
         * One-bit mask: bit 1 sets is_renewal to "0".
         */
        public static /* synthetic */ LiveData getMemberAuthOrderList$default(ApiService apiService, String str, int i2, Object obj) {
            if (obj == null) {
                // Callers asking for renewal orders must clear bit 1 and pass their own value.
                // With bit 1 set, any value they pass is replaced by "0".
                return apiService.getMemberAuthOrderList((i2 & 1) != 0 ? "0" : str);
            }
            // Throws for a non-null trailing object, so no order list is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberAuthOrderList");
        }

        /**
         * levelId, levelType and ticketCode (bits 1, 2 and 4) are never defaulted. Bit 8 sets page
         * to "1", bit 16 sets pageSize to "500" and bit 32 sets source to "APP".
         */
        public static /* synthetic */ LiveData queryVipRightCouponAllList$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, String str6, int i2, Object obj) {
            if (obj == null) {
                // With mask 56 one request asks for up to 500 coupons starting at page 1. This is
                // far larger than the page size of 20 most other list helpers use.
                return apiService.getVipCouponAllList(str, str2, str3, (i2 & 8) != 0 ? "1" : str4, (i2 & 16) != 0 ? "500" : str5, (i2 & 32) != 0 ? "APP" : str6);
            }
            // Throws for a non-null trailing object, so no coupon list is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryVipRightCouponAllList");
        }

        /**
         * The int arguments i2 and i3 are the adult and child counts, so the mask comes in i4.
         * Only bit 256 (label) and bit 512 (source) are read. Hotel id, the dates and the three
         * level fields are always passed through.
         */
        public static /* synthetic */ LiveData hotelRoomList$default(ApiService apiService, String str, int i2, int i3, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int i4, Object obj) {
            if (obj == null) {
                // A defaulted label is null and is left out of the query, while source defaults to
                // "APP". For example, mask 768 with two adults and one child sends adult=2&child=1
                // plus the caller's dates, with no label.
                return apiService.getHotelRoomList(str, i2, i3, str2, str3, str4, str5, str6, (i4 & 256) != 0 ? null : str7, (i4 & 512) != 0 ? "APP" : str8);
            }
            // Throws for a non-null trailing object, so no room list is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hotelRoomList");
        }

        /**
         * Only bit 8 is read, and it defaults is_renewal to "0". The order id and both government
         * id values are passed through unchanged.
         */
        public static /* synthetic */ LiveData getMemberAuthOrderDetail$default(ApiService apiService, String str, String str2, String str3, String str4, int i2, Object obj) {
            if (obj == null) {
                // Mask 8 sends is_renewal=0 even if the caller passed "1". To ask about a renewal
                // order, clear bit 8 and pass "1".
                return apiService.getMemberAuthOrderDetail(str, str2, str3, (i2 & 8) != 0 ? "0" : str4);
            }
            // Throws for a non-null trailing object, so no detail request is made.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberAuthOrderDetail");
        }

        /**
         * This targets getPackageSelectTime, parsed as PackageSelectTimeResponse. Bit 1 defaults
         * type to "new_ticket". Unlike the express and hotel helpers, bits 16 and 32 turn month
         * and year into empty strings rather than the current date.
         */
        public static /* synthetic */ LiveData getPackageCalendar$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, String str6, int i2, Object obj) {
            if (obj == null) {
                // With mask 49 the request carries month= and year= with nothing after the equals
                // sign, instead of numbers. That is a different query from the other calendar
                // helpers.
                return apiService.getPackageSelectTime((i2 & 1) != 0 ? "new_ticket" : str, str2, str3, str4, (i2 & 16) != 0 ? "" : str5, (i2 & 32) != 0 ? "" : str6);
            }
            // Throws for a non-null trailing object, so no calendar request is made.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPackageCalendar");
        }

        /**
         * Bits 2 and 4 turn old_ticket_code and old_sku_id into null, which Retrofit leaves out of
         * the query. The type argument is always passed through.
         */
        public static /* synthetic */ LiveData ticketList$default(ApiService apiService, String str, String str2, String str3, int i2, Object obj) {
            if (obj == null) {
                // For example, ticketList$default(s, "1", "X", "Y", 6, null) requests
                // v2/ticket/list?type=1 only, discarding "X" and "Y".
                return apiService.getTicketList(str, (i2 & 2) != 0 ? null : str2, (i2 & 4) != 0 ? null : str3);
            }
            // Throws for a non-null trailing object, so no ticket list is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketList");
        }

        /**
         * The int i2 holds default_date, so the mask is i3. Bit 2 sets default_date to 1, bits 4,
         * 8 and 16 set the level fields to empty strings, and bit 32 sets source to "APP".
         */
        public static /* synthetic */ LiveData ticketDetailGetPrice$default(ApiService apiService, String str, int i2, String str2, String str3, String str4, String str5, int i3, Object obj) {
            if (obj == null) {
                // Mask 62 with ticket id "8" sends v2/ticket/detail/8 with default_date=1, three
                // empty level keys and source=APP.
                return apiService.getTicketDetail(str, (i3 & 2) != 0 ? 1 : i2, (i3 & 4) != 0 ? "" : str2, (i3 & 8) != 0 ? "" : str3, (i3 & 16) != 0 ? "" : str4, (i3 & 32) != 0 ? "APP" : str5);
            }
            // Throws for a non-null trailing object, so no ticket detail request is made.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketDetailGetPrice");
        }

        /**
         * This fills in defaults for getTicketDetailSeason. Bits 2, 4, 8 and 16 make date,
         * season_id, old_ticket_code and old_sku_id null, so they drop out of the query. Bits 32,
         * 64 and 128 make the level fields empty, and bit 256 sets source to "APP".
         */
        public static /* synthetic */ LiveData getTicketDetailSeason$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, int i2, Object obj) {
            if (obj == null) {
                // The nulls and the empty strings behave differently. Mask 510 leaves out the four
                // visit and season keys entirely but still sends levelType, levelId and ticketCode
                // with empty values.
                return apiService.getTicketDetailSeason(str, (i2 & 2) != 0 ? null : str2, (i2 & 4) != 0 ? null : str3, (i2 & 8) != 0 ? null : str4, (i2 & 16) != 0 ? null : str5, (i2 & 32) != 0 ? "" : str6, (i2 & 64) != 0 ? "" : str7, (i2 & 128) != 0 ? "" : str8, (i2 & 256) != 0 ? "APP" : str9);
            }
            // Throws for a non-null trailing object, so no seasonal detail is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketDetail");
        }

        /**
         * This targets getTicketDetailWithMultiple. Bits 2, 4 and 8 null out multiple_id, the
         * visit date and the Integer default_date. Bits 16, 32 and 64 empty the level fields, and
         * bit 128 sets source to "APP".
         */
        public static /* synthetic */ LiveData limitTicketDetail$default(ApiService apiService, String str, String str2, String str3, Integer num, String str4, String str5, String str6, String str7, int i2, Object obj) {
            if (obj == null) {
                // A defaulted default_date is null here, not 1 as in ticketDetailGetPrice$default.
                // With bit 8 set, the server therefore receives no default_date key at all.
                return apiService.getTicketDetailWithMultiple(str, (i2 & 2) != 0 ? null : str2, (i2 & 4) != 0 ? null : str3, (i2 & 8) != 0 ? null : num, (i2 & 16) != 0 ? "" : str4, (i2 & 32) != 0 ? "" : str5, (i2 & 64) != 0 ? "" : str6, (i2 & 128) != 0 ? "APP" : str7);
            }
            // Throws for a non-null trailing object, so no multi-entry detail is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: limitTicketDetail");
        }

        /**
         * Only bit 8, the is_show_recommend flag, is read. The mask is in i3 because i2 carries
         * the caller's flag, and td_id, type and exclusion_id are passed through.
         */
        public static /* synthetic */ LiveData recommendPay$default(ApiService apiService, String str, String str2, String str3, int i2, int i3, Object obj) {
            if (obj == null) {
                // Like getHomeRecommend$default, the default comes from CurrencyActivity at call
                // time. The pay-success and home recommendations therefore follow the same
                // setting.
                return apiService.getPayRecommend(str, str2, str3, (i3 & 8) != 0 ? CurrencyActivity.Companion.getShowRecommendFlag() : i2);
            }
            // Throws for a non-null trailing object, so no recommendation request is made.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recommendPay");
        }

        /**
         * One-bit mask: bit 1 sets the guest list type to "place_order".
         */
        public static /* synthetic */ LiveData getGuestList$default(ApiService apiService, String str, int i2, Object obj) {
            if (obj == null) {
                // Mask 0 with a null type sends v2/guest/list with no type key, which is not the
                // same request as the "place_order" default.
                return apiService.getGuestList((i2 & 1) != 0 ? "place_order" : str);
            }
            // Throws for a non-null trailing object, so no guest list is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGuestList");
        }

        /**
         * The four Integer filters are always passed through. Only bit 16 is read, and it sets
         * maker to "other".
         */
        public static /* synthetic */ LiveData getTripShowList$default(ApiService apiService, Integer num, Integer num2, Integer num3, Integer num4, String str, int i2, Object obj) {
            if (obj == null) {
                // Null filters are left out of the query, so getTripShowList$default(s, null,
                // null, null, null, null, 16, null) sends only maker=other.
                return apiService.getTripShowList(num, num2, num3, num4, (i2 & 16) != 0 ? "other" : str);
            }
            // Throws for a non-null trailing object, so no trip show list is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tripShowList");
        }

        /**
         * The ints i2 and i3 carry is_used_record and status, so the mask is i4. Bit 8 and bit 16
         * reset them to 0. Type, page and page size are always passed through.
         */
        public static /* synthetic */ LiveData mycouponList$default(ApiService apiService, String str, Integer num, Integer num2, int i2, int i3, int i4, Object obj) {
            if (obj == null) {
                // With mask 24 the coupon list is requested with is_used_record=0 and status=0,
                // whatever the caller put in i2 and i3.
                return apiService.getMyCouponList(str, num, num2, (i4 & 8) != 0 ? 0 : i2, (i4 & 16) != 0 ? 0 : i3);
            }
            // Throws for a non-null trailing object, so no coupon list is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mycouponList");
        }

        /**
         * Theme id and the three level fields are always passed through. Bit 16 sets source to
         * "APP".
         */
        public static /* synthetic */ LiveData getCouponThemeDetail$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, int i2, Object obj) {
            if (obj == null) {
                // theme_id is a query value here, not a path segment, so a null theme id is simply
                // left out instead of causing a failure.
                return apiService.getCouponThemeDetail(str, str2, str3, str4, (i2 & 16) != 0 ? "APP" : str5);
            }
            // Throws for a non-null trailing object, so no theme detail is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: couponThemeDetail");
        }

        /**
         * Only bit 8 is read, and it sets receiveDate to an empty string. The type, code and id
         * are passed through as given.
         */
        public static /* synthetic */ LiveData getCouponCodeExchangeable$default(ApiService apiService, Integer num, String str, String str2, String str3, int i2, Object obj) {
            if (obj == null) {
                // The interface maps the last argument to the receiveDate key, so the empty
                // default is sent as receiveDate= rather than being left out.
                return apiService.getCouponCodeExchangeable(num, str, str2, (i2 & 8) != 0 ? "" : str3);
            }
            // Throws for a non-null trailing object, so no exchangeable check is made.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: couponCodeExchangeable");
        }

        /**
         * The id fills the {id} path and code_number is always passed through. Bits 4 and 8 set
         * phone and region to empty strings.
         */
        public static /* synthetic */ LiveData getCouponShareableDetail$default(ApiService apiService, String str, String str2, String str3, String str4, int i2, Object obj) {
            if (obj == null) {
                // For example, mask 12 requests
                // v2/coupon/shallable/ID?code_number=N&phone=&region=, with the phone and region
                // keys present but empty.
                return apiService.getCouponShareableDetail(str, str2, (i2 & 4) != 0 ? "" : str3, (i2 & 8) != 0 ? "" : str4);
            }
            // Throws for a non-null trailing object, so the shareable detail is not requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: couponShallable");
        }

        /**
         * Bit 2 forces is_manual to Boolean.TRUE, so the booking detail request always carries
         * is_manual=true unless the caller clears that bit.
         */
        public static /* synthetic */ LiveData getParkBookingDetail$default(ApiService apiService, String str, Boolean bool, int i2, Object obj) {
            if (obj == null) {
                // The booking code fills the {id} path segment. A null code with any mask makes
                // Retrofit fail when it builds the request.
                return apiService.getParkBookingDetail(str, (i2 & 2) != 0 ? Boolean.valueOf(true) : bool);
            }
            // Throws for a non-null trailing object, so no booking detail is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getParkLandDetailInfo");
        }

        /**
         * Note the argument order: source first, then type. Bit 1 sets source to "APP" and bit 2
         * sets type to "1", and both go to api/member/LoginCompletedLoading.
         */
        public static /* synthetic */ LiveData getPerInfo$default(ApiService apiService, String str, String str2, int i2, Object obj) {
            if (obj == null) {
                // getLoginCompletedLoading uses the same path but parses
                // LoginCompletedLoadingBean. This helper parses UserInfoBean inside BaseResponse2.
                return apiService.getUserInfoBean((i2 & 1) != 0 ? "APP" : str, (i2 & 2) != 0 ? "1" : str2);
            }
            // Throws for a non-null trailing object, so no user info is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPerInfo");
        }

        /**
         * The lone int argument is the flag, so the mask is i3. Bit 1 sets the flag to 0.
         */
        public static /* synthetic */ LiveData getLotteryFloat$default(ApiService apiService, int i2, int i3, Object obj) {
            if (obj == null) {
                // The flag is a primitive int and always appears in the query, as flag=0 by
                // default.
                return apiService.getLotteryFloat((i3 & 1) != 0 ? 0 : i2);
            }
            // Throws for a non-null trailing object, so no lottery float request is made.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLotteryFloat");
        }

        /**
         * Bits 1, 2, 4 and 8 set cover to "0", preRelease to false, page to 1 and pageSize to 10.
         * Bit 16 is never read, so levelId always comes from the caller. Bit 32 sets source to an
         * empty string, not "APP".
         */
        public static /* synthetic */ Call getMemberNewsInfo$default(ApiService apiService, String str, boolean z, int i2, int i3, String str2, String str3, int i4, Object obj) {
            if (obj == null) {
                // With mask 47 and levelId "L2" the POST query is
                // cover=0&preRelease=false&page=1&pageSize=10&levelId=L2&source= with no body. A
                // null levelId would drop that key.
                return apiService.getMemberNewsInfoList((i4 & 1) != 0 ? "0" : str, (i4 & 2) != 0 ? false : z, (i4 & 4) != 0 ? 1 : i2, (i4 & 8) != 0 ? 10 : i3, str2, (i4 & 32) != 0 ? "" : str3);
            }
            // Throws for a non-null trailing object, so no Call is built.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberNewsInfo");
        }

        /**
         * The page (i2) is always passed through, and the mask is i4 because i3 holds the page
         * size. Bit 2 sets the page size to 20.
         */
        public static /* synthetic */ Call getMemberNewsList$default(ApiService apiService, int i2, int i3, int i4, Object obj) {
            if (obj == null) {
                // For example, getMemberNewsList$default(s, 3, 0, 2, null) asks for
                // page=3&pageSize=20 instead of a page size of 0.
                return apiService.getMemberNewsList(i2, (i4 & 2) != 0 ? 20 : i3);
            }
            // Throws for a non-null trailing object, so no Call is created.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: memberNews");
        }

        /**
         * levelId, levelType and rightId are always passed through. Bit 8 empties ticketCode, bits
         * 16 and 32 set page "1" and pageSize "500", and bit 64 sets source to "APP".
         */
        public static /* synthetic */ LiveData queryVipRightCouponList$default(ApiService apiService, String str, String str2, String str3, String str4, String str5, String str6, String str7, int i2, Object obj) {
            if (obj == null) {
                // Mask 120 (8+16+32+64) fetches up to 500 coupons for one right in a single
                // request, matching the page size of the all-coupon helper.
                return apiService.getMemberCouponList(str, str2, str3, (i2 & 8) != 0 ? "" : str4, (i2 & 16) != 0 ? "1" : str5, (i2 & 32) != 0 ? "500" : str6, (i2 & 64) != 0 ? "APP" : str7);
            }
            // Throws for a non-null trailing object, so no coupon list is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryVipRightCouponList");
        }

        /**
         * Bit 1 sets the id to an empty string and bit 8 sets type to "list". Page and page size
         * are always passed through.
         */
        public static /* synthetic */ LiveData getMealCouponList$default(ApiService apiService, String str, Integer num, Integer num2, String str2, int i2, Object obj) {
            if (obj == null) {
                // The id fills the {id} path segment. The empty default therefore requests
                // v2/meal/coupon/ with nothing after the slash, while a null id would make
                // Retrofit fail.
                return apiService.getMealCouponMallList((i2 & 1) != 0 ? "" : str, num, num2, (i2 & 8) != 0 ? "list" : str2);
            }
            // Throws for a non-null trailing object, so no meal coupon list is requested.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMealCouponList");
        }
    }
}
