/*
 * Helpers for the signing code: HMAC-SHA1 over UTF-8 bytes, MD5 and Base64 through app.util
 * helpers, and URL decoding. SignConfig chains hmacSha1 into base64Encode, keyed with the app
 * secret, to produce request signatures.
 */
package app.network.signing;

import app.util.Base64Codec;
import app.util.HashUtil;

import kotlin.jvm.internal.Intrinsics;

import java.net.URLDecoder;
import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    public static final CryptoUtils INSTANCE = new CryptoUtils();

    /**
     * Both text and key are encoded as UTF-8, and the result is the 20-byte SHA-1 MAC. A new Mac
     * is created on each call, so concurrent calls share no state. An empty key makes
     * SecretKeySpec throw IllegalArgumentException, which SignConfig.d turns into "".
     */
    public final byte[] hmacSha1(String text, String key) throws Exception {
        Intrinsics.checkNotNullParameter(text, "encryptText");
        Intrinsics.checkNotNullParameter(key, "encryptKey");
        Charset forName = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(forName, "Charset.forName(charsetName)");
        byte[] bytes = key.getBytes(forName);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "HmacSHA1");
        Mac instance = Mac.getInstance("HmacSHA1");
        instance.init(secretKeySpec);
        Charset forName2 = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(forName2, "Charset.forName(charsetName)");
        byte[] bytes2 = text.getBytes(forName2);
        Intrinsics.checkNotNullExpressionValue(bytes2, "(this as java.lang.String).getBytes(charset)");
        byte[] doFinal = instance.doFinal(bytes2);
        Intrinsics.checkNotNullExpressionValue(doFinal, "mac.doFinal(text)");
        return doFinal;
    }

    public final String md5(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        String md5String = HashUtil.getMD5String(str);
        Intrinsics.checkNotNullExpressionValue(md5String, "MD5Utils.getMD5String(str)");
        return md5String;
    }

    public final String base64Encode(byte[] key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String encode = Base64Codec.encode(key);
        Intrinsics.checkNotNullExpressionValue(encode, "Base64.encode(key)");
        return encode;
    }

    /**
     * The literal string "null" is treated as empty and decodes to "". Otherwise "+" becomes a
     * space and %XX escapes are read as UTF-8, so "a%20b+c" gives "a b c". A malformed escape
     * makes URLDecoder throw IllegalArgumentException, which reaches the caller.
     */
    public final String urlDecode(String encoded) {
        try {
            String toDecode;
            Intrinsics.checkNotNullParameter(encoded, "s");
            if (Intrinsics.areEqual(encoded, "null")) {
                toDecode = "";
            } else {
                toDecode = encoded;
            }
            String decode = URLDecoder.decode(toDecode, "utf-8");
            Intrinsics.checkNotNullExpressionValue(decode, "URLDecoder.decode(ss, \"utf-8\")");
            return decode;
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, checked or not; the throw keyword only
            // gives the method a terminating statement, since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
