package app.login2;

import android.os.Handler;
import android.os.Looper;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.utils.Timber;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts Retrofit results into four overridable hooks, each empty by default, after moving delivery
 * onto the main thread. A parsed body with ret 0 is a success, one with errorcode 20002 is a
 * login-state failure, and every other response is a failure. Transport errors become no-network
 * for IOException and failure otherwise.
 */
public class ResponseCallback<T extends BaseResponse> implements Callback<T> {

    public Class<T> mClazz;

    public ResponseCallback() {
        try {
            // For an anonymous subclass such as new ResponseCallback<UserResponse>() {}, the
            // generic superclass is ResponseCallback<UserResponse>, so mClazz becomes
            // UserResponse.class. A plain new ResponseCallback<>() has Object as its superclass,
            // so the cast fails, the error is logged and mClazz stays null.
            ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
            if(null != pt){
                mClazz = (Class<T>) pt.getActualTypeArguments()[0];
            }
        } catch (Exception e) {
            Timber.INSTANCE.b(e.getMessage());
        }
    }

    public ResponseCallback(Class<T> clazz){
        mClazz = clazz;
    }

    /**
     * 收到服务端响应时，按 ret 与 errorcode 分发回调
     */
    @Override
    public final void onResponse(final Call<T> call, final Response<T> response) {
        // The hooks touch views: they run on the main thread, where Retrofit's Android platform
        // delivers callbacks (on another runtime they arrive on OkHttp's threads).
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onResponse(call, response));
            return;
        }
        // ret is tested first, so a body with ret 0 counts as success even when it also carries
        // errorcode 20002. HTTP errors and null bodies fall to onFailureCallback.
        if (response.isSuccessful() &&
                null != response.body()
                && null != response.body().getRet()
                && response.body().getRet() == 0) {
            onSuccessCallback(call, response);
        } else if (response.isSuccessful() &&
                null != response.body()
                && null != response.body().getErrorcode()
                && response.body().getErrorcode() == 20002) {
            onLoginStateFailture(call, response);
        } else {
            onFailureCallback(call, response);
        }
    }

    @Override
    public final void onFailure(final Call<T> call, final Throwable t) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> onFailure(call, t));
            return;
        }
        if (t instanceof IOException) {

            onHandledNoNetWorkCallback(call, t);

        } else if (t instanceof JsonParseException) {
            T result = null;
            if (null != mClazz) {
                try {
                    // newInstance needs a public no-argument constructor; if it throws, result
                    // stays null.
                    result = mClazz.newInstance();
                    result.setRet(-1);
                    result.setErrorcode(999);
                    result.setMsg("数据解析错误");
                } catch (InstantiationException e) {
                    Timber.INSTANCE.b(e.getMessage());
                } catch (IllegalAccessException e) {
                    Timber.INSTANCE.b(e.getMessage());
                }
            }
            // Wrapping the built body in Response.success lets subclasses read its message through
            // response.body(). With no mClazz the body is null.
            onFailureCallback(call, Response.success(result));
        } else {
            onFailureCallback(call, null);
        }
    }

    public void onLoginStateFailture(Call<T> call, Response<T> response) {

    }

    public void onSuccessCallback(Call<T> call, Response<T> response) {

    }

    public void onFailureCallback(Call<T> call, Response<T> response) {

    }

    public void onHandledNoNetWorkCallback(Call<T> call, Throwable t) {

    }
}
