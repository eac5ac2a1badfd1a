package com.torbetix.app.guest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback bound to one activity. It keeps a reference for as long as the callback
 * lives.
 */
public final class FinishAction extends Lambda implements Function0 {

    public final SelectGuestListActivity activity;

    static {
        vmppro.init(6979);
        vmppro.init(6978);
    }

    public FinishAction(SelectGuestListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();

}
