/*
 * Receives the rendered share result for one chosen share type and reposts it to the main thread
 * as a ShareRunnable. It keeps typeAction so the runnable can reach the activity, and shareType so
 * the runnable can branch on it.
 */
package com.torbetix.app.my_ticket;

import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.widget.ShareDialog;

import app.share.bitmap.ShareData;
import app.share.bitmap.callback.ShareCallback;

public final class ShareResultCallback implements ShareCallback {
	public final ShareTypeAction typeAction;
	public final ShareDialog.ShareType shareType;

	@Override
	public void onShared(ShareData shareData) {
		AppExecutors.INSTANCE.getMainThread()
				.execute((Runnable) (new ShareRunnable(this, shareData)));
	}

	public ShareResultCallback(ShareTypeAction typeAction, ShareDialog.ShareType shareType) {
		this.typeAction = typeAction;
		this.shareType = shareType;
	}
}
