/*
 * Custom LinearLayout that shows a package order: the product name on top and a vertical
 * RecyclerView listing each package's type name, content and transaction date. The constructor
 * inflates the layout, attaches PackageAdapter to the list and picks a typeface for the name by
 * locale. setData then fills the name, hands the package list to the adapter and makes the
 * order-detail text open the detail screen through OpenDetailAction. Child views are looked up
 * once and kept in viewCache by id.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.autofitlayout.AutofitTextView;

import java.util.HashMap;

/**
 * 套餐订单信息
 *
 */
public final class ResultPackageView extends LinearLayout {
    /**
     * Maps a view id, boxed as Integer, to the View found for it, and is created lazily on the
     * first lookup.
     */
    public HashMap viewCache;

    /**
     * Looks the id up in viewCache and falls back to findViewById, storing the result. A null
     * result is stored too, so that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Binds each PackageInfo to one row of item_package_order_detail_black, setting its type name,
     * content and transaction date.
     */
    public static final class PackageAdapter extends BaseRecyclerAdapter<OrderDetailResponse.PackageInfo> {
        public PackageAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public void onBindItem(BaseViewHolder2 holder, OrderDetailResponse.PackageInfo packageInfo, int position, int scrollState) {
            // A null item or holder leaves the row's views as they were, and any text view missing
            // from the row layout is skipped.
            if (packageInfo != null) {
                AppTextView appTextView = holder == null ? null : (AppTextView) holder.getView(R.id.package_type_name);
                if (appTextView != null) {
                    appTextView.setText(packageInfo.getType_name());
                }
                AppTextView appTextView2 = holder == null ? null : (AppTextView) holder.getView(R.id.package_content);
                if (appTextView2 != null) {
                    appTextView2.setText(packageInfo.getContent());
                }
                AppTextView appTextView3 = holder == null ? null : (AppTextView) holder.getView(R.id.package_trans_date);
                if (appTextView3 != null) {
                    appTextView3.setText(packageInfo.getTrans_date());
                }
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_package_order_detail_black;
        }
    }

    public ResultPackageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public interface BookClickListener {
        // Empty marker interface.
    }

    public PackageAdapter packageAdapter;

    /**
     * Inflates first and only then looks up children, since every lookup searches the inflated
     * layout.
     */
    public ResultPackageView(final Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.view_result_result_package, this, true);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.hotel_home_recycler);
        packageAdapter = new PackageAdapter(recyclerView);
        RecyclerView hotelHomeRecycler = (RecyclerView) findCachedView(R.id.hotel_home_recycler);
        if (hotelHomeRecycler != null) {
            hotelHomeRecycler.setAdapter(packageAdapter);
            // Orientation 1 is LinearLayoutManager's vertical orientation, and false keeps the
            // normal, non-reversed item order.
            hotelHomeRecycler.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
        AutofitTextView packageName = (AutofitTextView) findCachedView(R.id.package_name);
        if (packageName != null) {
            Typeface typeface;
            // In a Chinese locale the helper is applied to the view and the typeface is then set
            // to the platform default; in other locales the helper supplies a typeface built from
            // the context.
            if (LanguageHelper.isChineseLocale()) {
                TypefaceHelper.INSTANCE.a(packageName);
                typeface = Typeface.DEFAULT;
            } else {
                typeface = TypefaceHelper.INSTANCE.a(context);
            }
            packageName.setTypeface(typeface);
        }
    }

    public final void setData(OrderDetailResponse.OrderDetailData orderDetailData) {
        // A null order leaves every child as it was.
        if (orderDetailData != null) {
            AutofitTextView autofitTextView = (AutofitTextView) findCachedView(R.id.package_name);
            if (autofitTextView != null) {
                autofitTextView.setText(orderDetailData.getProduct_name());
            }
            PackageAdapter packageAdapter = this.packageAdapter;
            if (packageAdapter != null) {
                packageAdapter.setData(orderDetailData.getPackage_info());
            }
            TextView textView = (TextView) findCachedView(R.id.order_detail);
            // The click action captures this order and this view, and the 1000L argument is handed
            // to ViewUtilsKt.onClick as given.
            ViewUtilsKt.onClick(textView, 1000L, new OpenDetailAction(orderDetailData, this));
        }
    }

    public final void setOnBookClick(BookClickListener bookClickListener) {
    }
}
