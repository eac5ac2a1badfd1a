/*
 * Back-end stand-in, orders area: the order centre list (by status, paged), the order detail of
 * every kind, cancelling an unpaid order, the sales channels and certificate kinds of the order
 * verification form and the verification itself. Orders live in the table "orders" (order id ->
 * record) that the tickets area fills when an order is submitted ("ticket_type" is a catalogue kind,
 * "packet", "coupon" or "photo"); this class adds "status" when an order is cancelled and adds
 * verified third-party orders ("verification"). Paid orders are those whose "paid" a
 * test has set; none is paid here.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class OrdersEndpoints implements Endpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Error code of a cancel that finds the order cancelled already (the app then reloads). */
    static final int ALREADY_CANCELLED = 17002;
    static final int NOT_FOUND = 40020;
    static final int NOT_CANCELLABLE = 40022;
    static final int FORM_INCOMPLETE = 40031;

    /** Ticket kinds of the catalogue (see TicketsEndpoints) -> order type of the order centre. */
    private static final String[][] ORDER_TYPES = {
            {"Park Ticket", "1", "Tickets"},
            {"SeasonalPass", "2", "Seasonal pass"},
            {"Annual Pass", "3", "Annual pass"},
            {"VipTour", "4", "VIP tour"},
            {"Express Pass", "5", "Express pass"},
            {"MultiplePark", "11", "Multi-day ticket"},
            {"coupon", "6", "Coupon"},
            {"packet", "8", "Package"},
            {"photo", "12", "Photo pass"},
            {"verification", "9", "Third-party order"},
            {"hotel", "7", "Hotel"},
    };

    @Override
    public void register(Router r, State state) {
        r.get("order/list", req -> orderList(req, state));
        r.get("v2/order/detail/{id}", req -> orderDetail(req, state));
        r.put("v2/order/{id}", req -> cancelOrder(req, state));
        r.get("sale_channel", req -> saleChannels());
        r.get("guest/options", req -> guestOptions());
        r.post("v2/order/check", req -> checkOrder(req, state));
        r.post("v2/land/send_sms", req -> landSms(req, state));
        r.get("h5/invoice/{id}", req -> invoicePage(req, state));
    }

    // ---- order centre ----

    private Reply orderList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String filter = req.param("status", "all").toUpperCase();
        int page = Math.max(1, req.intParam("page", 1));
        int pageSize = Math.max(1, req.intParam("page_size", 20));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Object value : state.table("orders").values()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> order = (Map<String, Object>) value;
            if (!String.valueOf(user.get("uid")).equals(String.valueOf(order.get("uid")))) {
                continue;
            }
            String status = status(order);
            if (shown(filter, status)) {
                mine.add(listItem(order, state));
            }
        }
        // Meal orders (order type 10) are kept by the dining area under their own statuses.
        for (Object value : state.table("meal_orders").values()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> meal = (Map<String, Object>) value;
            if (String.valueOf(user.get("uid")).equals(String.valueOf(meal.get("uid")))
                    && shown(filter, MEAL_STATUS.getOrDefault(DiningEndpoints.status(meal), ""))) {
                mine.add(mealItem(meal));
            }
        }
        // Newest first: order ids end in a running number.
        mine.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("order_id"))).reversed());
        int total = mine.size();
        int totalPage = (total + pageSize - 1) / pageSize;
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(total, page * pageSize); i++) {
            list.add(mine.get(i));
        }
        return Reply.ok(Json.obj("list", list, "pagination", Json.obj("total", total, "total_page", totalPage,
                "page_size", pageSize, "current_page", page)));
    }

    /**
     * The order centre's tabs: the mine tab's refund entry and the tab after "Paid" ask for CANCELLED,
     * which lists the cancelled and the refunded orders.
     */
    private static boolean shown(String filter, String status) {
        return switch (filter) {
            case "ALL" -> true;
            case "CHANGE" -> status.equals("EXCHANGED") || status.equals("UPGRADED");
            case "CANCELLED" -> status.equals("CANCELLED") || status.startsWith("REFUND");
            default -> status.equals(filter);
        };
    }

    /** Meal order statuses of the dining area -> the order centre's statuses. */
    private static final Map<String, String> MEAL_STATUS = Map.of("WAIT_PAYMENT", "CREATED", "HAVE_PAY", "CONFIRMED",
            "CANCELLED", "CANCELLED", "REFUNDING", "REFUNDING", "HAVE_REFUND", "REFUNDED");

    /** A meal order as the order centre lists it: the list reads the meal statuses, a refund opens the refund form (101). */
    private static Map<String, Object> mealItem(Map<String, Object> meal) {
        String status = DiningEndpoints.status(meal);
        String sn = String.valueOf(meal.get("order_sn"));
        int count = 0;
        for (Object g : (List<?>) meal.get("goods")) {
            count += Integer.parseInt(String.valueOf(((Map<?, ?>) g).get("goodsNum")));
        }
        return Json.obj("id", sn, "order_id", sn, "product_id", meal.get("store_id"),
                "product_name", DiningEndpoints.store(String.valueOf(meal.get("store_id")))[1], "order_amount", meal.get("total"),
                "status", status, "status_name", DiningEndpoints.statusName(status), "order_count", count,
                "order_type", 10, "order_type_name", "Dining", "sub_order_type", status.contains("REFUND") ? 101 : 0,
                "pay_expire_time_stamp", meal.get("expire"), "now_expire_time_stamp", System.currentTimeMillis() / 1000,
                "travel_date", Json.obj("start", meal.get("dining_time"), "end", meal.get("dining_time")),
                "is_reservation", 0, "reservation_show", 0, "is_member", 0);
    }

    private Map<String, Object> listItem(Map<String, Object> order, State state) {
        String[] type = orderType(order);
        String status = status(order);
        return Json.obj("id", order.get("order_id"), "order_id", order.get("order_id"), "product_id", order.get("ticket_id"),
                "product_name", order.get("ticket_name"), "order_amount", amount(order), "status", status,
                "status_name", statusName(status), "order_count", order.get("quantity"),
                "order_type", Integer.parseInt(type[1]), "order_type_name", type[2],
                "sub_order_type", intOf(order.get("sub_order_type")),
                "pay_expire_time_stamp", order.get("expire"), "now_expire_time_stamp", System.currentTimeMillis() / 1000,
                "travel_date", travelDate(order), "is_reservation", 0, "reservation_show", 0,
                "is_member", MemberEndpoints.isMemberCouponOrder(state, order) ? 1 : 0);
    }

    // ---- detail ----

    private Reply orderDetail(Req req, State state) {
        Map<String, Object> order = order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        String[] type = orderType(order);
        String status = status(order);
        boolean paid = status.equals("CONFIRMED");
        Map<String, Object> travel = travelDate(order);
        List<Object> guests = new ArrayList<>();
        Object lines = order.get("lines");
        if (lines instanceof List) {
            int sort = 0;
            for (Object line : (List<?>) lines) {
                if (line instanceof Map) {
                    guests.add(Json.obj("name", ((Map<?, ?>) line).get("name"), "ticket_name", order.get("ticket_name"),
                            "ticket_type", ((Map<?, ?>) line).get("id"), "sort", sort++, "status", paid ? 1 : 0,
                            "visit_start_time", travel.get("start")));
                }
            }
        }
        Map<String, Object> ticketInfo = Json.obj("id", order.get("order_id"), "order_id", order.get("order_id"),
                "ticket_name", order.get("ticket_name"), "order_ticket_type", order.get("ticket_type"),
                "order_type", type[1], "quantity", order.get("quantity"), "order_amount", amount(order),
                "start_visit_time", travel, "validity_name", travel.get("start"), "sub_order_type", "");
        Map<String, Object> data = Json.obj(
                "id", order.get("order_id"), "order_id", order.get("order_id"), "product_id", order.get("ticket_id"),
                "product_name", order.get("ticket_name"), "order_type", Integer.parseInt(type[1]), "order_type_name", type[2],
                "sub_order_type", String.valueOf(intOf(order.get("sub_order_type"))),
                "status", status, "status_name", statusName(status), "order_amount", amount(order),
                "real_payment_amount", paid ? amount(order) : "0.00", "discount_amount", numberOf(order.get("discount")),
                "quantity", String.valueOf(order.get("quantity")), "order_count", order.get("quantity"),
                "create_time", createTime(order),
                "pay_expire_time", Boolean.FALSE, "pay_expire_time_stamp", order.get("expire"),
                "now_expire_time_stamp", System.currentTimeMillis() / 1000,
                "travel_date", travel, "validity_name", travel.get("start"), "ticket_info", ticketInfo, "guest_info", guests,
                "contact", Json.obj("name", order.getOrDefault("contact_name", ""), "mobile", order.getOrDefault("contact_mobile", ""),
                        "email", ""),
                "instructions", List.of(Json.obj("type", "text", "content", "Show the ticket code at the gate.")),
                "refund_rules", List.of(Json.obj("type", "text", "content", "Unused tickets can be refunded before the visit day.")),
                "cancel_rule_array", List.of(Json.obj("type", "title2", "content", "Refunds and changes"),
                        Json.obj("type", "text", "content", "Unused tickets can be refunded or changed before the visit day.")),
                "cancellable", status.equals("CREATED") ? 1 : 0, "refundable", paid ? 1 : 0, "changeable", paid ? 1 : 0,
                "invoice_status", paid ? 0 : null, "h5_invoice_url", paid ? req.baseUrl() + "h5/invoice/" + order.get("order_id") : "",
                "is_authentication", Boolean.TRUE, "is_member", MemberEndpoints.isMemberCouponOrder(state, order) ? 1 : 0, "is_gift", 0, "is_confirmed_button_status", paid ? 0 : null,
                "frlink", "", "skuId", String.valueOf(order.get("ticket_id")),
                "to_cdp", Json.obj("order_type_name", type[2], "status_name", statusName(status)));
        // the ticket's type as the catalogue names it (a VIP tour's "VIP_PRI" is changed through its guests' upgrade)
        if (TicketsEndpoints.dayTypeOf(order.get("ticket_id")) != null) {
            data.put("ticket_type", List.of(TicketsEndpoints.dayTypeOf(order.get("ticket_id"))));
        }
        if (paid && MemberEndpoints.isMemberCouponOrder(state, order)) {
            data.put("coupon_numbers", MemberEndpoints.orderCoupons(state, order));
        }
        // a photo pass order refunded (RefundsEndpoints.couponSave) lists its refund, the detail's tracking row
        if (type[0].equals("photo") && order.get("refund_amount") != null) {
            data.put("refund_order", List.of(Json.obj("order_id", order.get("order_id"), "order_type", type[1])));
        }
        if (type[0].equals("hotel")) {
            data.putAll(HotelEndpoints.detailFields(order, req.baseUrl()));
        }
        if (type[0].equals("verification")) {
            data.put("ugp_info", ugpInfo(order, travel));
            data.put("room_name", List.of("Room of order " + order.get("ticket_id")));
        }
        return Reply.ok(data);
    }

    /** The e-invoice page that the detail's invoice entry opens: the order's amount as invoiced. */
    private Reply invoicePage(Req req, State state) {
        Map<String, Object> order = order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        String html = "<html><body><h1>E-invoice</h1><p>Order " + order.get("order_id") + "</p><p>"
                + order.get("ticket_name") + "</p><p>Amount " + order.get("amount") + "</p></body></html>";
        return Reply.raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- cancel ----

    /** PUT v2/order/{id} with an OrderCancelRequest: an unpaid order is cancelled, a paid one refunded (RefundsEndpoints). */
    private Reply cancelOrder(Req req, State state) {
        Map<String, Object> order = order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        JsonObject body = req.jsonObject();
        String option = body != null && body.has("option_type") && !body.get("option_type").isJsonNull()
                ? body.get("option_type").getAsString() : "";
        if (option.equals("refund")) {
            return RefundsEndpoints.refund(order, body);
        }
        if (option.equals("upgrade")) {
            return RefundsEndpoints.upgrade(order, body, req.baseUrl());
        }
        if (!option.equals("cancel")) {
            return Reply.error(NOT_CANCELLABLE, "Unknown option " + option);
        }
        String status = status(order);
        if (status.equals("CANCELLED")) {
            return Reply.error(ALREADY_CANCELLED, "Order already cancelled");
        }
        if (!status.equals("CREATED")) {
            return Reply.error(NOT_CANCELLABLE, "A paid order is refunded, not cancelled");
        }
        order.put("status", "CANCELLED");
        return Reply.ok(Json.obj("order_id", order.get("order_id"), "status", "CANCELLED"));
    }

    // ---- order verification ----

    /** The sale channels of the verification form, online and offline. */
    private static final List<Object> SALE_CHANNELS = List.of(
            Json.obj("key", "Online", "list", List.of(
                    Json.obj("ch_name", "官方商城", "en_name", "official_mall", "name", "Official mall"),
                    Json.obj("ch_name", "旅行平台", "en_name", "travel_platform", "name", "Travel platform"))),
            Json.obj("key", "Offline", "list", List.of(
                    Json.obj("ch_name", "旅行社", "en_name", "travel_agency", "name", "Travel agency"))));

    private Reply saleChannels() {
        return Reply.ok(Json.obj("list", SALE_CHANNELS, "sale_channel_is_show", "1"));
    }

    private Reply guestOptions() {
        List<Object> cards = List.of(
                Json.obj("content", "ID card", "value", 1, "max_length", 18, "min_length", 18),
                Json.obj("content", "Passport", "value", 2, "max_length", 20, "min_length", 5),
                Json.obj("content", "Home return permit", "value", 3, "max_length", 11, "min_length", 8));
        List<Object> guests = List.of(Json.obj("content", "Adult", "remark", "12 to 64 years", "value", "adult"),
                Json.obj("content", "Child", "remark", "Under 12", "value", "child"), Json.obj("content", "Senior", "remark", "65 and over", "value", "senior"));
        return Reply.ok(Json.obj("card_options", cards, "guest_options", guests));
    }

    /** POST v2/land/send_sms: a verification code for a photo order is sent to the phone (kept by area code and number). */
    private Reply landSms(Req req, State state) {
        String phone = req.param("area_code", "") + "-" + req.param("mobile", "");
        String code = String.format("%06d", Math.floorMod((phone + state.nextId("land_sms")).hashCode(), 1000000));
        state.table("land_sms").put(phone, code);
        System.err.println("[backend] verification code for " + phone + ": " + code);
        return Reply.ok(Json.obj());
    }

    /**
     * POST v2/order/check: a third-party order is checked from what the form sends and, when it is
     * complete, kept as an order of the user (order type 9) whose id the app then opens.
     */
    private Reply checkOrder(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        String orderType = str(body, "order_type");
        String number = str(body, "order_id");
        if (number.isEmpty()) {
            return Reply.error(FORM_INCOMPLETE, "Enter the order number");
        }
        int sub;
        switch (orderType) {
            case "ticket", "other" -> sub = 91;
            case "hotel" -> {
                if (str(body, "arrival").isEmpty()) {
                    return Reply.error(FORM_INCOMPLETE, "Choose the arrival day");
                }
                sub = 92;
            }
            case "photo" -> {
                if (!str(body, "code").equals(state.table("land_sms").get(str(body, "area_code") + "-" + str(body, "mobile")))) {
                    return Reply.error(FORM_INCOMPLETE, "Wrong verification code");
                }
                sub = 93;
            }
            default -> {
                return Reply.error(FORM_INCOMPLETE, "Unknown order type " + orderType);
            }
        }
        String orderId = "V" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", state.nextId("order"));
        Map<String, Object> order = new java.util.LinkedHashMap<>();
        order.put("uid", user.get("uid"));
        order.put("order_id", orderId);
        order.put("ticket_id", number);
        order.put("ticket_name", "Order " + number);
        order.put("ticket_type", "verification");
        order.put("sub_order_type", sub);
        order.put("quantity", 1);
        order.put("amount", "0.00");
        order.put("discount", "0.00");
        order.put("visit_date", str(body, "arrival").isEmpty() ? LocalDate.now().format(DAY) : str(body, "arrival"));
        order.put("lines", new ArrayList<>());
        order.put("paid", Boolean.TRUE);
        order.put("expire", System.currentTimeMillis() / 1000);
        order.put("channel", str(body, "sale_channel"));
        if (!str(body, "departure").isEmpty()) {
            order.put("check_out", str(body, "departure"));
        }
        state.table("orders").put(orderId, order);
        return Reply.ok(Json.obj("order_id", orderId));
    }

    /**
     * UgpInfoBean of a verified third-party order: when it was added, where it was bought, the stay
     * (arrival to check-out, nights) and a photo order's exchange count and its year of validity.
     */
    private static Map<String, Object> ugpInfo(Map<String, Object> order, Map<String, Object> travel) {
        String channel = String.valueOf(order.getOrDefault("channel", ""));
        String name = "";
        for (Object group : SALE_CHANNELS) {
            for (Object c : (List<?>) ((Map<?, ?>) group).get("list")) {
                if (channel.equals(((Map<?, ?>) c).get("en_name"))) {
                    name = String.valueOf(((Map<?, ?>) c).get("name"));
                }
            }
        }
        LocalDate start = LocalDate.parse(String.valueOf(travel.get("start")));
        long nights = java.time.temporal.ChronoUnit.DAYS.between(start, LocalDate.parse(String.valueOf(travel.get("end"))));
        return Json.obj("order_time", createTime(order).substring(0, 10), "sale_channel", name, "sale_channel_show", name.isEmpty() ? 0 : 1,
                "travel_date", Json.obj("star", travel.get("start"), "end", travel.get("end")), "days", String.valueOf(nights),
                "count_num", String.valueOf(order.get("quantity")), "expiry_days", "365", "expiry_date", start.plusYears(1).format(DAY));
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> order(State state, String id) {
        return id == null ? null : (Map<String, Object>) state.table("orders").get(id);
    }

    /** Cancelled orders keep that status; otherwise paid means CONFIRMED and unpaid CREATED. */
    static String status(Map<String, Object> order) {
        Object status = order.get("status");
        if (status != null) {
            return String.valueOf(status);
        }
        return Boolean.TRUE.equals(order.get("paid")) ? "CONFIRMED" : "CREATED";
    }

    private static String statusName(String status) {
        return switch (status) {
            case "CREATED" -> "To be paid";
            case "CONFIRMED" -> "To be used";
            case "CANCELLED" -> "Cancelled";
            case "REFUNDED" -> "Refunded";
            default -> status;
        };
    }

    private static String[] orderType(Map<String, Object> order) {
        String kind = String.valueOf(order.get("ticket_type"));
        for (String[] type : ORDER_TYPES) {
            if (type[0].equals(kind)) {
                return type;
            }
        }
        return ORDER_TYPES[0];
    }

    private static Map<String, Object> travelDate(Map<String, Object> order) {
        Object day = order.get("visit_date");
        String start = day == null || String.valueOf(day).isEmpty() ? LocalDate.now().format(DAY) : String.valueOf(day);
        return Json.obj("start", start, "end", order.getOrDefault("check_out", start));
    }

    /** Orders are payable for 15 minutes after they are made, so the making time follows from "expire". */
    private static String createTime(Map<String, Object> order) {
        Object expire = order.get("expire");
        long made = expire instanceof Number ? ((Number) expire).longValue() - 15 * 60 : System.currentTimeMillis() / 1000;
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(made), java.time.ZoneId.systemDefault()).format(TIME);
    }

    /** The order's amount as prices read, two decimals ("1499" -> "1499.00"). */
    private static String amount(Map<String, Object> order) {
        return String.format(java.util.Locale.ROOT, "%.2f", numberOf(order.get("amount")));
    }

    private static int intOf(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static double numberOf(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }
}
