/*
 * Back-end stand-in, map area: the park's points (map/point), the poi -> material mapping
 * (map/mapping), the service categories of the map's service tab
 * (map/customerservice/filter/list_v2), the facility lists of each tab (map/{type}/list,
 * map/perform/list/v2, map/act/list/v2, filtered by type_id, show_indoor, is_mother_baby,
 * is_accessibility, paged by page/page_size) and the filter options of a tab
 * (api/property_filter/list, answered through DiningEndpoints, which owns that path). The park's places are a small fixed catalogue built here; the
 * service time is StartEndpoints' map/common/servicetime. The facility lists of the home page's
 * links: shows (show/list) and shops (store/list), with the user's favourites.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MapEndpoints implements Endpoints {

    static final int UNKNOWN_TYPE = 43001;
    static final int EMPTY_KEYWORD = 43002;
    static final int UNKNOWN_POI = 43003;

    /**
     * id, list key (MapViewModel.toServiceKey), title, latitude, longitude (inside the park that the map tab
     * shows, MainMapFragment's restrict bounds), poi id, type_id,
     * indoor (1/0), mother-baby room (1/0), accessible (1/0).
     */
    private static final String[][] PLACES = {
            {"201", "attraction", "Sky Coaster", "39.8551", "116.6831", "poi-201", "thrill", "0", "0", "1"},
            {"202", "attraction", "River Boat Ride", "39.8546", "116.6842", "poi-202", "family", "0", "0", "1"},
            {"203", "attraction", "Haunted Manor", "39.8540", "116.6827", "poi-203", "thrill", "1", "0", "0"},
            {"211", "show", "Lagoon Night Show", "39.8560", "116.6850", "poi-211", "night", "0", "0", "1"},
            {"212", "show", "Castle Stage Musical", "39.8557", "116.6818", "poi-212", "stage", "1", "0", "1"},
            {"221", "event", "Lantern Parade", "39.8549", "116.6860", "poi-221", "parade", "0", "0", "1"},
            {"222", "event", "Castle Trail", "39.8552", "116.6822", "poi-222", "tour", "0", "0", "1"},
            {"231", "store", "Harbour Gift Shop", "39.8543", "116.6855", "poi-231", "gifts", "1", "0", "1"},
            {"232", "store", "Castle Toy Store", "39.8555", "116.6810", "poi-232", "toys", "1", "0", "0"},
            {"241", "restroom", "Restroom North Gate", "39.8565", "116.6835", "poi-241", "", "1", "1", "1"},
            {"242", "restroom", "Restroom Lagoon", "39.8538", "116.6848", "poi-242", "", "1", "0", "0"},
            {"243", "restroom", "Restroom Central Hall", "39.8590", "116.6830", "poi-243", "", "1", "1", "1"},
            {"251", "service", "Guest Services", "39.8562", "116.6829", "poi-251", "lost", "1", "0", "1"},
            {"252", "service", "Stroller Rental", "39.8563", "116.6840", "poi-252", "stroller", "0", "0", "1"},
            {"253", "service", "Lost and Found", "39.8561", "116.6832", "poi-253", "lost", "1", "0", "1"},
    };
    /** id, title of the service categories (the ids of the guest services' cards, HomeEndpoints' service/customerservice). */
    private static final String[][] SERVICE_TYPES = {{"lost", "Lost and found"}, {"stroller", "Stroller rental"}};

    /**
     * The tours (rows of PLACES whose list item is map_type "2", opening the tour route): the tour's id, then the
     * ids of the places its route passes, in order. Their map_data names the park at the scenic service
     * (ScenicEndpoints) and the layer of its tour routes (MapTourRouteResponse.TourRoute).
     */
    static final String[][] TOURS = {{"222", "212", "232", "203"}};
    static final String SCENIC_ID = "torbetix-park";
    static final String TOUR_LAYER = "10058324772804891645";

    /** The row of PLACES with the id, else null. */
    static String[] place(String id) {
        for (String[] p : PLACES) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The indoor places (rows of PLACES), which the map web service's stand-in (com.tencent.lbssearch.HttpProvider) searches. */
    public static List<String[]> indoorPlaces() {
        List<String[]> list = new ArrayList<>();
        for (String[] p : PLACES) {
            if ("1".equals(p[7])) {
                list.add(p);
            }
        }
        return list;
    }

    @Override
    public void register(Router r, State state) {
        r.get("map/point", this::points);
        r.get("map/mapping", this::mapping);
        r.get("map/customerservice/filter/list_v2", this::serviceTypes);
        r.get("map/{type}/list", req -> list(req, req.pathParam("type")));
        r.get("map/perform/list/v2", req -> list(req, "show"));
        r.get("map/act/list/v2", req -> list(req, "event"));
        r.get("indoor_map/quick_search", this::quickSearch);
        r.get("map/search", this::search);
        r.get("map/get_en_title", this::enTitle);
        r.get("restroom/list", req -> restrooms(req, state));
        r.get("restroom/detail/{id}", req -> restroom(req, state, req.pathParam("id")));
        r.get("map/route/detail/{id}", req -> itinerary(state, req.pathParam("id")));
        r.get("show/list", req -> facilities(req, state, "show"));
        r.get("store/list", req -> facilities(req, state, "store"));
        r.get("attraction/list", req -> facilities(req, state, "attraction"));
        r.get("attraction/detail/{id}", req -> detail(req, state, "attraction", req.pathParam("id")));
        r.get("perform/detail/v2", req -> detail(req, state, "show", req.param("id", "")));
        r.get("park/activity/detail/v2", req -> detail(req, state, "event", req.param("id", "")));
        r.get("service/list", req -> services(req, state));
        r.get("service/detail/{id}", req -> detail(req, state, "service", req.pathParam("id")));
    }

    /**
     * The service points of one category (service/list, type_id = SERVICE_TYPES id; empty = all),
     * paged, with the user's favourites (ServiceListResponse).
     */
    private Reply services(Req req, State state) {
        String typeId = req.param("type_id", "");
        Map<String, Object> user = state.user(req);
        List<Object> matches = new ArrayList<>();
        for (String[] p : PLACES) {
            if ("service".equals(p[1]) && (typeId.isEmpty() || typeId.equals(p[6]))) {
                matches.add(Json.obj("type", p[6], "id", p[0], "title", p[2], "address", p[2], "distance", "",
                        "favourited", user != null && state.table("favourites").containsKey(user.get("uid") + "|" + p[0]),
                        "cover_image", req.baseUrl() + "img/map/" + p[0] + ".jpg"));
            }
        }
        return paged(req, matches);
    }

    /**
     * The detail of one place of the given list key (attraction, show, event, service; store for
     * DiningEndpoints' store/detail, which owns that path): title,
     * pictures, introduction, position, hours, the crowds it does not suit and whether the user
     * keeps it as a favourite (GridsDetailResponse, ShowActivityDetailResponse,
     * ServiceDetailResponse share these fields); an unknown id is an error.
     */
    Reply detail(Req req, State state, String type, String id) {
        for (String[] p : PLACES) {
            if (!p[1].equals(type) || !p[0].equals(id)) {
                continue;
            }
            Map<String, Object> user = state.user(req);
            boolean favourited = user != null && state.table("favourites").containsKey(user.get("uid") + "|" + id);
            String image = req.baseUrl() + "img/map/" + p[0] + ".jpg";
            List<Object> unsuitable = "1".equals(p[9]) ? new ArrayList<>() : Json.list(
                    Json.obj("title", "Pregnant guests", "content", "Not for pregnant guests", "image", image),
                    Json.obj("title", "Heart conditions", "content", "Not for guests with heart conditions", "image", image));
            Map<String, Object> detail = Json.obj("title", p[2], "subtitle", p[6], "type", p[6], "area", p[6],
                    "introduction", p[2] + " near " + p[5], "map_image", image,
                    "cover_slides", Json.list(Json.obj("image_url", image, "title", p[2])),
                    "position", Json.obj("address", p[2], "distance", "", "latitude", p[3], "longitude", p[4]),
                    "service_time", "show".equals(type) || "event".equals(type) || "service".equals(type)
                            ? Json.obj("start", "09:00", "end", "21:00") : Json.obj("open", "09:00", "close", "21:00"),
                    "indoor", "1".equals(p[7]), "unsuitable_people_title", "Not suitable for",
                    "unsuitable_people", unsuitable);
            if ("show".equals(type)) {
                // a show's page reads its introduction as paragraphs, its times of the day and whether it is on (1: open)
                detail.put("introduction_array", Json.list(Json.obj("type", "text", "content", detail.get("introduction"), "url", "")));
                detail.put("show_time_arr", Json.list(Json.obj("is_full_show", false, "time", "14:00"), Json.obj("is_full_show", false, "time", "19:30")));
                detail.put("gems_status", "1");
                // and two pictures, which its banner turns by itself
                detail.put("cover_slides", Json.list(Json.obj("image_url", image, "title", p[2]), Json.obj("image_url", image, "title", p[2])));
            }
            if ("service".equals(type) || "store".equals(type)) {
                // open (1) within its hours, else closed (3) with the words its page shows (a shop's say when it opens)
                java.time.LocalTime now = java.time.LocalTime.now();
                boolean open = !now.isBefore(java.time.LocalTime.of(9, 0)) && now.isBefore(java.time.LocalTime.of(21, 0));
                detail.put("gems_status", open ? "1" : "3");
                detail.put("gems_copywriting", open ? "" : "store".equals(type) ? "Closed, open 09:00 - 21:00" : "Closed");
            }
            return Reply.ok(Json.obj("detail", detail, "material_id", p[0],
                    "extra", Json.obj("favourited", favourited, "share_url", "")));
        }
        return Reply.error(UNKNOWN_POI, "Unknown " + type + ": " + id);
    }

    /** The days of a saved trip (TripsEndpoints' "trips" table) or of a recommended plan
     * (TripsEndpoints.planRoute) as map itinerary cards (MapItineraryRes); an unknown trip is an error. */
    @SuppressWarnings("unchecked")
    private Reply itinerary(State state, String id) {
        Object trip = state.table("trips").get(id);
        if (!(trip instanceof Map)) {
            // a recommended plan (its detail screen opens the map with the plan's id)
            Map<String, Object> plan = TripsEndpoints.planRoute(id);
            return plan != null ? Reply.ok(plan) : Reply.error(UNKNOWN_POI, "Unknown trip: " + id);
        }
        Map<String, Object> t = (Map<String, Object>) trip;
        List<Object> days = new ArrayList<>();
        Object list = t.get("list");
        if (list instanceof List) {
            for (Object day : (List<Object>) list) {
                List<Object> items = new ArrayList<>();
                if (day instanceof List) {
                    for (Object o : (List<Object>) day) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        for (String key : new String[]{"id", "material_id", "material_type", "title", "cover_image", "position", "type"}) {
                            if (o instanceof Map && ((Map<String, Object>) o).get(key) != null) {
                                item.put(key, ((Map<String, Object>) o).get(key));
                            }
                        }
                        item.put("is_support_express", false);
                        items.add(item);
                    }
                }
                days.add(items);
            }
        }
        return Reply.ok(Json.obj("title", t.get("title"), "list", days));
    }

    /** One restroom (RestRoomDetailResponse): its services, hours and whether the user keeps it as
     * a favourite (the home area's favourites table); an unknown id is an error. */
    private Reply restroom(Req req, State state, String id) {
        for (String[] p : PLACES) {
            if (!"restroom".equals(p[1]) || !p[0].equals(id)) {
                continue;
            }
            Map<String, Object> user = state.user(req);
            boolean favourited = user != null && state.table("favourites").containsKey(user.get("uid") + "|" + id);
            List<Object> activities = Json.list(
                    Json.obj("type", "mother_baby", "support", "1".equals(p[8]), "remark", ""),
                    Json.obj("type", "accessibility", "support", "1".equals(p[9]), "remark", ""));
            Map<String, Object> detail = Json.obj("title", p[2], "material_id", p[0], "area", p[6],
                    "introduction", p[2] + " near " + p[5],
                    "map_image", req.baseUrl() + "img/map/" + p[0] + ".jpg",
                    "cover_slides", Json.list(Json.obj("image_url", req.baseUrl() + "img/map/" + p[0] + ".jpg", "title", p[2])),
                    "position", Json.obj("address", p[2], "distance", "", "latitude", p[3], "longitude", p[4]),
                    "service_time", Json.obj("start", "09:00", "end", "21:00"),
                    "activities", activities);
            return Reply.ok(Json.obj("detail", detail, "extra", Json.obj("favourited", favourited, "share_url", "")));
        }
        return Reply.error(UNKNOWN_POI, "Unknown restroom: " + id);
    }

    /** Every restroom of the park (RestRoomListResponse); tags name the mother-and-baby and
     * accessible ones, distance the metres from the point the phone reported last (user/report). */
    private Reply restrooms(Req req, State state) {
        List<Object> list = new ArrayList<>();
        for (String[] p : PLACES) {
            if (!"restroom".equals(p[1])) {
                continue;
            }
            List<Object> tags = new ArrayList<>();
            if ("1".equals(p[8])) {
                tags.add("Mother & baby");
            }
            if ("1".equals(p[9])) {
                tags.add("Accessible");
            }
            list.add(Json.obj("title", p[2], "favourited", false, "material_id", p[0],
                    "cover_image", req.baseUrl() + "img/map/" + p[0] + ".jpg",
                    "position", Json.obj("latitude", Double.parseDouble(p[3]), "longitude", Double.parseDouble(p[4])),
                    "distance", fromDevice(state, Double.parseDouble(p[3]), Double.parseDouble(p[4])), "tags", tags));
        }
        return Reply.ok(Json.obj("list", list));
    }

    /** Metres along the earth from the phone's last reported point to the place; null before it reported one. */
    private static Long fromDevice(State state, double latitude, double longitude) {
        Map<?, ?> last = null;
        long newest = 0;
        for (Map.Entry<String, Object> e : state.table("user_reports").entrySet()) {
            Map<?, ?> report = (Map<?, ?>) e.getValue();
            if (Long.parseLong(e.getKey()) > newest && !String.valueOf(report.get("latitude")).isEmpty()) {
                newest = Long.parseLong(e.getKey());
                last = report;
            }
        }
        if (last == null) {
            return null;
        }
        double lat1 = Math.toRadians(Double.parseDouble(String.valueOf(last.get("latitude"))));
        double lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(longitude - Double.parseDouble(String.valueOf(last.get("longitude"))));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    /** The indoor places offered before anything is typed. */
    private Reply quickSearch(Req req) {
        List<Object> list = new ArrayList<>();
        for (String[] p : PLACES) {
            if ("1".equals(p[7])) {
                list.add(Json.obj("material_id", p[0], "material_type", p[1], "title", p[2],
                        "image", req.baseUrl() + "img/map/" + p[0] + ".jpg",
                        "position", Json.obj("latitude", p[3], "longitude", p[4], "poi_id", p[5])));
            }
        }
        return Reply.ok(Json.obj("placeholder", "Search", "list", list));
    }

    /** Places whose title holds the keyword (any case); an empty keyword is refused. */
    private Reply search(Req req) {
        String keyword = req.param("keyword", "").trim().toLowerCase();
        if (keyword.isEmpty()) {
            return Reply.error(EMPTY_KEYWORD, "Keyword is empty");
        }
        List<Object> list = new ArrayList<>();
        for (String[] p : PLACES) {
            if (p[2].toLowerCase().contains(keyword)) {
                list.add(Json.obj("material_id", p[0], "material_type", p[1], "title", p[2],
                        "image", req.baseUrl() + "img/map/" + p[0] + ".jpg",
                        "position", Json.obj("address", p[2], "latitude", p[3], "longitude", p[4], "poi_id", p[5])));
            }
        }
        return Reply.ok(Json.obj("list", list));
    }

    /** The English name of a point (poi_id); an unknown point is an error. */
    private Reply enTitle(Req req) {
        String poiId = req.param("poi_id", "");
        for (String[] p : PLACES) {
            if (p[5].equals(poiId)) {
                return Reply.ok(Json.obj("en_title", p[2]));
            }
        }
        return Reply.error(UNKNOWN_POI, "Unknown point: " + poiId);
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
        // the map filter sends show_indoor 1 (indoor), 2 (outdoor) or both ("2,1"); the indoor map sends indoor=1
        String indoor = req.param("show_indoor", req.param("indoor", "")).replace("2", "0");
        if (indoor.contains(",")) {
            indoor = "";
        }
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
        return paged(req, matches);
    }

    /**
     * The park's shows or shops as the facility lists show them (FacilityListResponse), paged;
     * each row tells whether the signed-in user keeps it as a favourite.
     */
    private Reply facilities(Req req, State state, String type) {
        Map<String, Object> user = state.user(req);
        List<Object> matches = new ArrayList<>();
        for (String[] p : PLACES) {
            if (p[1].equals(type)) {
                boolean kept = user != null && state.table("favourites").containsKey(user.get("uid") + "|" + p[0]);
                Map<String, Object> row = item(req, p);
                row.put("subtitle", p[6]);
                row.put("favourited", kept);
                row.put("is_collected", kept ? 1 : 0);
                matches.add(row);
            }
        }
        return paged(req, matches);
    }

    private Map<String, Object> item(Req req, String[] p) {
        Map<String, Object> poi = Json.obj("latitude", p[3], "longitude", p[4], "distance", "", "address", p[2],
                "poi_id", p[5]);
        Map<String, Object> item = Json.obj("title", p[2], "cover_image", req.baseUrl() + "img/map/" + p[0] + ".jpg", "category", p[6],
                "material_id", p[0], "favourited", 0, "is_collected", 0, "waiting_time", 0, "is_closed", 0,
                "poi", poi, "position", poi, "type", p[1], "map_type", p[1], "indoor", "1".equals(p[7]),
                "is_mother_baby", Integer.parseInt(p[8]), "gems_status", "", "gems_copywriting", "",
                "service_time", Json.obj("open", "09:00", "close", "21:00"));
        for (String[] tour : TOURS) {
            if (tour[0].equals(p[0])) {
                item.put("map_type", "2");
                item.put("map_data", Json.obj("scenicId", SCENIC_ID, "types", "tourroute", "ids", TOUR_LAYER, "tourroute", p[0]));
            }
        }
        return item;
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

    /** The page of the list that the request asks for (page, page_size), with its pagination. */
    private static Reply paged(Req req, List<Object> matches) {
        int pageSize = Math.max(1, parse(req.param("page_size", "20"), 20));
        int page = Math.max(1, parse(req.param("page", "1"), 1));
        int from = Math.min(matches.size(), (page - 1) * pageSize);
        int to = Math.min(matches.size(), from + pageSize);
        return Reply.ok(Json.obj("list", matches.subList(from, to), "pagination", Json.obj("total", matches.size(),
                "total_page", (matches.size() + pageSize - 1) / pageSize, "page_size", pageSize, "current_page", page)));
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
