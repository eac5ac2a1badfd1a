package app.network.api;

import com.tencent.wltsdk.base.system.BaseApplication;

import java.util.Arrays;
import java.util.Collections;

import app.network.ApiClient;
import app.network.HttpClientFactory;
import app.network.ServiceConfig;
import app.network.guard.SignRequestInterceptor;
import app.network.guard.VmpRequestInterceptor;
import okhttp3.Interceptor;

/**
 * Holds the one Retrofit service of {@link ApiService}, built like ApiClient's: same base URL
 * setting, signing interceptors and timeout, with the certificate switch read when first used.
 */
public final class RepositoryProvider {
    /** Built when the class is first used. */
    public static final ApiService apiService = create();
    public static final ApiService instance = apiService;

    private RepositoryProvider() {
    }

    private static ApiService create() {
        String baseUrl = ApiClient.INSTANCE.getBaseUrl();
        ServiceConfig config = new ServiceConfig(baseUrl, baseUrl, ApiService.class,
                Collections.<String, String>emptyMap(),
                Arrays.<Interceptor>asList(new SignRequestInterceptor(), new VmpRequestInterceptor()),
                Collections.<Interceptor>emptyList(), 60L);
        return (ApiService) HttpClientFactory.INSTANCE.createService(BaseApplication.Companion.getInstance(),
                config, ApiClient.INSTANCE.isCertOpen());
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static ApiService get() {
        return getApiService();
    }

    public static ApiService getRepository() {
        return getApiService();
    }
}
