/*
 * Shows the VIP order notes. The second note is set from a string resource when the view is built,
 * the first is formatted from the text given to setVipTips1, and setData decides whether the whole
 * view is visible.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import app.order.detail.track.OrderDetailHelper;
import app.util.AppNative;
import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * VIP 订单说明
 *
 */
public final class VipTipsView extends LinearLayout {
    public HashMap viewCache;

    /**
     * Cached lookup by id; an id with no view is looked up again on each call.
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

    public VipTipsView(Context context) {
        this(context, null, 0);
    }

    public VipTipsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VipTipsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_vip_tips, this, true);
        TextView appTextView = (AppTextView) findCachedView(R.id.vip_tips2);
        if (appTextView != null) {
            appTextView.setText(AppNative.getString(R.string.order_vip_tips2));
        }
    }

    /**
     * The view is visible only when OrderDetailHelper reports VIP as enabled and the status is
     * exactly CONFIRMED, EXCHANGED or UPGRADED. A null or any other status, such as "PAID", hides
     * it.
     */
    public final void setData(String status) {
        boolean isVipEnabled = OrderDetailHelper.INSTANCE.isVipEnabled();
        String localState = status;
        setVisibility((isVipEnabled && (Intrinsics.areEqual(localState, "CONFIRMED") || Intrinsics.areEqual(localState, "EXCHANGED") || Intrinsics.areEqual(localState, "UPGRADED"))) ? View.VISIBLE : View.GONE);
    }

    public final void setVipTips1(String tips) {
        TextView appTextView = (AppTextView) findCachedView(R.id.vip_tips1);
        // A missing vip_tips1 view leaves the tips unset.
        if (appTextView != null) {
            appTextView.setText(OrderDetailHelper.INSTANCE.formatVipTip(tips));
        }
    }
}
