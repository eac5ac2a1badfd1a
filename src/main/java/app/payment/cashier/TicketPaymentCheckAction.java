package app.payment.cashier;

import com.torbetix.app.order.detail.model.TicketInfoData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Same captured ticket, pay type and dialog flag as TicketPaymentAction, but with no completion
 * callback.
 */
public final class TicketPaymentCheckAction extends Lambda implements Function0 {
    public final boolean $showDialog;
    public final TicketInfoData $ticketInfo;
    public final String $payType;

    static {
        vmppro.init(4795);
        vmppro.init(4794);
    }

    public TicketPaymentCheckAction(TicketInfoData ticketInfo, String payType, boolean showDialog) {
        super(0);
        this.$ticketInfo = ticketInfo;
        this.$payType = payType;
        this.$showDialog = showDialog;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
