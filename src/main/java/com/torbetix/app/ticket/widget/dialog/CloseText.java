/*
 * Supplies the closed-day label as a zero-argument function, so the month view's lazy field looks
 * the string up once, when a state 3 day is first drawn.
 */
package com.torbetix.app.ticket.widget.dialog;

import com.torbetix.app.R;

import app.util.AppNative;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseText extends Lambda<String> implements Function0<String> {
    public static final CloseText INSTANCE = new CloseText();

    @Override
    public final String invoke() {
        return AppNative.getString(R.string.ticket_close);
    }

    public CloseText() {
        super(0);
    }
}
