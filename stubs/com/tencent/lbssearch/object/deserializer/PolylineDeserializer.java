// Stand-in for the Tencent map web-service client (lbssearch, shipped inside the Tencent map SDK,
// whose engine is native). Its requests went to the map vendor's servers, which runs here must not
// reach: HttpProvider answers them here, computed from the request (walking routes, nearby places).
package com.tencent.lbssearch.object.deserializer;

import com.tencent.map.tools.json.JsonParser;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the service's packed polyline: a flat array of coordinates where each one after the
 * first pair is the difference from the value two places before, in millionths of a degree.
 */
public class PolylineDeserializer implements JsonParser.Deserializer<List<LatLng>> {
    @Override
    public List<LatLng> deserialize(Object owner, String fieldName, Object value) throws JSONException {
        List<LatLng> points = new ArrayList<>();
        if (!(value instanceof JSONArray)) {
            return points;
        }
        JSONArray array = (JSONArray) value;
        double[] coors = new double[array.length()];
        for (int i = 0; i < coors.length; i++) {
            coors[i] = array.getDouble(i);
            if (i >= 2) {
                coors[i] = coors[i - 2] + coors[i] / 1000000;
            }
        }
        for (int i = 0; i + 1 < coors.length; i += 2) {
            points.add(new LatLng(coors[i], coors[i + 1]));
        }
        return points;
    }
}
