/*
 * Two-argument adapter callback for a row tap that sends the guest to the picker's check toggle
 * through the static bridge _access$selectGuestList; invoke casts the guest and unboxes the
 * position before calling a.
 */
package com.torbetix.app.guest;

import kotlin.Unit;

import com.torbetix.app.order.edit.model.GuestListResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class GuestClickHandler extends Lambda implements Function2 {

    public final SelectGuestListActivity activity;

    static {
        vmppro.init(96);
        vmppro.init(95);
    }

    public GuestClickHandler(SelectGuestListActivity activity) {
        super(2);
        this.activity = activity;
    }

    public final void a(GuestListResponse.GuestListData guest, int position) {
        // The position is dropped; a(guest) decides from the guest's type and the current counts
        // whether the check flips.
        SelectGuestListActivity._access$selectGuestList(activity, guest);
    }

    @Override
    public Object invoke(Object guest, Object position) {
        a((GuestListResponse.GuestListData) guest, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

}
