package app.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of personal fields (ID numbers, phone numbers, passwords) before they are
 * sent, with a key named by the caller. A 128-bit block cipher in ECB mode with PKCS#5 padding;
 * the cipher text travels as Base64. The 16-byte key is the MD5 digest of the key text.
 */
public final class CipherUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private CipherUtils() {
    }

    private static SecretKeySpec keyOf(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest((key != null ? key : "").getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    /** Encrypts the text; null or empty text gives "". */
    public static String encrypt(String text, String key) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /** Decrypts text made by {@link #encrypt}; text that is not such cipher text is returned as it is. */
    public static String decrypt(String text, String key) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * Decrypts an ID number and hides all but its first three and last four characters, e.g.
     * "110101199001011234" becomes "110***********1234". Short numbers are hidden whole.
     */
    public static String mask(String text, String key) {
        String plain = decrypt(text, key);
        int length = plain.length();
        if (length <= 7) {
            StringBuilder stars = new StringBuilder();
            for (int i = 0; i < length; i++) {
                stars.append('*');
            }
            return stars.toString();
        }
        StringBuilder masked = new StringBuilder(plain.substring(0, 3));
        for (int i = 3; i < length - 4; i++) {
            masked.append('*');
        }
        return masked.append(plain.substring(length - 4)).toString();
    }
}
