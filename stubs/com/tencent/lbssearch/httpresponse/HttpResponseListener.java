// Stand-in for the Tencent map web-service client (lbssearch, shipped inside the Tencent map SDK,
// whose engine is native). Its requests went to the map vendor's servers, which runs here must not
// reach: HttpProvider answers them here, computed from the request (walking routes, nearby places).
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T extends BaseObject> extends com.tencent.map.tools.net.http.HttpResponseListener<T> {
}
