/*
 * A shared no-op Function0 that LogoutAccountDialog uses as its starting confirm callback; invoke
 * calls the empty onInvoke and returns Unit.INSTANCE.
 */
package com.torbetix.app.setting.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    @Override
    public Unit invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public DefaultCallback() {
        super(0);
    }

    public final void onInvoke() {
    }
}
