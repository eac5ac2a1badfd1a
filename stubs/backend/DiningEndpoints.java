/*
 * Back-end stand-in, dining area: restaurants (list with filters, detail, store detail; the
 * map's shops' store detail is MapEndpoints'), the ordering menu of a restaurant (menus, dishes,
 * combos, the restaurant's detail that its poster shows), cart prices and sold-out checks, meal-time
 * slots, placing a food order, its cashier, payment and payment status, its detail, cancelling it,
 * changing its meal time, refunding it and the refund detail, the meal coupons a restaurant offers
 * and the user's meal coupons (the coupons area receives them into its table "my_coupons").
 * Favourites are the home area's ("user/favorite/catering/{id}", table "favourites"). Restaurants
 * are a small fixed catalogue built here; food orders live in the table "meal_orders" (order
 * number -> record). Prices are always worked out from the catalogue, never taken from the
 * request. Paid orders are those whose "paid" a test has set; none is paid here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each route to a handler that works on the shared State tables, and every handler that looks
 * up a food order first passes it through status(), which updates the stored record on read. A
 * placed order starts as WAIT_PAYMENT and becomes HAVE_PAY once "paid" is set, or CANCELLED when
 * fifteen minutes pass unpaid. Cancelling needs WAIT_PAYMENT, while changing the meal time or
 * asking a refund needs HAVE_PAY, and a refund moves the order to REFUNDING. calculatePrice only
 * previews the coupon discount, whereas placeOrder marks the matched coupons used. Scan orders
 * live apart in "scan_orders" under their checkId, and nothing here marks one paid.
 */
public final class DiningEndpoints implements Endpoints {

    static final int STORE_NOT_FOUND = 41001;
    static final int ORDER_NOT_FOUND = 41002;
    static final int EMPTY_CART = 41003;
    static final int NO_MEAL_TIME = 41004;
    static final int NOT_CANCELLABLE = 41005;
    static final int NOT_REFUNDABLE = 41006;
    static final int BAD_MEAL_TIME = 41007;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    /** Minutes a placed order may stay unpaid. */
    private static final int PAY_MINUTES = 15;

    /** id, title, cuisine value, area value, opening, closing, average price, phone, address. */
    private static final String[][] STORES = {
            {"101", "Harbour Noodle House", "noodles", "north", "00:00", "23:59", "45", "020-5550101", "North Harbour 1"},
            {"102", "Castle Grill", "western", "centre", "11:00", "20:30", "88", "020-5550102", "Castle Square 3"},
            {"103", "Lagoon Dumpling Bar", "dim_sum", "south", "09:30", "19:00", "36", "020-5550103", "Lagoon Walk 7"},
    };
    private static final String[][] CUISINES = {{"noodles", "Noodles"}, {"western", "Western"}, {"dim_sum", "Dim sum"}};
    private static final String[][] AREAS = {{"north", "North Harbour"}, {"centre", "Castle Square"}, {"south", "Lagoon"}};
    private static final String[] PRICE_RANGES = {"0-50", "50-100", "100+"};

    /** Dishes per store: dish id suffix, menu name, dish name, price (yuan), type (1 single, 2 combo). */
    private static final String[][] DISHES = {
            {"1", "Mains", "Beef noodles", "32", "1"},
            {"2", "Mains", "Chicken rice", "28", "1"},
            {"3", "Drinks", "Lemon tea", "12", "1"},
            {"4", "Combos", "Lunch combo", "45", "2"},
    };
    /** Choices of the combo's one mandatory group: id suffix, name, extra price. */
    private static final String[][] COMBO_CHOICES = {{"a", "Beef noodles", "0"}, {"b", "Chicken rice", "3"}};

    @Override
    public void register(Router r, State state) {
        r.get("v2/meal/list", req -> cateringList(req, state, false));
        r.get("catering/list", req -> cateringList(req, state, true));
        r.get("api/property_filter/list", req -> propertyFilters());
        r.get("v2/meal/details/{id}", req -> cateringDetail(req, state));
        r.get("store/detail/{id}", req -> storeDetail(req, state));
        r.get("v2/meal/detail/{id}", req -> mealDetail(req));
        r.get("v2/meal/time_range/{id}", req -> timeRange(req));
        r.post("v2/meal/calculate_price", req -> calculatePrice(req, state));
        r.post("v2/meal/sold_out_check", req -> soldOutCheck(req));
        r.post("v2/meal/place_order", req -> placeOrder(req, state));
        r.get("v2/meal/cashier/{id}", req -> cashier(req, state));
        r.post("v2/meal/payment", req -> payment(req, state));
        r.get("v2/meal/pay_status/{id}", req -> payStatus(req, state));
        r.get("v2/meal/order_detail/{order_id}", req -> orderDetail(req, state));
        r.post("v2/meal/cancel_order", req -> cancelOrder(req, state));
        r.post("v2/meal/change_meal_time", req -> changeMealTime(req, state));
        r.post("v2/meal/refund", req -> refund(req, state));
        r.get("v2/meal/refund/{id}", req -> refundDetail(req, state));
        r.post("v2/usercoupon/meal", req -> mealCoupons(req, state));
        r.get("v2/meal/coupon/{id}", req -> mealCouponList(req, state));
        r.post("scan-order/api/v1/pay/pay", req -> scanPay(req, state));
        r.get("scan-order/api/v1/order/get-order/{orderNo}", req -> scanOrderStatus(req, state));
    }

    // ---- restaurants ----

    static String[] store(String id) {
        for (String[] s : STORES) {
            if (s[0].equals(id)) {
                return s;
            }
        }
        return null;
    }

    private static String label(String[][] pairs, String value) {
        for (String[] p : pairs) {
            if (p[0].equals(value)) {
                return p[1];
            }
        }
        return value;
    }

    /** Open from the opening minute to the end of the closing minute ("23:59" is open until midnight). */
    private static boolean open(String[] s) {
        LocalTime now = LocalTime.now();
        return !now.isBefore(LocalTime.parse(s[4])) && !now.withSecond(0).withNano(0).isAfter(LocalTime.parse(s[5]));
    }

    private static boolean inRange(String range, int price) {
        if (range == null || range.isEmpty()) {
            return true;
        }
        if (range.endsWith("+")) {
            return price >= Integer.parseInt(range.substring(0, range.length() - 1));
        }
        String[] p = range.split("-");
        return p.length == 2 && price >= Integer.parseInt(p[0]) && price < Integer.parseInt(p[1]);
    }

    private Reply cateringList(Req req, State state, boolean byType) {
        String cuisine = req.param("cuisine", "");
        String area = req.param("meal_area", "");
        String range = req.param("price_range", "");
        int sort = req.intParam("sort_type", 0);
        int page = Math.max(1, req.intParam("page", 1));
        int pageSize = Math.max(1, req.intParam("page_size", 20));
        // the Filter panel's choices: area values and price ranges by their number (1 = the first range)
        List<String> chosenAreas = new ArrayList<>();
        List<String> chosenRanges = new ArrayList<>();
        for (String v : req.param("properties", "").split(",")) {
            if (!label(AREAS, v).equals(v)) {
                chosenAreas.add(v);
            } else if (v.matches("\\d+") && Integer.parseInt(v) >= 1 && Integer.parseInt(v) <= PRICE_RANGES.length) {
                chosenRanges.add(PRICE_RANGES[Integer.parseInt(v) - 1]);
            }
        }
        List<String[]> hits = new ArrayList<>();
        for (String[] s : STORES) {
            int price = Integer.parseInt(s[6]);
            if ((cuisine.isEmpty() || cuisine.contains(s[2])) && (area.isEmpty() || area.contains(s[3]))
                    && inRange(range, price) && (chosenAreas.isEmpty() || chosenAreas.contains(s[3]))
                    && (chosenRanges.isEmpty() || chosenRanges.stream().anyMatch(r -> inRange(r, price)))) {
                hits.add(s);
            }
        }
        if (sort == 1) {
            hits.sort((a, b) -> Integer.parseInt(a[6]) - Integer.parseInt(b[6]));
        } else if (sort == 2) {
            hits.sort((a, b) -> Integer.parseInt(b[6]) - Integer.parseInt(a[6]));
        }
                List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(hits.size(), page * pageSize); i++) {
            String[] s = hits.get(i);
            boolean fav = favourite(req, state, s[0]);
            list.add(Json.obj("id", s[0], "material_id", s[0], "material_type", byType ? "catering" : "meal",
                    "title", s[1], "subtitle", label(CUISINES, s[2]) + " · " + label(AREAS, s[3]),
                    "price", s[6], "cover_image", "", "map_image", "", "area", label(AREAS, s[3]),
                    "is_business", 1, "is_business_hours", open(s), "is_collected", fav ? 1 : 0, "favourited", fav,
                    "indoor", false, "land", s[3], "land_name", label(AREAS, s[3]), "book_region", s[3],
                    "book_region_name", label(AREAS, s[3]), "product_label", Json.list(label(CUISINES, s[2])),
                    "label_info", Json.obj("label", Json.list(), "cuisine", Json.list(label(CUISINES, s[2])),
                            "is_can_book", open(s)),
                    "position", Json.obj("address", s[8], "distance", "", "longitude", "", "latitude", "", "poi_id", "poi-" + s[0])));
        }
        int total = hits.size();
        List<Object> cuisines = new ArrayList<>();
        for (String[] c : CUISINES) {
            cuisines.add(Json.obj("value", c[0], "label", c[1]));
        }
        List<Object> areas = new ArrayList<>();
        for (String[] a : AREAS) {
            areas.add(Json.obj("value", a[0], "label", a[1]));
        }
        return Reply.ok(Json.obj("list", list,
                "pagination", Json.obj("total", total, "total_page", (total + pageSize - 1) / pageSize,
                        "page_size", pageSize, "current_page", page),
                "filters", Json.obj("cuisine", cuisines, "price_range", Json.list((Object[]) PRICE_RANGES), "area", areas)));
    }

    /** The Filter panel's groups: the areas (several may be chosen) and the price ranges (one), valued as the list reads "properties". */
    private Reply propertyFilters() {
        List<Object> areas = new ArrayList<>();
        for (String[] a : AREAS) {
            areas.add(Json.obj("text", a[1], "value", a[0]));
        }
        List<Object> prices = new ArrayList<>();
        for (int i = 0; i < PRICE_RANGES.length; i++) {
            prices.add(Json.obj("text", PRICE_RANGES[i], "value", String.valueOf(i + 1)));
        }
        return Reply.ok(Json.list(
                Json.obj("label", "Area", "value", "meal_area", "is_selection", 1, "selection_count", AREAS.length, "property_list", areas),
                Json.obj("label", "Price", "value", "price_range", "is_selection", 2, "selection_count", 1, "property_list", prices)));
    }

    /** Whether the user keeps the restaurant among the favourites (table "favourites" of the home area, uid|id). */
    private static boolean favourite(Req req, State state, String id) {
        Map<String, Object> user = state.user(req);
        return user != null && state.table("favourites").containsKey(user.get("uid") + "|" + id);
    }

    private static Map<String, Object> detailOf(String[] s, boolean favourite, String base) {
        return Json.obj("id", s[0], "title", s[1], "subtitle", label(CUISINES, s[2]), "price", s[6],
                "is_show_book_button", true, "is_business", 1, "is_business_hours", open(s), "telephone", s[7],
                "map_image", "", "position", Json.obj("address", s[8], "distance", "", "longitude", "", "latitude", ""),
                "cover_slides", Json.list(Json.obj("title", s[1], "media_type", "image", "image_url", base + "img/dining/" + s[0] + ".png")), "land", s[3], "land_name", label(AREAS, s[3]), "area", label(AREAS, s[3]),
                "button_copy", "Order ahead and pick up at the counter", "button_title", "Order now", "button_memo", "", "group_id", "g" + s[0],
                "service_time", Json.obj("open", s[4], "close", s[5]),
                "introduction_array", Json.list(Json.obj("type", "text", "content", s[1] + " serves " + label(CUISINES, s[2]) + ".", "url", "")),
                "gems_copywriting", "", "gems_status", "", "introduction", s[1], "has_coupon", !groupCoupons(s[0]).isEmpty(),
                "book_region", s[3], "book_region_name", label(AREAS, s[3]), "is_collected", favourite ? 1 : 0,
                "label_info", Json.obj("label", Json.list(), "cuisine", Json.list(label(CUISINES, s[2])),
                        "title", "", "travel_tips", "", "is_can_book", open(s)),
                "hot_products", Json.list());
    }

    private Reply cateringDetail(Req req, State state) {
        String[] s = store(req.pathParam("id"));
        if (s == null) {
            return Reply.error(STORE_NOT_FOUND, "Restaurant " + req.pathParam("id") + " not found");
        }
        return Reply.ok(Json.obj("detail", detailOf(s, favourite(req, state, s[0]), req.baseUrl()),
                "share_info", Json.obj("title", s[1], "desc", label(CUISINES, s[2]))));
    }

    /** A restaurant's store detail, or else a shop of the map's (MapEndpoints' detail of a "store" place). */
    private Reply storeDetail(Req req, State state) {
        String[] s = store(req.pathParam("id"));
        if (s == null) {
            return new MapEndpoints().detail(req, state, "store", req.pathParam("id"));
        }
        Map<String, Object> detail = detailOf(s, false, req.baseUrl());
        detail.put("is_photo_pass", 0);
        return Reply.ok(Json.obj("detail", detail, "share_info", Json.obj("title", s[1], "desc", s[8])));
    }

    // ---- menu and cart ----

    private static String[] dish(String id) {
        for (String[] s : STORES) {
            for (String[] d : DISHES) {
                if ((s[0] + d[0]).equals(id)) {
                    return d;
                }
            }
        }
        return null;
    }

    private Reply mealDetail(Req req) {
        String[] s = store(req.pathParam("id"));
        if (s == null) {
            return Reply.error(STORE_NOT_FOUND, "Restaurant " + req.pathParam("id") + " not found");
        }
        Map<String, List<Object>> menus = new LinkedHashMap<>();
        for (String[] d : DISHES) {
            String id = s[0] + d[0];
            Map<String, Object> dish = Json.obj("id", id, "name", d[2], "dishKindsNo", d[1], "labels", Json.list(),
                    "minIcon", "", "maxIcon", Json.list(), "leftAmount", 99, "price", d[3], "showPrice", d[3],
                    "normName", "Regular", "normCount", 1, "soldOut", 1, "type", Integer.parseInt(d[4]), "count", 0,
                    "normItems", Json.list(Json.obj("id", id + "-n", "name", "Regular", "soldOut", 1, "price", d[3],
                            "originalPrice", d[3], "bargainPrice", false, "limitCount", 99, "boxNum", "0", "boxPrice", "0")),
                    "toppings", Json.list());
            if (d[4].equals("2")) {
                List<Object> items = new ArrayList<>();
                for (String[] c : COMBO_CHOICES) {
                    items.add(Json.obj("id", id + c[0], "name", c[1], "addPrice", c[2], "showAddPrice", c[2], "price", c[2],
                            "showPrice", c[2], "soldOut", 1, "leftAmount", 99, "maxNum", 1, "count", 0, "toppings", Json.list()));
                }
                dish.put("setMeals", Json.obj("title", d[2], "errorTips", "Choose 1 main", "addSuccessMessage", "Added",
                        "mandatory", Json.list(Json.obj("type", "1", "subtitle", "Main", "setNum", 1, "tips", "Choose 1",
                                "minNum", 1, "maxNum", 1, "items", items))));
            }
            menus.computeIfAbsent(d[1], k -> new ArrayList<>()).add(dish);
        }
        List<Object> menuList = new ArrayList<>();
        int n = 0;
        for (Map.Entry<String, List<Object>> e : menus.entrySet()) {
            menuList.add(Json.obj("id", s[0] + "-m" + (++n), "name", e.getKey(), "dishKindsNo", e.getKey(), "dishes", e.getValue()));
        }
        boolean open = open(s);
        return Reply.ok(Json.obj("storeInfo", Json.obj("name", s[1], "label", label(CUISINES, s[2]), "is_business", 1,
                        "is_business_hours", open, "is_can_book", open,
                        "tips", open ? "" : "Ordering opens at " + s[4], "land", 1, "land_name", label(AREAS, s[3]),
                        "businessHours", s[4] + "-" + s[5], "is_have_coupon", !groupCoupons(s[0]).isEmpty(), "has_coupon", !groupCoupons(s[0]).isEmpty(), "group_id", "g" + s[0]),
                "menus", menuList, "storeShareInfo", Json.obj("detail", detailOf(s, false, req.baseUrl()),
                        "share_info", Json.obj("title", s[1], "desc", label(CUISINES, s[2])))));
    }

    /** Price (yuan) of one cart line worked out from the catalogue, or null for an unknown dish. */
    private static BigDecimal linePrice(JsonObject line) {
        String[] d = dish(str(line, "itemId"));
        if (d == null) {
            return null;
        }
        BigDecimal price = new BigDecimal(d[3]);
        JsonObject setMeals = line.has("setMeals") && line.get("setMeals").isJsonObject() ? line.getAsJsonObject("setMeals") : null;
        if (setMeals != null && setMeals.has("mandatory") && setMeals.get("mandatory").isJsonArray()) {
            for (JsonElement m : setMeals.getAsJsonArray("mandatory")) {
                String choice = str(m.getAsJsonObject(), "id");
                int count = intOf(str(m.getAsJsonObject(), "count"));
                for (String[] c : COMBO_CHOICES) {
                    if (choice.endsWith(c[0])) {
                        price = price.add(new BigDecimal(c[2]).multiply(BigDecimal.valueOf(count)));
                    }
                }
            }
        }
        return price;
    }

    private static JsonArray lines(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonArray() ? body.getAsJsonArray(key) : new JsonArray();
    }

    private Reply calculatePrice(Req req, State state) {
        JsonObject body = req.jsonObject();
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        List<Object> menus = new ArrayList<>();
        for (JsonElement e : lines(body, "dishesItems")) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal unit = linePrice(line);
            int num = line.has("itemNum") ? line.get("itemNum").getAsInt() : 0;
            if (num <= 0 && intOf(str(line, "validType")) >= 2) {
                num = 1; // a combo being put together (validType 2-5) is priced as one
            }
            if (unit == null || num <= 0) {
                continue;
            }
            BigDecimal sum = unit.multiply(BigDecimal.valueOf(num));
            total = total.add(sum);
            count += num;
            Map<String, Object> m = Req.GSON.fromJson(line, Map.class);
            m.put("itemNum", num);
            m.put("price", unit.toPlainString());
            m.put("showPrice", unit.toPlainString());
            m.put("totalPrice", sum.toPlainString());
            m.put("showTotalPrice", sum.toPlainString());
            menus.add(m);
        }
        String t = total.toPlainString();
        BigDecimal discount = couponDiscount(state, state.user(req), str(body, "id"), body, total, false);
        String cost = total.subtract(discount).toPlainString();
        return Reply.ok(Json.obj("total", t, "showTotal", t, "cost", cost, "showCost", cost, "goodsCount", String.valueOf(count),
                "totalBoxPrice", "0", "showTotalBoxPrice", "0", "menus", menus, "shoppingCart", count > 0 ? Json.list(Json.obj("totalAmt", cost, "totalNums", count)) : Json.list(),
                "use_coupon", discount.signum() > 0, "discount", discount.toPlainString(), "showDiscount", "-¥" + discount.toPlainString()));
    }

    private Reply soldOutCheck(Req req) {
        JsonObject body = req.jsonObject();
        String[] s = store(str(body, "id"));
        if (s == null) {
            return Reply.error(STORE_NOT_FOUND, "Restaurant " + str(body, "id") + " not found");
        }
        List<Object> normal = new ArrayList<>();
        for (JsonElement e : lines(body, "dishesItems")) {
            normal.add(Req.GSON.fromJson(e, Map.class));
        }
        boolean open = open(s);
        return Reply.ok(Json.obj("soldOut", false, "dishesInfos", Json.list(), "normalDishesInfos", normal,
                "is_can_book", open, "tips", open ? "" : "Ordering opens at " + s[4]));
    }

    private Reply timeRange(Req req) {
        String[] s = store(req.pathParam("id"));
        if (s == null) {
            return Reply.error(STORE_NOT_FOUND, "Restaurant " + req.pathParam("id") + " not found");
        }
        return Reply.ok(Json.obj("tips", "Meals are served between " + s[4] + " and " + s[5], "list", slots(s)));
    }

    /** Half-hour slots from the current half hour (or opening) to closing, today. */
    private static List<Object> slots(String[] s) {
        List<Object> list = new ArrayList<>();
        LocalTime now = LocalTime.now();
        LocalTime t = LocalTime.parse(s[4]);
        LocalTime close = LocalTime.parse(s[5]);
        while (t.isBefore(close)) {
            LocalTime end = t.plusMinutes(30);
            if (end.isAfter(now) || end.isBefore(t)) {
                list.add(Json.obj("startTime", t.format(HM), "endTime", end.format(HM), "remainNum", "20"));
            }
            if (end.isBefore(t)) {
                break;
            }
            t = end;
        }
        return list;
    }

    // ---- orders ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(State state, String sn) {
        Object o = sn == null ? null : state.table("meal_orders").get(sn);
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    /** Status of an order: a test's "paid" turns an unpaid order into HAVE_PAY; an unpaid one expires. */
    static String status(Map<String, Object> order) {
        String status = String.valueOf(order.get("status"));
        if (status.equals("WAIT_PAYMENT")) {
            if (Boolean.TRUE.equals(order.get("paid"))) {
                status = "HAVE_PAY";
                order.put("status", status);
                order.put("pay_time", LocalDateTime.now().format(TIME));
            } else if (System.currentTimeMillis() / 1000 > ((Number) order.get("expire")).longValue()) {
                status = "CANCELLED";
                order.put("status", status);
            }
        }
        return status;
    }

    static String statusName(String status) {
        switch (status) {
            case "WAIT_PAYMENT": return "Awaiting payment";
            case "HAVE_PAY": return "Paid";
            case "CANCELLED": return "Cancelled";
            case "REFUNDING": return "Refund in progress";
            case "HAVE_REFUND": return "Refunded";
            default: return status;
        }
    }

    private Reply placeOrder(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        String[] s = store(str(body, "id"));
        if (s == null) {
            return Reply.error(STORE_NOT_FOUND, "Restaurant " + str(body, "id") + " not found");
        }
        String diningTime = str(body, "diningTime");
        if (diningTime.isEmpty()) {
            return Reply.error(NO_MEAL_TIME, "Please choose a meal time");
        }
        List<Object> goods = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement e : lines(body, "dishesItems")) {
            JsonObject line = e.getAsJsonObject();
            BigDecimal unit = linePrice(line);
            int num = intOf(str(line, "itemNum"));
            if (unit == null || num <= 0) {
                continue;
            }
            BigDecimal sum = unit.multiply(BigDecimal.valueOf(num));
            total = total.add(sum);
            String[] d = dish(str(line, "itemId"));
            goods.add(Json.obj("goodsId", str(line, "itemId"), "goodsName", d[2], "goodsNum", String.valueOf(num),
                    "goodsPrice", unit.toPlainString(), "showGoodsPrice", unit.toPlainString(), "showPrice", unit.toPlainString(),
                    "goodsAmount", sum.toPlainString(), "showGoodsAmount", sum.toPlainString(), "goodsType", d[4],
                    "goodsTypeName", d[4].equals("2") ? "Combo" : "Dish", "minIcon", "", "selectOptions", str(line, "selectOptions"),
                    "setMeals", Json.list()));
        }
        if (goods.isEmpty()) {
            return Reply.error(EMPTY_CART, "Your cart is empty");
        }
        total = total.subtract(couponDiscount(state, user, s[0], body, total, true));
        String sn = "M" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", state.nextId("meal_order"));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_sn", sn);
        order.put("uid", String.valueOf(user.get("uid")));
        order.put("store_id", s[0]);
        order.put("status", "WAIT_PAYMENT");
        order.put("total", total.toPlainString());
        order.put("goods", goods);
        order.put("dining_time", diningTime);
        order.put("tableware", str(body, "tablewareNum"));
        order.put("remarks", str(body, "remarks"));
        order.put("place_time", LocalDateTime.now().format(TIME));
        order.put("expire", System.currentTimeMillis() / 1000 + PAY_MINUTES * 60L);
        order.put("phone", String.valueOf(user.getOrDefault("phone", "")));
        state.table("meal_orders").put(sn, order);
        return Reply.ok(Json.obj("orderSn", sn, "outChannelSn", "", "hasSoldOut", false, "sold_out", false,
                "dishesInfos", Json.list(), "normalDishesInfos", Json.list()));
    }

    private static Map<String, Object> goodsInfo(Map<String, Object> order) {
        String[] s = store(String.valueOf(order.get("store_id")));
        return Json.obj("use_coupon", false, "discount", "0", "showDiscount", "0", "storeId", s[0], "storeName", s[1],
                "diningTime", order.get("dining_time"), "goodsList", order.get("goods"), "boxPrice", "0");
    }

    private static Map<String, Object> storeInfo(Map<String, Object> order) {
        String[] s = store(String.valueOf(order.get("store_id")));
        return Json.obj("id", s[0], "address", s[8], "lat", "", "lng", "", "map_image", "", "phone", s[7], "poi_id", "poi-" + s[0]);
    }

    private static List<Object> progress(String status) {
        boolean refunded = status.equals("HAVE_REFUND");
        return Json.list(Json.obj("label", "Refund requested", "selected", true),
                Json.obj("label", "Refund processing", "selected", true),
                Json.obj("label", "Refunded", "selected", refunded));
    }

    private Reply cashier(Req req, State state) {
        Map<String, Object> order = order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        String status = status(order);
        long expire = ((Number) order.get("expire")).longValue();
        return Reply.ok(Json.obj("orderSn", order.get("order_sn"), "payExpireTimestamp", expire,
                "payExpireTime", LocalDateTime.ofEpochSecond(expire, 0, ZoneId.systemDefault().getRules().getOffset(java.time.Instant.now())).format(TIME),
                "progressCopy", statusName(status), "progressBar", Json.list(
                        Json.obj("label", "Order placed", "selected", true),
                        Json.obj("label", "Paid", "selected", !status.equals("WAIT_PAYMENT")),
                        Json.obj("label", "Meal ready", "selected", false)),
                "uid", order.get("uid"), "totalAmt", order.get("total"), "originalAmt", order.get("total"), "type", "meal",
                "productId", order.get("store_id"), "pay_international_switch", 0, "promotion", Json.list(),
                "use_protocol_array", Json.list(Json.obj("title", "Terms of meal orders", "url", req.baseUrl() + "h5/terms")),
                "goodsInfo", goodsInfo(order)));
    }

    private Reply payment(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = order(state, str(body, "orderSn"));
        if (order == null) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + str(body, "orderSn") + " not found");
        }
        if (!status(order).equals("WAIT_PAYMENT")) {
            return Reply.error(NOT_CANCELLABLE, "This order can no longer be paid");
        }
        order.put("pay_channel", str(body, "payChannel"));
        return Reply.ok(Json.obj("prepayId", "prepay-" + order.get("order_sn")));
    }

    /** 1 paid, 2 not paid (the payment stand-ins never pay; only a test sets "paid"). */
    private Reply payStatus(Req req, State state) {
        Map<String, Object> order = order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        status(order);
        return Reply.ok(Json.obj("pay_status", Boolean.TRUE.equals(order.get("paid")) ? 1 : 2));
    }

    /**
     * Scan to order (PaymentScanOrderActivity): a table's order paid at the cashier. Needs the scan
     * session's token (scanToken header), a table, a pay type and an amount above 0; the order is
     * kept unpaid (the payment plugin stand-in pays nothing) and its checkId is what the app polls.
     */
    private Reply scanPay(Req req, State state) {
        String token = req.header("scanToken");
        JsonObject body = req.jsonObject();
        if (token == null || token.replace("Bearer", "").trim().isEmpty()) {
            return Reply.error(20001, "Scan again to order");
        }
        String table = body.has("tableOid") && !body.get("tableOid").isJsonNull() ? body.get("tableOid").getAsString() : "";
        String payType = body.has("payType") && !body.get("payType").isJsonNull() ? body.get("payType").getAsString() : "";
        double total = body.has("totalAmt") && !body.get("totalAmt").isJsonNull() ? body.get("totalAmt").getAsDouble() : 0;
        if (table.isEmpty() || payType.isEmpty() || total <= 0) {
            return Reply.error(EMPTY_CART, "Nothing to pay");
        }
        String checkId = "SC" + state.nextId("scan_orders");
        String amount = String.format(java.util.Locale.US, "%.2f", total);
        state.table("scan_orders").put(checkId, Json.obj("checkId", checkId, "table", table, "payType", payType,
                "total", amount, "paid", false));
        Map<String, Object> response = Json.obj("checkId", checkId, "out_trade_no", checkId, "pay_info", "pay:" + checkId,
                "total_amt", amount, "transaction_id", "");
        return Reply.ok(Json.obj("data", Json.obj("response", response)));
    }

    @SuppressWarnings("unchecked")
    private Reply scanOrderStatus(Req req, State state) {
        Map<String, Object> order = (Map<String, Object>) state.table("scan_orders").get(req.pathParam("orderNo"));
        if (order == null) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + req.pathParam("orderNo") + " not found");
        }
        return Reply.ok(Json.obj("orderStatus", Boolean.TRUE.equals(order.get("paid")) ? "HAVE_PAY" : "WAIT_PAYMENT"));
    }

    private Reply orderDetail(Req req, State state) {
        Map<String, Object> order = order(state, req.pathParam("order_id"));
        if (order == null) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + req.pathParam("order_id") + " not found");
        }
        String status = status(order);
        String sn = String.valueOf(order.get("order_sn"));
        boolean paid = status.equals("HAVE_PAY");
        List<Object> refunds = new ArrayList<>();
        if (order.get("refund_sn") != null) {
            refunds.add(Json.obj("refundSn", order.get("refund_sn"), "status", status.equals("HAVE_REFUND") ? "REFUNDED" : "REFUND_PROCESSING"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderSn", sn);
        data.put("totalAmt", order.get("total"));
        data.put("showTotalAmt", order.get("total"));
        data.put("originalAmt", order.get("total"));
        data.put("showOriginalAmt", order.get("total"));
        data.put("status", status);
        data.put("statusName", statusName(status));
        data.put("refTime", 5);
        data.put("tips", "");
        data.put("cancellationRulesArray", Json.list(Json.obj("title", "Refunds", "content", "Paid orders may be refunded before the meal time.")));
        data.put("payTime", order.get("pay_time"));
        data.put("placeTime", order.get("place_time"));
        data.put("expirePayTimestamp", String.valueOf(order.get("expire")));
        data.put("goodsInfo", goodsInfo(order));
        data.put("storeInfo", storeInfo(order));
        data.put("qrInfo", paid ? Json.obj("qrNo", "Q" + sn, "sign", Integer.toHexString(sn.hashCode()), "body", sn, "imgPhoneUrl", "") : null);
        data.put("refundSn", refunds);
        data.put("remarks", order.get("remarks"));
        data.put("tablewareNum", order.get("tableware"));
        data.put("canChangeDiningTime", paid);
        data.put("canRefund", paid);
        data.put("invoiceStatus", "");
        data.put("user_phone", order.get("phone"));
        return Reply.ok(data);
    }

    private Reply cancelOrder(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = order(state, str(body, "orderSn"));
        if (order == null) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + str(body, "orderSn") + " not found");
        }
        if (!status(order).equals("WAIT_PAYMENT")) {
            return Reply.error(NOT_CANCELLABLE, "Only an unpaid order can be cancelled");
        }
        order.put("status", "CANCELLED");
        return Reply.ok(Json.obj("data", true, "msg", "Order cancelled"));
    }

    private Reply changeMealTime(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = order(state, str(body, "orderSn"));
        if (order == null) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + str(body, "orderSn") + " not found");
        }
        if (!status(order).equals("HAVE_PAY")) {
            return Reply.error(NOT_CANCELLABLE, "The meal time of this order can't be changed");
        }
        String time = str(body, "diningTime");
        try {
            LocalDateTime.parse(time, TIME);
        } catch (RuntimeException e) {
            return Reply.error(BAD_MEAL_TIME, "Please choose a meal time");
        }
        order.put("dining_time", time);
        return Reply.ok(Json.obj("data", true, "msg", "Meal time changed to " + time));
    }

    private Reply refund(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = order(state, str(body, "orderSn"));
        if (order == null) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + str(body, "orderSn") + " not found");
        }
        if (!status(order).equals("HAVE_PAY")) {
            return Reply.error(NOT_REFUNDABLE, "This order can't be refunded");
        }
        if (str(body, "refundReason").isEmpty()) {
            return Reply.error(NOT_REFUNDABLE, "Please choose a refund reason");
        }
        String refundSn = "R" + order.get("order_sn");
        order.put("status", "REFUNDING");
        order.put("refund_sn", refundSn);
        order.put("refund_reason", str(body, "refundReason"));
        return Reply.ok(Json.obj("orderSn", order.get("order_sn"), "refundSn", refundSn, "refundAmt", order.get("total"),
                "showRefundAmt", order.get("total"), "progressCopy", statusName("REFUNDING"), "progressBar", progress("REFUNDING"),
                "goodsInfo", goodsInfo(order), "storeInfo", storeInfo(order)));
    }

    private Reply refundDetail(Req req, State state) {
        Map<String, Object> order = order(state, req.pathParam("id"));
        // a refund is asked by its order's number or by its own
        for (Object o : state.table("meal_orders").values()) {
            if (order == null && req.pathParam("id").equals(((Map<?, ?>) o).get("refund_sn"))) {
                order = order(state, String.valueOf(((Map<?, ?>) o).get("order_sn")));
            }
        }
        if (order == null || order.get("refund_sn") == null) {
            return Reply.error(ORDER_NOT_FOUND, "Refund of order " + req.pathParam("id") + " not found");
        }
        String status = status(order);
        String[] s = store(String.valueOf(order.get("store_id")));
        return Reply.ok(Json.obj("orderSn", order.get("order_sn"), "refundSn", order.get("refund_sn"),
                "refundAmt", order.get("total"), "totalAmt", order.get("total"), "status",
                status.equals("HAVE_REFUND") ? "REFUNDED" : "REFUND_PROCESSING", "statusName", statusName(status),
                "diningTime", order.get("dining_time"), "placeTime", order.get("place_time"), "storeId", s[0], "storeName", s[1],
                "goodsInfo", goodsInfo(order), "storeInfo", storeInfo(order), "user_phone", order.get("phone"),
                "refunded_msg", "", "refund_fail_reason", "", "refund_fail_phone", s[7], "dishesItems", Json.list()));
    }

    // ---- meal coupons ----

    /** Dining coupons of the coupons area's catalogue (CouponsEndpoints: id, title, face value) and the restaurants (store ids) that take them. */
    private static final String[][] MEAL_COUPONS = {{"C1002", "Dining ¥10 off", "10", "101 102"}};

    /** The meal coupons that the restaurant (store id) takes. */
    private static List<String[]> groupCoupons(String storeId) {
        List<String[]> list = new ArrayList<>();
        for (String[] c : MEAL_COUPONS) {
            if ((" " + c[3] + " ").contains(" " + storeId + " ")) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * The face value of the coupons chosen for an order (marketingInfo.coupon: couponCode) that the
     * user holds unused and the restaurant takes, at most the total; placing the order uses them.
     */
    private static BigDecimal couponDiscount(State state, Map<String, Object> user, String storeId, JsonObject body,
                                             BigDecimal total, boolean use) {
        BigDecimal discount = BigDecimal.ZERO;
        JsonObject marketing = body != null && body.has("marketingInfo") && body.get("marketingInfo").isJsonObject()
                ? body.getAsJsonObject("marketingInfo") : null;
        for (JsonElement e : marketing == null ? new JsonArray() : lines(marketing, "coupon")) {
            String code = str(e.getAsJsonObject(), "couponCode");
            for (String[] c : groupCoupons(storeId)) {
                for (Map<?, ?> mine : myMealCoupons(state, user, c[0])) {
                    if (code.equals(String.valueOf(mine.get("coupon_number")))) {
                        discount = discount.add(new BigDecimal(c[2]));
                        if (use) {
                            ((Map<String, Object>) mine).put("is_used", "1");
                        }
                    }
                }
            }
        }
        return discount.min(total);
    }

    /** The meal coupons a restaurant offers (v2/meal/coupon/{group id}), each marked received when the user holds it. */
    private Reply mealCouponList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        List<Object> list = new ArrayList<>();
        for (String[] c : groupCoupons(req.pathParam("id").replaceFirst("^g", ""))) {
            boolean received = !myMealCoupons(state, user, c[0]).isEmpty();
            list.add(Json.obj("id", c[0], "sku_id", c[0], "title", c[1], "sub_title", "Dining coupon of " + c[2] + " yuan",
                    "type", "food", "type_name", "Dining coupon", "cdp_type_name", "Dining coupon", "price", "0",
                    "base_price", c[2], "is_free", 1, "is_receive", received, "status", 1, "stock_status", 1,
                    "is_applicable", 1, "validity_name", LocalDate.now() + " - " + LocalDate.now().plusDays(30)));
        }
        return Reply.ok(Json.obj("list", list, "pagination", Json.obj("total", list.size(), "total_page", 1,
                "page_size", req.intParam("page_size", 20), "current_page", req.intParam("page", 1))));
    }

    /** The user's unused dining coupons (the coupons area's table "my_coupons", type "food"). */
    private static List<Map<?, ?>> myMealCoupons(State state, Map<String, Object> user, String couponId) {
        List<Map<?, ?>> mine = new ArrayList<>();
        for (Object o : state.table("my_coupons").values()) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (user != null && String.valueOf(user.get("uid")).equals(String.valueOf(c.get("uid")))
                    && "food".equals(c.get("type")) && !"1".equals(String.valueOf(c.get("is_used")))
                    && (couponId == null || couponId.equals(c.get("coupon_id")))) {
                mine.add(c);
            }
        }
        return mine;
    }

    /** The user's meal coupons for an order: type "count" answers their number, any other type the list. */
    private Reply mealCoupons(Req req, State state) {
        JsonObject body = req.jsonObject();
        List<Object> list = new ArrayList<>();
        for (String[] taken : groupCoupons(str(body, "id"))) {
            for (Map<?, ?> c : myMealCoupons(state, state.user(req), taken[0])) {
                list.add(Json.obj("id", c.get("id"), "code", c.get("coupon_number"), "unique_code", c.get("coupon_number"),
                        "title", c.get("title"), "sub_title", c.get("sub_title"), "type", c.get("type"),
                        "type_name", c.get("type_name"), "mutex_type", "food", "status", 1, "template_id", c.get("coupon_id"),
                        "validity_name", c.get("validity_name")));
            }
        }
        String type = str(body, "type");
        return type.isEmpty() || type.equals("count") ? Reply.ok(Json.obj("count", String.valueOf(list.size())))
                : Reply.ok(Json.obj("list", list));
    }

    // ---- helpers ----

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int intOf(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
