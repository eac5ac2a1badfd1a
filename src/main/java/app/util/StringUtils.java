/*
 * Provides a 32-character lowercase hex UUID with a fallback, and null-to-empty conversion.
 */
package app.util;

import android.text.TextUtils;

import com.torbetix.app.utils.Timber;

import java.util.Locale;
import java.util.UUID;

public class StringUtils {
   
    public static String randomUuidOrDefault(String defaultValue) {
        String result;
        try {
            result = UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.ENGLISH);
        } catch (Exception e) {
            Timber.INSTANCE.a(e);
            result = defaultValue;
        }
        // If the result is empty or not exactly 32 characters long, as after a caught exception,
        // defaultValue is returned instead.
        return !TextUtils.isEmpty(result) && result.length() == 32 ? result : defaultValue;
    }
    
    public static String nullToEmpty(String value) {
        
        return value == null ? "" : value;
    }
}
