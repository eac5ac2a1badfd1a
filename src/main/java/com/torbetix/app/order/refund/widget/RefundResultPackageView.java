/*
 * Shows a package refund result: the package name above a vertical list of products, each with a
 * type name, content and transfer date, plus an order-detail label that runs a caller's callback.
 * The constructor inflates the layout and installs a nested adapter on the RecyclerView with id
 * hotel_home_recycler. bindData later sets the name, replaces the adapter list, refreshes it and
 * wires the label. Every view is fetched through findCachedViewById, which keeps results in
 * viewCache.
 */
package com.torbetix.app.order.refund.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.order.pay.model.PackagePaySuccessResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RefundResultPackageView extends LinearLayout {

    /**
     * Maps boxed view ids to found views. It is created on the first lookup, and entries are never
     * removed.
     */
    public HashMap viewCache;

    /**
     * Built once in the constructor; each bindData call replaces its list.
     */
    public RefundResultPackageView.PackageProductAdapter adapter;

    /**
     * desc   : 套餐退款结果页  适配器
     */
    public static final class PackageProductAdapter extends BaseRecyclerAdapter<PackagePaySuccessResponse.productInfo> {

        @Override
        public void onBindItem(final BaseViewHolder2 helper, final PackagePaySuccessResponse.productInfo item, final int position, final int itemType) {
            if (item == null) {
                return;
            }
            if (helper != null) {
                final AppTextView packageTypeNameText = (AppTextView) helper.getView(R.id.package_type_name);
                if (packageTypeNameText != null) {
                    // The type name passes through TextFormatter.replaceSymbolTokens with the
                    // arguments false and true before display. Content and date are shown as
                    // given.
                    packageTypeNameText.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getType_name(), false, true));
                }
            }
            AppTextView orderPackageContent;
            if (helper != null) {
                orderPackageContent = (AppTextView) helper.getView(R.id.package_content);
                if (orderPackageContent != null) {
                    orderPackageContent.setText(item.getContent());
                }
            }
            if (helper != null) {
                orderPackageContent = (AppTextView) helper.getView(R.id.package_trans_date);
                if (orderPackageContent != null) {
                    CharSequence transDate = item.getTrans_date();
                    // A null or empty date is replaced by a single space, so a recycled row always
                    // has its text overwritten instead of keeping an earlier date.
                    if (transDate == null || transDate.length() == 0) {
                        orderPackageContent.setText(" ");
                    } else {
                        orderPackageContent.setText(item.getTrans_date());
                    }
                }
            }
        }

        @Override
        public int getItemLayoutId(final int itemType) {
            // One layout for every itemType.
            return R.layout.item_package_order_detail_black;
        }

        /**
         * Throws when recyclerView is null, which makes the outer constructor fail if the layout
         * has no hotel_home_recycler.
         */
        public PackageProductAdapter(final RecyclerView recyclerView) {
            super(recyclerView);
            Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        }
    }

    /**
     * Applies the default arguments selected by the bit mask.
     */
    public RefundResultPackageView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defaultsMask, final DefaultConstructorMarker marker) {
        // Bit 2 of the mask sets attrs to null and bit 4 sets defStyleAttr to 0. Mask 6 does both,
        // and mask 4 only the style.
        this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public RefundResultPackageView(final Context context) {
        // Mask 6 gives no attributes and style 0.
        this(context, null, 0, 6, null);
    }

    public RefundResultPackageView(final Context context, final AttributeSet attrs) {
        // Mask 4 keeps attrs and uses style 0.
        this(context, attrs, 0, 4, null);
    }

    public RefundResultPackageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_result_result_package, this, true);
        // The adapter takes the RecyclerView when it is built, so it must come after inflation.
        this.adapter = new PackageProductAdapter((RecyclerView) this.findCachedViewById(R.id.hotel_home_recycler));
        RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(R.id.hotel_home_recycler);
        if (recyclerView != null) {
            recyclerView.setAdapter(this.adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }

    }

    /**
     * Looks up a child once and serves later calls from viewCache. A null result is stored but
     * reads as a miss, so it is searched again next time.
     */
    public View findCachedViewById(final int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * desc   : 套餐退款结果页  绑定数据
     */
    public final void bindData(PackagePaySuccessResponse.PackagePaySuccessData data, final Function0<Unit> toOrderDetail) {
        // The callback is required even when data is null. A null data returns before any view
        // changes.
        Intrinsics.checkParameterIsNotNull(toOrderDetail, "toOrderDetail");
        if (data == null) {
            return;
        }

        AutofitTextView packageNameText = (AutofitTextView) findCachedViewById(R.id.package_name);
        if (packageNameText != null) {
            packageNameText.setText(data.getPackage_name());
        }
        if (adapter != null) {
            // setData followed by notifyDataSetChanged redraws the whole list on every bind.
            adapter.setData(data.getProduct_info());
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        TextView orderDetailText = (TextView) findCachedViewById(R.id.order_detail);
        if (orderDetailText != null) {
            // The handler is attached only when the order_detail label exists. Each call registers
            // one that runs this call's toOrderDetail, with 1000 passed through to onClick2.
            ViewUtilsKt.onClick2(orderDetailText, 1000L, () -> {
                toOrderDetail.invoke();
                return Unit.INSTANCE;
            });
        }
    }
}
