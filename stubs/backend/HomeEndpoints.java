/*
 * Back-end stand-in, home area: what the home tab and the screens it leads to call besides the
 * start-up data (StartEndpoints): search, messages, favourites, opening times and event calendar,
 * themes and guides, live streams, tourist services and transport, help and feedback. Bodies follow
 * the app's response models field by field; contents are computed from the request (keyword, ids,
 * dates, pages) and what was stored before (favourites, read messages, feedback), kept in memory.
 */
package backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class HomeEndpoints implements Endpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** Error code of a feedback the server refuses (no text or no type). */
    static final int FEEDBACK_INCOMPLETE = 40001;

    /** Places of the park the searches, favourites, themes and calendar are made of. */
    private static final String[][] PLACES = {
            // material_type, id, title, subtitle
            {"scenic", "scenic-1", "Jurassic River Ride", "Zone A"},
            {"scenic", "scenic-2", "Space Coaster", "Zone B"},
            {"scenic", "scenic-3", "Castle Carousel", "Zone C"},
            {"perform", "perform-1", "Parade of Lights", "Main Street"},
            {"perform", "perform-2", "Castle Night Show", "Castle Square"},
            {"restaurant", "restaurant-1", "River Grill", "Zone A"},
            {"restaurant", "restaurant-2", "Star Noodles", "Zone B"},
            // the shops are the map's (MapEndpoints: ids, titles, categories), whose detail the dining area's store/detail answers
            {"shop", "231", "Harbour Gift Shop", "gifts"},
            {"shop", "232", "Castle Toy Store", "toys"},
            {"article", "article-1", "A day at the castle", "Guide"},
            {"article", "article-2", "Rides for the little ones", "Guide"},
    };

    private static final String[][] SEARCH_TABS = {{"all", "All"}, {"scenic", "Rides"}, {"perform", "Shows"},
            {"restaurant", "Dining"}, {"shop", "Shops"}, {"article", "Guides"}};

    private static final String[][] HELP_TYPES = {{"1", "Tickets"}, {"2", "Orders and refunds"}, {"3", "In the park"}};

    private static final String[][] FEEDBACK_TYPES = {{"1", "App problem"}, {"2", "Service"}, {"3", "Suggestion"}};

    /** Message tabs: type, title (order, account, offers, park notices). */
    private static final String[][] MESSAGE_TYPES = {{"1", "Orders"}, {"2", "Account"}, {"3", "Offers"}, {"4", "Park"}};

    @Override
    public void register(Router r, State state) {
        r.get("hot_search", this::hotSearch);
        r.get("common/search", req -> search(req, state));
        r.get("message/list", req -> messageList(req, state));
        r.post("message/edit", req -> messageRead(req, state));
        r.get("message/mark_all_as_read", req -> markAllRead(req, state));
        r.get("message/inside_read", req -> messageNum(req, state));
        r.get("v2/message/red_num", req -> redNum(req, state));
        r.post("user/report", req -> report(req, state));
        r.get("user/collect", req -> collect(req, state, req.param("type", ""), req.param("id", ""),
                Boolean.parseBoolean(req.param("status", "false"))));
        r.put("user/favorite/{type}/{id}", req -> collect(req, state, req.pathParam("type"), req.pathParam("id"),
                Boolean.parseBoolean(req.param("status", "false"))));
        r.put("user/favorite/store/{id}", req -> collect(req, state, "shop", req.pathParam("id"),
                Boolean.parseBoolean(req.param("status", "false"))));
        r.put("user/favorite/catering/{id}", req -> collect(req, state, "restaurant", req.pathParam("id"),
                Boolean.parseBoolean(req.param("status", "false"))));
        r.get("user/collect_list", req -> collectList(req, state));
        r.get("event/calendar", this::calendarMonth);
        r.get("event/calendar/{date}", req -> calendarDay(req, state));
        r.get("story/list", req -> themeList(req, state));
        r.get("story/detail/{id}", req -> themeDetail(req, state));
        r.get("story/strategy_recommend/{id}", req -> themeRecommend(req, state, "article"));
        r.get("story/nearby_recommend/{id}", req -> themeRecommend(req, state, null));
        r.get("article/detail/{id}", req -> article(req, state));
        r.get("live/list", this::liveList);
        r.get("live/detail/{id}", this::liveDetail);
        r.get("service/customerservice", this::customerService);
        r.get("recommend/transport", this::transport);
        r.get("user/help/list", this::helpList);
        r.get("user/help/detail/{id}", this::helpDetail);
        r.get("user/feedbacktype/list", req -> Reply.ok(feedbackTypes()));
        r.post("user/feedback/save", req -> saveFeedback(req, state));
        r.get("user/feedback/list", req -> feedbackList(req, state));
        r.get("user/feedback/detail/{id}", req -> feedbackDetail(req, state));
        r.post("common/image_upload", req -> imageUpload(req, state));
    }

    // ---- search ----

    private Reply hotSearch(Req req) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            String[] p = PLACES[(i * 3) % PLACES.length];
            list.add(Json.obj("keyword", p[2].split(" ")[0], "image", req.baseUrl() + "img/hot/" + p[1] + ".png"));
        }
        return Reply.ok(Json.obj("home_placeholder", "Search rides, shows and dining",
                "mall_placeholder", "Search tickets and offers", "list", list));
    }

    /** Places whose title or subtitle holds the keyword (any case), by tab; empty tabs are left out. */
    private Reply search(Req req, State state) {
        String keyword = req.param("keyword", "").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return Reply.error(40002, "Please enter a keyword");
        }
        Map<String, List<Object>> byTab = new LinkedHashMap<>();
        for (String[] tab : SEARCH_TABS) {
            byTab.put(tab[0], new ArrayList<>());
        }
        for (String[] p : PLACES) {
            if (p[2].toLowerCase(Locale.ROOT).contains(keyword) || p[3].toLowerCase(Locale.ROOT).contains(keyword)) {
                Map<String, Object> item = Json.obj("material_id", p[1], "material_type", p[0], "title", p[2],
                        "subtitle", p[3], "image", req.baseUrl() + "img/" + p[0] + "/" + p[1] + ".png",
                        "cdp_type_name", p[0], "tab_type", p[0], "price", "restaurant".equals(p[0]) ? "88" : "",
                        "show_time", "perform".equals(p[0]) ? Json.list("14:00", "19:30") : new ArrayList<>(),
                        "is_can_book", "restaurant".equals(p[0]), "story_type", "article".equals(p[0]) ? "1" : "");
                byTab.get("all").add(item);
                byTab.get(p[0]).add(item);
            }
        }
        List<Object> tabs = new ArrayList<>();
        Map<String, Object> lists = new LinkedHashMap<>();
        for (String[] tab : SEARCH_TABS) {
            List<Object> items = byTab.get(tab[0]);
            if (!items.isEmpty()) {
                tabs.add(Json.obj("name", tab[1], "type", tab[0]));
                lists.put(tab[0], items);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("search_info", Json.obj("all_tab_type", tabs, "list", lists));
        List<Object> recommends = new ArrayList<>();
        for (Object o : byTab.get("all")) {
            Map<?, ?> item = (Map<?, ?>) o;
            if ("scenic".equals(item.get("material_type")) || "perform".equals(item.get("material_type"))) {
                recommends.add(Json.obj("material_id", item.get("material_id"), "material_type", item.get("material_type"),
                        "title", item.get("title"), "image", item.get("image"), "label", Json.list("Popular")));
            }
        }
        data.put("recommend_info", recommends.isEmpty() ? null : Json.obj("combination", "Around \"" + keyword + "\"", "list", recommends));
        return Reply.ok(data);
    }

    // ---- messages (per signed-in user; read state kept) ----

    private List<Map<String, Object>> messages(Map<String, Object> user, State state, int type) {
        String uid = String.valueOf(user.get("uid"));
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now().withSecond(0).withNano(0);
        for (int n = 1; n <= 3; n++) {
            String id = "msg-" + type + "-" + n;
            boolean read = state.table("message_read").containsKey(uid + "|" + id);
            String tab = MESSAGE_TYPES[type - 1][1];
            list.add(Json.obj("id", id, "type", type, "tab_title", tab, "title", tab + " notice " + n,
                    "content", "Message " + n + " about " + tab.toLowerCase(Locale.ROOT) + " for " + user.getOrDefault("nick", "you"),
                    "send_time", now.minusHours(n * 5L + type).format(TIME), "status", read ? 3 : 1,
                    "image", "", "icon", "", "url", ""));
        }
        return list;
    }

    private Reply messageList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        int type = Math.max(1, Math.min(MESSAGE_TYPES.length, req.intParam("type", 1)));
        int page = Math.max(1, req.intParam("p", 1));
        int size = Math.max(1, req.intParam("page_size", 20));
        List<Map<String, Object>> all = messages(user, state, type);
        List<Object> tabs = new ArrayList<>();
        for (String[] t : MESSAGE_TYPES) {
            tabs.add(Json.obj("type", Integer.parseInt(t[0]), "tab", t[1]));
        }
        return Reply.ok(Json.obj("list", page(all, page, size), "pagination", pagination(all.size(), page, size),
                "tabList", tabs, "type", String.valueOf(type)));
    }

    private Reply messageRead(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String id = req.param("id", "");
        if (!id.startsWith("msg-")) {
            return Reply.error(40404, "No such message");
        }
        state.table("message_read").put(user.get("uid") + "|" + id, LocalDateTime.now().toString());
        return Reply.ok(Json.obj("code", 0));
    }

    private Reply markAllRead(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        for (int type = 1; type <= MESSAGE_TYPES.length; type++) {
            for (Map<String, Object> m : messages(user, state, type)) {
                state.table("message_read").put(user.get("uid") + "|" + m.get("id"), LocalDateTime.now().toString());
            }
        }
        return Reply.ok();
    }

    private int unread(Map<String, Object> user, State state, int type) {
        int n = 0;
        for (Map<String, Object> m : messages(user, state, type)) {
            if (!Integer.valueOf(3).equals(m.get("status"))) {
                n++;
            }
        }
        return n;
    }

    private Reply messageNum(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        return Reply.ok(Json.obj("data", Json.obj("order", unread(user, state, 1), "account", unread(user, state, 2),
                "activity", unread(user, state, 3), "system", unread(user, state, 4)), "markreadtab", ""));
    }

    private Reply redNum(Req req, State state) {
        Map<String, Object> user = state.user(req);
        int total = 0;
        if (user != null) {
            for (int type = 1; type <= MESSAGE_TYPES.length; type++) {
                total += unread(user, state, type);
            }
        }
        return Reply.ok(Json.obj("red_num", total));
    }

    private Reply report(Req req, State state) {
        long id = state.nextId("user_report");
        state.table("user_reports").put(String.valueOf(id), Json.obj("language", req.param("language", ""),
                "system", req.param("system", ""), "longitude", req.param("longitude", ""),
                "latitude", req.param("latitude", ""), "time", LocalDateTime.now().toString()));
        return Reply.ok();
    }

    // ---- favourites ----

    private static String[] place(String id) {
        for (String[] p : PLACES) {
            if (p[1].equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static boolean favourited(State state, Req req, String id) {
        Map<String, Object> user = state.user(req);
        return user != null && state.table("favourites").containsKey(user.get("uid") + "|" + id);
    }

    private Reply collect(Req req, State state, String type, String id, boolean add) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        if (id.isEmpty()) {
            return Reply.error(40003, "Nothing to collect");
        }
        String key = user.get("uid") + "|" + id;
        if (add) {
            String[] p = place(id);
            state.table("favourites").put(key, Json.obj("uid", user.get("uid"), "material_id", id,
                    "material_type", p != null ? p[0] : type, "title", p != null ? p[2] : id.startsWith("theme-") ? "Theme land " + id.substring(6) : id,
                    "area", p != null ? p[3] : "", "time", System.nanoTime()));
        } else {
            state.table("favourites").remove(key);
        }
        return Reply.ok();
    }

    private Reply collectList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String type = req.param("material_type", "");
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("page_size", 10));
        List<Map<String, Object>> mine = new ArrayList<>();
        Map<String, String> types = new LinkedHashMap<>();
        for (Object o : state.table("favourites").values()) {
            Map<?, ?> f = (Map<?, ?>) o;
            if (!String.valueOf(user.get("uid")).equals(String.valueOf(f.get("uid")))) {
                continue;
            }
            String t = String.valueOf(f.get("material_type"));
            types.put(t, t.substring(0, 1).toUpperCase(Locale.ROOT) + t.substring(1));
            for (String[] tab : SEARCH_TABS) {
                if (tab[0].equals(t)) {
                    types.put(t, tab[1]); // the kind's name as the search tabs call it ("Shows", not "Perform")
                }
            }
            if (type.isEmpty() || type.equals(t) || "all".equals(type)) {
                mine.add(Json.obj("material_id", f.get("material_id"), "material_type", t, "title", f.get("title"),
                        "dec", f.get("area"), "image", req.baseUrl() + "img/" + t + "/" + f.get("material_id") + ".png",
                        "address", "", "price", "", "area", f.get("area"), "story_type", "", "time", f.get("time")));
            }
        }
        mine.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("time")).longValue()).reversed());
        List<Object> tabs = new ArrayList<>();
        tabs.add(Json.obj("material_type", "all", "material_name", "All"));
        for (Map.Entry<String, String> e : types.entrySet()) {
            tabs.add(Json.obj("material_type", e.getKey(), "material_name", e.getValue()));
        }
        return Reply.ok(Json.obj("list", page(mine, page, size), "page", page, "page_size", size,
                "next_page", page * size < mine.size(), "tabs", tabs));
    }

    // ---- opening times and event calendar ----

    private static String close(LocalDate day) {
        DayOfWeek d = day.getDayOfWeek();
        return d == DayOfWeek.FRIDAY || d == DayOfWeek.SATURDAY ? "22:00" : "21:00";
    }

    /** The days of the month asked for ("yyyy-MM"), from today on, each with its opening hours. */
    private Reply calendarMonth(Req req) {
        LocalDate today = LocalDate.now();
        YearMonth month;
        try {
            month = YearMonth.parse(req.param("date", YearMonth.from(today).toString()).substring(0, 7));
        } catch (RuntimeException e) {
            return Reply.error(40004, "Bad month");
        }
        List<Object> days = new ArrayList<>();
        for (LocalDate d = month.atDay(1); !d.isAfter(month.atEndOfMonth()); d = d.plusDays(1)) {
            if (!d.isBefore(today)) {
                days.add(Json.obj("date", d.format(DAY), "status", "to " + close(d))); // short: drawn under the day in a seventh of the width
            }
        }
        LocalDate first = today.isBefore(month.atDay(1)) ? month.atDay(1) : today;
        return Reply.ok(Json.obj("date_list", days, "default_date", first.format(DAY)));
    }

    /** Opening hours of the day and its shows and events; "meettype" activity keeps the events only. */
    private Reply calendarDay(Req req, State state) {
        LocalDate day;
        try {
            day = LocalDate.parse(req.pathParam("date"), DAY);
        } catch (RuntimeException e) {
            return Reply.error(40004, "Bad date");
        }
        String meettype = req.param("meettype", "");
        List<Object> events = new ArrayList<>();
        int n = 0;
        for (String[] p : PLACES) {
            if (!"perform".equals(p[0])) {
                continue;
            }
            n++;
            String start = (13 + n * 2) + ":00";
            events.add(Json.obj("id", p[1], "type", "show", "title", p[2], "cover_image", req.baseUrl() + "img/perform/" + p[1] + ".png",
                    "start_date", day.format(DAY), "end_date", day.format(DAY), "next_time", start,
                    "show_time_str", start + " " + p[3], "closed", false, "favourited", favourited(state, req, p[1]),
                    "gems_status", "", "gems_copywriting", "", "distance", 100 * n, "show_time_arr", new ArrayList<>()));
        }
        if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY || "activity".equals(meettype)) {
            events.add(Json.obj("id", "activity-" + day.getDayOfYear(), "type", "activity", "title", "Weekend festival",
                    "cover_image", req.baseUrl() + "img/activity/" + day.getDayOfYear() + ".png",
                    "start_date", day.format(DAY), "end_date", day.plusDays(1).format(DAY), "next_time", "",
                    "show_time_str", "", "closed", false, "favourited", favourited(state, req, "activity-" + day.getDayOfYear()),
                    "gems_status", "", "gems_copywriting", "", "distance", 0, "show_time_arr", new ArrayList<>()));
        }
        if ("activity".equals(meettype)) {
            events.removeIf(e -> !"activity".equals(((Map<?, ?>) e).get("type")));
        }
        return Reply.ok(Json.obj("event_list", events, "service_time", Json.obj(
                "park", Json.obj("open", "09:00", "close", close(day), "gems_status", "", "gems_copywriting", ""),
                "citywalk", Json.obj("open", "08:00", "close", "23:00", "gems_status", "", "gems_copywriting", ""))));
    }

    // ---- themes and guides ----

    private Reply themeList(Req req, State state) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String id = "theme-" + i;
            list.add(Json.obj("material_id", id, "title", "Theme land " + i, "type", "story",
                    "cover_image", req.baseUrl() + "img/theme/" + id + ".png", "favourited", favourited(state, req, id)));
        }
        return Reply.ok(list);
    }

    private Map<String, Object> recommendItem(Req req, State state, String[] p, int n) {
        return Json.obj("material_id", p[1], "material_type", p[0], "title", p[2], "subtitle", p[3],
                "cover_image", req.baseUrl() + "img/" + p[0] + "/" + p[1] + ".png", "custom_label", "",
                "label", Json.list(p[3]), "distance", (120 * n) + "m", "price", "restaurant".equals(p[0]) ? "88" : "",
                "favourited", favourited(state, req, p[1]), "is_can_book", "restaurant".equals(p[0]), "themeTitle", "");
    }

    private Reply themeDetail(Req req, State state) {
        String id = req.pathParam("id");
        if (!id.matches("theme-\\d+")) {
            return Reply.error(40404, "No such theme");
        }
        List<Object> nearby = new ArrayList<>(around(req, state, id, null).subList(0, 4));
        List<Object> guides = new ArrayList<>(around(req, state, id, "article"));
        String title = "Theme land " + id.substring(6);
        Map<String, Object> body = Json.obj(
                "detail", Json.obj("type", 1, "title", title, "material_id", id,
                        "introduction", title + " brings rides, shows and food together.",
                        "gems_copywriting", "", "gems_status", "", "service_time", Json.obj("start", "09:00", "end", close(LocalDate.now())),
                        "cover_slides", Json.list(Json.obj("url", req.baseUrl() + "img/theme/" + id + ".png")),
                        "theme_recommend", Json.obj("list", nearby.subList(0, Math.min(2, nearby.size())), "list_switch", true),
                        "nearby_recommend", Json.obj("list", nearby, "list_switch", true),
                        "strategy_recommend", Json.obj("list", guides, "list_switch", true)),
                "extra", Json.obj("favourited", favourited(state, req, id)),
                "share_info", Json.obj("title", title, "desc", "Come and see", "url", req.baseUrl() + "h5/theme/" + id));
        if ("theme-3".equals(id)) {
            // the aquarium's land takes entry bookings
            body.put("landInfo", Json.obj("isEnabled", true, "land_id", "land-2", "status", 1, "maxSize", 3));
        }
        return Reply.ok(body);
    }

    /**
     * The places (all but guides) or the guides around theme land k, nearest first: the land lies by
     * the k-th place, and each place is 120 m further for each place between them.
     */
    private List<Map<String, Object>> around(Req req, State state, String themeId, String onlyType) {
        int land = Integer.parseInt(themeId.substring(6));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int n = 1; n <= PLACES.length; n++) {
            String[] p = PLACES[n - 1];
            if (onlyType == null ? !"article".equals(p[0]) : onlyType.equals(p[0])) {
                items.add(recommendItem(req, state, p, Math.abs(n - land) + 1));
            }
        }
        items.sort(Comparator.comparingInt(m -> Integer.parseInt(String.valueOf(m.get("distance")).replace("m", ""))));
        return items;
    }

    /** Nearby places (all but guides) or the guides of a theme, nearest first, 4 a page. */
    private Reply themeRecommend(Req req, State state, String onlyType) {
        int page = Math.max(1, req.intParam("page", 1));
        if (!req.pathParam("id").matches("theme-\\d+")) {
            return Reply.error(40404, "No such theme");
        }
        List<Map<String, Object>> items = around(req, state, req.pathParam("id"), onlyType);
        return Reply.ok(Json.obj("list", page(items, page, 4), "pagination", pagination(items.size(), page, 4)));
    }

    private Reply article(Req req, State state) {
        String id = req.pathParam("id");
        String[] p = place(id);
        if (p == null || !"article".equals(p[0])) {
            return Reply.error(40404, "No such guide");
        }
        List<Object> content = new ArrayList<>();
        content.add(Json.obj("page_type", "text1", "type", "text1", "content", Json.obj("content", p[2], "text_align", "2")));
        content.add(Json.obj("page_type", "text0", "type", "text0", "content", Json.obj("content", "Start early at " + PLACES[0][2]
                + ", then see " + PLACES[3][2] + ".", "text_align", "1")));
        content.add(Json.obj("page_type", "image", "type", "image", "content", Json.obj("cover_image",
                Json.obj("id", id, "url", req.baseUrl() + "img/article/" + id + ".png"), "height", 200)));
        return Reply.ok(Json.obj("detail", Json.obj("content", content, "title", p[2], "material_id", id, "material_type", "article",
                "type", "article", "map_image", req.baseUrl() + "img/article/" + id + ".png", "label_one", p[3], "label_two", "",
                "app_share", "1", "is_show_title", "1", "title_align", "1", "title_color", "#333333",
                "article_background_color", "", "text1_semicircle_color", "", "is_show_banner", "0", "is_banner_circular", "0",
                "cover_slides", new ArrayList<>()),
                "extra", Json.obj("favourited", favourited(state, req, id)),
                "share_info", Json.obj("title", p[2], "url", req.baseUrl() + "h5/article/" + id), "buy_button", false));
    }

    // ---- live streams ----

    private Map<String, Object> live(Req req, int n) {
        String id = "live-" + n;
        boolean onAir = n % 2 == 1;
        return Json.obj("material_id", id, "material_type", onAir ? "live" : "video", "title", "Live from Zone " + (char) ('A' + n - 1),
                "desc", "Camera " + n, "type", "Zone " + (char) ('A' + n - 1), "custom_label", onAir ? "Live" : "Replay",
                "cover_image", req.baseUrl() + "img/live/" + id + ".png", "push_status", onAir ? "1" : "0", "audience", 100 * n);
    }

    private Reply liveList(Req req) {
        int page = Math.max(1, req.intParam("p", 1));
        int size = Math.max(1, req.intParam("page_size", 10));
        List<Map<String, Object>> all = new ArrayList<>();
        for (int n = 1; n <= 4; n++) {
            all.add(live(req, n));
        }
        return Reply.ok(Json.obj("list", page(all, page, size), "pagination", pagination(all.size(), page, size)));
    }

    private Reply liveDetail(Req req) {
        String id = req.pathParam("id");
        int n;
        try {
            n = Integer.parseInt(id.substring(id.indexOf('-') + 1));
        } catch (RuntimeException e) {
            return Reply.error(40404, "No such live stream");
        }
        if (n < 1 || n > 4) {
            return Reply.error(40404, "No such live stream");
        }
        Map<String, Object> data = live(req, n);
        data.put("play", Json.list("rtmp://127.0.0.1/live/" + id, req.baseUrl() + "live/" + id + ".flv",
                req.baseUrl() + "live/" + id + ".m3u8"));
        data.put("video_url", req.baseUrl() + "live/" + id + ".mp4");
        return Reply.ok(data);
    }

    // ---- tourist services and transport ----

    private Reply customerService(Req req) {
        String base = req.baseUrl();
        List<Object> banners = new ArrayList<>();
        List<Object> cards = new ArrayList<>();
        String[][] services = {{"locker", "Lockers", "Near the gates"}, {"stroller", "Stroller rental", "Main Street"},
                {"first-aid", "First aid", "Zone B"}, {"lost", "Lost and found", "Guest services"}};
        for (String[] s : services) {
            cards.add(Json.obj("icon", base + "img/service/" + s[0] + ".png", "material_id", s[0], "title", s[1], "subtitle", s[2]));
        }
        banners.add(Json.obj("bgcolor", "#0368D9", "image", base + "img/service/banner.png", "material_id", "service-banner",
                "material_type", "service", "title", "Guest services", "subtitle", "We are here to help", "url", ""));
        return Reply.ok(Json.obj("banner", banners, "cards", cards, "nearest", Json.obj("title", "Guest services, Main Street",
                "telephone", "400-000-0000", "position", Json.obj("latitude", "39.85", "longitude", "116.67"))));
    }

    private Reply transport(Req req) {
        String base = req.baseUrl();
        List<Object> transport = new ArrayList<>();
        String[][] lines = {{"subway", "Subway", "Line 7 to the park station, exit A. Call {4}010-6000-0001{4} or {4}010-6000-0002{4}"}, {"bus", "Bus", "Lines 589 and 7 stop at the park"}};
        for (String[] l : lines) {
            transport.add(Json.obj("form", "transport", "icon", base + "img/transport/" + l[0] + ".png", "material_id", l[0],
                    "material_type", "transport", "tag", false, "title", l[1],
                    "content", Json.list(Json.obj("title", l[1], "content", l[2], "type", "text", "material_id", l[0],
                            "material_type", "transport", "latitude", "39.85", "longitude", "116.67",
                            "array", Json.list(Json.obj("type", "text", "content", l[2], "url", "")))),
                    "list", new ArrayList<>()));
        }
        Map<String, Object> parking = Json.obj("title", "Car park P1", "content", "Open from 07:00", "type", "parking",
                "material_id", "parking-1", "material_type", "parking", "latitude", "39.86", "longitude", "116.66",
                "array", Json.list(Json.obj("type", "text", "content", "Open from 07:00", "url", "")));
        return Reply.ok(Json.obj("transport", transport, "self_driving", Json.obj("form", "self_driving",
                "icon", base + "img/transport/car.png", "material_id", "self-driving", "material_type", "self_driving",
                "tag", false, "title", "By car", "content", Json.list(parking), "list", Json.list(parking))));
    }

    // ---- help and feedback ----

    private static List<Object> helpTypes() {
        List<Object> types = new ArrayList<>();
        for (String[] t : HELP_TYPES) {
            types.add(Json.obj("id", t[0], "type_content", t[1], "type_name", t[1], "sub_type", 0));
        }
        return types;
    }

    private Reply helpList(Req req) {
        String typeId = req.param("type_id", HELP_TYPES[0][0]);
        String typeName = null;
        for (String[] t : HELP_TYPES) {
            if (t[0].equals(typeId)) {
                typeName = t[1];
            }
        }
        if (typeName == null) {
            return Reply.error(40404, "No such help topic");
        }
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("page_size", 10));
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            String id = "help-" + typeId + "-" + i;
            all.add(Json.obj("id", id, "_id", id, "help_name", typeName + ": question " + i));
        }
        return Reply.ok(Json.obj("list", page(all, page, size), "pagination", pagination(all.size(), page, size),
                "types_data", helpTypes()));
    }

    private Reply helpDetail(Req req) {
        String id = req.pathParam("id");
        String[] parts = id.split("-");
        if (parts.length != 3 || !"help".equals(parts[0])) {
            return Reply.error(40404, "No such help topic");
        }
        return Reply.ok(Json.obj("help_name", "Question " + parts[2], "help_content", Json.list(
                Json.obj("type", "text", "content", "Answer to question " + parts[2] + " of topic " + parts[1] + ".",
                        "links", new ArrayList<>(), "tels", new ArrayList<>()),
                Json.obj("type", "text", "content", "Still need help? Call 400-000-0000.",
                        "links", new ArrayList<>(), "tels", Json.list("400-000-0000")))));
    }

    private static List<Object> feedbackTypes() {
        List<Object> types = new ArrayList<>();
        for (String[] t : FEEDBACK_TYPES) {
            types.add(Json.obj("id", t[0], "type_content", t[1]));
        }
        return types;
    }

    private static String owner(Req req, State state) {
        Map<String, Object> user = state.user(req);
        return user == null ? "guest" : String.valueOf(user.get("uid"));
    }

    /** Stores a feedback; refuses one without text or type, and one of an unknown type. */
    private Reply saveFeedback(Req req, State state) {
        JsonObject body = req.jsonObject();
        String content = text(body, "feedback_content").trim();
        String typeId = text(body, "type_id");
        if (content.isEmpty()) {
            return Reply.error(FEEDBACK_INCOMPLETE, "Please describe the problem");
        }
        String typeName = null;
        for (String[] t : FEEDBACK_TYPES) {
            if (t[0].equals(typeId)) {
                typeName = t[1];
            }
        }
        if (typeName == null) {
            return Reply.error(FEEDBACK_INCOMPLETE, "Please choose a question type");
        }
        List<String> images = new ArrayList<>();
        JsonElement img = body.get("image");
        if (img != null && img.isJsonArray()) {
            for (JsonElement e : (JsonArray) img) {
                images.add(e.getAsString());
            }
        }
        String id = "feedback-" + state.nextId("feedback");
        state.table("feedbacks").put(id, Json.obj("id", id, "uid", owner(req, state), "feedback_content", content,
                "type_id", typeId, "type_content", typeName, "image", images,
                "feedback_time", LocalDateTime.now().withNano(0).format(TIME), "status", "0",
                "contact", text(body, "user_phone").isEmpty() ? text(body, "user_email") : text(body, "user_phone")));
        return Reply.ok();
    }

    private Reply feedbackList(Req req, State state) {
        String uid = owner(req, state);
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("page_size", 10));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Object o : state.table("feedbacks").values()) {
            Map<?, ?> f = (Map<?, ?>) o;
            if (uid.equals(f.get("uid"))) {
                List<?> images = (List<?>) f.get("image");
                mine.add(Json.obj("id", f.get("id"), "feedback_content", f.get("feedback_content"),
                        "feedback_time", f.get("feedback_time"), "status", f.get("status"),
                        "convert_image", images.isEmpty() ? "" : images.get(0)));
            }
        }
        mine.sort(Comparator.comparing((Map<String, Object> m) -> Long.parseLong(String.valueOf(m.get("id")).substring(9))).reversed());
        return Reply.ok(Json.obj("list", page(mine, page, size), "pagination", pagination(mine.size(), page, size)));
    }

    private Reply feedbackDetail(Req req, State state) {
        Object o = state.table("feedbacks").get(req.pathParam("id"));
        if (!(o instanceof Map) || !owner(req, state).equals(((Map<?, ?>) o).get("uid"))) {
            return Reply.error(40404, "No such feedback");
        }
        Map<?, ?> f = (Map<?, ?>) o;
        return Reply.ok(Json.obj("feedback_content", f.get("feedback_content"), "feedback_time", f.get("feedback_time"),
                "image", f.get("image"), "reply_content", new ArrayList<>(), "reply_time", "", "signed", "",
                "type", Json.list(Json.obj("id", f.get("type_id"), "type_content", f.get("type_content")))));
    }

    /** Keeps the uploaded picture's size and hands back the address it is served under. */
    private Reply imageUpload(Req req, State state) {
        byte[] body = req.body();
        if (body == null || body.length == 0) {
            return Reply.error(40005, "No picture");
        }
        long id = state.nextId("upload");
        state.table("uploads").put(String.valueOf(id), Json.obj("size", body.length, "uid", owner(req, state)));
        return Reply.ok(Json.obj("data", req.baseUrl() + "img/upload/" + id + ".png"));
    }

    // ---- helpers ----

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<Object> page(List<? extends Object> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> pagination(int total, int page, int size) {
        int pages = Math.max(1, (total + size - 1) / size);
        return Json.obj("total", total, "total_page", pages, "page_size", size, "current_page", page,
                "totalPage", pages, "currentPage", page);
    }
}
