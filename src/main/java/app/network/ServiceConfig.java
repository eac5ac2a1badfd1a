/*
 * Groups the settings needed to build one network service: a debug and a release base URL, the
 * request interface class, default headers, two interceptor lists and a timeout. Values are set
 * once in the constructor and only read through getters afterwards. A second constructor mimics
 * Kotlin default arguments and substitutes empty collections for omitted headers and interceptors.
 */
package app.network;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

/**
 * 服务的相关配置参数
 *
 * @param debugBaseUrl BaseUrl
 * @param releaseBaseUrl BaseUrl
 * @param requestInterfaces 服务请求接口类
 * @param headerMap 头信息
 * @param customInterceptor 自定义拦截器
 * @param networkInterceptor 拦截器
 * @param timeout 超时时间
 */
public final class ServiceConfig {

    /**
     * Both base URLs are required non-null; this class does not choose between them.
     */
    public final String debugBaseUrl;

    public final String releaseBaseUrl;

    public final Class<?> requestInterfaces;

    /**
     * Header names mapped to values. The map is stored as passed, not copied, so later changes by
     * the caller remain visible.
     */
    public final Map<String, String> headerMap;

    /**
     * Interceptors kept apart from the network interceptors in the next list; the two are passed
     * in separately, and the list is stored as given.
     */
    public final List<Interceptor> customInterceptors;

    public final List<Interceptor> networkInterceptors;
    /**
     * The timeout has no null check and no range check, so zero or negative values are stored as
     * passed.
     */
    public final long timeout;

    public final List<Interceptor> getCustomInterceptors() {
        return this.customInterceptors;
    }

    public final String getDebugBaseUrl() {
        return this.debugBaseUrl;
    }

    public final Map<String, String> getHeaderMap() {
        return this.headerMap;
    }

    public final List<Interceptor> getNetworkInterceptors() {
        return this.networkInterceptors;
    }

    public final String getReleaseBaseUrl() {
        return this.releaseBaseUrl;
    }

    public final Class<?> getRequestInterfaces() {
        return this.requestInterfaces;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public ServiceConfig(String debugBaseUrl,
                         String releaseBaseUrl,
                         Class<?> requestInterfaces,
                         Map<String, String> headerMap,
                         List<? extends Interceptor> customInterceptor,
                         List<? extends Interceptor> networkInterceptor,
                         long timeout) {
        Intrinsics.checkNotNullParameter(debugBaseUrl, "debugBaseUrl");
        Intrinsics.checkNotNullParameter(releaseBaseUrl, "releaseBaseUrl");
        Intrinsics.checkNotNullParameter(requestInterfaces, "requestInterfaces");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        Intrinsics.checkNotNullParameter(customInterceptor, "customInterceptor");
        Intrinsics.checkNotNullParameter(networkInterceptor, "networkInterceptor");
        this.debugBaseUrl = debugBaseUrl;
        this.releaseBaseUrl = releaseBaseUrl;
        this.requestInterfaces = requestInterfaces;
        this.headerMap = headerMap;
        // The cast from a wildcard list to List<Interceptor> is safe for reading, since every
        // element is an Interceptor.
        this.customInterceptors = (List<Interceptor>) customInterceptor;
        this.networkInterceptors = (List<Interceptor>) networkInterceptor;
        this.timeout = timeout;
    }

    /**
     * 默认参数构造：headerMap、customInterceptor、networkInterceptor 未传时使用空集合
     */
    public ServiceConfig(String debugBaseUrl, String releaseBaseUrl, Class requestInterfaces, Map headerMap,
                         List customInterceptor, List networkInterceptor, long timeout, int defaultMask, DefaultConstructorMarker marker) {
        // Only bits 8, 0x10 and 0x20 of defaultMask are checked, replacing headerMap,
        // customInterceptor and networkInterceptor with empty collections. For example, 0x18 gives
        // an empty header map and no custom interceptors but keeps the passed network list. The
        // other arguments are always used as given.
        this(debugBaseUrl, releaseBaseUrl, requestInterfaces, (defaultMask & 8) != 0 ? MapsKt.emptyMap() : headerMap,
                (defaultMask & 0x10) != 0 ? CollectionsKt.emptyList() : customInterceptor,
                (defaultMask & 0x20) != 0 ? CollectionsKt.emptyList() : networkInterceptor, timeout);
    }
}
