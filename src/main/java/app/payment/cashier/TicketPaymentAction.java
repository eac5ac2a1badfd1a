/*
 * The leave step for the cashier exit dialog. CashierManager wraps it in WrappedCallbackAction as
 * the confirm action. Each run sends the click_checkout_counter_pop event with the leave label,
 * then invokes onPaid.
 */
package app.payment.cashier;

import com.torbetix.app.order.detail.model.TicketInfoData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class TicketPaymentAction extends Lambda implements Function0 {
    /**
     * Sent as is_ash.
     */
    public final boolean $showDialog;
    public final TicketInfoData $ticketInfo;
    public final Function0 $onPaid;
    public final String $payType;

    static {
        vmppro.init(3073);
        vmppro.init(3072);
    }

    public TicketPaymentAction(TicketInfoData ticketInfo, String payType, boolean showDialog, Function0 onPaid) {
        super(0);
        this.$ticketInfo = ticketInfo;
        this.$payType = payType;
        this.$showDialog = showDialog;
        this.$onPaid = onPaid;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        // The user leaves the cashier: tracked, then the caller's own step runs.
        CashierPromotionHelper.INSTANCE.a("pop", this.$ticketInfo != null ? this.$ticketInfo.getOrder_id() : "",
                this.$showDialog, this.$payType == null ? "取消支付" : this.$payType + ":取消支付");
        // Tracking comes first, so the event is sent even if onPaid throws or closes the screen.
        // onPaid must be non-null.
        this.$onPaid.invoke();
    }
}
