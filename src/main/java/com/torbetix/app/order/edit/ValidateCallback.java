/*
 * Given to the ticket view in initView. Each validity result it reports enables or disables the
 * pay button directly, with no coupon check, unlike SmsCheckCallback.
 */
package com.torbetix.app.order.edit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import com.torbetix.app.R;
import com.torbetix.app.ticket.widget.TicketBottomTotalView;
public final class ValidateCallback extends Lambda implements Function1 {

    public final OrderEditActivity activity;

    static {
        vmppro.init(1493);
        vmppro.init(1492);
    }

    @Override
    public Object invoke(Object isValid) {
        a(((Boolean) isValid).booleanValue());
        return Unit.INSTANCE;
    }

    public final void a(boolean isValid) {
        ((TicketBottomTotalView) this.activity._$_findCachedViewById(R.id.bottom_total_view)).setSureEnable(isValid);
    }

    public ValidateCallback(OrderEditActivity activity) {
        super(1);
        this.activity = activity;
    }
}
