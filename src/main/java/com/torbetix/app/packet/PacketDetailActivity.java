/*
 * Backs a package-detail screen: it holds a tab controller and page adapter for its tabs, the two
 * loaded response objects, a chosen-time list and a hotel string, and it handles network results
 * through requestData, submitSucess and setupView. Its id, type and from_search launch values come
 * from three delegate fields, and their Kotlin property references are built once when the class
 * loads. The listener and lambda classes in this package each capture one instance. They reach its
 * state (current tab, click flag, the two data objects) and its actions through the static
 * _access$ bridges. RefreshGoodsDetail events arrive through EventBus on the main thread.
 */
package com.torbetix.app.packet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.pay.commen.RefreshGoodsDetail;
import com.torbetix.app.packet.model.PackageSelectTimeResponse;
import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.extensions.DelegateFactory;
import app.extensions.ExtraDelegate;
import framework.library.app.packet.tab.PageAdapter;
import framework.library.app.packet.tab.TabController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

import android.content.Intent;
import com.torbetix.app.R;
import com.torbetix.app.order.edit.OrderSubmitActivity;
import com.torbetix.app.order.edit.model.DatesInfo;
import com.torbetix.app.packet.model.PackagePriceResponse;
import com.torbetix.app.packet.widget.PackageHeaderView;
import com.torbetix.app.packet.widget.PackageInfoView;
import com.torbetix.app.packet.widget.PacketPromptView;
import com.torbetix.app.packet.widget.PacketTabMsgView;
import com.torbetix.app.ticket.model.CartCalculationResponse;
import com.torbetix.app.ticket.model.TicketType;
import com.torbetix.app.ticket.widget.TicketMultDatePickerMenuView;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import app.alarm.ToastUtils;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.util.AppNative;
import java.util.Locale;
import kotlin.Unit;
/**
 * 套餐详情
 */
public final class PacketDetailActivity extends NetworkTempleteActivity {
    static {
        // Runs vmppro.init once per value, in the order written, when the class is first loaded,
        vmppro.init(5982);
        vmppro.init(5981);
        vmppro.init(5980);
        vmppro.init(5979);
        vmppro.init(5978);
        vmppro.init(5977);
        vmppro.init(5976);
        vmppro.init(5975);
        vmppro.init(5974);
        vmppro.init(5973);
        vmppro.init(5972);
        vmppro.init(5971);
        vmppro.init(5970);
        vmppro.init(5969);
        vmppro.init(5968);
        vmppro.init(5967);
        vmppro.init(5966);
        vmppro.init(5965);
        vmppro.init(5964);
        vmppro.init(5963);
        vmppro.init(5962);
        vmppro.init(5961);
        vmppro.init(5960);
        vmppro.init(5959);
        vmppro.init(5958);
        vmppro.init(5957);
        vmppro.init(5956);
        vmppro.init(5955);
        vmppro.init(5954);
        vmppro.init(5953);
        vmppro.init(5952);
        vmppro.init(5951);
        vmppro.init(5950);
        vmppro.init(5949);
        vmppro.init(5948);
        vmppro.init(5947);
        vmppro.init(5946);
        vmppro.init(5945);
        vmppro.init(5944);
        vmppro.init(5943);
        vmppro.init(5942);
        vmppro.init(5941);
        vmppro.init(5940);
        vmppro.init(5939);
        vmppro.init(5938);
        vmppro.init(5937);
        vmppro.init(5936);
        vmppro.init(5935);
        vmppro.init(5934);
        vmppro.init(5933);
        vmppro.init(5932);
        vmppro.init(5931);
        // Builds the three property references in a fixed order: index 0 is isFromSearch, 1 is
        // mId, 2 is mType; inserting or reordering entries changes which index names which
        // property.
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl fromSearchRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PacketDetailActivity.class), "isFromSearch", "isFromSearch()Z");
        // Reflection.property1 registers each reference with Kotlin reflection before it goes into
        // the array; its return value is not used.
        Reflection.property1(fromSearchRef);
        properties[0] = fromSearchRef;
        PropertyReference1Impl idRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PacketDetailActivity.class), "mId", "getMId()Ljava/lang/String;");
        Reflection.property1(idRef);
        properties[1] = idRef;
        PropertyReference1Impl typeRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(PacketDetailActivity.class), "mType", "getMType()I");
        Reflection.property1(typeRef);
        properties[2] = typeRef;
        delegatedProperties = properties;
        // The null marker is ignored: Launcher(null) only forwards to the no-argument constructor,
        // so Companion is a single instance created at class load.
        Companion = new Launcher(null);
    }

    /**
     * Filled once in the static block and shared by every instance; the array itself is public and
     * mutable, so writing an element affects all of them.
     */
    public static final KProperty[] delegatedProperties;
    public static final Launcher Companion;
    /**
     * Not initialized here, so tabController and pageAdapter are null until something assigns
     * them.
     */
    public TabController tabController;

    public PageAdapter pageAdapter;

    /**
     * Index of the selected tab, 0 by Java default; helper classes read and write it through
     * _access$getCurrentTab$p and _access$setCurrentTab$p.
     */
    public int currentTab;
    /**
     * Raw HashMap with no initializer, so it is null until assigned.
     */
    public HashMap extraParams;
    /**
     * False by default; helpers read and set it through _access$isClick$p and _access$setClick$p.
     */
    public boolean isClick;
    /**
     * Both response objects start null and are set from outside the instance through
     * _access$setOneData$p and _access$setTwoData$p, so any reader must handle null.
     */
    public PacketDetailResponse.ProductInfoData oneData;
    public PacketDetailResponse.PacketDetailData twoData;
    public HashMap viewCache;

    // Builds the CDP tracking parameters for the given code.
    public final Map<String, Object> c(String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("package_id", getMId());
        params.put("package_title", o());
        params.put("code", code == null ? "" : code);
        params.put("from_search", Boolean.valueOf(q()));
        return params;
    }

    // Builds the CDP tracking parameters for a banner at the given index.
    public final Map<String, Object> c(String code, int index) {
        Map<String, Object> params = c(code);
        params.put("banner_index", Integer.valueOf(index));
        return params;
    }

    @Override
    @SuppressLint({"RestrictedApi", "ClickableViewAccessibility"})
    public void initListener() {
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.packet_detail_tb);
        titleBar.setBackClickListener(new ClearCallback(this));
        PackageHeaderView header = (PackageHeaderView) _$_findCachedViewById(R.id.packet_detail_header);
        header.setOnPageChangedListener(new PageChangeListener(this));
        header.setBannerViewPageClick(new TabSelectAction(this));
        ((PacketTabMsgView) _$_findCachedViewById(R.id.packet_detail_tab)).setListener(new TabBadgeListener(this));
        PacketTabMsgView holdTab = (PacketTabMsgView) _$_findCachedViewById(R.id.packet_detail_hold_tab);
        if (holdTab != null) {
            holdTab.setListener(new TabCountListener(this));
        }
        View scroll = _$_findCachedViewById(R.id.packet_detail_scroll);
        scroll.setOnScrollChangeListener(new ScrollListener(this));
        scroll.setOnTouchListener(new TouchListener(this));
        ViewUtilsKt.onClick(_$_findCachedViewById(R.id.packet_detail_buy), 1000L, new ShowCalendarAction(this));
        TicketMultDatePickerMenuView picker = (TicketMultDatePickerMenuView) _$_findCachedViewById(R.id.packet_detail_date_picker);
        if (picker != null) {
            picker.setOnConfirmClickListener(new DatePickerListener(this.oneData, this, this.currentTab, null));
        }
        LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.packet_detail_loading);
        if (loadingView != null) {
            loadingView.setRetryListener(new RefreshAction(this));
        }
    }

    /** Top of view inside the scroll content: its getTop() summed up to the scroll view. */
    private float viewTop(View view) {
        float top = 0;
        View scroll = _$_findCachedViewById(R.id.packet_detail_scroll);
        View v = view;
        while (v != null && v != scroll) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return top;
    }

    // Switches to the given tab.
    public final void a(int i) {
        // Shows tab i (0 products, 1 booking notes, 2 use notes) in both tab bars and scrolls to it.
        this.currentTab = i;
        this.isClick = true;
        ((PacketTabMsgView) _$_findCachedViewById(R.id.packet_detail_tab)).selectTab(Integer.valueOf(i), false);
        PacketTabMsgView holdTab = (PacketTabMsgView) _$_findCachedViewById(R.id.packet_detail_hold_tab);
        if (holdTab != null) {
            holdTab.selectTab(Integer.valueOf(i), false);
        }
        int[] targets = {R.id.packet_detail_info, R.id.packet_detail_booking_prompt, R.id.packet_detail_use_prompt};
        View target = _$_findCachedViewById(targets[Math.max(0, Math.min(targets.length - 1, i))]);
        View scroll = _$_findCachedViewById(R.id.packet_detail_scroll);
        if (target != null && scroll != null) {
            scroll.scrollTo(0, (int) viewTop(target));
        }
    }

    @Override
    public void initView() {
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.packet_detail_tb);
        setTransparentImmersionBar(titleBar);
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.packet_detail_loading));
    }

    @Override
    public void showBlackBack(boolean flag) {
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.packet_detail_tb);
        if (flag) {
            titleBar.setBackIconBlack();
        } else {
            titleBar.setBackIconWhite();
        }
    }

    @Override
    public void reSubmitData() {
        requestData(true);
    }

    @Override
    public void requestData(boolean page) {
        fetchData(0, true, ApiClient.INSTANCE.getApi().getPacketDetail(getMId(), p(), null), true, (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    @Override
    public void submitSucess(int index, BaseResponse t) {
        // 1: the package price of the chosen days, then the order is filled in.
        if (index == 1 && t instanceof CartCalculationResponse && this.extraParams != null) {
            CartCalculationResponse.CartCalculationData price = ((CartCalculationResponse) t).getData();
            Intent intent = new Intent(this, OrderSubmitActivity.class);
            intent.putExtra("PARAM_NAME", o());
            intent.putExtra("id", getMId());
            intent.putExtra("param_package_id", this.oneData != null ? this.oneData.getId() : "");
            intent.putExtra("param_package_code", this.oneData != null ? this.oneData.getProduct_code() : "");
            intent.putExtra("PARAM_TICKET_TYPE", TicketType.TYPE_PACKET);
            intent.putExtra("PARAM_PRODUCTION_INFO", this.oneData != null ? this.oneData.getProduct_info() : null);
            intent.putExtra("PARAM_CHECK_IN_DATE", (String) this.extraParams.get("check_in_date"));
            intent.putExtra("PARAM_VISIT_START_TIME", (String) this.extraParams.get("visit_start_time"));
            // Each product of the package is used from the first chosen day to the last.
            ArrayList<DatesInfo> dates = new ArrayList<>();
            if (this.oneData != null && this.oneData.getProduct_info() != null) {
                for (PacketDetailResponse.ProductInfoItem product : this.oneData.getProduct_info()) {
                    DatesInfo day = new DatesInfo();
                    day.setType(product.getType());
                    day.setStart((String) this.extraParams.get("check_in_date"));
                    day.setEnd((String) this.extraParams.get("check_out_date"));
                    dates.add(day);
                }
            }
            intent.putExtra("PARAM_DATES_INFO", dates);
            intent.putExtra("PARAM_TICKET_DETAIL", price);
            intent.putExtra("from_search", q());
            startActivity(intent);
        }
    }

    @Override
    public void retriveIntent() {
        this.extraParams = new HashMap();
    }

    public final String getMId() {
        return (String) this.mIdProp.getValue(this, delegatedProperties[1]);
    }

    // Title of the packet.
    public final String o() {
        return this.twoData != null && this.twoData.getTitle() != null ? this.twoData.getTitle() : "";
    }

    public final int n() {
        // Days of the chosen product: one per date it lists, at least one.
        if (this.oneData == null || this.oneData.getDates() == null || this.oneData.getDates().isEmpty()) {
            return 1;
        }
        return this.oneData.getDates().size();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((PackageHeaderView) _$_findCachedViewById(R.id.packet_detail_header)).stopCycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PackageHeaderView) _$_findCachedViewById(R.id.packet_detail_header)).startCycle();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isClick = false;
    }

    /**
     * EventBus delivers this on the main thread whichever thread posted the event, so touching
     * views here is allowed; it only fires while the activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onRefreshGoodsDetail(RefreshGoodsDetail event) {
        requestData(true);
    }

    public final void m() {
        // Buy: a product must be chosen, then its days are picked.
        if (this.oneData == null) {
            ToastUtils.showRes(R.string.packet_choose_product);
            return;
        }
        TicketMultDatePickerMenuView picker = (TicketMultDatePickerMenuView) _$_findCachedViewById(R.id.packet_detail_date_picker);
        if (picker != null) {
            picker.setOnConfirmClickListener(new DatePickerListener(this.oneData, this, this.currentTab, null));
            picker.openMenu();
        }
    }

    public final void r() {
        // Follows the scrolling with the tab bars: the held bar shows once the first bar left the screen.
        View scroll = _$_findCachedViewById(R.id.packet_detail_scroll);
        View tab = _$_findCachedViewById(R.id.packet_detail_tab);
        View holdTab = _$_findCachedViewById(R.id.packet_detail_hold_tab);
        if (scroll == null || tab == null || holdTab == null) {
            return;
        }
        holdTab.setVisibility(scroll.getScrollY() > viewTop(tab) ? View.VISIBLE : View.INVISIBLE);
        if (!this.isClick) {
            int[] targets = {R.id.packet_detail_info, R.id.packet_detail_booking_prompt, R.id.packet_detail_use_prompt};
            int tabIndex = 0;
            for (int i = 0; i < targets.length; i++) {
                View target = _$_findCachedViewById(targets[i]);
                if (target != null && scroll.getScrollY() + holdTab.getHeight() >= viewTop(target)) {
                    tabIndex = i;
                }
            }
            if (tabIndex != this.currentTab) {
                this.currentTab = tabIndex;
                ((PacketTabMsgView) tab).selectTab(Integer.valueOf(tabIndex), false);
                ((PacketTabMsgView) holdTab).selectTab(Integer.valueOf(tabIndex), false);
            }
        }
    }

    // Opens the list for the given product.
    public final void a(PacketDetailResponse.ProductInfoData packet) {
        // The chosen product of the package.
        this.oneData = packet;
        PackageInfoView info = (PackageInfoView) _$_findCachedViewById(R.id.packet_detail_info);
        if (info != null && this.twoData != null) {
            info.setData(this.twoData);
        }
    }

    public final void s() {
        this.oneData = null;
        this.extraParams = new HashMap();
    }

    // Opens the order edit view for the chosen dates.
    public final void a(List<Calendar> list) {
        // The days are picked: the package is priced for them (request 1).
        if (list == null || list.isEmpty() || this.oneData == null) {
            ToastUtils.showRes(R.string.packet_choose_date);
            return;
        }
        Calendar first = list.get(0);
        String checkIn = String.format(Locale.ENGLISH, "%04d-%02d-%02d", first.getYear(), first.getMonth(), first.getDay());
        this.extraParams.put("check_in_date", checkIn);
        this.extraParams.put("visit_start_time", checkIn);
        Calendar last = list.get(list.size() - 1);
        this.extraParams.put("check_out_date", String.format(Locale.ENGLISH, "%04d-%02d-%02d", last.getYear(), last.getMonth(), last.getDay()));
        PackagePriceResponse request = new PackagePriceResponse(checkIn, checkIn, this.oneData.getProduct_code(), o(), "App", null);
        submitData(1, ApiClient.INSTANCE.getApi().getPackagePrice(request), (code, resultCode, errMsg) -> Unit.INSTANCE);
    }

    public final void a(List<PackageSelectTimeResponse.TimeModel> list, int mSelectIndex) {
        this.timeModels = list == null ? new ArrayList<>() : list;
        if (mSelectIndex >= 0 && mSelectIndex < this.timeModels.size()) {
            this.mHotelString = String.valueOf(this.timeModels.get(mSelectIndex));
        }
    }

    @Override
    public void setupView(int index, boolean page, BaseResponse t) {
        if (index != 0 || !(t instanceof PacketDetailResponse)) {
            return;
        }
        this.twoData = ((PacketDetailResponse) t).getData();
        if (this.twoData == null) {
            return;
        }
        ((PackageHeaderView) _$_findCachedViewById(R.id.packet_detail_header)).setData(this.twoData);
        ((PacketPromptView) _$_findCachedViewById(R.id.packet_detail_booking_prompt)).bindData(AppNative.getString(R.string.ticket_book_tips), this.twoData.getBooking_notice());
        ((PacketPromptView) _$_findCachedViewById(R.id.packet_detail_use_prompt)).bindData(AppNative.getString(R.string.ticket_msg_instructions), this.twoData.getUse_instruction());
        ArrayList<PacketDetailResponse.ProductInfoData> products = this.twoData.getProduct_info();
        a(products != null && !products.isEmpty() ? products.get(0) : null);
        a(this.currentTab);
        this.isClick = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_packet_detail;
    }

    /**
     * Held in Companion; takes a context plus the same id, type and search flag that the delegate
     * fields below expose.
     */
    public static final class Launcher {
        static {
            vmppro.init(866);
            vmppro.init(865);
        }

        public Launcher() {
        }

        /**
         * Accepts and ignores a DefaultConstructorMarker so the static block can create the
         * instance by passing null.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Takes the target Launcher explicitly, plus flags and extral on top of the four values of
         * the instance form; type is a boxed Integer and may be null.
         */
        public static void a(Launcher launcher, Context context, String id, Integer type, boolean isFromSearch, int flags, Object extral) {
            launcher.start(context, id, type, (flags & 8) != 0 ? false : isFromSearch);
        }

        public final void start(Context context, String mId, Integer type, boolean fromSearch) {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, PacketDetailActivity.class);
            intent.putExtra("id", mId);
            intent.putExtra("type", type == null ? 1 : type.intValue());
            intent.putExtra("from_search", fromSearch);
            context.startActivity(intent);
        }
    }

    /**
     * View and ViewParent are unrelated types, so a call with a ViewGroup, which is both, is
     * ambiguous and needs a cast to pick one of these two overloads.
     */
    public final float a(ViewParent parent) {
        // Top of a view group inside the scrolled content: its own top plus those of its parents.
        if (!(parent instanceof View) || ((View) parent).getId() == R.id.packet_detail_scroll) {
            return 0f;
        }
        View view = (View) parent;
        return view.getTop() + a(view.getParent());
    }

    public final float a(View view) {
        return view.getTop() + a(view.getParent());
    }

    /**
     * Key from_search with default false; it matches isFromSearch at index 0 of
     * delegatedProperties.
     */
    public final ExtraDelegate fromSearchProp = DelegateFactory.extra("from_search", false);

    // Whether the screen was opened from search.
    public final boolean q() {
        return ((Boolean) this.fromSearchProp.getValue(this, delegatedProperties[0])).booleanValue();
    }

    /**
     * Key id with an empty-string default; it matches mId at index 1.
     */
    public final ExtraDelegate mIdProp = DelegateFactory.extra("id", "");

    public final String getMHotelString() {
        return this.mHotelString;
    }

    public final void setMHotelString(String hotelString) {
        this.mHotelString = hotelString;
    }

    /**
     * Starts as an empty string rather than null; getMHotelString and setMHotelString are its
     * accessors.
     */
    public String mHotelString = "";

    /**
     * Starts as an empty ArrayList, so it is never null at construction; being public, it can
     * still be replaced wholesale.
     */
    public List<PackageSelectTimeResponse.TimeModel> timeModels = new ArrayList<>();

    /**
     * Key type with default 1; it matches mType at index 2.
     */
    public final ExtraDelegate mTypeProp = DelegateFactory.extra("type", 1);

    public final int p() {
        return ((Integer) this.mTypeProp.getValue(this, delegatedProperties[2])).intValue();
    }

    /**
     * Static bridges take the activity as their first argument, so the helper classes in this
     * package can call actions such as changeTab, gotoOneList and startOrderEditView and read or
     * set currentTab, isClick, oneData and twoData.
     */
    public static final void _access$changeTab(PacketDetailActivity activity, int tab) {
        activity.a(tab);
    }

    public static final int _access$getCurrentTab$p(PacketDetailActivity activity) {
        return activity.currentTab;
    }

    public static final String _access$getMId$p(PacketDetailActivity activity) {
        return activity.getMId();
    }

    public static final int _access$getMType$p(PacketDetailActivity activity) {
        return activity.p();
    }

    public static final PacketDetailResponse.ProductInfoData _access$getOneData$p(PacketDetailActivity activity) {
        return activity.oneData;
    }

    public static final String _access$getPacketTitle(PacketDetailActivity activity) {
        return activity.o();
    }

    public static final int _access$getTicketDays(PacketDetailActivity activity) {
        return activity.n();
    }

    public static final PacketDetailResponse.PacketDetailData _access$getTwoData$p(PacketDetailActivity activity) {
        return activity.twoData;
    }

    public static final void _access$gotoOneList(PacketDetailActivity activity,
            PacketDetailResponse.ProductInfoData packet) {
        activity.a(packet);
    }

    public static final boolean _access$isClick$p(PacketDetailActivity activity) {
        return activity.isClick;
    }

    public static final void _access$onePacketBuy(PacketDetailActivity activity) {
        activity.m();
    }

    public static final void _access$scrollRefreshNavigationTag(PacketDetailActivity activity) {
        activity.r();
    }

    /**
     * Bridges to the two tracking-map builders; the code-only and code-with-index forms mirror the
     * two c overloads.
     */
    public static final Map _access$setCDP(PacketDetailActivity activity, String code) {
        return activity.c(code);
    }

    public static final Map _access$setCDPBanner(PacketDetailActivity activity, String code, int index) {
        return activity.c(code, index);
    }

    public static final void _access$setClick$p(PacketDetailActivity activity, boolean click) {
        activity.isClick = click;
    }

    public static final void _access$setCurrentTab$p(PacketDetailActivity activity, int tab) {
        activity.currentTab = tab;
    }

    public static final void _access$setOneData$p(PacketDetailActivity activity,
            PacketDetailResponse.ProductInfoData data) {
        activity.oneData = data;
    }

    public static final void _access$setTwoData$p(PacketDetailActivity activity,
            PacketDetailResponse.PacketDetailData data) {
        activity.twoData = data;
    }

    public static final void _access$startOrderEditView(PacketDetailActivity activity, List list) {
        activity.a((List<Calendar>) list);
    }

    /**
     * Together with _$_findCachedViewById, maintains a view lookup cache keyed by view id; this
     * method empties it.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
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
}
