/*
 * Back-end stand-in, photos area: the photo pass products (api/photo/spu/list, api/photo/spu/detail,
 * api/photo/description), their price (api/photo/calculation), the photo coupons of the buyer
 * (api/photo/coupon/count, api/photo/coupon/list) and the photo pass order (api/photo/save_order).
 * The products are a small fixed catalogue built here; orders are kept in State ("photo_orders").
 * Photo service: the buyer's photo pass orders (v2/photo/photo_pass_list), binding a guest code
 * from a photographer (v2/photo/bind), the bound codes by day (v2/photo/code_list), the photos of a
 * code (v2/photo/photo_list), exchanging a code against an order (v2/photo/redemption), the
 * download of exchanged photos (api/photo/photo_pass_download) and the service picture
 * (v2/photo/service_image). Bound codes are kept in State ("photo_codes"); each code has three
 * photos named after it. A code is bound only in the form "G" (a guest code) or "PS" (a photo
 * service card, as home/scan reports it) and digits.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PhotosEndpoints implements Endpoints {

    static final int UNKNOWN_SKU = 46001;
    static final int BAD_QUANTITY = 46002;
    static final int BAD_CODE = 46003;
    static final int UNKNOWN_ORDER = 46004;
    static final int PHOTOS_PER_CODE = 3;
    /** The passes, the codes' photos and the exchanged photos are valid through the current year. */
    static final String YEAR = String.valueOf(java.time.Year.now().getValue());
    static final String YEAR_START = YEAR + "-01-01";
    static final String YEAR_END = YEAR + "-12-31";

    /** spu id, title, subtitle, sku id, sku name, price, strikethrough price, purchase limit. */
    private static final String[][] PASSES = {
            {"pp-1", "Photo Pass One Day", "All park photos of one day", "pp-1-sku", "One day", "99.00", "129.00", "5"},
            {"pp-2", "Photo Pass Annual", "All park photos for a year", "pp-2-sku", "One year", "399.00", "499.00", "2"},
    };

    @Override
    public void register(Router r, State state) {
        r.get("api/photo/spu/list", this::list);
        r.get("api/photo/spu/detail", this::detail);
        r.get("api/photo/description", req -> Reply.ok(Json.obj("title", "Photo pass service",
                "service_description", notices("Photographers across the park take your photos.",
                        "Bind your photo pass to see and download every photo."))));
        r.post("api/photo/calculation", this::calculation);
        r.post("api/photo/coupon/count", req -> couponCount(req));
        r.post("api/photo/coupon/list", req -> couponList(req));
        r.post("api/photo/save_order", req -> saveOrder(req, state));
        r.get("v2/photo/photo_pass_list", req -> passOrders(req, state));
        r.post("v2/photo/bind", req -> bind(req, state));
        r.get("v2/photo/code_list", req -> codeList(req, state));
        r.get("v2/photo/photo_list", this::photoList);
        r.post("v2/photo/redemption", req -> redeem(req, state));
        r.post("api/photo/photo_pass_download", req -> Reply.ok(Json.obj("data", req.param("order_id", ""))));
        r.get("v2/photo/service_image", req -> Reply.ok(Json.obj("data", req.baseUrl() + "img/photo/service-steps.png")));
    }

    private Reply passOrders(Req req, State state) {
        List<Object> list = new ArrayList<>();
        int redeemed = 0;
        for (Object o : state.table("photo_orders").values()) {
            @SuppressWarnings("unchecked") Map<String, Object> order = (Map<String, Object>) o;
            String id = (String) order.get("order_id");
            list.add(Json.obj("order_id", id, "id", id, "info_id", id + "-1", "quantity", order.get("quantity"), "type", 1,
                    "travel_date", Json.obj("start", YEAR_START, "end", YEAR_END)));
            redeemed += order.containsKey("redeemed") ? 1 : 0;
        }
        int pageSize = Math.max(1, req.intParam("page_size", 20));
        int page = Math.max(1, req.intParam("page", 1));
        int from = Math.min(list.size(), (page - 1) * pageSize);
        int to = Math.min(list.size(), from + pageSize);
        return Reply.ok(Json.obj("list", list.subList(from, to), "pagination", Json.obj("total", list.size(),
                "total_page", (list.size() + pageSize - 1) / pageSize, "page_size", pageSize, "current_page", page,
                "redem_total", redeemed)));
    }

    private Reply bind(Req req, State state) {
        String code = req.param("code", "").trim();
        if (!code.matches("(G|PS)\\d{4,}")) {
            return Reply.error(BAD_CODE, "Invalid photo code");
        }
        state.table("photo_codes").put(code, Json.obj("guest_code", code, "date", "2026-06-01", "order_id", ""));
        return Reply.ok(Json.obj("StatusCode", "0", "StatusText", "bound " + code));
    }

    private static List<Object> photos(Req req, String code) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= PHOTOS_PER_CODE; i++) {
            String url = req.baseUrl() + "img/photos/" + code + "-" + i + ".jpg";
            list.add(Json.obj("Photo_id", code + "-" + i, "photo_id", code + "-" + i, "capture_date", "2026-06-01T10:0" + i + ":00",
                    "guest_code", code, "is_paid", false, "is_video", false, "minified", url, "original", url,
                    "photo_expiry", YEAR_END + "T00:00:00", "thumbnail", url));
        }
        return list;
    }

    private Reply codeList(Req req, State state) {
        Map<String, List<Object>> byDate = new java.util.LinkedHashMap<>();
        for (Object o : state.table("photo_codes").values()) {
            @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) o;
            String code = (String) c.get("guest_code");
            String date = (String) c.get("date");
            List<Object> photoList = new ArrayList<>();
            for (Object p : photos(req, code)) {
                photoList.add(((Map<?, ?>) p).get("original"));
            }
            byDate.computeIfAbsent(date, d -> new ArrayList<>()).add(Json.obj("guest_code", code, "guest_code_date", date,
                    "date", date, "expiry_date", YEAR_END, "order_id", c.get("order_id"), "photo", photos(req, code),
                    "photo_list", photoList, "total_count", PHOTOS_PER_CODE, "type", "".equals(c.get("order_id")) ? 0 : 1));
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byDate.entrySet()) {
            data.add(Json.obj("date", e.getKey(), "code_list", e.getValue()));
        }
        return Reply.ok(data);
    }

    private Reply photoList(Req req) {
        String code = req.param("code", "");
        List<Object> all = code.isEmpty() ? new ArrayList<>() : photos(req, code);
        return Reply.ok(Json.obj("photo_list", all, "total_count", all.size(), "url_expiry_ttl", 3600));
    }

    private Reply redeem(Req req, State state) {
        String orderId = req.param("order_id", "");
        @SuppressWarnings("unchecked") Map<String, Object> order = (Map<String, Object>) state.table("photo_orders").get(orderId);
        if (order == null) {
            return Reply.error(UNKNOWN_ORDER, "Unknown photo pass order: " + orderId);
        }
        for (String code : req.param("guest_codes", "").split(",")) {
            @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) state.table("photo_codes").get(code.trim());
            if (c == null) {
                return Reply.error(BAD_CODE, "Code not bound: " + code);
            }
            c.put("order_id", orderId);
        }
        order.put("redeemed", true);
        // the exchanged photos' download deadline (the codes' expiry_date)
        return Reply.ok(Json.obj("data", YEAR_END));
    }

    private static String[] pass(String idOrSku) {
        for (String[] p : PASSES) {
            if (p[0].equals(idOrSku) || p[3].equals(idOrSku)) {
                return p;
            }
        }
        return null;
    }

    private static List<Object> notices(String... texts) {
        List<Object> list = new ArrayList<>();
        for (String t : texts) {
            list.add(Json.obj("type", "text", "content", t));
        }
        return list;
    }

    private static Map<String, Object> cover(Req req, String[] p) {
        return Json.obj("url", req.baseUrl() + "img/photo/" + p[0] + ".jpg", "mask_color", "#000000",
                "theme_color", List.of(39, 161, 255));
    }

    private Reply list(Req req) {
        List<Object> list = new ArrayList<>();
        for (String[] p : PASSES) {
            list.add(Json.obj("id", p[0], "title", p[1], "subtitle", p[2], "price", p[5], "cover_photo", cover(req, p),
                    "reservation_instructions", notices("Show the pass code to a park photographer.")));
        }
        return Reply.ok(Json.obj("list", list));
    }

    private Reply detail(Req req) {
        String[] p = pass(req.param("spu_id", ""));
        if (p == null) {
            return Reply.error(UNKNOWN_SKU, "Unknown photo pass: " + req.param("spu_id", ""));
        }
        Map<String, Object> sku = Json.obj("sku_id", p[3], "sku_name", p[4], "price", p[5], "strikethrough_price", p[6],
                "purchase_limit", Integer.parseInt(p[7]), "redemption_count", 0, "sales_status", 0,
                "validity_name", p[4], "validity_date", Json.obj("start_date", YEAR_START, "end_date", YEAR_END),
                "user_guide", notices("Valid on the dates shown."));
        Map<String, Object> spu = Json.obj("spu_id", p[0], "title", p[1], "subtitle", p[2], "price", p[5],
                "cover_photo", cover(req, p), "carousel", List.of(Json.obj("id", p[0] + "-c1", "name", p[1],
                        "url", req.baseUrl() + "img/photo/" + p[0] + "-1.jpg")),
                "tag", List.of(Json.obj("content", p[4])), "is_memeber", "all", "member_level", new ArrayList<>(),
                "product_description", notices(p[2]), "use_instructions", notices("Bind the pass, then download."),
                "reservation_instructions", notices("No reservation needed."),
                "cancellation_amendment_policy", notices("Unused passes can be refunded."));
        return Reply.ok(Json.obj("spu_data", spu, "sku_list", List.of(sku)));
    }

    private static int quantity(Req req) {
        return req.intParam("quantity", 0);
    }

    private static int couponCount(JsonObject body) {
        JsonElement e = body.get("coupon");
        return e != null && e.isJsonArray() ? ((JsonArray) e).size() : 0;
    }

    private Reply calculation(Req req) {
        String[] p = pass(req.param("sku_id", ""));
        if (p == null) {
            return Reply.error(UNKNOWN_SKU, "Unknown photo pass: " + req.param("sku_id", ""));
        }
        int qty = quantity(req);
        if (qty < 1 || qty > Integer.parseInt(p[7])) {
            return Reply.error(BAD_QUANTITY, "Quantity must be between 1 and " + p[7]);
        }
        BigDecimal price = new BigDecimal(p[5]);
        BigDecimal total = price.multiply(BigDecimal.valueOf(qty));
        BigDecimal coupons = couponDiscount(price, qty, req.jsonObject());
        return Reply.ok(Json.obj("name", p[1], "price", p[5], "quantity", String.valueOf(qty),
                "coupon_discounts", coupons.toPlainString(), "promotion_discounts", "0.00",
                "total_price", total.subtract(coupons).toPlainString()));
    }

    /** What the coupons the body sends take off: each photo coupon pays for one pass. */
    private static BigDecimal couponDiscount(BigDecimal price, int qty, JsonObject body) {
        return price.multiply(BigDecimal.valueOf(Math.min(qty, couponCount(body))));
    }

    /** The buyer's photo coupons for a pass: two per product, numbered by product. */
    private static List<Object> coupons(String[] p) {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            String code = "PHOTO-" + p[3] + "-" + i;
            list.add(Json.obj("id", code, "code", code, "unique_code", code, "title", p[1] + " coupon " + i,
                    "sub_title", p[4] + " pass", "type", "photo", "type_name", "Photo coupon", "status", 1,
                    "is_member", 0, "need_redeemer", false, "validity_name", YEAR,
                    "validity_date", Json.obj("start_date", YEAR_START, "end_date", YEAR_END)));
        }
        return list;
    }

    private Reply couponCount(Req req) {
        String[] p = pass(req.param("sku_id", ""));
        return Reply.ok(Json.obj("count", p == null ? 0 : coupons(p).size(), "hasNeedGovIdCoupon", false));
    }

    private Reply couponList(Req req) {
        String[] p = pass(req.param("sku_id", ""));
        return Reply.ok(Json.obj("list", p == null ? new ArrayList<>() : coupons(p)));
    }

    private Reply saveOrder(Req req, State state) {
        String[] p = pass(req.param("sku_id", ""));
        if (p == null) {
            return Reply.error(UNKNOWN_SKU, "Unknown photo pass: " + req.param("sku_id", ""));
        }
        int qty = quantity(req);
        if (qty < 1 || qty > Integer.parseInt(p[7])) {
            return Reply.error(BAD_QUANTITY, "Quantity must be between 1 and " + p[7]);
        }
        String orderId = "P" + state.nextId("photo_orders");
        state.table("photo_orders").put(orderId, Json.obj("order_id", orderId, "sku_id", p[3], "quantity", qty,
                "coupons", couponCount(req.jsonObject()), "status", "unpaid"));
        // The buyer's order centre and order detail read the table "orders".
        Map<String, Object> user = state.user(req);
        if (user != null) {
            // priced as api/photo/calculation
            BigDecimal price = new BigDecimal(p[5]);
            BigDecimal coupons = couponDiscount(price, qty, req.jsonObject());
            state.table("orders").put(orderId, Json.obj("uid", user.get("uid"), "order_id", orderId, "ticket_id", p[0],
                    "ticket_name", p[1], "ticket_type", "photo", "quantity", qty,
                    "amount", price.multiply(BigDecimal.valueOf(qty)).subtract(coupons).toPlainString(), "discount", coupons.toPlainString(),
                    "lines", new ArrayList<>(), "paid", Boolean.FALSE, "expire", System.currentTimeMillis() / 1000 + 15 * 60));
        }
        return Reply.ok(Json.obj("data", orderId));
    }
}
