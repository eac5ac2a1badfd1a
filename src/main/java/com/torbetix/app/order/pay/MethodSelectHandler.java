/*
 * Selection listener for PaymentMethodView. A tap moves the choosed flag from the old method to
 * the tapped one and stores the new index in the activity's chosenMethod. It then enables the pay
 * button unless the countdown has ended and hands the list back to the view to redraw.
 */
package com.torbetix.app.order.pay;

import com.torbetix.app.order.pay.widget.PaymentMethodView;

import shellsuperv.vmppro;

import android.view.View;
import com.torbetix.app.R;
import com.torbetix.app.order.pay.model.PaymentMethod;
public final class MethodSelectHandler implements PaymentMethodView.PaymentMethodSelectListener {
    public final PaymentActivity activity;

    static {
        vmppro.init(4038);
    }

    @Override
    public void onItemSelected(int i) {
        java.util.ArrayList<PaymentMethod> methods = PaymentActivity._access$getPaymentMethod$p(this.activity);
        int chosen = PaymentActivity._access$getMChooseMethod$p(this.activity);
        // Out-of-range indexes and a tap on the method already chosen change nothing.
        if (i < 0 || i >= methods.size() || i == chosen) {
            return;
        }
        methods.get(i).setChoosed(Boolean.TRUE);
        // chosenMethod is -1 before the first choice. Example: with 0 chosen, a tap on 2 sets
        // method 2 true, method 0 false and chosenMethod to 2.
        if (chosen != -1 && chosen < methods.size()) {
            methods.get(chosen).setChoosed(Boolean.FALSE);
        }
        PaymentActivity._access$setMChooseMethod$p(this.activity, i);
        View button = this.activity._$_findCachedViewById(R.id.button1);
        if (button != null) {
            button.setEnabled(!PaymentActivity._access$isZeroTime$p(this.activity));
        }
        ((PaymentMethodView) this.activity._$_findCachedViewById(R.id.paymentMethodView)).setData(methods);
    }

    public MethodSelectHandler(PaymentActivity activity) {
        this.activity = activity;
    }
}
