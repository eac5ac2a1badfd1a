/*
 * Reads OkHttp request and response bodies into strings; SignConfig uses the request form when
 * building signatures. Both methods return "" instead of throwing when a read fails.
 */
package app.network.signing;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class BodyUtils {
    /**
     * 转换 RequestBody 到 字符串
     *
     * @param request RequestBody
     * @return 原始的字符串
     */
    public static String requestBodyToString(RequestBody request) {
        // Writes the body into an in-memory buffer and always decodes it as UTF-8, whatever its
        // declared content type.
        try {
            Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readString(StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 转换 ResponseBody 到 字符串
     *
     * @param response Response
     * @return 原始的字符串
     */
    public static String responseBodyToString(Response response) {
        Charset charset = StandardCharsets.UTF_8;
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return "";
        }

        BufferedSource source = responseBody.source();
        try {
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // The bytes stay in the source's buffer, so the body can still be read by later consumers.
        Buffer buffer = source.getBuffer();

        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // Uses the Content-Type charset, or UTF-8 if it names none; an unsupported charset
                // gives "".
                charset = contentType.charset(StandardCharsets.UTF_8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
                return "";
            }
        }
        if (charset == null) {
            return "";
        }

        // Reading a clone leaves the buffered bytes unconsumed; reading the buffer itself would
        // empty the body for the real consumer.
        return buffer.clone().readString(charset);

    }
}
