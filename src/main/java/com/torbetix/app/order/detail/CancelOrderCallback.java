/*
 * Receives the choice from CancelOrderDialog. On SURE, it tracks the cancel and sends a cancel
 * request for the order through the detail screen's fetchData. Request id 1 makes
 * CouponOrderDetailActivity.setupView dismiss the dialog and reload on success, and ResultCallback
 * receives failures.
 */
package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import app.order.detail.track.OrderDetailTracker;
import com.torbetix.app.order.center.model.OrderCancelRequest;
import app.network.ApiClient;

public final class CancelOrderCallback extends Lambda implements Function1 {
	public final CancelOrderAction cancelAction;

	static {
		vmppro.init(3573);
		vmppro.init(3572);
	}

	public CancelOrderCallback(CancelOrderAction cancelAction) {
		super(1);
		this.cancelAction = cancelAction;
	}

	public final void a(CancelOrderDialog.Action reason) {
	    if (reason == CancelOrderDialog.Action.SURE) {
	        OrderDetailTracker.INSTANCE.trackCancel();
	        OrderCancelRequest request = new OrderCancelRequest();
	        request.option_type = "cancel";
	        // The body's order_id comes from the screen's id extra, while the path uses
	        // data.getId(), sent as an empty string when null; the two values come from different
	        // sources.
	        request.order_id = CouponOrderDetailActivity._access$getMId$p(this.cancelAction.activity);
	        String id = this.cancelAction.data.getId();
	        // Request 1: setupView reloads the detail when it succeeds.
	        this.cancelAction.activity.fetchData(1, true, ApiClient.INSTANCE.getApi().cancelOrder(id == null ? "" : id, request), true,
	                new ResultCallback(this.cancelAction.activity));
	    }
	    // This runs for every action, SURE included, so the dialog closes even when no request was
	    // made.
	    CancelOrderDialog.Companion.dismiss();
	}

	@Override
	public Object invoke(Object item) {
		a((CancelOrderDialog.Action) item);
		return Unit.INSTANCE;
	}
}
