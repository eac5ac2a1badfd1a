package com.torbetix.app.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback, arity 0, holding the activity it dismisses for.
 */
public final class DismissAction extends Lambda implements Function0 {
    public final LoginActivity activity;

    static {
        vmppro.init(1801);
        vmppro.init(1800);
    }

    public DismissAction(LoginActivity activity) {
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
