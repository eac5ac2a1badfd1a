/*
 * Shows the refund-result screen for a food order, filled entirely from the FoodOrderRefundData
 * that Companion.start passes under the extra "data". initView reads that object through the
 * property delegate and fills the progress grid, the dishes card and the refund amount.
 * initListener wires the home and reorder buttons; each logs an analytics event before it
 * navigates. Reordering closes FoodOrderRefundActivity, and going back also closes
 * FoodOrderingDetailActivity. View lookups go through a per-activity cache keyed by view id.
 */
package com.torbetix.app.orderfood;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.order.pay.commen.RefreshOrderDetail;
import com.torbetix.app.orderfood.model.FoodOrderGoodInfoData;
import com.torbetix.app.orderfood.model.FoodOrderRefundData;
import com.torbetix.app.orderfood.model.FoodOrderStoreInfoData;
import com.torbetix.app.orderfood.model.ProgressModel;
import com.torbetix.app.orderfood.widget.DishesCardView;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.LoadingView;

import app.analytics.Analytics;
import app.catering.list.PayProgressAdapter;
import app.catering.list.PayProgressStatus;
import app.extensions.ActivityLauncher;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.ViewUtilsKt;
import app.util.ActivityStackUtil;
import app.util.AppNative;

import kotlin.collections.MapsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 外卖申请退款成功页面
 */
public final class FoodOrderRefundApplyActivity extends NetworkTempleteActivity {


    /**
     * Reads the "data" extra, the same key Companion.start writes; the two must stay in step.
     */
    public final ExtraProperty foodRefundDelegate = ExtraUtils.extraOf("data");
    /**
     * Built on the first getAdapter call and bound to the recycler found at that moment, so it
     * must not be touched before the layout is inflated; later calls return the same adapter.
     */
    public final Lazy<PayProgressAdapter> adapterLazy = LazyKt.lazy(new Function0<PayProgressAdapter>() {
        @Override
        public final PayProgressAdapter invoke() {
            RecyclerView view = (RecyclerView) _$_findCachedViewById(
                    R.id.order_refund_apply_recycler);
            return new PayProgressAdapter(view);
        }
    });
    /**
     * Cache of view id to view used by _$_findCachedViewById, created on first lookup.
     */
    public HashMap cachedViews;


    @Override
    public void initListener() {
        AppTextView view = (AppTextView) _$_findCachedViewById(R.id.order_refund_apply_bottom_home);
        ViewUtilsKt.onClick2(view, 1000L, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                //------统计数据
                FoodOrderRefundData data = getFoodRefundData2();
                Analytics.INSTANCE.onEvent("click_orderonline_refund_result_home",
                        MapsKt.mapOf(TuplesKt.to("order_id", data != null ? data.getOrderSn() : null)));
                // Goes to the first tab through ActivityStackUtil without finishing this screen
                // here.
                ActivityStackUtil.INSTANCE.gotoTab0();
                return Unit.INSTANCE;
            }
        });

        AppTextView view1 = (AppTextView) _$_findCachedViewById(R.id.order_refund_apply_bottom_again);
        ViewUtilsKt.onClick2(view1, 1000L, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                //------统计数据
                Pair[] params = new Pair[3];
                FoodOrderRefundData data = getFoodRefundData2();
                params[0] = TuplesKt.to("order_id", data != null ? data.getOrderSn() : null);
                FoodOrderRefundData data1 = getFoodRefundData2();
                FoodOrderStoreInfoData storeInfo = data1 != null ? data1.getStoreInfo() : null;
                params[1] = TuplesKt.to("restaurant_id", storeInfo != null ? storeInfo.getId() : null);
                FoodOrderRefundData data2 = getFoodRefundData2();
                FoodOrderGoodInfoData goodsInfo = data2 != null ? data2.getGoodsInfo() : null;
                params[2] = TuplesKt.to("restaurant_title", goodsInfo != null ? goodsInfo.getStoreName() : null);
                Analytics.INSTANCE.onEvent("click_orderonline_refund_result_rebook", MapsKt.mapOf(params));
                //跳转到点餐界面
                FoodOrderRefundData data3 = getFoodRefundData2();
                String storeId = null;
                if (data3 != null) {
                    FoodOrderStoreInfoData storeInfo1 = data3.getStoreInfo();
                    if (storeInfo1 != null) {
                        storeId = storeInfo1.getId();
                    }
                }
                // storeId is null when the refund data or its store info is missing, and it is
                // passed on as is.
                OrderingFoodActivity.Companion
                        .open(
                                FoodOrderRefundApplyActivity.this,
                                storeId,
                                false,
                                false
                        );
                EventBus.getDefault().post(new RefreshOrderDetail());
                ActivityStackUtil.INSTANCE.finishActivityOf(
                        TORBETIXApplication.Companion.getInstance(),
                        FoodOrderRefundActivity.class
                );
                FoodOrderRefundApplyActivity.this.finish();
                return Unit.INSTANCE;
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {

        //白色沉浸式状态栏
        setWhiteImmersionBar();
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));

        FoodOrderRefundData refundData = getFoodRefundData2();

        // Without refund data the screen shows only its static layout.
        if (refundData != null) {
            //订单进度
            List<PayProgressStatus> orderingProgress = ProgressModel.INSTANCE.getOrderingProgress(
                refundData.getProgressBar());
            RecyclerView order_refund_apply_recycler = (RecyclerView) _$_findCachedViewById(
                    R.id.order_refund_apply_recycler);
            int size = orderingProgress.size();
            // The span count equals the number of progress steps, so all steps sit in one row;
            // GridLayoutManager requires at least 1, so getOrderingProgress must return a
            // non-empty list here.
            order_refund_apply_recycler.setLayoutManager(new GridLayoutManager(this, size));
            //设置固定大小
            order_refund_apply_recycler.setHasFixedSize(true);
            order_refund_apply_recycler.setAdapter(getAdapter());
            // Same lazily built adapter that was set on the recycler just above.
            getAdapter().setData(orderingProgress);
            //商品信息
            DishesCardView dishes_card_view = (DishesCardView) _$_findCachedViewById(
                    R.id.dishes_card_view);
            dishes_card_view.setDishesData(refundData.getGoodsInfo());

            //退款金额
            TextView order_refund_apply_money = (TextView) _$_findCachedViewById(
                    R.id.order_refund_apply_money);
            if (order_refund_apply_money != null) {
                // Text is the resource string, a space, then getShowRefundAmt appended as given.
                order_refund_apply_money.setText(
                        AppNative.getString(R.string.refund_sucess_price) + " " + refundData.getShowRefundAmt()
                );
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, the detail and refund activities are finished too, so
        // back does not lead into them again.
        super.onBackPressed();
        ActivityStackUtil.INSTANCE.finishActivityOf(
                TORBETIXApplication.Companion.getInstance(),
                FoodOrderingDetailActivity.class
        );
        ActivityStackUtil.INSTANCE.finishActivityOf(
                TORBETIXApplication.Companion.getInstance(),
                FoodOrderRefundActivity.class
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        //离开页面统计数据事件
        Analytics.INSTANCE.b(this, "arrive_orderonline_refound_result");
    }

    @Override
    public void onResume() {
        super.onResume();
        //进入页面统计数据事件
        Analytics.INSTANCE.a(this, "arrive_orderonline_refound_result");
    }


    /**
     * These four hooks are left empty: nothing is fetched, and all content comes from the launch
     * extra read in initView.
     */
    @Override
    public void setupView(int query, boolean hideLoading, BaseResponse response) {
    }

    @Override
    public void requestData(boolean showProgress) {
    }

    @Override
    public void retriveIntent() {
    }

    @Override
    public void reSubmitData() {
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, the next lookup of each id goes back to findViewById.
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // A missing view is stored as null, so get returns null again and every later call repeats
        // findViewById for that id.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.cachedViews.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the views looked up here: the loading view, the recycler, the
        // dishes card, the amount text and both bottom buttons.
        return R.layout.activity_food_order_refund_apply;
    }

    public final FoodOrderRefundData getFoodRefundData2() {
        // Passes the property reference built in the static initializer, which class
        // initialization runs before any instance exists.
        return (FoodOrderRefundData) this.foodRefundDelegate.getValue(this, delegatedProperties[0]);
    }

    public final PayProgressAdapter getAdapter() {
        return this.adapterLazy.getValue();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * 外卖订单
         */
        public final void start(Context context, FoodOrderRefundData foodInfo) {
            // Puts foodInfo under "data", the key foodRefundDelegate reads back.
            ActivityLauncher.launch(
                    context,
                    FoodOrderRefundApplyActivity.class,
                    new Pair[]{TuplesKt.to("data", foodInfo)},
                    0
            );
        }
    }

    static {
        // Builds the single property reference used as delegatedProperties[0] and creates the
        // Companion instance; both static fields are set only here.
        KProperty[] kPropertyKpropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(FoodOrderRefundApplyActivity.class),
                "foodRefundData", "getFoodRefundData()Lcom/torbetix/app/orderfood/model/FoodOrderRefundData;");
        Reflection.property1(propertyReference);
        kPropertyKpropertyArr[0] = propertyReference;
        delegatedProperties = kPropertyKpropertyArr;
        Companion = new FoodOrderRefundApplyActivity.Companion();
    }


    public static final KProperty[] delegatedProperties;
    public static final FoodOrderRefundApplyActivity.Companion Companion;
}
