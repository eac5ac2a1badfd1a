/*
 * Extends the Tencent search client with a GET path for the indoor explore service.
 * exploreResponse passes its parameters to doHttpGet, which validates them, builds the query from
 * the parameter object, appends client identification fields derived from the stored context, and
 * hands everything to HttpProvider, whose listener receives the parsed IndoorExploreResponse.
 */
package com.torbetix.app.indoormap.model;

import android.content.Context;

import com.tencent.lbssearch.HttpProvider;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.RequestParams;
import com.tencent.lbssearch.object.param.ParamObject;
import com.tencent.map.tools.Util;
import com.tencent.map.tools.net.http.HttpResponseListener;

public final class IndoorTencentSearch extends TencentSearch {

    public final Context mContext;

    public IndoorTencentSearch(Context mContext, String apiKey, String secretKey) {
        super(mContext, apiKey, secretKey);
        this.mContext = mContext;
    }

    private <T extends BaseObject> void doHttpGet(String url, ParamObject paramObject, Class<T> cls, HttpResponseListener<T> httpResponseListener) {
        // A null or invalid parameter object sends nothing and never calls the listener, so the
        // caller gets no error signal in that case.
        if (paramObject != null && paramObject.checkParams()) {
            new RequestParams().add("key", "YOUR_TENCENT_MAP_KEY");
            RequestParams buildParameters = paramObject.buildParameters();
            // The output field is added only when the parameter object built a query; when it
            // returned null an empty set is used, so the request carries just the client fields.
            if (buildParameters != null) {
                buildParameters.add("output", "json");
            } else {
                buildParameters = new RequestParams();
            }
            buildParameters.add("__suid", Util.getSuid(this.mContext));
            buildParameters.add("__pf", "android");
            buildParameters.add("__chan", "search");
            buildParameters.add("__pid", Util.getAppName(this.mContext));
            buildParameters.add("__psv", Util.getAppVersion(this.mContext));
            buildParameters.add("__ver", "1.0.0");
            buildParameters.add("__ver", "1.0.0");
            HttpProvider.get(this.mContext, url, buildParameters, cls, null, httpResponseListener);
        }
    }

    /**
     * The listener cast is unchecked: a listener for any other response type compiles, but fails
     * only when the parsed IndoorExploreResponse reaches it.
     */
    @SuppressWarnings("unchecked")
    public final void exploreResponse(IndoorExploreParam indoorExploreParam, HttpResponseListener<?> httpResponseListener) {
        doHttpGet("https://apis.map.qq.com/ws/indoor/v1/explore", indoorExploreParam, IndoorExploreResponse.class, (HttpResponseListener<IndoorExploreResponse>) httpResponseListener);
    }
}
