/*
 * Kotlin no-argument function whose single call forwards to the stored dialog's choose with
 * UPGRADE. Callers go through invoke, which runs invoke_2 and then returns Unit.INSTANCE; the
 * arity passed to super is zero.
 */
package com.torbetix.app.order.detail.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback holding a ChangeTypeDialog; it reports one choice.
 */
public final class ChangeTypeSecondAction extends Lambda implements Function0 {
    static {
        vmppro.init(2681);
        vmppro.init(2680);

    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.dialog.choose(ChangeTypeDialog.TypeOption.UPGRADE);
    }

    public ChangeTypeSecondAction(ChangeTypeDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    /**
     * Fixed at construction; if it is null, invoke_2 throws instead of reporting UPGRADE.
     */
    public final ChangeTypeDialog dialog;
}
