/*
 * Usage-rules callback of the ticket view for order type 2 (season cards): it records the click
 * and shows the instructions in OrderNoticeMenuDialog. Only the activity is kept, and the detail
 * is read from it when clicked. The dialog therefore reflects the latest load, and it gets null
 * instructions when no detail is loaded.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.widget.TicketOrderDetailView;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog;
import app.util.AppNative;
import com.torbetix.app.R;

public final class TicketCancelClickListener implements TicketOrderDetailView.OnActionListener {
    public final OrderDetailActivity activity;

    @Override
    public void onAction() {
        OrderTracker.INSTANCE.trackOrderDetailEvent("click_change_upgrade_order_details_use_rules");
        OrderDetailResponse.OrderDetailData data = OrderDetailActivity._access$getMNetData$p(this.activity);
        OrderNoticeMenuDialog.Launcher.showNoticeDialog(this.activity, data != null ? data.getInstructions() : null,
                AppNative.getString(R.string.order_detail_usage_method_note), false, null);
    }

    public TicketCancelClickListener(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        this.activity = orderDetailActivity;
    }

    static {
        vmppro.init(699);
    }
}
