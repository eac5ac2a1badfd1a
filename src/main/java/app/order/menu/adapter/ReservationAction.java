/*
 * Click action that asks ReservationUtils to fetch reservation data for the row's order, passing
 * the order id and the reservation type. The view's context is passed as a FragmentActivity when
 * it is one, otherwise null is passed. invoke runs it and returns Unit to satisfy Function0.
 */
package app.order.menu.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.order.center.model.OrderListResponse;
import app.reservation.util.ReservationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReservationAction extends Lambda implements Function0 {
    public final TextView $view;
    public final OrderListResponse.OrderListItem $item;

    public ReservationAction(TextView $view, OrderListResponse.OrderListItem item) {
        super(0);
        this.$view = $view;
        $item = item;
    }

    public final void invokeAction() {
        Context context = $view.getContext();
        ReservationUtils.INSTANCE.fetchOrderData(
                (FragmentActivity) (context instanceof FragmentActivity ? context : null),
                $item.getOrder_id(),
                $item.getReservation_type());
    }

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }
}
