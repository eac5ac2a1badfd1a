/*
 * Does nothing when invoked; its shared instance is AppErrorDialog's default confirmAction, so the
 * button only dismisses the dialog.
 */
package com.torbetix.app.badge.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultClickAction implements Function0<Unit> {
    public static final DefaultClickAction INSTANCE = new DefaultClickAction();

    @Override
    public Unit invoke() {
        onClick();
        return Unit.INSTANCE;
    }

    public DefaultClickAction() {
    }

    public final void onClick() {
    }
}
