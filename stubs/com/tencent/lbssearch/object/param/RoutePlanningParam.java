// Stand-in for the Tencent map web-service client (lbssearch, shipped inside the Tencent map SDK,
// whose engine is native). Its requests went to the map vendor's servers, which runs here must not
// reach: HttpProvider answers them here, computed from the request (walking routes, nearby places).
package com.tencent.lbssearch.object.param;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.RequestParams;

public abstract class RoutePlanningParam implements ParamObject {
    public abstract String getUrl();

    public abstract <T extends BaseObject> Class<T> getResultClass();

    @Override
    public boolean checkParams() {
        return true;
    }

    /** A point as the service reads it: "lat,lng". */
    protected String locationToParamsString(com.tencent.tencentmap.mapsdk.maps.model.LatLng latLng) {
        return latLng.latitude + "," + latLng.longitude;
    }

    @Override
    public RequestParams buildParameters() {
        return new RequestParams();
    }
}
