package com.torbetix.app.guest;

import com.torbetix.app.order.edit.model.GuestListResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Two-argument callback from the adapter taking a guest and its position; invoke unboxes them and
 * passes them to a(guest, position).
 */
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

    public final native void a(GuestListResponse.GuestListData guest, int position);

    @Override
    public native Object invoke(Object guest, Object position);

}
