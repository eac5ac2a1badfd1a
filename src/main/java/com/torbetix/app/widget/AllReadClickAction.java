/*
 * Wraps a zero-argument callback as an arity-0 Kotlin Function0. invoke runs the callback and
 * returns Unit. TitleBar passes it with the all-read view to ClickTrackerKt.onClick.
 */
package com.torbetix.app.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AllReadClickAction extends Lambda<Unit>
implements Function0<Unit> {
    public final Function0 action;

    public AllReadClickAction(Function0 function0) {
        super(0);
        this.action = function0;
    }

    @Override
    public Unit invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        this.action.invoke();
    }
}
