// Stand-in for the Tencent map web-service client (lbssearch, shipped inside the Tencent map SDK,
// whose engine is native). Its requests went to the map vendor's servers, which runs here must not
// reach: HttpProvider answers them here, computed from the request (walking routes, nearby places).
package com.tencent.lbssearch;

import android.content.Context;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.map.tools.net.http.HttpResponseListener;

public class TencentSearch {
    private final Context context;

    public TencentSearch(Context context) {
        this(context, null, null);
    }

    public TencentSearch(Context context, String apiKey, String secretKey) {
        this.context = context;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void getRoutePlan(RoutePlanningParam param, HttpResponseListener listener) {
        if (param == null || !param.checkParams()) return;
        Class<BaseObject> cls = param.getResultClass();
        HttpProvider.get(context, param.getUrl(), param.buildParameters(), cls, null, listener);
    }
}
