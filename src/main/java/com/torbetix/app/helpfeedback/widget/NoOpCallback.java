/*
 * The dialog's default ChoiceType callback, active until setCallback replaces it. invoke passes
 * the choice to accept, which does nothing, and returns Unit, so taps before setup are ignored.
 */
package com.torbetix.app.helpfeedback.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpCallback extends Lambda<Unit> implements Function1<ChoosePictureDialog.ChoiceType, Unit> {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    public NoOpCallback() {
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
