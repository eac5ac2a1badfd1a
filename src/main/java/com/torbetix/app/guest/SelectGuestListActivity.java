package com.torbetix.app.guest;

import android.app.Activity;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.edit.model.GuestListResponse;
import com.torbetix.app.ticket.model.Ticket;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.reservation.adapter.GuestSelectAdapter;
import app.common.core.guest.event.GuestAddEvent;
import app.model.guest.GuestDeleteEvent;
import app.common.core.guest.event.GuestUpdateEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

/**
 * @Description: 实名制选择
 */

public final class SelectGuestListActivity extends NetworkTempleteActivity {

    /**
     * Intent extra key under which the chosen position is returned to the caller.
     */
    public static final String REQUEST_POSITION = "requestPosition";

    /**
     * Intent extra key under which the selected guests are returned to the caller.
     */
    public static final String REQUEST_RESULT = "requestResult";

    /**
     * Request code passed when starting this screen for a result; the caller must compare against
     * it in onActivityResult.
     */
    public static final int REQUEST_SELECT_GUEST_CODE = 200;

    /**
     * Holds one property reference per delegated property, in the fixed order built in the static
     * block: index 0 ageType through 9 mTicketLists. The indexes must stay in step with that
     * order.
     */
    public static final /* synthetic */ KProperty[] $$delegatedProperties;

    /**
     * Single launcher instance that callers use to start this screen with the right extras.
     */
    public static final SelectGuestListActivity.Launcher Companion;

    public GuestSelectAdapter adapter;

    public HashMap findViewCache;

    /**
     * Reads the "couponId" extra, defaulting to an empty string when the extra is absent.
     */
    public final ExtraProperty couponId$delegate;

    public final ExtraProperty type$delegate;

    /**
     * Full guest list; the child, adult and older lists below hold subsets of guests.
     */
    public ArrayList<GuestListResponse.GuestListData> mGuestList;

    public ArrayList<GuestListResponse.GuestListData> mChildList;

    public ArrayList<GuestListResponse.GuestListData> mAdultList;

    public ArrayList<GuestListResponse.GuestListData> mOlderList;

    /**
     * Count extras default to 0 when the launching intent does not supply them.
     */
    public final ExtraProperty guestNum$delegate;

    public final ExtraProperty childNum$delegate;

    public final ExtraProperty adultNum$delegate;

    public final ExtraProperty olderNum$delegate;

    public final ExtraProperty position$delegate;

    /**
     * Backed by the "guestList" extra, which has no default value, unlike the string and int
     * extras.
     */
    public final ExtraProperty mSelectGuestList$delegate;

    /**
     * Backed by the "mTicketLists" extra, also read with no default value.
     */
    public final ExtraProperty mTicketLists$delegate;

    static {
        // These init calls run before any other static setup, so they come before the property
        // references and the Companion are created.
        vmppro.init(2364);
        vmppro.init(2363);
        vmppro.init(2362);
        vmppro.init(2361);
        vmppro.init(2360);
        vmppro.init(2359);
        vmppro.init(2358);
        vmppro.init(2357);
        vmppro.init(2356);
        vmppro.init(2355);
        vmppro.init(2354);
        vmppro.init(2353);
        vmppro.init(2352);
        vmppro.init(2351);
        vmppro.init(2350);
        vmppro.init(2349);
        vmppro.init(2348);
        vmppro.init(2347);
        vmppro.init(2346);
        vmppro.init(2345);
        vmppro.init(2344);
        vmppro.init(2343);
        vmppro.init(2342);
        vmppro.init(2341);
        vmppro.init(2340);
        vmppro.init(2339);
        vmppro.init(2338);
        vmppro.init(2337);
        vmppro.init(2336);
        vmppro.init(2335);
        vmppro.init(2334);
        vmppro.init(2333);
        vmppro.init(2332);
        vmppro.init(2331);
        vmppro.init(2330);
        vmppro.init(2329);
        vmppro.init(2328);
        vmppro.init(2327);
        vmppro.init(2326);
        vmppro.init(2325);
        vmppro.init(2324);
        vmppro.init(2323);
        vmppro.init(2322);
        vmppro.init(2321);
        vmppro.init(2320);
        vmppro.init(2319);
        vmppro.init(2318);
        // Ten slots, one for each delegated property, filled in declaration order. A new delegate
        // needs a new slot and a matching index.
        KProperty[] properties = new KProperty[10];
        PropertyReference1Impl ageTypeRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "ageType",
                "getAgeType()Ljava/lang/String;");
        Reflection.property1(ageTypeRef);
        properties[0] = ageTypeRef;
        PropertyReference1Impl couponIdRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "couponId",
                "getCouponId()Ljava/lang/String;");
        Reflection.property1(couponIdRef);
        properties[1] = couponIdRef;
        PropertyReference1Impl ticketTypeRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "mTicketType",
                "getMTicketType()Ljava/lang/String;");
        Reflection.property1(ticketTypeRef);
        properties[2] = ticketTypeRef;
        PropertyReference1Impl guestNumRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "guestNum", "getGuestNum()I");
        Reflection.property1(guestNumRef);
        properties[3] = guestNumRef;
        PropertyReference1Impl childNumRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "childNum", "getChildNum()I");
        Reflection.property1(childNumRef);
        properties[4] = childNumRef;
        PropertyReference1Impl adultNumRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "adultNum", "getAdultNum()I");
        Reflection.property1(adultNumRef);
        properties[5] = adultNumRef;
        PropertyReference1Impl olderNumRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "olderNum", "getOlderNum()I");
        Reflection.property1(olderNumRef);
        properties[6] = olderNumRef;
        PropertyReference1Impl positionRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "mPosition", "getMPosition()I");
        Reflection.property1(positionRef);
        properties[7] = positionRef;
        PropertyReference1Impl selectGuestListRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "mSelectGuestList",
                "getMSelectGuestList()Ljava/util/ArrayList;");
        Reflection.property1(selectGuestListRef);
        properties[8] = selectGuestListRef;
        PropertyReference1Impl ticketListsRef = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(SelectGuestListActivity.class), "mTicketLists",
                "getMTicketLists()Ljava/util/ArrayList;");
        Reflection.property1(ticketListsRef);
        properties[9] = ticketListsRef;
        $$delegatedProperties = properties;
        // Created last, after $$delegatedProperties is set, so nothing the launcher touches sees a
        // half-built class.
        Companion = new SelectGuestListActivity.Launcher(null);
    }

    /**
     * Each extra delegate is bound to an intent key here. The defaults ("" for strings, 0 for
     * counts) decide what is read when the caller leaves a key out.
     */
    public SelectGuestListActivity() {
        // The ageType delegate is created but not kept.
        ExtraUtils.extra("ageType", "");
        couponId$delegate = ExtraUtils.extra("couponId", "");
        type$delegate = ExtraUtils.extra("type", "");
        mGuestList = new ArrayList<>();
        mChildList = new ArrayList<>();
        mAdultList = new ArrayList<>();
        mOlderList = new ArrayList<>();
        // The same boxed zero serves as the default for all five integer extras.
        Integer integer = 0;
        guestNum$delegate = ExtraUtils.extra("guestNum", integer);
        childNum$delegate = ExtraUtils.extra("childNum", integer);
        adultNum$delegate = ExtraUtils.extra("adultNum", integer);
        olderNum$delegate = ExtraUtils.extra("olderNum", integer);
        position$delegate = ExtraUtils.extra("position", integer);
        // The key here is "guestList", while the property is mSelectGuestList. The launcher must
        // write under this exact key.
        mSelectGuestList$delegate = ExtraUtils.extra("guestList");
        mTicketLists$delegate = ExtraUtils.extra("mTicketLists");
    }

    /**
     * Static accessors let the lambda classes in this package read and write the activity's fields
     * and helpers.
     */
    public static final native int _access$getAdultNum$p(SelectGuestListActivity activity);

    public static final native int _access$getChildNum$p(SelectGuestListActivity activity);

    public static final native String _access$getCouponId$p(SelectGuestListActivity activity);

    public static final native int _access$getGuestNum$p(SelectGuestListActivity activity);

    public static final native ArrayList _access$getMAdultList$p(SelectGuestListActivity activity);

    public static final native ArrayList _access$getMChildList$p(SelectGuestListActivity activity);

    public static final native ArrayList _access$getMGuestList$p(SelectGuestListActivity activity);

    public static final native ArrayList _access$getMOlderList$p(SelectGuestListActivity activity);

    public static final native int _access$getMPosition$p(SelectGuestListActivity activity);

    public static final native GuestSelectAdapter _access$getMSelectGuestAdapter$p(SelectGuestListActivity activity);

    public static final native String _access$getMTicketType$p(SelectGuestListActivity activity);

    public static final native int _access$getOlderNum$p(SelectGuestListActivity activity);

    public static final native void _access$gotoCoupon(SelectGuestListActivity activity, ArrayList list);

    public static final native void _access$selectGuestList(SelectGuestListActivity activity,
            GuestListResponse.GuestListData guest);

    public static final native void _access$setMAdultList$p(SelectGuestListActivity activity, ArrayList list);

    public static final native void _access$setMChildList$p(SelectGuestListActivity activity, ArrayList list);

    public static final native void _access$setMGuestList$p(SelectGuestListActivity activity, ArrayList list);

    public static final native void _access$setMOlderList$p(SelectGuestListActivity activity, ArrayList list);

    public static final native void _access$setMSelectGuestAdapter$p(SelectGuestListActivity activity,
            GuestSelectAdapter adapter);

    @Override
    public native void _$_clearFindViewByIdCache();

    @Override
    public native View _$_findCachedViewById(int viewId);

    public final native void a(GuestListResponse.GuestListData guest);

    public final native void a(GuestListResponse.GuestListData guest, ArrayList<GuestListResponse.GuestListData> list);

    public final native void a(ArrayList<GuestListResponse.GuestListData> list);

    public final native void a(boolean enabled);

    @Override
    public native int getLayoutId();

    @Override
    public native void initListener();

    @Override
    public native void initView();

    public final native int m();

    public final native int n();

    public final native String o();

    @Override
    public native String onCdpArriveEventId();

    @Override
    public native void onDestroy();

    /**
     * Runs on the main thread so the lists and adapter are only ever changed from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onGuestAddEvent(GuestAddEvent event);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onGuestDeleteEvent(GuestDeleteEvent event);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final native void onGuestUpdateEvent(GuestUpdateEvent event);

    public final native int p();

    public final native int q();

    public final native ArrayList<GuestListResponse.GuestListData> r();

    @Override
    public native void reSubmitData();

    @Override
    public native void requestData(boolean isRefresh);

    public final native ArrayList<Ticket> s();

    @Override
    public native void setupView(int requestCode, boolean success, BaseResponse response);

    public final native String t();

    public final native int u();

    public final native void v();

    public final native void w();

    /**
     * Builds the launching intent for this screen. There are overloads for the guest-count flow,
     * the ageType and couponId flow, and the couponId with preselected guests flow.
     */
    public static final class Launcher {

        static {
            vmppro.init(6093);
            vmppro.init(6092);
            vmppro.init(6091);
            vmppro.init(6090);
        }

        public Launcher() {}

        /**
         * Synthetic constructor used only to create Companion; the marker is ignored.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        // Default-argument bridge for the nine-argument overload below.
        public static native void a(SelectGuestListActivity.Launcher launcher, Activity activity, String type,
                int guestNum, int childNum, int adultNum, int olderNum, Integer position, ArrayList guestList,
                ArrayList ticketLists, int mask, Object marker);

        /**
         * position is a nullable Integer, so a caller may leave it out. Each argument maps onto
         * the extra of the same name read by the activity.
         */
        public final native void a(Activity activity, String type, int guestNum, int childNum, int adultNum,
                int olderNum, Integer position, ArrayList<GuestListResponse.GuestListData> guestList,
                ArrayList<Ticket> ticketLists);

        public final native void a(Activity activity, String ageType, String couponId);

        public final native void a(Activity activity, String couponId,
                ArrayList<GuestListResponse.GuestListData> guestList);
    }

}
