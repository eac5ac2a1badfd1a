package app.network.signing;

import app.util.Base64Codec;
import app.util.HashUtil;

import i.e0.d.Intrinsics;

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
        Intrinsics.d(str, "encryptText");
        Intrinsics.d(str2, "encryptKey");
        Charset forName = Charset.forName("UTF-8");
        Intrinsics.b(forName, "Charset.forName(charsetName)");
        byte[] bytes = str2.getBytes(forName);
        Intrinsics.b(bytes, "(this as java.lang.String).getBytes(charset)");
        SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "HmacSHA1");
        Mac instance = Mac.getInstance("HmacSHA1");
        instance.init(secretKeySpec);
        Charset forName2 = Charset.forName("UTF-8");
        Intrinsics.b(forName2, "Charset.forName(charsetName)");
        byte[] bytes2 = str.getBytes(forName2);
        Intrinsics.b(bytes2, "(this as java.lang.String).getBytes(charset)");
        byte[] doFinal = instance.doFinal(bytes2);
        Intrinsics.a((Object) doFinal, "mac.doFinal(text)");
        return doFinal;
    }

    public final String md5(String str) {
        Intrinsics.d(str, "str");
        String md5String = HashUtil.getMD5String(str);
        Intrinsics.a((Object) md5String, "MD5Utils.getMD5String(str)");
        return md5String;
    }

    public final String base64Encode(byte[] bArr) {
        Intrinsics.d(bArr, "key");
        String encode = Base64Codec.encode(bArr);
        Intrinsics.a((Object) encode, "Base64.encode(key)");
        return encode;
    }

    /**
     * The literal string "null" decodes to "". As with any form decoding, "+" becomes a space and
     * a malformed "%" escape throws.
     */
    public final String urlDecode(String str) {
        try {
            String str2;
            Intrinsics.d(str, "s");
            if (Intrinsics.areEqual((Object) str, (Object) "null")) {
                str2 = "";
            } else {
                str2 = str;
            }
            String decode = URLDecoder.decode(str2, "utf-8");
            Intrinsics.a((Object) decode, "URLDecoder.decode(ss, \"utf-8\")");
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
