/*
 * Usage-rules click of the multi-park card view, which OrderDetailActivity.c wires for order type
 * 11. It records the click and opens OrderNoticeMenuDialog with the usage method title and the
 * instructions of the detail bound with it.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderTracker;
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog;
import app.util.AppNative;
import com.torbetix.app.R;

public final class ShowTravelAction extends Lambda implements Function0 {
    public final OrderDetailActivity activity;
    public final OrderDetailResponse.OrderDetailData data;

    static {
        vmppro.init(3613);
    }

    public final void invoke_2() {
        OrderTracker.INSTANCE.trackOrderDetailEvent("click_change_upgrade_order_details_use_rules");
        // The instructions come from the detail captured when c ran, so they stay those of that
        // load until c wires a new handler.
        OrderNoticeMenuDialog.Launcher.showNoticeDialog(this.activity, this.data.getInstructions(), AppNative.getString(R.string.order_detail_usage_method_note), false, null);
    }

    public ShowTravelAction(OrderDetailActivity orderDetailActivity, OrderDetailResponse.OrderDetailData orderDetailData) {
        super(0);
        this.activity = orderDetailActivity;
        this.data = orderDetailData;
    }

    static {
        vmppro.init(3612);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
