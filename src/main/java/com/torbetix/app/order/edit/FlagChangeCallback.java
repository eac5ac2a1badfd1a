/*
 * Pay listener set on the contacts view in initListener; it switches the activity's pay button on.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import com.torbetix.app.R;
import com.torbetix.app.ticket.widget.TicketBottomTotalView;
public final class FlagChangeCallback extends Lambda implements Function1 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(4624);
        vmppro.init(4623);
    }

    @Override
    public Object invoke(Object isOpen) {
        a(((Boolean) isOpen).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * The boolean is not read. Each call enables the pay button whatever value the contacts view
     * passes, while ValidateCallback and the guest callbacks may switch it off again.
     */
    public final void a(boolean isOpen) {
        // Filling in the contacts makes the order payable.
        ((TicketBottomTotalView) this.activity._$_findCachedViewById(R.id.bottom_total_view)).setSureEnable(true);
    }

    public FlagChangeCallback(OrderEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
