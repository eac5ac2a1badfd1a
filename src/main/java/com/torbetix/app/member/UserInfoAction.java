/*
 * Zero-argument Kotlin lambda that captures an order number, a UserInfoResult and the
 * UserInfoObserver, all final and fixed at construction, so each instance always works on the same
 * three values.
 */
package com.torbetix.app.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shared.lib.app.ui.user.UserInfoResult;
import shellsuperv.vmppro;

public final class UserInfoAction extends Lambda implements Function0 {

    public final String orderNumber;

    public final UserInfoResult response;

    public final UserInfoObserver observer;

    static {
        vmppro.init(6944);
        vmppro.init(6943);
    }

    public final native void invoke_2();

    public UserInfoAction(String orderNumber, UserInfoResult response, UserInfoObserver observer) {
        super(0);
        this.orderNumber = orderNumber;
        this.response = response;
        this.observer = observer;
    }

    @Override
    public native Object invoke();
}
