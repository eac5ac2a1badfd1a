/*
 * Shows the paged list of coupon themes with pull-to-refresh and load-more. initView builds the
 * list from CouponThemeAdapter inside LoadMoreAdapter2, spaced by ItemOffsetDecoration.
 * requestData asks for 20 themes per page, with request code 0 for page 1 and 1 for the next page.
 * setupView replaces the items on code 0 and appends them otherwise, then shows the load-more
 * footer while pages remain. couponThemeList keeps the latest reply, and the next page number is
 * derived from it.
 */
package com.torbetix.app.couponmall;

import android.content.Context;
import android.view.View;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.couponmall.model.CouponThemeListResponse;

import app.coupon.theme.CouponThemeAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

import shellsuperv.vmppro;

import java.util.ArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.common.adapter.LoadMoreAdapter2;
import app.extensions.ActivityLauncher;
import app.network.ApiClient;
import app.util.CodeUtil;
import com.torbetix.app.R;
import com.torbetix.app.network.model.Pagination;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
/**
 * 云券商城列表
 */
public final class VoucherMallListActivity extends NetworkTempleteActivity {
    /**
     * Per-id view cache, filled by _$_findCachedViewById and emptied by _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;

    static {
        vmppro.init(3086);
        vmppro.init(3085);
        vmppro.init(3084);
        vmppro.init(3083);
        vmppro.init(3082);
        vmppro.init(3081);
        vmppro.init(3080);
        vmppro.init(3079);
        vmppro.init(3078);
        vmppro.init(3077);
        vmppro.init(3076);
    }

    /**
     * Forwards to mAdapterMall with no checks.
     */
    public static final CouponThemeAdapter _access$getMAdapterMall$p(VoucherMallListActivity activity) {
        return activity.mAdapterMall;
    }

    public static final void _access$setMAdapterMall$p(VoucherMallListActivity activity, CouponThemeAdapter adapter) {
        activity.mAdapterMall = adapter;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        // A miss stores null, which counts as a miss again on the next call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public String onCdpArriveEventId() {
        return "arrive_shop_gift_list";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_mall_list;
    }

    @Override
    public void initView() {
        setMLoadingView((LoadingView) findViewById(R.id.loadingView));
        TitleBar titleBar = (TitleBar) _$_findCachedViewById(R.id.titleBar);
        setWhiteImmersionBar(titleBar);
        titleBar.setCenterTxt(R.string.coupon_mall_detail_voucher_title);
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.voucher_mall_recycler);
        // setupView fills mAdapterMall directly, so this inner adapter is kept in the field while
        // the wrapper goes to the list.
        mAdapterMall = new CouponThemeAdapter(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // ItemOffsetDecoration keeps this activity for its spacing calls.
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this));
        recyclerView.setAdapter(new LoadMoreAdapter2(mAdapterMall, true, true));
        // The footer's retry loads the next page (NetworkTempleteActivity wires it to requestData(false)).
        setMRecyclerView(recyclerView);
    }

    /**
     * Nothing is read from the intent; Companion.start passes no extras.
     */
    @Override
    public void retriveIntent() {

    }

    @Override
    public void initListener() {
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.voucher_mall_recycler);
        // Pull-down and the loading view's retry both reload from page 1.
        recyclerView.setHeaderRefreshListener(() -> requestData(true));
        getMLoadingView().setRetryListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                requestData(true);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void requestData(boolean isFrommm) {
        // A refresh asks for page 1; loading more asks for the page after the last one received.
        int page = 1;
        // Example: the last reply said current_page 2, so loading more asks for page 3; with no
        // reply or no current_page yet, it falls back to page 1.
        if (!isFrommm && couponThemeList != null && couponThemeList.getPagination() != null && couponThemeList.getPagination().getCurrent_page() != null) {
            page = couponThemeList.getPagination().getCurrent_page().intValue() + 1;
        }
        // Request code 0 marks a refresh and 1 a next page, and setupView branches on the same
        // code; the page size is fixed at 20.
        fetchData(isFrommm ? 0 : 1, isFrommm, ApiClient.INSTANCE.getApi().getCouponThemeList(Integer.valueOf(page), Integer.valueOf(20)), true, (code, resultCode, message) -> Unit.INSTANCE);
    }

    @Override
    public void setupView(int code, boolean isFrommm, BaseResponse baseResponse) {
        // A reply of another type leaves the list and couponThemeList as they were.
        if (!(baseResponse instanceof CouponThemeListResponse)) {
            return;
        }
        // Every reply overwrites this, so the next page number follows the most recent page,
        // including after a refresh.
        couponThemeList = ((CouponThemeListResponse) baseResponse).getData();
        PullToRefreshRecyclerView recyclerView = (PullToRefreshRecyclerView) _$_findCachedViewById(R.id.voucher_mall_recycler);
        ArrayList<CouponThemeListResponse.CouponThemeModel> list = couponThemeList != null ? couponThemeList.getList() : null;
        if (code == 0) {
            // finishRefresh runs only for refresh replies; an empty first page clears the items
            // and shows the empty state.
            recyclerView.finishRefresh();
            if (list == null || list.isEmpty()) {
                mAdapterMall.setData(new ArrayList<>());
                getMLoadingView().showNoData(CodeUtil.getString(R.string.no_data), null);
            } else {
                getMLoadingView().hide();
                mAdapterMall.setData(list);
            }
        } else if (list != null) {
            // A next-page reply without a list adds nothing but still updates the footer below.
            mAdapterMall.addItems(list);
        }
        mAdapterMall.notifyDataSetChanged();
        Pagination pagination = couponThemeList != null ? couponThemeList.getPagination() : null;
        int total = pagination != null && pagination.getTotal_page() != null ? pagination.getTotal_page().intValue() : 0;
        int current = pagination != null && pagination.getCurrent_page() != null ? pagination.getCurrent_page().intValue() : 0;
        // The footer offers more only while total_page exceeds current_page, with missing values
        // counted as 0. Example: total 5 and current 2 show it; total 2 and current 2 hide it.
        recyclerView.setFootViewAddMore(total > current);
    }

    /**
     * The latest page reply, null until the first reply arrives.
     */
    public CouponThemeListResponse.CouponThemeList couponThemeList;
    /**
     * Theme adapter created in initView and filled by setupView.
     */
    public CouponThemeAdapter mAdapterMall;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        static {
            vmppro.init(1600);
        }

        /**
         * A null context launches nothing, and no extras are sent.
         */
        public static void start(Context context) {
            if (context != null) {
                ActivityLauncher.INSTANCE.launch(context, VoucherMallListActivity.class, new Pair[0]);
            }
        }

    }


}
