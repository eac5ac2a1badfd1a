/*
 * Turns a screen's content into a poster image, or sends it straight to a social channel, and
 * shows loading and toast feedback along the way. shareFromView first checks the channel: a WeChat
 * share with the client installed goes out as a mini-program card, and a missing Weibo client ends
 * the call. Otherwise it shows loading, calls startShare and asks app.share.ShareManager to
 * capture the RecyclerView or NestedScrollView. The capture callback moves to the main thread and
 * hands the ShareData to shareBitmap, which renders a poster on backColor and saves it.
 * ImageLoadCallback then opens ShareFullImageActivity with the saved path, hides loading and calls
 * endShare.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.R;
import app.alarm.TipsToast;
import app.alarm.ToastUtils;
import com.torbetix.app.share.activity.ShareFullImageActivity;
import app.share.bitmap.ShareData;
import app.share.bitmap.callback.ShareCallback;
import com.torbetix.app.share.model.ShareInfo;
import app.share.poster.PosterRenderer;
import app.share.save.ImageSaver;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.ShareDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * 分享工具统一门面类（单例对象）。
 *
 * <p>该类是整个分享功能的访问入口，为上层 UI 或业务方提供统一的分享 API，
 * 内部负责协调 {@link RecyclerView} 分享、{@link NestedScrollView} 分享，
 * 图片保存、海报生成、各类分享渠道的调用以及 Loading/Toast 提示。</p>
 *
 * <p>主要能力包括：</p>
 * <ul>
 *     <li>根据视图类型自动选择分享方式（RecyclerView 或 NestedScrollView）</li>
 *     <li>生成海报并覆盖背景颜色</li>
 *     <li>调用系统分享、微信朋友圈、微信好友、微博等渠道</li>
 * </ul>
 */
public final class ShareManager {

    /**
     * 单例引用，可供外部直接获取 ShareManager 实例。
     */
    public static final ShareManager INSTANCE = new ShareManager();


    /**
     * 截取视图内容并分享。
     *
     * <p>微信好友类型直接以小程序卡片分享；微博未安装时提示并结束；
     * 其余情况显示 Loading 并根据视图类型截图。</p>
     */
    public final void shareFromView(
            Activity context,
            View contextView,
            LoadingView loadingView,
            ShareDialog.ShareType type,
            ShareInfo info,
            int backColor,
            Function0<Unit> startShare,
            Function0<Unit> endShare) {

        // Only these six arguments are checked. info may be null, and in that case shareWebPage
        // returns without sending anything.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(contextView, "contextView");
        Intrinsics.checkNotNullParameter(loadingView, "loadingView");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(startShare, "startShare");
        Intrinsics.checkNotNullParameter(endShare, "endShare");

        // Both WeChat types check for the client. WECHAT with the client installed sends a
        // mini-program card and returns. FRIEND with the client installed falls through to the
        // capture path below. When the client is missing, a toast is shown and execution continues
        // past this block.
        if (type == ShareDialog.ShareType.WECHAT || type == ShareDialog.ShareType.FRIEND) {
            if (new WeChatShareHelper(context).isInstalled()) {
                if (type == ShareDialog.ShareType.WECHAT) {
                    new WeChatShareHelper(context).shareWebPage(info);
                    return;
                }
            } else {
                ToastUtils.INSTANCE.showToast(R.string.share_no_wx);
            }
        }
        // isInstalled reads the static wbApi that WeiboShareHelper.register sets. Until register
        // has run, this check reports no client, so every SINA request stops here.
        if (type == ShareDialog.ShareType.SINA && !WeiboShareHelper.INSTANCE.isInstalled()) {
            ToastUtils.INSTANCE.showToast(R.string.share_no_wb);
            return;
        }
        // Loading is shown and startShare is fired before the capture starts. The capture
        // callbacks are where loading is hidden and endShare is invoked.
        loadingView.showLoadingShare();
        startShare.invoke();
        // The list is scrolled to its first item before the capture. RecyclerShareCallback scrolls
        // it there again once the result arrives.
        if (contextView instanceof RecyclerView) {
            ((RecyclerView) contextView).scrollToPosition(0);
            // The capture result comes back to RecyclerShareCallback, which carries every argument
            // the later poster and save steps need.
            app.share.ShareManager.Companion.getInstance().shareWithoutSaving(context, contextView,
                    new RecyclerShareCallback(contextView, context, loadingView, type, info, backColor, endShare));
        } else if (contextView instanceof NestedScrollView) {
            // A NestedScrollView is captured as it is, without scrolling. A view of any other type
            // matches neither branch, and nothing is captured.
            app.share.ShareManager.Companion.getInstance().shareWithoutSaving(context, contextView,
                    new ScrollViewShareCallback(context, loadingView, type, info, backColor, endShare));
        }
    }

    /**
     * Static bridge that takes the target instance explicitly. The main-thread runnables call it
     * with INSTANCE to reach shareBitmap.
     */
    public static final void shareBitmapWith(
            ShareManager shareManager,
            Activity activity,
            LoadingView loadingView,
            ShareDialog.ShareType type,
            ShareInfo vo,
            int backColor,
            Function0<Unit> endShare,
            ShareData shareData) {
        shareManager.shareBitmap(activity, loadingView, type, vo, backColor, endShare, shareData);
    }


    /**
     * 在已有 ShareData 的前提下生成海报并保存。
     *
     * <p>该方法会：</p>
     * <ul>
     *     <li>在 ShareData 包含 Bitmap 时生成海报并保存</li>
     *     <li>保存成功后打开全屏分享页，并隐藏 Loading</li>
     * </ul>
     */
    public final void shareBitmap(
            final Activity context,
            final LoadingView loadingView,
            final ShareDialog.ShareType type,
            ShareInfo vo,
            int backColor,
            final Function0<Unit> endShare,
            ShareData shareData) {

        // A capture without a bitmap ends the flow here: loading is hidden and endShare runs, and
        // no poster or file is produced.
        Bitmap bitmap = shareData.getBitmap();
        if (bitmap == null) {
            loadingView.hide();
            endShare.invoke();
            return;
        }

        // The poster is rendered around the captured bitmap using backColor and then passed to
        // ImageSaver. The outcome, including the saved path, arrives in ImageLoadCallback, which
        // also hides loading and calls endShare.
        Bitmap poster = PosterRenderer.INSTANCE.createPoster(bitmap, backColor);
        ImageSaver.save(context, poster, new ImageLoadCallback(backColor, context, type, vo, loadingView, endShare), false, null, 24, null);
    }


    /**
     * 分享图片数据到具体渠道。
     *
     * <p>此方法根据 {@link ShareDialog.ShareType} 分发到：</p>
     * <ul>
     *     <li>海报图保存成功提示</li>
     *     <li>微信朋友圈</li>
     *     <li>微博</li>
     *     <li>系统分享</li>
     * </ul>
     */
    public final void shareToType(
            Activity context,
            String path,
            ShareDialog.ShareType type) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");

        // A null or empty path is only logged, so the caller gets no toast.
        if (TextUtils.isEmpty(path)) {
            BuglyLog.e("ShareManager", "分享图片为空了");
            return;
        }

        // WECHAT has no case and falls to default, which does nothing. FRIEND calls shareImage
        // with false, which maps to target 2 and so to the WeChat timeline scene. POSTER sends
        // nothing and only shows the save-success tip.
        switch (type) {

            case POSTER:
                TipsToast.INSTANCE.showSaveSuccess();
                break;

            case FRIEND:
                new WeChatShareHelper(context).shareImage(path, false);
                break;

            case SINA:
                WeiboShareHelper.INSTANCE.shareImage(context, path);
                break;

            case MORE:
                SystemShareHelper.INSTANCE.shareImage(context, path);
                break;

            default:
                break;
        }
    }


    /**
     * 以小程序卡片形式分享到微信好友，未安装微信时提示。
     */
    public final void shareWeChatInfo(Context context, ShareInfo vo) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Each call builds a fresh helper, and with it a new IWXAPI, once for the check and again
        // for the send.
        if (new WeChatShareHelper(context).isInstalled()) {
            new WeChatShareHelper(context).shareWebPage(vo);
        } else {
            ToastUtils.INSTANCE.showToast(R.string.share_no_wx);
        }
    }

    /**
     * Bits of mask pick defaults: 16 replaces shareInfo with null, and 32 replaces backgroundColor
     * with #f9f9f9. Other bits change nothing. For example, mask 48 applies both defaults, and
     * mask 0 passes every argument through unchanged.
     */
    public static void shareFromView$default(
            ShareManager shareManager,
            Activity activity,
            View view,
            LoadingView loadingView,
            ShareDialog.ShareType shareType,
            ShareInfo shareInfo,
            int backgroundColor,
            Function0<Unit> startShare,
            Function0<Unit> endShare,
            int mask,
            Object obj
    ) {
        if ((mask & 16) != 0) {
            shareInfo = null;
        }
        if ((mask & 32) != 0) {
            backgroundColor = Color.parseColor("#f9f9f9");
        }
        shareManager.shareFromView(activity, view, loadingView, shareType, shareInfo, backgroundColor, startShare, endShare);
    }

    /**
     * Holds the shareFromView arguments until the NestedScrollView capture reports back.
     */
    private static final class ScrollViewShareCallback implements ShareCallback {
        private final Activity activity;
        private final LoadingView loadingView;
        private final ShareDialog.ShareType type;
        private final ShareInfo vo;
        private final int backColor;
        private final Function0<Unit> endShare;

        ScrollViewShareCallback(Activity activity, LoadingView loadingView, ShareDialog.ShareType type, ShareInfo vo, int backColor, Function0<Unit> endShare) {
            this.activity = activity;
            this.loadingView = loadingView;
            this.type = type;
            this.vo = vo;
            this.backColor = backColor;
            this.endShare = endShare;
        }

        @Override
        public void onShared(ShareData shareData) {
            // The result is handled on the main thread because it hides the loading view and can
            // lead on to opening an activity.
            AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
                @Override
                public final void run() {
                    // A null result hides Loading and calls endShare without sharing.
                    if (shareData == null) {
                        loadingView.hide();
                        endShare.invoke();
                    }
                    if (shareData != null) {
                        ShareManager.shareBitmapWith(
                                ShareManager.INSTANCE,
                                activity,
                                loadingView,
                                type,
                                vo,
                                backColor,
                                endShare,
                                shareData
                        );
                    }
                }
            });
        }
    }

    /**
     * Works like ScrollViewShareCallback but also keeps the view, which it casts to RecyclerView.
     * It is only built in the RecyclerView branch of shareFromView, so the cast holds.
     */
    private static final class RecyclerShareCallback implements ShareCallback {
        private final View contextView;
        private final Activity activity;
        private final LoadingView loadingView;
        private final ShareDialog.ShareType type;
        private final ShareInfo vo;
        private final int backColor;
        private final Function0<Unit> endShare;

        RecyclerShareCallback(View contextView, Activity activity, LoadingView loadingView, ShareDialog.ShareType type, ShareInfo vo, int backColor, Function0<Unit> endShare) {
            this.contextView = contextView;
            this.activity = activity;
            this.loadingView = loadingView;
            this.type = type;
            this.vo = vo;
            this.backColor = backColor;
            this.endShare = endShare;
        }

        @Override
        public void onShared(ShareData shareData) {
            AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
                @Override
                public final void run() {
                    ((androidx.recyclerview.widget.RecyclerView) contextView).scrollToPosition(0);
                    // The list has just been returned to its first item. A null result then ends
                    // the flow the same way as in the scroll-view callback.
                    if (shareData == null) {
                        loadingView.hide();
                        endShare.invoke();
                    }
                    if (shareData != null) {
                        ShareManager.shareBitmapWith(
                                ShareManager.INSTANCE,
                                activity,
                                loadingView,
                                type,
                                vo,
                                backColor,
                                endShare,
                                shareData
                        );
                    }
                }
            });
        }
    }

    /**
     * Receives the ImageSaver result and closes the share flow that shareFromView started.
     */
    private static final class ImageLoadCallback implements ShareCallback {
        private final Activity activity;
        private final ShareDialog.ShareType type;
        private final ShareInfo vo;
        private final LoadingView loadingView;
        private final Function0<Unit> endShare;

        ImageLoadCallback(int backColor, Activity activity, ShareDialog.ShareType type, ShareInfo vo, LoadingView loadingView, Function0<Unit> endShare) {
            this.activity = activity;
            this.type = type;
            this.vo = vo;
            this.loadingView = loadingView;
            this.endShare = endShare;
        }

        @Override
        public void onShared(ShareData shareData) {
            // A missing ShareData and a ShareData without a path are treated the same way.
            final String path = shareData != null ? shareData.getPath() : null;
            if (path != null) {
                AppExecutors.INSTANCE.getMainThread().execute(new Runnable() {
                    @Override
                    public final void run() {
                        // The channel is passed as the enum constant's name, for example "SINA",
                        // along with the saved path and the share info. Loading is hidden right
                        // after the launch, inside the same main-thread task.
                        ShareFullImageActivity.Companion.launch(activity, type.name(), path, vo);
                        loadingView.hide();
                        endShare.invoke();
                    }
                });
            } else {
                // With no path, nothing is opened: loading is hidden and endShare is invoked
                // directly on the thread the callback arrived on.
                loadingView.hide();
                endShare.invoke();
            }
        }
    }

}
