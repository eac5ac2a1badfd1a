package com.torbetix.app.member;

import kotlin.Unit;
import com.torbetix.app.R;

import app.util.AppNative;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument Kotlin lambda that captures only a UserInfoObserver, with no activity reference;
 * invoke calls invoke_2.
 */
public final class ErrorAction extends Lambda implements Function0 {

    public final UserInfoObserver observer;

    static {
        vmppro.init(431);
        vmppro.init(430);
    }

    public final void invoke_2() {
        this.observer.queryAction.activity.dismissLoading();
        OrderNumberAction.INSTANCE.a(AppNative.getString(R.string.loading_view_common_error));
    }

    public ErrorAction(UserInfoObserver observer) {
        super(0);
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
