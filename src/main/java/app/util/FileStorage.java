/*
 * Resolves the app's storage locations and performs small file operations on them.
 * Module-directory getters create their folder on demand with mkdirs. The root-path getters prefer
 * the app-specific external files or cache directory when ComboItemInfo.hasExternalStorage() is
 * true, and otherwise fall back to internal storage. The $default bridges substitute the
 * application context when the caller omits it. The delete and rename helpers report their outcome
 * as a boolean.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.system.TORBETIXApplication;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FileStorage {

    /**
     * Shared instance. Methods that need a context without being given one obtain it from the
     * application singleton.
     */
    @NotNull
    public static final FileStorage instance = new FileStorage();

    /**
     * Returns the File for cachePath + separator + module, so "/a/cache" with "img" gives
     * "/a/cache/img". Any missing parents are created first.
     */
    @NotNull
    public final File getModuleDir(@NotNull String cachePath, @NotNull String module) {
        Intrinsics.checkNotNullParameter(cachePath, "cachePath");
        Intrinsics.checkNotNullParameter(module, "module");

        File module_dir = new File(joinPath(cachePath, module));
        if (!module_dir.exists()) {
            module_dir.mkdirs();
        }

        return module_dir;
    }

    /**
     * Plain concatenation with no normalisation, so a trailing separator on a doubles up: "x/"
     * joined with "y" gives "x//y".
     */
    public final String joinPath(String a, String b) {
        return a + File.separator + b;
    }

    @NotNull
    public final String getPicturesDirectory() {
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        Intrinsics.checkNotNullExpressionValue(directory, "Environment.getExternalS…TORY_PICTURES).toString()");
        return directory;
    }

    /**
     * Bit 0 of mask means context was omitted, and it is then replaced by the application context.
     */
    public static /* synthetic */ String getFilesRootPath$default(FileStorage fileStorage, Context context, int mask, Object object) {
        if ((mask & 1) != 0) {
            context = TORBETIXApplication.Companion.getInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "TORBETIXApplication.getInstance().applicationContext");
        }
        return fileStorage.getFilesRootPath(context);
    }

    @NotNull
    public final File getAppFilesModuleDir(String module) {
        Intrinsics.checkNotNullParameter(module, "module");

        // Always resolves under the internal getFilesDir(), whatever the external storage state,
        // unlike getFilesRootPath.
        Context ctx = TORBETIXApplication.Companion.getInstance().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "TORBETIXApplication.getInstance().applicationContext");
        File dir = ctx.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(dir, "TORBETIXApplication.getInst…plicationContext.filesDir");
        File fileDir = new File(dir.getAbsolutePath() + File.separator + module);
        if (!fileDir.exists() || !fileDir.isDirectory()) {
            fileDir.mkdirs();
        }

        return fileDir;
    }

    @NotNull
    public final String getFilesRootPath(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The external app files directory is tried first. getExternalFilesDir can return null
        // when storage is unavailable, and then the internal path is used.
        if (ComboItemInfo.hasExternalStorage()) {
            File externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        // Only this internal fallback ends with a separator; the external branch returns a path
        // without one, so callers joining names get different shapes.
        return context.getFilesDir().getAbsolutePath() + File.separator;
    }

    public static /* synthetic */ String getCacheRootPath$default(FileStorage fileStorage, Context context, int mask, Object object) {
        if ((mask & 1) != 0) {
            context = TORBETIXApplication.Companion.getInstance().getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "TORBETIXApplication.getInstance().applicationContext");
        }
        return fileStorage.getCacheRootPath(context);
    }

    @NotNull
    public final String getCacheRootPath(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (ComboItemInfo.hasExternalStorage()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                return externalCacheDir.getAbsolutePath();
            }
        }
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }

    /**
     * Returns true only when filePath names an existing regular file that was deleted. Directories
     * and missing paths are logged and return false.
     */
    public final boolean deleteSingleFile(String filePath) {
        boolean flag = false;
        File file = new File(filePath);

        if(file.exists() && file.isFile()) {
            if(file.delete()) {
                BuglyLog.e("FileUtils", "删除单个文件成功");
                flag = true;
            } else {
                BuglyLog.e("FileUtils", "删除单个文件失败");
            }
        } else {
            BuglyLog.e("FileUtils", "删除单个文件失败，不存在");
        }

        return flag;
    }

    public final boolean renameFile(String oldPath, String newPath) {
        if (TextUtils.isEmpty(oldPath)) return false;
        if (TextUtils.isEmpty(newPath)) return false;

        File from = new File(oldPath);
        File to = new File(newPath);

        return from.renameTo(to);
    }

    public final boolean deleteFile(@NotNull File file) {
        Intrinsics.checkNotNullParameter(file, "file");

        if (!file.exists()) {
            return false;
        }

        // When a SecurityManager is installed, checkDelete may throw SecurityException instead of
        // letting the method return false.
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            securityManager.checkDelete(file.getAbsolutePath());
        }
        return file.delete();
    }

    public final void deleteFilesInDir(@NotNull String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");

        File file = new File(filePath);
        if (file.exists()) {
            // Only direct regular files are removed; subdirectories and their contents are left in
            // place.
            for (File it: file.listFiles()) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.isFile()) {
                    instance.deleteFile(it);
                }
            }
        }
    }

    public final String getDownloadDirPath() {
        // Prefers the app-specific external Downloads directory, and falls back to the system
        // download cache directory when that is unavailable.
        File file = TORBETIXApplication.Companion.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return file != null ?
                file.getAbsolutePath() :
                Environment.getDownloadCacheDirectory().getAbsolutePath();
    }

    @NotNull
    public final File getAppDownloadDir() {
        // The subfolder is not created here, so callers must create it before writing into it.
        return new File(getDownloadDirPath() + File.separator + "exampleapp");
    }
}
