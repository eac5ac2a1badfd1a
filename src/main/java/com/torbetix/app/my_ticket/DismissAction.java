/*
 * Callback that ShareRunnable hands to ShareDispatcher.shareImage; when invoked, it walks from the
 * runnable through callback, typeAction and clickAction to the activity and dismisses its loading
 * dialog.
 */
package com.torbetix.app.my_ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda implements Function0 {
	public final ShareRunnable runnable;

	public Object invoke() {
		this.dismiss();
		return Unit.INSTANCE;
	}

	public final void dismiss() {
		this.runnable.callback.typeAction.clickAction.activity.dismissLoadingDialog();
	}

	public DismissAction(ShareRunnable runnable) {
		super(0);
		this.runnable = runnable;
	}
}
