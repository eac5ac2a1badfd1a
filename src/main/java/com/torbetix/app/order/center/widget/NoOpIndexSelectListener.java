/*
 * A shared one-argument function that accepts an index and does nothing. The dialog holds INSTANCE
 * as its cancel listener until setOnCancelListener replaces it, so cancelling before a listener is
 * set calls no null function.
 */
package com.torbetix.app.order.center.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class NoOpIndexSelectListener extends Lambda implements Function1 {
    public static final NoOpIndexSelectListener INSTANCE;

    static {
        vmppro.init(2853);
        vmppro.init(2852);
        INSTANCE = new NoOpIndexSelectListener();
    }

    public NoOpIndexSelectListener() {
        super(1);
    }

    public final void a(int index) {
        // Nothing to do until a listener is set.
    }

    @Override
    public Object invoke(Object index) {
        // invoke unboxes the boxed Number, so a non-Number argument throws a ClassCastException.
        a(((Number) index).intValue());
        return Unit.INSTANCE;
    }
}
