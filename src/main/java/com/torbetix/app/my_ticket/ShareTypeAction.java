/*
 * Function1 given to ShareDialog that receives the chosen ShareType. It shows the loading dialog,
 * then asks the shared sharer to render the activity's share_scroll_view, and delivers the result
 * to a ShareResultCallback that carries that type.
 */
package com.torbetix.app.my_ticket;

import androidx.core.widget.NestedScrollView;

import com.torbetix.app.R;
import com.torbetix.app.widget.ShareDialog;

import app.share.ShareManager;
import app.share.bitmap.callback.ShareCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareTypeAction implements Function1 {
	public final ShareClickAction clickAction;

	public void onShareTypeSelected(ShareDialog.ShareType shareType) {
		this.clickAction.activity.showLoadingDialog();
		ShareManager.Companion.getInstance().getSharer().share(this.clickAction.activity,
				(NestedScrollView) this.clickAction.activity._$_findCachedViewById(R.id.share_scroll_view),
				(ShareCallback) (new ShareResultCallback(this, shareType)));
	}

	public ShareTypeAction(ShareClickAction clickAction) {
		this.clickAction = clickAction;
	}

	@Override
	public Object invoke(Object shareType) {
		// The untyped invoke casts its argument, so ShareDialog must pass a ShareDialog.ShareType
		// here.
		this.onShareTypeSelected((ShareDialog.ShareType) shareType);
		return Unit.INSTANCE;
	}
}
