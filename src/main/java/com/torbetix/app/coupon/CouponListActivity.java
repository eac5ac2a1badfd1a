/*
 * Holds the state of a tabbed coupon screen built on NetworkTempleteActivity, while every
 * behaviour method is native and bound in the static initializer. The Java side keeps three
 * intent-extra delegates: key "type" defaults to "all", and keys "isRecord" and "from_uni" default
 * to false. It also keeps the jumpHistory and goCenter flags, a fragment pager adapter, a Category
 * list and a lazily built view cache. Two EventBus handlers take coupon-type click and bind-button
 * events, and the nested Launcher, created once as Companion, is the entry point for starting the
 * screen.
 */
package com.torbetix.app.coupon;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.alarm.FragmentListAdapter;
import app.extensions.DelegateFactory;
import app.extensions.ExtraDelegate;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.coupon.widget.CouponTypeView;
import com.torbetix.app.helpfeedback.model.Category;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

import androidx.viewpager.widget.ViewPager;
import app.analytics.Analytics;
import app.extensions.ActivityLauncher;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.util.CodeUtil;
import app.util.ListUtils;
import com.torbetix.app.R;
import com.torbetix.app.coupon.model.CouponListResponse;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
public final class CouponListActivity extends NetworkTempleteActivity {
    /**
     * Property metadata handed to the extra delegates: index 0 describes mType, 1 mIsRecord and 2
     * mFromUniApp, so the order filled in the static block must not change.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final CouponListActivity.Launcher Companion;
    public boolean jumpHistory;
    public boolean goCenter;
    public FragmentListAdapter<Fragment> pagerAdapter;
    public HashMap _$_findViewCache;
    /**
     * Bound to the "type" extra key with "all" as its default value.
     */
    public final ExtraDelegate mType = DelegateFactory.extra("type", "all");
    public final ExtraDelegate mIsRecord;
    public final ExtraDelegate mFromUniApp;
    public ArrayList<Category> categories;

    static {
        // Binds the native method bodies of this class
        vmppro.init(5541);
        // All init calls finish before the property metadata and Companion are built, and a static
        // initializer completes before any other code of the class can run.
        vmppro.init(5540);
        vmppro.init(5539);
        vmppro.init(5538);
        vmppro.init(5537);
        vmppro.init(5536);
        vmppro.init(5535);
        vmppro.init(5534);
        vmppro.init(5533);
        vmppro.init(5532);
        vmppro.init(5531);
        vmppro.init(5530);
        vmppro.init(5529);
        vmppro.init(5528);
        vmppro.init(5527);
        vmppro.init(5526);
        vmppro.init(5525);
        vmppro.init(5524);
        vmppro.init(5523);
        vmppro.init(5522);
        vmppro.init(5521);
        vmppro.init(5520);
        vmppro.init(5519);
        vmppro.init(5518);
        vmppro.init(5517);
        vmppro.init(5516);
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl typeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponListActivity.class), "mType", "getMType()Ljava/lang/String;");
        Reflection.property1(typeProperty);
        properties[0] = typeProperty;
        PropertyReference1Impl isRecordProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponListActivity.class), "mIsRecord", "getMIsRecord()Z");
        Reflection.property1(isRecordProperty);
        properties[1] = isRecordProperty;
        PropertyReference1Impl fromUniAppProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponListActivity.class), "mFromUniApp", "getMFromUniApp()Z");
        Reflection.property1(fromUniAppProperty);
        properties[2] = fromUniAppProperty;
        $$delegatedProperties = properties;
        // Companion comes from the marker constructor, which only forwards to the no-argument one.
        Companion = new CouponListActivity.Launcher(null);
    }

    public CouponListActivity() {
        // One boxed false serves as the default for both the "isRecord" and the "from_uni" extra.
        Boolean defaultValue = false;
        mIsRecord = DelegateFactory.extra("isRecord", defaultValue);
        mFromUniApp = DelegateFactory.extra("from_uni", defaultValue);
        // categories starts as an empty list rather than null.
        categories = new ArrayList<>();
    }

    /**
     * These static helpers receive the activity as an explicit first argument instead of running
     * on this.
     */
    public static final void _access$cdpClickTabEvent(CouponListActivity activity, int type) {
        activity.a(type);
    }

    public static final ArrayList _access$getCategories$p(CouponListActivity activity) {
        return activity.categories;
    }

    public static final boolean _access$getJumpHistory$p(CouponListActivity activity) {
        return activity.jumpHistory;
    }

    public static final boolean _access$getMFromUniApp$p(CouponListActivity activity) {
        return activity.o();
    }

    public static final boolean _access$isGoCenter$p(CouponListActivity activity) {
        return activity.goCenter;
    }

    public static final void _access$setCategories$p(CouponListActivity activity, ArrayList categories) {
        activity.categories = categories;
    }

    public static final void _access$setGoCenter$p(CouponListActivity activity, boolean goCenter) {
        activity.goCenter = goCenter;
    }

    public static final void _access$setJumpHistory$p(CouponListActivity activity, boolean jumpHistory) {
        activity.jumpHistory = jumpHistory;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void a(int type) {
        // cdpClickTabEvent: reports the tab at this position.
        Category category = ListUtils.getOrNull(categories, type);
        if (category != null) {
            Analytics.INSTANCE.onEvent("click_my_coupon_tab", MapsKt.mapOf(TuplesKt.to("tab_title", category.getType_name())));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initListener() {
        ((ViewPager) _$_findCachedViewById(R.id.coupon_list_viewpager)).addOnPageChangeListener(new CouponListActivity$PageChangeListener(this));
        View history = _$_findCachedViewById(R.id.coupon_list_history);
        if (history != null) {
            // Used and expired coupons open in the record list; the lists reload on return.
            ViewUtilsKt.onClick2(history, 1000L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    CouponListActivity.this.jumpHistory = true;
                    CouponListActivity.Companion.start(CouponListActivity.this, CouponListActivity.this.p(), true);
                    return Unit.INSTANCE;
                }
            });
        }
        View bind = _$_findCachedViewById(R.id.coupon_list_bind);
        if (bind != null) {
            ViewUtilsKt.onClick2(bind, 1000L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    CouponListActivity.this.jumpHistory = true;
                    CouponExchangeActivity.Companion.start(CouponListActivity.this, "1");
                    return Unit.INSTANCE;
                }
            });
        }
        getMLoadingView().setRetryListener(new CouponListActivity$RetryAction(this));
    }

    @Override
    public void initView() {
        setMLoadingView((LoadingView) findViewById(R.id.loadingView));
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        setWhiteImmersionBar(titleBar);
        // The record list shows used and expired coupons; it has no link to itself.
        titleBar.setCenterTxt(n() ? R.string.coupon_record_title : R.string.mine_my_ubr_coupon_title);
        View history = _$_findCachedViewById(R.id.coupon_list_history);
        if (history != null) {
            history.setVisibility(n() ? View.GONE : View.VISIBLE);
        }
        View bind = _$_findCachedViewById(R.id.coupon_list_bind);
        if (bind != null) {
            bind.setVisibility(n() ? View.GONE : View.VISIBLE);
        }
    }

    public final int m() {
        // Position of the tab asked for by the "type" extra; 0 when no tab has it.
        String type = p();
        for (int i = 0; i < categories.size(); i++) {
            if (Intrinsics.areEqual(categories.get(i).getId(), type)) {
                return i;
            }
        }
        return 0;
    }

    public final boolean n() {
        return ((Boolean) mIsRecord.getValue(this, $$delegatedProperties[1])).booleanValue();
    }

    public final boolean o() {
        return ((Boolean) mFromUniApp.getValue(this, $$delegatedProperties[2])).booleanValue();
    }

    @Override
    public String onCdpArriveEventId() {
        return n() ? "arrive_my_coupon_record" : "arrive_my_coupon";
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver these events on the Android main thread, so the
     * handlers may touch views; they get events only while the instance is registered with the
     * bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickEventReceived(CouponTypeView.CouponMallTypeClickEvent event) {
        int index = categories.indexOf(event.getItem());
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.coupon_list_viewpager);
        if (viewPager != null && index >= 0 && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the record list or a detail screen shows the lists as they are now.
        if (jumpHistory) {
            jumpHistory = false;
            EventBus.getDefault().post(new RefreshDataEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onShowBindBtnEventReceived(ShowBindBtnEvent event) {
        View bind = _$_findCachedViewById(R.id.coupon_list_bind);
        if (bind != null) {
            bind.setVisibility(!n() && event.getShow() ? View.VISIBLE : View.GONE);
        }
    }

    public final String p() {
        return (String) mType.getValue(this, $$delegatedProperties[0]);
    }

    public final void q() {
        // One page per tab, in the order of categories; a record list's pages ask for the record
        // (the fragment sends its third argument as is_used_record, and shows no mall button when empty).
        CouponTypeView typeView = (CouponTypeView) _$_findCachedViewById(R.id.coupon_list_type_view);
        typeView.initData(categories);
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.coupon_list_viewpager);
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (Category category : categories) {
            fragments.add(new CouponViewFragment(category, viewPager, n(), n() ? 1 : 0, categories.size() > 1));
        }
        pagerAdapter = new FragmentListAdapter<>(getSupportFragmentManager(), fragments, 1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(Math.max(1, categories.size()));
        int index = m();
        viewPager.setCurrentItem(index);
        if (index < categories.size()) {
            EventBus.getDefault().post(new CouponTypeView.CouponMallTypeClickEvent(-1, categories.get(index)));
        }
    }

    @Override
    public void reSubmitData() {
        requestData(true);
    }

    @Override
    public void requestData(boolean showLoading) {
        // The first page of the list carries the tabs (defaultTypeList); each tab's page loads its own list.
        fetchData(0, showLoading, ApiClient.INSTANCE.getApi().getMyCouponList(p(), Integer.valueOf(1), Integer.valueOf(20), n() ? 1 : 0, 0), true, (code, resultCode, message) -> Unit.INSTANCE);
    }

    @Override
    public void setupView(int what, boolean success, BaseResponse response) {
        if (what != 0 || !(response instanceof CouponListResponse)) {
            return;
        }
        CouponListResponse.CouponList data = ((CouponListResponse) response).getData();
        ArrayList<Category> list = new ArrayList<>();
        if (data != null && data.getDefaultTypeList() != null) {
            for (CouponListResponse.TypeListModel model : data.getDefaultTypeList()) {
                Category category = new Category();
                category.setId(model.getType());
                category.setType_content(model.getType_name() != null ? model.getType_name() : "");
                category.setType_name(model.getType() != null ? model.getType() : "");
                category.setSub_type(model.getSub_type() != null ? model.getSub_type().intValue() : 0);
                list.add(category);
            }
        }
        if (list.isEmpty()) {
            Category all = new Category();
            all.setId("all");
            all.setType_content(CodeUtil.getString(R.string.mine_my_ubr_coupon_title));
            all.setType_name("all");
            list.add(all);
        }
        categories = list;
        q();
    }

    /**
     * Launcher keeps no fields; the outer class holds its one shared instance in Companion.
     */
    public static final class Launcher {
        static {
            vmppro.init(4083);
            vmppro.init(4082);
        }

        public Launcher() {}

        /**
         * The marker argument is ignored and may be null, which is what the outer static block
         * passes.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public static void start$default(CouponListActivity.Launcher launcher, Context context, String type, boolean isRecord, int mask, Object unused) {
            if ((mask & 2) != 0) {
                type = "all";
            }
            if ((mask & 4) != 0) {
                isRecord = false;
            }
            launcher.start(context, type, isRecord);
        }

        public static void start(Context context, String type, boolean isRecord) {
            if (context == null) {
                return;
            }
            ActivityLauncher.INSTANCE.launch(context, CouponListActivity.class, new Pair[]{TuplesKt.to("type", type != null ? type : "all"), TuplesKt.to("isRecord", Boolean.valueOf(isRecord))});
        }
    }
}
