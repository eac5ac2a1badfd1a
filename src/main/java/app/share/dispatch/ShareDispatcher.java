/*
 * Routes a share request by target type. The POSTER, FRIEND, SINA and MORE types save the bitmap
 * and pass the saved file on, while WECHAT sends share info instead of an image. dispatch invokes
 * startShare first, and each branch then ends the share, either directly or, for image shares,
 * from the save callback. Types that need WeChat or Weibo check that the app is installed and show
 * a toast when it is not.
 */
package app.share.dispatch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torbetix.app.R;
import com.torbetix.app.share.model.ShareInfo;
import com.torbetix.app.widget.ShareDialog;

import app.alarm.TipsToast;
import app.alarm.ToastUtils;
import app.share.save.ImageSaver;
import app.share2.ShareManager;
import app.share2.WeChatShareHelper;
import app.share2.WeiboShareHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * 分享分发器
 */
public final class ShareDispatcher {

    public static final ShareDispatcher INSTANCE = new ShareDispatcher();

    public void shareImage(Activity activity, ShareDialog.ShareType type,
                           Bitmap bitmap, Function0<Unit> endShare) {
        // With no bitmap, the share ends at once and a failure tip is shown. Otherwise endShare
        // runs later from ShareImageCallback, when the saver calls back.
        if (bitmap != null) {
            ImageSaver.saveWithPermission(activity, bitmap, new ShareImageCallback(endShare, activity, type), true, true);
        } else {
            endShare.invoke();
            TipsToast.INSTANCE.showShareFailure();
        }
    }

    public void dispatch(Activity context, ShareDialog.ShareType type, Bitmap shareBitmap,
                        ShareInfo shareInfo, Function0<Unit> startShare, Function0<Unit> endShare) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(startShare, "startShare");
        Intrinsics.checkNotNullParameter(endShare, "endShare");
        
        // startShare runs before any check, so every branch below must invoke endShare on its own
        // path to pair with it.
        startShare.invoke();
        
        switch (type) {
            case POSTER:
                shareImage(context, type, shareBitmap, endShare);
                break;
            case WECHAT:
                if (new WeChatShareHelper(context).isInstalled()) {
                    // The share is ended before handing off to WeChat. A null shareInfo ends the
                    // share with nothing sent.
                    endShare.invoke();
                    if (shareInfo != null) {
                        ShareManager.INSTANCE.shareWeChatInfo(context, shareInfo);
                    }
                } else {
                    endShare.invoke();
                    ToastUtils.INSTANCE.showToast(R.string.share_no_wx);
                }
                break;
            case FRIEND:
                if (new WeChatShareHelper(context).isInstalled()) {
                    shareImage(context, type, shareBitmap, endShare);
                } else {
                    endShare.invoke();
                    ToastUtils.INSTANCE.showToast(R.string.share_no_wx);
                }
                break;
            case SINA:
                if (WeiboShareHelper.INSTANCE.isInstalled()) {
                    shareImage(context, type, shareBitmap, endShare);
                } else {
                    endShare.invoke();
                    ToastUtils.INSTANCE.showToast(R.string.share_no_wb);
                }
                break;
            case MORE:
                shareImage(context, type, shareBitmap, endShare);
                break;
        }
    }

    public Bitmap captureView(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // The bitmap takes the view's current size, so the view must already be laid out.
        // Bitmap.createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // Without a background drawable, the canvas is filled white so the capture has no
            // transparent areas.
            canvas.drawColor(Color.WHITE);
        }
        
        view.draw(canvas);
        return bitmap;
    }
}
