package com.torbetix.app.ticket.multiple.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 查看日程
 */
public final class ViewDayClickCallback extends Lambda implements Function0<Object> {

    /**
     * The wrapped action; invoke hands control to it through native code.
     */
    public final Function0 callback;

    static {
        // Must run before invoke is called.
        vmppro.init(652);
        vmppro.init(651);
    }

    public ViewDayClickCallback(Function0 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public native Object invoke();


    public final native void invoke_2();
}
