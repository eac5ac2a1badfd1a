/*
 * Back-end stand-in for the map vendor's scenic gate service (app.map.network.GateApiClient; its address is the
 * setting "app.gateUrl", by default the app's own API address, so this stand-in). open/v1/scenic_ext answers the
 * park's tour routes (MapEndpoints.TOURS) in the layer that the request names (types "tourroute", ids = the layer),
 * as MapTourRouteResponse reads them: each tour's id, its name (the tour's title) and its route, one line through
 * the points ([lng, lat]) of the tour and of the places it passes, in order. Another scenic id is an error.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

public final class ScenicEndpoints implements Endpoints {

    static final int UNKNOWN_SCENIC = 43101;

    @Override
    public void register(Router r, State state) {
        r.get("open/v1/scenic_ext", this::scenicExt);
    }

    private Reply scenicExt(Req req) {
        String scenicId = req.param("scenicId", "");
        if (!MapEndpoints.SCENIC_ID.equals(scenicId)) {
            return Reply.error(UNKNOWN_SCENIC, "Unknown scenic: " + scenicId);
        }
        List<Object> tours = new ArrayList<>();
        if (req.param("types", "").contains("tourroute")) {
            for (String[] tour : MapEndpoints.TOURS) {
                List<Object> line = new ArrayList<>();
                for (String id : tour) {
                    String[] p = MapEndpoints.place(id);
                    line.add(Json.list(p[4], p[3]));
                }
                tours.add(Json.obj("id", Long.parseLong(tour[0]), "name", MapEndpoints.place(tour[0])[2],
                        "route", Json.list(line)));
            }
        }
        return Reply.ok(Json.obj("tourroute", Json.obj(req.param("ids", ""), tours)));
    }
}
