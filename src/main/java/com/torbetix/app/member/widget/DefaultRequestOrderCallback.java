/*
 * Supplies a shared no-op zero-argument function that AccountOrderView starts with as
 * requestOrderListListener, so an order-row click does nothing until a listener is set.
 */
package com.torbetix.app.member.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultRequestOrderCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final DefaultRequestOrderCallback INSTANCE = new DefaultRequestOrderCallback();

    @Override
    public Unit invoke() {
        this.invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
    }

    public DefaultRequestOrderCallback() {
        super(0);
    }
}
