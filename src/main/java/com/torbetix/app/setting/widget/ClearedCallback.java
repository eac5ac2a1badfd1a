/*
 * A shared no-op Function0: invoke runs the empty onInvoke and returns Unit.INSTANCE, and
 * LogoutAccountDialog puts it in place of its confirm callback in onDestroy.
 */
package com.torbetix.app.setting.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearedCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final ClearedCallback INSTANCE = new ClearedCallback();

    @Override
    public Unit invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public ClearedCallback() {
        super(0);
    }

    public final void onInvoke() {
    }
}
