/*
 * Runs on the main thread with the sharer's result and either ends a poster save or passes the
 * image on to a share target. For POSTER, it dismisses the loading dialog and shows the success
 * toast only when shareData is non-null. For any other type, it sends the bitmap to
 * ShareDispatcher.shareImage with a DismissAction, which dismisses the dialog when invoked.
 */
package com.torbetix.app.my_ticket;

import android.graphics.Bitmap;

import com.torbetix.app.my_ticket.model.MyTicketCollectResponse;
import com.torbetix.app.widget.ShareDialog;

import app.alarm.TipsToast;
import app.share.dispatch.ShareDispatcher;
import app.share.bitmap.ShareData;

public final class ShareRunnable implements Runnable {
	public final ShareResultCallback callback;
	public final ShareData shareData;

	public final void run() {
		if (this.callback.shareType == ShareDialog.ShareType.POSTER) {
			this.callback.typeAction.clickAction.activity.dismissLoadingDialog();
			if (this.shareData != null) {
				TipsToast.INSTANCE.showSaveSuccess();
			} else {
				TipsToast.INSTANCE.showSaveError();
			}
		} else {
			ShareDispatcher dispatcher = ShareDispatcher.INSTANCE;
			CollectTicketShareActivity activity = this.callback.typeAction.clickAction.activity;
			ShareDialog.ShareType shareType = this.callback.shareType;
			ShareData data = this.shareData;
			// A null result passes a null bitmap to the dispatcher.
			Bitmap bitmap = data != null ? data.getBitmap() : null;
			MyTicketCollectResponse.MyTicketCollectData collectData = this.callback.typeAction.clickAction.activity
					.getMData();
			// The loading dialog is dismissed only through DismissAction, while the other callback
			// does nothing.
			// ShareDispatcher takes no share info; the collection's share_info stays unused.
			dispatcher.shareImage(activity, shareType, bitmap, new DismissAction(this));
		}

	}

	public ShareRunnable(ShareResultCallback callback, ShareData shareData) {
		this.callback = callback;
		this.shareData = shareData;
	}
}
