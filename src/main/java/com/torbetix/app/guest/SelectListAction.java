package com.torbetix.app.guest;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import shellsuperv.vmppro;

public final class SelectListAction extends Lambda implements Function0 {

    public final SelectGuestListActivity activity;

    public final ArrayList list;

    static {
        vmppro.init(1533);
        vmppro.init(1532);
    }

    /**
     * Captures the activity and a guest list so the selection can be applied to it later when
     * invoked.
     */
    public SelectListAction(SelectGuestListActivity activity, ArrayList list) {
        super(0);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();

}
