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
     * Returns the raw 20-byte HMAC-SHA1 digest. Both the text and the key are encoded as UTF-8.
     */
    public final byte[] hmacSha1(String str, String str2) throws Exception {
        Intrinsics.checkNotNullParameter(str, "encryptText");
        Intrinsics.checkNotNullParameter(str2, "encryptKey");
        Charset forName = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(forName, "Charset.forName(charsetName)");
        byte[] bytes = str2.getBytes(forName);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "HmacSHA1");
        Mac instance = Mac.getInstance("HmacSHA1");
        instance.init(secretKeySpec);
        Charset forName2 = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(forName2, "Charset.forName(charsetName)");
        byte[] bytes2 = str.getBytes(forName2);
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

    public final String base64Encode(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "key");
        String encode = Base64Codec.encode(bArr);
        Intrinsics.checkNotNullExpressionValue(encode, "Base64.encode(key)");
        return encode;
    }

    /**
     * The literal string "null" decodes to "". As with any form decoding, "+" becomes a space and
     * a malformed "%" escape throws.
     */
    public final String urlDecode(String str) {
        try {
            String str2;
            Intrinsics.checkNotNullParameter(str, "s");
            if (Intrinsics.areEqual(str, "null")) {
                str2 = "";
            } else {
                str2 = str;
            }
            String decode = URLDecoder.decode(str2, "utf-8");
            Intrinsics.checkNotNullExpressionValue(decode, "URLDecoder.decode(ss, \"utf-8\")");
            return decode;
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, even though the method does not declare
            // it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
