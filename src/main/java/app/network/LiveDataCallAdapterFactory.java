/*
 * Lets Retrofit accept service methods declared as LiveData<ApiResponse<T>>. The factory unwraps
 * both type layers to find T and builds a LiveDataCallAdapter for it.
 */
package app.network;

import androidx.lifecycle.LiveData;

import com.tencent.wltsdk.base.network.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class LiveDataCallAdapterFactory extends retrofit2.CallAdapter.Factory {

    @Override
    public retrofit2.CallAdapter<?, ?> get(Type returnType,
                           Annotation[] annotations,
                           retrofit2.Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");

        // Returning null tells Retrofit this factory does not handle the return type, so the next
        // registered factory is tried.
        if (!Intrinsics.areEqual(getRawType(returnType), LiveData.class)) {
            return null;
        }

        // The return type must carry a type argument here, because it is cast to ParameterizedType
        // to read its first argument.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);

        if (!Intrinsics.areEqual(getRawType(observableType), ApiResponse.class)) {
            throw new IllegalArgumentException("type must be a resource");
        }

        // A raw ApiResponse with no body type is rejected. For LiveData<ApiResponse<Foo>>,
        // bodyType becomes Foo.
        if (observableType instanceof ParameterizedType) {
            Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
            Intrinsics.checkNotNullExpressionValue(bodyType, "bodyType");
            return new LiveDataCallAdapter(bodyType);
        } else {
            throw new IllegalArgumentException("resource must be parameterized");
        }
    }
}
