/*
 * Lets the user check guests from a list fetched through ApiClient and returns the checked ones to
 * the activity that launched it. Launcher puts counts, position, coupon id and earlier picks into
 * the intent, and the constructor binds each extra to a delegate read by the short getters.
 * requestData fetches with request code 0; setupView copies the reply into mGuestList, marks
 * earlier picks, and w() sorts guests into child, adult and senior lists and refreshes the
 * adapter. Taps reach a(guest) through GuestClickHandler and are held to an overall or per-group
 * limit; the confirm button returns the checked guests with setResult and finishes.
 */
package com.torbetix.app.guest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.widget.LoadingView;

import app.alarm.ToastUtils;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import kotlin.Unit;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.edit.model.GuestListResponse;
import com.torbetix.app.ticket.model.Ticket;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.ui.guest.GuestSelectAdapter;
import app.model.guest.GuestWrapper;
import app.model.guest.GuestDeleteEvent;
import app.model.guest.GuestDataHolder;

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
     * Intent extra key under which a(list) returns the position the launcher passed in.
     */
    public static final String REQUEST_POSITION = "requestPosition";

    /**
     * Intent extra key for the list of checked guests in the result.
     */
    public static final String REQUEST_RESULT = "requestResult";

    /**
     * Used both as the request code in every Launcher start call and as the result code set by
     * a(list).
     */
    public static final int REQUEST_SELECT_GUEST_CODE = 200;

    /**
     * Property references in fixed slots indexed by the getters: 0 ageType, 1 couponId, 2
     * mTicketType (read through type$delegate), 3 guestNum, 4 childNum, 5 adultNum, 6 olderNum, 7
     * mPosition, 8 mSelectGuestList, 9 mTicketLists; changing the order changes what each getter
     * reads.
     */
    public static final /* synthetic */ KProperty[] $$delegatedProperties;

    /**
     * Single Launcher created in the static block; callers start the picker through it.
     */
    public static final SelectGuestListActivity.Launcher Companion;

    /**
     * Created in initView; w() and a(guest) call it, so they depend on initView having run first.
     */
    public GuestSelectAdapter adapter;

    /**
     * View cache keyed by view id, created on first lookup by _$_findCachedViewById.
     */
    public HashMap findViewCache;

    public final ExtraProperty couponId$delegate;

    public final ExtraProperty type$delegate;

    /**
     * Every guest shown; the group lists hold these same objects, so a guest's isChecked is seen
     * from every list.
     */
    public ArrayList<GuestListResponse.GuestListData> mGuestList;

    /**
     * Guests whose guest_type is child, rebuilt by w(); counted against childNum.
     */
    public ArrayList<GuestListResponse.GuestListData> mChildList;

    /**
     * Guests whose type is neither child nor senior, rebuilt by w(); counted against adultNum.
     */
    public ArrayList<GuestListResponse.GuestListData> mAdultList;

    /**
     * Guests whose guest_type is senior, rebuilt by w(); counted against olderNum.
     */
    public ArrayList<GuestListResponse.GuestListData> mOlderList;

    public final ExtraProperty guestNum$delegate;

    public final ExtraProperty childNum$delegate;

    public final ExtraProperty adultNum$delegate;

    public final ExtraProperty olderNum$delegate;

    public final ExtraProperty position$delegate;

    /**
     * Guests picked earlier, passed in under guestList; setupView checks those with matching ids.
     */
    public final ExtraProperty mSelectGuestList$delegate;

    /**
     * Ticket list passed in under the mTicketLists extra, read by s().
     */
    public final ExtraProperty mTicketLists$delegate;

    static {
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
        Companion = new SelectGuestListActivity.Launcher(null);
    }

    /**
     * Binds each intent extra to a delegate; counts and position get 0 as their default, the
     * string extras an empty string, and guestList and mTicketLists no default.
     */
    public SelectGuestListActivity() {
        // The ageType delegate is created but not kept.
        ExtraUtils.extraOfDefault("ageType", "");
        couponId$delegate = ExtraUtils.extraOfDefault("couponId", "");
        type$delegate = ExtraUtils.extraOfDefault("type", "");
        // These lists start empty and are refilled in place by setupView and w().
        mGuestList = new ArrayList<>();
        mChildList = new ArrayList<>();
        mAdultList = new ArrayList<>();
        mOlderList = new ArrayList<>();
        Integer integer = 0;
        guestNum$delegate = ExtraUtils.extraOfDefault("guestNum", integer);
        childNum$delegate = ExtraUtils.extraOfDefault("childNum", integer);
        adultNum$delegate = ExtraUtils.extraOfDefault("adultNum", integer);
        olderNum$delegate = ExtraUtils.extraOfDefault("olderNum", integer);
        position$delegate = ExtraUtils.extraOfDefault("position", integer);
        mSelectGuestList$delegate = ExtraUtils.extraOf("guestList");
        mTicketLists$delegate = ExtraUtils.extraOf("mTicketLists");
    }

    /**
     * Static bridges from here down expose getters, lists, the adapter and two actions to the
     * callback classes; SelectListAction uses _access$gotoCoupon and GuestClickHandler uses
     * _access$selectGuestList.
     */
    public static final int _access$getAdultNum$p(SelectGuestListActivity activity) {
        return activity.m();
    }

    public static final int _access$getChildNum$p(SelectGuestListActivity activity) {
        return activity.n();
    }

    public static final String _access$getCouponId$p(SelectGuestListActivity activity) {
        return activity.o();
    }

    public static final int _access$getGuestNum$p(SelectGuestListActivity activity) {
        return activity.p();
    }

    public static final ArrayList _access$getMAdultList$p(SelectGuestListActivity activity) {
        return activity.mAdultList;
    }

    public static final ArrayList _access$getMChildList$p(SelectGuestListActivity activity) {
        return activity.mChildList;
    }

    public static final ArrayList _access$getMGuestList$p(SelectGuestListActivity activity) {
        return activity.mGuestList;
    }

    public static final ArrayList _access$getMOlderList$p(SelectGuestListActivity activity) {
        return activity.mOlderList;
    }

    public static final int _access$getMPosition$p(SelectGuestListActivity activity) {
        return activity.q();
    }

    public static final GuestSelectAdapter _access$getMSelectGuestAdapter$p(SelectGuestListActivity activity) {
        return activity.adapter;
    }

    public static final String _access$getMTicketType$p(SelectGuestListActivity activity) {
        return activity.t();
    }

    public static final int _access$getOlderNum$p(SelectGuestListActivity activity) {
        return activity.u();
    }

    public static final void _access$gotoCoupon(SelectGuestListActivity activity, ArrayList list) {
        activity.a(list);
    }

    public static final void _access$selectGuestList(SelectGuestListActivity activity, GuestListResponse.GuestListData guest) {
        activity.a(guest);
    }

    public static final void _access$setMAdultList$p(SelectGuestListActivity activity, ArrayList list) {
        activity.mAdultList = list;
    }

    public static final void _access$setMChildList$p(SelectGuestListActivity activity, ArrayList list) {
        activity.mChildList = list;
    }

    public static final void _access$setMGuestList$p(SelectGuestListActivity activity, ArrayList list) {
        activity.mGuestList = list;
    }

    public static final void _access$setMOlderList$p(SelectGuestListActivity activity, ArrayList list) {
        activity.mOlderList = list;
    }

    public static final void _access$setMSelectGuestAdapter$p(SelectGuestListActivity activity, GuestSelectAdapter adapter) {
        activity.adapter = adapter;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Dropping cached views makes the next lookup call findViewById again.
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (findViewCache == null) {
            findViewCache = new HashMap();
        }
        View view = (View) findViewCache.get(Integer.valueOf(viewId));
        // A null result is stored too, but the next call sees null and looks it up again.
        if (view == null) {
            view = findViewById(viewId);
            findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public final void a(GuestListResponse.GuestListData guest) {
        // Checks or unchecks a guest; a guest is only checked while its group (or the whole choice when
        // no group counts are given) still has room.
        if (!guest.isChecked) {
            int limit;
            ArrayList<GuestListResponse.GuestListData> group;
            // Overall mode when guestNum is positive or no group count is set: guestNum 3 gives
            // limit 3 across mGuestList, and all counts 0 give Integer.MAX_VALUE, so there is no
            // cap. Otherwise each age group has its own cap.
            if (p() > 0 || (n() == 0 && m() == 0 && u() == 0)) {
                limit = p() > 0 ? p() : Integer.MAX_VALUE;
                group = mGuestList;
            } else if ("child".equals(guest.guest_type)) {
                limit = n();
                group = mChildList;
            } else if ("senior".equals(guest.guest_type)) {
                // With olderNum 0 while another group count is set, the limit is 0 and no senior
                // can be checked.
                limit = u();
                group = mOlderList;
            } else {
                limit = m();
                group = mAdultList;
            }
            // Counts checks inside the chosen group only; with childNum 1 and one child already
            // checked, checked is 1, which meets the limit and shows the tip.
            int checked = 0;
            for (GuestListResponse.GuestListData g : group) {
                if (g.isChecked) {
                    checked++;
                }
            }
            if (checked >= limit) {
                ToastUtils.showText(getString(R.string.select_guest_max_tip, limit));
                return;
            }
        }
        // Unchecking skips the limit block, so it is always allowed.
        guest.isChecked = !guest.isChecked;
        adapter.notifyDataSetChanged();
        // The confirm button is enabled only while at least one guest is checked.
        a(selectedGuests().size() > 0);
    }

    public final void a(GuestListResponse.GuestListData guest, ArrayList<GuestListResponse.GuestListData> list) {
        // Puts a guest into its age group list (or replaces the entry with the same id).
        for (int i = 0; i < list.size(); i++) {
            // Matches by id with equals, so an entry whose id is null throws NullPointerException.
            if (list.get(i).id.equals(guest.id)) {
                list.set(i, guest);
                return;
            }
        }
        // No match appends, so a list filled only through here keeps one entry per id.
        list.add(guest);
    }

    /**
     * Result path for the confirm button: returns the given guests with the launch position and
     * coupon id, then closes the screen.
     */
    public final void a(ArrayList<GuestListResponse.GuestListData> list) {
        Intent intent = new Intent();
        intent.putExtra(REQUEST_RESULT, list);
        intent.putExtra(REQUEST_POSITION, q());
        intent.putExtra("couponId", o());
        // The result code is 200, the same value as the request code, and it is what the launcher
        // receives as resultCode.
        setResult(REQUEST_SELECT_GUEST_CODE, intent);
        finish();
    }

    /**
     * Enables or disables the confirm button found through the view cache.
     */
    public final void a(boolean enabled) {
        _$_findCachedViewById(R.id.select_guest_sure).setEnabled(enabled);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_guest_list;
    }

    @Override
    public void initListener() {
        // Both buttons are wired through ViewUtilsKt.onClick2 with 1000L; the add button opens
        // AddGuestActivity.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.add_guest_btn), 1000L, new com.torbetix.app.guest.ActivityAction(this));
        // SelectListAction keeps this mGuestList object, so the list must be refilled in place
        // rather than reassigned for confirm to see current guests.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.select_guest_sure), 1000L, new SelectListAction(this, mGuestList));
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row taps go to GuestClickHandler, which toggles the check, and the second callback to
        // GuestChangeHandler, which opens AddGuestActivity with the guest.
        adapter = new GuestSelectAdapter(recyclerView, new GuestClickHandler(this), new GuestChangeHandler(this));
        recyclerView.setAdapter(adapter);
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        // The confirm button starts disabled until a guest is checked.
        a(false);
    }

    public final int m() {
        // Reads adultNum through slot 5; m, n, o, p, q, r, s, t and u each read one extra through
        // its delegate and its slot.
        return ((Integer) adultNum$delegate.getValue(this, $$delegatedProperties[5])).intValue();
    }

    public final int n() {
        return ((Integer) childNum$delegate.getValue(this, $$delegatedProperties[4])).intValue();
    }

    public final String o() {
        return (String) couponId$delegate.getValue(this, $$delegatedProperties[1]);
    }

    @Override
    public String onCdpArriveEventId() {
        return "arrive_order_tourist_list";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGuestAddEvent(GuestWrapper event) {
        if (event != null && event.getGuest() != null) {
            a(event.getGuest(), mGuestList);
            w();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGuestDeleteEvent(GuestDeleteEvent event) {
        // Reloads the whole list with isRefresh false instead of removing one entry; the event's
        // contents are not read.
        requestData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onGuestUpdateEvent(GuestDataHolder event) {
        if (event != null && event.getGuest() != null) {
            // An updated guest comes back unchecked, so it must be checked again and pass the
            // limit.
            event.getGuest().isChecked = false;
            a(event.getGuest(), mGuestList);
            w();
        }
    }

    public final int p() {
        return ((Integer) guestNum$delegate.getValue(this, $$delegatedProperties[3])).intValue();
    }

    public final int q() {
        return ((Integer) position$delegate.getValue(this, $$delegatedProperties[7])).intValue();
    }

    public final ArrayList<GuestListResponse.GuestListData> r() {
        // Can be null when the launcher passed no guestList; setupView checks for that before
        // reading it.
        return (ArrayList<GuestListResponse.GuestListData>) mSelectGuestList$delegate.getValue(this, $$delegatedProperties[8]);
    }

    @Override
    public void reSubmitData() {
        // Retry path: reloads with isRefresh true.
        requestData(true);
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Request code 0 links the reply to the check in setupView; the failure callback ignores
        // its arguments and returns Unit.
        fetchData(0, isRefresh, ApiClient.INSTANCE.getApi().getGuestList(""), true, (code, resultCode, message) -> Unit.INSTANCE);
    }

    public final ArrayList<Ticket> s() {
        return (ArrayList<Ticket>) mTicketLists$delegate.getValue(this, $$delegatedProperties[9]);
    }

    @Override
    public void setupView(int requestCode, boolean success, BaseResponse response) {
        // Only replies to request code 0 that carry a GuestListResponse are handled.
        if (requestCode == 0 && response instanceof GuestListResponse) {
            ArrayList<GuestListResponse.GuestListData> data = ((GuestListResponse) response).data;
            // Cleared and refilled in place so SelectListAction's reference stays current; null
            // data leaves the list empty.
            mGuestList.clear();
            if (data != null) {
                mGuestList.addAll(data);
            }
            // Guests chosen before (passed in) start checked.
            if (r() != null) {
                for (GuestListResponse.GuestListData guest : mGuestList) {
                    // Nested scan by id: n guests against m earlier picks cost n times m
                    // comparisons.
                    for (GuestListResponse.GuestListData chosen : r()) {
                        if (guest.id.equals(chosen.id)) {
                            guest.isChecked = true;
                        }
                    }
                }
            }
            w();
        }
    }

    public final String t() {
        // Reads the type extra through slot 2, which names mTicketType.
        return (String) type$delegate.getValue(this, $$delegatedProperties[2]);
    }

    public final int u() {
        return ((Integer) olderNum$delegate.getValue(this, $$delegatedProperties[6])).intValue();
    }

    /** The guests checked so far. */
    public final ArrayList<GuestListResponse.GuestListData> selectedGuests() {
        ArrayList<GuestListResponse.GuestListData> chosen = new ArrayList<>();
        for (GuestListResponse.GuestListData guest : mGuestList) {
            if (guest.isChecked) {
                chosen.add(guest);
            }
        }
        return chosen;
    }

    public final void v() {
        // Hands the checked guests back to the screen that asked for them.
        a(selectedGuests());
    }

    public final void w() {
        // Splits the guests into their age groups and shows them.
        mChildList.clear();
        mAdultList.clear();
        mOlderList.clear();
        for (GuestListResponse.GuestListData guest : mGuestList) {
            a(guest, "child".equals(guest.guest_type) ? mChildList : "senior".equals(guest.guest_type) ? mOlderList : mAdultList);
        }
        // The adapter gets the full mGuestList; the group lists are used here only for limit
        // counts.
        adapter.replaceItems(mGuestList);
        a(selectedGuests().size() > 0);
    }

    /**
     * Builds the intents that open the picker with startActivityForResult.
     */
    public static final class Launcher {

        static {
            vmppro.init(6093);
            vmppro.init(6092);
            vmppro.init(6091);
            vmppro.init(6090);
        }

        public Launcher() {}

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        // Default-argument bridge for the nine-argument overload below.
        public static void a(SelectGuestListActivity.Launcher launcher, Activity activity, String type, int guestNum, int childNum, int adultNum, int olderNum, Integer position, ArrayList guestList, ArrayList ticketLists, int mask, Object marker) {
            // Each mask bit from 2 to 256 swaps one argument for its default; mask 66 (2 + 64)
            // gives type "" and position null, which a then writes as 0.
            launcher.a(activity, (mask & 2) != 0 ? "" : type, (mask & 4) != 0 ? 0 : guestNum, (mask & 8) != 0 ? 0 : childNum,
                    (mask & 16) != 0 ? 0 : adultNum, (mask & 32) != 0 ? 0 : olderNum, (mask & 64) != 0 ? null : position,
                    (mask & 128) != 0 ? null : guestList, (mask & 256) != 0 ? null : ticketLists);
        }

        public final void a(Activity activity, String type, int guestNum, int childNum, int adultNum, int olderNum, Integer position, ArrayList<GuestListResponse.GuestListData> guestList, ArrayList<Ticket> ticketLists) {
            Intent intent = new Intent(activity, SelectGuestListActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("guestNum", guestNum);
            intent.putExtra("childNum", childNum);
            intent.putExtra("adultNum", adultNum);
            intent.putExtra("olderNum", olderNum);
            // A null position is written as 0.
            intent.putExtra("position", position == null ? 0 : position.intValue());
            intent.putExtra("guestList", guestList);
            intent.putExtra("mTicketLists", ticketLists);
            activity.startActivityForResult(intent, REQUEST_SELECT_GUEST_CODE);
        }

        public static void startDefault(SelectGuestListActivity.Launcher launcher, Activity activity, String type,
                int guestNum, int childNum, int adultNum, int olderNum, Integer position, ArrayList guestList,
                ArrayList ticketLists, int mask, Object marker) {
            // Forwards everything unchanged to the mask bridge above.
            a(launcher, activity, type, guestNum, childNum, adultNum, olderNum, position, guestList, ticketLists, mask, marker);
        }

        public final void start(Activity activity, String ageType, String couponId) {
            // Puts only ageType and couponId into the intent; counts, position and guest lists are
            // not set.
            a(activity, ageType, couponId);
        }

        public final void startWithGuests(Activity activity, String couponId, ArrayList<GuestListResponse.GuestListData> guestList) {
            // Puts only couponId and earlier picks into the intent, so those guests start checked
            // in setupView.
            a(activity, couponId, guestList);
        }

        public final void a(Activity activity, String ageType, String couponId) {
            Intent intent = new Intent(activity, SelectGuestListActivity.class);
            intent.putExtra("ageType", ageType);
            intent.putExtra("couponId", couponId);
            activity.startActivityForResult(intent, REQUEST_SELECT_GUEST_CODE);
        }

        public final void a(Activity activity, String couponId, ArrayList<GuestListResponse.GuestListData> guestList) {
            Intent intent = new Intent(activity, SelectGuestListActivity.class);
            intent.putExtra("couponId", couponId);
            intent.putExtra("guestList", guestList);
            activity.startActivityForResult(intent, REQUEST_SELECT_GUEST_CODE);
        }
    }

}
