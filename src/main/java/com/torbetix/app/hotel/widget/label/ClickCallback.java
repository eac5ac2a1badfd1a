/*
 * Wraps a click action so that it runs only when the flag given at construction is true. Invoking
 * it returns Unit, so the object can stand in as a Kotlin function with no arguments.
 */
package com.torbetix.app.hotel.widget.label;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickCallback extends Lambda implements Function0 {
    public final boolean $isContent;
    public final Function0 $onClick;

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        if (this.$isContent) {
            this.$onClick.invoke();
        }
    }

    public ClickCallback(boolean isContent, Function0 function0) {
        super(0);
        this.$isContent = isContent;
        this.$onClick = function0;
    }
}
