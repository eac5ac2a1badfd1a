/*
 * Retrofit callback for the get/sign request that SignConfig.d() enqueues. When a reply carries
 * data, it writes the key and the secret to SignConfig's preferences independently, each only if
 * non-empty. A reply carrying just one of them therefore updates just that one.
 */
package app.network.signing;

import com.torbetix.app.network.model.GetSignResponse;
import com.torbetix.app.utils.Timber;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shellsuperv.vmppro;

/**
 * Stores the key pair that get/sign answers; a failure keeps the keys there are.
 */
public final class SignCallback implements Callback<GetSignResponse> {

    static {
        vmppro.init(1767);
        vmppro.init(1766);
    }

    @Override
    public final void onFailure(Call<GetSignResponse> call, Throwable t) {
        Timber.INSTANCE.a("get/sign failed", t);
    }

    @Override
    public final void onResponse(Call<GetSignResponse> call, Response<GetSignResponse> response) {
        // Retrofit gives a null body for non-2xx replies, so an HTTP error is handled like a reply
        // without data.
        GetSignResponse body = response.body();
        GetSignResponse.GetSign data = body == null ? null : body.getData();
        if (data == null) {
            return;
        }
        if (data.getApiAppKey() != null && data.getApiAppKey().length() > 0) {
            SignConfig.INSTANCE.a(data.getApiAppKey());
        }
        if (data.getApiAppSecret() != null && data.getApiAppSecret().length() > 0) {
            SignConfig.INSTANCE.b(data.getApiAppSecret());
        }
    }
}
