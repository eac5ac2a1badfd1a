package com.torbetix.app.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument Kotlin lambda that captures only a UserInfoObserver, with no activity reference;
 * invoke and invoke_2 are declared native.
 */
public final class ErrorAction extends Lambda implements Function0 {

    public final UserInfoObserver observer;

    static {
        vmppro.init(431);
        vmppro.init(430);
    }

    public final native void invoke_2();

    public ErrorAction(UserInfoObserver observer) {
        super(0);
        this.observer = observer;
    }

    @Override
    public native Object invoke();
}
