/*
 * Usage-rules callback of the ticket view for every order type that c does not handle specially
 * (neither 2, 3 nor 11). It records the click and opens OrderNoticeMenuDialog with the
 * instructions of the detail bound with it. The activity serves only as the dialog host.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.widget.TicketOrderDetailView;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog;
import app.util.AppNative;
import com.torbetix.app.R;

public final class TicketUseClickListener implements TicketOrderDetailView.OnActionListener {
    public final OrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    static {
        vmppro.init(4044);
    }

    @Override
    public void onAction() {
        OrderTracker.INSTANCE.trackOrderDetailEvent("click_change_upgrade_order_details_use_rules");
        OrderNoticeMenuDialog.Launcher.showNoticeDialog(this.activity, this.data.getInstructions(),
                AppNative.getString(R.string.order_detail_usage_method_note), false, null);
    }

    public TicketUseClickListener(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        this.activity = orderDetailActivity;
        this.data = orderDetailData;
    }
}
