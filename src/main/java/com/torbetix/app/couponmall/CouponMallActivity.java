/*
 * Shows the coupon mall as tabs over a ViewPager. requestData loads the first page of the "all"
 * list under request code 0. setupView turns its defaultTypeList into Category tabs and calls o(),
 * which builds the tab strip and one CouponMallViewFragment per tab, then opens the tab named by
 * the "type" extra. Strip and pager stay in step through CouponMallTypeClickEvent on EventBus:
 * PageChangeListener posts one for each selected page, and onClickEventReceived moves the pager.
 * categories is the shared state; PageChangeListener reads it through the static accessor.
 */
package com.torbetix.app.couponmall;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.couponmall.widget.CouponMallTypeView;
import com.torbetix.app.helpfeedback.model.Category;

import app.alarm.FragmentListAdapter;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import shellsuperv.vmppro;

import androidx.viewpager.widget.ViewPager;
import app.extensions.ActivityLauncher;
import app.network.ApiClient;
import app.util.CodeUtil;
import com.torbetix.app.R;
import com.torbetix.app.coupon.model.CouponListResponse;
import com.torbetix.app.couponmall.model.CouponMallListResponse;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
public final class CouponMallActivity extends NetworkTempleteActivity {
    public static final CouponMallActivity.Companion Companion;
    /**
     * Holds the single property reference for mType that n() passes to typeProperty.getValue; it
     * is filled in the static block.
     */
    public static final KProperty[] delegatedProperties;
    public HashMap cachedViews;
    public final ExtraProperty typeProperty = ExtraUtils.extraOfDefault("type", "all");
    /**
     * Replaced as a whole in setupView; position i is page i of the pager and tab i of the strip.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    public FragmentListAdapter<Fragment> fragments;

    static {
        vmppro.init(4597);
        vmppro.init(4596);
        vmppro.init(4595);
        vmppro.init(4594);
        vmppro.init(4593);
        vmppro.init(4592);
        vmppro.init(4591);
        vmppro.init(4590);
        vmppro.init(4589);
        vmppro.init(4588);
        vmppro.init(4587);
        vmppro.init(4586);
        vmppro.init(4585);
        vmppro.init(4584);
        vmppro.init(4583);
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponMallActivity.class), "mType", "getMType()Ljava/lang/String;");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
        Companion = new CouponMallActivity.Companion(null);
    }

    /**
     * Static accessor through which PageChangeListener reads categories.
     */
    public static final ArrayList _access$getCategories$p(CouponMallActivity activity) {
        return activity.categories;
    }

    public static final void _access$setCategories$p(CouponMallActivity activity, ArrayList categories) {
        activity.categories = categories;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View) cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_mall;
    }

    @Override
    public void initListener() {
        ((ViewPager) _$_findCachedViewById(R.id.coupon_mall_viewpager)).addOnPageChangeListener(new PageChangeListener(this));
        getMLoadingView().setRetryListener(new ActivityLambda(this));
    }

    @Override
    public void initView() {
        setMLoadingView((LoadingView) findViewById(R.id.loadingView));
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        setWhiteImmersionBar(titleBar);
        titleBar.setCenterTxt(R.string.coupon_mall_title);
    }

    public final int m() {
        // Position of the tab asked for by the "type" extra; 0 when no tab has it.
        String type = n();
        // Example: ids [all, new, hot] with type "hot" give 2; type "x" or an empty list gives 0.
        // areEqual also copes with a null id.
        for (int i = 0; i < categories.size(); i++) {
            if (Intrinsics.areEqual(categories.get(i).getId(), type)) {
                return i;
            }
        }
        return 0;
    }

    public final String n() {
        // Reads the "type" extra through the delegated property, so a missing extra yields "all".
        return (String) typeProperty.getValue(this, delegatedProperties[0]);
    }

    public final void o() {
        // One page per tab, in the order of categories.
        CouponMallTypeView typeView = (CouponMallTypeView) _$_findCachedViewById(R.id.coupon_mall_type_view);
        typeView.initData(categories);
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.coupon_mall_viewpager);
        ArrayList<Fragment> list = new ArrayList<>();
        for (Category category : categories) {
            list.add(new CouponMallViewFragment(category, viewPager));
        }
        fragments = new FragmentListAdapter<>(getSupportFragmentManager(), list, 1);
        viewPager.setAdapter(fragments);
        // The limit equals the tab count, at least 1, so every page is created and kept: 3 tabs
        // give limit 3, more than the 2 neighbours any page can have.
        viewPager.setOffscreenPageLimit(Math.max(1, categories.size()));
        int index = m();
        // The selection is posted directly so the tab strip marks the opening tab even if the
        // pager reports no page change; if this activity receives it, onClickEventReceived finds
        // the pager already at index and stops.
        viewPager.setCurrentItem(index);
        // m() returns 0 even for an empty list, so this check keeps get from failing, though
        // setupView always supplies at least one tab.
        if (index < categories.size()) {
            EventBus.getDefault().post(new CouponMallTypeView.CouponMallTypeClickEvent(-1, categories.get(index)));
        }
    }

    @Override
    public String onCdpArriveEventId() {
        return "arrive_coupon_center";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickEventReceived(CouponMallTypeView.CouponMallTypeClickEvent event) {
        // indexOf gives -1 for an item not in the current categories, such as a stale event, and
        // that case is ignored. Skipping when the pager is already on index ends the round trip in
        // which a pager move posts an event that would move the pager again.
        int index = categories.indexOf(event.getItem());
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.coupon_mall_viewpager);
        if (viewPager != null && index >= 0 && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void reSubmitData() {
        requestData(true);
    }

    @Override
    public void requestData(boolean refresh) {
        // The first page of the "all" list carries the tabs (defaultTypeList); each tab's page loads its own list.
        fetchData(0, refresh, ApiClient.INSTANCE.getApi().getCouponMallList("all", Integer.valueOf(1), Integer.valueOf(20)), true, (code, resultCode, message) -> Unit.INSTANCE);
    }

    @Override
    public void setupView(int requestCode, boolean isSuccess, BaseResponse response) {
        // Only request code 0 with a CouponMallListResponse is handled; anything else leaves the
        // tabs as they are.
        if (requestCode != 0 || !(response instanceof CouponMallListResponse)) {
            return;
        }
        CouponMallListResponse.CouponList data = ((CouponMallListResponse) response).getData();
        ArrayList<Category> list = new ArrayList<>();
        if (data != null && data.getDefaultTypeList() != null) {
            for (CouponListResponse.TypeListModel model : data.getDefaultTypeList()) {
                Category category = new Category();
                // Both id and type_name take the type code, while type_content takes the display
                // name. A missing name becomes "" and a missing sub_type becomes 0.
                category.setId(model.getType());
                category.setType_content(model.getType_name() != null ? model.getType_name() : "");
                category.setType_name(model.getType() != null ? model.getType() : "");
                category.setSub_type(model.getSub_type() != null ? model.getSub_type().intValue() : 0);
                list.add(category);
            }
        }
        // No types, or no data, gives one "all" tab titled with coupon_mall_title, so the pager
        // always has a page.
        if (list.isEmpty()) {
            Category all = new Category();
            all.setId("all");
            all.setType_content(CodeUtil.getString(R.string.coupon_mall_title));
            all.setType_name("all");
            list.add(all);
        }
        categories = list;
        o();
    }

    public static final class Companion {
        static {
            vmppro.init(3958);
            vmppro.init(3957);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 2 of the mask means no type was passed, and "all" is used.
         */
        public static void launch$default(CouponMallActivity.Companion companion, Context context, String type, int mask, Object marker) {
            if ((mask & 2) != 0) {
                type = "all";
            }
            companion.launch(context, type);
        }

        /**
         * Does nothing for a null context; a null or empty type is sent as "all", e.g. launch(ctx,
         * "") sends type "all".
         */
        public static void launch(Context context, String type) {
            if (context == null) {
                return;
            }
            ActivityLauncher.INSTANCE.launch(context, CouponMallActivity.class, new Pair[]{TuplesKt.to("type", type == null || type.length() == 0 ? "all" : type)});
        }
    }
}
