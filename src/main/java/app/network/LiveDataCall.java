package app.network;

import androidx.lifecycle.LiveData;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import i.e0.d.l_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LiveDataCall<T extends BaseResponse> extends LiveData<ApiResponse<? extends T>> {

    public AtomicBoolean started;
    public final m.b<T> call;

    public LiveDataCall(m.b<T> call) {
        this.started = new AtomicBoolean(false);
        this.call = call;
    }

    public final void enqueue() {
        // Failure and success are both wrapped as an ApiResponse and posted the same way.
        call.a(new m.d_2<T>() {
            @Override
            public void onFailure(m.b<T> call, Throwable t) {
                l_2.d(call, "call");
                l_2.d(t, "t");

                // 异常
                postResponse(LiveDataCall.this, ApiResponse.Companion.create(t));
            }

            @Override
            public void onResponse(m.b<T> call, m.l_2<T> response) {
                l_2.d(call, "call");
                l_2.d(response, "response");

                // 正常返回处理
                postResponse(LiveDataCall.this, ApiResponse.Companion.create(response));
            }
        });
    }

    @Override
    public void onActive() {
        super.onActive();
        // The flag lets the call start only once; when observers leave and return, they receive
        // the last posted value instead.
        if (this.started.compareAndSet(false, true)) {
            enqueue();
        }
    }

    /**
     * postValue is used because the callbacks may run off the main thread.
     */
    public static final void postResponse(LiveDataCall $this$postResponse, ApiResponse response) {
        $this$postResponse.postValue(response);
    }
}
