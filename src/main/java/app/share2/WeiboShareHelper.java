/*
 * Holds the Weibo SDK handle in a static field that register fills in. It uses that handle to
 * check for the client, share a local image and pass activity results to WeiboShareCallback.
 * register must run first: until then, isInstalled reports false and shareImage stops with the
 * no-Weibo toast.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.R;
import app.alarm.ToastUtils;
import com.torbetix.app.system.TORBETIXApplication;
import app.util.AppVersionUtils;
import app.util.DeviceUtil;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

/**
 * 微博分享的辅助类。
 *
 * <p>负责初始化微博 SDK、检测客户端是否安装，并封装图片分享流程。</p>
 */
public final class WeiboShareHelper {

    /**
     * 微博官方 API，在注册后持有。
     */
    public static IWBAPI wbApi;

    /**
     * 单例入口，方便全局复用。
     */
    public static final WeiboShareHelper INSTANCE = new WeiboShareHelper();


    /**
     * 注册微博 SDK，必须在调用分享前执行。
     */
    public final void register(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The auth info is built from the application instance's context, while the API handle
        // itself is created from the context passed in.
        AuthInfo authInfo = new AuthInfo(
                TORBETIXApplication.Companion.getInstance().getApplicationContext(),
                "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                ""
        );
        wbApi = WBAPIFactory.createWBAPI(context);
        // If the factory returns null, wbApi stays null and every later call behaves as if the
        // client were absent.
        if (wbApi != null) {
            wbApi.registerApp(context, authInfo, new WeiboInitListener());
        }
    }

    /**
     * 检测微博客户端是否已安装。
     */
    public final boolean isInstalled() {
        if (wbApi == null) return false;
        return wbApi.isWBAppInstalled();
    }


    /**
     * 使用微博 SDK 分享图片。
     */
    public final void shareImage(
            final Activity activity,
            String image) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(image, "image");

        if (!isInstalled()) {
            ToastUtils.INSTANCE.showToast(R.string.share_no_wb);
            return;
        }
        try {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            MultiImageObject mMultiImageObject = new MultiImageObject();

            ArrayList<Uri> list = new ArrayList<>();

            if (DeviceUtil.isFileProviderRequired()) {
                Uri uri1 = FileProvider.getUriForFile(activity, AppVersionUtils.getFileProviderAuthority(), new File(image));
                list.add(uri1);
            } else {
                Uri uri = Uri.fromFile(new File(image));
                list.add(uri);
            }
            mMultiImageObject.imageList = list;

            weiboMessage.multiImageObject = mMultiImageObject;

            if (wbApi != null) {
                wbApi.shareMessage(activity, weiboMessage, false);
            }

        } catch (Exception e) {
            // Any failure while building or sending the message is only logged, and no toast is
            // shown.
            BuglyLog.e("ShareManager", "有异常：" + e);
        }

    }


    /**
     * 在 {@link Activity#onActivityResult} 中调用，用于处理分享结果回调。
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        BuglyLog.e("ShareManager", "请求码：" + requestCode + " 结果码：" + resultCode);
        // Only request code 1 with RESULT_OK is forwarded to the SDK. Other codes or results reach
        // neither the SDK nor WeiboShareCallback and show no tip.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            if (wbApi != null) {
                wbApi.doResultIntent(data, new WeiboShareCallback());
            }
        }
    }

    /**
     * Init outcomes are only logged; a failed init leaves wbApi as it is.
     */
    private static final class WeiboInitListener implements SdkListener {
        @Override
        public void onInitFailure(Exception e) {
            BuglyLog.e("WBShareActivity", "onInitFailure" + e);
        }

        @Override
        public void onInitSuccess() {
            BuglyLog.e("WBShareActivity", "onInitSuccess");
        }
    }
}
