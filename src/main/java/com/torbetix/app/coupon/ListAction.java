/*
 * Function object bound to a CouponListActivity that sets the activity's jumpHistory flag and then
 * starts CouponListActivity again from it, passing the activity's p() value and true.
 */
package com.torbetix.app.coupon;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ListAction extends Lambda<Object> implements Function0<Object> {
    public final CouponListActivity activity;

    static {
        vmppro.init(3671);
        vmppro.init(3670);
    }

    public ListAction(CouponListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        // Set before start is called, so any code that reads jumpHistory during that call already
        // sees true.
        activity.jumpHistory = true;
        CouponListActivity.Companion.start(activity, activity.p(), true);
    }
}
