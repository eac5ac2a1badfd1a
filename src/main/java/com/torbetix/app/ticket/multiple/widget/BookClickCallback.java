package com.torbetix.app.ticket.multiple.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 去下单
 */
public final class BookClickCallback extends Lambda implements Function0<Object> {

    /**
     * The wrapped action; invoke hands control to it through native code.
     */
    public final Function0 callback;

    static {
        // Must run before invoke is called.
        vmppro.init(4523);
        vmppro.init(4522);
    }

    public BookClickCallback(Function0 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
