/*
 * No-argument callback that reloads the guest list of the picker it holds.
 */
package com.torbetix.app.guest;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class RefreshAction extends Lambda implements Function0 {

    public final SelectGuestListActivity activity;

    static {
        vmppro.init(654);
        vmppro.init(653);
    }

    public RefreshAction(SelectGuestListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // true goes through as isRefresh, the same call reSubmitData makes.
        activity.requestData(true);
    }

}
