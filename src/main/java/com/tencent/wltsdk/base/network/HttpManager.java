/*
 * Builds the app's OkHttp client and Retrofit service in one init call, from an HttpConfig plus
 * debug interceptors set beforehand. Requests pass through the application interceptors in the
 * order added: header injection, the connectivity check, the config's interceptors, then, when
 * DEBUG is on, the debug list and body logging. The optional single debug interceptor runs as a
 * network interceptor. The built client stays in the static httpClient.
 */
package com.tencent.wltsdk.base.network;

import android.app.Application;

import com.tencent.wltsdk.base.json.GlobalGsonKt;
import com.tencent.wltsdk.base.util.DebugConfig;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * class HttpManager
 *
 * 网络模块管理
 */
public final class HttpManager {
    public static Interceptor debugInterceptor;
    public static OkHttpClient httpClient;
    public static final HttpManager INSTANCE = new HttpManager();
    public static List<Interceptor> debugInterceptors = new ArrayList<>();

    /**
     * 获取 baseUrl，如果是生产环境要返回正式环境的网络 Url
     */
    private String getBaseUrl(HttpConfig config) {
        return DebugConfig.Companion.getDEBUG() ? config.getDebugBaseUrl() : config.getReleaseBaseUrl();
    }

    public final Interceptor getDebugInterceptor() {
        return debugInterceptor;
    }

    public final List<Interceptor> getDebugInterceptors() {
        return debugInterceptors;
    }

    public final OkHttpClient getHttpClient() {
        return httpClient;
    }

    public final void setHttpClient(OkHttpClient httpClient) {
        HttpManager.httpClient = httpClient;
    }

    /**
     * 初始化网络配置
     */
    public final Object init(Application application, HttpConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Network interceptors run after all application interceptors, at the connection, so this
        // one sees the final headers.
        if (DebugConfig.Companion.getDEBUG()) {
            Interceptor debugInterceptor = HttpManager.debugInterceptor;
            if (debugInterceptor != null) {
                builder.addNetworkInterceptor(debugInterceptor);
            }
        }
        builder.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (Map.Entry<String, String> entry : config.getHeaderMap().entrySet()) {
                // Values are URL-encoded as UTF-8, so "a b" is sent as "a+b" and non-ASCII text as
                // %XX escapes.
                request.header(entry.getKey(), URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.name()));
            }
            return chain.proceed(request.build());
        });
        builder.addInterceptor(chain -> {
            if (!NetworkStatus.INSTANCE.isConnected(application)) {
                // ApiResponse.create(Throwable) maps this exception to ApiNotNetworkResponse; the
                // request is not sent on.
                throw new NoNetWorkException();
            }
            return chain.proceed(chain.request());
        });
        for (Interceptor interceptor : config.getCustomInterceptor()) {
            builder.addInterceptor(interceptor);
        }
        // Log模式的拦截器，在自定义拦截器之后
        if (DebugConfig.Companion.getDEBUG()) {
            for (Interceptor interceptor : debugInterceptors) {
                builder.addInterceptor(interceptor);
            }
            // As the last application interceptor, the logger shows the request after the header
            // and custom interceptors have changed it.
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        // A timeout of 0 counts as unset.
        if (config.getTimeoutTime() == 0L) {
            builder.connectTimeout(15L, TimeUnit.SECONDS);
            builder.readTimeout(15L, TimeUnit.SECONDS);
            builder.writeTimeout(15L, TimeUnit.SECONDS);
        } else {
            builder.connectTimeout(config.getTimeoutTime(), TimeUnit.SECONDS);
            builder.readTimeout(config.getTimeoutTime(), TimeUnit.SECONDS);
            builder.writeTimeout(config.getTimeoutTime(), TimeUnit.SECONDS);
        }
        // Response cookies are dropped, and requests carry the CookiesKt entries whose key occurs
        // in the URL.
        builder.cookieJar(new HttpCookieHandler());
        httpClient = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl(config))
                .callFactory(httpClient)
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(GlobalGsonKt.getGson()))
                .build();
        // The result is returned as Object, so the caller casts it to config's interface type;
        // each init call builds a new client and overwrites httpClient.
        return retrofit.create(config.getRequestInterfaces());
    }

    /*    调试模式专属，请勿在生产模式使用        */

    /**
     * 调试模式下，设置自定义的 Interceptor，请在 init 前调用
     */
    public final void setDebugInterceptor(Interceptor debugInterceptor) {
        // Only read during init, so setting it later leaves an already built client unchanged.
        HttpManager.debugInterceptor = debugInterceptor;
    }

    /**
     * 调试模式下，定义多个自定义的 Interceptor，请在 init 前调用
     */
    public final void setDebugInterceptors(List<Interceptor> debugInterceptors) {
        HttpManager.debugInterceptors = debugInterceptors;
    }
}
