/*
 * Adapts a Function0<Unit> to a Lambda object: invoke runs the wrapped action and returns
 * Unit.INSTANCE. The bottom view hands it to onClick2 for the exchange-code count label.
 */
package com.torbetix.app.photoservice.widget;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PhotoServiceBottomView$ExchangeCodeNumberClickAction extends Lambda implements Function0 {
    public final Function0<Unit> action;

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        this.action.invoke();
    }

    public PhotoServiceBottomView$ExchangeCodeNumberClickAction(Function0<Unit> action) {
        super(0);
        this.action = action;
    }
}
