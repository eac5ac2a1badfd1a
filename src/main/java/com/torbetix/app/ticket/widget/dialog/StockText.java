/*
 * Supplies the low-stock note as a zero-argument function, so the month view's lazy field looks
 * the string up once, when a state 1 day is first drawn.
 */
package com.torbetix.app.ticket.widget.dialog;

import com.torbetix.app.R;

import app.util.AppNative;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StockText extends Lambda<String> implements Function0<String> {
    public static final StockText INSTANCE = new StockText();

    @Override
    public final String invoke() {
        return AppNative.getString(R.string.ticket_low_stock);
    }

    public StockText() {
        super(0);
    }
}
