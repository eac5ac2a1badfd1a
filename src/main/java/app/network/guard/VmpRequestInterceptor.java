/*
 * OkHttp interceptor that passes each request on unchanged and returns the chain's response. Its
 * static block calls vmppro.init once, when the class loads.
 */
package app.network.guard;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import shellsuperv.vmppro;

public final class VmpRequestInterceptor implements Interceptor {

    static {
        vmppro.init(6272);
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
