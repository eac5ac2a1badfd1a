/*
 * An observer of API responses that ignores every value it receives; a single shared INSTANCE is
 * exposed for subscribing.
 */
package app.response;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import androidx.lifecycle.Observer;

public final class ResponseObserver<T> implements Observer<ApiResponse<BaseResponse>> {

    public static final ResponseObserver INSTANCE = new ResponseObserver();

    // the response is not used
    @Override
    public final void onChanged(ApiResponse<BaseResponse> it) {
    }

}
