/*
 * Decodes asset images and recycles memory from earlier decodes through a shared pool of soft
 * references to mutable bitmaps. decodeAsset reads the asset into bytes once and decodes only its
 * bounds. It then asks applyReusable for a pooled bitmap large enough to pass as inBitmap, decodes
 * fully and offers the result back to the pool. recycleToPool adds a bitmap only when the pool is
 * empty or the bitmap is larger than every live entry, and obtainReusable removes the bitmap it
 * hands out. Fit is judged by byte count on API 19 and later, and by exact size before that.
 */
package app.loading.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okio.BufferedSource;
import okio.Okio;

public class BitmapPool2 {
    /**
     * Stays null below API 11, which makes pooling a no-op in every method that checks it.
     */
    public static Set<SoftReference<Bitmap>> reusableBitmaps;
    public static boolean reuseEnabled = true;

    static {
        if (Build.VERSION.SDK_INT >= 11) {
            reusableBitmaps = Collections.synchronizedSet(new HashSet());
        }
    }

    public static Bitmap decodeAsset(Context context, String path) {
        BufferedSource bufferedSource = null;
        try {
            bufferedSource = Okio.buffer(Okio.source(context.getAssets().open(path)));
            byte[] bytes = bufferedSource.readByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            if (reuseEnabled) {
                // The first pass fills only outWidth and outHeight so canReuse can size a
                // candidate, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                options.inJustDecodeBounds = false;
                applyReusable(options);
            }
            // The result may be a pooled bitmap, already removed from the pool, that was decoded
            // into.
            Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            if (reuseEnabled) {
                recycleToPool(bitmapDecodeByteArray);
            }
            return bitmapDecodeByteArray;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufferedSource != null) {
                try {
                    bufferedSource.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void recycleToPool(Bitmap bitmap) {
        if (bitmap == null || !bitmap.isMutable() || bitmap.isRecycled() || reusableBitmaps == null) {
            return;
        }
        // An empty pool accepts any candidate without a size comparison.
        if (reusableBitmaps.isEmpty()) {
            reusableBitmaps.add(new SoftReference<>(bitmap));
            return;
        }
        Bitmap largestBitmap = null;
        synchronized (reusableBitmaps) {
            for (SoftReference<Bitmap> softReference : reusableBitmaps) {
                // Until a live bitmap is found, each entry reseeds the maximum, so cleared
                // references are skipped.
                if (largestBitmap == null) {
                    largestBitmap = softReference.get();
                } else {
                    Bitmap bitmap2 = softReference.get();
                    if (bitmap2 != null && getBitmapSize(bitmap2) > getBitmapSize(largestBitmap)) {
                        largestBitmap = bitmap2;
                    }
                }
            }
        }
        // If every reference was cleared the bitmap is added; otherwise it must be strictly
        // larger, so a 1 MB bitmap is rejected when the pool already holds one of 1 MB.
        if (largestBitmap == null || getBitmapSize(bitmap) > getBitmapSize(largestBitmap)) {
            reusableBitmaps.add(new SoftReference<>(bitmap));
        }
    }

    public static Bitmap obtainReusable(BitmapFactory.Options options) {
        Bitmap bitmap = null;
        if (reusableBitmaps == null || reusableBitmaps.isEmpty()) {
            return null;
        }
        // Iterating a synchronizedSet needs an explicit lock on the set itself.
        synchronized (reusableBitmaps) {
            Iterator<SoftReference<Bitmap>> iterator = reusableBitmaps.iterator();
            while (iterator.hasNext()) {
                Bitmap bitmap2 = iterator.next().get();
                // Cleared or immutable entries can never serve as inBitmap, so they are pruned
                // during the scan.
                if (bitmap2 == null || !bitmap2.isMutable()) {
                    iterator.remove();
                } else if (canReuse(bitmap2, options)) {
                    // Removed before returning, so one pooled bitmap is not handed to two decodes.
                    iterator.remove();
                    bitmap = bitmap2;
                    break;
                }
            }
        }
        return bitmap;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        // getAllocationByteCount counts all reserved memory, which can exceed the current
        // dimensions once a bitmap has been reused for a smaller image.
        return Build.VERSION.SDK_INT >= 19 ? bitmap.getAllocationByteCount() : bitmap.getByteCount();
    }

    public static void applyReusable(BitmapFactory.Options options) {
        // inBitmap requires a mutable result, and recycleToPool accepts only mutable bitmaps.
        options.inMutable = true;
        Bitmap bitmapObtainReusable = reusableBitmaps != null && !reusableBitmaps.isEmpty() ? obtainReusable(options) : null;
        if (bitmapObtainReusable != null) {
            options.inBitmap = bitmapObtainReusable;
        }
    }

    public static boolean canReuse(Bitmap bitmap, BitmapFactory.Options options) {
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 any large enough allocation fits: a 100x50 image at sample size 1 needs
            // 100*50*4 = 20000 bytes when the candidate is ARGB_8888. The candidate's config sets
            // the bytes per pixel.
            return ((options.outWidth / options.inSampleSize) * (options.outHeight / options.inSampleSize)) * getBytesPerPixel(bitmap.getConfig()) <= bitmap.getAllocationByteCount();
        }
        // Before API 19 the dimensions must match exactly and subsampling is not allowed.
        return bitmap.getWidth() == options.outWidth && bitmap.getHeight() == options.outHeight && options.inSampleSize == 1;
    }

    public static int getBytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        }
        if (config == Bitmap.Config.RGB_565) {
            return 2;
        }
        if (config == Bitmap.Config.ARGB_4444) {
            return 2;
        }
        if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        // Any other config falls back to 1 byte per pixel.
        return 1;
    }
}
