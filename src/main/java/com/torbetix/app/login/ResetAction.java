package com.torbetix.app.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback, arity 0, bound to one activity instance.
 */
public final class ResetAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    static {
        vmppro.init(854);
        vmppro.init(853);
    }

    public ResetAction(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public native Object invoke();

    /**
     * Typed body that invoke delegates to.
     */
    public final native void invoke_2();
}
