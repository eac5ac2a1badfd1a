/*
 * Caches a single splash image or video in the internal "splash" folder and exposes its path, Uri
 * and duration. download skips all work when SplashPrefs already holds the same URL. Otherwise it
 * deletes the current file and queues a SplashDownloadTask on the disk-IO executor, which writes
 * the stream and then stores the URL. The file name depends on SplashPrefs.isImageType() at each
 * call, so that flag must be set for the new media before downloading it or reading it back.
 */
package app.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.guide.prefs.SplashPrefs;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.utils.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SplashMedia {

    @NotNull
    public static final SplashMedia instance = new SplashMedia();

    public final void download(@NotNull String imageOrVideoUrl) {
        Intrinsics.checkNotNullParameter(imageOrVideoUrl, "imageOrVideoUrl");

        if (Intrinsics.areEqual(SplashPrefs.instance.getUrl(), imageOrVideoUrl)) {
            BuglyLog.e("DownloadUtils", " 已经缓存过闪屏页数据");
            // 已经缓存过了，就不重复下载
            return;
        }

        // Deletion uses the file name for the current type flag. When no such file exists the path
        // is "", and deleteSingleFile only logs and returns false.
        FileStorage.instance.deleteSingleFile(getImageOrVideoPath());
        AppExecutors.INSTANCE.getDiskIO().execute(new SplashDownloadTask(imageOrVideoUrl));
    }

    @Nullable
    public final Uri getImageOrVideoUri() {
        Uri fileUri = null;
        File imageOrVideoFile = getImageOrVideoFile();
        if(imageOrVideoFile.exists()) {
            // 安卓7.0之后不能再直接设置文件路径了，需要使用FileProvider
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws if no FileProvider is configured with this
                // package-name-plus-".fileProvider" authority.
                fileUri = FileProvider.getUriForFile(TORBETIXApplication.Companion.getInstance().getApplicationContext(), TORBETIXApplication.Companion.getInstance().getApplicationContext().getPackageName() + ".fileProvider", imageOrVideoFile);
            } else {
                fileUri = Uri.fromFile(imageOrVideoFile.getAbsoluteFile());
            }
        }

        return fileUri;
    }

    public final int getMediaDuration() {
        return getDurationOfPath(getImageOrVideoPath());
    }


    /**
     * Copies in 2 KB chunks. The URL is saved to SplashPrefs only after the full copy and flush,
     * so download treats a partial file as not cached.
     */
    public final void writeStreamToFile(InputStream stream, File file, String url) throws IOException {
        OutputStream output = null;

        try {
            BuglyLog.e("DownloadUtils", "file : " + file);
            output = new FileOutputStream(file);

            byte[] buffer = new byte[2 * 1024];

            Ref.IntRef intRef = new Ref.IntRef();

            while ((intRef.element = stream.read(buffer)) != -1) {
                output.write(buffer, 0, intRef.element);
            }

            output.flush();

            SplashPrefs.instance.setUrl(url);

            BuglyLog.e("DownloadUtils", "下载完毕了！");
        } catch (FileNotFoundException e){

        } catch (IOException e) {
            // On a read or write failure the partial file is removed, and getImageOrVideoUri then
            // returns null.
            file.delete();
        } catch (Exception e) {

        } finally {
            if (output != null) output.close();
            stream.close();
        }
    }

    @NotNull
    // 完整路径 + 文件名
    public final String getImageOrVideoPath() {
        // Returns "" rather than null when the file is absent.
        return getImageOrVideoFile().exists() ? getImageOrVideoFile().getAbsolutePath() : "";
    }

    @NotNull
    public final File getImageOrVideoFile() {
        boolean isImageType = SplashPrefs.instance.isImageType();

        File fileDir = FileStorage.instance.getAppFilesModuleDir("splash");
        return new File(fileDir.getAbsolutePath(), isImageType ? "splash_image.png" : "splash_video.mp4");
    }

    public final int getDurationOfPath(String filePath) {
        int duration;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(filePath);
            String value = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value != null ? Integer.parseInt(value) : 0;
            // The metadata is in milliseconds, and integer division truncates to whole seconds:
            // 4999 gives 4. Missing metadata gives 0.
            duration /= 1000;
            Timber.INSTANCE.a("duration:" + duration);
            return duration;
        } catch (Exception e) {
            e.printStackTrace();
            Timber.INSTANCE.a("duration:" + Unit.INSTANCE);
            // Any failure, including an empty or unreadable path, yields 0 seconds.
            return 0;
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
