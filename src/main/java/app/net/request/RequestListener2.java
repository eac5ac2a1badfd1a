/*
 * Callbacks from NetworkTask: onStart before the first send, onRetry for each repeat, onFailure on
 * a non-2xx status, onError when retries run out or parsing fails, and onCancel from cancel.
 */
package app.net.request;

import app.net.request.error.NetworkException;
import app.translate.result.BaseResponse3;

/**
 * 网络请求任务的状态回调
 */

public interface RequestListener2<T extends BaseResponse3>{
    void onStart(HttpRequest request);
    void onRetry(HttpRequest request, int retryTime);
    void onFailure(HttpRequest request, int statusCode, String message);
    void onSuccess(HttpRequest request, T result);
    void onError(HttpRequest request, NetworkException e);
    void onCancel(HttpRequest request, boolean isCanceling);

}
