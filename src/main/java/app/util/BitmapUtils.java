/*
 * Static Bitmap helpers for JPEG/PNG encoding, size-capped compression, EXIF rotation, decoding
 * from files, bytes or Base64, scaling, and Glide loading into a ShareCallback. getExifRotation
 * yields degrees that rotateBitmap or decodeRotatedBytes apply. Most failures are logged through
 * Timber and returned as null, false, 0 or an empty array rather than thrown. Several methods
 * recycle a bitmap they were given, so callers must not reuse it afterwards.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.share.callback.ShareCallback;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.wltsdk.base.image.WltImage;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.utils.Timber;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Writes at JPEG quality 100. It returns false for null or recycled input or any write error,
     * and the finally block closes the stream on every path.
     */
    public static boolean saveAsJpeg(final Bitmap bm, final File saveFile) {
        if (bm == null || saveFile == null || bm.isRecycled()) {
            return false;
        }
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(saveFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            return true;
        } catch (final Exception e) {
            Timber.INSTANCE.a(e);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (final IOException e) {
                    Timber.INSTANCE.a(e);
                }
            }
        }
    }
    public static Bitmap compressToMaxKb(Bitmap src, long maxKb) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int options = 100;
        src.compress(Bitmap.CompressFormat.JPEG, options, os);
        // The size is measured in whole KB by integer division, so 1500 bytes counts as 1. The
        // qualities tried are 100, 100, 90 … 10; once options reaches 0 the loop stops, so quality
        // 0 is never used.
        while (os.toByteArray().length / 1024 > maxKb) {
            if (options == 0) {
                break;
            }
            os.reset();
            src.compress(Bitmap.CompressFormat.JPEG, options, os);
            options -= 10;
            if (options < 0) {
                options = 0;
            }
        }
        // Decodes the compressed bytes back to a Bitmap, so the caller gets the JPEG-degraded
        // pixels rather than the bytes.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(os.toByteArray()));
    }
    public static int getSizeKb(Bitmap bitmap) {
        // From API 19 this reports the allocated buffer size, which can exceed the pixel bytes
        // when a bitmap is reused.
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount() / 1024;
        }
        return bitmap.getByteCount() / 1024;
    }
    public static int getExifRotation(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations fall to default and return 0 like the normal
            // case, and a read error also yields 0.
            if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            }
            return 0;
        } catch (final Exception e) {
            return 0;
        }
    }
    public static BitmapFactory.Options getBitmapOptions(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only reads the dimensions into outWidth and outHeight without allocating pixels. Callers
        // read the size from the returned options.
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            BuglyLog.e("图片工具", "通过options获取到的bitmap为空 ===");
        }
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        BuglyLog.e("图片工具", "通过Options获取到的图片大小" + "width:" + outWidth + " height: " + outHeight);
        return options;
    }
    public static boolean isEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }
    public static Bitmap decodeFileSafely(String file) {
        Bitmap bitmap = null;
        try {
            // Returns null for a null path, a missing file, an undecodable file or a thrown
            // exception.
            if (file != null && new File(file).exists()) {
                bitmap = BitmapFactory.decodeFile(file);
            }
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
        }
        return bitmap;
    }
    public static Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }
    public static void loadBitmapInto(String url, int w, int h, final ShareCallback callback) {
        if (!TextUtils.isEmpty(url)) {
            // A non-positive width or height asks Glide for the source's original size.
            if (w <= 0) {
                w = Target.SIZE_ORIGINAL;
            }
            if (h <= 0) {
                h = Target.SIZE_ORIGINAL;
            }
            SimpleTarget<Bitmap> target = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(w, h) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    callback.onBitmapReady(resource);
                }
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    callback.onBitmapReady(null);
                }
            };
            // Using the application context ties the request to the app's lifetime rather than any
            // Activity. The callback receives null on load failure, and also at once when the URL
            // is empty.
            WltImage.with(TORBETIXApplication.Companion.getInstance())
                    .asBitmap()
                    .load(url)
                    .into(target);
        } else {
            callback.onBitmapReady(null);
        }
    }
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap != null && width >= 0 && height >= 0) {
            Bitmap scaled = null;
            try {
                // A zero width or height passes the check above but is rejected here, and the
                // catch turns that into a null result like an out-of-memory error.
                scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            } catch (final OutOfMemoryError e) {
                Timber.INSTANCE.a(e);
            } catch (final IllegalArgumentException e) {
                Timber.INSTANCE.a(e);
            }
            return scaled;
        }
        return null;
    }
    public static byte[] compressToMaxBytes(Bitmap src, long maxBytes) {
        byte[] bytes = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int options = 100;
            src.compress(Bitmap.CompressFormat.JPEG, options, os);
            // The limit is compared with the size in whole KB. Quality drops by 2 per pass with no
            // floor. If the image never fits, quality falls below 0, compress throws, and the
            // method returns null.
            while (os.toByteArray().length / 1024 >= maxBytes) {
                os.reset();
                src.compress(Bitmap.CompressFormat.JPEG, options, os);
                options -= 2;
            }
            // src is recycled once compression succeeds, so the caller's bitmap is unusable
            // afterwards.
            if (!src.isRecycled()) {
                src.recycle();
            }
            bytes = os.toByteArray();
            os.close();
        } catch (final Exception e) {
            Timber.INSTANCE.a(e);
        }
        return bytes;
    }
    public static byte[] toJpegBytes(Bitmap bitmap, boolean releaseBitmap, int quality) {
        byte[] bytes = null;
        try {
            if (bitmap != null) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
                bytes = os.toByteArray();
                os.close();
            }
        } catch (final Exception e) {
            Timber.INSTANCE.a(e);
        } finally {
            // In finally, so a requested release happens even when compression throws.
            if (releaseBitmap && bitmap != null) {
                bitmap.recycle();
            }
        }
        return bytes;
    }
    public static Bitmap decodeBase64Bitmap(final String src) {
        if (!TextUtils.isEmpty(src)) {
            try {
                // Invalid Base64 throws and is logged, and bytes that are not an image make
                // decodeByteArray return null.
                byte[] bitmapArray = Base64.decode(src, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            } catch (final Exception e) {
                Timber.INSTANCE.a(e);
            }
        }
        return null;
    }

    /**
     * Caps the JPEG at maxSize bytes. Quality 100 is returned if it fits; otherwise quality 0 is
     * tried, and a binary search runs only if that is smaller. An empty bitmap or a non-positive
     * limit gives an empty array and leaves the bitmap unrecycled.
     */
    public static byte[] compressToSize(Bitmap bitmap,
                                        final long maxSize, final boolean releaseBitmap) {
        byte[] bytes = null;
        if (!isEmpty(bitmap) && maxSize > 0) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            if (os.size() <= maxSize) {
                bytes = os.toByteArray();
            } else {
                os.reset();

                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, os);
                if (os.size() < maxSize) {
                    // 二分查找满足大小限制的压缩质量
                    int left = 0, right = 100, mid = 0;
                    // Search over quality [0, 100]: too large moves right below mid, small enough
                    // moves left above it. Starting at mid 50, an oversize result sets right to
                    // 49.
                    while (left < right) {
                        mid = (left + right) / 2;
                        os.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, mid, os);
                        long dataSize = os.size();
                        if (dataSize == maxSize) {
                            break;
                        } else if (dataSize > maxSize) {
                            right = mid - 1;
                        } else {
                            left = mid + 1;
                        }
                    }
                    // When the last step moved right down, the buffer may hold an oversize result,
                    // so it re-encodes at the last quality known to fit; e.g. 39 when left=40 after mid=41 was too large.
                    if (right == mid - 1) {
                        os.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, left - 1), os);
                    }
                    bytes = os.toByteArray();
                } else {
                    // Even quality 0 is at or above maxSize here, so the returned bytes may exceed
                    // the limit.
                    bytes = os.toByteArray();
                }
            }
            if (releaseBitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } else {
            bytes = new byte[0];
        }
        return bytes;
    }
    public static Bitmap rotateBitmap(Bitmap bitmap, final int rotateDegree) {
        if (rotateDegree != 0) {
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setRotate(rotateDegree);
            // Returns a new rotated bitmap and leaves the original unrecycled. A zero angle
            // returns the same instance unchanged.
            bitmap = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }

        return bitmap;
    }
    public static Bitmap decodeRotatedBytes(byte[] bytes, final int rotateDegree) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        bitmap = rotateBitmap(bitmap, rotateDegree);
        return bitmap;
    }
    public static byte[] toPngBytes(Bitmap bitmap) {
        // PNG is lossless, so quality 100 has no effect on the output.
        return toBytes(bitmap, Bitmap.CompressFormat.PNG, 100);
    }
    public static byte[] toBytes(Bitmap bitmap,
                                 final Bitmap.CompressFormat format,
                                 final int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(format, quality, os);
        return os.toByteArray();
    }
}
