// Stand-in for the Tencent map web-service client (lbssearch, shipped inside the Tencent map SDK,
// whose engine is native). Its requests went to the map vendor's servers, which runs here must not
// reach: HttpProvider answers them here, computed from the request (walking routes, nearby places).
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.object.deserializer.PolylineDeserializer;
import com.tencent.map.tools.json.JsonComposer;
import com.tencent.map.tools.json.annotation.Json;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class WalkingResultObject extends RoutePlanningObject {
    public Result result;

    public static final class Result extends JsonComposer {
        public List<Route> routes;
    }

    public static final class Route extends JsonComposer {
        public float distance;
        public float duration;
        /** Arrives packed; PolylineDeserializer unpacks it into points. */
        @Json(deserializer = PolylineDeserializer.class)
        public List<LatLng> polyline;
    }
}
