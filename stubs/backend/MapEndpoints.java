/*
 * Back-end stand-in, map area: the park's points (map/point), the poi -> material mapping
 * (map/mapping), the service categories of the map's service tab
 * (map/customerservice/filter/list_v2), the facility lists of each tab (map/{type}/list,
 * map/perform/list/v2, map/act/list/v2, filtered by type_id, show_indoor, is_mother_baby,
 * is_accessibility, paged by page/page_size) and the filter options of a tab
 * (api/property_filter/list, answered through DiningEndpoints, which owns that path). The park's places are a small fixed catalogue built here; the
 * service time is StartEndpoints' map/common/servicetime.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MapEndpoints implements Endpoints {

    static final int UNKNOWN_TYPE = 43001;

    /**
     * id, list key (MapViewModel.toServiceKey), title, latitude, longitude, poi id, type_id,
     * indoor (1/0), mother-baby room (1/0), accessible (1/0).
     */
    private static final String[][] PLACES = {
            {"201", "attraction", "Sky Coaster", "39.9051", "116.3901", "poi-201", "thrill", "0", "0", "1"},
            {"202", "attraction", "River Boat Ride", "39.9046", "116.3912", "poi-202", "family", "0", "0", "1"},
            {"203", "attraction", "Haunted Manor", "39.9040", "116.3897", "poi-203", "thrill", "1", "0", "0"},
            {"211", "show", "Lagoon Night Show", "39.9060", "116.3920", "poi-211", "night", "0", "0", "1"},
            {"212", "show", "Castle Stage Musical", "39.9057", "116.3888", "poi-212", "stage", "1", "0", "1"},
            {"221", "event", "Lantern Parade", "39.9049", "116.3930", "poi-221", "parade", "0", "0", "1"},
            {"231", "store", "Harbour Gift Shop", "39.9043", "116.3925", "poi-231", "gifts", "1", "0", "1"},
            {"232", "store", "Castle Toy Store", "39.9055", "116.3880", "poi-232", "toys", "1", "0", "0"},
            {"241", "restroom", "Restroom North Gate", "39.9065", "116.3905", "poi-241", "", "1", "1", "1"},
            {"242", "restroom", "Restroom Lagoon", "39.9038", "116.3918", "poi-242", "", "1", "0", "0"},
            {"251", "service", "Guest Services", "39.9062", "116.3899", "poi-251", "guest", "1", "0", "1"},
            {"252", "service", "Stroller Rental", "39.9063", "116.3910", "poi-252", "rental", "0", "0", "1"},
    };
    /** id, title of the service categories. */
    private static final String[][] SERVICE_TYPES = {{"guest", "Guest services"}, {"rental", "Rentals"}};

    @Override
    public void register(Router r, State state) {
        r.get("map/point", this::points);
        r.get("map/mapping", this::mapping);
        r.get("map/customerservice/filter/list_v2", this::serviceTypes);
        r.get("map/{type}/list", req -> list(req, req.pathParam("type")));
        r.get("map/perform/list/v2", req -> list(req, "show"));
        r.get("map/act/list/v2", req -> list(req, "event"));
    }

    private Reply points(Req req) {
        List<Object> outdoor = new ArrayList<>();
        List<Object> indoor = new ArrayList<>();
        for (String[] p : PLACES) {
            Map<String, Object> point = Json.obj("is_aggregation", false, "latitude", p[3], "longitude", p[4],
                    "poi_id", p[5], "title", p[2], "type", p[1], "material_type", p[1], "material_id", p[0],
                    "sub_material_type", p[6]);
            ("1".equals(p[7]) ? indoor : outdoor).add(point);
        }
        return Reply.ok(Json.obj("indoor_point", indoor, "lang_point", new ArrayList<>(), "outdoor_point", outdoor));
    }

    private Reply mapping(Req req) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String[] p : PLACES) {
            map.put(p[5], p[0]);
        }
        return Reply.ok(map);
    }

    private Reply serviceTypes(Req req) {
        List<Object> list = new ArrayList<>();
        for (String[] t : SERVICE_TYPES) {
            list.add(Json.obj("id", t[0], "title", t[1], "icon", req.baseUrl() + "img/service/" + t[0] + ".png",
                    "select_icon", req.baseUrl() + "img/service/" + t[0] + "_select.png"));
        }
        return Reply.ok(Json.obj("list", list));
    }

    private Reply list(Req req, String type) {
        if (!knownType(type)) {
            return Reply.error(UNKNOWN_TYPE, "Unknown facility type: " + type);
        }
        String typeId = req.param("type_id", "");
        String indoor = req.param("show_indoor", "");
        String motherBaby = req.param("restroom_is_mother_baby", "");
        String accessible = req.param("is_accessibility", req.param("restroom_is_accessibility", ""));
        List<Object> matches = new ArrayList<>();
        for (String[] p : PLACES) {
            if (!p[1].equals(type)
                    || (!typeId.isEmpty() && !typeId.equals(p[6]))
                    || (!indoor.isEmpty() && !indoor.equals(p[7]))
                    || (!motherBaby.isEmpty() && !motherBaby.equals(p[8]))
                    || (!accessible.isEmpty() && !accessible.equals(p[9]))) {
                continue;
            }
            matches.add(item(req, p));
        }
        int pageSize = Math.max(1, parse(req.param("page_size", "20"), 20));
        int page = Math.max(1, parse(req.param("page", "1"), 1));
        int from = Math.min(matches.size(), (page - 1) * pageSize);
        int to = Math.min(matches.size(), from + pageSize);
        return Reply.ok(Json.obj("list", matches.subList(from, to), "pagination", Json.obj("total", matches.size(),
                "total_page", (matches.size() + pageSize - 1) / pageSize, "page_size", pageSize, "current_page", page)));
    }

    private Map<String, Object> item(Req req, String[] p) {
        Map<String, Object> poi = Json.obj("latitude", p[3], "longitude", p[4], "distance", "", "address", p[2],
                "poi_id", p[5]);
        return Json.obj("title", p[2], "cover_image", req.baseUrl() + "img/map/" + p[0] + ".jpg", "category", p[6],
                "material_id", p[0], "favourited", 0, "is_collected", 0, "waiting_time", 0, "is_closed", 0,
                "poi", poi, "position", poi, "type", p[1], "map_type", p[1], "indoor", "1".equals(p[7]),
                "is_mother_baby", Integer.parseInt(p[8]), "gems_status", "", "gems_copywriting", "",
                "service_time", Json.obj("open", "09:00", "close", "21:00"));
    }

    /**
     * The filter options of a map tab (api/property_filter/list, type = the tab's query key).
     * That path is registered by DiningEndpoints for the restaurant filters; it hands the other
     * types here (see /work/notes/areas/map.md).
     */
    static Reply filters(Req req) {
        String type = req.param("type", "");
        List<Object> beans = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String[] p : PLACES) {
            if (!p[6].isEmpty() && queryKeyOf(p[1]).equals(type) && !containsValue(values, p[6])) {
                values.add(Json.obj("value", p[6], "text", p[6]));
            }
        }
        if (!values.isEmpty()) {
            beans.add(Json.obj("is_fill", 0, "is_multi_property", 0, "is_selection", 1, "is_visible", 1,
                    "label", "Category", "property_list", values, "selection_count", 1, "title_en", "Category",
                    "value", "type_id"));
        }
        beans.add(Json.obj("is_fill", 0, "is_multi_property", 0, "is_selection", 1, "is_visible", 1,
                "label", "Indoor", "property_list", Json.list(Json.obj("value", "1", "text", "Indoor"),
                        Json.obj("value", "0", "text", "Outdoor")), "selection_count", 1, "title_en", "Indoor",
                "value", "show_indoor"));
        return Reply.ok(beans);
    }

    private static boolean containsValue(List<Object> values, String value) {
        for (Object o : values) {
            if (value.equals(((Map<?, ?>) o).get("value"))) {
                return true;
            }
        }
        return false;
    }

    /** The filter request's key of a list key (MapViewModel.toQueryKey). */
    private static String queryKeyOf(String listKey) {
        switch (listKey) {
            case "attraction": return "scenic";
            case "show": return "perform";
            case "event": return "activity";
            case "store": return "shop";
            case "catering": return "restaurant";
            default: return listKey;
        }
    }

    private static boolean knownType(String type) {
        for (String t : new String[]{"attraction", "show", "event", "store", "hotel", "catering", "vip", "restroom",
                "service"}) {
            if (t.equals(type)) {
                return true;
            }
        }
        return false;
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
