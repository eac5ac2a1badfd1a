// Stand-in for the Tencent map web-service client (lbssearch, shipped inside the Tencent map SDK,
// whose engine is native). Its requests went to the map vendor's servers, which runs here must not
// reach: HttpProvider answers them here, computed from the request (walking routes, nearby places).
package com.tencent.lbssearch.httpresponse;

import com.tencent.map.tools.json.JsonComposer;

public class BaseObject extends JsonComposer {
    public int status;
    public String message;
    public Exception exception;

    public boolean isStatusOk() {
        return status == 0;
    }
}
