/*
 * Adapts a Retrofit Call into a LiveData that starts the request the first time the LiveData gains
 * an active observer. It posts the outcome, success or failure, as an ApiResponse made by
 * ApiResponse.Companion.create. The factory supplies the body type, and responseType hands it back
 * to Retrofit so it picks the matching converter.
 */
package com.tencent.wltsdk.base.network;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit的回调适配器
 */
public final class LiveDataCallAdapter<R extends BaseResponse> implements CallAdapter<R,LiveData<ApiResponse<R>>> {

    public final Type responseType;

    public LiveDataCallAdapter(@NotNull Type responseType) {
        this.responseType = responseType;
    }

    @NotNull
    @Override
    public Type responseType() {
        return responseType;
    }

    @NotNull
    @Override
    public LiveData<ApiResponse<R>> adapt(@NotNull Call<R> call) {
        return new LiveData<ApiResponse<R>>() {

            // Guards against a second enqueue: onActive runs each time the observer count goes
            // from zero to one, but a Retrofit Call can be executed only once, so later
            // activations just keep the last posted value.
            public AtomicBoolean started = new AtomicBoolean(false);

            @Override
            public void onActive() {
                super.onActive();
                // 只在第一次变为活跃时发起请求
                if (started.compareAndSet(false, true)) {
                    enqueue();
                }
            }

            private void enqueue() {
                call.enqueue(new Callback<R>() {
                    @Override
                    public void onFailure(@NotNull Call<R> call,@NotNull Throwable t) {
                        ApiResponse<R> apiResponse = ApiResponse.Companion.create(t);
                        // postValue, unlike setValue, may be called from any thread; the value is
                        // delivered to observers on the main thread.
                        postValue(apiResponse);
                    }

                    @Override
                    public void onResponse(@NotNull Call<R> call,@NotNull Response<R> response) {
                        ApiResponse<R> apiResponse = ApiResponse.Companion.create(response);
                        postValue(apiResponse);
                    }

                });
            }

        };
    }
}
