/*
 * Builds one text block per HTTP call and writes it to LogUtil and to Logcat under "HttpLog". The
 * block holds the protocol, request headers and body, then status, method, URL, elapsed
 * milliseconds, response headers and response body. Bodies are printed only if their first bytes
 * look like text; binary bodies are reduced to a byte count. The response body is buffered and
 * read only through copies, so the caller still receives it unread.
 */
package app.network

import android.util.Log
import com.tencent.wltsdk.base.log.LogUtil
import com.torbetix.app.utils.Timber
import java.io.EOFException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.StatusLine
import okio.Buffer
import okio.GzipSource

/**
 * 自定义日志拦截器Debug模式输出
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val logBuilder = StringBuilder()

        val request = chain.request()
        val requestBody = request.body()
        // OkHttp gives no connection to application interceptors, so the protocol is only logged
        // when this runs as a network interceptor.
        val connection = chain.connection()

        if (connection != null) {
            logBuilder.append(connection.protocol())
        }

        /*---请求头-*/
        logBuilder.append("\n---> Headers: ")
        val headers = request.headers()

        for (i in 0 until headers.size()) {
            logBuilder.append("\n  " + headers.name(i) + " : " + headers.value(i))
        }

        if (requestBody != null) {
            val buffer = Buffer()
            requestBody.writeTo(buffer)

            val mediaType = requestBody.contentType()
            var requestCharset = Charsets.UTF_8
            if (mediaType != null) {
                // Falls back to UTF-8 when there is no content type or it names no charset.
                requestCharset = mediaType.charset(requestCharset) ?: Charsets.UTF_8
            }

            logBuilder.append("\n---> Forms: ")

            if (isPlainText(buffer)) {
                logBuilder.append("\n" + buffer.readString(requestCharset))
                // contentLength() is -1 when the body length is unknown.
                logBuilder.append("\n---> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)}")
            } else {
                logBuilder.append("\n---> END " + request.method() + " (binary " + requestBody.contentLength() + "-byte body omitted)}")
            }
        }

        /*-----拦截器-*/
        val startNs = System.nanoTime()
        val response: Response

        // A failure is logged with its stack trace and rethrown unchanged. The partly built
        // request log is then never written.
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            val sw = StringWriter()
            e.printStackTrace(PrintWriter(sw))
            Timber.INSTANCE.b("chain # proceed throw IOException:\n$sw")
            throw e
        }

        // The elapsed time covers everything after this interceptor, including the network round
        // trip.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        /*---响应---*/

        val responseBody = response.body()

        val contentLength = when {
            responseBody != null && responseBody.contentLength() != -1L -> responseBody.contentLength().toString() + "-byte"
            else -> "unknown-length"
        }

        logBuilder.append("\n\n<--- " + response.code() + " " + request.method() + " " + response.request().url() + " (" + tookMs + " ms, " + contentLength + " body)")

        /*---响应头---*/
        logBuilder.append("\n<--- Headers: ")
        val responseHeaders = response.headers()
        for (i in 0 until responseHeaders.size()) {
            logBuilder.append("\n  ${responseHeaders.name(i)} : ${responseHeaders.value(i)}")
        }

        /*---响应体---*/
        if (response.hasBody()) {
            // Encodings other than identity or gzip, for example "br", are not decoded, and the
            // body is omitted.
            if (!isEncodedBody(responseHeaders)) {
                if (responseBody != null) {
                    val source = responseBody.source()
                    // Loads the whole body into the source's own buffer without consuming it,
                    // which is why only clones of that buffer are read below.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.

                    var buffer = source.buffer
                    var gzippedLength: Long = -1
                    if ("gzip".equals(response.header("Content-Encoding"), ignoreCase = true)) {
                        gzippedLength = buffer.size()
                        // A clone of the compressed bytes is decompressed into a new buffer;
                        // gzippedLength keeps the compressed size for the closing line.
                        GzipSource(buffer.clone()).use { gzippedResponseBody ->
                            buffer = Buffer()
                            buffer.writeAll(gzippedResponseBody)
                        }
                    }

                    val contentType = responseBody.contentType()

                    val charset = contentType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

                    logBuilder.append("\n<--- Body :")

                    if (isPlainText(buffer)) {
                        logBuilder.append("\n" + buffer.clone().readString(charset))

                        if (gzippedLength != -1L) {
                            logBuilder.append("\n<--- END HTTP (" + buffer.size() + "-byte, " + gzippedLength + " -gzipped-byte body)")
                        } else {
                            logBuilder.append("\n<--- END HTTP (" + buffer.size() + "-byte body)")
                        }
                    } else {
                        logBuilder.append("\n<--- END HTTP (binary " + buffer.size() + "-byte body omitted)")
                    }
                }
            } else {
                logBuilder.append("\n<--- END HTTP (encode body omitted)")
            }
        } else {
            // Responses judged to have no body get the same closing line as encoded ones.
            logBuilder.append("\n<--- END HTTP (encode body omitted)")
        }

        LogUtil.d(logBuilder.toString())
        Log.d("HttpLog", logBuilder.toString())
        return response
    }

    /**
     * 响应头是否编码 如果编码则返回true
     */
    fun isEncodedBody(headers: Headers): Boolean {
        val contentEncoding = headers["Content-Encoding"]
        return (contentEncoding != null && !contentEncoding.equals(
            "identity",
            ignoreCase = true
        ) && !contentEncoding.equals("gzip", ignoreCase = true))
    }

    /**
     * 响应是否带有响应体
     */
    fun Response.hasBody(): Boolean {
        // HEAD responses never carry a body.
        if (request().method() == "HEAD") {
            return false
        }
        // && binds tighter than ||, so this is true for codes below 100, or 200 and above except
        // 204 and 304.
        if (code() < StatusLine.HTTP_CONTINUE || code() >= HttpURLConnection.HTTP_OK && code() != HttpURLConnection.HTTP_NO_CONTENT && code() != HttpURLConnection.HTTP_NOT_MODIFIED) {
            return true
        }
        // For 1xx, 204 and 304, a body is assumed only with a parseable Content-Length or chunked
        // transfer. For example, a 204 with "Content-Length: 0" counts as having a body.
        return headersContentLength() != -1L || "chunked".equals(header("Transfer-Encoding"), ignoreCase = true)
    }

    fun Response.headersContentLength(): Long {
        // A missing or non-numeric Content-Length yields -1.
        return headers()["Content-Length"]?.toLongOrDefault(-1L) ?: -1L
    }

    fun String.toLongOrDefault(defaultValue: Long) = try {
        toLong()
    } catch (e: NumberFormatException) {
        defaultValue
    }

    /**
     * 判断是否可能是正常字符串（可展示）
     */
    fun isPlainText(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size() < 64) buffer.size() else 64L
            buffer.copyTo(prefix, 0, byteCount)
            var i = 0
            while (i <= 15 && !prefix.exhausted()) {
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            return true
        } catch (e: EOFException) {
            return false
        }
    }
}
