/*
 * A shared two-argument function that takes an order type model and an int and ignores both. The
 * dialog holds INSTANCE as its select listener until setOnSelectListener replaces it, so a row tap
 * before then only dismisses the dialog.
 */
package com.torbetix.app.order.center.widget;

import com.torbetix.app.order.center.model.OrderMenuResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class NoOpTypeSelectListener extends Lambda implements Function2 {
    public static final NoOpTypeSelectListener INSTANCE;

    static {
        vmppro.init(1320);
        vmppro.init(1319);
        INSTANCE = new NoOpTypeSelectListener();
    }

    public NoOpTypeSelectListener() {
        super(2);
    }

    public final void a(OrderMenuResponse.OrderTypeModel orderTypeModel, int position) {
        // Nothing to do until a listener is set.
    }

    @Override
    public Object invoke(Object orderTypeModel, Object position) {
        // Both arguments are cast before a is called: the first to the model type, the second to
        // Number and then unboxed.
        a((OrderMenuResponse.OrderTypeModel) orderTypeModel, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
