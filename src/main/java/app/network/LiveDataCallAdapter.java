/*
 * Retrofit call adapter that turns a Call into a LiveDataCall, reporting to Retrofit the body type
 * extracted by the factory.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class LiveDataCallAdapter<R extends BaseResponse> implements retrofit2.CallAdapter<R, LiveData<ApiResponse<R>>> {

    public final Type type;

    /**
     * The body type returned here is what Retrofit's converter deserializes into, e.g. Foo for
     * LiveData<ApiResponse<Foo>>.
     */
    @Override
    public Type responseType() {
        return this.type;
    }

    public LiveDataCallAdapter(Type responseType) {
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        this.type = responseType;
    }

    @Override
    public LiveData<ApiResponse<R>> adapt(retrofit2.Call<R> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // No request is sent here; the returned LiveData starts the call once it gains an active
        // observer.
        return new LiveDataCall(call);
    }
}
