/*
 * Click action that opens ReservationRecordActivity for the row's order id, using the clicked
 * view's context. invoke runs it and returns Unit so it fits a Function0 click handler.
 */
package app.order.menu.adapter;

import android.widget.TextView;

import com.torbetix.app.order.center.model.OrderListResponse;
import com.torbetix.app.reservation.ReservationRecordActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReservationRecordAction extends Lambda implements Function0 {
    public final TextView $view;
    public final OrderListResponse.OrderListItem $item;

    public ReservationRecordAction(TextView $view, OrderListResponse.OrderListItem item) {
        super(0);
        this.$view = $view;
        $item = item;
    }

    public final void invokeAction() {
        ReservationRecordActivity.Companion.start($view.getContext(), $item.getOrder_id());
    }

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }
}
