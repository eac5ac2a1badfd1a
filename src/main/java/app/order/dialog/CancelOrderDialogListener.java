/*
 * Singleton Function1 for cancel-order dialog actions, holding no state. SURE posts an
 * OrderCancelledEvent to the default EventBus and then dismisses the dialog, while any other
 * action only dismisses.
 */
package app.order.dialog;

import app.order.event.OrderCancelledEvent;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消订单弹窗的事件处理
 */
public final class CancelOrderDialogListener extends Lambda implements Function1 {
    public static final CancelOrderDialogListener INSTANCE = new CancelOrderDialogListener();

    public CancelOrderDialogListener() {
        // Declares arity 1 to the Kotlin Lambda base.
        super(1);
    }

    public final void onDialogAction(CancelOrderDialog.Action action) {
        switch (action) {
            case SURE:
                EventBus.getDefault().post(new OrderCancelledEvent());
                CancelOrderDialog.Companion.dismiss();
                break;
            default:
                CancelOrderDialog.Companion.dismiss();
                break;
        }
    }

    @Override
    public Object invoke(Object obj) {
        // A null or non-Action argument throws here rather than being ignored.
        onDialogAction((CancelOrderDialog.Action) obj);
        return Unit.INSTANCE;
    }
}
