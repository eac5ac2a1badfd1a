/*
 * Checks the ticked guests and opens the change screen. submit reads the activity's chooseProduct,
 * which ProductSelectListener sets to a list of zero or one guest. If no guest was ever ticked,
 * the list is null and nothing happens. A guest whose is_allowed is 0 shows a short toast and
 * stops the submit. Otherwise the activity's extras and the list are handed to
 * UpdateChangeActivity.
 */
package com.torbetix.app.order.update;

import android.widget.Toast;

import com.torbetix.app.order.update.model.OrderUpgradeGuestResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SubmitAction extends Lambda implements Function0  {

    public final UpdateProductActivity activity;

    @Override
    public Object invoke() {
        submit();
        return null;
    }

    public final void submit() {
        // Null means the choose listener has not fired yet, for example before any row is touched.
        ArrayList<OrderUpgradeGuestResponse.OrderUpgradeGuestData> chosen = this.activity.chooseProduct;
        if (chosen == null) {
            return;
        }

        for (OrderUpgradeGuestResponse.OrderUpgradeGuestData it : chosen) {
            Integer allowed = it.is_allowed();
            // is_allowed == 0 marks a product that cannot be upgraded
            if (allowed != null && allowed == 0) {
                Toast.makeText(this.activity, "此产品暂不可升级", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The ticket type name comes from the first chosen guest. An empty list, left after a row
        // is unticked, passes the loop and opens the screen with a null name.
        UpdateChangeActivity.Companion.start(this.activity, this.activity.getMId(), this.activity.getMOrderId(), chosen, this.activity.getMType(),
                this.activity.getMOrderType(), chosen.isEmpty() ? null : chosen.get(0).getTicket_type_name(), this.activity.getMBookNotice());
    }

    public SubmitAction(UpdateProductActivity com) {
        super(0);
        this.activity = com;
    }

}
