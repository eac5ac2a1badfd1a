/*
 * Zero-argument Kotlin function object that, when invoked, sends the app to its first tab through
 * ActivityStackUtil and returns Unit.
 */
package com.torbetix.app.coupon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.util.ActivityStackUtil;

public final class ClearCacheAction extends Lambda<Object> implements Function0<Object> {
    /**
     * It keeps no state, so this one shared instance can serve every caller.
     */
    public static final ClearCacheAction instance = new ClearCacheAction();

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        ActivityStackUtil util = ActivityStackUtil.INSTANCE;
        util.gotoTab0();
    }

    public ClearCacheAction() {
        super(0);
    }
}
