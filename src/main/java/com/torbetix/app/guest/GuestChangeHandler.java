/*
 * Two-argument adapter callback for a guest row that opens AddGuestActivity with that guest;
 * invoke casts the first argument to a guest and unboxes the position through Number before
 * calling a.
 */
package com.torbetix.app.guest;

import kotlin.Unit;

import com.torbetix.app.order.edit.model.GuestListResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class GuestChangeHandler extends Lambda implements Function2 {

    public final SelectGuestListActivity activity;

    static {
        vmppro.init(6852);
        vmppro.init(6851);
    }

    public GuestChangeHandler(SelectGuestListActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void a(GuestListResponse.GuestListData guest, int position) {
        // The row position is ignored; the tapped guest and true are passed where ActivityAction
        // passes null and false.
        AddGuestActivity.Companion.startActivity(activity, guest, true, 2);
    }

    @Override
    public Object invoke(Object guest, Object position) {
        a((GuestListResponse.GuestListData) guest, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

}
