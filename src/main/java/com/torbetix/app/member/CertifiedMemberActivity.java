/*
 * Drives the member certification screen by filling in the request, display and error hooks of
 * NetworkTempleteActivity; every hook and helper is declared native, so its behavior is supplied
 * through JNI. The state these hooks share lives in public fields: card type options, the selected
 * MemberAvailableModel, the order number, an account flag, a numeric type and the current
 * AvailableItem. Static _access$ methods take the activity as an explicit argument to reach that
 * state, and Companion.a takes a Context together with an order id.
 */
package com.torbetix.app.member;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.guest.model.CardOptionsBean;
import com.torbetix.app.member.model.MemberAvailableModel;
import com.torbetix.app.member.model.NonAccountCertifiedModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import shared.lib.app.ui.available.AvailableItem;
import shellsuperv.vmppro;

/**
 * 会员认证页面
 */
public final class CertifiedMemberActivity extends NetworkTempleteActivity {

    public static final String ORDER_ID = "orderId";
    /**
     * Assigned last in the static initialiser, after every vmppro.init call, so it is set once the
     * class has finished initialising.
     */
    public static final Companion Companion;

    /**
     * Starts null and is replaced as a whole through _access$setCardTypeList$p, whose raw
     * ArrayList parameter accepts any element type.
     */
    public ArrayList<CardOptionsBean> cardTypeList;

    public MemberAvailableModel selectAvailableItem;
    public String orderNumber;

    /**
     * Boxed and set to false rather than left null; storing null later would make any unboxing of
     * it throw.
     */
    public Boolean accountFlag = false;

    /**
     * Boxed Integer starting at 0, the same type that a(Integer) and
     * _access$resetAccountOrNonAccountView accept, so null is a legal argument there.
     */
    public Integer type = 0;
    public AvailableItem availableItem;
    public HashMap viewCache;

    static {
        // Runs once, on first use of the class, calling vmppro.init with consecutive integers
        // counting down before Companion is created.
        vmppro.init(4569);
        vmppro.init(4568);
        vmppro.init(4567);
        vmppro.init(4566);
        vmppro.init(4565);
        vmppro.init(4564);
        vmppro.init(4563);
        vmppro.init(4562);
        vmppro.init(4561);
        vmppro.init(4560);
        vmppro.init(4559);
        vmppro.init(4558);
        vmppro.init(4557);
        vmppro.init(4556);
        vmppro.init(4555);
        vmppro.init(4554);
        vmppro.init(4553);
        vmppro.init(4552);
        vmppro.init(4551);
        vmppro.init(4550);
        vmppro.init(4549);
        vmppro.init(4548);
        vmppro.init(4547);
        vmppro.init(4546);
        vmppro.init(4545);
        vmppro.init(4544);
        vmppro.init(4543);
        vmppro.init(4542);
        vmppro.init(4541);
        vmppro.init(4540);
        vmppro.init(4539);
        Companion = new Companion(null);
    }

    /**
     * Static bridges that take the activity as the first argument; their types mirror the fields
     * availableItem, cardTypeList, selectAvailableItem and type.
     */
    public static final native AvailableItem _access$getAvailableItem$p(CertifiedMemberActivity activity);

    public static final native ArrayList _access$getCardTypeList$p(CertifiedMemberActivity activity);

    public static final native MemberAvailableModel _access$getSelectAvailableItem$p(CertifiedMemberActivity activity);

    public static final native Integer _access$getType$p(CertifiedMemberActivity activity);

    public static final native void _access$resetAccountOrNonAccountView(CertifiedMemberActivity activity, Integer type);

    public static final native void _access$setAvailableItem$p(CertifiedMemberActivity activity, AvailableItem item);

    public static final native void _access$setBottomViewData(CertifiedMemberActivity activity, AvailableItem item);

    public static final native void _access$setCardTypeList$p(CertifiedMemberActivity activity, ArrayList list);

    public static final native void _access$setSelectAvailableItem$p(CertifiedMemberActivity activity,
            MemberAvailableModel item);

    public static final native void _access$setType$p(CertifiedMemberActivity activity, Integer type);

    @Override
    public native int getLayoutId();

    @Override
    public native void initView();

    @Override
    public native void retriveIntent();

    public final native void m();

    /**
     * 无账号数据
     */
    public final native List<NonAccountCertifiedModel> n();

    /**
     * 设置账户有无状态的界面显示效果
     */
    public final native void a(Integer type);

    /**
     * 设置页面底部的所有布局信息
     */
    public final native void a(AvailableItem item);

    public final native void o();

    @Override
    public native void reSubmitData();

    public final native String a(long time);

    @Override
    public native void initListener();

    @Override
    public native void requestData(boolean isSilent);

    @Override
    public native void setupView(int requestCode, boolean isSilent, BaseResponse response);

    /**
     * Takes the same isSilent flag that requestData, setupView and netError2 receive, as does
     * b(boolean).
     */
    public final native void a(boolean isSilent);

    public final native void b(boolean isSilent);

    @Override
    public native void submitSucess(int requestCode, BaseResponse response);

    @Override
    public native void netError2(boolean isSilent, int requestCode, int code, String message);

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public native View _$_findCachedViewById(int i);

    @Override
    public native void _$_clearFindViewByIdCache();

    public static final class Companion {
        static {
            vmppro.init(4578);
            vmppro.init(4577);
        }

        public Companion() {
        }

        /**
         * The static initialiser calls this with null; the marker is ignored and construction
         * delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final native void a(Context context, String orderId);

        /**
         * Static overload that takes the companion explicitly, plus an int mask and an Object
         * marker beyond the instance method's Context and order id.
         */
        public static native void a(Companion companion, Context context, String orderId, int mask, Object marker);
    }
}
