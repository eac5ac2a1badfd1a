/*
 * A shared ChoiceType callback that discards what it receives. ChoosePictureDialog installs it in
 * onDestroy to let go of the caller's callback. invoke forwards to the empty accept and returns
 * Unit.
 */
package com.torbetix.app.helpfeedback.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearCallback extends Lambda<Unit> implements Function1<ChoosePictureDialog.ChoiceType, Unit> {

    public static final ClearCallback INSTANCE = new ClearCallback();

    public ClearCallback() {
        // The 1 is the function's arity: one ChoiceType argument.
        super(1);
    }

    @Override
    public Unit invoke(ChoosePictureDialog.ChoiceType choiceType) {
        accept(choiceType);
        return Unit.INSTANCE;
    }

    public final void accept(ChoosePictureDialog.ChoiceType choiceType) {
        // Intentionally ignores the choice.
    }
}
