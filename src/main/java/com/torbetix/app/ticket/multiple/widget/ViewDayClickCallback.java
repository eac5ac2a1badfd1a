/*
 * Wraps the view-day action of MultipleCardView as a zero-argument Kotlin function. invoke
 * delegates to invoke_2, which skips a null action, and then returns Unit.
 */
package com.torbetix.app.ticket.multiple.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
/**
 * 查看日程
 */
public final class ViewDayClickCallback extends Lambda implements Function0 {

    public final Function0 callback;

    static {
        vmppro.init(652);
        vmppro.init(651);
    }

    public ViewDayClickCallback(Function0 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }


    public final void invoke_2() {
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
