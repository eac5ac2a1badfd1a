/*
 * Shows the user's gift vouchers in a pull-to-refresh list loaded 20 at a time. Header refresh,
 * retry and external refresh events request page 1 as transaction 0, and footer loading requests
 * the next page as transaction 1. setupView then replaces or appends adapter data, shows an empty
 * state with links to the mall and card binding, and toggles the load-more footer from the
 * returned pagination. couponList keeps the last response so the next page number can be derived
 * from it.
 */
package com.torbetix.app.coupon;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.coupon.model.CouponListResponse;

import app.coupon.adapter.CouponListAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import shellsuperv.vmppro;

import java.util.ArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.analytics.Analytics;
import app.common.adapter.FooterLoadingListener;
import app.common.adapter.LoadMoreAdapter2;
import app.extensions.ActivityLauncher;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.util.CodeUtil;
import com.torbetix.app.R;
import com.torbetix.app.couponmall.VoucherMallListActivity;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.torbetix.app.network.model.Pagination;
public final class VoucherListActivity extends NetworkTempleteActivity {
    public static final VoucherListActivity.Companion Companion;
    /**
     * The inner adapter, which initView wraps in LoadMoreAdapter2 and which setupView fills.
     */
    public CouponListAdapter mAdapter;
    /**
     * The most recent page of data; requestData reads its current_page to compute the next page,
     * and setupView overwrites it on every response, including a null one.
     */
    public CouponListResponse.CouponList couponList;
    /**
     * Id-to-view cache for this activity, created lazily by _$_findCachedViewById.
     */
    public HashMap cachedViews;

    // Loads the protected native implementations of this class.
    static {
        vmppro.init(4008);
        vmppro.init(4007);
        vmppro.init(4006);
        vmppro.init(4005);
        vmppro.init(4004);
        vmppro.init(4003);
        vmppro.init(4002);
        vmppro.init(4001);
        vmppro.init(4000);
        vmppro.init(3999);
        vmppro.init(3998);
        vmppro.init(3997);
        vmppro.init(3996);
        vmppro.init(3995);
        vmppro.init(3994);
        Companion = new VoucherListActivity.Companion(null);
    }

    /**
     * Static accessors that let outside code read or replace the adapter field.
     */
    public static final CouponListAdapter _access$getMAdapter$p(VoucherListActivity activity) {
        return activity.mAdapter;
    }

    public static final void _access$setMAdapter$p(VoucherListActivity activity, CouponListAdapter adapter) {
        activity.mAdapter = adapter;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        // Keys are boxed Integers; a null result is cached but treated as a miss on the next call,
        // so that id is looked up again.
        View view = (View) cachedViews.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            cachedViews.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_list;
    }

    @Override
    public void initListener() {
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.voucher_list_recycler);
        // Pulling down reloads from page 1.
        recyclerView.setHeaderRefreshListener(() -> new VoucherListRefreshAction(this).invoke());
        // Both footer callbacks fetch the next page.
        recyclerView.setFooterLoadingListener(new FooterLoadingListener() {
            @Override
            public void onRefresh() {
                new VoucherListLoadMoreAction(VoucherListActivity.this).invoke();
            }

            @Override
            public void onLoading() {
                new VoucherListLoadMoreAction(VoucherListActivity.this).invoke();
            }
        });
        // Retrying from the loading view's error state reloads page 1.
        getMLoadingView().setRetryListener(new VoucherListRetryAction(this));
        View bind = _$_findCachedViewById(R.id.voucher_list_bind);
        if (bind != null) {
            // A gift card bought elsewhere is bound with its card number (exchange screen, tab "2").
            ViewUtilsKt.onClick2(bind, 1000L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    CouponExchangeActivity.Companion.start(VoucherListActivity.this, "2");
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void initView() {
        // Found directly, not through the view cache.
        setMLoadingView((LoadingView) findViewById(R.id.loadingView));
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        setWhiteImmersionBar(titleBar);
        titleBar.setCenterTxt(R.string.mine_my_ubr_voucher_title);
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.voucher_list_recycler);
        mAdapter = new CouponListAdapter(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new VoucherItemSpacingDecoration(this));
        // Both true flags are passed to the load-more wrapper around mAdapter, which supplies the
        // footer that setFootViewAddMore toggles.
        recyclerView.setAdapter(new LoadMoreAdapter2(mAdapter, true, true));
    }

    /**
     * Called by setupView only when a refresh returns no items; the first action opens the voucher
     * mall and the second opens the exchange screen on tab "2".
     */
    public final void m() {
        // Empty list: a way to the voucher mall and to binding a card.
        getMLoadingView().showNoDataWithBind(CodeUtil.getString(R.string.voucher_list_empty), CodeUtil.getString(R.string.coupon_no_data_go_list), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                VoucherMallListActivity.Companion.start(VoucherListActivity.this);
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                CouponExchangeActivity.Companion.start(VoucherListActivity.this, "2");
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.b(this, "arrive_my_gift_card");
    }

    @Subscribe
    public final void onRefreshData(RefreshVoucherDataEvent event) {
        // Any RefreshVoucherDataEvent delivered here reloads the list from page 1.
        requestData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.a(this, "arrive_my_gift_card");
    }

    @Override
    public void reSubmitData() {
        requestData(true);
    }

    @Override
    public void requestData(boolean refresh) {
        // A refresh asks for page 1; loading more asks for the page after the last one received.
        int page = 1;
        if (!refresh && couponList != null && couponList.getPagination() != null && couponList.getPagination().getCurrent_page() != null) {
            page = couponList.getPagination().getCurrent_page().intValue() + 1;
        }
        // Transaction 0 marks a refresh and 1 a load-more, and setupView branches on this. For
        // example, after page 2 arrives, loading more asks for page 3 with a size of 20. The error
        // callback does nothing further.
        fetchData(refresh ? 0 : 1, refresh, ApiClient.INSTANCE.getApi().getGiftCouponList(Integer.valueOf(page), Integer.valueOf(20)), true, (code, resultCode, message) -> Unit.INSTANCE);
    }

    @Override
    public void retriveIntent() {

    }

    @Override
    public void setupView(int transaction, boolean success, BaseResponse response) {
        // Responses of any other type are ignored, leaving the list and footer unchanged.
        if (!(response instanceof CouponListResponse)) {
            return;
        }
        couponList = ((CouponListResponse) response).getData();
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.voucher_list_recycler);
        ArrayList<CouponListResponse.CouponModel> list = couponList != null ? couponList.getList() : null;
        // A refresh replaces the data, and an empty or missing list clears it and shows the empty
        // state. A load-more only appends, so an empty later page never shows the empty state.
        if (transaction == 0) {
            recyclerView.finishRefresh();
            if (list == null || list.isEmpty()) {
                mAdapter.setData(new ArrayList<>());
                m();
            } else {
                getMLoadingView().hide();
                mAdapter.setData(list);
            }
        } else if (list != null) {
            mAdapter.addItems(list);
        }
        // The full data set is redrawn after every response, whether items were replaced or
        // appended.
        mAdapter.notifyDataSetChanged();
        Pagination pagination = couponList != null ? couponList.getPagination() : null;
        // A missing pagination or page field counts as 0. For example, total 3 and current 2 keep
        // the load-more footer, but current 3, or both 0, remove it.
        int total = pagination != null && pagination.getTotal_page() != null ? pagination.getTotal_page().intValue() : 0;
        int current = pagination != null && pagination.getCurrent_page() != null ? pagination.getCurrent_page().intValue() : 0;
        recyclerView.setFootViewAddMore(total > current);
    }

    public static final class Companion {
        static {
            vmppro.init(498);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static void start(Context context) {
            // A null context is ignored and nothing is launched.
            if (context != null) {
                ActivityLauncher.INSTANCE.launch(context, VoucherListActivity.class, new Pair[0]);
            }
        }
    }
}
