/*
 * Immutable holder of the settings that HttpManager.init reads once to build the OkHttp client and
 * Retrofit service. It holds the two base URLs chosen by the debug flag, the Retrofit service
 * interface, header pairs added to every request, extra interceptors and the timeout.
 */
package com.tencent.wltsdk.base.network;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * debugBaseUrl 调试环境的 host
 * releaseBaseUrl 线上环境的 host
 * requestInterfaces 请求接口方法的对象定义
 * headerMap 请求头部参数 Key Value
 * customInterceptor 用户自定义的拦截器
 * timeoutTime 接口超时时间，单位为秒
 */
public final class HttpConfig {
    public final String debugBaseUrl;
    public final String releaseBaseUrl;
    public final Class<?> requestInterfaces;
    public final Map<String, String> headerMap;
    public final List<Interceptor> customInterceptor;
    /**
     * Seconds for connect, read and write; 0 makes HttpManager use 15 seconds for each.
     */
    public final long timeoutTime;

    @SuppressWarnings("unchecked")
    public HttpConfig(String debugBaseUrl, String releaseBaseUrl, Class<?> requestInterfaces,
            Map<String, String> headerMap, List<? extends Interceptor> customInterceptor, long timeoutTime) {
        this.debugBaseUrl = debugBaseUrl;
        this.releaseBaseUrl = releaseBaseUrl;
        this.requestInterfaces = requestInterfaces;
        this.headerMap = headerMap;
        // The unchecked cast keeps the caller's list object; init iterates it, so it and headerMap
        // must be non-null.
        this.customInterceptor = (List<Interceptor>) customInterceptor;
        this.timeoutTime = timeoutTime;
    }

    public final List<Interceptor> getCustomInterceptor() {
        return customInterceptor;
    }

    public final String getDebugBaseUrl() {
        return debugBaseUrl;
    }

    public final Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public final String getReleaseBaseUrl() {
        return releaseBaseUrl;
    }

    public final Class<?> getRequestInterfaces() {
        return requestInterfaces;
    }

    public final long getTimeoutTime() {
        return timeoutTime;
    }
}
