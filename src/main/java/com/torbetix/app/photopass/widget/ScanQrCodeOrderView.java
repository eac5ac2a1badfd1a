/*
 * Shows a restaurant name and a diner count in a constraint layout inflated from
 * view_scan_qrcode_order. The constructor must inflate first, so that findCachedView can find the
 * text views that setRestaurantInfo fills; findCachedView looks each child up once and remembers
 * it in viewCache.
 */
package com.torbetix.app.photopass.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.util.LanguageHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

@SuppressLint("SetTextI18n")
public final class ScanQrCodeOrderView extends ConstraintLayout {
    /**
     * Created on the first lookup; maps a view id to the child found for it.
     */
    public HashMap viewCache;

    public final void setRestaurantInfo(String restaurantName, String dinerNum) {

        // English names get one line and other languages get two; only the line limit differs
        // between the branches.
        if (LanguageHelper.isEnglish()) {
            AppTextView orderRestaurantName = (AppTextView) this.findCachedView(R.id.order_restaurant_name);
            // Throws if the layout has no view with this id, so a renamed id fails here instead of
            // later.
            Intrinsics.checkNotNullExpressionValue(orderRestaurantName, "order_restaurant_name");
            orderRestaurantName.setMaxLines(1);
        } else {
            AppTextView orderRestaurantName = (AppTextView) this.findCachedView(R.id.order_restaurant_name);
            Intrinsics.checkNotNullExpressionValue(orderRestaurantName, "order_restaurant_name");
            orderRestaurantName.setMaxLines(2);
        }
        AppTextView orderRestaurantName = (AppTextView)this.findCachedView(R.id.order_restaurant_name);
        Intrinsics.checkNotNullExpressionValue(orderRestaurantName, "order_restaurant_name");
        orderRestaurantName.setText(restaurantName);
        AppTextView dinersView = (AppTextView)this.findCachedView(R.id.diner_num);
        Intrinsics.checkNotNullExpressionValue(dinersView, "diner_num");
        dinersView.setText(dinerNum);
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A missing id stores null, which reads back as a miss, so that id is searched again on
        // every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public ScanQrCodeOrderView(@NotNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the layout's children are added to this view, where
        // findViewById can find them.
        LayoutInflater.from(context).inflate(R.layout.view_scan_qrcode_order, this, true);
    }

    // 默认参数构造：mask 的位表示使用默认值的参数
    public ScanQrCodeOrderView(Context context, AttributeSet attr, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attr, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ScanQrCodeOrderView(@NotNull Context context, @Nullable AttributeSet attr) {
        // Mask 4 marks only defStyleAttr as defaulted, so attr is passed on unchanged and
        // defStyleAttr becomes 0.
        this(context, attr, 0, 4, (DefaultConstructorMarker)null);
    }
}
