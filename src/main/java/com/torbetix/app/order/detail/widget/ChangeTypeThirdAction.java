package com.torbetix.app.order.detail.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback holding a ChangeTypeDialog. Both native methods are registered in the
 * static block before any invoke.
 */
public final class ChangeTypeThirdAction extends Lambda implements Function0 {
    static {
        vmppro.init(4779);
        vmppro.init(4778);

    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final native void invoke_2();

    public ChangeTypeThirdAction(ChangeTypeDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final ChangeTypeDialog dialog;
}
