package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * A one-argument callback. invoke takes a boxed Boolean, and a(boolean) is its typed counterpart.
 */
public final class ValidateCallback extends Lambda implements Function1 {

    /**
     * The callback holds the activity strongly, so it must not outlive the screen.
     */
    public final OrderEditActivity activity;

    static {
        vmppro.init(1493);
        vmppro.init(1492);
    }

    @Override
    public native Object invoke(Object isValid);

    public final native void a(boolean isValid);

    public ValidateCallback(OrderEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
