/*
 * Horizontal pull-to-refresh list that can let touches in a fixed vertical band pass through it.
 * While penetrate is true, events whose y lies strictly between DensityUtils.a(0) and
 * DensityUtils.a(265.0F) are not dispatched to the list at all.
 */
package com.torbetix.app.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torbetix.app.widget.recyclerview.BetterHorizontalPullToRefreshRecyclerView;

import app.util.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HomeRecyclerView extends BetterHorizontalPullToRefreshRecyclerView {

    public boolean penetrate;

    public HomeRecyclerView(Context context) {
        this(context, null, 0, 6, null);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Applies default values for the arguments flagged in mask.
    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Pass-through starts enabled. setPenetrate(false) makes every event dispatch normally.
        this.penetrate = true;
    }

    public final void setPenetrate(boolean enable) {
        this.penetrate = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without dispatching tells the parent that the list did not take the
        // event, so the parent may offer it to views behind. Null events and events outside the
        // band take the usual path.
        if (ev == null) {
            return super.dispatchTouchEvent(ev);
        }
        // 判断是否要穿透
        return !this.penetrate || !(ev.getY() > DensityUtils.a(0)) || !(ev.getY() < DensityUtils.a(265.0F)) ? super.dispatchTouchEvent(ev) : false;
    }
}
