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

import framework.library.app.delegate.DelegateFactory;
import framework.library.app.delegate.ExtraDelegate;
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

/**
 * 套餐详情
 */
public final class PacketDetailActivity extends NetworkTempleteActivity {
    static {
        // Runs vmppro.init once per value, in the order written, when the class is first loaded,
        // so every call has finished before any instance exists or any static method runs.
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

    // Builds the CDP tracking parameters for the given code.
    public final native Map<String, Object> c(String code);

    // Builds the CDP tracking parameters for a banner at the given index.
    public final native Map<String, Object> c(String code, int index);

    @Override
    @SuppressLint({"RestrictedApi", "ClickableViewAccessibility"})
    public native void initListener();

    // Switches to the given tab.
    public final native void a(int i);

    @Override
    public native void initView();

    @Override
    public native void showBlackBack(boolean flag);

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean page);

    @Override
    public native void submitSucess(int index, BaseResponse t);

    @Override
    public native void retriveIntent();

    public final native String getMId();

    // Title of the packet.
    public final native String o();

    public final native int n();

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void onStop();

    /**
     * EventBus delivers this on the main thread whichever thread posted the event, so touching
     * views here is allowed; it only fires while the activity is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onRefreshGoodsDetail(RefreshGoodsDetail event);

    public final native void m();

    public final native void r();

    // Opens the list for the given product.
    public final native void a(PacketDetailResponse.ProductInfoData packet);

    public final native void s();

    // Opens the order edit view for the chosen dates.
    public final native void a(List<Calendar> list);

    public final native void a(List<PackageSelectTimeResponse.TimeModel> list, int mSelectIndex);

    @Override
    public native void setupView(int index, boolean page, BaseResponse t);

    @Override
    public native int getLayoutId();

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
        public static native void a(Launcher launcher, Context context, String id, Integer type, boolean isFromSearch, int flags, Object extral);

        public final native void a(Context context, String mId, Integer type, boolean fromSearch);
    }

    /**
     * View and ViewParent are unrelated types, so a call with a ViewGroup, which is both, is
     * ambiguous and needs a cast to pick one of these two overloads.
     */
    public final native float a(ViewParent parent);

    public final native float a(View view);

    /**
     * Key from_search with default false; it matches isFromSearch at index 0 of
     * delegatedProperties.
     */
    public final ExtraDelegate fromSearchProp = DelegateFactory.extra("from_search", false);

    // Whether the screen was opened from search.
    public final native boolean q();

    /**
     * Key id with an empty-string default; it matches mId at index 1.
     */
    public final ExtraDelegate mIdProp = DelegateFactory.extra("id", "");

    public final native String getMHotelString();

    public final native void setMHotelString(String hotelString);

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

    public final native int p();

    /**
     * Static bridges take the activity as their first argument, so the helper classes in this
     * package can call actions such as changeTab, gotoOneList and startOrderEditView and read or
     * set currentTab, isClick, oneData and twoData.
     */
    public static final native void _access$changeTab(PacketDetailActivity activity, int tab);

    public static final native int _access$getCurrentTab$p(PacketDetailActivity activity);

    public static final native String _access$getMId$p(PacketDetailActivity activity);

    public static final native int _access$getMType$p(PacketDetailActivity activity);

    public static final native PacketDetailResponse.ProductInfoData _access$getOneData$p(PacketDetailActivity activity);

    public static final native String _access$getPacketTitle(PacketDetailActivity activity);

    public static final native int _access$getTicketDays(PacketDetailActivity activity);

    public static final native PacketDetailResponse.PacketDetailData _access$getTwoData$p(PacketDetailActivity activity);

    public static final native void _access$gotoOneList(PacketDetailActivity activity,
            PacketDetailResponse.ProductInfoData packet);

    public static final native boolean _access$isClick$p(PacketDetailActivity activity);

    public static final native void _access$onePacketBuy(PacketDetailActivity activity);

    public static final native void _access$scrollRefreshNavigationTag(PacketDetailActivity activity);

    /**
     * Bridges to the two tracking-map builders; the code-only and code-with-index forms mirror the
     * two c overloads.
     */
    public static final native Map _access$setCDP(PacketDetailActivity activity, String code);

    public static final native Map _access$setCDPBanner(PacketDetailActivity activity, String code, int index);

    public static final native void _access$setClick$p(PacketDetailActivity activity, boolean click);

    public static final native void _access$setCurrentTab$p(PacketDetailActivity activity, int tab);

    public static final native void _access$setOneData$p(PacketDetailActivity activity,
            PacketDetailResponse.ProductInfoData data);

    public static final native void _access$setTwoData$p(PacketDetailActivity activity,
            PacketDetailResponse.PacketDetailData data);

    public static final native void _access$startOrderEditView(PacketDetailActivity activity, List list);

    /**
     * Together with _$_findCachedViewById, maintains a view lookup cache keyed by view id; this
     * method empties it.
     */
    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int id);
}
