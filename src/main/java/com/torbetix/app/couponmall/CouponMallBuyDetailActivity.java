package com.torbetix.app.couponmall;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.couponmall.model.CouponChangeNumRequest;
import com.torbetix.app.couponmall.model.CouponChangeNumResponse;
import com.torbetix.app.couponmall.model.CouponMallDetailResponse;
import com.torbetix.app.login.model.LoginEvent;
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail;
import com.torbetix.app.ticket.model.OpenCaptcha;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

/**
 * 云券购买详情
 */
public final class CouponMallBuyDetailActivity extends NetworkTempleteActivity {

    /**
     * Holds views looked up through _$_findCachedViewById so repeated lookups of the same id reuse
     * one result.
     */
    public HashMap viewCache;

    static {
        // These calls sit in the static initializer, so they all finish before any native member
        // of this class can be called.
        vmppro.init(1188);
        vmppro.init(1187);
        vmppro.init(1186);
        vmppro.init(1185);
        vmppro.init(1184);
        vmppro.init(1183);
        vmppro.init(1182);
        vmppro.init(1181);
        vmppro.init(1180);
        vmppro.init(1179);
        vmppro.init(1178);
        vmppro.init(1177);
        vmppro.init(1176);
        vmppro.init(1175);
        vmppro.init(1174);
        vmppro.init(1173);
        vmppro.init(1172);
        vmppro.init(1171);
        vmppro.init(1170);
        vmppro.init(1169);
        vmppro.init(1168);
        vmppro.init(1167);
        vmppro.init(1166);
        vmppro.init(1165);
        vmppro.init(1164);
        vmppro.init(1163);
        vmppro.init(1162);
        vmppro.init(1161);
        vmppro.init(1160);
        vmppro.init(1159);
        vmppro.init(1158);
        vmppro.init(1157);
        vmppro.init(1156);
        vmppro.init(1155);
        vmppro.init(1154);
        vmppro.init(1153);
        vmppro.init(1152);
        vmppro.init(1151);
        vmppro.init(1150);
        vmppro.init(1149);
        vmppro.init(1148);
        vmppro.init(1147);
        vmppro.init(1146);
        vmppro.init(1145);
        vmppro.init(1144);
        vmppro.init(1143);
        vmppro.init(1142);
        // Metadata of the properties delegated to intent extras
        KProperty[] properties = new KProperty[7];
        // Each reference names a property and its getter signature; the array order (0 mId to 6
        // mLevelType) is the order the extra-backed properties are indexed by.
        PropertyReference1Impl idReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mId", "getMId()Ljava/lang/String;");
        Reflection.property1(idReference);
        properties[0] = idReference;
        PropertyReference1Impl fromOrderReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "isFromOrder", "isFromOrder()Z");
        Reflection.property1(fromOrderReference);
        properties[1] = fromOrderReference;
        PropertyReference1Impl fromSearchReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "isFromSearch", "isFromSearch()Z");
        Reflection.property1(fromSearchReference);
        properties[2] = fromSearchReference;
        PropertyReference1Impl rightIdReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mRightId", "getMRightId()Ljava/lang/String;");
        Reflection.property1(rightIdReference);
        properties[3] = rightIdReference;
        PropertyReference1Impl ticketCodeReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mTicketCode", "getMTicketCode()Ljava/lang/String;");
        Reflection.property1(ticketCodeReference);
        properties[4] = ticketCodeReference;
        PropertyReference1Impl levelIdReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mLevelId", "getMLevelId()Ljava/lang/String;");
        Reflection.property1(levelIdReference);
        properties[5] = levelIdReference;
        PropertyReference1Impl levelTypeReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallBuyDetailActivity.class), "mLevelType", "getMLevelType()Ljava/lang/String;");
        Reflection.property1(levelTypeReference);
        properties[6] = levelTypeReference;
        // Filled once here and never reassigned, since the field is static final.
        val$properties = properties;
        // Created last so the property metadata above already exists when the companion launch
        // helpers are first used.
        Companion = new CouponMallBuyDetailActivity.Companion(null);
    }

    /**
     * Static bridges let the helper lambda classes in this package reach the activity's state
     * through one fixed entry point per field or action.
     */
    public static final native void _access$addOrCutTicket(CouponMallBuyDetailActivity activity, boolean isAdd);

    public static final native void _access$checkingSmsIsOpen(CouponMallBuyDetailActivity activity);

    public static final native void _access$getCouponSave(CouponMallBuyDetailActivity activity);

    public static final native CouponChangeNumResponse.CouponChangeNumData _access$getMCartCalculationData$p(CouponMallBuyDetailActivity activity);

    public static final native String _access$getMLevelId$p(CouponMallBuyDetailActivity activity);

    public static final native String _access$getMLevelType$p(CouponMallBuyDetailActivity activity);

    public static final native CouponMallDetailResponse.CouponData _access$getMNetData$p(CouponMallBuyDetailActivity activity);

    public static final native String _access$getMRightId$p(CouponMallBuyDetailActivity activity);

    public static final native String _access$getMTicketCode$p(CouponMallBuyDetailActivity activity);

    public static final native int _access$getMTicketNumber$p(CouponMallBuyDetailActivity activity);

    public static final native String _access$getSmsRandStr$p(CouponMallBuyDetailActivity activity);

    public static final native String _access$getSmsTicketCode$p(CouponMallBuyDetailActivity activity);

    public static final native boolean _access$isMember$p(CouponMallBuyDetailActivity activity);

    /**
     * Stores the result of a cart quantity calculation, which the matching getter bridge later
     * reads back.
     */
    public static final native void _access$setMCartCalculationData$p(CouponMallBuyDetailActivity activity,
            CouponChangeNumResponse.CouponChangeNumData cartCalculationData);

    public static final native void _access$setMNetData$p(CouponMallBuyDetailActivity activity,
            CouponMallDetailResponse.CouponData netData);

    /**
     * Writes the selected ticket count; mTicketNumber starts at 0 until something sets it.
     */
    public static final native void _access$setMTicketNumber$p(CouponMallBuyDetailActivity activity, int ticketNumber);

    public static final native void _access$setSmsRandStr$p(CouponMallBuyDetailActivity activity, String smsRandStr);

    public static final native void _access$setSmsTicketCode$p(CouponMallBuyDetailActivity activity, String smsTicketCode);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int id);

    @Override
    public native String onCdpArriveEventId();

    /**
     * Reads the "id" extra, which is the empty string when the launching intent did not supply it.
     */
    public final native String getMId();

    public final native String o();

    public final native String p();

    public final native String q();

    public final native String r();

    public final native boolean t();

    public final native boolean u();

    public final native boolean v();

    public final native List<OpenCaptcha> s();

    @Override
    public native int getLayoutId();

    /**
     * The request body starts as null, because the constructor never assigns it.
     */
    public final native CouponChangeNumRequest getBody();

    public final native void setBody(CouponChangeNumRequest couponChangeNumRequest);

    @Override
    public native void initView();

    @Override
    public native void initListener();

    public final native void a(boolean isAdd);

    @Override
    public native void requestData(boolean isFrommm);

    @Override
    public native void reSubmitData();

    @Override
    public native void netError(boolean isFrommm, int code, String string);

    @Override
    public native void setupView(int code, boolean isFrommm, BaseResponse baseResponse);

    public final native void m();

    public final native void n();

    @Override
    public native void submitSucess(int code, BaseResponse baseResponse);

    public final native void w();

    public final native void x();


    /**
     * Every extra gets a default, so reading a missing one gives "" for strings and false for
     * flags, never null.
     */
    public CouponMallBuyDetailActivity() {
        super();
        ExtraProperty providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("id", "");
        mId = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("fromOrder", false);
        mIsFromOrder = providerNullable;
        // This key uses an underscore ("from_search"), unlike the camel-case keys around it. A
        // launcher must use exactly this spelling or the flag stays false.
        providerNullable = ExtraUtils.extraOfDefault("from_search", false);
        mIsFromSearch = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("rightId", "");
        mRightId = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("ticketCode", "");
        mTicketCode = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("levelId", "");
        mLevelId = providerNullable;
        providerNullable = ExtraUtils.extraOfDefault("levelType", "");
        mLevelType = providerNullable;
        // Starts empty until OnSmsSentResult supplies a value from an SMS send.
        this.smsRandStr = "";
        // The captcha value is computed on first access only, and later reads reuse that first
        // result.
        this.captchaLazy = LazyKt.lazy(new CaptchaInit());
        // Starts at 3 on every new instance.
        this.ticketCount = 3;
        this.smsTicketCode = "";
        this.smsVerifyCode = "";
    }


    /**
     * Supplies the lazily computed boolean behind captchaLazy.
     */
    private final class CaptchaInit extends Lambda implements Function0 {
        static {
            vmppro.init(4363);
            vmppro.init(4362);
        }

        public CaptchaInit() {
            super(0);
        }

        @Override
        public native Object invoke();

        public final native boolean invoke_2();

    }

    /**
     * Launch helpers for this screen, one overload for each set of extras a caller can pass.
     */
    public static final class Companion {
        static {
            vmppro.init(5943);
            vmppro.init(5942);
            vmppro.init(5941);
            vmppro.init(5940);
            vmppro.init(5939);
            vmppro.init(5938);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Variants that take a default-argument mask
        public static native void a(Companion companion, Context context, String id, String rightId, String ticketCode,
                String levelId, String levelType, boolean fromOrder, int mask, Object marker);

        public static native void a(Companion companion, Context context, String id, String levelId, String levelType,
                boolean fromOrder, int mask, Object marker);

        public static native void a(Companion companion, Context context, String id, boolean fromOrder, boolean fromSearch,
                int mask, Object marker);

        /**
         * Full variant: passes id, rightId, ticketCode, levelId, levelType and fromOrder as
         * extras.
         */
        public final native void a(Context context, String id, String rightId, String ticketCode, String levelId, String levelType, boolean fromOrder);


        public final native void a(Context context, String id, String levelId, String levelType, boolean fromOrder);

        /**
         * The only variant that can set the from_search extra.
         */
        public final native void a(Context context, String id, boolean fromOrder, boolean fromSearch);

    }

    /**
     * Each delegate reads its intent extra only when the property is accessed, so the activity
     * must have its intent by then.
     */
    public final ExtraProperty mId;
    public final ExtraProperty mIsFromOrder;
    public final ExtraProperty mIsFromSearch;
    public final ExtraProperty mRightId;
    public final ExtraProperty mTicketCode;
    public final ExtraProperty mLevelId;
    public final ExtraProperty mLevelType;
    public boolean isMember;

    public CouponMallDetailResponse.CouponData mNetData;
    public CouponChangeNumResponse.CouponChangeNumData mCartCalculationData;
    public CouponChangeNumRequest body;
    public String smsRandStr;
    public final Lazy captchaLazy;
    public int mTicketNumber;
    public int ticketCount;
    public String smsTicketCode;
    public String smsVerifyCode;

    public static final KProperty[] val$properties;
    public static final CouponMallBuyDetailActivity.Companion Companion;

    /**
     * Delivered on the main thread, so the handler may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onFinishOrderDetail(RefreshGoodsDetail refreshGoodsDetail);


    /**
     * No thread mode is given, so EventBus's default applies and the handler runs on the posting
     * thread.
     */
    @Subscribe
    public final native void onReLoginSuccess(LoginEvent loginEvent);

}
