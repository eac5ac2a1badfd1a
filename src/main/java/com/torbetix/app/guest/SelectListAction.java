/*
 * Confirm-button callback that collects the checked guests from the list it was built with and
 * returns them through the picker's result path.
 */
package com.torbetix.app.guest;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.torbetix.app.order.edit.model.GuestListResponse;

import java.util.ArrayList;

import shellsuperv.vmppro;

public final class SelectListAction extends Lambda implements Function0 {

    public final SelectGuestListActivity activity;

    /**
     * The picker's mGuestList object; setupView and the add and update handlers change it in
     * place, so this sees the current guests.
     */
    public final ArrayList list;

    static {
        vmppro.init(1533);
        vmppro.init(1532);
    }

    public SelectListAction(SelectGuestListActivity activity, ArrayList list) {
        super(0);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        ArrayList chosen = new ArrayList();
        for (Object guest : list) {
            if (((GuestListResponse.GuestListData) guest).isChecked) {
                chosen.add(guest);
            }
        }
        // _access$gotoCoupon calls a(list), which puts the picks, position and coupon id into the
        // result and finishes.
        SelectGuestListActivity._access$gotoCoupon(activity, chosen);
    }

}
