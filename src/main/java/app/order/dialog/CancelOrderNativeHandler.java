/*
 * Singleton one-argument callback for the cancel-order dialog, which closes the dialog on every
 * action.
 */
package app.order.dialog;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import app.order.event.OrderCancelledEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

import shellsuperv.vmppro;

/**
 * Cancel dialog callback: a confirmed cancel is posted as OrderCancelledEvent.
 */
public final class CancelOrderNativeHandler extends Lambda implements Function1 {
    public static final CancelOrderNativeHandler INSTANCE;

    static {
        // Both init calls run, in this order, before INSTANCE is built, so the first access to
        // INSTANCE triggers them.
        vmppro.init(5979);
        vmppro.init(5978);
        INSTANCE = new CancelOrderNativeHandler();
    }

    public CancelOrderNativeHandler() {
        super(1);
    }

    public final void a(CancelOrderDialog.Action action) {
        // Same handling as CancelOrderDialogHandler: SURE reports the cancel, every action closes.
        if (action == CancelOrderDialog.Action.SURE) {
            EventBus.getDefault().post(new OrderCancelledEvent());
        }
        CancelOrderDialog.Companion.dismiss();
    }

    @Override
    public Object invoke(Object obj) {
        // Unlike the switch-based handlers, the == test in a lets a null action reach dismiss
        // without throwing. A non-Action argument still fails the cast.
        a((CancelOrderDialog.Action) obj);
        return Unit.INSTANCE;
    }
}
