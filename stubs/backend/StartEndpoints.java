/*
 * Back-end stand-in, start area: the endpoints the app calls while it starts (MainActivity's
 * start-up data, version check, splash advertising, certificate and signing set-up) and when the
 * four tabs first show (home, mall, park open time for the map, mine). Bodies follow the app's
 * response models field by field; contents are computed from the request and today's date.
 */
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Registers the start-up, tab and image endpoints. Most bodies come from fixed tables in the
 * handlers, the request's base URL and today's date or time. A few handlers read or write the
 * shared State: settings for the version, advertising and signing keys, tables for alarms, skins
 * and per-user counts, and the signed-in user. Picture URLs in the bodies point back at
 * img/{kind}/{name}, which draws a plain image in a colour taken from the name.
 */
public final class StartEndpoints implements Endpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");

    /** Error code the app treats as "login expired / not logged in". */
    static final int NOT_LOGGED_IN = 20001;

    @Override
    public void register(Router r, State state) {
        r.get("country/list", this::countryList);
        r.get("register/agreement", this::registerAgreement);
        r.get("service/calendar", this::holidayCalendar);
        r.get("common/tips", this::commonTips);
        r.get("ash_version", req -> appInfo(req, state));
        r.get("version", req -> appInfo(req, state));
        r.get("home/advertising", req -> advertising(req, state));
        r.get("get/sign", req -> sign(state));
        // get/certificate always answers an empty list, whatever the request holds.
        r.get("get/certificate", req -> Reply.ok(new ArrayList<>()));
        r.get("certificate/alarm", req -> certificateAlarm(req, state));
        r.get("v2/common/new_home", this::newHome);
        r.get("recommend/home", this::homeRecommend);
        r.get("v2/mall/home", this::mallHome);
        r.get("app/api/mall_page", this::mallPage);
        r.get("map/common/servicetime", this::parkOpenTime);
        r.get("v2/user/my", req -> mine(req, state));
        r.get("api/member/LoginCompletedLoading", req -> loginCompleted(req, state));
        r.get("api/member/picJumpUrl", req -> picJump(req, state));
        r.get("img/{kind}/{name}", this::image);
        // These three answer success without data and read nothing from the request.
        r.get("startup/config", req -> Reply.ok());
        r.get("park/config", req -> Reply.ok());
        r.post("user/upload", req -> Reply.ok());
        r.post("api/right/equity/skin/use", req -> skinUse(req, state));
    }

    // ---- MainActivity start-up data ----

    /** The countries a user picks from: en_name, ch_name, dial code (the code a region keeps), pinyin, region code. */
    static final String[][] COUNTRIES = {
                {"China", "中国", "86", "zhongguo", "CN"},
                {"Hong Kong, China", "中国香港", "852", "xianggang", "HK"},
                {"Macao, China", "中国澳门", "853", "aomen", "MO"},
                {"Taiwan, China", "中国台湾", "886", "taiwan", "TW"},
                {"Japan", "日本", "81", "riben", "JP"},
                {"Korea", "韩国", "82", "hanguo", "KR"},
                {"Singapore", "新加坡", "65", "xinjiapo", "SG"},
                {"United Kingdom", "英国", "44", "yingguo", "GB"},
                {"United States", "美国", "1", "meiguo", "US"},
                {"Australia", "澳大利亚", "61", "aodaliya", "AU"},
        };

    private Reply countryList(Req req) {
        boolean english = isEnglish(req);
        TreeMap<String, List<Object>> groups = new TreeMap<>();
        for (String[] c : COUNTRIES) {
            // The group key is the first letter of the English name or of the pinyin, and the
            // TreeMap sorts the keys. For example, Hong Kong falls under "H" in English but under
            // "X" ("xianggang") otherwise.
            String key = (english ? c[0] : c[3]).substring(0, 1).toUpperCase();
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(Json.obj(
                    "en_name", c[0], "ch_name", c[1], "code", c[2], "pinyin", c[3],
                    "region_code", c[4], "name", english ? c[0] : c[1]));
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
            data.add(Json.obj("key", e.getKey(), "list", e.getValue()));
        }
        return Reply.ok(data);
    }

    private Reply registerAgreement(Req req) {
        String base = req.baseUrl();
        List<Object> data = new ArrayList<>();
        String[][] docs = {{"user", "User Agreement", "用户协议"}, {"privacy", "Privacy Policy", "隐私政策"}};
        for (String[] d : docs) {
            List<Object> tabs = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                tabs.add(Json.obj("tab_title", d[1] + " " + i, "list", Json.list(
                        Json.obj("page_type", d[0], "type", "text", "fold", i > 1,
                                "content", Json.obj("title", d[2] + " " + i,
                                        "content", d[1] + ", section " + i + ", effective " + LocalDate.now().format(DAY))))));
            }
            data.add(Json.obj(
                    // title in the request's language (the app names none: its own, English)
                    "title", isEnglish(req) || req.header("Accept-Language") == null ? d[1] : d[2], "ch_title", d[2], "en_title", d[1], "is_have_tab", true, "content", tabs,
                    "h5_register_url", base + "h5/" + d[0],
                    "en_h5_register_url", base + "h5/" + d[0] + "%3Flang%3Den",
                    "ch_h5_register_url", base + "h5/" + d[0] + "%3Flang%3Dzh"));
        }
        return Reply.ok(data);
    }

    /** Public holidays and the weekend make-up working days of this year and the next. */
    private Reply holidayCalendar(Req req) {
        int year = LocalDate.now().getYear();
        List<String> holidays = new ArrayList<>();
        List<String> workdays = new ArrayList<>();
        for (int y = year; y <= year + 1; y++) {
            addRange(holidays, LocalDate.of(y, 1, 1), 1);
            addRange(holidays, LocalDate.of(y, 5, 1), 5);
            addRange(holidays, LocalDate.of(y, 10, 1), 7);
            // the Saturday or Sunday next to a long holiday is worked instead
            workdays.add(nearestWeekendBefore(LocalDate.of(y, 5, 1)).format(DAY));
            workdays.add(nearestWeekendBefore(LocalDate.of(y, 10, 1)).format(DAY));
        }
        return Reply.ok(Json.obj("holiday", holidays, "workday", workdays));
    }

    private Reply commonTips(Req req) {
        String today = LocalDate.now().format(DAY);
        return Reply.ok(Json.obj(
                "ch", Json.obj(
                        "reservation_home_tips", "今日（" + today + "）可预约项目请以页面为准",
                        "reservation_result_tips", "预约成功，请按时到达",
                        "photo_changed_tips", "照片已更换",
                        "photo_unchanged_tips", "照片未更换",
                        "photo_exchange_tips", "每张照片仅可兑换一次",
                        "photo_no_code_tips", "暂无照片码"),
                "en", Json.obj(
                        "reservation_home_tips", "Reservations available today (" + today + ") are shown on this page",
                        "reservation_result_tips", "Reservation made, please arrive on time",
                        "photo_changed_tips", "Photo changed",
                        "photo_unchanged_tips", "Photo not changed",
                        "photo_exchange_tips", "Each photo can be exchanged once",
                        "photo_no_code_tips", "No photo code yet")));
    }

    /**
     * Version check: the newest version number is the setting "version.latest" (by default the
     * installed one, so the app is up to date unless a test raises it); an update is offered when
     * it is newer than the installed version.
     */
    private Reply appInfo(Req req, State state) {
        String type = req.param("type", "android");
        int installed = installedVersion();
        String latest = state.setting("version.latest", String.valueOf(installed));
        // The setting must be a whole number or parseInt throws. For example, installed 12 and
        // "version.latest" = "13" give show_update true; the default equals the installed code, so
        // it gives false.
        boolean newer = Integer.parseInt(latest) > installed;
        String base = req.baseUrl();
        return Reply.ok(Json.obj(
                "version", Json.obj(
                        "show_update", newer,
                        "must_update", Boolean.parseBoolean(state.setting("version.must", "false")),
                        "title", "Version " + latest,
                        "no", latest,
                        "file_url", base + "download/" + type + "-" + latest + ".apk",
                        "log", "Release " + latest + " for " + type,
                        "image", base + "img/version/" + latest + ".png"),
                "open_screen", Json.obj(
                        "type", "image",
                        "cover_url", base + "img/splash/" + LocalDate.now().format(DAY) + ".png",
                        "video_url", "")));
    }

    /** The version code of the app that runs against this server (the build's manifest); 1 when unreadable. */
    static int installedVersion() {
        try {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("android:versionCode=\"(\\d+)\"")
                    .matcher(java.nio.file.Files.readString(java.nio.file.Path.of("src/main/AndroidManifest.xml")));
            // The manifest path is relative to the working directory. A missing file, a missing
            // attribute or an unparsable number all give 1.
            return m.find() ? Integer.parseInt(m.group(1)) : 1;
        } catch (java.io.IOException | RuntimeException e) {
            return 1;
        }
    }

    /** Splash advertising of the day; shown only when the setting "advertising.show" is true. */
    private Reply advertising(Req req, State state) {
        LocalDate today = LocalDate.now();
        String base = req.baseUrl();
        return Reply.ok(Json.obj(
                "advertising_no", today.getDayOfYear(),
                "advertising_type", "image",
                "content", "Today's highlights, " + today.format(DAY),
                "image", base + "img/advertising/" + today.format(DAY) + ".gif",
                "is_show", Boolean.parseBoolean(state.setting("advertising.show", "false")),
                "jump_url", "torbetix://ticketDetail?id=park-1",
                "show_type", 1,
                "title", "Highlights of " + today.getDayOfWeek().toString().charAt(0)
                        + today.getDayOfWeek().toString().substring(1).toLowerCase(),
                "in_park", false));
    }

    /** The signing key pair of this server, made once per server and kept in the state. */
    private Reply sign(State state) {
        // made by one call alone: BackendStub answers one call at a time
        if (state.setting("sign.key", null) == null) {
            // The pair is made only while "sign.key" is unset; later calls return the stored
            // values unchanged.
            state.set("sign.key", UUID.randomUUID().toString().replace("-", ""));
            state.set("sign.secret", UUID.randomUUID().toString().replace("-", ""));
        }
        return Reply.ok(Json.obj("apiAppKey", state.setting("sign.key", ""),
                "apiAppSecret", state.setting("sign.secret", "")));
    }

    private Reply certificateAlarm(Req req, State state) {
        long id = state.nextId("certificate_alarm");
        state.table("certificate_alarms").put(String.valueOf(id), Json.obj(
                "app_version", req.header("APPVERSION"), "os", req.header("OS"),
                "time", LocalDateTime.now().toString()));
        return Reply.ok();
    }

    // ---- home tab ----

    private Reply newHome(Req req) {
        String base = req.baseUrl();
        int version = req.intParam("version", 1);
        LocalDate today = LocalDate.now();
        List<Object> banners = new ArrayList<>();
        // each banner opens a detail that its area's endpoints know: a park ticket, a hotel, a show
        String[][] bannerDefs = {{"ticket", "park-1", "torbetix://ticketDetail?id=park-1"},
                {"hotel", "hotel-1", "torbetix://hotelDetail?id=hotel-1"},
                {"perform", "211", "torbetix://showDetail?id=211"}};
        for (String[] b : bannerDefs) {
            banners.add(Json.obj("material_id", b[1], "material_type", b[0],
                    "title", capital(b[0]) + " of " + today.format(DAY),
                    "jump_url", b[2],
                    "back_img", base + "img/banner/" + b[1] + ".png", "theme_color", color(b[1])));
        }
        // the home's entries: one for each area, with the links that UrlRouter opens
        List<Object> functions = new ArrayList<>();
        String[][] entries = {{"ticket", "Tickets", "torbetix://ticketList"},
                {"hotel", "Hotels", "torbetix://hotelList"},
                {"catering", "Dining", "torbetix://homeDiningList?enTitle=Dining&chTitle=Dining"},
                {"map", "Park map", "torbetix://mapAttractionList"},
                {"coupon", "Coupons", "torbetix://couponList"},
                {"photo", "Photos", "torbetix://photopass"},
                {"trip", "Trips", "torbetix://routeList"},
                {"vip", "Membership", "torbetix://memberintroduction"},
                {"express", "Express passes", "torbetix://quickTicketList"},
                {"annual", "Annual passes", "torbetix://customYearTicket"},
                {"package", "Packages", "torbetix://packageList"},
                {"reservation", "Reservations", "torbetix://parkReservationHome"},
                {"rides", "Rides", "torbetix://homeRidesList?enTitle=Rides&chTitle=Rides"},
                {"shows", "Shows", "torbetix://homePerformList?enTitle=Shows&chTitle=Shows"},
                {"shops", "Shops", "torbetix://homeShopList?enTitle=Shops&chTitle=Shops"},
                {"live", "Live", "torbetix://liveList"},
                {"hours", "Opening times", "torbetix://openningHours"},
                {"service", "Services", "torbetix://mapServiceList"},
                {"transport", "Transport", "torbetix://parkTransport"},
                {"ai", "AI scan", "torbetix://AIRecognition"},
                {"translate", "Translate", "torbetix://translate"}};
        for (String[] e : entries) {
            functions.add(Json.obj("icon_img", base + "img/icon/" + e[0] + ".png", "title", e[1],
                    "type", e[0], "url", e[2], "jump_url", e[2]));
        }
        List<Object> blocks = new ArrayList<>();
        // the blocks list the park's own places, under the ids that the map, hotel and dining endpoints know
        String[][][] blockDefs = {
                {{"scenic", "Rides"}, {"201", "Sky Coaster"}, {"202", "River Boat Ride"}, {"203", "Haunted Manor"}},
                {{"perform", "Shows"}, {"211", "Lagoon Night Show"}, {"212", "Castle Stage Musical"}},
                {{"hotel", "Hotels"}, {"hotel-1", "Resort Hotel 1"}, {"hotel-2", "Resort Hotel 2"}, {"hotel-3", "Resort Hotel 3"}},
                {{"restaurant", "Restaurants"}, {"101", "Harbour Noodle House"}, {"102", "Castle Grill"}, {"103", "Lagoon Dumpling Bar"}},
                {{"shop", "Shops"}, {"231", "Harbour Gift Shop"}, {"232", "Castle Toy Store"}}};
        for (String[][] b : blockDefs) {
            List<Object> items = new ArrayList<>();
            for (int i = 1; i < b.length; i++) {
                items.add(homeItem(base, b[0][0], i, b[i][0], b[i][1], today));
            }
            blocks.add(Json.obj("title", b[0][1], "is_show_list", true, "block_type", b[0][0], "list", items));
        }
        return Reply.ok(Json.obj(
                "search_tips", "Search rides, shows and hotels",
                "banner", banners,
                "appcore", Json.obj("block", "appcore", "page_id", "home-v" + version,
                        "title", "Today " + today.format(DAY), "jump_url", "torbetix://mapAttractionList",
                        "url", "", "mini_jump_url", "", "material_id", "appcore-" + today.getDayOfYear(),
                        "material_type", "appcore"),
                "function_list", functions,
                "function_list_r6", functions,
                "theme_story", Json.obj("title", "Stories of the park", "subtitle", today.getMonth().toString().charAt(0)
                                + today.getMonth().toString().substring(1).toLowerCase() + " edition",
                        "back_img", Json.list(base + "img/story/1.png", base + "img/story/2.png")),
                "recommend_list", blocks));
    }

    private Map<String, Object> homeItem(String base, String type, int n, String id, String title, LocalDate today) {
        LocalTime now = LocalTime.now().withSecond(0).withNano(0);
        List<String> nextTimes = new ArrayList<>();
        // Rounds up to the next half hour (never now itself), then shifts by 30 minutes per item.
        // For example, at 10:10 item 2 starts at 10:30 + 30 = 11:00, giving 11:00, 12:00 and
        // 13:00. LocalTime wraps past midnight.
        LocalTime t = now.plusMinutes(30 - now.getMinute() % 30).plusMinutes(30L * (n - 1));
        for (int i = 0; i < 3; i++) {
            nextTimes.add(t.plusHours(i).format(HM));
        }
        Map<String, Object> item = Json.obj(
                "material_id", id, "material_type", type,
                "title", title, "subtitle", "Zone " + (char) ('A' + n - 1),
                "label", n == 1 ? "Popular" : "", "tags", Json.list(capital(type), "Zone " + (char) ('A' + n - 1)),
                "custom_label", "", "cuisine", "restaurant".equals(type) ? "Cuisine " + n : "",
                "price", "hotel".equals(type) || "restaurant".equals(type) ? String.valueOf(100 * n + 88) : "",
                "back_img", base + "img/" + type + "/" + n + ".png",
                "area", "Zone " + (char) ('A' + n - 1),
                "is_closed", 0, "waiting_time", "scenic".equals(type) ? 5 * n : 0,
                "queuing_time", "scenic".equals(type) ? (5 * n) + " min" : "",
                "gems_status", "", "gems_copywriting", "", "is_can_book", "perform".equals(type));
        if ("perform".equals(type)) {
            item.put("next_time", nextTimes);
            item.put("next_time_str", nextTimes.get(0));
            item.put("show_time", today.format(DAY) + " " + nextTimes.get(0));
        } else {
            item.put("next_time", new ArrayList<>());
            item.put("next_time_str", "");
            item.put("show_time", "");
        }
        return item;
    }

    /**
     * Personal recommendations: default_ids carries the ids shown last time (JSON list of
     * {material_type, material_id}); the list moves on by that many so the user sees new ones.
     */
    private Reply homeRecommend(Req req) {
        String base = req.baseUrl();
        String shown = req.param("default_ids", "");
        // Counts occurrences of "material_id" in the raw text. For example, two listed entries
        // split into three pieces, so the offset is 2.
        int offset = shown.isEmpty() ? 0 : shown.split("material_id").length - 1;
        String[] types = {"ticket", "hotel", "restaurant", "coupon", "perform", "scenic"};
        // what each kind recommends, under the ids that its area's endpoints know
        String[][][] known = {{{"park-1", "Park ticket 1"}, {"park-2", "Park ticket 2"}, {"park-3", "Park ticket 3"}},
                {{"hotel-1", "Resort Hotel 1"}, {"hotel-2", "Resort Hotel 2"}, {"hotel-3", "Resort Hotel 3"}},
                {{"101", "Harbour Noodle House"}, {"102", "Castle Grill"}, {"103", "Lagoon Dumpling Bar"}},
                {{"C1001", "Park ticket 20 off"}, {"C1002", "Dining 10 off"}, {"C1004", "Cash coupon 50"}},
                {{"211", "Lagoon Night Show"}, {"212", "Castle Stage Musical"}},
                {{"201", "Sky Coaster"}, {"202", "River Boat Ride"}, {"203", "Haunted Manor"}}};
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            int n = offset + i + 1;
            int kind = (offset + i) % types.length;
            String type = types[kind];
            // The kind cycles through the six types, and the pick index advances once every six
            // items. For example, offset 2 with i = 0 gives n = 3, kind 2 (restaurant) and index
            // (3 / 6) % 3 = 0, so "101".
            String[] pick = known[kind][(n / types.length) % known[kind].length];
            String id = pick[0];
            Map<String, Object> item = Json.obj(
                    "material_type", type, "material_id", id, "title", pick[1],
                    "subtitle", "Recommended for you",
                    "price", String.valueOf(99 + 10 * n), "label", Json.list("Recommended"),
                    "cover_image", base + "img/recommend/" + id + ".png",
                    "recommend_image", base + "img/recommend/" + id + ".png",
                    "theme_color", color(id), "recommend_image_theme_color", color(id),
                    "image", Json.obj("cover_image", Json.obj("id", id, "name", id, "url",
                            base + "img/recommend/" + id + ".png"), "theme_color", color(id)));
            if ("ticket".equals(type)) {
                List<Object> tickets = new ArrayList<>();
                for (int k = 1; k <= 2; k++) {
                    tickets.add(Json.obj("material_type", "ticket", "material_id", "park-" + k,
                            "ticket_type", k == 1 ? "day" : "two_day", "title", (k == 1 ? "One-day" : "Two-day") + " ticket",
                            "price", String.valueOf(k == 1 ? 399 : 699), "cdp_type_name", "ticket", "is_birthday_coupon", 0));
                }
                item.put("list", tickets);
            }
            data.add(item);
        }
        return Reply.ok(data);
    }

    // ---- mall tab ----

    private Reply mallHome(Req req) {
        String base = req.baseUrl();
        Map<String, Object> data = mallPageData(base, 1, 10);
        List<Object> banners = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String id = "mall-banner-" + i;
            banners.add(Json.obj("material_id", id, "material_type", "ticket", "back_img", base + "img/mall/" + id + ".png",
                    "title", "Offer " + i, "jump_url", "torbetix://ticketList"));
        }
        List<Object> nav = new ArrayList<>();
        String[][] entries = {{"ticket", "Tickets", "torbetix://ticketList"}, {"hotel", "Hotels", "torbetix://hotelList"},
                {"coupon", "Coupons", "torbetix://couponList"}, {"vip", "Membership", "torbetix://memberintroduction"}};
        for (String[] e : entries) {
            nav.add(Json.obj("icon_img", base + "img/icon/" + e[0] + ".png", "title", e[1], "type", e[0],
                    "url", e[2], "jump_url", e[2]));
        }
        data.put("advertising", null);
        data.put("banner", banners);
        data.put("function_list_r6", nav);
        data.put("function_list_module", Json.list(Json.obj("navModule", nav)));
        return Reply.ok(data);
    }

    private Reply mallPage(Req req) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("page_size", 10));
        return Reply.ok(mallPageData(req.baseUrl(), page, size));
    }

    /** Block "page" of the mall: 3 pages in all, one block of `size` items a page. */
    private Map<String, Object> mallPageData(String base, int page, int size) {
        int totalPages = 3;
        String[] blockTypes = {"ticket", "hotel", "vip"};
        List<Object> blocks = new ArrayList<>();
        // A page past the third still answers, with an empty recommend_list and current_page set
        // to the requested page.
        if (page <= totalPages) {
            String blockType = blockTypes[(page - 1) % blockTypes.length];
            List<Object> items = new ArrayList<>();
            for (int i = 1; i <= size; i++) {
                int n = (page - 1) * size + i;
                // ids that the tickets and hotel endpoints know: park tickets, VIP tours, the park's hotels
                String id = "ticket".equals(blockType) ? "park-" + n
                        : "hotel".equals(blockType) ? "hotel-" + ((n - 1) % HotelEndpoints.HOTELS + 1) : blockType + "-" + n;
                items.add(Json.obj("material_id", id, "material_type", blockType, "title", capital(blockType) + " " + n,
                        "subtitle", "Item " + n + " of page " + page, "label", i == 1 ? "Hot" : "",
                        "price", String.valueOf(100 + n), "original_price", String.valueOf(120 + n),
                        "back_img", base + "img/mall/" + id + ".png", "sublist", new ArrayList<>(),
                        "label_info", Json.list(Json.obj("icon", "", "value", "Page " + page)),
                        "theme_color", color(id), "ticket_type", "ticket".equals(blockType) ? "day" : null));
            }
            blocks.add(Json.obj("title", capital(blockType) + " picks", "is_show_list", true,
                    "block_type", blockType, "list", items));
        }
        return Json.obj("advertising", null, "banner", null, "function_list_r6", null, "function_list_module", null,
                "recommend_list", blocks,
                "pagination", Json.obj("total", totalPages * size, "total_page", totalPages,
                        "page_size", size, "current_page", page),
                "search_tips", "Search tickets, hotels and offers");
    }

    // ---- map tab ----

    /** Opening hours of the day: 09:00-21:00, to 22:00 on Friday and Saturday. */
    private Reply parkOpenTime(Req req) {
        DayOfWeek d = LocalDate.now().getDayOfWeek();
        boolean late = d == DayOfWeek.FRIDAY || d == DayOfWeek.SATURDAY;
        return Reply.ok(Json.obj("open_time", "09:00", "close_time", late ? "22:00" : "21:00",
                "gems_status", "", "gems_copywriting", ""));
    }

    // ---- mine tab ----

    /** A guest (no sign-in sent) gets the page's guest data; a sign-in this server no longer knows is "not logged in". */
    private Reply mine(Req req, State state) {
        Map<String, Object> user = state.user(req);
        String base = req.baseUrl();
        Map<String, Object> article = Json.obj("id", MemberEndpoints.NEWS[0][0], "popular", "1", "title", MemberEndpoints.NEWS[0][1],
                "subTitle", MemberEndpoints.NEWS[0][2], "image", base + "img/news/" + MemberEndpoints.NEWS[0][0] + ".png",
                "articleId", MemberEndpoints.NEWS[0][0]);
        // A token that matches no user gives the error. No token at all gives the guest page
        // below.
        if (user == null && req.token() != null) {
            return Reply.error(NOT_LOGGED_IN, "Please log in");
        } else if (user == null) {
            return Reply.ok(Json.obj("user", null, "my_hq", null, "message", false, "memberLabel", "", "certStatus", "0",
                    "memberType", "", "govIdType", "", "isMember", false, "isExplain", true, "isArticle", false,
                    "interests", new ArrayList<>(), "article", article));
        }
        String nick = String.valueOf(user.getOrDefault("nick", "Guest"));
        boolean member = Boolean.parseBoolean(String.valueOf(user.getOrDefault("is_member", "false")));
        return Reply.ok(Json.obj(
                "user", Json.obj("nick", nick, "avatar", Json.obj("url", base + "img/avatar/" + nick + ".png",
                        "theme_color", color(nick), "head_portrait_ring_background_color", "#0368D9")),
                "my_hq", Json.obj("ticket", String.valueOf(countOf(state, "orders", user)),
                        "coupon", String.valueOf(countOf(state, "coupons", user)),
                        "picture", String.valueOf(countOf(state, "photos", user)),
                        "voucher", String.valueOf(countOf(state, "vouchers", user))),
                "message", false, "memberLabel", member ? "Member" : "", "certStatus", "0",
                "memberType", member ? "member" : "", "govIdType", "", "isMember", member,
                // the explanation of membership exists (MemberEndpoints.description); a member's card shows the newest passholder news
                "isExplain", true, "isArticle", member, "interests", new ArrayList<>(), "article", article));
    }

    /** Remembers the skin a device wears ("1") or took off, and answers it back. */
    private Reply skinUse(Req req, State state) {
        Map<String, Object> body = req.body(Map.class);
        String skinId = body == null ? "" : String.valueOf(body.getOrDefault("skinId", ""));
        String status = body == null ? "0" : String.valueOf(body.getOrDefault("status", "0"));
        String device = body == null ? "" : String.valueOf(body.getOrDefault("deviceId", ""));
        state.table("skinInUse").put(device, "1".equals(status) ? skinId : "");
        return Reply.ok(Json.obj("skinId", skinId.isEmpty() ? null : Integer.valueOf(skinId), "status", status));
    }

    private Reply loginCompleted(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(NOT_LOGGED_IN, "Please log in");
        }
        String nick = String.valueOf(user.getOrDefault("nick", "Guest"));
        boolean member = Boolean.parseBoolean(String.valueOf(user.getOrDefault("is_member", "false")));
        return Reply.ok(Json.obj("member", Json.obj(
                "uid", String.valueOf(user.getOrDefault("uid", "")), "isMember", member, "nickname", nick,
                "avatarImageUrl", req.baseUrl() + "img/avatar/" + nick + ".png",
                "levelId", member ? "1" : "", "levelName", member ? "Level 1" : "",
                "levelIconUrl", member ? req.baseUrl() + "img/level/1.png" : ""), "WearBadgeBean", null));
    }

    private Reply picJump(Req req, State state) {
        Map<String, Object> user = state.user(req);
        boolean member = user != null && Boolean.parseBoolean(String.valueOf(user.getOrDefault("is_member", "false")));
        String base = req.baseUrl();
        String type = req.param("type", "");
        String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        return Reply.ok(Json.obj("actTime", now, "aliJumpUrl", "", "aliUrl", "",
                // the mine tab reads "2" as "the picture opens the member introduction", "1" as no action
                "appJumpUrl", member ? "1" : "2", "createTime", now,
                "miniJumpUrl", "", "miniUrl", "", "picUrl", base + "img/vip/" + type + ".png",
                "picUrlEn", base + "img/vip/" + type + "-en.png", "appUrl", "torbetix://vipJoinMember",
                "isMember", member ? 1 : 0, "updateTime", now));
    }

    // ---- images named in the bodies above ----

    /** A 64x64 PNG (the advert's picture a 600x800 GIF) in a colour taken from its name, so each picture is distinct. */
    private Reply image(Req req) throws Exception {
        String name = req.pathParam("kind") + "/" + req.pathParam("name");
        // the advert pop-up (MainGifAdDialog) shows its picture, a GIF, at the picture's own size: a poster of 600x800
        int w = name.startsWith("advertising/") ? 600 : 64, h = name.startsWith("advertising/") ? 800 : 64;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        List<Integer> c = color(name);
        g.setColor(new Color(c.get(0), c.get(1), c.get(2)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String format = name.endsWith(".gif") ? "gif" : "png";
        ImageIO.write(img, format, out);
        return Reply.raw("image/" + format, out.toByteArray());
    }

    // ---- helpers ----

    /** Records of a table that belong to the user (records are maps with a "uid" field). */
    private static long countOf(State state, String table, Map<String, Object> user) {
        Object uid = user.get("uid");
        return state.table(table).values().stream()
                .filter(v -> v instanceof Map && uid != null && uid.equals(((Map<?, ?>) v).get("uid")))
                .count();
    }

    private static boolean isEnglish(Req req) {
        String lang = req.header("Accept-Language");
        // A "lang" parameter wins over Accept-Language. param also searches the path, form and
        // JSON body.
        String l = req.param("lang", lang == null ? "" : lang);
        return l.toLowerCase().startsWith("en");
    }

    private static void addRange(List<String> out, LocalDate from, int days) {
        for (int i = 0; i < days; i++) {
            out.add(from.plusDays(i).format(DAY));
        }
    }

    private static LocalDate nearestWeekendBefore(LocalDate date) {
        LocalDate d = date.minusDays(1);
        // Starts the day before and steps back to the nearest Saturday or Sunday. For example, a
        // holiday starting on a Wednesday yields the Sunday three days earlier.
        while (d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY) {
            d = d.minusDays(1);
        }
        return d;
    }

    private static String capital(String s) {
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /** An RGB triple derived from a name, for the theme_color fields. */
    static List<Integer> color(String name) {
        int h = name.hashCode();
        List<Integer> rgb = new ArrayList<>();
        // Each channel is 64 plus seven bits of the hash, so it stays between 64 and 191: never
        // fully dark or fully bright.
        rgb.add(64 + ((h >>> 16) & 0x7f));
        rgb.add(64 + ((h >>> 8) & 0x7f));
        rgb.add(64 + (h & 0x7f));
        return rgb;
    }
}
