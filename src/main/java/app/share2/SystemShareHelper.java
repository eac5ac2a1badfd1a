/*
 * Sends a saved image file to the system share sheet through an ACTION_SEND chooser, exposing the
 * file as a FileProvider content URI.
 */
package app.share2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

/**
 * Android 系统分享能力的辅助工具类。
 *
 * <p>通过 {@link Intent#ACTION_SEND} 将图片通过系统分享面板发送，
 * 用户可选任意第三方应用完成分享。</p>
 */
public final class SystemShareHelper {
    public static final SystemShareHelper INSTANCE = new SystemShareHelper();

    /**
     * 发起系统级分享，将图片发送给用户选择的应用。
     */
    public final void shareImage(Context context, String imagePath){
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        try{
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The authority here ends in ".fileprovider", so it must match the provider declared
            // in the manifest exactly.
            Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imagePath));
            // The MIME type depends only on whether the path contains the lowercase text "png".
            // For example, "/a/b.png" gives image/png, while "/a/b.jpg" or "/a/b.PNG" gives
            // image/jpeg.
            String type = StringsKt.contains(imagePath, "png", false) ? "image/png" : "image/jpeg";
            shareIntent.setType(type);
            shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_title)));
        }catch (Exception e){
            e.printStackTrace();
            BuglyLog.e("share分享", Unit.INSTANCE.toString());
        }
    }
}
