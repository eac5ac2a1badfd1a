/*
 * Runs barcode decoding on its own looper thread. The constructor builds the ZXing decode hints
 * once: a copy of the base hints, the allowed formats (from the caller or from preference
 * switches), an optional character set and the result-point callback. run creates a
 * QrDecodeHandler with those hints on this thread and then loops, so decode work posted to that
 * handler runs here. getHandler blocks until run has built the handler, so start must be called
 * first or callers wait indefinitely.
 */
package app.scan.decode;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.torbetix.app.utils.qrcode.zxing.ZxingScanActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
public final class DecodeThread extends Thread {

    public final ZxingScanActivity activity;
    /**
     * Changes made to this map do not reach the caller's baseHints map.
     */
    public final Map<DecodeHintType, Object> hints;
    public Handler handler;
    /**
     * Counted down once, after run has created the handler; awaiting it also makes that handler
     * write visible to the thread calling getHandler.
     */
    public final CountDownLatch latch;

    public DecodeThread(ZxingScanActivity activity,
                 Collection<BarcodeFormat> decodeFormats,
                 Map<DecodeHintType, ?> baseHints,
                 String characterSet,
                 ResultPointCallback resultPointCallback) {

        this.activity = activity;
        latch = new CountDownLatch(1);

        hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }

        // Without explicit formats, fall back to the formats enabled in the preferences.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            // A fresh EnumSet replaces the argument, so an empty caller collection is never
            // modified. With nothing stored, the defaults enable product, industrial, QR and Data
            // Matrix, and leave Aztec and PDF417 off.
            decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
            if (prefs.getBoolean("preferences_decode_1D_product", true)) {
                decodeFormats.addAll(DecodeFormats.PRODUCT_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_1D_industrial", true)) {
                decodeFormats.addAll(DecodeFormats.INDUSTRIAL_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_QR", true)) {
                decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_Data_Matrix", true)) {
                decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_Aztec", false)) {
                decodeFormats.addAll(DecodeFormats.AZTEC_FORMATS);
            }
            if (prefs.getBoolean("preferences_decode_PDF417", false)) {
                decodeFormats.addAll(DecodeFormats.PDF417_FORMATS);
            }
        }
        // Put after putAll, so it overrides any POSSIBLE_FORMATS from baseHints; CHARACTER_SET
        // below overrides only when non-null.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Stored even when null, replacing any callback from baseHints.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        Log.i("DecodeThread", "Hints: " + hints);
    }

    public Handler getHandler() {
        try {
            // An interrupt ends the wait early, and the method then returns whatever handler
            // holds, which is null if run has not yet assigned it.
            latch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new QrDecodeHandler(activity, hints);
        // Must come before loop, because loop does not return while the thread serves messages.
        latch.countDown();
        Looper.loop();
    }

}
