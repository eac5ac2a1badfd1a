package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CancelOrderCallback extends Lambda implements Function1 {
	public final CancelOrderAction cancelAction;

	static {
		vmppro.init(3573);
		vmppro.init(3572);
	}

	public CancelOrderCallback(CancelOrderAction cancelAction) {
		// Arity 1 matches Function1, which passes a single item to invoke.
		super(1);
		this.cancelAction = cancelAction;
	}

	public final native void a(CancelOrderDialog.Reason reason);

	@Override
	public native Object invoke(Object item);
}
