/*
 * Wraps the WeChat open SDK to send either a local image or a mini-program card. Each instance
 * creates its own IWXAPI with the release or test app id. Image shares run from shareImage to
 * shareImageWithScene, which picks a content URI or the raw path, and then to sendImage, which
 * checks support on the main thread and sends a WXImageObject request. Card shares load the share
 * image asynchronously, fill a WXMiniProgramObject with a size-limited thumbnail and always target
 * the chat session scene.
 */
package app.share2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wltsdk.base.util.AppExecutors;
import app.alarm.TipsToast;
import com.torbetix.app.share.model.ShareInfo;
import app.util.AppNative;
import app.util.BitmapUtils;
import app.util.DeviceUtil;
import app.util.TextFormatter;
import com.torbetix.app.utils.Timber;

import java.io.File;

public class WeChatShareHelper {
  public final Context context;
  public final IWXAPI wxApi;

  public WeChatShareHelper(Context context) {
    this.context = context;

    // The app id follows AppNative.isRelease, the same flag setMiniProgramType uses to pick the
    // mini-program type.
    if(AppNative.isRelease()){
      this.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }else {
      this.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_TEST_APP_ID");
    }
  }

  /**
   * For example, shareImage(path, false) gives target 2, which toScene maps to WXSceneTimeline and
   * buildTransaction prefixes with wx_friend_zone_.
   */
  public void shareImage(String imagePath, boolean toSession) {
    // 目标：1 为微信好友会话，2 为朋友圈
    shareImageWithScene(imagePath, toSession ? 1 : 2);
  }


  public boolean isInstalled() {
    // 检查微信是否已安装
    if (!wxApi.isWXAppInstalled()) {
      return false;
    }

    return true;
  }

  /**
   * 检查微信是否已安装且版本支持分享到朋友圈
   */
  public final boolean isTimelineSupported(int target){
    // Every image send passes through this check. It needs the client installed and a reported API
    // level of at least the fixed threshold.
    if (!wxApi.isWXAppInstalled()) {
      return false;
    }

    int wxSdkVersion = wxApi.getWXAppSupportAPI();
    int timeLineSupportedVersion = 553779201;

    return wxSdkVersion >= timeLineSupportedVersion;
  }

  /**
   * 核心分享方法（在主线程发送）
   */
  public void sendImage(String imageUri , int target) {
    // The checks and the send both run inside the posted task, so this returns at once. Failures,
    // including the early returns, are never reported to the caller.
    AppExecutors.INSTANCE.getMainThread().execute(() -> {

      try {
        // 检查支持性
        if (!isTimelineSupported(target)||imageUri == null ||imageUri.isEmpty()) {
          return;
        }

        // 构造图片消息
        WXImageObject imgObj = new WXImageObject();
        imgObj.imagePath = imageUri;


        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;


        // 编写请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(target);
        req.message = msg;
        req.scene = toScene(target);
        wxApi.sendReq(req);
      }catch (Exception e){
        BuglyLog.e("WXShareMgr", e.toString());
      }
    });
  }

  /**
   * 根据微信版本与设备情况，以 FileProvider URI 或本地路径分享图片
   * @param localPath 图片地址
   * @param target    发送目标
   */
  public void shareImageWithScene(String localPath, int target) {

    // A content URI is used only when the client's API level reaches the isFileShareSupported
    // threshold and DeviceUtil reports that FileProvider is required. A missing file makes
    // getFileUri return null, and sendImage then drops the request.
    if (isFileShareSupported()&&DeviceUtil.isFileProviderRequired()) {
      File file = new File(localPath);
      String fileUri = getFileUri(context, file);
      sendImage(fileUri,target);
    } else {
      sendImage(localPath,target);
    }
  }

  public final String buildTransaction(int target) {
    // The prefix separates timeline sends from other targets, and the millisecond suffix makes
    // each transaction string distinct. For example, target 1 gives wx_friend_ followed by the
    // current time.
    return (target == 2 ? "wx_friend_zone_" : "wx_friend_") + System.currentTimeMillis();
  }


  /**
   * A null info returns silently, and an image that fails to load shows the failure tip. The card
   * always goes to the chat session scene, and its title passes through TextFormatter first.
   */
  public void shareWebPage(ShareInfo info) {
    if (info == null) {
      return;
    }

    Timber.INSTANCE.a("WXShareMrg source image url: "+info.getShare_image());

    BitmapUtils.loadBitmapInto(info.getShare_image(), 0,0,bitmap -> {
      if (bitmap == null || bitmap.isRecycled()) {
        TipsToast.INSTANCE.showShareFailure();
        return;
      }

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      WXMediaMessage mediaMessage = new WXMediaMessage();
      fillMiniProgram("https://cdn.app.example/h5/h5download/dist/index.html#/home", info.getPath(),bitmap,mediaMessage);
      mediaMessage.title = TextFormatter.INSTANCE.replaceSymbolTokensLite(info.getTitle(), false);
      req.message = mediaMessage;

      req.scene = toScene(1);
      req.transaction = buildTransaction(1);
      wxApi.sendReq(req);
    });
  }

  /**
   * Identical to shareWebPage, except that maxWidth and maxHeight are passed to the bitmap loader
   * instead of 0 and 0.
   */
  public void shareWebPageSized(ShareInfo info, int maxWidth, int maxHeight) {
    if (info == null) {
      return;
    }

    Timber.INSTANCE.a("WXShareMrg source image url: "+info.getShare_image());

    BitmapUtils.loadBitmapInto(info.getShare_image(), maxWidth, maxHeight,bitmap -> {
      if (bitmap == null || bitmap.isRecycled()) {
        TipsToast.INSTANCE.showShareFailure();
        return;
      }

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      WXMediaMessage mediaMessage = new WXMediaMessage();
      fillMiniProgram("https://cdn.app.example/h5/h5download/dist/index.html#/home", info.getPath(),bitmap,mediaMessage);
      mediaMessage.title = TextFormatter.INSTANCE.replaceSymbolTokensLite(info.getTitle(), false);
      req.message = mediaMessage;

      req.scene = toScene(1);
      req.transaction = buildTransaction(1);
      wxApi.sendReq(req);
    });
  }


  /**
   * The thumbnail is kept near 128 KB. A source under 128 KB is encoded as JPEG at quality 100. A
   * larger source is scaled to 420 by 336, then JPEG-encoded if it is now under 128 KB, or
   * compressed to a 128 KB limit if not. For example, a 300 KB source that scales to 90 KB is
   * JPEG-encoded, while one that scales to 150 KB goes through compressToMaxBytes.
   */
  public final void fillMiniProgram(String webUrl, String path ,Bitmap bitmap,WXMediaMessage mediaMessage){
    // 1. 构建 WXMiniProgramObject 实例
    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
    miniProgramObj.webpageUrl = webUrl;
    miniProgramObj.userName = "YOUR_MINI_PROGRAM_USERNAME";
    miniProgramObj.path = path; // 小程序路径
    mediaMessage.mediaObject = miniProgramObj;
    setMiniProgramType(miniProgramObj);

    if (bitmap != null && !bitmap.isRecycled()) {
      double size = BitmapUtils.getSizeKb(bitmap);
      Timber.INSTANCE.a("WXShareMrg source image size: "+size + "kb" );


      if(size>=128.0){
        // 图片缩放
        int width = 420;
        int height = 336;
        Bitmap resizedImage = BitmapUtils.scaleBitmap(bitmap, width,height);
        double resizeSize = BitmapUtils.getSizeKb(resizedImage);
        Timber.INSTANCE.a("WXShareMrg resize image size: "+resizeSize + "kb" );

        // 压缩图片体积至 128KB 以内
        if(resizeSize>= 128.0){
          mediaMessage.thumbData = BitmapUtils.compressToMaxBytes(resizedImage, 128L);
          if(mediaMessage.thumbData!=null){
            Timber.INSTANCE.a("WXShareMrg final image size: "+mediaMessage.thumbData.length/ 1024 + "kb" );
          }
        }else {
          // 转为 byte[]
          mediaMessage.thumbData = BitmapUtils.toJpegBytes(resizedImage,true, 100);
        }
      }else {
        mediaMessage.thumbData = BitmapUtils.toJpegBytes(bitmap,false, 100);

      }
    }
  }

  public final void setMiniProgramType(WXMiniProgramObject mProgramObject) {
    // 0：正式版，1：测试版
    if(AppNative.isRelease()){
      mProgramObject.miniprogramType = 0;
    }else {
      mProgramObject.miniprogramType = 1;
    }
  }

  /**
   * Returns null for a null or missing file. The URI uses the package name plus ".fileprovider" as
   * its authority, and read access is granted to the WeChat package so its client can open the
   * file.
   */
  public  String getFileUri(Context context, File file) {
    if(file==null||!file.exists()){
      return null;
    }
    // 使用 FileProvider 将文件转换为 content:// URI
    Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    // 授予临时权限给微信
    context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

    return fileUri.toString();
  }



  public boolean isFileShareSupported() {
    int workingSdkInt = 654314752;
    return wxApi.getWXAppSupportAPI() >= workingSdkInt;
  }


  /**
   * Only 2 selects the timeline; every other value, including 1, selects the chat session.
   */
  public final int toScene(int target) {
    return target == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
  }

}
