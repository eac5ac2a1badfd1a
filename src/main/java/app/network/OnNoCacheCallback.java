/*
 * Zero-argument function that forwards each invocation to the wrapped callback and returns Unit;
 * fetchWhiteList passes it to loadWhiteList when no whitelist string is cached.
 */
package app.network;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OnNoCacheCallback extends Lambda implements Function0 {
    public final Function0<Unit> $callback;

    public OnNoCacheCallback(Function0<Unit> function0) {
        super(0);
        this.$callback = function0;
    }

    @Override
    public Object invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        this.$callback.invoke();
    }
}
