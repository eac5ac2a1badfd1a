package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * A two-argument callback. invoke takes a boxed Boolean and a boxed Integer, and a(boolean, int)
 * is the typed form.
 */
public final class TabChangeCallback extends Lambda implements Function2 {

    /**
     * ScrollToContactsTask reaches the activity through this field.
     */
    public final OrderEditActivity activity;

    static {
        vmppro.init(2119);
        vmppro.init(2118);
    }

    @Override
    public native Object invoke(Object optionsOpen, Object position);

    public final native void a(boolean optionsOpen, int position);

    public TabChangeCallback(OrderEditActivity activity) {
        super(2);
        this.activity = activity;
    }
}
