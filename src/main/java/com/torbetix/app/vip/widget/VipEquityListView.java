/*
 * RecyclerView subclass that turns off overscroll effects and holds a PrivilegeAdapter, built
 * lazily with this view as its argument.
 */
package com.torbetix.app.vip.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import f.l.a.h1.challenge.PrivilegeAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * 会员权益选择列表
 *
 */
public final class VipEquityListView extends RecyclerView {

    /**
     * The lazy is created in the constructor, but the adapter is only built when getValue is first
     * called, as getNewRightAdapter does.
     */
    public final Lazy<PrivilegeAdapter> rightAdapterLazy;

    public VipEquityListView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bits choose defaults: bit 2 replaces attrs with null and bit 4 replaces
        // defStyleAttr with 0. The two-argument constructor passes 4, so it keeps attrs and uses
        // 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public VipEquityListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public VipEquityListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Creates the adapter on first access
        final class AdapterFactory extends Lambda<PrivilegeAdapter> implements Function0<PrivilegeAdapter> {
            @Override
            public final PrivilegeAdapter invoke() {
                return new PrivilegeAdapter(VipEquityListView.this);
            }

            AdapterFactory() {
                super(0);
            }
        }
        rightAdapterLazy = LazyKt.lazy(new AdapterFactory());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private PrivilegeAdapter getNewRightAdapter() {
        return (PrivilegeAdapter)rightAdapterLazy.getValue();
    }
}
