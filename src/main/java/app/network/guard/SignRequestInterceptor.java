package app.network.guard;

import app.network.signing.BodyUtils;
import app.network.signing.SignConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import shellsuperv.vmppro;

/**
 * Both init calls run when the class loads, before either method can be invoked.
 */
public final class SignRequestInterceptor implements Interceptor {

    static {
        vmppro.init(6280);
        vmppro.init(6279);
    }

    /**
     * Signature of a text: HMAC-SHA1 with the API app secret (SignConfig), Base64-encoded.
     */
    public final String a(String str) {
        return SignConfig.INSTANCE.d(str);
    }

    /**
     * Adds the app key, a timestamp in seconds and the signature of method, path, query, body and
     * timestamp.
     */
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String appKey = SignConfig.INSTANCE.a();
        String timestamp = SignConfig.INSTANCE.c();
        String query = request.url().encodedQuery();
        String body = request.body() == null ? "" : BodyUtils.requestBodyToString(request.body());
        String sign = a(request.method() + "\n" + request.url().encodedPath() + "\n" + (query == null ? "" : query) + "\n" + body + "\n" + timestamp);
        Request signed = request.newBuilder()
                .header("app", appKey)
                .header("ts", timestamp)
                .header("sign", sign)
                .build();
        return chain.proceed(signed);
    }
}
