// Stand-in for the Tencent map web-service client (lbssearch, shipped inside the Tencent map SDK,
// whose engine is native). Its requests go to the map vendor's servers, which runs here must not
// reach: every request is answered with a failure.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.RequestParams;
import com.tencent.map.tools.net.http.HttpResponseListener;

public class HttpProvider {
    /** Code passed to onFailure: the map web service cannot be reached from here. */
    public static final int ERROR_NO_SERVICE = -1;

    /** Answers on the main thread with a failure; the listener may be null. */
    public static <T extends BaseObject> void get(Context context, String url, RequestParams params, Class<T> cls,
                                                  Object headers, HttpResponseListener<T> listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFailure(ERROR_NO_SERVICE, "map web service not available: " + url, null));
    }
}
