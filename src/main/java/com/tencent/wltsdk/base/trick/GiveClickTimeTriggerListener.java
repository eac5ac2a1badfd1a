package com.tencent.wltsdk.base.trick;

import android.view.View;

import f.g.a.g.h.h.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * GiveClickTimeTriggerListener.
 * 给定次数的点击触发监听器
 *
 */
public final class GiveClickTimeTriggerListener implements View.OnClickListener {

    public final int givenTime;

    public final Function1<View, Unit> listener;

    public int clickCount;

    public long clickTime;

    /**
     * @param givenTime 给定次数
     * @param listener  回调
     */
    public GiveClickTimeTriggerListener(int givenTime, Function1<? super View, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.givenTime = givenTime;
        this.listener = (Function1<View, Unit>) listener;
    }

    public /* synthetic */ GiveClickTimeTriggerListener(int givenTime, Function1 listener, int mask,
                                                        DefaultConstructorMarker
                                                                marker) {
        // When bit 1 of mask is set the count defaults to 1, so every click fires the callback.
        this((mask & 1) != 0 ? 1 : givenTime, listener);
    }

    /**
     * public getter method for givenTime
     *
     * @return int
     */
    public final int getGivenTime() {
        return this.givenTime;
    }

    /**
     * public getter method for listener
     *
     * @return Function1
     */
    public final Function1<View, Unit> getListener() {
        return this.listener;
    }

    /**
     * public getter method for clickCount
     *
     * @return int
     */
    public final int getClickCount() {
        return this.clickCount;
    }

    /**
     * public setter method for clickCount
     */
    public final void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * public getter method for clickTime
     *
     * @return long
     */
    public final long getClickTime() {
        return this.clickTime;
    }

    /**
     * public setter method for clickTime
     */
    public final void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    /**
     * 统计连续点击次数，达到给定次数时回调
     * @param v View
     */
    @Override
    public void onClick(View v) {
        h_2.a(this, v);
        Intrinsics.checkParameterIsNotNull(v, "v");
        // A gap of more than 500 ms starts a new run at 1. For example, with givenTime 3, clicks
        // at 0, 300 and 600 ms fire on the third click.
        if (System.currentTimeMillis() - clickTime > 500) {
            clickCount = 1;
        } else {
            ++clickCount;
        }
        // The time is taken after counting, so each click measures the gap from the previous one.
        clickTime = System.currentTimeMillis();
        // Uses >= rather than ==, so after reaching the count every further quick click fires
        // again until a pause resets it.
        if (clickCount >= givenTime) {
            listener.invoke(v);
        }
    }
}
