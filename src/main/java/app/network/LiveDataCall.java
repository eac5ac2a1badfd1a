/*
 * Wraps a Retrofit call as LiveData that starts the request the first time the LiveData becomes
 * active. The result, success or failure, is wrapped in an ApiResponse and posted as its value.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LiveDataCall<T extends BaseResponse> extends LiveData<ApiResponse<? extends T>> {

    /**
     * Flips to true on the first activation and is never reset, so the request is enqueued at most
     * once per instance.
     */
    public AtomicBoolean started;
    public final retrofit2.Call<T> call;

    public LiveDataCall(retrofit2.Call<T> call) {
        this.started = new AtomicBoolean(false);
        this.call = call;
    }

    public final void enqueue() {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onFailure(retrofit2.Call<T> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                // 异常
                postResponse(LiveDataCall.this, ApiResponse.Companion.create(t));
            }

            @Override
            public void onResponse(retrofit2.Call<T> call, retrofit2.Response<T> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                // 正常返回处理
                postResponse(LiveDataCall.this, ApiResponse.Companion.create(response));
            }
        });
    }

    @Override
    public void onActive() {
        super.onActive();
        // compareAndSet makes only the first onActive run enqueue. Later observers receive the
        // already posted value instead of triggering a new request.
        if (this.started.compareAndSet(false, true)) {
            enqueue();
        }
    }

    public static final void postResponse(LiveDataCall $this$postResponse, ApiResponse response) {
        // postValue is used because Retrofit callbacks may arrive off the main thread. LiveData
        // delivers the value to observers on the main thread.
        $this$postResponse.postValue(response);
    }
}
