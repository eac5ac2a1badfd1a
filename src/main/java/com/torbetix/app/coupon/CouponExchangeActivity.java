/*
 * Hosts a two-tab exchange screen. A ViewPager holds a CouponExchangeFragment and a
 * VoucherBindFragment, and a BindTypeView shows tabs built from the same categories list. The two
 * widgets stay in step through EventBus: changing page posts a BindTypeClickEvent with id -1, and
 * the main-thread subscriber onClickEventReceived moves the pager to the event's category. The
 * starting tab comes from the "type" extra, read through typeDelegate and matched against category
 * ids; if nothing matches, the first tab is shown. Launcher.start opens the screen and always puts
 * a non-null type.
 */
package com.torbetix.app.coupon;

import android.content.Context;
import android.view.View;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.coupon.widget.BindTypeView;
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

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.alarm.FragmentListAdapter;
import app.extensions.ActivityLauncher;
import app.util.CodeUtil;
import app.util.ListUtils;
import com.torbetix.app.R;
import com.torbetix.app.widget.TitleBar;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
public final class CouponExchangeActivity extends NetworkTempleteActivity {

    /**
     * Holds the property metadata that typeDelegate.getValue is given for mType; the static block
     * builds it, so it is ready before any instance reads the extra.
     */
    public static final KProperty[] mTypeProperties;
    public static final Launcher Companion;
    /**
     * Created on first lookup; it maps view ids to views and is emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap cachedViews;
    // Delegate behind the "type" extra, defaulting to "1"
    public final ExtraProperty typeDelegate = ExtraUtils.extraOfDefault("type", "1");

    /**
     * The order of categories must match the order of fragments in initView, because the pager,
     * the tab view and getTypeIndex all use the same indexes.
     */
    public final ArrayList<Category> categories = new ArrayList<>();

    static {
        vmppro.init(3984);
        vmppro.init(3983);
        vmppro.init(3982);
        vmppro.init(3981);
        vmppro.init(3980);
        vmppro.init(3979);
        vmppro.init(3978);
        vmppro.init(3977);
        vmppro.init(3976);
        vmppro.init(3975);
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl mTypeReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CouponExchangeActivity.class), "mType", "getMType()Ljava/lang/String;");
        Reflection.property1(mTypeReference);
        properties[0] = mTypeReference;
        mTypeProperties = properties;
        Companion = new CouponExchangeActivity.Launcher((DefaultConstructorMarker) null);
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
        // A null result is stored too, but because the check below tests for null, findViewById
        // runs again on every later lookup of that id.
        View view = (View) cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_exchange;
    }

    @Override
    public void initListener() {
        // The tab strip follows the pager; id -1 marks the event as coming from the pager.
        ((ViewPager) _$_findCachedViewById(R.id.exchange_viewpager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // getOrNull returns null for a position outside the list, and in that case no
                // event is posted.
                Category category = ListUtils.getOrNull(CouponExchangeActivity.this.categories, position);
                if (category != null) {
                    EventBus.getDefault().post(new BindTypeView.BindTypeClickEvent(-1, category));
                }
            }
        });
    }

    @Override
    public void initView() {
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        setWhiteImmersionBar(titleBar);
        titleBar.setCenterTxt(R.string.coupon_exchange);
        // Tab "1": a coupon code; tab "2": a physical gift card.
        categories.clear();
        // Tab ids "1" and "2" are what the "type" extra is matched against in getTypeIndex.
        Category code = new Category();
        code.setId("1");
        code.setType_name("code");
        code.setType_content(CodeUtil.getString(R.string.coupon_exchange));
        categories.add(code);
        Category card = new Category();
        card.setId("2");
        card.setType_name("card");
        card.setType_content(CodeUtil.getString(R.string.voucher_my_list_gift_redeem));
        categories.add(card);
        ((BindTypeView) _$_findCachedViewById(R.id.bind_type_view)).initData(categories);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new CouponExchangeFragment(Integer.valueOf(1), null));
        fragments.add(new VoucherBindFragment());
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.exchange_viewpager);
        viewPager.setAdapter(new FragmentListAdapter<>(getSupportFragmentManager(), fragments, 1));
        // The limit equals the page count, so both fragments stay alive and switching tabs never
        // recreates either one.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Worked example: type "2" gives index 1, while an unknown type such as "9" falls back to
        // index 0.
        int index = getTypeIndex();
        viewPager.setCurrentItem(index);
        // Posted explicitly because setCurrentItem to the page already shown does not call
        // onPageSelected; without this post, the tab view would not mark index 0.
        EventBus.getDefault().post(new BindTypeView.BindTypeClickEvent(-1, categories.get(index)));
    }

    /**
     * Compares each category id with mType using areEqual, which accepts null. It returns the
     * first matching index, or 0 when no id matches.
     */
    public final int getTypeIndex() {
        String type = getMType();
        for (int i = 0; i < categories.size(); i++) {
            if (Intrinsics.areEqual(categories.get(i).getId(), type)) {
                return i;
            }
        }
        return 0;
    }

    public final String getMType() {
        return (String) typeDelegate.getValue(this, mTypeProperties[0]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickEventReceived(BindTypeView.BindTypeClickEvent event) {
        // indexOf depends on Category.equals; an item that is not in the list gives -1, and the
        // pager then stays where it is.
        int index = categories.indexOf(event.getItem());
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.exchange_viewpager);
        // The current-item check ends the round trip: a page change posts an event, that event
        // arrives back here with the index already shown, and nothing more happens.
        if (viewPager != null && index >= 0 && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void requestData(boolean refresh) {
        // Both tabs load what they need themselves.
    }

    @Override
    public void setupView(int requestCode, boolean fromCache, BaseResponse response) {

    }

    public static final class Launcher {
        static {
            vmppro.init(6703);
            vmppro.init(6702);
        }

        public Launcher() {}

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * If mask has the bit with value 2 set, the type argument is ignored and "1" is used
         * instead.
         */
        public static void start$default(Launcher launcher, Context context, String type, int mask, Object marker) {
            launcher.start(context, (mask & 2) != 0 ? "1" : type);
        }

        /**
         * A null context makes the call do nothing. A null type is sent as "1", so the activity
         * never receives a null extra.
         */
        public static void start(Context context, String type) {
            if (context == null) {
                return;
            }
            ActivityLauncher.INSTANCE.launch(context, CouponExchangeActivity.class, new Pair[]{TuplesKt.to("type", type == null ? "1" : type)});
        }
    }
}
