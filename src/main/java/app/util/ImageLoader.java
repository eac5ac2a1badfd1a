/*
 * Singleton that loads bitmaps with Glide into Kotlin callbacks and saves camera JPEG bytes into
 * the cache "Camera" directory. Photo saving first reads the EXIF rotation with readRotation, then
 * savePhoto or saveCroppedPhoto decode and rotate the bytes. saveCroppedPhoto also crops to the
 * screen's aspect ratio, and both write JPEG quality 80, returning the path or "" on failure.
 * displayImage loads without the memory cache and resizes the view through ViewSizeUpdater.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import app.device.DisplayUtils;

import com.bumptech.glide.Glide;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();
    public final String getCameraFilePath(String fileName) {
        // Builds the path under FileStorage's default cache root. The save methods replace any
        // existing file at that path.
        return FileStorage.instance.getModuleDir(FileStorage.getCacheRootPath$default(FileStorage.instance, null, 1, null), "Camera").getAbsolutePath()
                + File.separator
                + "/" + fileName + ".jpg";
    }
    public final void loadBitmap(final Context context,
                                 final String imageUrl,
                                 final Function1<? super Bitmap, Unit> bitmap) {
        // Keeps Glide's memory cache and uses BitmapTarget, so the callback runs only on success.
        loadBitmapWithCacheOption(context, imageUrl, false, bitmap);
    }
    public final void loadBitmapSimple(final Context context,
                                 final String imageUrl,
                                 final Function1<? super Bitmap, Unit> bitmap) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .into(new FailableBitmapTarget(bitmap));
    }
    public final int readRotation(byte[] data) {
        int orientation;
        try {
            // Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270. Any other value, including the
            // default 1 for a missing tag, gives 0, as does a parse error.
            orientation = new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt("Orientation", 1);
            if (orientation == 3) {
                return 180;
            }
            if (orientation == 6) {
                return 90;
            }
            if (orientation == 8) {
                return 270;
            }
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
        }
        return 0;
    }
    public final Bitmap decodeAndRotate(byte[] data, int degree) {
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(data, 0, data.length);
        // A null decode result is returned as-is for 0 degrees. Otherwise a new rotated bitmap is
        // made and the decoded one is not recycled.
        if (degree == 0) {
            return decodeByteArray;
        }
        Matrix matrix = new Matrix();
        matrix.reset();
        matrix.setRotate((float) degree);
        Bitmap createBitmap = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, true);
        return createBitmap;
    }
    public final String saveCroppedPhoto(Activity activity, String name, byte[] data, int degree) {
        try {
            String cameraFilePath = getCameraFilePath(name);
            Bitmap cropToScreenWidth = cropToScreenWidth(activity, decodeAndRotate(data, degree));
            File file = new File(cameraFilePath);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(cameraFilePath);
            cropToScreenWidth.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.close();
            return cameraFilePath;
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
            return "";
        }
    }
    public final String savePhoto(String name, byte[] data, int degree) {
        try {
            String cameraFilePath = getCameraFilePath(name);
            Bitmap bitmap = decodeAndRotate(data, degree);
            // Throws so that undecodable bytes end in the catch and return "" instead of failing
            // on compress.
            if (bitmap == null) {
                throw new IllegalArgumentException("Undecodable image data");
            }
            File file = new File(cameraFilePath);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(cameraFilePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.close();
            return cameraFilePath;
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
            return "";
        }
    }
    public final Bitmap cropToScreenWidth(Activity activity, Bitmap bitmap) {
        int width = bitmap.getWidth();
        // Keeps the full height and crops from the left edge to the screen's aspect ratio. For
        // example, a 3000-pixel-tall image on a 1080×2400 screen keeps a width of 3000 × 1080 /
        // 2400 = 1350. createBitmap throws if that width exceeds the bitmap's width.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, (bitmap.getHeight() * DisplayUtils.getScreenWidth()) / DisplayUtils.getRealScreenHeight(activity), bitmap.getHeight(), null, false);
        // createBitmap can return the source itself when the region covers the whole bitmap, so
        // the source is recycled only when it differs.
        if (!bitmap.equals(createBitmap) && (true ^ bitmap.isRecycled())) {
            bitmap.recycle();
        }
        return createBitmap;
    }
    public final void loadBitmapWithCacheOption(final Context context,
                                final String imageUrl,
                                final boolean skipMemoryCache,
                                final Function1<? super Bitmap, Unit> bitmap) {
        Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .skipMemoryCache(skipMemoryCache)
                .into(new BitmapTarget(bitmap));
    }
    public final void loadBitmapNoMemoryCache(final Context context,
                                 final String imageUrl,
                                 final Function1<? super Bitmap, Unit> bitmap) {
        loadBitmapWithCacheOption(context, imageUrl, true, bitmap);
    }
    public final void displayImage(AsyncImageView view, String imageUrl, int placeholder) {
        Context context = view.getContext();
        // Uses the no-memory-cache load and BitmapTarget, so the view is resized and filled only
        // after a successful load.
        loadBitmapNoMemoryCache(context, imageUrl, new ViewSizeUpdater(view, placeholder));
    }

    public static void displayImage$default(ImageLoader imageLoader, AsyncImageView asyncImageView, String imageUrl, int placeholder, int mask, Object object) {
        // Bit 4 of the mask means no placeholder was given, so 0 is used; the trailing object is
        // ignored.
        if ((mask & 4) != 0) {
            placeholder = 0;
        }
        imageLoader.displayImage(asyncImageView, imageUrl, placeholder);
    }
}
