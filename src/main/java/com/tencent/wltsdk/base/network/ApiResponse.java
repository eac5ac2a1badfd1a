/*
 * Turns Retrofit results into one of three outcomes. An HTTP success whose body has ret 0 becomes
 * ApiSuccessResponse. Every other reply or error becomes ApiErrorResponse with a code and message,
 * except a missing connection, which becomes ApiNotNetworkResponse. The static create methods
 * forward to the shared Companion: one takes a Response, the other the Throwable from a failed
 * call.
 */
package com.tencent.wltsdk.base.network;

import com.google.gson.JsonSyntaxException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * class ApiResponse
 *
 * 接口响应封装
 */
public abstract class ApiResponse<T extends BaseResponse> {
    public static final Companion Companion = new Companion();

    public ApiResponse() {}

    public static <T extends BaseResponse> ApiResponse<T> create(Response<T> response) {
        return Companion.create(response);
    }

    public static <T extends BaseResponse> ApiResponse<T> create(Throwable error) {
        return Companion.create(error);
    }

    public static final class Companion {
        public Companion() {}

        /**
         * 根据请求的响应转化为业务侧需要的数据
         */
        public final <T extends BaseResponse> ApiResponse<T> create(Response<T> response) {
            try {
                if (response.isSuccessful()) {
                    T body = response.body();
                    if (body != null) {
                        Integer ret = body.getRet();
                        if (ret != null && ret == 0) {
                            return new ApiSuccessResponse<>(body);
                        }
                    }
                    // Example: HTTP 200 with ret=1, errorcode=null and msg=null gives
                    // ApiErrorResponse(-1, "Undefined"); a null body or a null ret also ends here.
                    Integer errorcode = body != null ? body.getErrorcode() : null;
                    int code = errorcode != null ? errorcode : ApiResponseKt.LOCAL_ERROR_CODE_UNDEFINED;
                    String msg = body != null ? body.getMsg() : null;
                    if (msg == null) {
                        msg = "Undefined";
                    }
                    return new ApiErrorResponse<>(code, msg);
                } else {
                    ResponseBody errorBody = response.errorBody();
                    // Non-2xx replies use the HTTP status as code; the message prefers the error
                    // body text, e.g. with no error body and status message Not Found it reads
                    // "Response fail : Not Found".
                    String detail = errorBody != null ? errorBody.string() : null;
                    if (detail == null) {
                        detail = response.message();
                    }
                    ApiErrorResponse<T> errorResponse = new ApiErrorResponse<>(
                            response.code(),
                            "Response fail : " + detail
                    );
                    return errorResponse;
                }
            } catch (Throwable thrown) {
                // errorBody().string() can throw IOException; rethrow passes it on unchanged
                // without a throws clause.
                throw rethrow(thrown);
            }
        }

        /**
         * 检测请求报错，根据不同的报错类型，转化为对应的类。
         */
        public final <T extends BaseResponse> ApiResponse<T> create(Throwable error) {
            if (error instanceof NoNetWorkException) {
                return new ApiNotNetworkResponse<>();
            } else if (error instanceof JsonSyntaxException) {
                return new ApiErrorResponse<>(ApiResponseKt.LOCAL_ERROR_CODE_JSON_SYNTAX, "json syntax error");
            } else {
                return new ApiErrorResponse<>(ApiResponseKt.LOCAL_ERROR_CODE_UNDEFINED, "Undefined");
            }
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
            // E is inferred as RuntimeException at the call site, so the compiler accepts throwing
            // any Throwable here; the cast is unchecked at run time.
            throw (E) thrown;
        }
    }
}
