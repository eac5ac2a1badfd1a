/*
 * Builds one shared Retrofit ApiService for the scenic-map host during class initialization. It is
 * backed by an OkHttp client with a 30-second connect timeout, request logging and Gson
 * conversion, and getService hands the same service to every caller.
 */
package app.map.network;

import app.network.ApiService;
import app.network.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public final class ScenicApiClient {
    public static final OkHttpClient client;
    public static final Retrofit retrofit;
    public static final ApiService service;

    public static final ScenicApiClient instance = new ScenicApiClient();
    /**
     * Declared before the static block, so it is already set when the block adds it; static
     * initializers run in textual order, and a later declaration would pass null.
     */
    public static final LoggingInterceptor interceptor = new LoggingInterceptor();

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(interceptor);
        client = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://wisdomscenic.map.qq.com");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);
        retrofit = retrofitBuilder.build();
        service = retrofit.create(ApiService.class);
    }

    public final ApiService getService() {
        return service;
    }
}
