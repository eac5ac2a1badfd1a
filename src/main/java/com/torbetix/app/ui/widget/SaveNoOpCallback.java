/*
 * Shared do-nothing Function0 that returns Unit, used as SavePicDialog's default callback so that
 * invoking it is harmless if none was set.
 */
package com.torbetix.app.ui.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveNoOpCallback extends Lambda<Unit> implements Function0<Unit> {
    public static final SaveNoOpCallback INSTANCE = new SaveNoOpCallback();

    public SaveNoOpCallback() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
