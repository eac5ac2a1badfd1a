/*
 * Drives the member certification screen by filling in the request, display and error hooks of
 * NetworkTempleteActivity. The state these hooks share lives in public fields: card type options, the selected
 * MemberAvailableModel, the order number, an account flag, a numeric type and the current
 * MemberAvailableOrderModel. Static _access$ methods take the activity as an explicit argument to reach that
 * state, and Companion.a takes a Context together with an order id.
 */
package com.torbetix.app.member;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.guest.model.CardOptionsBean;
import com.torbetix.app.guest.model.ContentData;
import com.torbetix.app.guest.model.GuestOptionsResponse;
import com.torbetix.app.member.model.MemberAgreement;
import com.torbetix.app.member.model.MemberAgreementResponse;
import com.torbetix.app.member.model.MemberAvailableModel;
import com.torbetix.app.member.model.MemberAvailableOrderModel;
import com.torbetix.app.member.model.MemberAvailableResponse;
import com.torbetix.app.member.model.MemberCertifiableResponse;
import com.torbetix.app.member.model.MemberCertifiableSubmitData;
import com.torbetix.app.member.model.MemberThirdAvailableOrderModel;
import com.torbetix.app.member.model.MemberThirdOrderModel;
import com.torbetix.app.member.model.MemberThirdOrderResponse;
import com.torbetix.app.member.model.NonAccountCertifiedModel;
import com.torbetix.app.member.widget.AccountOrderView;
import com.torbetix.app.member.widget.NonAccountOrderView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;

import app.alarm.ToastUtils;
import app.extensions.ViewUtilsKt;
import app.login2.SecureStrings;
import app.login2.link.LinkMethod;
import app.member.adapter.CertifiableTouristData;
import app.nativestore.NativePrefs;
import app.network.ApiClient;
import app.util.AppNative;
import app.util.CodeUtil;
import app.util.DateHelper;
import app.util.DensityUtils;
import app.util.LocaleUtils;
import app.util.TextFormatter;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
    public MemberAvailableOrderModel availableItem;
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
    public static final MemberAvailableOrderModel _access$getAvailableItem$p(CertifiedMemberActivity activity) {
        return activity.availableItem;
    }

    public static final ArrayList _access$getCardTypeList$p(CertifiedMemberActivity activity) {
        return activity.cardTypeList;
    }

    public static final MemberAvailableModel _access$getSelectAvailableItem$p(CertifiedMemberActivity activity) {
        return activity.selectAvailableItem;
    }

    public static final Integer _access$getType$p(CertifiedMemberActivity activity) {
        return activity.type;
    }

    public static final void _access$resetAccountOrNonAccountView(CertifiedMemberActivity activity, Integer type) {
        activity.a(type);
    }

    public static final void _access$setAvailableItem$p(CertifiedMemberActivity activity, MemberAvailableOrderModel item) {
        activity.availableItem = item;
    }

    public static final void _access$setBottomViewData(CertifiedMemberActivity activity, MemberAvailableOrderModel item) {
        activity.a(item);
    }

    public static final void _access$setCardTypeList$p(CertifiedMemberActivity activity, ArrayList list) {
        activity.cardTypeList = list;
    }

    public static final void _access$setSelectAvailableItem$p(CertifiedMemberActivity activity,
            MemberAvailableModel item) {
        activity.selectAvailableItem = item;
    }

    public static final void _access$setType$p(CertifiedMemberActivity activity, Integer type) {
        activity.type = type;
    }

    /**
     * The launcher under the name the Kotlin callers use (Companion.a); the order id is optional.
     */
    public static void launch(Context context) {
        Companion.a(context, null);
    }

    public static void launch(Context context, String orderId) {
        Companion.a(context, orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certified_member;
    }

    @Override
    public void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.certified_member_title);
        setWhiteImmersionBar(titleBar);
        titleBar.setBackIconBlack();
        titleBar.setBackClickListener(new CancelAction(this));
        setMLoadingView((LoadingView) findViewById(R.id.loadingView));
        TextView protocolInfo = (TextView) findViewById(R.id.certified_member_protocol_info);
        if (protocolInfo != null) {
            protocolInfo.setLineSpacing(DensityUtils.a(LocaleUtils.INSTANCE.isChinese() ? 4f : 5f), 1f);
            protocolInfo.setMovementMethod(LinkMethod.helper.getMovementMethod());
        }
        a(this.type);
    }

    @Override
    public void retriveIntent() {
        this.orderNumber = getIntent().getStringExtra(ORDER_ID);
    }

    public final void m() {
        // The ID types for the non-account form.
        submitData(5, ApiClient.INSTANCE.getApi().getGuestOptions(), (code, resultCode, message) -> Unit.INSTANCE, false);
    }

    /**
     * 无账号数据
     */
    public final List<NonAccountCertifiedModel> n() {
        // Rows: the order number, the ID type (its value is the type code) and the ID number.
        NonAccountOrderView view = (NonAccountOrderView) findViewById(R.id.certified_non_account_view);
        List<NonAccountCertifiedModel> list = new ArrayList<>();
        NonAccountCertifiedModel order = new NonAccountCertifiedModel();
        order.setInfoKeyLabel(AppNative.getString(R.string.member_non_account_order));
        order.setInfoValueLabel(view.getOrderIdValue());
        order.setInfoValue(view.getOrderIdValue());
        list.add(order);
        NonAccountCertifiedModel cardType = new NonAccountCertifiedModel();
        cardType.setInfoKeyLabel(AppNative.getString(R.string.member_info_cardholder));
        cardType.setInfoValueLabel(view.getCardTypeKey());
        cardType.setInfoValue(String.valueOf(view.getCardTypeValue()));
        list.add(cardType);
        NonAccountCertifiedModel cardNum = new NonAccountCertifiedModel();
        cardNum.setInfoKeyLabel(AppNative.getString(R.string.member_card_holder));
        cardNum.setInfoValueLabel(view.getCardNumValue());
        cardNum.setInfoValue(view.getCardNumValue());
        list.add(cardNum);
        return list;
    }

    /**
     * 设置账户有无状态的界面显示效果
     */
    public final void a(Integer type) {
        this.type = type;
        boolean account = type == null || type.intValue() == 0;
        findViewById(R.id.certified_account_view).setVisibility(account ? View.VISIBLE : View.GONE);
        findViewById(R.id.certified_non_account_view).setVisibility(account ? View.GONE : View.VISIBLE);
        // The agreement is only signed for an order of this account.
        findViewById(R.id.certified_member_protocol_ll).setVisibility(account ? View.VISIBLE : View.GONE);
        TextView accountTab = (TextView) findViewById(R.id.certified_account_tab);
        TextView nonAccountTab = (TextView) findViewById(R.id.certified_non_account_tab);
        accountTab.setSelected(account);
        nonAccountTab.setSelected(!account);
        accountTab.setTextColor(AppNative.getColor(account ? R.color.color_text_333333 : R.color.color_text_757575));
        nonAccountTab.setTextColor(AppNative.getColor(account ? R.color.color_text_757575 : R.color.color_text_333333));
    }

    /**
     * 设置页面底部的所有布局信息
     */
    public final void a(MemberAvailableOrderModel item) {
        AppTextView tips = (AppTextView) findViewById(R.id.certified_member_auth_tips);
        String authTips = item != null ? item.getAuth_tips() : null;
        if (authTips == null || authTips.length() == 0) {
            tips.setVisibility(View.GONE);
        } else {
            tips.setVisibility(View.VISIBLE);
            tips.setText(authTips);
        }
        // Without a pass to certify the page offers to buy one.
        findViewById(R.id.certified_member_buy).setVisibility(
                item != null && Boolean.TRUE.equals(item.getBuy_button()) ? View.VISIBLE : View.GONE);
        ((AccountOrderView) findViewById(R.id.certified_account_view)).setMemberStatus(
                item != null && Boolean.TRUE.equals(item.is_member()));
    }

    public final void o() {
        if (this.type != null && this.type.intValue() == 1) {
            NonAccountOrderView view = (NonAccountOrderView) findViewById(R.id.certified_non_account_view);
            String orderId = view.getOrderIdValue().trim();
            String cardNum = view.getCardNumValue().trim();
            if (orderId.length() == 0 || cardNum.length() == 0) {
                ToastUtils.show(AppNative.getString(R.string.member_order_choose));
                return;
            }
            submitData(3, ApiClient.INSTANCE.getApi().getMemberAuthOrderDetail(orderId, cardNum,
                    String.valueOf(view.getCardTypeValue()), "0"), (code, resultCode, message) -> Unit.INSTANCE, true);
            return;
        }
        AccountOrderView view = (AccountOrderView) findViewById(R.id.certified_account_view);
        if (this.selectAvailableItem == null) {
            ToastUtils.show(AppNative.getString(R.string.member_order_choose));
            return;
        }
        if (view.getMemberCertifiableList() == null) {
            ToastUtils.show(AppNative.getString(R.string.member_choose_guest));
            return;
        }
        if (!((CheckBox) findViewById(R.id.certified_member_protocol_choose)).isChecked()) {
            ToastUtils.show(CodeUtil.getStringFromRes(R.string.login_agree_user_agreement,
                    TextFormatter.INSTANCE.buildMemberAgreementText()));
            return;
        }
        new QueryUserInfoAction(this).invoke_2();
    }

    @Override
    public void reSubmitData() {
        requestData(true);
    }

    public final String a(long time) {
        return DateHelper.instance.a(time, "yyyy-MM-dd");
    }

    @Override
    public void initListener() {
        ViewUtilsKt.onClick2(findViewById(R.id.certified_account_tab), 1000L, new ShowAccountViewAction(this));
        ViewUtilsKt.onClick2(findViewById(R.id.certified_non_account_tab), 1000L, new ShowNonAccountViewAction(this));
        ViewUtilsKt.onClick2(findViewById(R.id.certified_member_submit), 1000L, new com.torbetix.app.member.SubmitAction(this));
        ViewUtilsKt.onClick2(findViewById(R.id.certified_member_buy), 1000L, new CertifiedMemberActivity$g(this));
        AccountOrderView accountView = (AccountOrderView) findViewById(R.id.certified_account_view);
        accountView.setRequestOrderListListener(new LoadDataAction(this));
        accountView.setMemberAvailableCallBack(new CertifiedMemberActivity$f(this));
        ViewUtilsKt.onClick2(findViewById(R.id.certified_member_protocol_choose_flag), 1000L, new CertifiedMemberActivity$k(this));
        ViewUtilsKt.onClick2(findViewById(R.id.certified_member_protocol_tv), 1000L, new CertifiedMemberActivity$k(this));
    }

    @Override
    public void requestData(boolean isSilent) {
        a(isSilent);
        b(isSilent);
        m();
    }

    @Override
    public void setupView(int requestCode, boolean isSuccess, BaseResponse response) {
        if (requestCode == 0 && response instanceof MemberAvailableResponse) {
            MemberAvailableOrderModel data = ((MemberAvailableResponse) response).getData();
            this.availableItem = data;
            new BottomViewAction(this).a(data);
            ((AccountOrderView) findViewById(R.id.certified_account_view)).setIsEditSelfView(
                    data != null && Boolean.FALSE.equals(data.getSelf_marked()));
            // An order handed in by the caller is chosen at once.
            if (data != null && data.getOrder_list() != null && this.orderNumber != null) {
                for (MemberAvailableModel model : data.getOrder_list()) {
                    if (this.orderNumber.equals(model.getMemberOrderNumber())) {
                        new CertifiedMemberActivity$f(this).onItemSelected(model);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Takes the same isSilent flag that requestData, setupView and netError2 receive, as does
     * b(boolean).
     */
    public final void a(boolean isSilent) {
        fetchData(0, !isSilent, ApiClient.INSTANCE.getApi().getMemberAuthOrderList("0"), true, (code, resultCode, message) -> Unit.INSTANCE);
    }

    public final void b(boolean isSilent) {
        String agreement = NativePrefs.a("sp_common_member", "member_agreement", "");
        // The agreement is fetched once and kept; the protocol text is built from it.
        if (agreement == null || agreement.length() == 0) {
            submitData(4, ApiClient.INSTANCE.getApi().getMemberAgreement(), (code, resultCode, message) -> Unit.INSTANCE, !isSilent);
        } else {
            ((TextView) findViewById(R.id.certified_member_protocol_info)).setText(TextFormatter.INSTANCE.buildMemberAgreement(this));
        }
    }

    @Override
    public void submitSucess(int requestCode, BaseResponse response) {
        if (requestCode == 2 && response instanceof MemberCertifiableResponse) {
            MemberCertifiableSubmitData data = ((MemberCertifiableResponse) response).data;
            if (data != null && Boolean.TRUE.equals(data.getData())) {
                CertifiableTouristData tourist = ((AccountOrderView) findViewById(R.id.certified_account_view)).getMemberCertifiableList();
                MemberEditInfoActivity.Companion.start(this, "1", tourist != null ? tourist.getTouristIp() : null, false, "");
            }
            new RefreshAction(this).invoke_2();
        } else if (requestCode == 3 && response instanceof MemberThirdOrderResponse) {
            MemberThirdOrderModel data = ((MemberThirdOrderResponse) response).getData();
            MemberThirdAvailableOrderModel detail = data != null ? data.getOrder_detail() : null;
            if (detail != null) {
                detail.setNonAccountCertifiedList(n());
                detail.setSelf_marked(data.getSelf_marked());
                detail.set_member(data.is_member());
                NonAccountCertifiedActivity.Companion.start(this, detail);
            }
        } else if (requestCode == 4 && response instanceof MemberAgreementResponse) {
            List<MemberAgreement> agreement = ((MemberAgreementResponse) response).getData();
            if (agreement != null) {
                NativePrefs.b("sp_common_member", "member_agreement", SecureStrings.a((Object) agreement));
                ((TextView) findViewById(R.id.certified_member_protocol_info)).setText(TextFormatter.INSTANCE.buildMemberAgreement(this));
            }
        } else if (requestCode == 5 && response instanceof GuestOptionsResponse) {
            ContentData data = ((GuestOptionsResponse) response).getData();
            if (data != null && data.getCard_options() != null && !data.getCard_options().isEmpty()) {
                this.cardTypeList = data.getCard_options();
                ((NonAccountOrderView) findViewById(R.id.certified_non_account_view)).setCardTypeList(this.cardTypeList);
            }
        }
    }

    @Override
    public void netError2(boolean isSilent, int requestCode, int code, String message) {
        super.netError2(isSilent, requestCode, code, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from another page (a purchase or the info form): the orders may have changed.
        if (Boolean.TRUE.equals(this.accountFlag)) {
            this.accountFlag = false;
            new ResetViewAction(this).invoke_2();
            new RefreshAction(this).invoke_2();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.accountFlag = true;
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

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

        public final void a(Context context, String orderId) {
            Intent intent = new Intent(context, CertifiedMemberActivity.class);
            intent.putExtra(ORDER_ID, orderId);
            context.startActivity(intent);
        }

        /**
         * Static overload that takes the companion explicitly, plus an int mask and an Object
         * marker beyond the instance method's Context and order id.
         */
        public static void a(Companion companion, Context context, String orderId, int mask, Object marker) {
            if ((mask & 2) != 0) {
                orderId = null;
            }
            companion.a(context, orderId);
        }
    }
}
