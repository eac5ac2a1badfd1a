/*
 * Back-end stand-in, tickets area: the ticket catalogue (list, detail, price calendar), pricing of
 * a cart with coupons, the anti-abuse check, orders, the cashier (payment data, payment creation,
 * payment status), my ticket faces and the package list. Bodies follow the app's response models
 * field by field; prices, stock and dates are computed from the request and today's date; orders
 * are kept in the table "orders" (order id -> record).
 *
 * Payment: no payment is ever made here. An order's record holds "paid" = false until a test sets
 * it (BackendStub.state().table("orders")), so the payment status answers 2 (not paid) otherwise.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TicketsEndpoints implements Endpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** Kinds of the catalogue: list type -> {ticket id prefix, name, base price of an adult}. */
    private static final String[][] KINDS = {
            {"Park Ticket", "park", "Park ticket", "399"},
            {"Annual Pass", "annual", "Annual pass", "1999"},
            {"SeasonalPass", "season", "Seasonal pass", "999"},
            {"VipTour", "vip", "VIP tour", "2999"},
            {"Express Pass", "express", "Express pass", "299"},
            {"MultiplePark", "multi", "Multi-day ticket", "699"},
    };

    /** Person kinds of each ticket: age type, name, share of the adult price in percent. */
    private static final String[][] PERSONS = {
            {"adult", "Adult", "100"},
            {"child", "Child", "75"},
            {"senior", "Senior", "75"},
    };

    @Override
    public void register(Router r, State state) {
        r.get("v2/ticket/list", this::ticketList);
        r.get("v2/ticket/detail/{id}", req -> ticketDetail(req, state));
        r.get("v2/ticket/useable/calendar", req -> useableCalendar(req, state));
        r.post("v2/ticket/amount", this::ticketAmount);
        r.post("v2/cart/calculation", req -> cartCalculation(req, state));
        r.post("v2/usercoupon/count", req -> couponCount(req, state));
        r.post("v2/usercoupon/ticket", req -> ticketCoupons(req, state));
        r.post("api/isopencaptcha", req -> openCaptcha(state));
        r.get("api/verifycaptcha", req -> openCaptcha(state));
        r.post("v2/order", req -> submitOrder(req, state));
        r.get("cashier/promotion", req -> cashier(req, state));
        r.put("v2/order/payment/{id}", req -> createPayment(req, state));
        r.get("order/payment/status/{id}", req -> paymentStatus(req, state));
        r.get("v2/ticketface/my_ticket_face", req -> myTicketFace(req, state));
        r.get("v2/ticketface/ticket_face_list", req -> ticketFaceCollection(req, state));
        r.get("v2/package/list", this::packageList);
        r.get("v2/package/detail/{id}", this::packageDetail);
        r.post("v2/package/price", this::packagePrice);
        r.get("v2/package/calendar", this::packageCalendar);
        r.post("v2/package/order", req -> submitPackageOrder(req, state));
        r.get("combination/list", this::quickTicketList);
        r.get("combination/detail", this::quickTicketDetail);
        r.get("ticket/recommend_list", this::recommendTicketList);
        r.get("v2/land/list", req -> parkBookingList(req, state));
        r.get("v2/land/times/{land_id}", req -> parkBookingTimes(req, state));
        r.post("v2/land/ticket", req -> bookPark(req, state));
        r.get("v2/land/ticket/info/{id}", req -> parkBookingDetail(req, state));
        r.get("land/order/land_page", this::parkBookingIntroduction);
        r.post("api/land/ticket/isopencaptcha", req -> Reply.ok(Json.obj("isopen", Boolean.parseBoolean(state.setting("captcha.open", "false")) ? "1" : "0")));
        r.get("reservation/type", this::reservationTypes);
        r.get("api/land/order/list/v2", req -> reservationOrders(req, state));
        r.post("v2/land/order/time", req -> reservationTimes(req, state));
        r.post("v2/land/order", req -> submitReservation(req, state));
        r.get("v2/land/user/orderlist", req -> reservationRecords(req, state));
        r.get("v2/land/order/delete/{id}", req -> cancelReservation(req, state));
        r.post("api/land/guests/v2", req -> reservationsByIdCard(req, state));
        r.get("api/land/order/by/date/v2", req -> reservationOrderByDate(req, state));
        r.get("v2/land/order/detail/{id}", req -> reservationDetail(req, state));
        r.get("v2/renewal/card_list", req -> renewalCards(req, state));
    }

    // ---- catalogue ----

    private Reply ticketList(Req req) {
        String type = req.param("type", "Park Ticket");
        String[] kind = kindOf(type);
        if (kind == null) {
            return Reply.ok(Json.obj("advertising", null, "list", new ArrayList<>(),
                    "pagination", Json.obj("total", 0, "total_page", 0, "page_size", 10, "current_page", 1)));
        }
        String base = req.baseUrl();
        List<Object> list = new ArrayList<>();
        // a pass renewed (its old ticket code given) may become an annual or a seasonal pass
        boolean renewal = !req.param("old_ticket_code", "").isEmpty() && kind == KINDS[1];
        String[][] kinds = renewal ? new String[][] {KINDS[1], KINDS[2]} : new String[][] {kind};
        int count = 3;
        for (int k = 0; k < kinds.length * count; k++) {
            kind = kinds[k / count];
            int i = k % count + 1;
            String id = kind[1] + "-" + i;
            list.add(Json.obj(
                    "ticket_id", id, "ticket_name", kind[2] + " " + i, "amount", price(kind, i, 100).toPlainString(),
                    "type", "MultiplePark".equals(kind[0]) ? (i % 2 == 0 ? "ROLLING_MULTIPLE" : "STATIC_MULTIPLE") : kind[0],
                    "ticket_type", dayType(kind, i), "material_type", "ticket",
                    "special_right1", "Entry on the chosen day", "special_right2", i > 1 ? "Valid " + i + " days" : "",
                    "special_right3", "", "renewal_description", "",
                    "ticket_label", Json.list(kind[2], "Day " + i),
                    "ticket_image", Json.obj("title", kind[2], "theme_color", StartEndpoints.color(id), "theme_color_fe", "",
                            "cover_image", Json.obj("id", id, "url", base + "img/ticket/" + id + ".png")),
                    "booking_notice", new ArrayList<>(),
                    "booking_notice_array", Json.list(notice("Book at least one day ahead.")),
                    "vip_special_right", new ArrayList<>(), "member_level_limit", null,
                    "is_member_goods", "2", "is_non_member_visible", ""));
        }
        return Reply.ok(Json.obj("advertising", null, "list", list,
                "pagination", Json.obj("total", list.size(), "total_page", 1, "page_size", 10, "current_page", 1)));
    }

    private Reply ticketDetail(Req req, State state) {
        String id = req.pathParam("id");
        String[] kind = kindOfTicket(id);
        if (kind == null) {
            return Reply.error(40004, "Ticket " + id + " not found");
        }
        int n = numberOf(id);
        // asked with a member level the user holds, an offer of the level has the level's price, its types named by the level ("park-1-L1-adult")
        BigDecimal level = MemberEndpoints.levelPrice(state, state.user(req), req.param("levelId", ""), req.param("ticketCode", ""), id);
        String sku = level == null ? id : id + "-L" + req.param("levelId", "");
        LocalDate day = parseDay(req.param("date"), LocalDate.now());
        List<Object> types = new ArrayList<>();
        for (String[] person : PERSONS) {
            String typeId = sku + "-" + person[0];
            types.add(Json.obj(
                    "ticket_type_id", typeId, "ticket_type_name", person[1], "ticket_type", dayType(kind, n),
                    "ticket_type_amount", price(kind, n, Integer.parseInt(person[2]), level).toPlainString(),
                    "ticket_type_amount_sub", "", "ticket_age_type", person[0], "day_type", "express".equals(kind[1]) ? dayType(kind, n) : n + "-Day",
                    "ticket_type_stock", stock(day), "availableTimes", 5, "is_show_price", 1,
                    "product_code", typeId, "product_id", id, "expiration_date", day.plusYears(1).format(DAY),
                    // the member level a type is sold to: the one the request names (none for a general sale)
                    "member_level_limit", Json.list(Json.obj("id", req.param("levelId", ""), "name", "Guests")),
                    "ticket_type_label", Json.list(person[1]), "bizId", id,
                    // a renewal (the pass's old ticket code given) may take any of the types
                    "is_renewal_sku", req.param("old_ticket_code", "").isEmpty() ? 0 : 1));
        }
        Map<String, Object> detail = Json.obj(
                "ticket_id", id, "ticket_name", kind[2] + " " + n, "ticket_type", dayType(kind, n),
                "ticket_amount", price(kind, n, 100, level).toPlainString(), "ticket_amount_base", price(kind, n, 100, level).toPlainString(),
                "lower_amount", price(kind, n, 75, level).toPlainString(), "ticket_label", Json.list(kind[2]),
                "min_num", 1, "max_num", 9, "types_info", types, "today_date", LocalDate.now().format(DAY),
                "ticket_use_date", day.format(DAY), "special_right1", "Entry on the chosen day",
                "special_right2", "", "special_right3", "", "is_pre_sale", 0, "pre_sale_description", "",
                "is_subscribe", 0, "vip_head_tips", "", "vip_min_tips", "", "vip_order_tips", "",
                "ticket_image", Json.obj("title", kind[2], "theme_color", StartEndpoints.color(id), "theme_color_fe", "",
                        "cover_image", Json.obj("id", id, "url", req.baseUrl() + "img/ticket/" + id + ".png")),
                "order_notice_array", Json.list(notice("Book at least one day ahead.")),
                "use_instruction_array", Json.list(notice("Show the ticket code at the gate.")),
                "cancellation_rules_array", Json.list(notice("Refunds up to the day before the visit.")),
                "product_instruction_array", Json.list(notice(kind[2] + " " + n)));
        // a fixed multi-day ticket is sold as one group of n visits, usable from today for the year its calendar counts
        if ("STATIC_MULTIPLE".equals(dayType(kind, n))) {
            String start = LocalDate.now().format(DAY), end = LocalDate.now().plusYears(1).format(DAY);
            List<Object> rules = Json.list("Valid " + start + " - " + end, n + (n == 1 ? " visit" : " visits"));
            detail.put("multiple_validity_date", rules);
            detail.put("multiple_park_types", Json.list(Json.obj("id", id + "-group", "name", kind[2] + " " + n,
                    "price", price(kind, n, 100).toPlainString(), "validity_date", start, "validity_date_start", start,
                    "validity_date_end", end, "multiple_validity_date", rules, "multiple_count", n,
                    "multiple_count_content", String.valueOf(n),
                    "period_of_validity", Json.list(Json.obj("period_text", start + " - " + end, "checkin_count", String.valueOf(n))))));
        }
        return Reply.ok(detail);
    }

    /**
     * The days a pass can be used, as the member calendar counts them: a pass of the catalogue from today
     * until it expires a year on (its detail's expiration date), a ticket "orderId-n" of a paid order from
     * its visit date for a year.
     */
    private Reply useableCalendar(Req req, State state) {
        String id = req.param("ticket_id", "");
        LocalDate from = LocalDate.now();
        if (kindOfTicket(id) == null) {
            int dash = id.lastIndexOf('-');
            Map<?, ?> order = dash < 0 ? null : (Map<?, ?>) state.table("orders").get(id.substring(0, dash));
            if (order == null || !Boolean.TRUE.equals(order.get("paid"))) {
                return Reply.error(40004, "Ticket " + id + " not found");
            }
            from = parseDay(String.valueOf(order.get("visit_date")), from);
        }
        return Reply.ok(MemberEndpoints.usableDays(from, from.plusYears(1)));
    }

    /** The price calendar of a month: every day from today on at the price the cart and the order charge, with stock. */
    private Reply ticketAmount(Req req) {
        String id = req.param("id", "");
        String[] kind = kindOfTicket(id);
        LocalDate today = LocalDate.now();
        int year = parseInt(req.param("year"), today.getYear());
        int month = parseInt(req.param("month"), today.getMonthValue());
        YearMonth ym = YearMonth.of(year, Math.max(1, Math.min(12, month)));
        List<Object> days = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            LocalDate day = ym.atDay(d);
            boolean open = kind != null && !day.isBefore(today);
            days.add(Json.obj("month", ym.toString(), "date", day.format(DAY),
                    "price", open ? price(kind, numberOf(id), 100).toPlainString() : "",
                    "stock", open ? stock(day) : 0, "state", open ? 1 : 0, "tipsContent", new ArrayList<>()));
        }
        return Reply.ok(days);
    }

    // ---- pricing, coupons and the order ----

    /** Totals of the tickets in the cart; each chosen coupon of the user takes its face value off, not below zero. */
    private Reply cartCalculation(Req req, State state) {
        JsonObject body = req.jsonObject();
        JsonArray tickets = body.has("ticket") && body.get("ticket").isJsonArray() ? body.getAsJsonArray("ticket") : new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        List<Object> detail = new ArrayList<>();
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            String typeId = str(t, "id");
            int quantity = parseInt(str(t, "quantity"), 0);
            BigDecimal unit = unitPrice(state, state.user(req), str(body, "code"), typeId, str(t, "price"));
            BigDecimal line = unit.multiply(BigDecimal.valueOf(quantity));
            total = total.add(line);
            detail.add(Json.obj("name", str(t, "name"), "price", money(unit), "service_fee", "0.00",
                    "product_code", typeId, "ticket_code", new ArrayList<>(), "ticket_type_id", typeId,
                    "quantity", String.valueOf(quantity)));
        }
        BigDecimal discount = couponDiscount(state, state.user(req), body).min(total);
        return Reply.ok(Json.obj("total_price", money(total.subtract(discount)), "order_discounts", "0.00",
                "coupon_discounts", money(discount), "use_coupon_discounts", money(discount),
                "total_discounts", money(discount), "renewal_equity_id", null, "detail", detail));
    }

    /** Coupons of the user that fit a ticket order: the unused ticket coupons (none for a guest). */
    private Reply couponCount(Req req, State state) {
        return Reply.ok(Json.obj("count", ticketCouponsOf(state, state.user(req)).size(), "hasNeedGovIdCoupon", false));
    }

    /** The user's ticket coupons for an order, as the coupon picker lists them. */
    private Reply ticketCoupons(Req req, State state) {
        List<Object> list = new ArrayList<>();
        for (Map<?, ?> c : ticketCouponsOf(state, state.user(req))) {
            list.add(Json.obj("id", c.get("id"), "code", c.get("coupon_id"), "unique_code", c.get("coupon_number"),
                    "title", c.get("title"), "sub_title", c.get("sub_title"), "type", c.get("type"),
                    "type_name", c.get("type_name"), "mutex_type", c.get("type"), "status", 1, "need_redeemer", false,
                    "template_id", c.get("coupon_id"), "create_time", c.get("startTime"),
                    "validity_name", c.get("validity_name"), "validity_date", c.get("validity_date")));
        }
        return Reply.ok(Json.obj("list", list));
    }

    /** The user's unused ticket coupons (the coupons area's table "my_coupons", type "order"). */
    private static List<Map<?, ?>> ticketCouponsOf(State state, Map<String, Object> user) {
        List<Map<?, ?>> mine = new ArrayList<>();
        for (Object o : state.table("my_coupons").values()) {
            Map<?, ?> c = (Map<?, ?>) o;
            if (user != null && String.valueOf(user.get("uid")).equals(String.valueOf(c.get("uid")))
                    && "order".equals(c.get("type")) && !"1".equals(String.valueOf(c.get("is_used")))) {
                mine.add(c);
            }
        }
        return mine;
    }

    /** The face values of the user's coupons named in the request (by unique code). */
    private static BigDecimal couponDiscount(State state, Map<String, Object> user, JsonObject body) {
        BigDecimal discount = BigDecimal.ZERO;
        JsonArray coupons = body.has("coupon") && body.get("coupon").isJsonArray() ? body.getAsJsonArray("coupon") : new JsonArray();
        for (JsonElement e : coupons) {
            String code = str(e.getAsJsonObject(), "unique_code");
            for (Map<?, ?> c : ticketCouponsOf(state, user)) {
                if (code.equals(c.get("coupon_number"))) {
                    discount = discount.add(new BigDecimal(String.valueOf(c.get("base_price"))));
                }
            }
        }
        return discount;
    }

    /** The anti-abuse check asks for a captcha only while the setting "captcha.open" is true. */
    private Reply openCaptcha(State state) {
        boolean open = Boolean.parseBoolean(state.setting("captcha.open", "false"));
        return Reply.ok(Json.obj("data", open ? 1 : 0, "result", "", "cbticket", "", "randstr", "", "id", "", "type", ""));
    }

    private Reply submitOrder(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        JsonArray tickets = body.has("ticket") && body.get("ticket").isJsonArray() ? body.getAsJsonArray("ticket") : new JsonArray();
        int quantity = 0;
        BigDecimal total = BigDecimal.ZERO;
        List<Object> lines = new ArrayList<>();
        for (JsonElement e : tickets) {
            JsonObject t = e.getAsJsonObject();
            int q = parseInt(str(t, "quantity"), 0);
            quantity += q;
            total = total.add(unitPrice(state, user, str(body, "ticketCode"), str(t, "id"), str(t, "price")).multiply(BigDecimal.valueOf(q)));
            lines.add(Json.obj("id", str(t, "id"), "name", str(t, "name"), "quantity", q,
                    "guest_ids", t.has("guest_ids") ? t.get("guest_ids").toString() : "[]"));
        }
        if (quantity == 0) {
            return Reply.error(40010, "Please choose at least one ticket");
        }
        JsonObject contact = body.has("user_info") && body.get("user_info").isJsonObject() ? body.getAsJsonObject("user_info") : new JsonObject();
        // a renewal (the pass's old ticket code given) is for the pass holder and names no contact
        if (str(body, "old_ticket_code").isEmpty() && (str(contact, "name").isEmpty() || str(contact, "phone").isEmpty())) {
            return Reply.error(40011, "Please fill in the contact name and phone");
        }
        String ticketId = str(body, "ticket_id");
        String[] kind = kindOfTicket(ticketId);
        String orderId = "T" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", state.nextId("order"));
        BigDecimal discount = couponDiscount(state, user, body).min(total);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", user.get("uid"));
        order.put("order_id", orderId);
        order.put("ticket_id", ticketId);
        order.put("ticket_name", kind == null ? ("packet".equals(str(body, "order_type")) ? "Package " + numberOf(ticketId) : ticketId) : nameOf(ticketId));
        order.put("ticket_type", kind == null ? str(body, "order_type") : kind[0]);
        order.put("quantity", quantity);
        order.put("amount", money(total.subtract(discount)));
        order.put("discount", money(discount));
        order.put("visit_date", str(body, "visit_start_time"));
        order.put("lines", lines);
        order.put("paid", Boolean.FALSE);
        order.put("expire", System.currentTimeMillis() / 1000 + 15 * 60);
        state.table("orders").put(orderId, order);
        return Reply.ok(Json.obj("data", orderId));
    }

    // ---- cashier ----

    private Reply cashier(Req req, State state) {
        List<Object> promotion = Json.list(Json.obj("pay_type", "ALIPAY", "value", Json.list("Pay with Alipay")));
        if (req.param("order_id", "").isEmpty()) {
            // The scan-to-order cashier (dining) asks for the pay promotions alone, without an order.
            return Reply.ok(Json.obj("promotion", promotion, "pay_international_switch", 0));
        }
        Map<String, Object> order = order(state, req.param("order_id"));
        if (order == null) {
            return Reply.error(40020, "Order " + req.param("order_id") + " not found");
        }
        String type = String.valueOf(order.get("ticket_type"));
        Map<String, Object> detail = Json.obj(
                "order_id", order.get("order_id"), "id", order.get("order_id"), "order_amount", order.get("amount"),
                "order_ticket_type", type, "order_type", type, "ticket_name", order.get("ticket_name"),
                "product_id", order.get("ticket_id"), "product_name", order.get("ticket_name"),
                "quantity", order.get("quantity"), "coupon_total_discounts", order.get("discount"),
                "pay_expire_time_stamp", order.get("expire"), "user_id", String.valueOf(order.get("uid")),
                "use_protocol_array", Json.list(Json.obj("title", "Terms of purchase", "url", req.baseUrl() + "h5/terms")),
                "to_cdp", Json.obj("order_type_name", type));
        return Reply.ok(Json.obj("order_detail", detail, "promotion", promotion, "pay_international_switch", 0,
                "is_renewal_order", 0, "expiration_date_lan", ""));
    }

    /**
     * A payment of an unpaid order, or of the difference of an upgrade due on a paid order
     * (RefundsEndpoints.upgrade: upgrade_due, upgrade_expire): the pay info names the order, the pay
     * type and the amount due.
     */
    private Reply createPayment(Req req, State state) {
        Map<String, Object> order = order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(40020, "Order " + req.pathParam("id") + " not found");
        }
        boolean upgrade = order.get("upgrade_due") != null;
        if (Boolean.TRUE.equals(order.get("paid")) && !upgrade) {
            return Reply.error(40021, "Order already paid");
        }
        if (((Number) order.get(upgrade ? "upgrade_expire" : "expire")).longValue() < System.currentTimeMillis() / 1000) {
            return Reply.error(40022, "The time to pay this order is over");
        }
        String payType = req.param("pay_type", "");
        if (payType.isEmpty()) {
            return Reply.error(40023, "Please choose a payment method");
        }
        order.put("pay_type", payType);
        return Reply.ok(Json.obj("pay_info", "order=" + order.get("order_id") + "&pay_type=" + payType + "&amount=" + order.get(upgrade ? "upgrade_due" : "amount")));
    }

    private Reply paymentStatus(Req req, State state) {
        Map<String, Object> order = order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(40020, "Order " + req.pathParam("id") + " not found");
        }
        // an upgrade's difference due reads unpaid until it is paid
        return Reply.ok(Json.obj("pay_status", Boolean.TRUE.equals(order.get("paid")) && order.get("upgrade_due") == null ? 1 : 2));
    }

    // ---- my tickets ----

    /**
     * One ticket face per ticket of the user's paid orders, those of the asked kind alone when a type is
     * asked; the types are the kinds of those orders. A pass's face ends where its validity ends.
     */
    @SuppressWarnings("unchecked")
    private Reply myTicketFace(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String base = req.baseUrl();
        String asked = req.param("type", "");
        List<Object> faces = new ArrayList<>();
        Map<String, Object> types = new java.util.LinkedHashMap<>();
        // Newest first, as the order list: order ids end in a running number.
        List<Object> orders = new ArrayList<>(state.table("orders").values());
        orders.sort(java.util.Comparator.comparing((Object o) -> String.valueOf(((Map<String, Object>) o).get("order_id"))).reversed());
        for (Object value : orders) {
            Map<String, Object> order = (Map<String, Object>) value;
            if (!Boolean.TRUE.equals(order.get("paid")) || !String.valueOf(user.get("uid")).equals(String.valueOf(order.get("uid")))) {
                continue;
            }
            String type = String.valueOf(order.get("ticket_type"));
            String[] kind = kindOf(type);
            types.putIfAbsent(type, Json.obj("label", kind == null ? type : kind[2], "value", type));
            if (!asked.isEmpty() && !asked.equals(type)) {
                continue;
            }
            Object end = MemberEndpoints.isPass(order) ? MemberEndpoints.visitDay(order).plusYears(1).format(DAY) : order.get("visit_date");
            int quantity = ((Number) order.get("quantity")).intValue();
            for (int i = 1; i <= quantity; i++) {
                String code = order.get("order_id") + "-" + i;
                faces.add(Json.obj("order_id", order.get("order_id"), "ticket_code", code, "sku_code", code,
                        "product_id", order.get("ticket_id"), "ticket_type", faceType(order.get("ticket_type")),
                        "ticket_title", order.get("ticket_name"), "ticket_statut", "unused",
                        "day_type", "1-Day", "guest_name", "Guest " + i, "start_time", order.get("visit_date"),
                        "end_time", end,
                        "face_image", Json.obj("id", code, "url", base + "img/face/" + code + ".png", "theme_color", StartEndpoints.color(code)),
                        "face_back_image", Json.obj("id", code, "url", base + "img/face/" + code + "-back.png", "theme_color", StartEndpoints.color(code)),
                        "special_right", new ArrayList<>(), "use_instruction", Json.list(notice("Show this code at the gate."))));
            }
        }
        return Reply.ok(Json.obj("list", faces, "count_ticket_face", faces.size(),
                "ticket_type", new ArrayList<>(types.values())));
    }

    /**
     * A face's type as the face screen reads it, and a type's eco_type on the upgrade's type list: an annual pass's list
     * type "Annual Pass" is "AnnualPass" there.
     */
    static Object faceType(Object orderType) {
        return "Annual Pass".equals(orderType) ? "AnnualPass" : orderType;
    }

    // ---- packages ----

    /**
     * The face collection: one face per ticket kind, owned (is_own "1") when the user has a paid
     * order of that kind; every third kind counts as rare.
     */
    private Reply ticketFaceCollection(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        java.util.Set<String> owned = new java.util.HashSet<>();
        for (Object value : state.table("orders").values()) {
            Map<?, ?> order = (Map<?, ?>) value;
            if (Boolean.TRUE.equals(order.get("paid")) && String.valueOf(user.get("uid")).equals(String.valueOf(order.get("uid")))) {
                owned.add(String.valueOf(order.get("ticket_type")));
            }
        }
        String base = req.baseUrl();
        List<Object> list = new ArrayList<>();
        int own = 0;
        for (String[] kind : KINDS) {
            boolean has = owned.contains(kind[0]);
            own += has ? 1 : 0;
            list.add(Json.obj("title", kind[2], "is_own", has ? "1" : "0",
                    "face_image", base + "img/face/kind-" + kind[1] + ".png",
                    "face_back_image", base + "img/face/kind-" + kind[1] + "-back.png"));
        }
        return Reply.ok(Json.obj("count_ticket_face", own, "count_face", list.size(), "count_rare_face", list.size() / 3,
                "guest_name", String.valueOf(user.getOrDefault("nickname", "")),
                "share_info", Json.obj("title", "My ticket faces", "url", base + "share/faces"), "list", list));
    }


    private Reply packageList(Req req) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("page_size", 10));
        int total = 4;
        List<Object> list = new ArrayList<>();
        for (int n = (page - 1) * size + 1; n <= Math.min(total, page * size); n++) {
            String id = "package-" + n;
            Object image = Json.list(Json.obj("title", "Package " + n, "theme_color", StartEndpoints.color(id), "theme_color_fe", "",
                    "cover_image", Json.obj("id", id, "url", req.baseUrl() + "img/package/" + id + ".png")));
            list.add(Json.obj("id", id, "title", "Package " + n, "subtitle", "Ticket and hotel, " + n + " night" + (n > 1 ? "s" : ""),
                    "amount", String.valueOf(899 + 300 * n), "type", n % 2, "cover_image", image, "cover_image_transverse", image));
        }
        return Reply.ok(Json.obj("list", list, "pagination", Json.obj("total", total,
                "total_page", (total + size - 1) / size, "page_size", size, "current_page", page)));
    }

    /**
     * Days a package product can be used on: 30 days from check_in_date (today when absent), each
     * with status 1 (open) except every seventh day (0, sold out). An unknown package is refused.
     */
    private Reply packageCalendar(Req req) {
        String id = req.param("id");
        if (id == null || !id.startsWith("package-")) {
            return Reply.error(40005, "Package " + id + " not found");
        }
        String type = req.param("type") == null ? "new_ticket" : req.param("type");
        String from = req.param("check_in_date");
        LocalDate start;
        try {
            start = from == null || from.isEmpty() ? LocalDate.now() : LocalDate.parse(from, DAY);
        } catch (RuntimeException e) {
            return Reply.error(40001, "check_in_date must be yyyy-MM-dd");
        }
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            LocalDate d = start.plusDays(i);
            days.add(Json.obj("date", d.format(DAY), "status", i % 7 == 6 ? 0 : 1, "type", type,
                    "name", "Package " + numberOf(id), "check", i == 0 ? 1 : 0));
        }
        return Reply.ok(days);
    }

    /** A package: one product of a ticket and a hotel night per package number. */
    private Reply packageDetail(Req req) {
        String id = req.pathParam("id");
        int n = numberOf(id);
        if (!id.startsWith("package-")) {
            return Reply.error(40005, "Package " + id + " not found");
        }
        String base = req.baseUrl();
        List<Object> items = Json.list(
                Json.obj("type", "ticket", "type_name", "Park ticket", "product_title", "Park ticket 1",
                        "product_code", "park-1-adult", "product_num", 2, "product_image", base + "img/ticket/park-1.png",
                        "product_briefing", Json.obj("ticket_day", "1-Day", "age_type", "adult")),
                Json.obj("type", "hotel", "type_name", "Hotel", "product_title", "Resort hotel, " + n + " night" + (n > 1 ? "s" : ""),
                        "product_code", "hotel-" + n, "product_num", 1, "product_image", base + "img/hotel/" + n + ".png"));
        Object image = Json.list(Json.obj("title", "Package " + n, "theme_color", StartEndpoints.color(id), "theme_color_fe", "",
                "cover_image", Json.obj("id", id, "url", base + "img/package/" + id + ".png")));
        return Reply.ok(Json.obj("id", id, "title", "Package " + n, "subtitle", "Ticket and hotel",
                "amount", String.valueOf(899 + 300 * n), "type", req.intParam("type", 1),
                "custom_label_1", "Ticket", "custom_label_2", "Hotel", "custom_label_3", "",
                "cover_image", image, "image", Json.list(Json.obj("id", id, "name", id, "url", base + "img/package/" + id + ".png")),
                "page_card_image", new ArrayList<>(), "is_pre_sale", 0, "is_subscribe", 0, "pre_sale_description", "",
                "product_info", Json.list(Json.obj("id", id + "-p1", "product_code", id + "-p1", "title", "Package " + n,
                        "amount", String.valueOf(899 + 300 * n), "is_contain_ticket", 1, "is_contain_hotel", 1,
                        "is_contain_express_ticket", 0, "product_info", items)),
                "booking_notice", Json.list(useInfo("Booking", "Book the hotel night together with the ticket day.")),
                "use_instruction", Json.list(useInfo("Use", "Show the order code at the gate and at the hotel.")),
                "product_instruction", Json.list(useInfo("Product", "Package " + n))));
    }

    private Reply packagePrice(Req req) {
        String code = req.param("code", "");
        if (req.param("check_in_date", "").isEmpty()) {
            return Reply.error(40006, "Please choose the days");
        }
        BigDecimal total = BigDecimal.valueOf(899 + 300L * numberOf(code.replace("-p1", "")));
        int coupons = req.jsonObject().has("coupon") && req.jsonObject().get("coupon").isJsonArray()
                ? req.jsonObject().getAsJsonArray("coupon").size() : 0;
        BigDecimal discount = BigDecimal.valueOf(10L * coupons).min(total);
        return Reply.ok(Json.obj("total_price", money(total.subtract(discount)), "order_discounts", "0.00",
                "coupon_discounts", money(discount), "use_coupon_discounts", money(discount),
                "total_discounts", money(discount), "renewal_equity_id", null,
                "detail", Json.list(Json.obj("name", req.param("name", code), "price", money(total), "service_fee", "0.00",
                        "product_code", code, "ticket_code", new ArrayList<>(), "ticket_type_id", code, "quantity", "1"))));
    }

    private Reply submitPackageOrder(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        JsonObject contact = body.has("user_info") && body.get("user_info").isJsonObject() ? body.getAsJsonObject("user_info") : new JsonObject();
        if (str(contact, "name").isEmpty() || str(contact, "phone").isEmpty()) {
            return Reply.error(40011, "Please fill in the contact name and phone");
        }
        String orderId = "P" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", state.nextId("order"));
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", user.get("uid"));
        order.put("order_id", orderId);
        order.put("ticket_id", str(body, "id"));
        order.put("ticket_name", "Package " + numberOf(str(body, "id")));
        order.put("ticket_type", "packet");
        order.put("quantity", 1);
        order.put("amount", str(body, "price").isEmpty() ? "0.00" : str(body, "price"));
        order.put("discount", "0.00");
        order.put("visit_date", str(body, "visit_start_time"));
        order.put("lines", new ArrayList<>());
        order.put("paid", Boolean.FALSE);
        order.put("expire", System.currentTimeMillis() / 1000 + 15 * 60);
        state.table("orders").put(orderId, order);
        return Reply.ok(Json.obj("data", orderId));
    }

    /** Express combinations: the express passes of the catalogue, paged. */
    private Reply quickTicketList(Req req) {
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("page_size", 10));
        int total = 3;
        List<Object> list = new ArrayList<>();
        for (int n = (page - 1) * size + 1; n <= Math.min(total, page * size); n++) {
            String id = "express-" + n;
            list.add(Json.obj("id", id, "title", "Express pass " + n, "sub_title", n + " rides without queuing",
                    "image", Json.obj("color_fe", "", "theme_color", StartEndpoints.color(id), "theme_color_fe", "", "new", n == 1,
                            "cover_image", Json.obj("id", id, "name", id, "url", req.baseUrl() + "img/ticket/" + id + ".png")),
                    "share_image", Json.obj("id", id, "url", req.baseUrl() + "img/share/" + id + ".png")));
        }
        return Reply.ok(Json.obj("list", list, "pagination", Json.obj("total", total,
                "total_page", (total + size - 1) / size, "page_size", size, "current_page", page)));
    }

    /** A combination of the express list: the day ticket and the express pass of its number, and its rules. */
    private Reply quickTicketDetail(Req req) {
        String id = req.param("id", "");
        if (!id.startsWith("express-")) {
            return Reply.error(40004, "Combination " + id + " not found");
        }
        int n = numberOf(id);
        String base = req.baseUrl();
        List<Object> goods = new ArrayList<>();
        for (String[] kind : new String[][] {KINDS[0], KINDS[4]}) {
            String goodsId = kind[1] + "-" + n;
            goods.add(Json.obj("id", goodsId, "title", kind[2] + " " + n, "type", kind == KINDS[0] ? "Park" : "Express",
                    "type_name", kind[2], "ticket_type", dayType(kind, n), "price", price(kind, n, 100).toPlainString(),
                    "sub_title", Json.list(kind == KINDS[0] ? "Entry on the chosen day" : n + " rides without queuing"),
                    "image", base + "img/ticket/" + goodsId + ".png", "map_image", ""));
        }
        Object image = Json.obj("title", "Express pass " + n, "theme_color", StartEndpoints.color(id), "theme_color_fe", "",
                "cover_image", Json.obj("id", id, "url", base + "img/ticket/" + id + ".png"));
        return Reply.ok(Json.obj("id", id, "title", "Express pass " + n, "sub_title", n + " rides without queuing",
                "introduction", "A day ticket with an express pass for " + n + " rides", "label1", "Skip the queue",
                "label2", n + " rides", "image", image, "cover_image", Json.list(image),
                "share_image", Json.obj("id", id, "url", base + "img/share/" + id + ".png"), "combination", goods,
                "reserve_rules", Json.list(Json.obj("type", "text", "content", "Book at least one day ahead.")),
                "use_rules", Json.list(Json.obj("type", "text", "content", "Show the pass at the express entrance of each ride.")),
                "text_rules", new ArrayList<>(), "additional_rules", new ArrayList<>()));
    }

    /** The store's picks: the first ticket of each kind it sells. */
    private Reply recommendTicketList(Req req) {
        List<Object> list = new ArrayList<>();
        // the store sells day tickets, multi-day tickets and express passes, each named by its day type
        String[][] store = {{"Park Ticket", "1-Day"}, {"MultiplePark", "STATIC_MULTIPLE"}, {"Express Pass", "UEP_SIN_OT"}};
        for (String[] sold : store) {
            String[] kind = kindOf(sold[0]);
            String id = kind[1] + "-1";
            list.add(Json.obj("ticket_id", id, "ticket_name", kind[2] + " 1", "amount", price(kind, 1, 100).toPlainString(),
                    "ticket_type", sold[1], "type", "Express Pass".equals(kind[0]) ? "Express" : "Park",
                    "ticket_image", Json.obj("title", kind[2], "theme_color", StartEndpoints.color(id), "theme_color_fe", "",
                            "cover_image", Json.obj("id", id, "url", req.baseUrl() + "img/ticket/" + id + ".png")),
                    "booking_notice_array", Json.list(notice("Book at least one day ahead."))));
        }
        return Reply.ok(Json.obj("list", list,
                "pagination", Json.obj("total", list.size(), "total_page", 1, "page_size", list.size(), "current_page", 1)));
    }

    /** Places of the park that take bookings; the third is closed today. */
    private static final String[] LANDS = {"Science hall", "Aquarium", "Night parade"};
    private static final String[][] SLOTS = {{"10:00", "10:30"}, {"11:00", "11:30"}, {"14:00", "14:30"}, {"16:00", "16:30"}};
    private static final int SLOT_SEATS = 6;

    /** Land number from "land-2" or "2"; 0 when it is no land. */
    private static int landOf(String id) {
        if (id == null) return 0;
        String n = id.startsWith("land-") ? id.substring(5) : id;
        try {
            int v = Integer.parseInt(n);
            return v >= 1 && v <= LANDS.length ? v : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Seats taken in one slot of one land today. */
    private static int seatsTaken(State state, int land, int slot) {
        int taken = 0;
        for (Object value : state.table("land_bookings").values()) {
            Map<?, ?> b = (Map<?, ?>) value;
            if (((Number) b.get("land_id")).intValue() == land && ((Number) b.get("time_id")).intValue() == slot
                    && LocalDate.now().format(DAY).equals(b.get("date"))) {
                taken += ((Number) b.get("quantity")).intValue();
            }
        }
        return taken;
    }

    /** The user's latest booking of a land, or null. */
    private static Map<?, ?> bookingOf(State state, Map<String, Object> user, int land) {
        Map<?, ?> found = null;
        for (Object value : state.table("land_bookings").values()) {
            Map<?, ?> b = (Map<?, ?>) value;
            if (((Number) b.get("land_id")).intValue() == land && String.valueOf(user.get("uid")).equals(String.valueOf(b.get("uid")))) {
                found = b;
            }
        }
        return found;
    }

    /** Virtual-queue lands; a land the signed-in user has booked carries its code image. */
    private Reply parkBookingList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= LANDS.length; i++) {
            String id = "land-" + i;
            boolean booked = user != null && bookingOf(state, user, i) != null;
            list.add(Json.obj("id", id, "material_id", id, "land_id", i, "title", LANDS[i - 1], "type", 1,
                    "status", booked ? 2 : i < 3 ? 1 : 0, "favourited", false, "maxSize", 4 * i,
                    "cover_image", req.baseUrl() + "img/land/" + id + ".png",
                    "code_image_url", booked ? req.baseUrl() + "img/land/code-" + id + ".png" : "",
                    "position", Json.obj("address", "Zone " + (char) ('A' + i - 1), "latitude", "22.3" + i, "longitude", "114.0" + i, "distance", String.valueOf(100 * i))));
        }
        return Reply.ok().with("data", list);
    }

    /** The booking notes shown before the first booking: a few images. */
    private Reply parkBookingIntroduction(Req req) {
        List<Object> images = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            images.add(Json.obj("id", String.valueOf(i), "url", req.baseUrl() + "img/land/notes-" + i + ".png"));
        }
        return Reply.ok(Json.obj("images", images));
    }

    /** Today's slots of a land with the seats left; a closed or unknown land is refused. */
    private Reply parkBookingTimes(Req req, State state) {
        int land = landOf(req.pathParam("land_id"));
        if (land == 0) {
            return Reply.error(40005, "Land " + req.pathParam("land_id") + " not found");
        }
        if (land >= 3) {
            return Reply.error(40006, LANDS[land - 1] + " takes no bookings today");
        }
        List<Object> slots = new ArrayList<>();
        for (int t = 1; t <= SLOTS.length; t++) {
            int left = SLOT_SEATS - seatsTaken(state, land, t);
            slots.add(Json.obj("time_id", t, "startTime", SLOTS[t - 1][0], "endTime", SLOTS[t - 1][1],
                    "available", Math.max(0, left), "is_full", left <= 0 ? 1 : 0));
        }
        return Reply.ok(Json.obj("timeList", slots));
    }

    /**
     * Books seats in a slot (login needed). Checks: known open land, known slot, 1..maxSize seats,
     * enough seats left, one booking per user and land.
     */
    private Reply bookPark(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        int land = landOf(str(body, "id"));
        if (land == 0 || land >= 3) {
            return Reply.error(40005, "This attraction takes no bookings");
        }
        int slot;
        int quantity;
        try {
            slot = Integer.parseInt(str(body, "time_id"));
            quantity = Integer.parseInt(str(body, "quantity"));
        } catch (NumberFormatException e) {
            return Reply.error(40001, "time_id and quantity must be numbers");
        }
        if (slot < 1 || slot > SLOTS.length) {
            return Reply.error(40001, "No such time slot");
        }
        if (quantity < 1 || quantity > 4 * land) {
            return Reply.error(40001, "Choose 1 to " + (4 * land) + " guests");
        }
        if (seatsTaken(state, land, slot) + quantity > SLOT_SEATS) {
            return Reply.error(40007, "This time slot is full");
        }
        if (bookingOf(state, user, land) != null) {
            return Reply.error(40008, "You already booked " + LANDS[land - 1]);
        }
        long id = state.nextId("land_booking");
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("id", "booking-" + id);
        booking.put("uid", user.get("uid"));
        booking.put("land_id", land);
        booking.put("time_id", slot);
        booking.put("quantity", quantity);
        booking.put("date", LocalDate.now().format(DAY));
        booking.put("barcode", String.format("VQ%08d", id));
        state.table("land_bookings").put("booking-" + id, booking);
        return Reply.ok(Json.obj("data", Boolean.TRUE));
    }

    /** The user's booking of a land (id = land id or "land-n"); none booked is an error. */
    private Reply parkBookingDetail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        int land = landOf(req.pathParam("id"));
        Map<?, ?> b = land == 0 ? null : bookingOf(state, user, land);
        if (b == null) {
            return Reply.error(40004, "No booking found");
        }
        int slot = ((Number) b.get("time_id")).intValue();
        return Reply.ok(Json.obj("id", b.get("id"), "land_id", land, "ticket_id", slot, "title", LANDS[land - 1],
                "date", b.get("date"), "start_time", SLOTS[slot - 1][0], "end_time", SLOTS[slot - 1][1],
                "quantity", b.get("quantity"), "stauts", 1, "barcode", b.get("barcode"),
                "barcode_image", req.baseUrl() + "img/land/code-land-" + land + ".png", "refresh", 0));
    }

    // ---- park reservations (a paid ticket order is reserved for a date and time) ----

    private static final String[][] RESERVATION_TYPES = {{"1", "Park entry"}, {"2", "Night show"}};

    private Reply reservationTypes(Req req) {
        List<Object> list = new ArrayList<>();
        for (String[] t : RESERVATION_TYPES) {
            list.add(Json.obj("type", t[0], "title", t[1], "desc", "Reserve " + t[1].toLowerCase() + " for your ticket", "url", ""));
        }
        return Reply.ok(Json.obj("desc", "Reserve a visit date for each paid ticket.",
                "banner", Json.list(Json.obj("img", req.baseUrl() + "img/reservation/banner.png", "jump_url", "")),
                "list", list, "submit_word", Json.obj("one", "Reserve", "two", "Change")));
    }

    /** The user's paid ticket orders as reservation orders: reservable while not yet reserved for the type. */
    private Reply reservationOrders(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        return Reply.ok(reservationLists(state, user, req.param("reservation_type", "1")));
    }

    /** {reservable, unreservable}: the user's paid orders split by whether they are reserved for type. */
    private static Map<String, Object> reservationLists(State state, Map<String, Object> user, String type) {
        List<Object> reservable = new ArrayList<>();
        List<Object> unreservable = new ArrayList<>();
        for (Object value : state.table("orders").values()) {
            Map<?, ?> order = (Map<?, ?>) value;
            if (!Boolean.TRUE.equals(order.get("paid")) || !String.valueOf(user.get("uid")).equals(String.valueOf(order.get("uid")))) {
                continue;
            }
            String orderId = String.valueOf(order.get("order_id"));
            boolean reserved = state.table("reservations").containsKey(orderId + ":" + type);
            int quantity = ((Number) order.get("quantity")).intValue();
            List<Object> guests = guestRows(orderId, quantity, type);
            String date = String.valueOf(order.get("visit_date"));
            Map<String, Object> item = Json.obj("order_id", orderId, "ticket_no", orderId, "product_name", order.get("ticket_name"),
                    "ticket_name", order.get("ticket_name"), "quantity", String.valueOf(quantity), "reservation_type", type,
                    "day_type_name", "1-Day", "order_type", 1, "vl_order_type", "1", "sub_order_type", "1",
                    "travel_date", Json.obj("start", date, "end", date), "guest_info", guests,
                    "park_time", Json.list(Json.obj("guest_info", guests, "order_time_slot", "",
                            "travel_date", Json.list(Json.obj("date", date, "start_time", date, "end_time", date)))),
                    "guest_group", Json.obj("reservable", reserved ? new ArrayList<>() : guests,
                            "reserved", reserved ? guests : new ArrayList<>(), "unreservable", new ArrayList<>(), "noRequired", new ArrayList<>()),
                    "is_reservation", reserved ? 1 : 0, "is_show", 1, "is_calendar", 0);
            (reserved ? unreservable : reservable).add(item);
        }
        return Json.obj("reservable", reservable, "unreservable", unreservable);
    }

    /**
     * The guests of an order for a kind of reservation, one per ticket: the kind is part of the guest's
     * id ("-g1" park entry, "-n1" night show), so a reservation knows its kind from the guests chosen.
     */
    private static List<Object> guestRows(String orderId, int quantity, String type) {
        List<Object> guests = new ArrayList<>();
        for (int i = 1; i <= quantity; i++) {
            guests.add(Json.obj("id", orderId + ("2".equals(type) ? "-n" : "-g") + i, "name", "Guest " + i, "card_type", "1",
                    "id_card", "", "reservation_type", Integer.parseInt(type), "is_expire", 0, "day_type", "1-Day",
                    "reservation_show_type_name", "2".equals(type) ? RESERVATION_TYPES[1][1] : RESERVATION_TYPES[0][1]));
        }
        return guests;
    }

    /**
     * Reserve by ID card: the signed-in user's paid orders still reservable for the type, once an
     * ID number of at least 6 characters and a date are given (the stand-in keeps no guest ID
     * numbers, so any such number matches the user's own orders).
     */
    private Reply reservationsByIdCard(Req req, State state) {
        if (state.user(req) == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        if (str(body, "id_card").trim().length() < 6) {
            return Reply.error(40001, "Enter a valid ID number");
        }
        if (str(body, "date").isEmpty()) {
            return Reply.error(40001, "Choose a date");
        }
        String type = str(body, "reservation_type").isEmpty() ? "1" : str(body, "reservation_type");
        return Reply.ok(Json.obj("list", reservationLists(state, state.user(req), type).get("reservable")));
    }

    /**
     * One of the user's paid orders as a reservation order for a date: its guests of each kind, grouped
     * by whether the order is reserved for that kind (the request names no kind).
     */
    @SuppressWarnings("unchecked")
    private Reply reservationOrderByDate(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Map<String, Object> lists = reservationLists(state, user, "1");
        for (String group : new String[]{"reservable", "unreservable"}) {
            for (Object o : (List<Object>) lists.get(group)) {
                Map<String, Object> item = (Map<String, Object>) o;
                if (item.get("order_id").equals(req.param("order_id"))) {
                    String date = req.param("date", "");
                    if (!date.isEmpty()) {
                        item.put("travel_date", Json.obj("start", date, "end", date));
                    }
                    List<Object> reservable = new ArrayList<>();
                    List<Object> reserved = new ArrayList<>();
                    for (String[] t : RESERVATION_TYPES) {
                        List<Object> rows = guestRows(String.valueOf(item.get("order_id")), Integer.parseInt(String.valueOf(item.get("quantity"))), t[0]);
                        (state.table("reservations").containsKey(item.get("order_id") + ":" + t[0]) ? reserved : reservable).addAll(rows);
                    }
                    item.put("guest_group", Json.obj("reservable", reservable, "reserved", reserved,
                            "unreservable", new ArrayList<>(), "noRequired", new ArrayList<>()));
                    return Reply.ok(item);
                }
            }
        }
        return Reply.error(40004, "Order not found");
    }

    /** A reservation of the user as its certificate shows it (one code for its date and time). */
    private Reply reservationDetail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        for (Object value : state.table("reservations").values()) {
            Map<?, ?> r = (Map<?, ?>) value;
            if (r.get("id").equals(req.pathParam("id")) && String.valueOf(user.get("uid")).equals(String.valueOf(r.get("uid")))) {
                String date = String.valueOf(r.get("datetime"));
                String[] slot = slotOf(date);
                date = date.length() >= 10 ? date.substring(0, 10) : date;
                String code = String.valueOf(r.get("id")).toUpperCase();
                return Reply.ok(Json.obj("id", r.get("id"), "quantity", r.get("quantity"), "refresh", 0,
                        "face_desc", r.get("name") + ", " + r.get("status"), "frlink", "",
                        "subscribe_info", Json.list(Json.obj("barcode", code, "barcode_image", req.baseUrl() + "img/land/" + code + ".png",
                                "date", date, "datetime", 0, "end_time", slot[1] + ":00", "id", 1, "name", r.get("name"),
                                "start_time", slot[0] + ":00", "time_id", "1", "count", 1, "index", 0))));
            }
        }
        return Reply.error(40004, "Reservation not found");
    }

    /**
     * The passes the user bound for renewal (the member area's table "renewal_cards"), each named by
     * its paid order; annual and seasonal passes can be renewed.
     */
    private Reply renewalCards(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        List<Object> list = new ArrayList<>();
        for (Object value : state.table("renewal_cards").values()) {
            Map<?, ?> card = (Map<?, ?>) value;
            Map<?, ?> order = (Map<?, ?>) state.table("orders").get(String.valueOf(card.get("order_id")));
            if (order == null || !String.valueOf(user.get("uid")).equals(String.valueOf(card.get("uid")))) {
                continue;
            }
            String[] kind = kindOfTicket(String.valueOf(order.get("ticket_id")));
            String gov = String.valueOf(card.get("gov_id"));
            LocalDate bound = parseDay(String.valueOf(card.get("date")), LocalDate.now());
            list.add(Json.obj("ticketCode", card.get("ticket_code"), "ticketType", order.get("ticket_type"),
                    "ticketCategory", order.get("ticket_type"), "productName", order.get("ticket_name"),
                    "skuId", order.get("ticket_id") + "-adult", "eco_sku_id", order.get("ticket_id") + "-adult",
                    "govIdMask", gov.length() > 4 ? "****" + gov.substring(gov.length() - 4) : gov,
                    "startTime", bound.format(DAY), "endTime", bound.plusYears(1).format(DAY), "status", "1", "tips", "",
                    "canRenewal", kind == KINDS[1] || kind == KINDS[2], "is_show_tips", "0", "isMemberBinding", "0"));
        }
        return Reply.ok(Json.obj("advertising", Json.obj("content", "", "scheduled_release_time", "", "is_show", false,
                        "is_scheduled_release", "0"), "explain_path", "", "list", list,
                "pagination", Json.obj("total", list.size(), "total_page", 1, "page_size", 20, "current_page", 1)));
    }

    /** Times for each day of the request's range (at most 7 days); an unknown order is refused. */
    private Reply reservationTimes(Req req, State state) {
        JsonObject body = req.jsonObject();
        if (!state.table("orders").containsKey(str(body, "order_id"))) {
            return Reply.error(40004, "Order not found");
        }
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(str(body, "start_date"), DAY);
            end = str(body, "end_date").isEmpty() ? start : LocalDate.parse(str(body, "end_date"), DAY);
        } catch (RuntimeException e) {
            return Reply.error(40001, "start_date/end_date must be yyyy-MM-dd");
        }
        List<Object> days = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end) && days.size() < 7; d = d.plusDays(1)) {
            List<Object> times = new ArrayList<>();
            for (int t = 1; t <= SLOTS.length; t++) {
                times.add(Json.obj("time_id", t, "startTime", SLOTS[t - 1][0] + ":00", "endTime", SLOTS[t - 1][1] + ":00"));
            }
            days.add(Json.obj("date", d.format(DAY), "times", times));
        }
        return Reply.ok(days);
    }

    /** Reserves an order for a type (login; own paid order, a datetime, not reserved before). */
    private Reply submitReservation(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        String orderId = str(body, "order_id");
        Map<?, ?> order = (Map<?, ?>) state.table("orders").get(orderId);
        if (order == null || !String.valueOf(user.get("uid")).equals(String.valueOf(order.get("uid")))) {
            return Reply.error(40004, "Order not found");
        }
        if (!Boolean.TRUE.equals(order.get("paid"))) {
            return Reply.error(40009, "Only paid orders can be reserved");
        }
        String datetime = str(body, "datetime");
        if (datetime.startsWith("[")) {
            // The app sends the chosen days as a JSON list of {date, start_time, end_time, time_id}.
            JsonArray days = com.google.gson.JsonParser.parseString(datetime).getAsJsonArray();
            datetime = days.size() == 0 ? "" : str(days.get(0).getAsJsonObject(), "date") + " " + str(days.get(0).getAsJsonObject(), "start_time");
        }
        if (datetime.isBlank()) {
            return Reply.error(40001, "Choose a date and time");
        }
        // "type" names how the order was found (by order or by ID card); the kind and the count come from the guests chosen
        JsonArray guests = str(body, "guest_info").startsWith("[") ? com.google.gson.JsonParser.parseString(str(body, "guest_info")).getAsJsonArray() : new JsonArray();
        if (guests.size() == 0) {
            return Reply.error(40001, "Choose the guests");
        }
        String type = str(guests.get(0).getAsJsonObject(), "id").startsWith(orderId + "-n") ? "2" : "1";
        String key = orderId + ":" + type;
        if (state.table("reservations").containsKey(key)) {
            return Reply.error(40008, "This order is already reserved");
        }
        String id = "res-" + state.nextId("reservation");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("uid", user.get("uid"));
        r.put("order_id", orderId);
        r.put("type", type);
        r.put("datetime", datetime);
        r.put("quantity", guests.size());
        r.put("name", order.get("ticket_name"));
        r.put("status", "Reserved");
        state.table("reservations").put(key, r);
        return Reply.ok(Json.obj("id", id));
    }

    /** The time slot a reservation's "yyyy-MM-dd HH:mm:ss" falls in (the first when none matches). */
    private static String[] slotOf(String datetime) {
        String[] slot = SLOTS[0];
        for (String[] s : SLOTS) {
            if (datetime.contains(" " + s[0])) {
                slot = s;
            }
        }
        return slot;
    }

    /** The user's reservations of the kind asked for (every kind when none is named), newest last, paged. */
    private Reply reservationRecords(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        List<Object> list = new ArrayList<>();
        for (Object value : state.table("reservations").values()) {
            Map<?, ?> r = (Map<?, ?>) value;
            if (!String.valueOf(user.get("uid")).equals(String.valueOf(r.get("uid")))
                    || !req.param("reservation_type", "").isEmpty() && !req.param("reservation_type").equals(r.get("type"))) {
                continue;
            }
            String date = String.valueOf(r.get("datetime"));
            String[] slot = slotOf(date);
            date = date.length() >= 10 ? date.substring(0, 10) : date;
            list.add(Json.obj("id", r.get("id"), "name_str", r.get("name"), "reservation_type", r.get("type"),
                    "reservation_show_type", "1".equals(r.get("type")) ? "Park entry" : "Night show", "day_type", "1-Day",
                    "quantity", r.get("quantity"), "status", r.get("status"),
                    "subscribe_info", Json.list(Json.obj("id", r.get("id"), "date", date, "start_time", slot[0] + ":00", "end_time", slot[1] + ":00"))));
        }
        List<Object> tabs = new ArrayList<>();
        for (String[] t : RESERVATION_TYPES) {
            tabs.add(Json.obj("name", t[1], "value", t[0]));
        }
        return Reply.ok(Json.obj("list", list, "tab", tabs, "tab_v2", tabs, "pagination",
                Json.obj("total", list.size(), "total_page", 1, "page_size", Math.max(1, list.size()), "current_page", 1)));
    }

    /** Cancels one of the user's reservations (status Cancelled; the order can be reserved again). */
    private Reply cancelReservation(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String id = req.pathParam("id");
        for (Map.Entry<String, Object> e : state.table("reservations").entrySet()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> r = (Map<String, Object>) e.getValue();
            if (id.equals(r.get("id")) && String.valueOf(user.get("uid")).equals(String.valueOf(r.get("uid")))) {
                state.table("reservations").remove(e.getKey());
                return Reply.ok(Json.obj("data", Boolean.TRUE));
            }
        }
        return Reply.error(40004, "Reservation not found");
    }

    private static Map<String, Object> useInfo(String title, String content) {
        return Json.obj("type", "text", "page_type", "", "fold", false, "content", Json.obj("title", title, "content", content));
    }

    // ---- helpers ----

    private static String[] kindOf(String type) {
        for (String[] kind : KINDS) {
            if (kind[0].equalsIgnoreCase(type)) {
                return kind;
            }
        }
        if ("AnnualPass".equals(type) || "Annual".equals(type)) {
            return KINDS[1];
        }
        if ("Seasonal".equals(type)) {
            return KINDS[2];
        }
        return null;
    }

    /**
     * The type that a ticket's detail and its order form read: the days of a park ticket, the card
     * of an annual pass, the tour of a VIP ticket, the validity of a multi-day ticket, the single express of an express pass.
     */
    static String dayType(String[] kind, int n) {
        switch (kind[1]) {
            case "park": return n % 2 == 0 ? "2-Day" : "1-Day";
            case "annual": return n % 2 == 0 ? "Gold" : "Silver";
            case "season": return "Seasonal";
            case "vip": return n % 2 == 0 ? "VIP_GRO" : "VIP_PRI";
            case "multi": return n % 2 == 0 ? "ROLLING_MULTIPLE" : "STATIC_MULTIPLE";
            case "express": return "UEP_SIN_OT";
            default: return kind[0];
        }
    }

    /** The type of a catalogue ticket id ("vip-1" -> VIP_PRI) as its detail names it; null for an id the catalogue lacks. */
    static String dayTypeOf(Object ticketId) {
        String[] kind = kindOfTicket(String.valueOf(ticketId));
        return kind == null ? null : dayType(kind, numberOf(String.valueOf(ticketId)));
    }

    /** Kind of a ticket id "park-2" or of a ticket type id "park-2-adult". */
    private static String[] kindOfTicket(String id) {
        if (id == null) {
            return null;
        }
        for (String[] kind : KINDS) {
            if (id.startsWith(kind[1] + "-")) {
                return kind;
            }
        }
        return null;
    }

    private static int numberOf(String id) {
        String[] parts = id == null ? new String[0] : id.split("-");
        return parts.length > 1 ? Math.max(1, parseInt(parts[1], 1)) : 1;
    }

    /** Adult price of ticket n of a kind, scaled to a share in percent; more days cost more. */
    private static BigDecimal price(String[] kind, int n, int percent) {
        BigDecimal adult = new BigDecimal(kind[3]).add(BigDecimal.valueOf(100L * (n - 1)));
        return adult.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP);
    }

    /** Price of ticket n of a kind at the member level's adult price when one is given, scaled to a share in percent. */
    private static BigDecimal price(String[] kind, int n, int percent, BigDecimal level) {
        return level == null ? price(kind, n, percent)
                : level.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP);
    }

    /** Name of a catalogue ticket id ("park-2" -> "Park ticket 2"); null for an id the catalogue lacks. */
    static String nameOf(String ticketId) {
        String[] kind = kindOfTicket(ticketId);
        return kind == null ? null : kind[2] + " " + numberOf(ticketId);
    }

    /**
     * Price of one ticket type ("park-2-child"); a type of a member level ("park-1-L1-adult") costs
     * the level's price to a holder of the level (the pass's ticket code given); the given price is
     * used for ids the catalogue lacks.
     */
    private static BigDecimal unitPrice(State state, Map<String, Object> user, String ticketCode, String typeId, String given) {
        String[] kind = kindOfTicket(typeId);
        if (kind != null) {
            String[] parts = typeId.split("-");
            BigDecimal level = parts.length > 3 && parts[2].startsWith("L")
                    ? MemberEndpoints.levelPrice(state, user, parts[2].substring(1), ticketCode, parts[0] + "-" + parts[1]) : null;
            for (String[] person : PERSONS) {
                if (typeId.endsWith("-" + person[0])) {
                    return price(kind, numberOf(typeId), Integer.parseInt(person[2]), level);
                }
            }
            return price(kind, numberOf(typeId), 100, level);
        }
        try {
            return new BigDecimal(given.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Stock of a day: fewer tickets at the weekend. */
    private static int stock(LocalDate day) {
        return day.getDayOfWeek().getValue() >= 6 ? 20 : 50;
    }

    /** A notice entry as the notice sheets read it: a text, its words in its array (as HomeEndpoints sends them). */
    private static Map<String, Object> notice(String content) {
        return Json.obj("type", "text", "content", content, "array", Json.list(Json.obj("type", "text", "content", content, "url", "")));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(State state, String id) {
        Object o = id == null ? null : state.table("orders").get(id);
        return o instanceof Map ? (Map<String, Object>) o : null;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static LocalDate parseDay(String s, LocalDate fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : LocalDate.parse(s.trim(), DAY);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
