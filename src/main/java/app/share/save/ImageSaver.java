/*
 * Saves a bitmap to the device gallery on a background thread and reports the saved file through a
 * ShareCallback. save applies a bit mask of defaults and calls saveWithPermission. That method
 * checks the context, requests write-storage permission and, once it is granted, reaches
 * saveToFile through saveDirectly. saveToFile writes the bitmap to a temporary file, compresses it
 * with Luban into the getSaveDirectory folder and publishes the compressed copy through
 * MediaStore. It then calls back with that copy's path, name and the bitmap, and on success the
 * callback runs on the worker thread.
 */
package app.share.save;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import app.extensions.LogUtils;
import app.util.AppNative;
import app.util.FileStorage;
import com.torbetix.app.utils.permission.PermissionUtils2;
import app.share.bitmap.ShareData;
import app.share.bitmap.callback.ShareCallback;

import com.meltevik.comm.log.QPLogFileInfo;
import com.tencent.smtt.utils.FileUtil;
import com.torbetix.app.system.TORBETIXApplication;


import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;

public final class ImageSaver {

    /**
     * Called by saveWithPermission once permission is granted; it delegates unchanged to
     * saveToFile.
     */
    public static final void saveDirectly(Context context, Bitmap bitmap, ShareCallback callback, boolean png, Boolean autoSave) {
        saveToFile(context, bitmap, callback, png, autoSave);
    }

    /**
     * Returns at once and starts a new thread for each call, because compression and copying
     * block; every callback from here runs on that thread.
     */
    public static final void saveToFile(Context context, Bitmap bitmap, ShareCallback callback, boolean png, Boolean autoSave) {
        (new Thread(new Runnable() {
            @Override
            public final void run() {
                // Anything thrown in this block that is not caught locally reaches the outer catch
                // and becomes onShared(null).
                try {
                    String path;
                    String timeStampSuffix;

                    // The millisecond timestamp keeps names apart; two saves of the same format
                    // within one millisecond get the same name, and the later one overwrites the
                    // file, since the stream opens with append false.
                    timeStampSuffix = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()).format(new Date());
                    // png picks both the extension and the compress format; callers that pass mask
                    // bit 8 to save always get .jpg.
                    path = png ? "Screenshot_" + timeStampSuffix + "_biz.png" : "Screenshot_" + timeStampSuffix + "_biz.jpg";
                    // The file is created inside the sharedata directory.
                    File saveFile = new File(FileStorage.instance.getModuleDir(FileStorage.instance.getDownloadDirPath(), "sharedata"), path);
                    // If createNewFile throws, for example because the parent directory is
                    // missing, the outer catch reports a null result.
                    if (!saveFile.exists()) {
                        saveFile.createNewFile();
                    }

                    // A null bitmap or a file that still doesn't exist skips saving, and the else
                    // branch reports a null result.
                    if (bitmap != null && saveFile.exists()) {
                        FileOutputStream saveImgOut = new FileOutputStream(saveFile, false);
                        // Quality 100 is the highest setting, and PNG ignores it because it is
                        // lossless, so any size reduction is left to the Luban step.
                        bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, saveImgOut);
                        saveImgOut.close();
                        // Luban re-encodes the full-quality file into the save directory; get()
                        // runs synchronously and returns the output files, which is one reason
                        // this runs on the worker thread.
                        Luban.Builder composition = Luban.with(context);
                        composition.load(saveFile);
                        // Luban takes this size in kilobytes, and smaller images are left
                        // uncompressed.
                        composition.ignoreBy(100);
                        composition.setTargetDir(ImageSaver.getSaveDirectoryPath());
                        // Only one file was loaded, so only the first output matters; an empty
                        // list gives null and leads to the null result further down.
                        File toSaveFile = CollectionsKt.firstOrNull(composition.get());
                        if (toSaveFile != null) {
                            LogUtils.logDebug$default(null, new FileLogMessage(toSaveFile), 1, null);
                            // From API 29 the copy goes through MediaStore into the shared
                            // Pictures collection; older versions use insertImage and a scan
                            // broadcast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ContentValues filecontentvalues = new ContentValues();
                                filecontentvalues.put("_display_name", toSaveFile.getName());
                                filecontentvalues.put("mime_type", "image/jpeg");
                                filecontentvalues.put("relative_path", Environment.DIRECTORY_PICTURES);
                                // is_pending 1 hides the new row from other apps until the bytes
                                // are written and the flag is cleared.
                                filecontentvalues.put("is_pending", 1);
                                ContentResolver resolver = TORBETIXApplication.Companion.getContext().getContentResolver();
                                // insert returns null when no row could be created; then nothing
                                // is copied, and control falls through to the success callback
                                // with the Luban file's path.
                                Uri insertuuri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filecontentvalues);
                                if (insertuuri != null) {
                                    OutputStream insertOut;
                                    // Holds the success value or the failure of the copy step.
                                    Object status;
                                    Throwable throwable;
                                    try {
                                        try {
                                            // Streams the compressed file's bytes into the pending
                                            // MediaStore item.
                                            insertOut = resolver.openOutputStream(insertuuri);
                                            FileUtil.copy(new FileInputStream(toSaveFile.getAbsoluteFile()), insertOut);
                                        } catch (Throwable error) {
                                            throw error;
                                        }
                                        // Runs only when the copy succeeded, because the inner catch
                                        // passes that error on.
                                        filecontentvalues.clear();
                                        filecontentvalues.put("is_pending", 0);
                                        filecontentvalues.putNull("date_expires");
                                        status = Unit.INSTANCE;
                                    } catch (Throwable error) {
                                        status = error;
                                    }
                                    // The update that clears is_pending runs only on success, so a
                                    // failed copy leaves the row pending.
                                    if (!(status instanceof Throwable)) {
                                        resolver.update(insertuuri, filecontentvalues, null, null);
                                    }

                                    throwable = status instanceof Throwable ? (Throwable) status : null;
                                    // ContentResolver.delete(Uri, Bundle) exists only from API 30,
                                    // so on API 29 a failed pending row is not removed here.
                                    if (throwable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        resolver.delete(insertuuri, null);
                                    }
                                    // This throw is caught by the outer catch, which turns a
                                    // failed copy into onShared(null).
                                    if (throwable != null) {
                                        throw throwable;
                                    }
                                }
                            } else {
                                try {
                                    // A FileNotFoundException here is only printed, and execution
                                    // still reaches the success callback.
                                    MediaStore.Images.Media.insertImage(context.getContentResolver(), toSaveFile.getAbsolutePath(), QPLogFileInfo.fileName, null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // 最后通知图库更新
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + toSaveFile.getAbsolutePath())));
                            }

                            // Success result: path and name come from the compressed file, not the
                            // temporary one, and the original bitmap is attached.
                            ShareCallback shareCallback = callback;
                            if (shareCallback != null) {
                                ShareData shareData = new ShareData();
                                String value = toSaveFile.getAbsolutePath();
                                Intrinsics.checkExpressionValueIsNotNull(value, "it.absolutePath");
                                shareData.setPath(value);
                                value = toSaveFile.getName();
                                Intrinsics.checkExpressionValueIsNotNull(value, "it.name");
                                shareData.setName(value);
                                shareData.setBitmap(bitmap);
                                shareCallback.onShared(shareData);
                                // Returning skips the null report below.
                                return;
                            }
                        }

                        // Reached when Luban returned no file, or when the callback is null, in
                        // which case it does nothing.
                        if (callback != null) {
                            callback.onShared(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onShared(null);
                        }
                    }
                } catch (Throwable error) {
                    // The error is reported to the callback as a null result.
                    if (callback != null) {
                        callback.onShared(null);
                    }
                }
            }

            // Rethrows checked exceptions from run() without wrapping them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        })).start();
    }

    public static final void saveWithPermission(Context context, Bitmap bitmap, ShareCallback callback, boolean png, Boolean save) {
        // A null context or a finishing activity returns with no callback at all, and a null
        // bitmap is reported as onShared(null) without asking for permission.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            if (bitmap == null) {
                if (callback != null) {
                    callback.onShared(null);
                }
            } else {
                // Requests WRITE_EXTERNAL_STORAGE with a localized rationale string; the save
                // starts only from the result function passed last.
                PermissionUtils2.requestPermissions(context, CollectionsKt.listOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        CollectionsKt.listOf(AppNative.getString(com.torbetix.app.R.string.permission_access_external_storage)),
                        null, true, false, 2, new Function2() {
                            public final void invoke(List granted, List denied) {
                                Intrinsics.checkParameterIsNotNull(granted, "granted");
                                Intrinsics.checkParameterIsNotNull(denied, "denied");
                                // The save needs at least one grant and no denial; for example
                                // granted [WRITE_EXTERNAL_STORAGE] with denied empty saves, while
                                // granted empty with that permission denied reports null.
                                if (!granted.isEmpty() && denied.isEmpty()) {
                                    ImageSaver.saveDirectly(context, bitmap, callback, png, save);
                                } else if (callback != null) {
                                    callback.onShared(null);
                                }
                            }

                            @Override
                            public Object invoke(Object first, Object second) {
                                this.invoke((List) first, (List) second);
                                return Unit.INSTANCE;
                            }
                        });
            }
        }
    }

    /**
     * Chooses the folder for Luban's output by API level.
     */
    public static final String getSaveDirectory() {
        String dir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // API 30 and up: the download directory from FileStorage.
            dir = FileStorage.instance.getDownloadDirPath();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Context context = TORBETIXApplication.Companion.getContext();
            String path = Environment.DIRECTORY_PICTURES;
            // API 29: the first entry of getExternalFilesDirs, which is the app-specific Pictures
            // directory on primary storage; later entries are secondary volumes.
            File[] pathList = ContextCompat.getExternalFilesDirs(context, path);
            File firstDir = pathList[0];
            Intrinsics.checkExpressionValueIsNotNull(firstDir, "ContextCompat.getExterna\u2026PICTURES\n            )[0]");
            dir = firstDir.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(dir, "ContextCompat.getExterna\u2026        )[0].absolutePath");
        } else {
            FileStorage storage = FileStorage.instance;
            // Below API 29: the same sharedata folder that holds saveToFile's temporary file, so
            // the original and compressed files share one directory.
            dir = storage.getModuleDir(storage.getDownloadDirPath(), "sharedata").getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(dir, "FileUtils.getFileByModul\u2026\"sharedata\").absolutePath");
        }
        return dir;
    }

    // Bit 8 of the mask defaults png to false, bit 16 defaults save to false.
    public static void save(Context ctx, Bitmap bmp, ShareCallback callback, boolean png, Boolean autoSave, int mask, Object
            reserve) {
        // For mask 24, 24&8 is 8, so png becomes false, and 24&16 is 16, so autoSave becomes
        // false; mask 0 passes both through unchanged.
        if ((mask & 8) != 0) {
            png = false;
        }
        Boolean bl = (mask & 16) == 0 ? autoSave : Boolean.valueOf(false);
        saveWithPermission(ctx, bmp, callback, png, bl);
    }

    /**
     * Same value as getSaveDirectory; saveToFile uses it as Luban's target directory.
     */
    public static final String getSaveDirectoryPath() {
        return getSaveDirectory();
    }
}
