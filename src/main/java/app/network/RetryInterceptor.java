/*
 * OkHttp interceptor that repeats a request when the HTTP status is unsuccessful, the body is
 * empty, the body is not JSON, or its "ret" field is non-zero. It makes at most maxRetries extra
 * attempts, sleeping retryDelay milliseconds before each one.
 */
package app.network;

import app.network.signing.BodyUtils;

import com.tencent.bugly.crashreport.BuglyLog;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import org.json.JSONObject;

/**
 * 拦截器
 */
public final class RetryInterceptor implements Interceptor {

    /**
     * With 4 retries and a 1000 ms delay, one call can make up to 5 attempts and block the calling
     * thread for at least 4 seconds of sleep.
     */
    public int maxRetries = 4;
    public int retryCount;
    public long retryDelay = 1000;

    public Response intercept(Interceptor.Chain chain)
            throws IOException {

        Intrinsics.checkNotNullParameter(chain, "chain");

        // This local counter, not the field, limits the loop, so each intercept starts counting
        // from zero.
        int retryCount = 0;
        Request request = (Request) chain.request();

        Response response = chain.proceed(request);
        BuglyLog.e("RetryInterceptor", "num:" + retryCount);

        boolean retry = false;
        // 判断是否成功，如果不成功，进入循环

        if (response.isSuccessful()) {

            // 成功，则利用 jsonObject 判断返回的 ret，不为 0 时，进入循环
            try {
                String json = BodyUtils.responseBodyToString(response);
                BuglyLog.e("RetryInterceptor", "json:" + json);

                // A missing "ret" key or invalid JSON throws, and the catch below treats that as a
                // failure to retry.
                retry = json==null || json.length()==0 || (new JSONObject(json)).getInt("ret") != 0;
            } catch (Exception e) {
                retry = true;
            }

        } else {
            retry = true;
        }

        // The loop ends on the first attempt that passes isFailed or after maxRetries, returning
        // the last response either way.
        while (retry && retryCount < maxRetries) {
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                throw rethrow(e);
            }
            retryCount++;
            BuglyLog.e("RetryInterceptor", "num:" + retryCount);

            // The previous response is closed before proceeding again, so its connection is
            // released before the next attempt.
            response.close();
            response = chain.proceed(request);
            retry = isFailed(response);
        }
        return response;
    }

    private static boolean isFailed(Response response) {
        if (!response.isSuccessful()) {
            return true;
        }
        try {
            String json = BodyUtils.responseBodyToString(response);
            return json == null || json.length() == 0 || (new JSONObject(json)).getInt("ret") != 0;
        } catch (Exception e) {
            return true;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the InterruptedException escape unchanged, while the call site
        // only sees a RuntimeException type and needs no throws clause for it.
        throw (T) thrown;
    }
}
