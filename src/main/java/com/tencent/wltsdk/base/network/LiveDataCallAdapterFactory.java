/*
 * Tells Retrofit which service methods get a LiveDataCallAdapter. It returns null for any return
 * type other than LiveData, so Retrofit tries its other factories, requires the form
 * LiveData<ApiResponse<T>>, and passes T on as the body type.
 */
package com.tencent.wltsdk.base.network;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType != LiveData.class) {
            return null;
        }
        ParameterizedType parameterizedType = (ParameterizedType) returnType;
        Type observableType = getParameterUpperBound(0, parameterizedType);
        Class<?> rawObservableType = getRawType(observableType);
        if (rawObservableType != ApiResponse.class) {
            throw new IllegalArgumentException("type must be a resource");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parameterized");
        }
        // For LiveData<ApiResponse<User>>, observableType is ApiResponse<User> and bodyType is
        // User, the type Retrofit converts the response body into.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter(bodyType);
    }
}
