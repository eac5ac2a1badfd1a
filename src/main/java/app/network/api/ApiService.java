/*
 * Binds the app's backend HTTP API as a Retrofit service. Each abstract method ties one verb and
 * relative path to its parameters, which Retrofit sends as query strings, path segments, form
 * fields, headers or a serialized body, and parses the reply into the declared type. Most methods
 * return LiveData of ApiResponse for observers. The others return a Call that the caller runs with
 * execute or enqueue, and two of those hand back a raw ResponseBody. DefaultImpls fills in
 * arguments picked out by a bitmask, then delegates to the interface method. The interface keeps
 * no state, while the helpers read the push token, language, location, date and currency when they
 * run.
 */
package app.network.api;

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
import com.torbetix.app.setting.model.CheckUnsubscribeResponse;
import com.torbetix.app.setting.model.HeadInfoResponse;
import com.torbetix.app.setting.model.HeadListResponse;
import com.torbetix.app.setting.model.OperateCodeResponse;
import com.torbetix.app.setting.model.PhoneEmailCodeResponse;
import com.torbetix.app.setting.model.UnsubscribeResponse;
import com.torbetix.app.setting.model.UserDetailResponse;
import com.torbetix.app.setting.model.UserRegionResponse;
import com.torbetix.app.skin.model.GetSkinListResponse;
import com.torbetix.app.skin.model.GetSkinNumberResponse;
import com.torbetix.app.skin.model.PostSkinIntroductionRequest;
import com.torbetix.app.skin.model.PostSkinIntroductionResponse;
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

import app.deeplink.LanguageUtils;
import app.message.model.MessageEditResponse;
import app.push.PushHelper;
import app.skin.model.MemberSkinRequest;
import app.skin.model.SkinContentResponse;
import app.skin.model.SkinInfoResponse;
import lib.common.core.skin.model.CommonSkinResponse;
import lib.common.core.skin.model.SkinUseRequest;
import app.alarm.calendar.CalendarUtil;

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
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * All six values go into the URL query of a POST with no body. A null argument drops its key,
     * whereas an empty string still sends the key with no value, so the two are not
     * interchangeable when a caller wants to skip phone or region. The reply is the UserResponse
     * type that the login calls and bindMobile also parse.
     */
    @POST("v2/user/send_code")
    Call<UserResponse> sendCode(
            @Query("type") String type,
            @Query("phone") String phone,
            @Query("region") String region,
            @Query("fid") String fid,
            @Query("ticket") String ticket,
            @Query("randstr") String randstr
    );

    /**
     * Like loginByCode and loginPassword, it sends src_type and xg_token in the same request as
     * the credential, so the caller must have both strings ready before calling; a null for either
     * simply omits that key.
     */
    @POST("v2/user/login_social")
    Call<UserResponse> loginSocial(
            @Query("code") String code,
            @Query("social_type") String socialType,
            @Query("src_type") String srcType,
            @Query("xg_token") String xgToken
    );

    /**
     * Takes fid, the same query key that sendCode and bindMobile send; nothing in this interface
     * produces a fid, so the caller carries it from its own state. The parameter order differs
     * from sendCode, which puts phone and region near the front, so check names when copying call
     * sites.
     */
    @POST("v2/user/login_code")
    Call<UserResponse> loginByCode(
            @Query("fid") String fid,
            @Query("code") String code,
            @Query("src_type") String srcType,
            @Query("xg_token") String xgToken,
            @Query("region") String region,
            @Query("phone") String phone
    );

    /**
     * The five String parameters share one type, so a call that swaps region and un, or password
     * and srcType, still compiles. Retrofit sends each value under the key of the parameter
     * position it lands in.
     */
    @POST("v2/user/login_password")
    Call<UserResponse> loginPassword(
            @Query("un") String un,
            @Query("region") String region,
            @Query("password") String password,
            @Query("src_type") String srcType,
            @Query("xg_token") String xgToken
    );

    /**
     * Sends both a phone key and an email key, and whichever the caller passes as null is left out
     * of the URL. ForgotPwdResponse is also what verifyForgotPwdCode returns. forgotPassword later
     * sends a forgot_password_id under the same key that verifyForgotPwdCode uses.
     */
    @POST("v2/user/forgot_pwd_code")
    Call<ForgotPwdResponse> sendForgotPwdCode(
            @Query("type") String type,
            @Query("phone") String phone,
            @Query("region") String region,
            @Query("email") String email,
            @Query("ticket") String ticket,
            @Query("randstr") String randstr
    );

    /**
     * Three query values on a bodyless POST, returning the same UserResponse type as the logins;
     * fid and code use the same keys as loginByCode.
     */
    @POST("v2/user/bind_mobile")
    Call<UserResponse> bindMobile(
            @Query("fid") String fid,
            @Query("code") String code,
            @Query("src_type") String srcType
    );

    @FormUrlEncoded
    @POST("user/report")
    Call<BaseResponse> userReport(
            @Field("xg_token") String xgToken,
            @Field("language") String language,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("system") String system
    );

    /**
     * Reads the same AppInfoResponse type as getAppVersion, but from the path version instead of
     * ash_version, and as observable LiveData rather than a Call the caller must execute.
     */
    @GET("version")
    public LiveData<ApiResponse<AppInfoResponse>> getVersion(@Query("type") String type);

    @GET("about/our/contact")
    public LiveData<ApiResponse<AboutContactResponse>> getContact();

    @GET("about/our/agreement")
    public LiveData<ApiResponse<AgreementResponse>> getAgreement();

    /**
     * A DELETE with the guest id in the path. Retrofit URL-encodes the id as a path segment and
     * refuses a null path value with an exception instead of sending a request.
     */
    @DELETE("v2/guest/{id}")
    public LiveData<ApiResponse<BaseResponse>> deleteGuest(@Path("id") String id);

    /**
     * All six values ride in the query of a bodyless POST. cardType and isConfirm are primitive
     * ints, so they are always sent even when zero, while a null id, name or idCard drops its key.
     * The reply is parsed as GuestDetailResponse, the same type getGuestDetail returns.
     */
    @POST("v2/guest/save")
    public LiveData<ApiResponse<GuestDetailResponse>> saveGuest(@Query("id") String id, @Query("name") String name, @Query("card_type") int cardType, @Query("id_card") String idCard, @Query("guest_type") String guestType, @Query("is_confirm") int isConfirm);

    /**
     * The OrderRequest object is serialized into the request body by the converter on the Retrofit
     * instance, so the field names in that class decide the JSON keys the server sees.
     */
    @POST("v2/order")
    public LiveData<ApiResponse<OrderResponse>> order(
            @Body OrderRequest orderRequest
    );

    /**
     * Same pattern as order, but for the package path, with OrderSubmitRequest in and
     * OrderSubmitResponse out. The two order calls are not interchangeable even though both post a
     * body.
     */
    @POST("v2/package/order")
    public LiveData<ApiResponse<OrderSubmitResponse>> packageOrder(
            @Body OrderSubmitRequest orderSubmitRequest
    );

    /**
     * Three status lookups sit together. This one parses OrderStateResponse from v2/order/status,
     * while getStatusByMealOrderId and getPaymentStatus both parse PaymentStatusResponse from
     * different paths, so one handler can serve only the latter two.
     */
    @GET("v2/order/status/{id}")
    public LiveData<ApiResponse<OrderStateResponse>> getOrderStatus(@Path("id") String id);

    @GET("v2/meal/pay_status/{id}")
    public LiveData<ApiResponse<PaymentStatusResponse>> getStatusByMealOrderId(@Path("id") String id);

    /**
     * The Java parameter is named orderId but the path placeholder is id; Retrofit matches on the
     * annotation value, so the name mismatch has no effect.
     */
    @GET("order/payment/status/{id}")
    public LiveData<ApiResponse<PaymentStatusResponse>> getPaymentStatus(@Path("id") String orderId);

    /**
     * A PUT to v2/order/{id} with an OrderCancelRequest body. getCashierPromotion uses exactly the
     * same verb, path and body type and differs only in parsing the reply as
     * CashierPromotionResponse, so picking between them picks which fields of the reply are read.
     */
    @PUT("v2/order/{id}")
    public LiveData<ApiResponse<BaseResponse>> cancelOrder(@Path("id") String id, @Body OrderCancelRequest orderCancelRequest);

    /**
     * A GET by path id here, while getRefundablePrice posts a RefundRequest body to the same path
     * without an id segment. The first parses RefundableResponse and the second
     * RefundablePriceResponse.
     */
    @GET("v2/ticketorder/refundable/{id}")
    public LiveData<ApiResponse<RefundableResponse>> getRefundable(@Path("id") String id);

    @POST("v2/ticketorder/refundable")
    public LiveData<ApiResponse<RefundablePriceResponse>> getRefundablePrice(@Body RefundRequest refundRequest);

    /**
     * The old ticket code and old SKU id are optional. ticketList$default nulls them, which
     * removes both keys from the query and leaves only type.
     */
    @GET("v2/ticket/list")
    public LiveData<ApiResponse<TicketListResponse>> ticketList(
            @Query("type") String type, @Query("old_ticket_code") String oldTicketCode,
            @Query("old_sku_id") String oldSkuId
    );

    @GET("attraction/detail/{id}")
    public LiveData<ApiResponse<GridsDetailResponse>> getDetailById(@Path("id") String id);

    /**
     * One of four methods on v2/ticket/detail/{id}; each sends a different set of query keys, and
     * all four share levelType, levelId, ticketCode and source. Here the Java parameter ticketId
     * is sent as multiple_id. defaultDate is a boxed Integer, so null omits default_date, unlike
     * ticketDetailGetPrice where it is a primitive and always sent.
     */
    @GET("v2/ticket/detail/{id}")
    public LiveData<ApiResponse<TicketDetailResponse>> limitTicketDetail(@Path("id") String id,
            @Query("multiple_id") String ticketId,
            @Query("date") String date,
            @Query("default_date") Integer defaultDate,
            @Query("levelType") String levelType,
            @Query("levelId") String levelId,
            @Query("ticketCode") String ticketCode,
            @Query("source") String source
    );

    /**
     * Shares its path with ticketUseableCalendar2 but sends multiple_id where that one sends
     * season_id. The parameter orders differ too: here ticket_id comes first and ticket_type last.
     * ticketUseableCalendar3$default fills type and ticketType when they are omitted.
     */
    @GET("v2/ticket/useable/calendar")
    public LiveData<ApiResponse<TicketUseableCalendarResponse>> ticketUseableCalendar3(
            @Query("ticket_id") String ticketId, @Query("multiple_id") String multipleId,
            @Query("type") String type, @Query("ticket_type") String ticketType
    );

    /**
     * The parameter order is ticket_type, ticket_id, season_id, type, which puts ticket_type at
     * the opposite end from the sibling method. Copying arguments positionally between the two
     * calendar methods therefore sends values under the wrong keys.
     */
    @GET("v2/ticket/useable/calendar")
    public LiveData<ApiResponse<TicketUseableCalendarResponse>> ticketUseableCalendar2(
            @Query("ticket_type") String ticketType, @Query("ticket_id") String ticketId,
            @Query("season_id") String seasonId, @Query("type") String type
    );

    /**
     * Sends season_id with the level keys and source but no date. seasonalTicketDetail$default can
     * set seasonId to null, which leaves season_id out, put empty strings in the three level keys,
     * and put APP in source.
     */
    @GET("v2/ticket/detail/{id}")
    public LiveData<ApiResponse<TicketDetailResponse>> seasonalTicketDetail(@Path("id") String id,
            @Query("season_id") String seasonId, @Query("levelType") String levelType,
            @Query("levelId") String levelId, @Query("ticketCode") String ticketCode,
            @Query("source") String source
    );

    /**
     * The widest of the ticket detail variants, with nine values. ticketDetail$default can null
     * the four middle keys so they vanish from the query, while the level keys fall back to empty
     * strings and source to APP.
     */
    @GET("v2/ticket/detail/{id}")
    public LiveData<ApiResponse<TicketDetailResponse>> ticketDetail(@Path("id") String id,
            @Query("date") String date, @Query("season_id") String seasonId,
            @Query("old_ticket_code") String oldTicketCode, @Query("old_sku_id") String oldSkuId,
            @Query("levelType") String levelType, @Query("levelId") String levelId,
            @Query("ticketCode") String ticketCode, @Query("source") String source
    );

    /**
     * skuId is declared encoded, so Retrofit copies it into the URL without percent-encoding, and
     * the caller must already have escaped reserved characters such as & or a space. startTime and
     * endTime are primitive longs and are always sent as decimal digits.
     */
    @GET("v2/member/available_calendar")
    public LiveData<ApiResponse<MemberCalendarModel>> getMemberUsableCalendar(
            @Query(value = "skuId", encoded = true) String skuId, @Query("startTime") long startTime,
            @Query("endTime") long endTime, @Query("ticket_code") String ticketCode
    );

    /**
     * defaultDate is a primitive int here, so default_date is always present;
     * ticketDetailGetPrice$default puts 1 there when the caller omits it.
     */
    @GET("v2/ticket/detail/{id}")
    public LiveData<ApiResponse<TicketDetailResponse>> ticketDetailGetPrice(@Path("id") String id, @Query("default_date") int defaultDate, @Query("levelType") String levelType, @Query("levelId") String levelId, @Query("ticketCode") String ticketCode, @Query("source") String source);

    @POST("v2/ticket/vip/service_time")
    public LiveData<ApiResponse<VIPServiceTimeResponse>> getVIPServiceTime(@Body TicketVipServiceTimeRequest request);

    /**
     * Posts the cart Calculation body and parses CartCalculationResponse. getPackagePrice returns
     * the same type, so one price binding can render both.
     */
    @POST("v2/cart/calculation")
    public LiveData<ApiResponse<CartCalculationResponse>> getCalculation(@Body Calculation calculation);

    /**
     * The body parameter's type is PackagePriceResponse even though it is sent as the request; the
     * reply is a CartCalculationResponse, like getCalculation's.
     */
    @POST("v2/package/price")
    public LiveData<ApiResponse<CartCalculationResponse>> getPackagePrice(@Body PackagePriceResponse packagePriceResponse);

    /**
     * Every Integer is boxed, so passing null for sort_type, page, page_size or indoor leaves that
     * key out rather than sending zero.
     */
    @GET("store/list")
    public LiveData<ApiResponse<FacilityListResponse>> getStoreList(@Query("sort_type") Integer sortType, @Query("area") String area, @Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("indoor") Integer indoor, @Query("properties") String properties);

    /**
     * Takes the same filter flags as showList and getAttractionStrokeList. They are boxed
     * Integers, so null removes a filter while 0 sends it.
     */
    @GET("attraction/list")
    public LiveData<ApiResponse<FacilityListResponse>> getAttractionList(
            @Query("sort_type") Integer sortType, @Query("support_express") Integer supportExpress,
            @Query("suitable_children") Integer suitableChildren,
            @Query("accessibility") Integer accessibility, @Query("page") Integer page,
            @Query("page_size") Integer pageSize, @Query("properties") String properties
    );
    /**
     * Nine query keys; version is a primitive int and is always sent. showList$default fills
     * properties with an empty string, meettype with meeting and version with 0 when the matching
     * mask bits are set.
     */
    @GET("show/list")
    public LiveData<ApiResponse<FacilityListResponse>> showList(
            @Query("sort_type") Integer sortType,
            @Query("support_express") Integer supportExpress,
            @Query("suitable_children") Integer suitableChildren,
            @Query("accessibility") Integer accessibility,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("properties") String properties,
            @Query("meettype") String meettype,
            @Query("version") int version
    );
    /**
     * Reads a show's detail with its id in the query, not the path. The same response type comes
     * back from the two activity detail calls below.
     */
    @GET("perform/detail/v2")
    public LiveData<ApiResponse<ShowActivityDetailResponse>> getShowDetailById(@Query("id") String id, @Query("meettype") String meettype, @Query("version") int version);
    /**
     * Same path and response as getActivityDetailByDate, without the date key.
     */
    @GET("park/activity/detail/v2")
    public LiveData<ApiResponse<ShowActivityDetailResponse>> getActivityDetailById(@Query("id") String id, @Query("meettype") String meettype, @Query("version") int version);
    /**
     * Adds date to the keys of getActivityDetailById; both use park/activity/detail/v2 and
     * ShowActivityDetailResponse.
     */
    @GET("park/activity/detail/v2")
    public LiveData<ApiResponse<ShowActivityDetailResponse>> getActivityDetailByDate(
            @Query("id") String id, @Query("meettype") String meettype, @Query("date") String date, @Query("version") int version
    );

    @GET("map/{type}/list")
    public LiveData<ApiResponse<MapListResponse>> getMapList(
            @Path("type") String type, @Query("type_id") String typeId, @Query("mode") String mode, @QueryMap HashMap<String, String> params
    );

    /**
     * Same path as getHotelList, but with page and page_size; both parse HotelListResponse.
     */
    @GET("v2/hotel/list")
    public LiveData<ApiResponse<HotelListResponse>> getHotelListVersion3_3(
            @Query("page") Integer page, @Query("page_size") Integer pageSize
    );

    /**
     * Four optional filters as boxed Integers; no paging keys are sent.
     */
    @GET("stroke/attraction/list")
    public LiveData<ApiResponse<AttractionListResponse>> getAttractionStrokeList(
            @Query("sort_type") Integer sortType,
            @Query("support_express") Integer supportExpress,
            @Query("suitable_children") Integer suitableChildren,
            @Query("accessibility") Integer accessibility
    );

    /**
     * A generic favourite toggle: type and id fill the path, and status goes in a form body as
     * true or false. The typed setters further down build the same path with a fixed type segment.
     */
    @FormUrlEncoded
    @PUT("user/favorite/{type}/{id}")
    public LiveData<ApiResponse<BaseResponse>> setFavorite(
            @Path("type") String type, @Path("id") String id, @Field("status") boolean status
    );

    /**
     * Uses the map/{type}/list template of getMapList without a query map, and parses
     * IndoorMapListResponse instead of MapListResponse.
     */
    @GET("map/{type}/list")
    public LiveData<ApiResponse<IndoorMapListResponse>> getIndoorMapListByType(
            @Path("type") String type, @Query("mode") String mode, @Query("type_id") String typeId, @Query("indoor") String indoor
    );

    /**
     * The page key here is p, as in getCouponMallList, getCouponThemeList, mycouponList and
     * getLiveList, while most other lists send page. The wire name comes from the annotation, not
     * from the Java parameter.
     */
    @GET("message/list")
    public LiveData<ApiResponse<MessageListResponse>> getMessageList(
            @Query("type") Integer type, @Query("p") Integer p,
            @Query("page_size") Integer pageSize
    );

    /**
     * Primitive page and page_size, so both keys are always sent.
     */
    @GET("combination/list")
    public LiveData<ApiResponse<QuickTicketListResponse>> getQuickTicketList(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * The hotel calls in this group wrap their payload in BaseResponse2, so the observer unwraps
     * one more layer than with calls that return a response type directly.
     */
    @GET("v2/hotel/room_detail")
    public LiveData<ApiResponse<BaseResponse2<HotelRoomDetailResponse>>> getHotelRoomDetail(@Query("id") String id);

    @POST("v2/hotel/order")
    public LiveData<ApiResponse<BaseResponse2<HotelRoomOrderResponse>>> getHotelOrder(@Body HotelRoomOrderRequest hotelRoomOrderRequest);

    @GET("v2/hotel/detail/{id}")
    public LiveData<ApiResponse<HotelDetailResponse>> getHotelDetail(@Path("id") String id);

    @POST("hotel/refund_cart")
    public LiveData<ApiResponse<BaseResponse2<HotelOrderRefundCartResponse>>> getHotelRefundCart(@Body HotelOrderRefundCartRequest refundCartRequest);

    @GET("v2/hotel/refund_able/{id}")
    public LiveData<ApiResponse<BaseResponse2<HotelRefundAbleResponse>>> getHotelRefundAbleStatus(@Path("id") String id);

    /**
     * Ten query values; adult and child are primitive ints and are always sent.
     * hotelRoomList$default sets label to null, which drops it, and source to APP; the level keys
     * and dates have no default in that helper.
     */
    @GET("v2/hotel/room")
    public LiveData<ApiResponse<BaseResponse2<List<HotelRoomResponse>>>> hotelRoomList(@Query("hotel_id") String hotelId,
            @Query("adult") int adult,
            @Query("child") int child,
            @Query("check_in_date") String checkInDate,
            @Query("check_out_date") String checkOutDate,
            @Query("levelType") String levelType,
            @Query("levelId") String levelId,
            @Query("ticketCode") String ticketCode,
            @Query("label") String label,
            @Query("source") String source
    );

    @GET("v2/hotel/pay_success/{id}")
    public LiveData<ApiResponse<HotelPaySuccessResponse>> getHotelPaySuccess(@Path("id") String id);
    @GET("v2/hotel/image/list")
    public LiveData<ApiResponse<HotelImageResponse>> getHotelImage(@Query("id") String id, @Query("type") String type);

    /**
     * Paging here uses page and size, not page_size; date and code may be null to drop them.
     */
    @GET("v2/photo/photo_list")
    public LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceDetailListResponse>> getPhotoDetailList(
            @Query("date") String date, @Query("code") String code, @Query("page") Integer page, @Query("size") Integer size
    );

    @GET("v2/photo/code_list")
    public LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceListResponse>> getPhotoList();

    @GET("v2/photo/service_image")
    public LiveData<ApiResponse<PhotoServiceResponse.PhotoNoDataResponse>> getPhotoServiceNoData();

    /**
     * Request and response types are nested classes of PhotoServiceResponse. getPhotoPassDownList
     * parses the same PhotoServiceRedemptionResponse from a different path.
     */
    @POST("v2/photo/redemption")
    public LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceRedemptionResponse>> photoRedemption(@Body PhotoServiceResponse.PhotoServiceRedemption photoServiceRedemption);

    @POST("v2/photo/bind")
    public LiveData<ApiResponse<PhotoServiceResponse.PhotoBindResponse>> photoBind(@Body PhotoServiceResponse.PhotoBindRequest photoBindRequest);

    @GET("v2/photo/photo_pass_list")
    public LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceOrderBean>> getPhotoPassOrderList(@Query("page") Integer page, @Query("page_size") Integer pageSize);

    @POST("api/photo/photo_pass_download")
    public LiveData<ApiResponse<PhotoServiceResponse.PhotoServiceRedemptionResponse>> getPhotoPassDownList(@Body PhotoServiceResponse.PhotoServiceDownLoad photoServiceDownLoad);

    @GET("api/photo/spu/detail")
    public LiveData<ApiResponse<PhotoPassDetailResponse>> getPhotoPassDetails(@Query("spu_id") String id);

    @GET("api/photo/spu/list")
    public LiveData<ApiResponse<PhotoPassListResponse>> getPhotoPassList();

    /**
     * The photo price, coupon count and coupon list calls follow the ticket flow's pattern. Count
     * and list both post PhotoPassCouponCountRequest but parse UsercouponCountResponse and
     * UsercouponTicketResponse, the same types getUserCouponCount and getUserCouponTicket use.
     */
    @POST("api/photo/calculation")
    public LiveData<ApiResponse<PhotoPassCalculationResponse>> getPhotoCalculation(@Body PhotoPassPriceRequest photoPassRequest);

    @POST("api/photo/coupon/count")
    public LiveData<ApiResponse<UsercouponCountResponse>> getPhotoCouponCount(@Body PhotoPassCouponCountRequest photoPassCouponCountRequest);

    @POST("api/photo/coupon/list")
    public LiveData<ApiResponse<UsercouponTicketResponse>> getPhotoCouponList(@Body PhotoPassCouponCountRequest photoPassCouponCountRequest);

    @GET("api/photo/description")
    public LiveData<ApiResponse<PhotoPassDescResponse>> getPhotoPassDesc();

    @POST("api/photo/save_order")
    public LiveData<ApiResponse<PhotoOrderResponse>> orderPhoto(@Body PhotoOrderRequest photoOrderRequest);

    /**
     * Primitive paging ints, always sent.
     */
    @GET("v2/package/list")
    public LiveData<ApiResponse<PacketListResponse>> getPackList(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * type is a primitive int here, so it is always sent; product_id may be null to drop the key.
     */
    @GET("v2/package/detail/{id}")
    public LiveData<ApiResponse<PacketDetailResponse>> getPackDetail(@Path("id") String id, @Query("type") int type, @Query("product_id") String productId);

    /**
     * Sends a RequestBody built by the caller unchanged, so the caller sets its media type and,
     * for a multipart form, its parts and boundary; no converter touches it. getAiFlower,
     * translateImage and getAiScenic post raw bodies the same way.
     */
    @POST("common/image_upload")
    public LiveData<ApiResponse<ImageUploadResponse>> uploadImage(@Body RequestBody requestBody);

    @GET("common/tips")
    public LiveData<ApiResponse<CommonTipResponse>> getCommonTips();

    /**
     * In the captcha group, this GET, getCaptchaResult and isOpenCaptcha all parse BaseResponse2
     * of OpenCaptcha, and getCaptchaResult also sends an OpenCaptcha as its body.
     */
    @GET("api/verifycaptcha")
    public LiveData<ApiResponse<BaseResponse2<OpenCaptcha>>> getVerifyCaptcha();

    @GET("guest/options")
    public LiveData<ApiResponse<GuestOptionsResponse>> getGuestOptions();

    /**
     * Returns a Call, so nothing is sent until the caller invokes execute or enqueue. A Call runs
     * once only, so a retry needs clone.
     */
    @GET("ash_version")
    public Call<AppInfoResponse> getAppVersion(@Query("type") String type);

    @POST("service/ai_flower")
    LiveData<ApiResponse<FlowerResponse>> getAiFlower(@Body RequestBody body);

    /**
     * version is a primitive int and is always sent; home$default uses 0 and APP for an omitted
     * version and source.
     */
    @GET("v2/common/new_home")
    public LiveData<ApiResponse<HomeResponse>> home(@Query("version") int version, @Query("source") String source);

    /**
     * isShowRecommend is a primitive int; recommendPay$default fills it from CurrencyActivity's
     * default currency value when it is omitted. td_id and exclusion_id may be null to drop them.
     */
    @GET("recommend/pay")
    public LiveData<ApiResponse<HomeRecommendResponse>> recommendPay(@Query("td_id") String tdId, @Query("type") String type, @Query("exclusion_id") String exclusionId, @Query("is_show_recommend") int isShowRecommend);

    /**
     * Uses the same int key as recommendPay, and recommendHome$default defaults it from the same
     * source.
     */
    @GET("recommend/home")
    public LiveData<ApiResponse<HomeRecommendResponse>> recommendHome(@Query("td_id") String tdId, @Query("default_ids") String defaultIds, @Query("is_show_recommend") int isShowRecommend);

    /**
     * getIndoorPoiName reads the same map/point path into IndoorPoiName instead of
     * MapPointResponse.
     */
    @GET("map/point")
    public LiveData<ApiResponse<MapPointResponse>> getMapPoint();

    @GET("v2/coupon/list")
    public LiveData<ApiResponse<CouponMallListResponse>> getCouponMallList(@Query("type") String type, @Query("p") Integer p, @Query("page_size") Integer pageSize);

    @GET("v2/coupon_theme/list")
    public LiveData<ApiResponse<CouponThemeListResponse>> getCouponThemeList(@Query("p") Integer p, @Query("page_size") Integer pageSize);

    /**
     * Five keys; couponThemeDetail$default fills only source, with APP, and passes themeId, the
     * level keys and ticketCode through unchanged.
     */
    @GET("v2/coupon_theme/detail")
    public LiveData<ApiResponse<CouponThemeMallDetailResponse>> couponThemeDetail(
            @Query("theme_id") String themeId,
            @Query("levelType") String levelType,
            @Query("levelId") String levelId,
            @Query("ticketCode") String ticketCode,
            @Query("source") String source
    );

    @GET("v2/coupon/detail")
    public LiveData<ApiResponse<CouponMallDetailResponse>> getCouponDetail(@Query("id") String id);

    /**
     * isUsedRecord and status are primitive ints and are always sent; mycouponList$default sets
     * both to 0 when they are omitted.
     */
    @GET("v2/mycoupon/list")
    public LiveData<ApiResponse<CouponListResponse>> mycouponList(@Query("type") String type, @Query("p") Integer p, @Query("page_size") Integer pageSize, @Query("is_used_record") int isUsedRecord, @Query("status") int status);

    @GET("v2/mycoupon/detail/{id}")
    public LiveData<ApiResponse<CouponDetailResponse>> getMyCouponDetail(@Path("id") String id);

    /**
     * The Java parameter itemId is sent under skuId, and isMember is a boxed Integer, so null
     * drops is_member.
     */
    @GET("v2/coupon/confirm")
    public LiveData<ApiResponse<CouponMallDetailResponse>> getCouponConfirm(@Query("id") String id, @Query("is_member") Integer isMember, @Query("levelId") String levelId, @Query("levelType") String levelType, @Query("skuId") String itemId, @Query("ticketCode") String ticketCode);

    /**
     * Two methods share v2/coupon/shallable/{id}: this one sends only the path id, while
     * couponShallable adds code_number, phone and region.
     */
    @GET("v2/coupon/shallable/{id}")
    public LiveData<ApiResponse<CouponShareableResponse>> getCouponShareable(@Path("id") String id);

    /**
     * couponShallable$default puts empty strings in phone and region when they are omitted, so
     * both keys are still sent with empty values.
     */
    @GET("v2/coupon/shallable/{id}")
    public LiveData<ApiResponse<CouponShareableResponse>> couponShallable(
            @Path("id") String id, @Query("code_number") String codeNumber, @Query("phone") String phone, @Query("region") String region
    );

    /**
     * couponCodeExchangeable$default defaults receiveDate to an empty string, so the key is sent
     * empty rather than dropped.
     */
    @GET("v2/coupon/code/exchangeable")
    public LiveData<ApiResponse<CouponCodeExchangeableResponse>> couponCodeExchangeable(
            @Query("type") Integer type, @Query("code") String code, @Query("id") String id, @Query("receiveDate") String receiveDate
    );

    /**
     * isManual is a boxed Integer here, while the land detail calls use a Boolean for the same
     * is_manual key.
     */
    @GET("v2/coupon/refresh")
    public LiveData<ApiResponse<CouponRefreshResponse>> getCouponRefresh(@Query("id") String id, @Query("qr_no") String qrNo, @Query("qr_no_sign") String qrNoSign, @Query("is_manual") Integer isManual);

    @GET("v2/my_gift_coupon/list")
    public LiveData<ApiResponse<CouponListResponse>> getMyGiftCouponList(@Query("page") Integer page, @Query("page_size") Integer pageSize);

    @GET("v2/share/gift_coupon")
    public LiveData<ApiResponse<ShareGiftCouponResponse>> getShareGiftCoupon(@Query("code_number") String codeNumber);

    @GET("v2/coupon/refund/confirm")
    public LiveData<ApiResponse<CouponRefundConfirmResponse>> getCouponRefundConfirm(@Query("order_id") String orderId);

    @GET("map/mapping")
    public LiveData<ApiResponse<PoiRefResponse>> getMapMapping();

    @POST("v2/coupon/visitation_block_out_dates")
    public LiveData<ApiResponse<CouponCalendarResponse>> getCouponCalendar(@Body CouponCalendarRequest couponCalendarRequest);

    /**
     * change_num and save_order under v2/coupon, and the paid-coupon pair under api/right, all
     * take the same CouponChangeNumRequest body. The two change-num methods parse
     * CouponChangeNumResponse and the two save-order methods parse CouponSaveOrderResponse, so one
     * request object can feed all four.
     */
    @POST("v2/coupon/change_num")
    public LiveData<ApiResponse<CouponChangeNumResponse>> changeCouponNum(@Body CouponChangeNumRequest couponChangeNumRequest);

    @POST("v2/coupon/save_order")
    public LiveData<ApiResponse<CouponSaveOrderResponse>> saveCouponOrder(@Body CouponChangeNumRequest couponChangeNumRequest);

    @POST("api/right/paid-coupon/change-num")
    public LiveData<ApiResponse<CouponChangeNumResponse>> changeCouponNumOld(@Body CouponChangeNumRequest couponChangeNumRequest);

    @POST("api/right/paid-coupon/save-order")
    public LiveData<ApiResponse<CouponSaveOrderResponse>> saveCouponOrderOld(@Body CouponChangeNumRequest couponChangeNumRequest);

    @POST("v2/coupon/receive")
    public LiveData<ApiResponse<CouponReceiveResponse>> receiveCoupon(@Body CouponReceiveRequest couponReceiveRequest);

    /**
     * UsercouponCountRequest is posted to both the count and the ticket path; only the reply types
     * differ.
     */
    @POST("v2/usercoupon/count")
    public LiveData<ApiResponse<UsercouponCountResponse>> getUserCouponCount(@Body UsercouponCountRequest usercouponCountRequest);

    @POST("v2/usercoupon/ticket")
    public LiveData<ApiResponse<UsercouponTicketResponse>> getUserCouponTicket(@Body UsercouponCountRequest usercouponCountRequest);

    /**
     * getMealCouponList$default fills id and type when they are omitted. id is a path value, so it
     * must not be null when called directly.
     */
    @GET("v2/meal/coupon/{id}")
    public LiveData<ApiResponse<CouponMallListResponse>> getMealCouponList(@Path("id") String id, @Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("type") String type);

    @GET("testpay/pay")
    public LiveData<ApiResponse<TestPaymentInfoResponse>> getTestPaymentInfo(@Query("order_id") String orderId, @Query("pay_type") String payType);

    @GET("order/payment_method")
    public LiveData<ApiResponse<PaymentListResponse>> getPaymentMethod();

    /**
     * setServiceFavorite and setAttractionFavorite are setFavorite with the type segment fixed to
     * service or attraction; the form body carries status as true or false.
     */
    @FormUrlEncoded
    @PUT("user/favorite/service/{id}")
    public LiveData<ApiResponse<BaseResponse>> setServiceFavorite(
            @Path("id") String id, @Field("status") boolean status
    );

    @FormUrlEncoded
    @PUT("user/favorite/attraction/{id}")
    public LiveData<ApiResponse<BaseResponse>> setAttractionFavorite(
            @Path("id") String id, @Field("status") boolean status
    );

    @GET("service/customerservice")
    public LiveData<ApiResponse<ServiceCustomerServiceResponse>> getServiceCustomer();

    @GET("marketing/information")
    public LiveData<ApiResponse<MarketingInformationResponse>> getMarketIntroduction();

    @GET("v2/renewal/card_banner")
    public LiveData<ApiResponse<RenewalBannerResp>> getRenewalBanner();

    /**
     * The paging key is pageSize, in camelCase, unlike page_size elsewhere; the Integer values may
     * be null to drop a key.
     */
    @GET("v2/renewal/card_list")
    public LiveData<ApiResponse<RenewalCardResp>> getRenewalList(@Query("page") Integer page, @Query("pageSize") Integer pageSize);

    /**
     * Posts a RenewalCertifiedRequest and parses MemberCertifiableResponse, the same reply type
     * createMemberCard returns.
     */
    @POST("v2/renewal/card_create")
    public LiveData<ApiResponse<MemberCertifiableResponse>> getRenewalCardCreate(@Body RenewalCertifiedRequest renewalCertifiedRequest);

    @GET("store/detail/{id}")
    public LiveData<ApiResponse<StoreDetailResponse>> getStoreDetail(@Path("id") String id);

    @GET("indoor_map/quick_search")
    public LiveData<ApiResponse<IndoorHotSearchResponse>> getIndoorHotSearch();

    /**
     * Land bookings use nested types of ParkControlResponse for both requests and replies; landId
     * fills the {land_id} segment.
     */
    @GET("v2/land/times/{land_id}")
    public LiveData<ApiResponse<ParkControlResponse.ParkBookingTimeListBean>> getParkControlTimeList(@Path("land_id") String landId);

    @GET("v2/land/list")
    public LiveData<ApiResponse<ParkControlResponse.ParkBookingListItem>> getParkControlList();

    @POST("v2/land/ticket")
    public LiveData<ApiResponse<ParkControlResponse.ParkBookingItemResponse>> getParkLandTicket(@Body ParkControlResponse.ParkBookingRequestItem parkBookingRequestItem);

    /**
     * isManual is a Boolean; getParkLandDetailInfo$default makes it TRUE when it is omitted, so
     * calls through the helper always carry is_manual.
     */
    @GET("v2/land/ticket/info/{id}")
    public LiveData<ApiResponse<ParkControlResponse.ParkBookingDetailBean>> getParkLandDetailInfo(@Path("id") String id, @Query("is_manual") Boolean isManual);

    @GET("api/right/equity/head/info")
    public LiveData<ApiResponse<HeadInfoResponse>> getHeadInfo(@Query("id") String id);

    @GET("api/right/equity/head/user/list")
    public LiveData<ApiResponse<HeadListResponse>> getHeadList();

    /**
     * Two methods read api/property_filter/list. This one sends type and sub_type and parses
     * FilterTypeResponse; getPropertyFilterList sends type only and parses a BaseResponse2 list.
     */
    @GET("api/property_filter/list")
    public LiveData<ApiResponse<FilterTypeResponse>> getFilterTypeCatering(@Query("type") String type, @Query("sub_type") String subType);

    @GET("api/property_filter/list")
    public LiveData<ApiResponse<BaseResponse2<List<PropertyFilterListResp>>>> getPropertyFilterList(@Query("type") String type);

    @GET("api/right/equity/query/skin")
    public LiveData<ApiResponse<GetSkinListResponse>> getSkinList(@Query("equipment") String equipment);

    /**
     * two_factor_id is also the key sent by verifyOperationCode, getEmailPhoneCode and
     * unsubscribe.
     */
    @POST("v2/user/change_pwd")
    public LiveData<ApiResponse<BaseResponse>> changePassword(@Query("two_factor_id") String twoFactorId, @Query("new_password") String newPassword);

    /**
     * forgotPassword sends the same forgot_password_id key that this call sends.
     */
    @POST("v2/user/verify_forgot_pwd_code")
    public LiveData<ApiResponse<ForgotPwdResponse>> verifyForgotPwdCode(@Query("type") String type, @Query("code") String code, @Query("forgot_password_id") String forgotPasswordId);

    /**
     * No parameters and no body; the reply parses into the same OperateCodeResponse as
     * verifyOperationCode.
     */
    @POST("v2/user/operate_code")
    public LiveData<ApiResponse<OperateCodeResponse>> sendOperationCode();

    @POST("v2/user/verify_operate_code")
    public LiveData<ApiResponse<OperateCodeResponse>> verifyOperationCode(@Query("two_factor_id") String twoFactorId, @Query("code") String code);

    /**
     * The Java parameter fid is sent as two_factor_id, not as fid, unlike in the login calls.
     */
    @POST("v2/user/change_phone_email_code")
    public LiveData<ApiResponse<PhoneEmailCodeResponse>> getEmailPhoneCode(@Query("phone") String phone, @Query("email") String email, @Query("type") String type, @Query("two_factor_id") String fid, @Query("region") String region);

    /**
     * Sends update_id, a key no other method here uses, with the code, the type, and the phone and
     * email values; a null for either contact drops it.
     */
    @POST("v2/user/change_phone_email")
    public LiveData<ApiResponse<BaseResponse>> changeEmailPhone(@Query("update_id") String updateId, @Query("code") String code, @Query("type") String type, @Query("phone") String phone, @Query("email") String email);

    @GET("v2/user/auths")
    public LiveData<ApiResponse<AuthsResponse>> getAuths();

    @GET("user/detail")
    public LiveData<ApiResponse<UserDetailResponse>> getUserDetail();

    /**
     * Nine query values on a POST. gender is a boxed Integer, so null omits it, and every String
     * passed as null is left out, so a caller can send just a subset of the profile fields.
     */
    @POST("user/user_setting")
    public LiveData<ApiResponse<UserDetailResponse>> editUserDetail(@Query("avatar") String avatar,@Query("nick") String nick,@Query("birthday") String birthday,@Query("gender") Integer gender,@Query("country_code") String countryCode,@Query("province_code") String provinceCode, @Query("city_code") String cityCode, @Query("is_accept_message") String isAcceptMessage, @Query("district_code") String districtCode);

    /**
     * Returns BaseResponse2 wrapping UnsubscribeResponse; checkUnsubscribe reads its check
     * endpoint without any key.
     */
    @POST("v2/user/unsubscribe")
    public LiveData<ApiResponse<BaseResponse2<UnsubscribeResponse>>> unsubscribe(@Query("two_factor_id") String twoFactorId);

    @GET("v2/user/check/unsubscribe")
    public LiveData<ApiResponse<BaseResponse2<CheckUnsubscribeResponse>>> checkUnsubscribe();

    /**
     * Logout is a GET with no parameters.
     */
    @GET("user/logout")
    public LiveData<ApiResponse<BaseResponse>> logout();

    @GET("message/inside_read")
    public LiveData<ApiResponse<MessageNum>> getInsideRead();

    @GET("v2/user/my")
    public LiveData<ApiResponse<MineResponse>> getMineUser();

    @GET("api/message/unread/list")
    public LiveData<ApiResponse<BadgeUnReadMessageResponse>> getBadgeUnReadMessageList(@Query("source") String source);

    @GET("api/badgeCoupon/getById")
    public LiveData<ApiResponse<BadgeCouponDetailResponse>> getBadgeCouponDetailById(@Query("id") String id);

    @POST("api/badge/coupons/batch-list")
    public LiveData<ApiResponse<BadgeCouponListResponse>> getBadgeBatchListById(@Body BadgeCouponListRequest badgeCouponListRequest);

    @POST("api/badge/paid-coupon/save-order")
    public LiveData<ApiResponse<BadgePaidCouponSaveOrderResponse>> getBadgePaidCouponSaveOrder(@Body BadgePaidCouponSaveOrderRequest badgePaidCouponSaveOrderRequest);

    /**
     * type is a primitive int and is always sent with source.
     */
    @GET("api/badge/badgePopup")
    public LiveData<ApiResponse<BadgePopResponse>> getBadgePopupList(@Query("type") int type, @Query("source") String source);

    @POST("api/badge/paid-coupon/change-num")
    public LiveData<ApiResponse<BadgePaidCouponChangeNumResponse>> getBadgePaidCouponChangeNumById(@Body BadgePaidCouponChangeNumRequest badgePaidCouponChangeNumRequest);

    @GET("api/badge/detail")
    public LiveData<ApiResponse<BadgeDetailResponse>> getBadgeDetail(@Query("badgeId") String badgeId);

    @GET("api/badge/list")
    public LiveData<ApiResponse<BadgeHomeResponse>> getBadgeList();

    @POST("api/badge/free-coupon/receive")
    public LiveData<ApiResponse<BadgeCouponReceiveResponse>> getBadgeFreeCoupon(@Body BadgeCouponReceiveRequest badgeCouponReceiveRequest);

    @GET("api/badge/user/count")
    public LiveData<ApiResponse<BadgeUserCountResponse>> getBadgeUserCount();

    @GET("api/badge/user/list")
    public LiveData<ApiResponse<BadgeUserListResponse>> getBadgeUserList();

    @POST("api/right/equity/use/skin")
    public LiveData<ApiResponse<SkinContentResponse>> getSkinContentResponse(@Body MemberSkinRequest memberSkinRequest);

    @GET("api/right/equity/my/skin")
    public LiveData<ApiResponse<SkinInfoResponse>> getSkinInfo(@Query("equipment") String equipment);

    @POST("api/right/equity/skin/version")
    public LiveData<ApiResponse<SkinContentResponse>> getSkinVersion(@Body MemberSkinRequest memberSkinRequest);

    @GET("api/right/equity/skin/count")
    public LiveData<ApiResponse<GetSkinNumberResponse>> getSkinNumber();

    @POST("api/message/read")
    public LiveData<ApiResponse<BadgeReadMessageResponse>> getSureMessageRead(@Body BadgeReadMessageRequest badgeReadMessageRequest);

    /**
     * Both values are Strings and may be null to omit their key.
     */
    @GET("api/badge/clock/in")
    public LiveData<ApiResponse<BadgeClockInResponse>> getBadgeClockIn(@Query("electronic_fence_id") String electronicFenceId, @Query("anniversaryType") String anniversaryType);

    /**
     * preRelease is a primitive boolean and is sent as true or false.
     */
    @GET("api/badge/rule/detail")
    public LiveData<ApiResponse<BadgeRuleDetailResponse>> getBadgeRuleDetail(@Query("preRelease") boolean preRelease);

    @GET("api/badge/qrcode/scan")
    public LiveData<ApiResponse<BadgeQrCodeScanResponse>> getBadgeQrCodeScan(@Query("qrcode") String qrcode);

    @GET("api/badge/task/list")
    public LiveData<ApiResponse<BadgeTaskResponse>> getBadgeTaskList();

    @POST("api/badge/user/wear/update")
    public LiveData<ApiResponse<BadgeUserWearUpdateResponse>> getBadgeUserWearUpdate(@Body BadgeUserWearUpdateRequest badgeUserWearUpdateRequest);

    @GET("api/badge/user/wear/detail")
    public LiveData<ApiResponse<BadgeUserWearDetailResponse>> getBadgeUserWearDetail();

    /**
     * A POST whose only data is the source query key; there is no body.
     */
    @POST("api/member/admission/report")
    LiveData<ApiResponse<BadgeQRCodeDetailResponse>> submitMemberAdmissionReport(@Query("source") String source);

    /**
     * A POST carrying skinId in the query rather than a body. It parses the same
     * SkinContentResponse as getSkinContentResponse and getSkinVersion.
     */
    @POST("api/right/equity/skin/detail")
    public LiveData<ApiResponse<SkinContentResponse>> getSkinDetail(@Query("skinId") String skinId);

    /**
     * Lives under api/land/ticket and parses IsopencaptchaModel, unlike isOpenCaptcha, which posts
     * an OpenCaptchaList to api/isopencaptcha.
     */
    @POST("api/land/ticket/isopencaptcha")
    public LiveData<ApiResponse<IsopencaptchaModel>> getIsOpenCaptcha();

    @POST("api/captcharesult")
    public LiveData<ApiResponse<BaseResponse2<OpenCaptcha>>> getCaptchaResult(@Body OpenCaptcha openCaptcha);

    /**
     * This and the following typed favourite setters share the shape of setFavorite, each with its
     * type segment fixed in the path.
     */
    @FormUrlEncoded
    @PUT("user/favorite/story/{id}")
    LiveData<ApiResponse<BaseResponse>> setStoryFavorite(@Path("id") String id, @Field("status") boolean status);

    @FormUrlEncoded
    @PUT("user/favorite/event/{id}")
    LiveData<ApiResponse<BaseResponse>> setEventFavorite(@Path("id") String id, @Field("status") boolean status);

    @FormUrlEncoded
    @PUT("user/favorite/restroom/{id}")
    LiveData<ApiResponse<BaseResponse>> setRestroomFavorite(@Path("id") String id, @Field("status") boolean status);

    @FormUrlEncoded
    @PUT("user/favorite/store/{id}")
    LiveData<ApiResponse<BaseResponse>> setMerchantFavorite(@Path("id") String id, @Field("status") boolean status);

    @FormUrlEncoded
    @PUT("user/favorite/catering/{id}")
    LiveData<ApiResponse<BaseResponse>> setCateringFavorite(@Path("id") String id, @Field("status") boolean status);

    @FormUrlEncoded
    @PUT("user/favorite/show/{id}")
    LiveData<ApiResponse<BaseResponse>> setShowFavorite(@Path("id") String id, @Field("status") boolean status);

    @FormUrlEncoded
    @PUT("user/favorite/hotel/{id}")
    LiveData<ApiResponse<BaseResponse>> setHotelFavorite(@Path("id") String id, @Field("status") boolean status);

    @GET("stroke/history_list")
    public LiveData<ApiResponse<TripStrokeHistoryResponse>> getTripHistoryList();

    @GET("stroke/list")
    public LiveData<ApiResponse<StrokeJourneyResponse>> getStrokeList();

    @GET("stroke/host_list")
    public LiveData<ApiResponse<TripSelectItemResponse>> getTripSelectItemList();

    @GET("stroke/detail/{id}")
    public LiveData<ApiResponse<StrokeDetailResponse>> getTravelStrokeDetail(@Path("id") String id);

    @GET("stroke/count")
    public LiveData<ApiResponse<BaseResponse2<TripCountResponse>>> getStrokeCount();

    /**
     * StrokeSaveRequest is the body; the Java parameter is named shortRequest, but its type
     * decides the JSON.
     */
    @POST("stroke/save")
    public LiveData<ApiResponse<StrokeSaveResponse>> saveStroke(@Body StrokeSaveRequest shortRequest);

    /**
     * typeId is a String that may be null; page and page_size are boxed and can be dropped.
     */
    @GET("service/list")
    public LiveData<ApiResponse<ServiceListResponse>> getServiceList(@Query("type_id") String typeId, @Query("page") Integer page, @Query("page_size") Integer pageSize);

    @GET("service/detail/{id}")
    public LiveData<ApiResponse<ServiceDetailResponse>> getServiceDetail(@Path("id") String id);

    /**
     * Deletion here is a GET with the id in the path, so it sends no body and the id is
     * URL-encoded as a segment.
     */
    @GET("stroke/delete/{id}")
    public LiveData<ApiResponse<BaseResponse>> deleteStroke(@Path("id") String id);

    @GET("stroke/show/list")
    public LiveData<ApiResponse<TripShowListResponse>> tripShowList(@Query("sort_type") Integer sort, @Query("support_express") Integer supportExpress, @Query("suitable_children") Integer suitableChildren, @Query("accessibility") Integer accessibility, @Query("maker") String maker);

    @GET("recommend/journey/list")
    public LiveData<ApiResponse<TripPlanResponse>> getTripPlanList();

    /**
     * user_area is optional. getMealDetail sends the same user_area key to a different path and
     * parses MealDetailResponse.
     */
    @GET("v2/meal/details/{id}")
    public LiveData<ApiResponse<CateringDetailResponse>> getCateringDetailById(@Path("id") String id, @Query("user_area") String userArea);

    /**
     * Unlike the favourite setters, this toggle is a GET with id, type and a boolean status in the
     * query; status is always present as true or false.
     */
    @GET("user/collect")
    public LiveData<ApiResponse<BaseResponse>> setCollect(
            @Query("id") String id, @Query("type") String type, @Query("status") boolean status
    );

    /**
     * A PUT and a GET both use v2/order/payment/{id}. The PUT sends an OrderPaymentRequest and
     * parses OrderPaymentInfoResponse, while getOrderPaymentById only reads OrderPaymentResponse.
     */
    @PUT("v2/order/payment/{id}")
    public LiveData<ApiResponse<OrderPaymentInfoResponse>> getPaymentOrderById(@Path("id") String id, @Body OrderPaymentRequest orderPaymentRequest);

    /**
     * Meal payment has no id in the path; everything rides in the MealPaymentRequest body.
     */
    @POST("v2/meal/payment")
    public LiveData<ApiResponse<MealPaymentResponse>> getMealOrderPaymentById(@Body MealPaymentRequest mealPaymentRequest);

    @GET("v2/order/payment/{id}")
    public LiveData<ApiResponse<OrderPaymentResponse>> getOrderPaymentById(@Path("id") String id);

    /**
     * getReservationDetailInfo$default makes isManual TRUE when it is omitted; a caller who passes
     * null directly drops is_manual instead.
     */
    @GET("v2/land/order/detail/{id}")
    public LiveData<ApiResponse<ReservationResp>> getReservationDetailInfo(@Path("id") String id, @Query("is_manual") Boolean isManual);

    /**
     * Same PUT, path and body as cancelOrder; only the parsed type differs.
     */
    @PUT("v2/order/{id}")
    public LiveData<ApiResponse<CashierPromotionResponse>> getCashierPromotion(@Path("id") String id, @Body OrderCancelRequest orderCancelRequest);

    /**
     * scanToken is sent as an HTTP header. Retrofit skips a null header, so a missing token
     * produces a request without it rather than an error.
     */
    @GET("scan-order/api/v1/order/get-order/{orderNo}")
    public LiveData<ApiResponse<PaymentScanOrderStatusResponse>> getScanOrderStatus(
            @Header("scanToken") String scanToken, @Path("orderNo") String orderNo
    );

    /**
     * cashier/promotion without order_id. getCashierPromotionByOrder adds order_id and parses
     * CashierPromotionResponse instead of OrderScanPromotionResponse.
     */
    @GET("cashier/promotion")
    public LiveData<ApiResponse<OrderScanPromotionResponse>> getCashierPromotionInfo();

    /**
     * Carries the same scanToken header as getScanOrderStatus, with the payment request as the
     * JSON body.
     */
    @POST("scan-order/api/v1/pay/pay")
    public LiveData<ApiResponse<ScanOrderPaymentInfoResponse>> getScanOrderPayment(
            @Header("scanToken") String scanToken, @Body ScanOrderPaymentRequest scanOrderPaymentRequest
    );

    /**
     * type is a query key beside the id path segment; getMealCashier uses the same id-and-type
     * shape.
     */
    @GET("v2/meal/time_range/{id}")
    public LiveData<ApiResponse<RestaurantTimeResponse>> getCateringTime(@Path("id") String id, @Query("type") String type);

    @GET("v2/white/list")
    public LiveData<ApiResponse<WhiteListResponse>> getWhiteList();

    /**
     * getRegisterInfo and getRegisterAgreement read the same register/agreement path into the same
     * RegisterAgreementResponse; getCardAgreement uses exchange/agreement with that type.
     */
    @GET("register/agreement")
    public LiveData<ApiResponse<RegisterAgreementResponse>> getRegisterInfo();

    @GET("exchange/agreement")
    public LiveData<ApiResponse<RegisterAgreementResponse>> getCardAgreement();

    /**
     * typeId may be null to drop type_id; getHelpListByPage reads the same path with only the
     * paging ints.
     */
    @GET("user/help/list")
    public LiveData<ApiResponse<HelpListResponse>> getHelpList(@Query("type_id") String typeId, @Query("page") int page, @Query("page_size") int pageSize);

    @GET("user/help/detail/{id}")
    public LiveData<ApiResponse<HelpDetailResponse>> getHelpDetail(@Path("id") String id);

    /**
     * Removing a booked time is a GET with the ticket id in the path.
     */
    @GET("v2/land/ticket/delete/{ticket_id}")
    public LiveData<ApiResponse<ParkControlResponse.ParkBookingCancelItemResponse>> removeBoardTime(@Path("ticket_id") String ticketId);

    @GET("v2/land/user_order")
    public LiveData<ApiResponse<BaseResponse>> getUserOrder(@Query("order_id") String orderId);

    /**
     * area_code and mobile ride in the query of a bodyless POST; the reply is CancelItemResponse,
     * the type deleteReservationOrder also parses.
     */
    @POST("v2/land/send_sms")
    public LiveData<ApiResponse<CancelItemResponse>> getSmsAfterLeaving(@Query("area_code") String areaCode, @Query("mobile") String mobile);

    /**
     * getCommonConfigCall reads common/config into the same IndoorBoarderResponse, as a Call
     * instead of LiveData.
     */
    @GET("common/config")
    LiveData<ApiResponse<IndoorBoarderResponse>> getCommonConfig();

    /**
     * type is the only key; getTicketFaceList reads its list without keys.
     */
    @GET("v2/ticketface/my_ticket_face")
    LiveData<ApiResponse<MyTicketFaceResponse>> getMyTicketFace(@Query("type") String type);

    @GET("api/member/picJumpUrl")
    LiveData<ApiResponse<PicJumpUrlBea>> getPicJumpUrl(@Query("type") String type, @Query("source") String source);

    @GET("v2/member/description")
    LiveData<ApiResponse<RaiderRecommendResponse>> getMemberDescription();

    @GET("product/price_control")
    LiveData<ApiResponse<ProductPriceControlResponse>> getProductPriceControl();

    @POST("api/member/ip/list")
    LiveData<ApiResponse<AvatarVipListResponse>> getAvatarVipList();

    @GET("ai_customer/config")
    LiveData<ApiResponse<CustomerConfigResponse>> getCustomerConfig();

    @GET("user/feedback/detail/{id}")
    LiveData<ApiResponse<FeedbackDetailResponse>> getFeedbackDetail(@Path("id") String id);

    /**
     * getMemberAuthOrderList$default sends 0 for is_renewal when it is omitted.
     */
    @GET("v2/member/member_auth_order_list")
    LiveData<ApiResponse<MemberAvailableResponse>> getMemberAuthOrderList(@Query("is_renewal") String isRenewal);

    /**
     * getIndoorMapService reads the same path into IndoorMapServiceResponse.
     */
    @GET("map/customerservice/filter/list_v2")
    LiveData<ApiResponse<MapCustomerServiceResponse>> getMapCustomerService();

    /**
     * source is a query parameter here, while getUserLevelCall and getUserLevel hit the same path
     * with source=APP fixed in the annotation.
     */
    @GET("api/member/level/list")
    LiveData<ApiResponse<BaseResponse2<MemberLevelTabBean>>> getMemberLevelTabData(@Query("source") String source);

    @GET("api/badge-coupon/status")
    LiveData<ApiResponse<BadgeCouponStatusResponse>> getBadgeCouponStatus(@Query("id") String id);

    /**
     * getGuestList$default sends place_order for type when it is omitted.
     */
    @GET("v2/guest/list")
    LiveData<ApiResponse<GuestListResponse>> getGuestList(@Query("type") String type);

    @GET("v2/guest/detail/{id}")
    LiveData<ApiResponse<GuestDetailResponse>> getGuestDetail(@Path("id") String id);

    @GET("reservation/type")
    LiveData<ApiResponse<BaseResponse2<ReservationListResp>>> getReservationType();

    @GET("v2/member/news_detail/{id}")
    LiveData<ApiResponse<RaiderRecommendResponse>> getMemberNewsDetail(@Path("id") String id);

    @GET("v2/ticketface/ticket_face_list")
    LiveData<ApiResponse<MyTicketCollectResponse>> getTicketFaceList();

    @GET("recommend/transport")
    LiveData<ApiResponse<RecommendTransportResponse>> getRecommendTransport();

    /**
     * source=APP is written into the path literal, so it is always sent and cannot change per
     * call. getUserLevel uses the same literal but parses UserLevelResponse through LiveData.
     */
    @GET("api/member/level/list?source=APP")
    Call<BaseResponse2<DataUserLevelRequest>> getUserLevelCall();

    @GET("v2/meal/order_detail/{order_id}")
    LiveData<ApiResponse<FoodOrderDetailResponse>> getFoodOrderDetail(@Path("order_id") String orderId);

    /**
     * A Call, so the caller chooses between a blocking execute and an asynchronous enqueue.
     */
    @GET("v2/member/card_interests_list")
    Call<BaseResponse2<MemberCenterResp>> getCardInterestsList();

    @GET("restroom/list")
    LiveData<ApiResponse<RestRoomListResponse>> getRestRoomList();

    /**
     * getMemberBannerSuggestList$default fills source with APP.
     */
    @GET("api/member/suggestion")
    Call<BaseResponse2<MemberBannerSuggestListBean>> getMemberBannerSuggestList(@Query("source") String source);

    /**
     * flag is a primitive int sent in the query of a POST; getLotteryFloat$default uses 0.
     */
    @POST("api/right/lottery/float")
    LiveData<ApiResponse<BaseResponse2<LotteryFloatBean>>> getLotteryFloat(@Query("flag") int flag);

    /**
     * page and page_size are primitives; status is a String and may be null.
     */
    @GET("order/list")
    LiveData<ApiResponse<OrderListResponse>> getOrderList(@Query("page") int page, @Query("page_size") int pageSize,
            @Query("status") String status);

    /**
     * type is a primitive int; content, source, target and sign are Strings sent in the query of
     * the POST.
     */
    @POST("service/translate")
    LiveData<ApiResponse<TranslateResponse>> translateText(@Query("type") int type, @Query("content") String content,
            @Query("source") String source, @Query("target") String target, @Query("sign") String sign);

    /**
     * Posts a body to coupon/shareable and parses the same CouponShareableResponse as the v2
     * shallable GETs.
     */
    @POST("coupon/shareable")
    LiveData<ApiResponse<CouponShareableResponse>> postCouponShareable(@Body CouponShareableRequest couponShareableRequest);

    /**
     * getCouponTicketAmount and getTicketAmount both parse TicketAmountResponse but post different
     * request types to different paths.
     */
    @POST("v2/coupon/ticket/amount")
    LiveData<ApiResponse<TicketAmountResponse>> getCouponTicketAmount(@Body CouponTicketAmountRequest couponTicketAmountRequest);

    @POST("user/feedback/save")
    LiveData<ApiResponse<BaseResponse>> saveFeedback(@Body FeedbackSaveMsg feedbackSaveMsg);

    /**
     * The hotel refund and price calls wrap their payload in BaseResponse2.
     */
    @POST("hotel/refund_upgrade")
    LiveData<ApiResponse<BaseResponse2<HotelOrderRefundResponse>>> hotelRefundUpgrade(@Body HotelOrderRefundRequest hotelOrderRefundRequest);

    @POST("hotel/price")
    LiveData<ApiResponse<BaseResponse2<HotelPriceResponse>>> getHotelPrice(@Body HotelPriceRequest hotelPriceRequest);

    @POST("v2/member/member_card_create")
    LiveData<ApiResponse<MemberCertifiableResponse>> createMemberCard(@Body MemberCertifiedRequest memberCertifiedRequest);

    @POST("v2/member/member_card_update")
    LiveData<ApiResponse<MemberCertifiedUpdateResponse>> updateMemberCard(@Body MemberCertifiedUpdateInfoRequest memberCertifiedUpdateInfoRequest);

    /**
     * Parses the same CouponChangeNumResponse as changeCouponNum, though its request type is
     * CouponRefundChangeNumRequest.
     */
    @POST("v2/coupon/refund/change_num")
    LiveData<ApiResponse<CouponChangeNumResponse>> changeCouponRefundNum(@Body CouponRefundChangeNumRequest couponRefundChangeNumRequest);

    @POST("v2/coupon/refund/save")
    LiveData<ApiResponse<CouponRefundSaveResponse>> saveCouponRefund(@Body CouponRefundSaveRequest couponRefundSaveRequest);

    @POST("v2/ticket/amount")
    LiveData<ApiResponse<TicketAmountResponse>> getTicketAmount(@Body TicketAmountRequest ticketAmountRequest);

    @POST("v2/ticket/upgradeable/product_list")
    LiveData<ApiResponse<TicketUpgradeableProductResponse>> getUpgradeableProductList(@Body UpgradeProductRequest upgradeProductRequest);

    @POST("v2/ticketorder/upgrade_new")
    LiveData<ApiResponse<TicketorderUpgradeResponse>> upgradeTicketOrder(@Body UpgradeRequest upgradeRequest);

    /**
     * The request and response are nested types of OrderVerificationDetailBean.
     */
    @POST("v2/order/check")
    LiveData<ApiResponse<OrderVerificationDetailBean.OrderVerificationSubmitResponse>> checkOrder(@Body OrderVerificationDetailBean.OrderVerificationSubmitBean submitBean);

    /**
     * placeMealOrder, cancelFoodOrder, changeMealTime and refundFoodOrder each post their own
     * request type to a v2/meal path, and none carries an id in the URL.
     */
    @POST("v2/meal/place_order")
    LiveData<ApiResponse<FillInResponseBean>> placeMealOrder(@Body FillInRequestBean fillInRequestBean);

    @POST("v2/meal/cancel_order")
    LiveData<ApiResponse<FoodOrderCancelOrderResponse>> cancelFoodOrder(@Body FoodOrderCancelOrderRequest foodOrderCancelOrderRequest);

    @POST("v2/meal/change_meal_time")
    LiveData<ApiResponse<FoodOrderChangeMealTimeResponse>> changeMealTime(@Body FoodOrderChangeMealTimeRequest foodOrderChangeMealTimeRequest);

    @POST("v2/meal/refund")
    LiveData<ApiResponse<FoodOrderRefundResponse>> refundFoodOrder(@Body FoodOrderRefundRequest foodOrderRefundRequest);

    /**
     * Posts the same OrderPriceRequest type that calculateMealPrice uses, so one request object
     * can check sold-out items and price the meal.
     */
    @POST("v2/meal/sold_out_check")
    LiveData<ApiResponse<CheckSoldOutResp>> checkSoldOut(@Body OrderPriceRequest orderPriceRequest);

    /**
     * getMealCouponTicket and getMealCouponCount both post UseCouponCountRequest to
     * v2/usercoupon/meal and differ only in the parsed type.
     */
    @POST("v2/usercoupon/meal")
    LiveData<ApiResponse<UsercouponTicketResponse>> getMealCouponTicket(@Body UseCouponCountRequest useCouponCountRequest);

    /**
     * The v2 guest call under api/land wraps ReservationIdResp. getReservationGuests posts the
     * same ReservationIdRequest to v2/land/guests and wraps ReservationOrderResp.
     */
    @POST("api/land/guests/v2")
    LiveData<ApiResponse<BaseResponse2<ReservationIdResp>>> getReservationGuestsV2(@Body ReservationIdRequest reservationIdRequest);

    @POST("v2/land/order/time")
    LiveData<ApiResponse<ReservationTimeBeanResp>> getReservationTime(@Body ReservationTimeRequest reservationTimeRequest);

    @POST("v2/land/order")
    LiveData<ApiResponse<ReservationResultBean>> submitReservation(@Body SubmitReservationRequest submitReservationRequest);

    @POST("api/right/equity/skin/introduction")
    LiveData<ApiResponse<PostSkinIntroductionResponse>> postSkinIntroduction(@Body PostSkinIntroductionRequest postSkinIntroductionRequest);

    /**
     * Posts an OpenCaptchaList and parses the OpenCaptcha wrapper shared with the other captcha
     * calls.
     */
    @POST("api/isopencaptcha")
    LiveData<ApiResponse<BaseResponse2<OpenCaptcha>>> isOpenCaptcha(@Body OpenCaptchaList openCaptchaList);

    /**
     * editVipInfo posts a VipInfoRequest and getVipInfo posts nothing, yet both parse
     * VipInfoResponse.
     */
    @POST("api/member/memberinfoedit")
    LiveData<ApiResponse<VipInfoResponse>> editVipInfo(@Body VipInfoRequest vipInfoRequest);

    /**
     * Seven keys; page, page_size and sort_type are boxed and may be null to drop them.
     * cateringList uses the same first six filters plus list_type and properties.
     */
    @GET("v2/meal/list")
    LiveData<ApiResponse<CateringListResp>> getMealList(@Query("page") Integer page, @Query("page_size") Integer pageSize,
            @Query("sort_type") Integer sortType, @Query("cuisine") String cuisine, @Query("meal_area") String mealArea,
            @Query("price_range") String priceRange, @Query("user_area") String userArea);

    /**
     * cateringList$default fills page 1, page_size 20, sort_type 0, list_type restaurant and empty
     * strings for the text filters; getCateringList reads the same path without any key.
     */
    @GET("catering/list")
    LiveData<ApiResponse<CateringListResp>> cateringList(@Query("page") Integer page, @Query("page_size") Integer pageSize,
            @Query("sort_type") Integer sortType, @Query("cuisine") String cuisine, @Query("meal_area") String mealArea,
            @Query("price_range") String priceRange, @Query("list_type") String listType, @Query("properties") String properties);

    @GET("user/collect_list")
    LiveData<ApiResponse<MyCollectResponse>> getCollectList(@Query("page") Integer page, @Query("page_size") Integer pageSize,
            @Query("material_type") String materialType);

    /**
     * version is a primitive int; recommendJourney$default uses 0.
     */
    @GET("recommend/journey/detail/{id}")
    LiveData<ApiResponse<TripDetailResponse>> recommendJourney(@Path("id") String id, @Query("version") int version);

    @GET("story/nearby_recommend/{id}")
    LiveData<ApiResponse<ThemeRecommendResponse>> getNearbyRecommend(@Path("id") String id, @Query("page") Integer page);

    /**
     * is_pre_sale is a primitive int and is always sent.
     */
    @GET("merchant/is_pre_sale")
    LiveData<ApiResponse<PreRemindResponse>> getPreSale(@Query("type") String type, @Query("id") String id,
            @Query("is_pre_sale") int isPreSale);

    /**
     * getMemberAuthOrderDetail$default sends 0 for is_renewal when it is omitted.
     */
    @GET("v2/member/member_auth_order_detail")
    LiveData<ApiResponse<MemberThirdOrderResponse>> getMemberAuthOrderDetail(@Query("order_id") String orderId, @Query("gov_id") String govId,
            @Query("gov_id_type") String govIdType, @Query("is_renewal") String isRenewal);

    /**
     * Three methods read v2/package/calendar with the same six keys and differ in parsed type and
     * helper defaults. getPackageCalendar defaults type to new_ticket and month and year to empty
     * strings. getPackageCalendarHotel defaults type to restriction and getPackageCalendarExpress
     * to express, and both use the current month and year.
     */
    @GET("v2/package/calendar")
    LiveData<ApiResponse<PackageSelectTimeResponse>> getPackageCalendar(@Query("type") String type, @Query("check_in_date") String checkInDate,
            @Query("check_out_date") String checkOutDate, @Query("id") String id, @Query("month") String month,
            @Query("year") String year);

    /**
     * All paging values are Strings here. queryVipRightCouponList$default defaults ticketCode to
     * an empty string, page to 1, pageSize to 500 and source to APP.
     */
    @GET("api/right/coupon/list")
    LiveData<ApiResponse<BaseResponse2<MemberCouponModel>>> queryVipRightCouponList(@Query("levelId") String levelId,
            @Query("levelType") String levelType, @Query("rightId") String rightId, @Query("ticketCode") String ticketCode,
            @Query("page") String page, @Query("pageSize") String pageSize, @Query("source") String source);

    /**
     * As in getMapList, params is spread into the query and must hold no null key or value.
     */
    @GET("map/{type}/list")
    LiveData<ApiResponse<IndoorMapListResponse>> getIndoorMapList(@Path("type") String type, @Query("mode") String mode,
            @Query("type_id") String typeId, @Query("indoor") String indoor, @QueryMap HashMap<String, String> params);

    /**
     * The perform and act map lists each come in two forms, one sending type_id and one leaving it
     * out; all four spread a params map into the query.
     */
    @GET("map/perform/list/v2")
    LiveData<ApiResponse<MapListResponse>> getPerformMapListByType(@Query("type_id") String typeId, @Query("mode") String mode,
            @QueryMap HashMap<String, String> params);

    @GET("map/act/list/v2")
    LiveData<ApiResponse<MapListResponse>> getActMapList(@Query("mode") String mode, @QueryMap HashMap<String, String> params);

    /**
     * Returns the raw ResponseBody, so no converter runs, and the caller must read and close the
     * body. The app, ts and sign values go in HTTP headers; ts is a primitive long and is always
     * sent.
     */
    @POST("guide/v1/scenic/info")
    Call<ResponseBody> getScenicRoute(@Body MapRouteRequest mapRouteRequest, @Header("app") String app, @Header("ts") long ts, @Header("sign") String sign);

    /**
     * receiveRightCoupon posts ReceiveCouponRequest2 to api/right, and receiveMemberCoupon posts
     * ReceiveCouponRequest to v2/member; both parse BaseResponse2 of ReceiveCouponModel.
     */
    @POST("api/right/coupon/receive")
    Call<BaseResponse2<ReceiveCouponModel>> receiveRightCoupon(@Body ReceiveCouponRequest2 receiveCouponRequest);

    @POST("v2/member/coupon_receive")
    Call<BaseResponse2<ReceiveCouponModel>> receiveMemberCoupon(@Body ReceiveCouponRequest receiveCouponRequest);

    /**
     * api/member/news/information is declared three times. This Call and getInformation post an
     * InfomationRequest body, while getMemberNewsInfo sends query keys and no body, and each of
     * the three parses a different type.
     */
    @POST("api/member/news/information")
    Call<BaseResponse2<InformationData>> getInformationCall(@Body InfomationRequest infomationRequest);

    /**
     * A bodyless POST with two query keys; unbindSocial sends the same social_type key to
     * v2/user/unbind.
     */
    @POST("v2/user/social_bind")
    Call<BaseResponse> socialBind(@Query("social_type") String socialType, @Query("code") String code);

    /**
     * All five values are query Strings on a POST; getMemberCardRightsList$default fills APP, page
     * 1, pageSize 20, status ACTIVATED and authMode 0.
     */
    @POST("api/member/card/rights")
    Call<BaseResponse2<MemberCardRightsTotalBean>> getMemberCardRightsList(@Query("source") String source, @Query("page") String page,
            @Query("pageSize") String pageSize, @Query("status") String status, @Query("authMode") String authMode);

    /**
     * page and pageSize are primitive ints and preRelease is a primitive boolean, so all three are
     * always sent.
     */
    @POST("api/member/news/information")
    Call<BaseResponse2<MemberNewsInfoListBean>> getMemberNewsInfo(@Query("cover") String cover, @Query("preRelease") boolean preRelease,
            @Query("page") int page, @Query("pageSize") int pageSize, @Query("levelId") String levelId, @Query("source") String source);

    @GET("home/advertising")
    LiveData<ApiResponse<AdvertisingResponse>> getAdvertising();

    @GET("register/agreement")
    LiveData<ApiResponse<RegisterAgreementResponse>> getRegisterAgreement();

    /** Start-up, park and skin calls that MainActivity makes when it opens. */
    @GET("startup/config")
    LiveData<ApiResponse<BaseResponse>> loadStartupConfig();

    /**
     * A GET with no parameters whose reply is read only as the base BaseResponse type.
     */
    @GET("park/config")
    LiveData<ApiResponse<BaseResponse>> loadParkConfig();

    /**
     * The SkinUseRequest is the JSON body; the reply is CommonSkinResponse.
     */
    @POST("api/right/equity/skin/use")
    LiveData<ApiResponse<CommonSkinResponse>> reportSkinUse(@Body SkinUseRequest request);

    /** Sent by MainActivity.UploadService every ten minutes. */
    @POST("user/upload")
    Call<BaseResponse> upload();

    /**
     * order_id is the only key, and the reply wraps ReservationCalendarListResp in BaseResponse2.
     */
    @GET("v2/land/make/appointment_time")
    LiveData<ApiResponse<BaseResponse2<ReservationCalendarListResp>>> getAppointmentTime(@Query("order_id") String orderId);

    /**
     * Same path as getHelpList, but without type_id.
     */
    @GET("user/help/list")
    LiveData<ApiResponse<HelpListResponse>> getHelpListByPage(@Query("page") int page, @Query("page_size") int pageSize);

    @POST("v2/meal/calculate_price")
    LiveData<ApiResponse<OrderPriceResponse>> calculateMealPrice(@Body OrderPriceRequest orderPriceRequest);

    @POST("v2/usercoupon/meal")
    LiveData<ApiResponse<UseCouponCountResponse>> getMealCouponCount(@Body UseCouponCountRequest useCouponCountRequest);

    @POST("v2/land/guests")
    LiveData<ApiResponse<BaseResponse2<ReservationOrderResp>>> getReservationGuests(@Body ReservationIdRequest reservationIdRequest);

    @POST("api/member/news/information")
    LiveData<ApiResponse<InformationResponse>> getInformation(@Body InfomationRequest infomationRequest);

    @POST("api/right/equity/head/user/wear/update")
    LiveData<ApiResponse<UserDetailResponse>> updateHeadWear(@Query("headPortraitId") String headPortraitId);

    @GET("api/order/upgrade/guest/v2")
    LiveData<ApiResponse<OrderUpgradeGuestDataResponse>> getUpgradeGuestData(@Query("id") String id, @Query("type") int type);

    /**
     * Form-encoded like sendCustomerFeedback: question and sessionId go in the body, and a null
     * field is left out.
     */
    @FormUrlEncoded
    @POST("ai_customer/qa")
    LiveData<ApiResponse<CustomerQaResponse>> askCustomerQa(@Field("question") String question, @Field("sessionId") String sessionId);

    /**
     * order_id and reservation_type are Strings, and page and page_size are boxed Integers; any
     * null drops its key.
     */
    @GET("v2/land/user/orderlist")
    LiveData<ApiResponse<BaseResponse2<ReservationRecordResp>>> getReservationRecordList(@Query("order_id") String orderId,
            @Query("reservation_type") String reservationType, @Query("page") Integer page, @Query("page_size") Integer pageSize);

    /**
     * isManual is a boxed Integer, as in getCouponRefresh.
     */
    @GET("v2/member/coupon/refresh")
    LiveData<ApiResponse<MemberCouponRefreshResponse>> getMemberCouponRefresh(@Query("receiveDate") String receiveDate,
            @Query("uniqueCodes") String uniqueCodes, @Query("startTime") String startTime, @Query("is_manual") Integer isManual);

    @GET("v2/package/calendar")
    LiveData<ApiResponse<PackageSelectTimeResponseHotel>> getPackageCalendarHotel(@Query("type") String type, @Query("check_in_date") String checkInDate,
            @Query("check_out_date") String checkOutDate, @Query("id") String id, @Query("month") String month,
            @Query("year") String year);

    @GET("map/act/list/v2")
    LiveData<ApiResponse<MapListResponse>> getActMapListByType(@Query("type_id") String typeId, @Query("mode") String mode,
            @QueryMap HashMap<String, String> params);

    @GET("map/perform/list/v2")
    LiveData<ApiResponse<MapListResponse>> getPerformMapList(@Query("mode") String mode, @QueryMap HashMap<String, String> params);

    @POST("service/image_translate")
    LiveData<ApiResponse<TranslateImageResponse>> translateImage(@Body RequestBody requestBody);

    /**
     * getMemberGradeEquity$default fills source APP, levelId and ticketCode with empty strings,
     * and levelType 1. queryVipMemberRightListCall reads the same path with a different parameter
     * order.
     */
    @GET("api/member/right/list")
    Call<BaseResponse2<MemberGradeEquityBean>> getMemberGradeEquity(@Query("source") String source, @Query("levelId") String levelId,
            @Query("levelType") String levelType, @Query("ticketCode") String ticketCode);

    @GET("sale_channel")
    LiveData<ApiResponse<OrderChannelBean>> getSaleChannel();

    @GET("user/feedback/list")
    LiveData<ApiResponse<FeedbackListResponse>> getFeedbackList(@Query("page") int page, @Query("page_size") int pageSize);

    @GET("cashier/promotion")
    LiveData<ApiResponse<CashierPromotionResponse>> getCashierPromotionByOrder(@Query("order_id") String orderId);

    /**
     * getUpgradeGuest and getUpgradeGuestData both send id and a primitive type, one to
     * v2/order/upgrade/guest and the other to api/order/upgrade/guest/v2.
     */
    @GET("v2/order/upgrade/guest")
    LiveData<ApiResponse<OrderUpgradeGuestResponse>> getUpgradeGuest(@Query("id") String id, @Query("type") int type);

    @GET("v2/meal/cashier/{id}")
    LiveData<ApiResponse<FoodOrderPaySuccessInfoResponse>> getMealCashier(@Path("id") String id, @Query("type") String type);

    /**
     * queryVipRightCouponAllList$default fills page 1, pageSize 500 and source APP; levelId,
     * levelType and ticketCode pass through.
     */
    @GET("api/right/coupon/all/list")
    LiveData<ApiResponse<VipCouponAllListModel>> queryVipRightCouponAllList(@Query("levelId") String levelId, @Query("levelType") String levelType,
            @Query("ticketCode") String ticketCode, @Query("page") String page, @Query("pageSize") String pageSize,
            @Query("source") String source);

    @GET("map/{type}/list")
    LiveData<ApiResponse<MapListResponse>> getMapListByMode(@Path("type") String type, @Query("mode") String mode,
            @QueryMap HashMap<String, String> params);

    @POST("service/ai_scenic")
    LiveData<ApiResponse<ScenicResponse>> getAiScenic(@Body RequestBody requestBody);

    @GET("api/member/introduction")
    Call<BaseResponse2<VipJoinMemberResponse>> getMemberIntroduction();

    @GET("v2/package/choice_list/{id}")
    LiveData<ApiResponse<PackageIncludesResponse>> getPackageIncludes(@Path("id") String id);

    @GET("catering/list")
    LiveData<ApiResponse<CateringListResponse>> getCateringList();

    /**
     * getMallPage pages with primitive ints under app/api/mall_page, and getMallHome reads
     * v2/mall/home without keys; both parse MallResponse.
     */
    @GET("app/api/mall_page")
    LiveData<ApiResponse<MallResponse>> getMallPage(@Query("page") int page, @Query("page_size") int pageSize);

    /**
     * The date fills a path segment here, whereas getCalendarList sends date as a query key to
     * event/calendar.
     */
    @GET("event/calendar/{date}")
    LiveData<ApiResponse<EventCalendarResponse>> getEventCalendar(@Path("date") String date, @Query("meettype") String meettype,
            @Query("version") int version);

    /**
     * A Call with three query keys on a POST; getSurveyRequest$default fills source with APP.
     */
    @POST("api/advertising/space/survey")
    Call<ProtocolResponse> getSurveyRequest(@Query("systemNo") String systemNo, @Query("conditionNo") String conditionNo, @Query("source") String source);

    @GET("api/member/year/card")
    LiveData<ApiResponse<MemberInfoResponse>> getMemberYearCard(@Query("ticket_code") String ticketCode, @Query("card_level_id") String cardLevelId);

    @GET("v2/package/calendar")
    LiveData<ApiResponse<PackageSelectTimeResponseHotel>> getPackageCalendarExpress(@Query("type") String type, @Query("check_in_date") String checkInDate,
            @Query("check_out_date") String checkOutDate, @Query("id") String id, @Query("month") String month,
            @Query("year") String year);

    /**
     * memberNews$default fills pageSize with 20; page has no default.
     */
    @GET("v2/member/news_list")
    Call<BaseResponse2<MemberNewsModel>> memberNews(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("service/calendar")
    LiveData<ApiResponse<HolidayResponse>> getHolidayCalendar();

    /**
     * This v2 list wraps a single ReservationOrderListResp, whereas getReservationOrderList wraps
     * a List of ReservationOrderResp.
     */
    @GET("api/land/order/list/v2")
    LiveData<ApiResponse<BaseResponse2<ReservationOrderListResp>>> getReservationOrderListV2(@Query("reservation_type") String reservationType);

    @GET("live/list")
    LiveData<ApiResponse<LiveListResponse>> getLiveList(@Query("p") int p, @Query("page_size") int pageSize);

    @GET("v2/land/order/delete/{id}")
    LiveData<ApiResponse<CancelItemResponse>> deleteReservationOrder(@Path("id") String id);

    /**
     * Two methods read api/member/LoginCompletedLoading. This one parses LoginCompletedLoadingBean
     * and takes type first; getPerInfo parses BaseResponse2 of UserInfoBean and takes source
     * first.
     */
    @GET("api/member/LoginCompletedLoading")
    LiveData<ApiResponse<LoginCompletedLoadingBean>> getLoginCompletedLoading(@Query("type") String type, @Query("source") String source);

    @GET("v2/package/pay_success/{id}")
    LiveData<ApiResponse<PackagePaySuccessResponse>> getPackagePaySuccess(@Path("id") String id);

    /**
     * keyword may be null to drop it; commonSearch sends the same key to common/search.
     */
    @GET("map/search")
    LiveData<ApiResponse<IndoorSearchResponse>> searchMap(@Query("keyword") String keyword);

    /**
     * Four form fields; correWaterFeedback is sent under corre_water_feedback.
     */
    @FormUrlEncoded
    @POST("ai_customer/feedback")
    LiveData<ApiResponse<BaseResponse>> sendCustomerFeedback(@Field("question") String question, @Field("sessionId") String sessionId,
            @Field("type") String type, @Field("corre_water_feedback") String correWaterFeedback);

    /**
     * memberPrivilege$default fills levelId, levelType and ticketCode with empty strings;
     * getMemberPrivilegeCall reads the same path with only rightId.
     */
    @GET("v2/member/card_interests/{articleId}")
    LiveData<ApiResponse<BaseResponse2<MemberPrivilegeModel>>> memberPrivilege(@Path("articleId") String articleId,
            @Query("rightId") String rightId, @Query("levelId") String levelId, @Query("levelType") String levelType,
            @Query("ticketCode") String ticketCode);

    @GET("api/member/popup")
    LiveData<ApiResponse<MemberPopBean>> getMemberPopup(@Query("source") String source);

    /**
     * queryVipMemberRightListCall$default fills source with APP.
     */
    @GET("api/member/right/list")
    Call<BaseResponse2<MemberCenterModelItem>> queryVipMemberRightListCall(@Query("levelId") String levelId, @Query("levelType") String levelType,
            @Query("ticketCode") String ticketCode, @Query("source") String source);

    /**
     * Returns a raw ResponseBody like getScenicRoute, with WSOAppid and WSOReqSign headers; a null
     * header value is skipped.
     */
    @GET("open/v1/scenic_ext")
    Call<ResponseBody> getScenicExt(@Query("scenicId") String scenicId, @Query("ids") String ids, @Query("types") String types,
            @Header("WSOAppid") String appId, @Header("WSOReqSign") String reqSign);

    @GET("v2/mall/home")
    LiveData<ApiResponse<MallResponse>> getMallHome();

    @POST("message/edit")
    LiveData<ApiResponse<MessageEditResponse>> editMessage(@Query("id") String id);

    /**
     * A bodyless POST; the code rides in the query.
     */
    @POST("api/entity/exchange")
    LiveData<ApiResponse<VoucherExchangeResponse>> exchangeVoucher(@Query("code") String code);

    /**
     * orderDetail$default sends 1 for check_upgrade when it is omitted.
     */
    @GET("v2/order/detail/{id}")
    LiveData<ApiResponse<OrderDetailResponse>> orderDetail(@Path("id") String id, @Query("check_upgrade") String checkUpgrade);

    /**
     * A POST with four query keys and no body that parses a wrapped list.
     * getMemberExclusiveListData$default fills the three level keys with empty strings and source
     * with APP.
     */
    @POST("api/member_right_exclusive_list")
    LiveData<ApiResponse<BaseResponse2<List<MemberLevelExclusiveBean>>>> getMemberExclusiveListData(@Query("levelType") String levelType,
            @Query("ticketCode") String ticketCode, @Query("levelId") String levelId, @Query("source") String source);

    /**
     * skuId is sent already encoded, as in getMemberUsableCalendar, so the caller must escape it
     * first.
     */
    @GET("api/right/coupon_cetail")
    LiveData<ApiResponse<MemberCouponDetailModel>> getRightCouponDetail(@Query(value = "skuId", encoded = true) String skuId);

    @GET("v2/member/member_coupon_detail")
    LiveData<ApiResponse<MemberCouponDetailResponse>> getMemberCouponDetail(@Query("uniqueCodes") String uniqueCodes,
            @Query("receiveDate") String receiveDate);

    /**
     * Marks messages read with a GET that has no parameters.
     */
    @GET("message/mark_all_as_read")
    LiveData<ApiResponse<BaseResponse>> markAllAsRead();

    @GET("story/strategy_recommend/{id}")
    LiveData<ApiResponse<ThemeRecommendResponse>> getStrategyRecommend(@Path("id") String id);

    /**
     * A GET with order_id and refund_reason in the query.
     */
    @GET("v2/package/refund")
    LiveData<ApiResponse<BaseResponse2<PackageOrderRefundableResponse>>> refundPackage(@Query("order_id") String orderId,
            @Query("refund_reason") String refundReason);

    @GET("ticket/recommend_list")
    LiveData<ApiResponse<StoreTicketListResponse>> getRecommendTicketList();

    /**
     * tripEventList$default sends meeting for meettype when it is omitted.
     */
    @GET("event/list")
    LiveData<ApiResponse<EventListResponse>> tripEventList(@Query("meettype") String meettype);

    @GET("v2/user/get_key")
    Call<LoginGetKeyResponse> getKey();

    @GET("api/member/right/comparison")
    LiveData<ApiResponse<EquityComparisonResponse>> getEquityComparison();

    @GET("v2/get/protocol")
    Call<ProtocolResponse> getProtocol(@Query("param") String param);

    @GET("home/scan")
    LiveData<ApiResponse<AiScanCodeResultBean>> scanCode(@Query("code") String code);

    @GET("v2/member/agreement")
    LiveData<ApiResponse<MemberAgreementResponse>> getMemberAgreement();

    @GET("user/user_region")
    LiveData<ApiResponse<UserRegionResponse>> getUserRegion();

    @GET("map/route/detail/{id}")
    LiveData<ApiResponse<MapItineraryRes>> getMapRouteDetail(@Path("id") String id);

    /**
     * refundSn goes in the query next to the id path segment.
     */
    @GET("v2/meal/refund/{id}")
    LiveData<ApiResponse<FoodOrderRefundDetailResponse>> getFoodOrderRefundDetail(@Path("id") String id, @Query("refundSn") String refundSn);

    @GET("v2/hotel/list")
    LiveData<ApiResponse<HotelListResponse>> getHotelList();

    @GET("live/detail/{id}")
    LiveData<ApiResponse<LiveDetailResponse>> getLiveDetail(@Path("id") String id);

    @POST("api/member/memberinfo")
    LiveData<ApiResponse<VipInfoResponse>> getVipInfo();

    @GET("story/detail/{id}")
    LiveData<ApiResponse<ThemeDetailResponse>> getThemeDetail(@Path("id") String id);

    /**
     * getPerInfo$default fills source with APP and type with 1.
     */
    @GET("api/member/LoginCompletedLoading")
    LiveData<ApiResponse<BaseResponse2<UserInfoBean>>> getPerInfo(@Query("source") String source, @Query("type") String type);

    /**
     * getReservationOrderByDate and getLandInfoByDate send the same order_id and date keys, one as
     * a GET and one as a POST, and both parse BaseResponse2 of ReservationOrderResp.
     */
    @GET("api/land/order/by/date/v2")
    LiveData<ApiResponse<BaseResponse2<ReservationOrderResp>>> getReservationOrderByDate(@Query("order_id") String orderId, @Query("date") String date);

    @GET("v2/member/interests_list")
    Call<BaseResponse2<ArrayList<Interests>>> getInterestsList();

    @GET("api/get_ticket")
    Call<CosTicket> getCosTicket();

    @GET("common/search")
    LiveData<ApiResponse<CommonSearchResponse>> commonSearch(@Query("keyword") String keyword);

    @POST("v2/land/info/date")
    LiveData<ApiResponse<BaseResponse2<ReservationOrderResp>>> getLandInfoByDate(@Query("date") String date, @Query("order_id") String orderId);

    /**
     * A Call parsing BadgeResponse; getInsideRead reads message/inside_read as LiveData instead.
     */
    @GET("v2/message/red_num")
    Call<BadgeResponse> getMessageRedNum();

    @GET("map/customerservice/filter/list_v2")
    LiveData<ApiResponse<IndoorMapServiceResponse>> getIndoorMapService();

    @GET("event/calendar")
    LiveData<ApiResponse<CalendarListResponse>> getCalendarList(@Query("date") String date);

    @POST("v2/user/unbind")
    LiveData<ApiResponse<BaseResponse>> unbindSocial(@Query("social_type") String socialType);

    /**
     * ticketCode is sent without encoding, so the caller escapes it; rightId is encoded normally.
     */
    @GET("v2/member/coupon_list")
    LiveData<ApiResponse<BaseResponse2<MemberCouponModel>>> getMemberCouponList(@Query("rightId") String rightId,
            @Query(value = "ticketCode", encoded = true) String ticketCode);

    @GET("map/common/servicetime")
    LiveData<ApiResponse<MapParkOpenTimeResponse>> getParkOpenTime();

    @GET("combination/detail")
    LiveData<ApiResponse<QuickTicketDetailResponse>> getQuickTicketDetail(@Query("id") String id);

    @GET("map/get_en_title")
    LiveData<ApiResponse<IndoorEnPoiResponse>> getEnTitle(@Query("poi_id") String poiId);

    @GET("v2/land/order/list")
    LiveData<ApiResponse<BaseResponse2<List<ReservationOrderResp>>>> getReservationOrderList(@Query("reservation_type") String reservationType);

    /**
     * The Call form of memberPrivilege's path, sending only rightId and no level keys.
     */
    @GET("v2/member/card_interests/{articleId}")
    Call<BaseResponse2<MemberPrivilegeModel>> getMemberPrivilegeCall(@Path("articleId") String articleId, @Query("rightId") String rightId);

    @GET("story/list")
    LiveData<ApiResponse<ThemeListResponse>> getThemeList();

    @GET("v2/member/coupon/status")
    Call<BaseResponse2<ReceiveCouponStateModel>> getMemberCouponStatus(@Query("id") String id);

    @GET("user/feedbacktype/list")
    LiveData<ApiResponse<FeedbackTypeListResponse>> getFeedbackTypeList();

    @GET("v2/meal/detail/{id}")
    LiveData<ApiResponse<MealDetailResponse>> getMealDetail(@Path("id") String id, @Query("user_area") String userArea);

    @GET("article/detail/{id}")
    LiveData<ApiResponse<RaiderRecommendResponse>> getArticleDetail(@Path("id") String id);

    @GET("common/config")
    Call<IndoorBoarderResponse> getCommonConfigCall();

    @GET("land/order/land_page")
    LiveData<ApiResponse<ParkControlResponse.ParkBookingIntroductionResponse>> getParkBookingIntroduction();

    @GET("api/member/level/list?source=APP")
    LiveData<ApiResponse<UserLevelResponse>> getUserLevel();

    /**
     * getRestRoomList reads the list with no keys; this reads one restroom by its path id.
     */
    @GET("restroom/detail/{id}")
    LiveData<ApiResponse<RestRoomDetailResponse>> getRestRoomDetail(@Path("id") String id);

    @GET("hot_search")
    LiveData<ApiResponse<HotSearchResponse>> getHotSearch();

    @GET("testpay/refund")
    LiveData<ApiResponse<BaseResponse>> testRefund(@Query("order_id") String orderId);

    @GET("map/point")
    LiveData<ApiResponse<IndoorPoiName>> getIndoorPoiName();

    /**
     * Sends new_password and forgot_password_id in the query of a POST; forgot_password_id is the
     * key verifyForgotPwdCode also sends.
     */
    @POST("v2/user/forgot_pwd")
    LiveData<ApiResponse<BaseResponse>> forgotPassword(@Query("new_password") String newPassword, @Query("forgot_password_id") String forgotPasswordId);

    @GET("country/list")
    LiveData<ApiResponse<CountryResponse>> getCountryList();

    // Fills in default arguments: each set bit of mask marks the parameter at that position as omitted.
    public static final class DefaultImpls {
        /**
         * Only bit 4 is read, for source, the third parameter: mask 4 turns getSurveyRequest(a, b,
         * x) into getSurveyRequest(a, b, "APP"), and mask 0 passes x through. The returned Call is
         * a raw type, so callers assign it to Call<ProtocolResponse>.
         */
        public static Call getSurveyRequest$default(ApiService apiService, String systemNo, String conditionNo, String source, int mask, Object marker) {
            // Every helper rejects a non-null marker with UnsupportedOperationException before
            // touching any argument, so the last argument must be null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSurveyRequest");
            }
            if ((mask & 4) != 0) {
                source = "APP";
            }
            return apiService.getSurveyRequest(systemNo, conditionNo, source);
        }

        /**
         * Bits 1, 16 and 32 stand for type, month and year, the first, fifth and sixth parameters;
         * checkInDate, checkOutDate and id have no default. With mask 49 (1+16+32) the call sends
         * type express and the current month and year.
         */
        public static LiveData getPackageCalendarExpress$default(ApiService apiService, String type, String checkInDate, String checkOutDate, String id, String month, String year, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPackageCalendarExpress");
            }
            if ((mask & 1) != 0) {
                type = "express";
            }
            if ((mask & 16) != 0) {
                // Month and year each call CalendarUtil.getCurrentDate separately and are turned
                // into decimal strings with String.valueOf; whatever numbering getMonth uses is
                // sent unchanged.
                Calendar calendar = CalendarUtil.getCurrentDate();
                month = String.valueOf(calendar.getMonth());
            }
            if ((mask & 32) != 0) {
                Calendar calendar = CalendarUtil.getCurrentDate();
                year = String.valueOf(calendar.getYear());
            }
            return apiService.getPackageCalendarExpress(type, checkInDate, checkOutDate, id, month, year);
        }

        /**
         * Same masks and date handling as the express helper; only the default type differs,
         * restriction here.
         */
        public static LiveData getPackageCalendarHotel$default(ApiService apiService, String type, String checkInDate, String checkOutDate, String id, String month, String year, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPackageCalendarHotel");
            }
            if ((mask & 1) != 0) {
                type = "restriction";
            }
            if ((mask & 16) != 0) {
                Calendar calendar = CalendarUtil.getCurrentDate();
                month = String.valueOf(calendar.getMonth());
            }
            if ((mask & 32) != 0) {
                Calendar calendar = CalendarUtil.getCurrentDate();
                year = String.valueOf(calendar.getYear());
            }
            return apiService.getPackageCalendarHotel(type, checkInDate, checkOutDate, id, month, year);
        }

        /**
         * Five bits, one per parameter in order: 1 xgToken, 2 language, 4 longitude, 8 latitude,
         * 16 system. Mask 31 fills all five; mask 12 fills just the two coordinates.
         */
        public static Call userReport$default(ApiService apiService, String xgToken, String language, String longitude, String latitude, String system, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userReport");
            }
            if ((mask & 1) != 0) {
                // The push token is read through PushHelper with the application context at the
                // moment the helper runs.
                xgToken = PushHelper.INSTANCE.getToken(TORBETIXApplication.Companion.getContext());
            }
            if ((mask & 2) != 0) {
                language = LanguageUtils.INSTANCE.getLanguage();
            }
            if ((mask & 4) != 0) {
                // With no last known location the coordinate becomes an empty string, which the
                // form body still sends as an empty field rather than dropping it. Longitude and
                // latitude each query the location separately.
                TencentLocation lastKnownLocation = LocationManager.INSTANCE.getLastKnownLocation();
                longitude = lastKnownLocation != null ? String.valueOf(lastKnownLocation.getLongitude()) : "";
            }
            if ((mask & 8) != 0) {
                TencentLocation lastKnownLocation = LocationManager.INSTANCE.getLastKnownLocation();
                latitude = lastKnownLocation != null ? String.valueOf(lastKnownLocation.getLatitude()) : "";
            }
            if ((mask & 16) != 0) {
                system = "android";
            }
            return apiService.userReport(xgToken, language, longitude, latitude, system);
        }

        /**
         * Bit 2 nulls seasonId, dropping season_id; bits 4, 8 and 16 send empty level and ticket
         * keys; bit 32 sends APP. id, at bit 1, has no default.
         */
        public static LiveData seasonalTicketDetail$default(ApiService apiService, String id, String seasonId, String levelType, String levelId, String ticketCode, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: seasonalTicketDetail");
            }
            if ((mask & 2) != 0) {
                seasonId = null;
            }
            if ((mask & 4) != 0) {
                levelType = "";
            }
            if ((mask & 8) != 0) {
                levelId = "";
            }
            if ((mask & 16) != 0) {
                ticketCode = "";
            }
            if ((mask & 32) != 0) {
                source = "APP";
            }
            return apiService.seasonalTicketDetail(id, seasonId, levelType, levelId, ticketCode, source);
        }

        /**
         * Only type, the fourth parameter at bit 8, has a default, the string 1.
         */
        public static LiveData ticketUseableCalendar2$default(ApiService apiService, String ticketType, String ticketId, String seasonId, String type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketUseableCalendar2");
            }
            if ((mask & 8) != 0) {
                type = "1";
            }
            return apiService.ticketUseableCalendar2(ticketType, ticketId, seasonId, type);
        }

        /**
         * Here type is the third parameter, at bit 4, and ticketType the fourth, at bit 8,
         * defaulting to 1 and 3. In the sibling helper type sits at bit 8, because the two methods
         * order their parameters differently.
         */
        public static LiveData ticketUseableCalendar3$default(ApiService apiService, String ticketId, String multipleId, String type, String ticketType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketUseableCalendar3");
            }
            if ((mask & 4) != 0) {
                type = "1";
            }
            if ((mask & 8) != 0) {
                ticketType = "3";
            }
            return apiService.ticketUseableCalendar3(ticketId, multipleId, type, ticketType);
        }

        /**
         * Bit 2 is version, the second parameter; its default of 0 is still sent because version
         * is a primitive.
         */
        public static LiveData recommendJourney$default(ApiService apiService, String id, int version, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recommendJourney");
            }
            if ((mask & 2) != 0) {
                version = 0;
            }
            return apiService.recommendJourney(id, version);
        }

        /**
         * meettype, at bit 1, defaults to meeting, the same default showList$default uses.
         */
        public static LiveData tripEventList$default(ApiService apiService, String meettype, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tripEventList");
            }
            if ((mask & 1) != 0) {
                meettype = "meeting";
            }
            return apiService.tripEventList(meettype);
        }

        /**
         * Bits 2 and 4 null the old ticket code and the old SKU id, dropping both keys; type has
         * no default.
         */
        public static LiveData ticketList$default(ApiService apiService, String type, String oldTicketCode, String oldSkuId, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketList");
            }
            if ((mask & 2) != 0) {
                oldTicketCode = null;
            }
            if ((mask & 4) != 0) {
                oldSkuId = null;
            }
            return apiService.ticketList(type, oldTicketCode, oldSkuId);
        }

        public static Call getMemberBannerSuggestList$default(ApiService apiService, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberBannerSuggestList");
            }
            if ((mask & 1) != 0) {
                source = "APP";
            }
            return apiService.getMemberBannerSuggestList(source);
        }

        /**
         * Both parameters have defaults: mask 3 sends version 0 and source APP, while mask 2 keeps
         * the caller's version.
         */
        public static LiveData home$default(ApiService apiService, int version, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: home");
            }
            if ((mask & 1) != 0) {
                version = 0;
            }
            if ((mask & 2) != 0) {
                source = "APP";
            }
            return apiService.home(version, source);
        }

        /**
         * Only source, the fourth parameter at bit 8, defaults, to APP.
         */
        public static Call queryVipMemberRightListCall$default(ApiService apiService, String levelId, String levelType, String ticketCode, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryVipMemberRightListCall");
            }
            if ((mask & 8) != 0) {
                source = "APP";
            }
            return apiService.queryVipMemberRightListCall(levelId, levelType, ticketCode, source);
        }

        public static LiveData orderDetail$default(ApiService apiService, String id, String checkUpgrade, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: orderDetail");
            }
            if ((mask & 2) != 0) {
                checkUpgrade = "1";
            }
            return apiService.orderDetail(id, checkUpgrade);
        }

        /**
         * All four parameters have defaults; with mask 15 the call sends three empty keys and
         * source APP.
         */
        public static LiveData getMemberExclusiveListData$default(ApiService apiService, String levelType, String ticketCode, String levelId, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberExclusiveListData");
            }
            if ((mask & 1) != 0) {
                levelType = "";
            }
            if ((mask & 2) != 0) {
                ticketCode = "";
            }
            if ((mask & 4) != 0) {
                levelId = "";
            }
            if ((mask & 8) != 0) {
                source = "APP";
            }
            return apiService.getMemberExclusiveListData(levelType, ticketCode, levelId, source);
        }

        /**
         * isShowRecommend, the third parameter at bit 4, defaults to
         * CurrencyActivity.Companion.getDefaultCurrency(), read when the helper runs.
         */
        public static LiveData recommendHome$default(ApiService apiService, String tdId, String defaultIds, int isShowRecommend, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recommendHome");
            }
            if ((mask & 4) != 0) {
                isShowRecommend = CurrencyActivity.Companion.getDefaultCurrency();
            }
            return apiService.recommendHome(tdId, defaultIds, isShowRecommend);
        }

        /**
         * The defaults are source APP at bit 1, an empty levelId at bit 2, levelType 1 at bit 4
         * and an empty ticketCode at bit 8. With mask 15 all four passed arguments are ignored and
         * those values are sent.
         */
        public static Call getMemberGradeEquity$default(ApiService apiService, String source, String levelId, String levelType, String ticketCode, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberGradeEquity");
            }
            if ((mask & 1) != 0) {
                source = "APP";
            }
            if ((mask & 2) != 0) {
                levelId = "";
            }
            if ((mask & 4) != 0) {
                levelType = "1";
            }
            if ((mask & 8) != 0) {
                ticketCode = "";
            }
            return apiService.getMemberGradeEquity(source, levelId, levelType, ticketCode);
        }

        /**
         * isManual, at bit 2, becomes Boolean.TRUE; a caller passing null with bit 2 clear drops
         * is_manual instead.
         */
        public static LiveData getReservationDetailInfo$default(ApiService apiService, String id, Boolean isManual, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReservationDetailInfo");
            }
            if ((mask & 2) != 0) {
                isManual = Boolean.TRUE;
            }
            return apiService.getReservationDetailInfo(id, isManual);
        }

        /**
         * articleId and rightId, at bits 1 and 2, have no default; bits 4, 8 and 16 blank the
         * level and ticket keys.
         */
        public static LiveData memberPrivilege$default(ApiService apiService, String articleId, String rightId, String levelId, String levelType, String ticketCode, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: memberPrivilege");
            }
            if ((mask & 4) != 0) {
                levelId = "";
            }
            if ((mask & 8) != 0) {
                levelType = "";
            }
            if ((mask & 16) != 0) {
                ticketCode = "";
            }
            return apiService.memberPrivilege(articleId, rightId, levelId, levelType, ticketCode);
        }

        /**
         * The six Integer filter and paging values have no default; bits 64, 128 and 256 fill
         * properties, meettype and version.
         */
        public static LiveData showList$default(ApiService apiService, Integer sortType, Integer supportExpress, Integer suitableChildren, Integer accessibility, Integer page, Integer pageSize, String properties, String meettype, int version, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showList");
            }
            if ((mask & 64) != 0) {
                properties = "";
            }
            if ((mask & 128) != 0) {
                meettype = "meeting";
            }
            if ((mask & 256) != 0) {
                version = 0;
            }
            return apiService.showList(sortType, supportExpress, suitableChildren, accessibility, page, pageSize, properties, meettype, version);
        }

        public static LiveData getMemberLevelTabData$default(ApiService apiService, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberLevelTabData");
            }
            if ((mask & 1) != 0) {
                source = "APP";
            }
            return apiService.getMemberLevelTabData(source);
        }

        /**
         * Every parameter has a default: mask 31 sends source APP, page 1, pageSize 20, status
         * ACTIVATED and authMode 0, all as Strings.
         */
        public static Call getMemberCardRightsList$default(ApiService apiService, String source, String page, String pageSize, String status, String authMode, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberCardRightsList");
            }
            if ((mask & 1) != 0) {
                source = "APP";
            }
            if ((mask & 2) != 0) {
                page = "1";
            }
            if ((mask & 4) != 0) {
                pageSize = "20";
            }
            if ((mask & 8) != 0) {
                status = "ACTIVATED";
            }
            if ((mask & 16) != 0) {
                authMode = "0";
            }
            return apiService.getMemberCardRightsList(source, page, pageSize, status, authMode);
        }

        /**
         * All eight parameters can be defaulted. page, pageSize and sortType become boxed 1, 20
         * and 0, which are sent, unlike a null. Mask 255 yields page=1, page_size=20, sort_type=0,
         * empty cuisine, meal_area and price_range, list_type=restaurant and empty properties.
         */
        public static LiveData cateringList$default(ApiService apiService, Integer page, Integer pageSize, Integer sortType, String cuisine, String mealArea, String priceRange, String listType, String properties, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cateringList");
            }
            if ((mask & 1) != 0) {
                page = Integer.valueOf(1);
            }
            if ((mask & 2) != 0) {
                pageSize = Integer.valueOf(20);
            }
            if ((mask & 4) != 0) {
                sortType = Integer.valueOf(0);
            }
            if ((mask & 8) != 0) {
                cuisine = "";
            }
            if ((mask & 16) != 0) {
                mealArea = "";
            }
            if ((mask & 32) != 0) {
                priceRange = "";
            }
            if ((mask & 64) != 0) {
                listType = "restaurant";
            }
            if ((mask & 128) != 0) {
                properties = "";
            }
            return apiService.cateringList(page, pageSize, sortType, cuisine, mealArea, priceRange, listType, properties);
        }

        /**
         * Bits 8, 16 and 32 fill page 1, pageSize 500 and source APP; the first three parameters
         * pass through unchanged.
         */
        public static LiveData queryVipRightCouponAllList$default(ApiService apiService, String levelId, String levelType, String ticketCode, String page, String pageSize, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryVipRightCouponAllList");
            }
            if ((mask & 8) != 0) {
                page = "1";
            }
            if ((mask & 16) != 0) {
                pageSize = "500";
            }
            if ((mask & 32) != 0) {
                source = "APP";
            }
            return apiService.queryVipRightCouponAllList(levelId, levelType, ticketCode, page, pageSize, source);
        }

        public static LiveData getMemberAuthOrderList$default(ApiService apiService, String isRenewal, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberAuthOrderList");
            }
            if ((mask & 1) != 0) {
                isRenewal = "0";
            }
            return apiService.getMemberAuthOrderList(isRenewal);
        }

        public static LiveData getMemberAuthOrderDetail$default(ApiService apiService, String orderId, String govId, String govIdType, String isRenewal, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberAuthOrderDetail");
            }
            if ((mask & 8) != 0) {
                isRenewal = "0";
            }
            return apiService.getMemberAuthOrderDetail(orderId, govId, govIdType, isRenewal);
        }

        /**
         * Bits 256 and 512 stand for label and source, the ninth and tenth parameters. label
         * becomes null, so its key is omitted, and source becomes APP.
         */
        public static LiveData hotelRoomList$default(ApiService apiService, String hotelId, int adult, int child, String checkInDate, String checkOutDate, String levelType, String levelId, String ticketCode, String label, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hotelRoomList");
            }
            if ((mask & 256) != 0) {
                label = null;
            }
            if ((mask & 512) != 0) {
                source = "APP";
            }
            return apiService.hotelRoomList(hotelId, adult, child, checkInDate, checkOutDate, levelType, levelId, ticketCode, label, source);
        }

        /**
         * type defaults to new_ticket and month and year to empty strings, unlike the hotel and
         * express helpers, which fill in the current month and year.
         */
        public static LiveData getPackageCalendar$default(ApiService apiService, String type, String checkInDate, String checkOutDate, String id, String month, String year, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPackageCalendar");
            }
            if ((mask & 1) != 0) {
                type = "new_ticket";
            }
            if ((mask & 16) != 0) {
                month = "";
            }
            if ((mask & 32) != 0) {
                year = "";
            }
            return apiService.getPackageCalendar(type, checkInDate, checkOutDate, id, month, year);
        }

        /**
         * defaultDate, at bit 2, becomes 1; bits 4 through 32 fill the level keys, ticketCode and
         * source.
         */
        public static LiveData ticketDetailGetPrice$default(ApiService apiService, String id, int defaultDate, String levelType, String levelId, String ticketCode, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketDetailGetPrice");
            }
            if ((mask & 2) != 0) {
                defaultDate = 1;
            }
            if ((mask & 4) != 0) {
                levelType = "";
            }
            if ((mask & 8) != 0) {
                levelId = "";
            }
            if ((mask & 16) != 0) {
                ticketCode = "";
            }
            if ((mask & 32) != 0) {
                source = "APP";
            }
            return apiService.ticketDetailGetPrice(id, defaultDate, levelType, levelId, ticketCode, source);
        }

        /**
         * Bits 2 through 16 null date, seasonId, oldTicketCode and oldSkuId, so their keys are
         * omitted. Bits 32 through 256 send empty level and ticket keys and source APP. Mask 510
         * defaults everything except id.
         */
        public static LiveData ticketDetail$default(ApiService apiService, String id, String date, String seasonId, String oldTicketCode, String oldSkuId, String levelType, String levelId, String ticketCode, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ticketDetail");
            }
            if ((mask & 2) != 0) {
                date = null;
            }
            if ((mask & 4) != 0) {
                seasonId = null;
            }
            if ((mask & 8) != 0) {
                oldTicketCode = null;
            }
            if ((mask & 16) != 0) {
                oldSkuId = null;
            }
            if ((mask & 32) != 0) {
                levelType = "";
            }
            if ((mask & 64) != 0) {
                levelId = "";
            }
            if ((mask & 128) != 0) {
                ticketCode = "";
            }
            if ((mask & 256) != 0) {
                source = "APP";
            }
            return apiService.ticketDetail(id, date, seasonId, oldTicketCode, oldSkuId, levelType, levelId, ticketCode, source);
        }

        /**
         * Bits 2, 4 and 8 null multipleId, date and defaultDate, and bits 16 through 128 fill the
         * level keys, ticketCode and source.
         */
        public static LiveData limitTicketDetail$default(ApiService apiService, String id, String multipleId, String date, Integer defaultDate, String levelType, String levelId, String ticketCode, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: limitTicketDetail");
            }
            if ((mask & 2) != 0) {
                multipleId = null;
            }
            if ((mask & 4) != 0) {
                date = null;
            }
            if ((mask & 8) != 0) {
                defaultDate = null;
            }
            if ((mask & 16) != 0) {
                levelType = "";
            }
            if ((mask & 32) != 0) {
                levelId = "";
            }
            if ((mask & 64) != 0) {
                ticketCode = "";
            }
            if ((mask & 128) != 0) {
                source = "APP";
            }
            return apiService.limitTicketDetail(id, multipleId, date, defaultDate, levelType, levelId, ticketCode, source);
        }

        /**
         * The same currency-based default as recommendHome$default, here for the fourth parameter
         * at bit 8.
         */
        public static LiveData recommendPay$default(ApiService apiService, String tdId, String type, String exclusionId, int isShowRecommend, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recommendPay");
            }
            if ((mask & 8) != 0) {
                isShowRecommend = CurrencyActivity.Companion.getDefaultCurrency();
            }
            return apiService.recommendPay(tdId, type, exclusionId, isShowRecommend);
        }

        public static LiveData getGuestList$default(ApiService apiService, String type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGuestList");
            }
            if ((mask & 1) != 0) {
                type = "place_order";
            }
            return apiService.getGuestList(type);
        }

        /**
         * maker, the fifth parameter at bit 16, defaults to other.
         */
        public static LiveData tripShowList$default(ApiService apiService, Integer sort, Integer supportExpress, Integer suitableChildren, Integer accessibility, String maker, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tripShowList");
            }
            if ((mask & 16) != 0) {
                maker = "other";
            }
            return apiService.tripShowList(sort, supportExpress, suitableChildren, accessibility, maker);
        }

        /**
         * isUsedRecord and status, at bits 8 and 16, default to 0 and are still sent, since both
         * are primitives.
         */
        public static LiveData mycouponList$default(ApiService apiService, String type, Integer p, Integer pageSize, int isUsedRecord, int status, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mycouponList");
            }
            if ((mask & 8) != 0) {
                isUsedRecord = 0;
            }
            if ((mask & 16) != 0) {
                status = 0;
            }
            return apiService.mycouponList(type, p, pageSize, isUsedRecord, status);
        }

        /**
         * Only source, at bit 16, has a default.
         */
        public static LiveData couponThemeDetail$default(ApiService apiService, String themeId, String levelType, String levelId, String ticketCode, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: couponThemeDetail");
            }
            if ((mask & 16) != 0) {
                source = "APP";
            }
            return apiService.couponThemeDetail(themeId, levelType, levelId, ticketCode, source);
        }

        /**
         * receiveDate, at bit 8, becomes an empty string, so its key is still sent.
         */
        public static LiveData couponCodeExchangeable$default(ApiService apiService, Integer type, String code, String id, String receiveDate, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: couponCodeExchangeable");
            }
            if ((mask & 8) != 0) {
                receiveDate = "";
            }
            return apiService.couponCodeExchangeable(type, code, id, receiveDate);
        }

        /**
         * phone at bit 4 and region at bit 8 become empty strings and are sent with empty values.
         */
        public static LiveData couponShallable$default(ApiService apiService, String id, String codeNumber, String phone, String region, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: couponShallable");
            }
            if ((mask & 4) != 0) {
                phone = "";
            }
            if ((mask & 8) != 0) {
                region = "";
            }
            return apiService.couponShallable(id, codeNumber, phone, region);
        }

        /**
         * The same TRUE default for isManual as the reservation detail helper.
         */
        public static LiveData getParkLandDetailInfo$default(ApiService apiService, String id, Boolean isManual, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getParkLandDetailInfo");
            }
            if ((mask & 2) != 0) {
                isManual = Boolean.TRUE;
            }
            return apiService.getParkLandDetailInfo(id, isManual);
        }

        /**
         * source at bit 1 and type at bit 2 default to APP and 1.
         */
        public static LiveData getPerInfo$default(ApiService apiService, String source, String type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPerInfo");
            }
            if ((mask & 1) != 0) {
                source = "APP";
            }
            if ((mask & 2) != 0) {
                type = "1";
            }
            return apiService.getPerInfo(source, type);
        }

        public static LiveData getLotteryFloat$default(ApiService apiService, int flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLotteryFloat");
            }
            if ((mask & 1) != 0) {
                flag = 0;
            }
            return apiService.getLotteryFloat(flag);
        }

        /**
         * Bit 16, levelId, has no default. cover, preRelease, page, pageSize and source default to
         * 0, false, 1, 10 and an empty string, so mask 47 (1+2+4+8+32) takes everything except
         * levelId from the defaults.
         */
        public static Call getMemberNewsInfo$default(ApiService apiService, String cover, boolean preRelease, int page, int pageSize, String levelId, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMemberNewsInfo");
            }
            if ((mask & 1) != 0) {
                cover = "0";
            }
            if ((mask & 2) != 0) {
                preRelease = false;
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                pageSize = 10;
            }
            if ((mask & 32) != 0) {
                source = "";
            }
            return apiService.getMemberNewsInfo(cover, preRelease, page, pageSize, levelId, source);
        }

        /**
         * Only pageSize, at bit 2, has a default, 20.
         */
        public static Call memberNews$default(ApiService apiService, int page, int pageSize, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: memberNews");
            }
            if ((mask & 2) != 0) {
                pageSize = 20;
            }
            return apiService.memberNews(page, pageSize);
        }

        /**
         * Bits 8 through 64 fill ticketCode, page, pageSize and source; levelId, levelType and
         * rightId have no default.
         */
        public static LiveData queryVipRightCouponList$default(ApiService apiService, String levelId, String levelType, String rightId, String ticketCode, String page, String pageSize, String source, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryVipRightCouponList");
            }
            if ((mask & 8) != 0) {
                ticketCode = "";
            }
            if ((mask & 16) != 0) {
                page = "1";
            }
            if ((mask & 32) != 0) {
                pageSize = "500";
            }
            if ((mask & 64) != 0) {
                source = "APP";
            }
            return apiService.queryVipRightCouponList(levelId, levelType, rightId, ticketCode, page, pageSize, source);
        }

        /**
         * id at bit 1 becomes an empty string and type at bit 8 becomes list. page and pageSize
         * pass through, so nulls there drop their keys.
         */
        public static LiveData getMealCouponList$default(ApiService apiService, String id, Integer page, Integer pageSize, String type, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMealCouponList");
            }
            if ((mask & 1) != 0) {
                id = "";
            }
            if ((mask & 8) != 0) {
                type = "list";
            }
            return apiService.getMealCouponList(id, page, pageSize, type);
        }
    }
}
