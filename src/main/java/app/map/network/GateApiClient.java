package app.map.network;

import app.network.ApiClient;
import app.network.ApiService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * One process-wide HTTP client, Retrofit instance and ApiService for the gate host, built once
 * when the class loads.
 */
public final class GateApiClient {
    public static final OkHttpClient client;
    public static final Retrofit retrofit;
    public static final ApiService service;

    public static final GateApiClient instance = new GateApiClient();

    static {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        client = clientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The host is a setting, as the app's own API address is: the system property "app.gateUrl",
        // by default that address (ApiClient.getBaseUrl, which the start and the tests set to the
        // local back-end stand-in).
        retrofitBuilder.baseUrl(System.getProperty("app.gateUrl", ApiClient.INSTANCE.getBaseUrl()));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(client);
        retrofit = retrofitBuilder.build();

        // The service is created after the client is attached, so every call shares that client's
        // settings.
        service = retrofit.create(ApiService.class);
    }

    public final ApiService getService() {
        return service;
    }
}
