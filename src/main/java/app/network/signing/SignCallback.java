package app.network.signing;

import com.torbetix.app.network.model.GetSignResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import shellsuperv.vmppro;

/**
 * Both init calls run when the class loads, before either native callback can be delivered.
 */
public final class SignCallback implements Callback<GetSignResponse> {

    static {
        vmppro.init(1767);
        vmppro.init(1766);
    }

    @Override
    public final native void onFailure(Call<GetSignResponse> call, Throwable t);

    @Override
    public final native void onResponse(Call<GetSignResponse> call, Response<GetSignResponse> response);
}
