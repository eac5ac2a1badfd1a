/*
 * A shared no-op Function0 that LogoutAccountDialog starts with as its cancel callback, so a "not
 * yet" tap before any setter call still has something to run.
 */
package com.torbetix.app.setting.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCancelCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultCancelCallback INSTANCE = new DefaultCancelCallback();

    @Override
    public Unit invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public DefaultCancelCallback() {
        super(0);
    }

    public final void onInvoke() {
    }
}
