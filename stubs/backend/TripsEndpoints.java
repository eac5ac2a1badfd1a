/*
 * Back-end stand-in, trips area: the trip planner's calls (ApiService stroke/..., event/list and
 * recommend/journey/...). The park's plannable items (attractions, shows, activities) and two
 * recommended plans built from them (with restaurants and a hotel) are kept here; the user's own
 * trips ("strokes") are saved, edited, listed and deleted in memory. Trip dates travel as yyyyMMdd,
 * as the app writes them. Hotels and restaurants lists are HotelEndpoints' and DiningEndpoints'.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TripsEndpoints implements Endpoints {

    /** Errorcodes: no such trip, a request the trip rules refuse. */
    static final int NOT_FOUND = 40441;
    static final int INVALID = 40041;

    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    /** material_id -> where the item stands on the park map (latitude, longitude). */
    private static final Map<String, String[]> POSITIONS = new LinkedHashMap<>();

    /** material_id -> item: id, type (MaterialType), title, area, play time (hours, as the app adds them up), thrill, express. */
    private static final Map<String, Map<String, Object>> CATALOGUE = new LinkedHashMap<>();

    static {
        item("A1", "scenic", "Sky Coaster", "Adventure Land", "1", 3, 1, "39.8571", "116.6802");
        item("A2", "scenic", "River Rapids", "Adventure Land", "1.5", 2, 1, "39.8562", "116.6815");
        item("A3", "scenic", "Carousel", "Fantasy Town", "0.5", 0, 0, "39.8548", "116.6791");
        item("A4", "scenic", "Haunted Manor", "Fantasy Town", "1", 1, 0, "39.8539", "116.6826");
        item("S1", "perform", "Night Parade", "Main Street", "1", 0, 0, "39.8555", "116.6840");
        item("S2", "perform", "Stunt Show", "Adventure Land", "0.5", 0, 0, "39.8580", "116.6833");
        item("R1", "restaurant", "Harbour Grill", "Main Street", "", 0, 0, "39.8559", "116.6808");
        item("R2", "restaurant", "Noodle House", "Fantasy Town", "", 0, 0, "39.8544", "116.6812");
        item("H1", "hotel", "Park Hotel", "Resort", "", 0, 0, "39.8520", "116.6850");
        item("E1", "activity", "Meet the Mascots", "Main Street", "0.5", 0, 0, "39.8566", "116.6795");
        item("E2", "activity", "Lantern Workshop", "Fantasy Town", "1", 0, 0, "39.8551", "116.6830");
    }

    private static void item(String id, String type, String title, String area, String playTime, int thrill, int express,
                             String latitude, String longitude) {
        POSITIONS.put(id, new String[]{latitude, longitude});
        CATALOGUE.put(id, Json.obj("material_id", id, "material_type", type, "title", title, "area", area,
                "play_time", playTime, "thrilling", thrill, "is_support_express", express));
    }

    /** Recommended plans: id -> title and one list of item ids per day. */
    private static final Map<String, Object[]> PLANS = new LinkedHashMap<>();

    static {
        PLANS.put("P1", new Object[]{"Thrill day", new String[][]{{"A1", "A2", "R1", "S1"}}});
        PLANS.put("P2", new Object[]{"Family weekend", new String[][]{{"A3", "R2", "S2"}, {"A4", "H1", "S1"}}});
    }

    @Override
    public void register(Router r, State state) {
        r.get("recommend/journey/list", req -> planList());
        r.get("recommend/journey/detail/{id}", req -> planDetail(req.pathParam("id")));
        r.get("stroke/attraction/list", req -> itemPage(req, "scenic"));
        r.get("stroke/show/list", req -> itemPage(req, "perform"));
        r.get("stroke/host_list", req -> Reply.ok(itemsOf(null, 0)));
        // EventListResponse: the park's activities that can go in a trip
        r.get("event/list", req -> itemPage(req, "activity"));
        r.post("stroke/save", req -> save(req, state));
        r.get("stroke/detail/{id}", req -> detail(req.pathParam("id"), state));
        r.get("stroke/delete/{id}", req -> delete(req.pathParam("id"), state));
        r.get("stroke/list", req -> Reply.ok(journeys(state, false)));
        r.get("stroke/history_list", req -> {
            List<Object> list = journeys(state, true);
            return Reply.ok(Json.obj("list", list, "pagination", Json.obj("total", list.size(), "total_page", 1,
                    "page_size", list.size(), "current_page", 1, "totalPage", 1, "currentPage", 1)));
        });
        // BaseResponse2<TripCountResponse>: the number of the user's trips not yet over
        r.get("stroke/count", req -> Reply.ok(Json.obj("data", journeys(state, false).size())));
    }

    /** Catalogue items of a type (all when type is null); express 1 keeps express items only. */
    private static List<Object> itemsOf(String type, int express) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : CATALOGUE.values()) {
            if ((type == null || type.equals(item.get("material_type")))
                    && (express != 1 || Integer.valueOf(1).equals(item.get("is_support_express")))) {
                Map<String, Object> copy = new LinkedHashMap<>(item);
                copy.put("id", item.get("material_id"));
                copy.put("cover_image", "");
                copy.put("map_image", "");
                // the row's add button: not in the user's selection yet
                copy.put("isAdd", true);
                list.add(copy);
            }
        }
        return list;
    }

    private static Reply itemPage(Req req, String type) {
        List<Object> list = itemsOf(type, req.intParam("support_express", 0));
        return Reply.ok(Json.obj("list", list, "pagination", Json.obj("total", list.size(), "total_page", 1,
                "page_size", list.size(), "current_page", 1, "totalPage", 1, "currentPage", 1)));
    }

    private static Reply planList() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object[]> plan : PLANS.entrySet()) {
            list.add(Json.obj("journey_id", "", "material_id", plan.getKey(), "title", plan.getValue()[0],
                    "subtitle", ((String[][]) plan.getValue()[1]).length + "D", "cover_image", "", "background_image", ""));
        }
        return Reply.ok(Json.obj("slides", new ArrayList<>(), "journey_list", list));
    }

    /** TripDetailResponse: one TripDetail a day, its items put in the part of the day of their kind. */
    private static Reply planDetail(String id) {
        Object[] plan = PLANS.get(id);
        if (plan == null) {
            return Reply.error(NOT_FOUND, "Plan not found");
        }
        List<Object> days = new ArrayList<>();
        for (String[] ids : (String[][]) plan[1]) {
            Map<String, Object> day = Json.obj("morning", new ArrayList<>(), "lunch", new ArrayList<>(),
                    "afternoon", new ArrayList<>(), "dinner", new ArrayList<>(), "night", new ArrayList<>(),
                    "hotel", new ArrayList<>());
            int scenic = 0;
            int meals = 0;
            for (String itemId : ids) {
                Map<String, Object> item = CATALOGUE.get(itemId);
                String type = (String) item.get("material_type");
                String part;
                if ("restaurant".equals(type)) {
                    part = meals++ == 0 ? "lunch" : "dinner";
                } else if ("hotel".equals(type)) {
                    part = "hotel";
                } else if ("perform".equals(type)) {
                    part = "night";
                } else {
                    part = scenic++ == 0 ? "morning" : "afternoon";
                }
                Map<String, Object> detail = new LinkedHashMap<>(item);
                detail.put("type", type);
                detail.put("cover_image", "");
                detail.put("remain_time", item.get("play_time"));
                detail.put("link", Json.obj("material_id", itemId, "material_type", type));
                @SuppressWarnings("unchecked")
                List<Object> slot = (List<Object>) day.get(part);
                slot.add(detail);
            }
            days.add(day);
        }
        return Reply.ok(Json.obj("material_id", id, "title", plan[0], "cover_image", "", "map_image", "",
                "journey", days, "share_info", null));
    }

    /**
     * The map's itinerary of a recommended plan (MapItineraryRes.Data: one list of items a day, each
     * with its place on the park map); null for an unknown plan.
     */
    static Map<String, Object> planRoute(String id) {
        Object[] plan = PLANS.get(id);
        if (plan == null) {
            return null;
        }
        List<Object> days = new ArrayList<>();
        for (String[] ids : (String[][]) plan[1]) {
            List<Object> items = new ArrayList<>();
            for (String itemId : ids) {
                Map<String, Object> item = CATALOGUE.get(itemId);
                String[] at = POSITIONS.get(itemId);
                items.add(Json.obj("id", itemId, "material_id", itemId, "material_type", item.get("material_type"),
                        "type", item.get("material_type"), "title", item.get("title"), "cover_image", "",
                        "is_support_express", Integer.valueOf(1).equals(item.get("is_support_express")),
                        "position", Json.obj("address", item.get("area"), "latitude", at[0], "longitude", at[1])));
            }
            days.add(items);
        }
        return Json.obj("title", plan[0], "list", days);
    }

    private static Reply save(Req req, State state) {
        JsonObject body = req.jsonObject();
        String title = text(body, "title").trim();
        LocalDate start = day(text(body, "start_date"));
        LocalDate end = day(text(body, "end_date"));
        if (title.isEmpty()) {
            return Reply.error(INVALID, "Title is empty");
        }
        if (start == null || end == null || end.isBefore(start)) {
            return Reply.error(INVALID, "Choose the dates of the trip");
        }
        Map<String, Object> trips = state.table("trips");
        String id = text(body, "id");
        // "set as my trip" on a recommended plan sends the plan's id: the plan becomes a new trip
        if (id.isEmpty() || PLANS.containsKey(id)) {
            id = String.valueOf(state.nextId("trips"));
        } else if (!trips.containsKey(id)) {
            return Reply.error(NOT_FOUND, "Trip not found");
        }
        List<Object> days = new ArrayList<>();
        JsonElement list = body.get("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement dayItems : list.getAsJsonArray()) {
                List<Object> items = new ArrayList<>();
                for (JsonElement e : dayItems.getAsJsonArray()) {
                    items.add(savedItem(e.getAsJsonObject()));
                }
                days.add(items);
            }
        }
        trips.put(id, Json.obj("id", id, "title", title, "start_date", Integer.parseInt(start.format(DAY)),
                "end_date", Integer.parseInt(end.format(DAY)), "journey_id", text(body, "journey_id"),
                "material_type", "", "material_id", text(body, "journey_id"), "list", days,
                "cover_image", "", "share_image", "", "share_info", null));
        return Reply.ok(Json.obj("id", id));
    }

    /** A saved item as TripSelectItemData: the app's fields, completed from the catalogue. */
    private static Map<String, Object> savedItem(JsonObject e) {
        String materialId = text(e, "material_id");
        Map<String, Object> item = new LinkedHashMap<>();
        Map<String, Object> known = CATALOGUE.get(materialId);
        if (known != null) {
            item.putAll(known);
        }
        // restaurants and hotels are the dining and hotel areas' own: their names come from there
        String type = text(e, "material_type");
        String[] store = "restaurant".equals(type) ? DiningEndpoints.store(materialId) : null;
        if (store != null) {
            item.put("title", store[1]);
        } else if ("hotel".equals(type) && HotelEndpoints.hotelNumber(materialId) > 0) {
            item.put("title", HotelEndpoints.hotelName(HotelEndpoints.hotelNumber(materialId)));
        }
        for (Map.Entry<String, JsonElement> field : e.entrySet()) {
            JsonElement v = field.getValue();
            if (v != null && v.isJsonPrimitive() && !v.getAsString().isEmpty()) {
                item.put(field.getKey(), v.getAsJsonPrimitive().isNumber() ? v.getAsInt() : v.getAsString());
            }
        }
        item.put("id", materialId);
        item.putIfAbsent("cover_image", "");
        return item;
    }

    private static Reply detail(String id, State state) {
        Object trip = state.table("trips").get(id);
        return trip == null ? Reply.error(NOT_FOUND, "Trip not found") : Reply.ok(trip);
    }

    private static Reply delete(String id, State state) {
        return state.table("trips").remove(id) == null ? Reply.error(NOT_FOUND, "Trip not found") : Reply.ok();
    }

    /** The user's trips as TripPlanJourneyList: still to come (by start) or, with past, those over. */
    @SuppressWarnings("unchecked")
    private static List<Object> journeys(State state, boolean past) {
        int today = Integer.parseInt(LocalDate.now().format(DAY));
        List<Map<String, Object>> trips = new ArrayList<>();
        for (Object t : state.table("trips").values()) {
            Map<String, Object> trip = (Map<String, Object>) t;
            if (((Integer) trip.get("end_date") < today) == past) {
                trips.add(trip);
            }
        }
        trips.sort(Comparator.comparing(t -> (Integer) t.get("start_date")));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> trip : trips) {
            list.add(Json.obj("journey_id", trip.get("id"), "material_id", trip.get("id"), "title", trip.get("title"),
                    "subtitle", "", "start_date", trip.get("start_date"), "cover_image", "", "background_image", ""));
        }
        return list;
    }

    private static String text(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static LocalDate day(String yyyyMMdd) {
        try {
            return LocalDate.parse(yyyyMMdd, DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
