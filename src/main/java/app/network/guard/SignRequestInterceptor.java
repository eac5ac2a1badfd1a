package app.network.guard;

import okhttp3.Interceptor;
import okhttp3.Response;

import shellsuperv.vmppro;

/**
 * Both init calls run when the class loads, before either native method can be invoked.
 */
public final class SignRequestInterceptor implements Interceptor {

    static {
        vmppro.init(6280);
        vmppro.init(6279);
    }

    public final native String a(String str);

    @Override
    public final native Response intercept(Interceptor.Chain chain);
}
