/*
 * The stay step for the cashier exit dialog. CashierManager passes it as the cancel action, so the
 * right button sends click_checkout_counter_pop with the stay label and does nothing else.
 */
package app.payment.cashier;

import com.torbetix.app.order.detail.model.TicketInfoData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class TicketPaymentCheckAction extends Lambda implements Function0 {
    /**
     * Sent as is_ash. payType is joined to the label with a colon, or the label is sent alone when
     * payType is null.
     */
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
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The user stays in the cashier: only tracked.
        CashierPromotionHelper.INSTANCE.a("pop", this.$ticketInfo != null ? this.$ticketInfo.getOrder_id() : "",
                this.$showDialog, this.$payType == null ? "继续支付" : this.$payType + ":继续支付");
    }
}
