package app.payment.cashier;

import com.torbetix.app.order.detail.model.TicketInfoData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Zero-argument callback that carries the ticket, pay type, dialog flag and completion callback
 * captured when it was created.
 */
public final class TicketPaymentAction extends Lambda implements Function0 {
    public final boolean $showDialog;
    public final TicketInfoData $ticketInfo;
    public final Function0 $onPaid;
    public final String $payType;

    static {
        vmppro.init(3073);
        vmppro.init(3072);
    }

    public TicketPaymentAction(TicketInfoData ticketInfo, String payType, boolean showDialog, Function0 onPaid) {
        // The 0 is the arity that the Kotlin Lambda base class reports for a Function0.
        super(0);
        this.$ticketInfo = ticketInfo;
        this.$payType = payType;
        this.$showDialog = showDialog;
        this.$onPaid = onPaid;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
