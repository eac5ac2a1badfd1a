/*
 * Shows the order center as five status tabs, from ALL to CHANGE, with one pager page per tab,
 * each holding an OrderCenterViewFragment. It also lets the user start an order lookup through a
 * two-step type picker. initView builds the categories list, whose order fixes the order of the
 * tabs, the pages and the positions getTabIndex returns. It then selects the tab named by the
 * "type" extra once the pager has handled its queued work. Page changes are announced as
 * HelpFeedTypeView.ClickEvent on the EventBus with position -1, and incoming events with any other
 * position move the pager. The bind button opens the online/offline dialog, whose choice sets
 * onlineType, then the order-type dialog, whose choice sets offlineType; OrderVerificationActivity
 * starts once both are non-empty.
 */
package com.torbetix.app.order.center;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.alarm.FragmentListAdapter;
import app.analytics.Analytics;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.ViewUtilsKt;
import app.login2.LoginManager;
import app.util.CodeUtil;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.helpfeedback.model.Category;
import com.torbetix.app.helpfeedback.widget.HelpFeedTypeView;
import com.torbetix.app.login.model.User;
import com.torbetix.app.order.center.model.OrderMenuResponse;
import com.torbetix.app.order.center.widget.OrderTypeSelectDialog;
import com.torbetix.app.order.verification.OrderVerificationActivity;
import com.torbetix.app.widget.TitleBar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.extensions.ActivityExtKt;

public final class OrderCenterActivity extends NetworkTempleteActivity {

    /**
     * Static, so one flag is shared by every instance; onResume always sets it back to false, and
     * the Companion reads and writes it.
     */
    public static boolean pendingReset;

    public static final KProperty[] $$delegatedProperties;

    public static final Companion Companion;

    /**
     * Static and lazy: the map is built by CacheMapFactory on the first getCacheMap call, shared
     * by all instances, and emptied in onDestroy.
     */
    public static final Lazy<HashMap<String, String>> cacheMap$delegate;

    public FragmentListAdapter<OrderCenterViewFragment> pagerAdapter;

    /**
     * View lookups cached by id; stays null until _$_findCachedViewById first runs.
     */
    public HashMap viewCache;

    /**
     * Backed by the "type" extra that Companion.start puts into the launch; read through getType,
     * which passes the property reference built in the static block.
     */
    public final ExtraProperty mType = ActivityExtKt.extraOf("type");

    /**
     * Index i here is page i of the pager and tab i of the title view, so every position-based
     * lookup depends on this order.
     */
    public ArrayList<Category> categories = new ArrayList<>();

    /**
     * The choice from the first dialog step; an empty string means nothing has been chosen, which
     * blocks the launch in showTypeDialog.
     */
    public String onlineType = "";

    /**
     * The choice from the second dialog step, set only from entries flagged FALSE.
     */
    public String offlineType = "";

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context makes the call do nothing; orderType is stored under "type", the same key
         * mType reads.
         */
        public final void start(Context context, String orderType) {
            if (context != null) {
                ActivityLauncher.INSTANCE.launch(context, OrderCenterActivity.class, new Pair[]{TuplesKt.to("type", orderType)}, 0);
            }
        }

        public final boolean isPendingReset() {
            return OrderCenterActivity.pendingReset;
        }

        public final void setPendingReset(boolean reset) {
            OrderCenterActivity.pendingReset = reset;
        }

        public final HashMap<String, String> getCacheMap() {
            // Each call returns the same shared map, created on first access.
            return (HashMap) OrderCenterActivity.cacheMap$delegate.getValue();
        }
    }

    /**
     * Static forms of the Companion members, for the Kotlin callers.
     */
    public static final void start(Context context, String orderType) {
        Companion.start(context, orderType);
    }

    public static final HashMap<String, String> getCacheMap() {
        return Companion.getCacheMap();
    }

    public static final void access$setCategories$p(OrderCenterActivity activity, ArrayList categories) {
        activity.categories = categories;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clears the cached entries but keeps the map, so later lookups refill it.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on first use rather than at construction.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // On a miss the view is looked up and stored, so each id is searched with findViewById
        // only once. A null result is stored too, but it reads back as a miss, so that id is
        // searched again on the next call.
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_center;
    }

    public final String getType() {
        return (String) this.mType.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public void initListener() {
        ViewPager help_order_center_viewpager = (ViewPager) _$_findCachedViewById(R.id.help_order_center_viewpager);
        help_order_center_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position indexes categories directly; this holds because the fragments were
                // built from that list in the same order.
                Category category = (Category) OrderCenterActivity.this.categories.get(position);
                // Position -1 marks the event as coming from a page change, and
                // onClickEventReceived ignores such events. Without that, this post would make the
                // pager set its own page again.
                EventBus.getDefault().post(new HelpFeedTypeView.ClickEvent(-1, category));
                Analytics analytics = Analytics.INSTANCE;
                String type_name = ((Category) OrderCenterActivity.this.categories.get(position)).getType_name();
                Analytics.a(analytics, "click_order_center_tab", "", MapsKt.mapOf(TuplesKt.to("tab_title", type_name)), false, false, 24, null);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        TextView order_bind = (TextView) _$_findCachedViewById(R.id.order_bind);
        ViewUtilsKt.onClick2(order_bind, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onBindClick();
                return Unit.INSTANCE;
            }

            public final void onBindClick() {
                Analytics analytics = Analytics.INSTANCE;
                LoginManager loginManager = LoginManager.getInstance();
                User user = loginManager.getUser();
                // ciam_uuid is sent as null when no user is logged in.
                Analytics.a(analytics, "click_order_center_getorder", "", MapsKt.mapOf(TuplesKt.to("ciam_uuid", user != null ? user.getCiam_id() : null)), false, false, 24, null);
                // The two-step dialog flow starts from here.
                OrderCenterActivity.this.showTypeDialog();
            }
        });
    }

    @Override
    public void initView() {
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        setWhiteImmersionBar(titleBar);
        TitleBar titleBar2 = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        // The null check guards the title-bar styling only; setWhiteImmersionBar above already
        // received the same lookup.
        if (titleBar2 != null) {
            TextView centerTxt = titleBar2.getCenterTxt();
            if (centerTxt != null) {
                // Bold languages get the platform bold face; all others use the face from the
                // helper.
                centerTxt.setTypeface(LanguageHelper.isBoldLanguage() ? Typeface.DEFAULT_BOLD : TypefaceHelper.INSTANCE.a(this));
            }
            titleBar2.getBackIv().setImageResource(R.drawable.ic_top_back_black);
        }
        // The five categories get ids "0" to "4" and positions 0 to 4, and their type_name values
        // are the strings getTabIndex matches; adding, removing or reordering one shifts every tab
        // index.
        Category category = new Category();
        category.setId("0");
        category.setType_name("ALL");
        category.setType_content(CodeUtil.getString(R.string.order_center_all));
        this.categories.add(category);
        Category category2 = new Category();
        category2.setId("1");
        category2.setType_content(CodeUtil.getString(R.string.order_center_created));
        category2.setType_name("CREATED");
        this.categories.add(category2);
        Category category3 = new Category();
        category3.setId("2");
        category3.setType_content(CodeUtil.getString(R.string.order_center_confirmed));
        category3.setType_name("CONFIRMED");
        this.categories.add(category3);
        Category category4 = new Category();
        category4.setId("3");
        category4.setType_content(CodeUtil.getString(R.string.order_center_cancelled));
        category4.setType_name("CANCELLED");
        this.categories.add(category4);
        Category category5 = new Category();
        category5.setId("4");
        category5.setType_content(CodeUtil.getString(R.string.order_center_change));
        category5.setType_name("CHANGE");
        this.categories.add(category5);
        HelpFeedTypeView help_order_center_titles = (HelpFeedTypeView) _$_findCachedViewById(R.id.help_order_center_titles);
        // The title view gets the same list object, so its tabs line up with the pages built
        // below.
        help_order_center_titles.setCategories(this.categories);
        ArrayList fragments = new ArrayList();
        for (Category category6 : this.categories) {
            ViewPager help_order_center_viewpager = (ViewPager) _$_findCachedViewById(R.id.help_order_center_viewpager);
            // Each page receives its own category and the shared pager.
            fragments.add(new OrderCenterViewFragment(category6, help_order_center_viewpager));
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.pagerAdapter = new FragmentListAdapter<>(supportFragmentManager, fragments, 1);
        ViewPager help_order_center_viewpager2 = (ViewPager) _$_findCachedViewById(R.id.help_order_center_viewpager);
        help_order_center_viewpager2.setAdapter(this.pagerAdapter);
        ViewPager help_order_center_viewpager3 = (ViewPager) _$_findCachedViewById(R.id.help_order_center_viewpager);
        // With the limit equal to the tab count (5), every page stays alive while the user swipes,
        // instead of being destroyed and rebuilt.
        help_order_center_viewpager3.setOffscreenPageLimit(this.categories.size());
        ((ViewPager) _$_findCachedViewById(R.id.help_order_center_viewpager)).post(new Runnable() {
            @Override
            public final void run() {
                ViewPager help_order_center_viewpager = (ViewPager) OrderCenterActivity.this._$_findCachedViewById(R.id.help_order_center_viewpager);
                help_order_center_viewpager.setCurrentItem(OrderCenterActivity.this.getTabIndex());
            }
        });
    }

    @Override
    public void reSubmitData() {
    }

    @Override
    public void requestData(boolean isRefresh) {
    }

    @Override
    public void retriveIntent() {
    }

    @Override
    public void setupView(int code, boolean isSuccess, BaseResponse response) {
    }

    // Maps the "type" extra to the position of its tab; unknown types open the first tab.
    public final int getTabIndex() {
        // No extra at all opens the first tab.
        String type = getType();
        if (type == null) {
            return 0;
        }
        // The hash only narrows the candidates; each case still confirms with equals, so a
        // different string with a matching hash falls back to 0. For example, "CONFIRMED" returns
        // 2 and "cancelled" in lower case returns 0.
        switch (type.hashCode()) {
            case -1031784143:
                return !type.equals("CANCELLED") ? 0 : 3;
            case 64897:
                return !type.equals("ALL") ? 0 : 0;
            case 1746537160:
                return !type.equals("CREATED") ? 0 : 1;
            case 1986660272:
                return !type.equals("CHANGE") ? 0 : 4;
            case 1982485311:
                return !type.equals("CONFIRMED") ? 0 : 2;
            default:
                return 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClickEventReceived(HelpFeedTypeView.ClickEvent event) {
        // Events posted by this activity's own page listener carry -1 and are skipped here.
        if (event.getPosition() != -1) {
            Category category = event.getCategory();
            // indexOf compares with equals; a category that is not in the list sends the pager to
            // the first tab instead of failing.
            int indexOf = this.categories.indexOf(category);
            if (indexOf != -1) {
                ViewPager help_order_center_viewpager = (ViewPager) _$_findCachedViewById(R.id.help_order_center_viewpager);
                help_order_center_viewpager.setCurrentItem(indexOf);
                return;
            }
            ViewPager help_order_center_viewpager2 = (ViewPager) _$_findCachedViewById(R.id.help_order_center_viewpager);
            help_order_center_viewpager2.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is static, so destroying any one instance empties it for every other instance as
        // well.
        HashMap<String, String> cacheMap = Companion.getCacheMap();
        if (cacheMap != null) {
            cacheMap.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.b(this, "arrive_order_center");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground clears the shared flag.
        pendingReset = false;
        Analytics.INSTANCE.a(this, "arrive_order_center");
    }

    public final List<OrderMenuResponse.OrderTypeModel> getOnlineTypes() {
        List<OrderMenuResponse.OrderTypeModel> types = new ArrayList<>();
        String stringRes = CodeUtil.getStringRes(R.string.order_center_type_online);
        // Both entries are flagged TRUE, which is how the first-step listener knows to copy their
        // type into onlineType.
        Boolean lineType = Boolean.TRUE;
        types.add(new OrderMenuResponse.OrderTypeModel(stringRes, "", "online", lineType));
        types.add(new OrderMenuResponse.OrderTypeModel(CodeUtil.getStringRes(R.string.order_center_type_offline), "", "offline", lineType));
        return types;
    }

    /**
     * All entries are flagged FALSE, which is how the second step records a choice in offlineType.
     * When withoutPhoto is true the photo entry is left out, giving two choices instead of three.
     */
    public final List<OrderMenuResponse.OrderTypeModel> getTicketTypes(boolean withoutPhoto) {
        // For example, withoutPhoto = true yields ticket and hotel; false adds photo as a third
        // entry.
        List<OrderMenuResponse.OrderTypeModel> types = new ArrayList<>();
        OrderMenuResponse.OrderTypeModel orderTypeModel = new OrderMenuResponse.OrderTypeModel(CodeUtil.getStringRes(R.string.order_center_type_ticket_order), CodeUtil.getStringRes(R.string.order_center_type_tickets), "ticket", Boolean.FALSE);
        types.add(orderTypeModel);
        types.add(new OrderMenuResponse.OrderTypeModel(CodeUtil.getStringRes(R.string.order_center_type_hotel), "", "hotel", Boolean.FALSE));
        if (!withoutPhoto) {
            types.add(new OrderMenuResponse.OrderTypeModel(CodeUtil.getStringRes(R.string.order_center_type_photo), "", "photo", Boolean.FALSE));
        }
        return types;
    }

    // First asks for online/offline, then for the order type; backing out of the second step reopens the first.
    public final void showTypeDialog() {
        // The first dialog is built with level 1, the value its listener checks before opening the
        // second step.
        OrderTypeSelectDialog newInstance = OrderTypeSelectDialog.Companion.newInstance(getOnlineTypes(), 1);
        newInstance.setOnSelectListener(new Function2<OrderMenuResponse.OrderTypeModel, Integer, Unit>() {
            @Override
            public Unit invoke(OrderMenuResponse.OrderTypeModel orderTypeModel, Integer level) {
                invoke(orderTypeModel, level.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(OrderMenuResponse.OrderTypeModel selectItem, int level) {
                // Only TRUE-flagged entries (those from getOnlineTypes) overwrite onlineType; a
                // null type is stored as an empty string, which later blocks the launch.
                if (Intrinsics.areEqual(selectItem.isLineType(), Boolean.TRUE)) {
                    OrderCenterActivity orderCenterActivity = OrderCenterActivity.this;
                    String type = selectItem.getType();
                    if (type == null) {
                        type = "";
                    }
                    orderCenterActivity.onlineType = type;
                }
                // The second dialog opens only for level 1; any other level just records the
                // choice.
                if (level == 1) {
                    OrderCenterActivity orderCenterActivity2 = OrderCenterActivity.this;
                    // Choosing "online" passes true, so the photo entry is left out; for example,
                    // online yields two choices and offline yields three.
                    List ticketTypes = orderCenterActivity2.getTicketTypes(Intrinsics.areEqual(orderCenterActivity2.onlineType, "online"));
                    // The second dialog is built with level 2, and its entries are all flagged
                    // FALSE.
                    OrderTypeSelectDialog newInstance2 = OrderTypeSelectDialog.Companion.newInstance(ticketTypes, 2);
                    newInstance2.setOnSelectListener(new Function2<OrderMenuResponse.OrderTypeModel, Integer, Unit>() {
                        @Override
                        public Unit invoke(OrderMenuResponse.OrderTypeModel orderTypeModel, Integer level) {
                            invoke(orderTypeModel, level.intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(OrderMenuResponse.OrderTypeModel item, int level) {
                            // Only FALSE-flagged entries set offlineType, so a first-step entry
                            // reaching this listener could not overwrite it.
                            if (Intrinsics.areEqual(item.isLineType(), Boolean.FALSE)) {
                                OrderCenterActivity orderCenterActivity4 = OrderCenterActivity.this;
                                String type2 = item.getType();
                                if (type2 == null) {
                                    type2 = "";
                                }
                                orderCenterActivity4.offlineType = type2;
                            }
                            // Both steps must have produced a non-empty type; for example,
                            // onlineType "offline" with offlineType "hotel" launches the
                            // verification screen with those two values.
                            if (TextUtils.isEmpty(OrderCenterActivity.this.onlineType) || TextUtils.isEmpty(OrderCenterActivity.this.offlineType)) {
                                return;
                            }
                            OrderVerificationActivity.Launcher launcher = OrderVerificationActivity.Companion;
                            OrderCenterActivity orderCenterActivity5 = OrderCenterActivity.this;
                            OrderVerificationActivity.Launcher.start$default(launcher, orderCenterActivity5, orderCenterActivity5.onlineType, OrderCenterActivity.this.offlineType, null, 8, null);
                        }
                    });
                    newInstance2.setOnCancelListener(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer level) {
                            invoke(level.intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(int level) {
                            // Cancelling the second step opens a new first-step dialog rather than
                            // closing the whole flow, so the user can pick online or offline
                            // again.
                            OrderCenterActivity.this.showTypeDialog();
                        }
                    });
                    FragmentManager supportFragmentManager = OrderCenterActivity.this.getSupportFragmentManager();
                    // Both steps use the same fragment tag, because each dialog is shown only from
                    // its predecessor's callback or from the bind button.
                    newInstance2.show(supportFragmentManager, "OrderTypeSelectDialog");
                }
            }
        });
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        newInstance.show(supportFragmentManager, "OrderTypeSelectDialog");
    }

    static {
        // The reference to mType is the KProperty that getType passes as $$delegatedProperties[0];
        // it must exist before any instance reads the extra.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderCenterActivity.class), "mType", "getMType()Ljava/lang/String;");
        Reflection.property1(propertyReference1Impl);
        $$delegatedProperties = new KProperty[]{propertyReference1Impl};
        Companion = new Companion(null);
        // Only the Lazy wrapper is created here; the map itself is built when getCacheMap is first
        // called.
        cacheMap$delegate = LazyKt.lazy(CacheMapFactory.INSTANCE);
    }
}
