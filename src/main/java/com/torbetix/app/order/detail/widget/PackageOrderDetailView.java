/*
 * Lists an order's package entries under its product name. The constructor inflates the layout,
 * builds a PackageAdapter around the recycler and keeps it in adapter. setData passes the order's
 * product name and package list to a(String, ArrayList), which writes the name and replaces the
 * adapter's data. Child views are looked up through a(int), which caches them by view id.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.order.detail.model.OrderDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import shellsuperv.vmppro;
import com.torbetix.app.widget.AppTextView;

/**
 * Shows an order's package entries in a vertical list that does not scroll on its own.
 */
public final class PackageOrderDetailView extends LinearLayout {
    /**
     * Map from view id to child view, created on first use by a(int).
     */
    public HashMap viewCache;
    /**
     * Built in the constructor and reused for every later setData call.
     */
    public PackageAdapter adapter;

    // Binds the native method implementations of this class.
    static {
        vmppro.init(3219);
        vmppro.init(3218);
        vmppro.init(3217);
    }

    /**
     * Fills rows of item_package_order_detail from each PackageInfo, using three text fields.
     */
    public static final class PackageAdapter extends BaseRecyclerAdapter<OrderDetailResponse.PackageInfo> {
        // Binds the native method implementations of this class.
        static {
            vmppro.init(6115);
            vmppro.init(6114);
            vmppro.init(6113);
        }

        public PackageAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /**
         * Skips a null item or null holder. Each text view is set only if the row has it, so a
         * missing view still leaves the others filled.
         */
        public void a(BaseViewHolder2 holder, OrderDetailResponse.PackageInfo packageInfo, int position, int scrollState) {
            if (packageInfo == null || holder == null) {
                return;
            }
            AppTextView typeName = (AppTextView) holder.getView(R.id.package_type_name);
            if (typeName != null) {
                typeName.setText(packageInfo.getType_name());
            }
            AppTextView content = (AppTextView) holder.getView(R.id.package_content);
            if (content != null) {
                content.setText(packageInfo.getContent());
            }
            AppTextView transDate = (AppTextView) holder.getView(R.id.package_trans_date);
            if (transDate != null) {
                transDate.setText(packageInfo.getTrans_date());
            }
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, OrderDetailResponse.PackageInfo item, int position, int scrollState) {
            // All row binding goes through a, so changes to row content belong there.
            a(holder, item, position, scrollState);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // Every view type uses the same row layout.
            return R.layout.item_package_order_detail;
        }
    }

    public PackageOrderDetailView(Context context) {
        // Mask 6 gives the attribute set and the style their defaults of null and 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    // Applies the default arguments selected by the mask.
    public PackageOrderDetailView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask 4, for instance, keeps the given attribute set and uses style 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PackageOrderDetailView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public PackageOrderDetailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_package_order_detail, this, true);
        // The recycler is fetched through a(int), so it is also cached for later lookups.
        PackageAdapter packageAdapter = new PackageAdapter((RecyclerView) a(R.id.hotel_home_recycler));
        this.adapter = packageAdapter;
        RecyclerView recyclerView = (RecyclerView) a(R.id.hotel_home_recycler);
        if (recyclerView != null) {
            // setHasFixedSize tells the recycler that data changes do not alter its own size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(packageAdapter);
            // Orientation 1 is vertical, and the layout is not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
    }

    /**
     * Returns the cached child for the id and calls findViewById on a miss; null results are
     * stored but still count as misses.
     */
    public View a(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final void a(String packageName, ArrayList<OrderDetailResponse.PackageInfo> packages) {
        // Package name above its entries; without entries the list stays empty.
        AppTextView name = (AppTextView) a(R.id.package_name);
        if (name != null) {
            name.setText(packageName == null ? "" : packageName);
        }
        this.adapter.setData(packages == null ? new ArrayList<OrderDetailResponse.PackageInfo>() : packages);
        // Rebinds every row after the data swap instead of tracking single changes.
        this.adapter.notifyDataSetChanged();
    }

    public final void setData(OrderDetailResponse.OrderDetailData orderDetailData) {
        // A null order leaves the previous name and entries on screen.
        if (orderDetailData == null) {
            return;
        }
        a(orderDetailData.getProduct_name(), orderDetailData.getPackage_info());
    }
}
