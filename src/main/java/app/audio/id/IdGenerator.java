/*
 * Produces 16-character lowercase hex identifiers. It hashes a per-process random value, the
 * current time taken twice and eight random letters or digits with MD5, then keeps the middle of
 * the digest.
 */
package app.audio.id;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

public class IdGenerator {

    public static String instanceId;

    static {
        // Set once per class load from a random UUID's hash, as a decimal string that may be
        // negative.
        instanceId = String.valueOf(UUID.randomUUID().hashCode());
    }

    public static String md5Hex(String src) {
        StringBuilder md5buf = new StringBuilder();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes());
            byte[] b = md.digest();
            int i;
            for (byte aB : b) {
                i = aB;
                // Bytes are signed, so -1 becomes 255 and prints as ff. Values under 16 get a
                // leading zero, so 10 prints as 0a, keeping two digits per byte and 32 in all.
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    md5buf.append("0");
                }
                md5buf.append(Integer.toHexString(i));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Keeps hex digits 8 to 23; if MD5 is unavailable the string is empty and substring throws
        // StringIndexOutOfBoundsException.
        return md5buf.toString().substring(8, 24);
    }

    public static String generate() {
        String date = System.currentTimeMillis() * 1000 * 1000 + "";
        long num = System.currentTimeMillis();
        return md5Hex(instanceId + date + randomSuffix() + num);
    }

    public static String randomSuffix() {
        String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder();
        // Each of the 8 characters is drawn from the 62 letters and digits in str.
        for (int i = 0; i < 8; i++) {
            char ch = str.charAt(random.nextInt(str.length()));
            stringBuilder.append(ch);
        }
        return stringBuilder.toString();
    }
}
