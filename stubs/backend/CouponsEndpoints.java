/*
 * Back-end stand-in, coupons area: the coupon mall (free coupons to receive, paid coupons to buy),
 * the user's coupons and gift vouchers, exchange codes, physical gift cards, giving a coupon to a
 * friend and the gift voucher themes. Bodies follow the app's coupon response models
 * (com.torbetix.app.coupon.model, com.torbetix.app.couponmall.model); what a user owns is kept in
 * the state table "my_coupons", paid coupon orders go to the shared "orders" table and become the
 * user's coupons once paid.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the coupon calls registered on the router: each handler reads query parameters or the
 * JSON body, works on the shared State, and returns a Reply, relying on BackendStub.handle holding
 * the lock on that State while it runs. The fixed six-row CATALOG drives the mall lists, the
 * prices and the stock, which is 50 less the count kept per coupon in "coupon_taken". addMine
 * creates each owned coupon in "my_coupons" and raises that count. Paid coupon orders that
 * saveOrder puts in "orders" become owned coupons only when the buyer next lists their coupons,
 * and are marked settled so this happens once. Exchange codes and card numbers must pass validCode
 * and are recorded in "exchange_codes", so each one is accepted once. Giving a coupon sets
 * is_give, after which isRecord treats it like a used one.
 */
public final class CouponsEndpoints implements Endpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Most coupons one order may hold. */
    private static final int MAX_PER_ORDER = 3;

    /** Error codes the coupon screens show as they come. */
    static final int CODE_INVALID = 40101;
    static final int CODE_USED = 40102;
    static final int NOT_FOUND = 40104;
    static final int SOLD_OUT = 40105;
    static final int BAD_PHONE = 40106;
    static final int BAD_COUNT = 40107;

    /**
     * The mall's coupons: id, type, type name, title, price ("0" = free, received rather than
     * bought), face value, verification type ("1" checked online, "2" shown at the park, "3" universal).
     */
    private static final String[][] CATALOG = {
            {"C1001", "order", "Ticket coupon", "Park ticket ¥20 off", "0", "20", "1"},
            {"C1002", "food", "Dining coupon", "Dining ¥10 off", "0", "10", "2"},
            {"C1003", "discount_coupon", "Discount coupon", "Shop 10% off", "9.90", "0", "2"},
            {"C1004", "cash_coupon", "Cash coupon", "Cash coupon ¥50", "39.90", "50", "2"},
            {"C1005", "online_voucher", "Gift voucher", "Gift voucher ¥100", "88.00", "100", "1"},
            {"C1006", "universal_coupon", "Universal coupon", "Universal ¥30 off", "0", "30", "3"},
    };

    @Override
    public void register(Router r, State state) {
        r.get("v2/coupon/list", req -> mallList(req, state));
        r.get("v2/coupon/detail", req -> mallDetail(req, state));
        r.get("v2/coupon/confirm", req -> mallDetail(req, state));
        r.post("v2/coupon/receive", req -> receive(req, state));
        r.post("v2/coupon/change_num", this::changeNum);
        r.post("api/right/paid-coupon/change-num", this::changeNum);
        r.post("v2/coupon/save_order", req -> saveOrder(req, state));
        r.post("api/right/paid-coupon/save-order", req -> saveOrder(req, state));
        r.post("v2/coupon/visitation_block_out_dates", this::calendar);
        r.post("v2/coupon/ticket/amount", this::ticketAmount);
        r.get("v2/mycoupon/list", req -> myList(req, state, false));
        r.get("v2/my_gift_coupon/list", req -> myList(req, state, true));
        r.get("v2/mycoupon/detail/{id}", req -> myDetail(req, state));
        r.get("v2/coupon/refresh", req -> refresh(req, state));
        r.get("v2/coupon/code/exchangeable", req -> exchangeCode(req, state));
        r.post("api/entity/exchange", req -> bindCard(req, state));
        r.post("coupon/shareable", req -> shareable(req, state));
        r.get("v2/coupon/shallable/{id}", req -> give(req, state));
        r.get("v2/share/gift_coupon", req -> shareGift(req, state));
        r.get("v2/coupon_theme/list", this::themeList);
        r.get("v2/coupon_theme/detail", this::themeDetail);
    }

    // ---- coupon mall ----

    private Reply mallList(Req req, State state) {
        String type = req.param("type", "all");
        int page = Math.max(1, req.intParam("p", 1));
        int size = Math.max(1, req.intParam("page_size", 20));
        Map<String, Object> user = state.user(req);
        List<Object> all = new ArrayList<>();
        for (String[] c : CATALOG) {
            if ("all".equals(type) || c[1].equalsIgnoreCase(type)) {
                all.add(mallCoupon(c, state, user));
            }
        }
        return Reply.ok(Json.obj("defaultTypeList", typeList(), "list", page(all, page, size),
                "pagination", pagination(all.size(), page, size)));
    }

    private Reply mallDetail(Req req, State state) {
        String[] c = catalog(req.param("id"));
        if (c == null) {
            return Reply.error(NOT_FOUND, "Coupon " + req.param("id") + " is no longer offered");
        }
        Map<String, Object> data = mallCoupon(c, state, state.user(req));
        data.put("coupon_num", MAX_PER_ORDER);
        data.put("total_price", c[4]);
        data.put("image", null);
        data.put("use_rules", Json.list(notice("rule", "One coupon per order; valid for 30 days from " + LocalDate.now().format(DAY))));
        data.put("online_use_limits", Json.list(notice("online", "Usable on orders in the app")));
        data.put("offline_use_limits", Json.list(notice("offline", "Show the code at the park counter")));
        data.put("refund_rules", Json.list(notice("refund", "Unused paid coupons are refunded in full")));
        data.put("give_rules", Json.list(notice("give", "An unused coupon may be given to a friend once")));
        return Reply.ok(data);
    }

    private Reply receive(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        String[] c = catalog(str(body, "id"));
        if (c == null) {
            return Reply.error(NOT_FOUND, "Coupon " + str(body, "id") + " is no longer offered");
        }
        if (!isFree(c)) {
            return Reply.error(BAD_COUNT, "This coupon is sold, not given");
        }
        if (owns(state, user, c[0])) {
            return Reply.error(CODE_USED, "You have received this coupon already");
        }
        if (stock(state, c) <= 0) {
            return Reply.error(SOLD_OUT, "All coupons have been received");
        }
        Map<String, Object> mine = addMine(state, user, c, "receive");
        return Reply.ok(Json.obj("code_number", mine.get("coupon_number"), "data", mine.get("id"),
                "is_birthday_day", Boolean.parseBoolean(str(body, "isBirthday")) ? "1" : "0"));
    }

    private Reply changeNum(Req req) {
        JsonObject body = req.jsonObject();
        String[] c = catalog(str(body, "id"));
        if (c == null) {
            return Reply.error(NOT_FOUND, "Coupon " + str(body, "id") + " is no longer offered");
        }
        int n = parseInt(str(body, "coupon_num"), 0);
        if (n < 1 || n > MAX_PER_ORDER) {
            return Reply.error(BAD_COUNT, "Choose 1 to " + MAX_PER_ORDER + " coupons");
        }
        BigDecimal price = new BigDecimal(c[4]);
        // Members (is_member 1) pay 10 % less.
        BigDecimal discount = "1".equals(str(body, "is_member"))
                ? price.multiply(BigDecimal.valueOf(n)).multiply(new BigDecimal("0.10")).setScale(2, RoundingMode.HALF_UP)
                : BigDecimal.ZERO;
        BigDecimal total = price.multiply(BigDecimal.valueOf(n)).subtract(discount);
        return Reply.ok(Json.obj("coupon_num", String.valueOf(n), "quantity", n, "price", money(price),
                "title", c[3], "sku_name", c[3], "sub_total", money(total), "total_price", money(total),
                "promotion_discounts", money(discount), "coupon_discounts", "0.00",
                "total_discounts", money(discount), "serve_price", "0.00"));
    }

    private Reply saveOrder(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        String[] c = catalog(str(body, "id"));
        if (c == null) {
            return Reply.error(NOT_FOUND, "Coupon " + str(body, "id") + " is no longer offered");
        }
        int n = parseInt(str(body, "coupon_num"), 0);
        if (n < 1 || n > MAX_PER_ORDER) {
            return Reply.error(BAD_COUNT, "Choose 1 to " + MAX_PER_ORDER + " coupons");
        }
        if (isFree(c)) {
            return Reply.error(BAD_COUNT, "This coupon is received, not sold");
        }
        if (stock(state, c) < n) {
            return Reply.error(SOLD_OUT, "Only " + stock(state, c) + " coupons are left");
        }
        BigDecimal total = new BigDecimal(c[4]).multiply(BigDecimal.valueOf(n));
        String orderId = "Q" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", state.nextId("order"));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", user.get("uid"));
        order.put("order_id", orderId);
        order.put("ticket_id", c[0]);
        order.put("ticket_name", c[3]);
        order.put("ticket_type", "coupon");
        order.put("coupon_id", c[0]);
        order.put("quantity", n);
        order.put("amount", money(total));
        order.put("discount", "0.00");
        order.put("visit_date", LocalDate.now().format(DAY));
        order.put("lines", Json.list(Json.obj("id", c[0], "name", c[3], "quantity", n)));
        order.put("paid", Boolean.FALSE);
        order.put("expire", System.currentTimeMillis() / 1000 + 15 * 60);
        state.table("orders").put(orderId, order);
        return Reply.ok(Json.obj("data", orderId));
    }

    /** Usable days of the next 60: every day but Mondays (maintenance). */
    private Reply calendar(Req req) {
        List<Object> days = new ArrayList<>();
        LocalDate d = LocalDate.now();
        for (int i = 0; i < 60; i++, d = d.plusDays(1)) {
            days.add(Json.obj("date", d.format(DAY), "status", d.getDayOfWeek() == DayOfWeek.MONDAY ? "0" : "1"));
        }
        return Reply.ok(Json.obj("list", days));
    }

    /**
     * The days of the asked month a coupon exchange can be booked for: from today on, Mondays
     * closed (as visitation_block_out_dates); an exchanged ticket costs nothing.
     */
    private Reply ticketAmount(Req req) {
        LocalDate today = LocalDate.now();
        int year = parseInt(req.param("year", ""), today.getYear());
        int month = Math.max(1, Math.min(12, parseInt(req.param("month", ""), today.getMonthValue())));
        java.time.YearMonth ym = java.time.YearMonth.of(year, month);
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            LocalDate day = ym.atDay(d);
            boolean open = !day.isBefore(today) && day.getDayOfWeek() != DayOfWeek.MONDAY;
            days.add(Json.obj("month", ym.toString(), "date", day.format(DAY), "price", open ? "0.00" : "",
                    "stock", open ? 99 : 0, "state", open ? 1 : 0, "tips_content", new ArrayList<>()));
        }
        return Reply.ok(days);
    }

    // ---- my coupons and vouchers ----

    /**
     * The user's coupons (or gift vouchers): is_used_record 1 lists the used, given and expired
     * ones, 0 the usable ones; type narrows to one type ("all" for every one).
     */
    private Reply myList(Req req, State state, boolean vouchers) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        settlePaidOrders(state, user);
        String type = req.param("type", "all");
        boolean record = "1".equals(req.param("is_used_record", "0"));
        int page = Math.max(1, req.intParam(vouchers ? "page" : "p", 1));
        int size = Math.max(1, req.intParam("page_size", 20));
        List<Object> all = new ArrayList<>();
        for (Object v : state.table("my_coupons").values()) {
            Map<String, Object> m = cast(v);
            if (!sameUser(m, user) || vouchers != "online_voucher".equals(m.get("type"))) {
                continue;
            }
            if (!vouchers && !"all".equals(type) && !"member".equals(type) && !type.equalsIgnoreCase(String.valueOf(m.get("type")))) {
                continue;
            }
            if (!vouchers && record != isRecord(m)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>(m);
            item.put("theme_image", themeImage(req, String.valueOf(m.get("coupon_id"))));
            all.add(item);
        }
        return Reply.ok(Json.obj("list", page(all, page, size), "pagination", pagination(all.size(), page, size),
                "defaultTypeList", vouchers ? null : typeList()));
    }

    private Reply myDetail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Map<String, Object> m = mine(state, user, req.pathParam("id"));
        if (m == null) {
            return Reply.error(NOT_FOUND, "Coupon " + req.pathParam("id") + " not found");
        }
        Map<String, Object> data = new LinkedHashMap<>(m);
        data.put("qrcode", qr(m, 0));
        data.put("couponType", m.get("type"));
        data.put("couponTypeName", m.get("type_name"));
        data.put("theme_image", themeImage(req, String.valueOf(m.get("coupon_id"))));
        data.put("theme_title", m.get("title"));
        data.put("theme_sub_title", m.get("sub_title"));
        return Reply.ok(data);
    }

    /** A new code for the offline coupon; each refresh counts up, so codes never repeat. */
    private Reply refresh(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Map<String, Object> m = mine(state, user, req.param("id"));
        if (m == null) {
            return Reply.error(NOT_FOUND, "Coupon " + req.param("id") + " not found");
        }
        int round = ((Number) m.getOrDefault("refreshes", 0)).intValue() + 1;
        m.put("refreshes", round);
        return Reply.ok(qr(m, round));
    }

    /**
     * Exchange code: 12 letters or digits whose last one is the check character of the first 11
     * (sum of their values mod 36, digits 0-9 then A-Z). A code is good once.
     */
    private Reply exchangeCode(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String code = req.param("code", "").trim().toUpperCase();
        if (!req.param("id", "").isEmpty()) {
            return exchangeOwned(state, user, code);
        }
        if (!validCode(code)) {
            return Reply.error(CODE_INVALID, "The exchange code is not valid");
        }
        Map<String, Object> used = state.table("exchange_codes");
        if (used.containsKey(code)) {
            return Reply.error(CODE_USED, "The exchange code has been used");
        }
        // The code's first digit picks the coupon it stands for.
        String[] c = CATALOG[Character.digit(code.charAt(0), 36) % CATALOG.length];
        Map<String, Object> mine = addMine(state, user, c, "exchange");
        used.put(code, mine.get("id"));
        return Reply.ok(Json.obj("coupon_id", c[0], "my_coupon_id", mine.get("id"), "coupon_number", mine.get("coupon_number"),
                "sku_id", sku(c), "title", c[3], "sub_title", c[2], "type", 1, "type_name", c[2],
                "validity_name", mine.get("validity_name"), "is_applicable", 1, "unapplicable_data", "",
                "verification_type", c[6], "guest_info", new ArrayList<>()));
    }

    /**
     * A gift voucher the user owns (its number and coupon id sent), exchanged for a one-day adult
     * park ticket from its first valid day on.
     */
    private Reply exchangeOwned(State state, Map<String, Object> user, String number) {
        Map<String, Object> m = mineByNumber(state, user, number);
        if (m == null || isRecord(m)) {
            return Reply.error(NOT_FOUND, "Coupon " + number + " cannot be exchanged");
        }
        return Reply.ok(Json.obj("coupon_id", m.get("coupon_id"), "my_coupon_id", m.get("id"), "coupon_number", number,
                "sku_id", m.get("sku_id"), "title", m.get("title"), "sub_title", m.get("sub_title"), "type", 1,
                "type_name", m.get("type_name"), "validity_name", m.get("validity_name"), "is_applicable", 1,
                "unapplicable_data", "", "verification_type", m.get("verification_type"), "guest_info", new ArrayList<>(),
                "ticket_id", "park-1", "ticket_age_type_id", "park-1-adult", "ticket_age_type_name", "Park ticket 1 (Adult)",
                "ticket_type_name", "Park Ticket", "age_type", "adult", "admission_date", m.get("startTime"),
                "code", number, "unique_code", m.get("id"), "receiveDate", m.get("startTime")));
    }

    /** Physical gift card: the card number is an exchange code standing for the gift voucher. */
    private Reply bindCard(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String code = req.param("code", "").trim().toUpperCase();
        if (!validCode(code)) {
            return Reply.error(CODE_INVALID, "The card number is not valid");
        }
        Map<String, Object> used = state.table("exchange_codes");
        if (used.containsKey(code)) {
            return Reply.error(CODE_USED, "The card has been bound");
        }
        Map<String, Object> mine = addMine(state, user, catalog("C1005"), "card");
        mine.put("card_number", code);
        mine.put("is_entity", 1);
        used.put(code, mine.get("id"));
        return Reply.ok(Json.obj("id", mine.get("id"), "card_number", code, "kamil", code.substring(8),
                "title", mine.get("title"), "validity_name", mine.get("validity_name"),
                "theme_image", themeImage(req, "C1005")));
    }

    // ---- giving a coupon ----

    /** Gives the coupon to this phone when it can go there: 11 digits, not given or used already. */
    private Reply shareable(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        Map<String, Object> m = mineByNumber(state, user, str(body, "code_number"));
        if (m == null) {
            return Reply.error(NOT_FOUND, "Coupon " + str(body, "code_number") + " not found");
        }
        String phone = str(body, "friend_phone");
        if (!phone.matches("\\d{11}")) {
            return Reply.error(BAD_PHONE, "Please enter the friend's 11-digit phone number");
        }
        if (isRecord(m)) {
            return Reply.error(CODE_USED, "This coupon can no longer be given");
        }
        m.put("is_give", 1);
        m.put("friend_phone", phone);
        return Reply.ok(shareData(req, m, phone));
    }

    /** Gives the coupon to the phone (when one is sent) and answers what was given. */
    private Reply give(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String number = req.param("code_number");
        Map<String, Object> m = number == null ? mine(state, user, req.pathParam("id")) : mineByNumber(state, user, number);
        if (m == null) {
            return Reply.error(NOT_FOUND, "Coupon not found");
        }
        String phone = req.param("phone");
        if (phone != null && !phone.isEmpty()) {
            if (!phone.matches("\\d{11}")) {
                return Reply.error(BAD_PHONE, "Please enter the friend's 11-digit phone number");
            }
            if (!Integer.valueOf(1).equals(m.get("is_give"))) {
                if (isRecord(m)) {
                    return Reply.error(CODE_USED, "This coupon can no longer be given");
                }
                m.put("is_give", 1);
                m.put("friend_phone", phone);
            }
        }
        return Reply.ok(shareData(req, m, String.valueOf(m.getOrDefault("friend_phone", ""))));
    }

    private Reply shareGift(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Map<String, Object> m = mineByNumber(state, user, req.param("code_number"));
        if (m == null) {
            return Reply.error(NOT_FOUND, "Coupon " + req.param("code_number") + " not found");
        }
        String url = req.baseUrl() + "h5/gift/" + m.get("coupon_number");
        return Reply.ok(Json.obj("share_id", m.get("coupon_number"), "share_image", req.baseUrl() + "img/gift/" + m.get("coupon_id") + ".png",
                "share_url", url, "share_url_en", url + "?lang=en", "title", m.get("title"),
                "share_info", shareInfo(req, m)));
    }

    // ---- gift voucher themes ----

    private Reply themeList(Req req) {
        int page = Math.max(1, req.intParam("p", 1));
        int size = Math.max(1, req.intParam("page_size", 20));
        List<Object> all = new ArrayList<>();
        String[][] themes = {{"T1", "Birthday"}, {"T2", "Thank you"}, {"T3", "Holiday"}};
        for (String[] t : themes) {
            all.add(Json.obj("id", t[0], "title", t[1] + " gift voucher", "sub_title", "From ¥88",
                    "image", themeImage(req, t[0])));
        }
        return Reply.ok(Json.obj("list", page(all, page, size), "pagination", pagination(all.size(), page, size)));
    }

    private Reply themeDetail(Req req) {
        String id = req.param("theme_id", "T1");
        String[] c = catalog("C1005");
        List<Object> formats = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            formats.add(Json.obj("id", id + "-" + i, "num", i, "title", "Cover " + i, "default", i == 1,
                    "cover_image", themeImage(req, id + "-" + i), "image", themeImage(req, id + "-" + i),
                    "map_image", Json.list(Json.obj("id", id + "-" + i, "url", req.baseUrl() + "img/theme/" + id + "-" + i + ".png"))));
        }
        Map<String, Object> coupon = Json.obj("id", c[0], "coupon_id", c[0], "sku_id", sku(c), "title", c[3],
                "sub_title", c[2], "type", 1, "type_name", c[2], "price", c[4], "base_price", c[5],
                "stock_status", 1, "is_applicable", 0, "validity_name", validity(LocalDate.now()));
        return Reply.ok(Json.obj("id", id, "title", "Gift voucher " + id, "sub_title", "A voucher with a cover of your choice",
                "min_price", c[4], "picture_format", formats, "coupons", Json.list(coupon),
                "tab1", Json.list(notice("rule", "The voucher is sent to your account after payment"))));
    }

    // ---- helpers ----

    private static List<Object> typeList() {
        List<Object> types = new ArrayList<>();
        types.add(Json.obj("type", "all", "type_name", "All", "cdp_name", "all", "sub_type", 0));
        for (String[] c : CATALOG) {
            if (!"online_voucher".equals(c[1])) {
                types.add(Json.obj("type", c[1], "type_name", c[2], "cdp_name", c[1], "sub_type", 0));
            }
        }
        return types;
    }

    private Map<String, Object> mallCoupon(String[] c, State state, Map<String, Object> user) {
        int stock = stock(state, c);
        return Json.obj("id", c[0], "sku_id", sku(c), "type", c[1], "type_name", c[2], "cdp_type_name", c[2],
                "title", c[3], "sub_title", c[2] + " of " + c[5] + " yuan", "price", c[4], "base_price", c[5],
                "is_free", isFree(c) ? 1 : 0, "is_receive", user != null && owns(state, user, c[0]),
                "status", stock > 0 ? 1 : 0, "stock_status", stock > 0 ? 1 : 0,
                "is_birthday_coupon", "0", "is_designee_coupon", "0", "designee_tips", "", "age_type", "",
                "is_applicable", 1, "unapplicable_data", "Mondays",
                "validity_name", validity(LocalDate.now()),
                "validity_date", Json.obj("start", LocalDate.now().format(DAY), "end", LocalDate.now().plusDays(30).format(DAY)));
    }

    private Map<String, Object> addMine(State state, Map<String, Object> user, String[] c, String source) {
        long n = state.nextId("my_coupon");
        String id = "MC" + n;
        LocalDate today = LocalDate.now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", user.get("uid"));
        m.put("id", id);
        m.put("coupon_id", c[0]);
        m.put("sku_id", sku(c));
        m.put("coupon_number", String.format("%s%08d", c[0], n));
        m.put("type", c[1]);
        m.put("type_name", c[2]);
        m.put("title", c[3]);
        m.put("sub_title", c[2] + " of " + c[5] + " yuan");
        m.put("price", c[4]);
        m.put("base_price", c[5]);
        m.put("status", 1);
        m.put("is_used", 0);
        m.put("is_give", 0);
        m.put("user_give", 1);
        m.put("is_free", isFree(c) ? 1 : 0);
        m.put("is_applicable", 1);
        m.put("unapplicable_data", "Mondays");
        m.put("verification_type", c[6]);
        m.put("source", source);
        m.put("validity_name", validity(today));
        m.put("startTime", today.format(DAY));
        m.put("endTime", today.plusDays(30).format(DAY));
        m.put("validity_date", Json.obj("start", today.format(DAY), "end", today.plusDays(30).format(DAY)));
        m.put("use_rules", Json.list(notice("rule", "One coupon per order")));
        m.put("online_use_limits", Json.list(notice("online", "Usable on orders in the app")));
        m.put("offline_use_limits", Json.list(notice("offline", "Show the code at the park counter")));
        state.table("my_coupons").put(id, m);
        state.table("coupon_taken").merge(c[0], 1, (a, b) -> ((Number) a).intValue() + ((Number) b).intValue());
        return m;
    }

    /** Paid coupon orders turn into the buyer's coupons once (marked "settled" on the order). */
    private void settlePaidOrders(State state, Map<String, Object> user) {
        for (Object v : state.table("orders").values()) {
            Map<String, Object> order = cast(v);
            if (order.get("coupon_id") == null || !Boolean.TRUE.equals(order.get("paid"))
                    || Boolean.TRUE.equals(order.get("settled")) || !sameUser(order, user)) {
                continue;
            }
            String[] c = catalog(String.valueOf(order.get("coupon_id")));
            int n = ((Number) order.get("quantity")).intValue();
            for (int i = 0; i < n && c != null; i++) {
                addMine(state, user, c, "order " + order.get("order_id"));
            }
            order.put("settled", Boolean.TRUE);
        }
    }

    private static boolean isRecord(Map<String, Object> m) {
        return Integer.valueOf(2).equals(m.get("is_used")) || Integer.valueOf(1).equals(m.get("is_give"))
                || Integer.valueOf(3).equals(m.get("status"));
    }

    private Map<String, Object> shareData(Req req, Map<String, Object> m, String phone) {
        return Json.obj("id", m.get("id"), "type", m.get("type"), "title", m.get("title"), "sub_title", m.get("sub_title"),
                "theme_title", m.get("title"), "theme_sub_title", m.get("sub_title"),
                "theme_image", themeImage(req, String.valueOf(m.get("coupon_id"))), "share_info", shareInfo(req, m),
                "friend_phone", phone, "validity_name", m.get("validity_name"), "validity_date", m.get("validity_date"));
    }

    private static Map<String, Object> shareInfo(Req req, Map<String, Object> m) {
        String url = req.baseUrl() + "h5/gift/" + m.get("coupon_number");
        return Json.obj("title", m.get("title"), "content", m.get("sub_title"), "desc", m.get("sub_title"),
                "url", url, "link", url, "image", req.baseUrl() + "img/gift/" + m.get("coupon_id") + ".png");
    }

    private static Map<String, Object> themeImage(Req req, String id) {
        return Json.obj("title", id, "color_fe", "#0368D9", "theme_color_fe", "#0368D9", "theme_color", Json.list(0x0368D9, 0x65B3FF),
                "new", false, "cover_image", Json.obj("id", id, "url", req.baseUrl() + "img/theme/" + id + ".png", "name", id));
    }

    private static Map<String, Object> qr(Map<String, Object> m, int round) {
        String no = m.get("coupon_number") + "-" + round;
        return Json.obj("qrNo", no, "qrNoSign", Integer.toHexString(no.hashCode()), "body", no,
                "status", m.get("status"), "is_used", m.get("is_used"), "ref_time", 60, "sign", Integer.toHexString(no.hashCode()));
    }

    static boolean validCode(String code) {
        if (code == null || !code.matches("[0-9A-Z]{12}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 11; i++) {
            sum += Character.digit(code.charAt(i), 36);
        }
        return Character.forDigit(sum % 36, 36) == Character.toLowerCase(code.charAt(11));
    }

    private static String[] catalog(String id) {
        for (String[] c : CATALOG) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static boolean isFree(String[] c) {
        return new BigDecimal(c[4]).signum() == 0;
    }

    private static String sku(String[] c) {
        return "SKU-" + c[0];
    }

    /** 50 of each coupon, less what was received, bought or exchanged. */
    private static int stock(State state, String[] c) {
        Object taken = state.table("coupon_taken").get(c[0]);
        return 50 - (taken == null ? 0 : ((Number) taken).intValue());
    }

    private static boolean owns(State state, Map<String, Object> user, String couponId) {
        for (Object v : state.table("my_coupons").values()) {
            Map<String, Object> m = cast(v);
            if (sameUser(m, user) && couponId.equals(m.get("coupon_id"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> mine(State state, Map<String, Object> user, String id) {
        Map<String, Object> m = id == null ? null : cast(state.table("my_coupons").get(id));
        return m != null && sameUser(m, user) ? m : null;
    }

    private static Map<String, Object> mineByNumber(State state, Map<String, Object> user, String number) {
        for (Object v : state.table("my_coupons").values()) {
            Map<String, Object> m = cast(v);
            if (sameUser(m, user) && String.valueOf(m.get("coupon_number")).equals(number)) {
                return m;
            }
        }
        return null;
    }

    private static boolean sameUser(Map<String, Object> m, Map<String, Object> user) {
        return String.valueOf(user.get("uid")).equals(String.valueOf(m.get("uid")));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object v) {
        return (Map<String, Object>) v;
    }

    private static List<Object> page(List<Object> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> pagination(int total, int page, int size) {
        int pages = (total + size - 1) / size;
        return Json.obj("total", total, "total_page", pages, "page_size", size, "current_page", page,
                "totalPage", pages, "currentPage", page);
    }

    private static Map<String, Object> notice(String type, String content) {
        // the coupon screens list notices of type "text" (a line) and "text3" (a heading)
        return Json.obj("type", "text", "content", content);
    }

    private static String validity(LocalDate from) {
        return from.format(DAY) + " - " + from.plusDays(30).format(DAY);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
