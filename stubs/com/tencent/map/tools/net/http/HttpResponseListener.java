// Stand-in for the JSON and HTTP helpers of the Tencent map SDK (com.tencent.map.tools), which
// ship inside its native-engine package.
package com.tencent.map.tools.net.http;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T data);

    void onFailure(int statusCode, String message, Throwable error);
}
