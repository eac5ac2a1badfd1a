/*
 * Turns an image file into pixels and runs ZXing's multi-format decoder on them, reporting the
 * text or a failure through the callback. Nothing here changes threads, so a large image blocks
 * whichever thread calls analyze.
 */
package core.common.app.util.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads a QR code from an image file. The callback runs before analyze returns, on the caller's
 * thread.
 */
public final class QrCodeAnalyzer {
    public static final Companion Companion = new Companion();

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    public static final class Companion {
        public final void analyze(String path, AnalyzeCallback callback) {
            // A missing or undecodable file gives null here and is reported as a failure before
            // any decoding.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                callback.onAnalyzeFailed();
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One ARGB int per pixel, rows laid out width apart; a 1000 by 1000 image needs a
            // million ints, about 4 MB.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            // TRY_HARDER makes ZXing search more thoroughly at the cost of speed; the charset
            // tells it how to read the code's text bytes.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            try {
                Result result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
                // The whole decoded bitmap is handed back along with the text.
                callback.onAnalyzeSuccess(bitmap, result.getText());
            } catch (NotFoundException e) {
                callback.onAnalyzeFailed();
            }
        }
    }
}
