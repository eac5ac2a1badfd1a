/*
 * A no-argument Kotlin function that calls the activity's n method, which scrolls to today and
 * selects it. OperationTimeActivity binds it to the back-to-today view through
 * ViewUtilsKt.onClick2.
 */
package com.torbetix.app.operation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class CalendarResetAction extends Lambda implements Function0 {
    public final OperationTimeActivity activity;

    static {
        vmppro.init(6075);
        vmppro.init(6074);
    }

    public CalendarResetAction(OperationTimeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        this.activity.n();
    }
}
