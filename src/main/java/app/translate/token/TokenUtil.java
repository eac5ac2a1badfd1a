package app.translate.token;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a speech-translation request: the token is the SHA-256 (hex) of the request's time stamp
 * "_t" joined with the app's translation key. The key is a setting (app.translate.key), not a
 * value kept in the code.
 */
public final class TokenUtil {
    private TokenUtil() {
    }

    public static String createToken(String t) {
        String key = System.getProperty("app.translate.key", "");
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((t + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
