// Stand-in for the Tencent map web-service client (lbssearch, shipped inside the Tencent map SDK,
// whose engine is native). Its requests went to the map vendor's servers, which runs here must not
// reach; this answers them here, on the main thread, computed from the request as the service would:
// - ws/indoor/direction/walking (OutdoorWalkingParam, IndoorWalkingParam): `from` and `to` as
//   "lat,lng" or "lat,lng,building,floor,label"; status 0 with one straight walking route: the packed
//   polyline (PolylineDeserializer), its length in metres on the earth, its duration in minutes at
//   WALK_METRES_PER_MINUTE, kcal, and its one step (straight ahead, the compass direction, the
//   floors); two ends at the same point answer status 373 (too near to plan).
// - ws/indoor/v1/explore (IndoorTencentSearch): boundary=nearby(lat,lng,r): the indoor places of the
//   back-end stand-in's map catalogue (backend.MapEndpoints) within r metres, nearest first.
// Any other request answers onFailure(ERROR_NO_SERVICE).
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.RequestParams;
import com.tencent.map.tools.json.JsonUtils;
import com.tencent.map.tools.net.http.HttpResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HttpProvider {
    /** Code passed to onFailure: the map web service cannot be reached from here. */
    public static final int ERROR_NO_SERVICE = -1;
    /** The service's status for a start and end too near to plan a route between. */
    public static final int ERROR_TOO_NEAR = 373;
    /** The service's status for a parameter it cannot read. */
    public static final int ERROR_PARAMS = 310;
    /** A walking pace of 4.2 km/h. */
    public static final double WALK_METRES_PER_MINUTE = 70;
    public static final double KCAL_PER_METRE = 0.05;
    /** The building of the park's indoor map and its floor, as the app names them in its requests. */
    public static final String BUILDING = "1100001844770";
    public static final String FLOOR = "F1";
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    /** Answers on the main thread; the listener may be null. */
    public static <T extends BaseObject> void get(Context context, String url, RequestParams params, Class<T> cls,
                                                  Object headers, HttpResponseListener<T> listener) {
        if (listener == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        JSONObject reply;
        try {
            if (url.endsWith("/ws/indoor/direction/walking")) {
                reply = walking(params.get("from"), params.get("to"));
            } else if (url.endsWith("/ws/indoor/v1/explore")) {
                reply = nearby(params.get("boundary"));
            } else {
                main.post(() -> listener.onFailure(ERROR_NO_SERVICE, "map web service not available: " + url, null));
                return;
            }
            if (reply.getInt("status") != 0) {
                int status = reply.getInt("status");
                String message = reply.getString("message");
                main.post(() -> listener.onFailure(status, message, null));
                return;
            }
            T data = JsonUtils.parseToModel(reply, cls);
            main.post(() -> listener.onSuccess(data.status, data));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            main.post(() -> listener.onFailure(ERROR_PARAMS, "请求参数信息有误: " + e.getMessage(), e));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One walking route from the point `from` names to the point `to` names. */
    private static JSONObject walking(String from, String to) throws JSONException {
        String[] start = from.split(",");
        String[] end = to.split(",");
        double lat0 = Double.parseDouble(start[0]), lng0 = Double.parseDouble(start[1]);
        double lat1 = Double.parseDouble(end[0]), lng1 = Double.parseDouble(end[1]);
        long metres = Math.round(metres(lat0, lng0, lat1, lng1));
        if (metres == 0) {
            return new JSONObject().put("status", ERROR_TOO_NEAR).put("message", "起终点距离过近");
        }
        // bearing from north, clockwise, as one of eight compass words
        double bearing = Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(lng1 - lng0)) * Math.cos(Math.toRadians(lat1)),
                Math.cos(Math.toRadians(lat0)) * Math.sin(Math.toRadians(lat1))
                        - Math.sin(Math.toRadians(lat0)) * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lng1 - lng0))));
        String direction = DIRECTIONS[(int) Math.round((bearing + 360) % 360 / 45) % 8];
        JSONArray polyline = new JSONArray().put(lat0).put(lng0)
                .put(Math.round((lat1 - lat0) * 1000000)).put(Math.round((lng1 - lng0) * 1000000));
        JSONObject step = new JSONObject().put("act_desc", "直行").put("dir_desc", direction).put("distance", metres)
                .put("building_id", start.length > 2 ? start[2] : "").put("road_name", "")
                .put("start_floor_name", start.length > 3 ? start[3] : "").put("end_floor_name", end.length > 3 ? end[3] : "");
        JSONObject route = new JSONObject().put("mode", "WALKING").put("distance", metres)
                .put("duration", Math.max(1, Math.round(Math.ceil(metres / WALK_METRES_PER_MINUTE))))
                .put("direction", direction).put("kcal", Math.round(metres * KCAL_PER_METRE))
                .put("polyline", polyline).put("steps", new JSONArray().put(step));
        return new JSONObject().put("status", 0).put("message", "query ok")
                .put("result", new JSONObject().put("routes", new JSONArray().put(route)));
    }

    /** The indoor places within r metres of the point of "nearby(lat,lng,r)", nearest first. */
    private static JSONObject nearby(String boundary) throws JSONException {
        String[] circle = boundary.substring(boundary.indexOf('(') + 1, boundary.indexOf(')')).split(",");
        double lat = Double.parseDouble(circle[0]), lng = Double.parseDouble(circle[1]);
        double radius = Double.parseDouble(circle[2]);
        List<JSONObject> pois = new ArrayList<>();
        for (String[] p : backend.MapEndpoints.indoorPlaces()) {
            double metres = metres(lat, lng, Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            if (metres <= radius) {
                pois.add(new JSONObject().put("id", p[0]).put("title", p[2]).put("address", p[2]).put("category", p[1])
                        .put("category_code", p[6]).put("building_id", BUILDING).put("floor_name", FLOOR).put("indoor_id", p[5])
                        .put("location", new JSONObject().put("lat", Double.parseDouble(p[3])).put("lng", Double.parseDouble(p[4])))
                        .put("_distance", Math.round(metres)));
            }
        }
        pois.sort((a, b) -> Long.compare(a.optLong("_distance"), b.optLong("_distance")));
        return new JSONObject().put("status", 0).put("message", "query ok").put("count", pois.size())
                .put("result", new JSONObject().put("pois", new JSONArray(pois)));
    }

    /** Metres along the earth between two points. */
    private static double metres(double lat0, double lng0, double lat1, double lng1) {
        double a = Math.pow(Math.sin(Math.toRadians(lat1 - lat0) / 2), 2) + Math.cos(Math.toRadians(lat0))
                * Math.cos(Math.toRadians(lat1)) * Math.pow(Math.sin(Math.toRadians(lng1 - lng0) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
