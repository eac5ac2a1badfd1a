/*
 * Back-end stand-in, refunds area: what a paid order can refund (one ticket per unit of each order
 * line), the price of the chosen tickets, the refund itself (PUT v2/order/{id} with option_type
 * "refund", routed here by OrdersEndpoints), the payment data the result screens show, and the
 * package refund and its result, the coupon refund (confirm, number, save) and the change or
 * upgrade of a ticket order (its guests, the types it can move to, a VIP tour's service times, the price difference, and the
 * change itself: PUT v2/order/{id} with option_type "upgrade"). Orders live in the table "orders" (see OrdersEndpoints); a refund
 * adds "refunded" (ticket codes) and "refund_reason", and sets "status" to REFUNDED once every
 * ticket of the order is refunded; "sub_order_type" then names the refund detail the order centre
 * opens (11 tickets, 62 photo passes, 81 packages, 61 coupons, from their first refunded coupon; 12 a
 * ticket order changed, 13 one upgraded).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RefundsEndpoints implements Endpoints {

    static final int NOT_REFUNDABLE = 40040;
    static final int NOTHING_CHOSEN = 40041;
    static final int NO_REASON = 40042;

    @Override
    public void register(Router r, State state) {
        r.get("v2/ticketorder/refundable/{id}", req -> refundable(req, state));
        r.post("v2/ticketorder/refundable", req -> refundablePrice(req, state));
        r.get("v2/order/payment/{id}", req -> orderPayment(req, state));
        r.get("v2/package/refund", req -> packageRefund(req, state));
        r.get("v2/package/pay_success/{id}", req -> packageResult(req, state));
        r.get("v2/coupon/refund/confirm", req -> couponConfirm(req, state));
        r.post("v2/coupon/refund/change_num", req -> couponChangeNum(req, state));
        r.post("v2/coupon/refund/save", req -> couponSave(req, state));
        r.get("v2/order/upgrade/guest", req -> upgradeGuests(req, state, false));
        r.get("api/order/upgrade/guest/v2", req -> upgradeGuests(req, state, true));
        r.post("v2/ticket/upgradeable/product_list", req -> upgradeableTypes(req, state));
        r.post("v2/ticketorder/upgrade_new", req -> upgradePrice(req, state));
        r.post("v2/ticket/vip/service_time", this::vipServiceTimes);
    }

    /** The tickets of a paid order that are not refunded yet, one per unit of each line. */
    private Reply refundable(Req req, State state) {
        Map<String, Object> order = OrdersEndpoints.order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        if (!OrdersEndpoints.status(order).equals("CONFIRMED")) {
            return Reply.error(NOT_REFUNDABLE, "Only a paid order can be refunded");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> ticket : tickets(order)) {
            if (refunded(order).contains(ticket.get("ticket_code"))) {
                continue;
            }
            list.add(Json.obj("guest_id", ticket.get("guest_id"), "name", ticket.get("guest"), "card_type", 1, "id_card", "",
                    "ticket_info", Json.obj("ticket", Json.obj("name", ticket.get("name"), "price", ticket.get("price"),
                            "service_fee", "0.00", "ticket_code", ticket.get("ticket_code")), "express_ticket", null)));
        }
        return Reply.ok(Json.obj("have_service_fee", 0, "list", list, "ticket_info", ticketInfo(order, order.get("amount"))));
    }

    /** RefundRequest: the sum of the chosen tickets that the order still holds. */
    private Reply refundablePrice(Req req, State state) {
        JsonObject body = req.jsonObject();
        String id = str(body, "id");
        Map<String, Object> order = OrdersEndpoints.order(state, id);
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + id + " not found");
        }
        List<Object> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        JsonArray chosen = body.has("ticket_info") && body.get("ticket_info").isJsonArray() ? body.getAsJsonArray("ticket_info") : new JsonArray();
        for (JsonElement e : chosen) {
            JsonObject item = e.getAsJsonObject();
            JsonObject ticket = item.has("ticket") && item.get("ticket").isJsonObject() ? item.getAsJsonObject("ticket") : null;
            Map<String, Object> held = ticket == null ? null : held(order, str(ticket, "ticket_code"));
            if (held == null) {
                continue;
            }
            total = total.add(new BigDecimal(String.valueOf(held.get("price"))));
            lines.add(Json.obj("name", held.get("name"), "price", held.get("price"), "service_fee", "0.00",
                    "product_code", String.valueOf(order.get("ticket_id")), "ticket_code", List.of(held.get("ticket_code")),
                    "ticket_type_id", held.get("ticket_type_id")));
        }
        return Reply.ok(Json.obj("order_id", id, "option_type", "refund", "total_price", money(total), "total_service_fee", "0.00",
                "start_visit_time", "", "old_ticket_type_id", "", "new_ticket_id", "", "ticket_info", lines));
    }

    /**
     * OrderCancelRequest with option_type "refund": the tickets named in ticket_info are refunded,
     * with the reason given; the reply names the refunded order for the result screen.
     */
    static Reply refund(Map<String, Object> order, JsonObject body) {
        if (!OrdersEndpoints.status(order).equals("CONFIRMED")) {
            return Reply.error(NOT_REFUNDABLE, "Only a paid order can be refunded");
        }
        String reason = str(body, "refund_reason").trim();
        if (reason.isEmpty()) {
            return Reply.error(NO_REASON, "Please give a reason for the refund");
        }
        List<String> codes = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        JsonArray lines = body.has("ticket_info") && body.get("ticket_info").isJsonArray() ? body.getAsJsonArray("ticket_info") : new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonArray lineCodes = line.has("ticket_code") && line.get("ticket_code").isJsonArray() ? line.getAsJsonArray("ticket_code") : new JsonArray();
            for (JsonElement c : lineCodes) {
                Map<String, Object> held = held(order, c.getAsString());
                if (held != null && !codes.contains(c.getAsString())) {
                    codes.add(c.getAsString());
                    total = total.add(new BigDecimal(String.valueOf(held.get("price"))));
                }
            }
        }
        if (codes.isEmpty()) {
            return Reply.error(NOTHING_CHOSEN, "Please choose at least one ticket to refund");
        }
        List<Object> done = refunded(order);
        done.addAll(codes);
        order.put("refund_reason", reason);
        order.put("refund_amount", money(total));
        if (done.size() >= tickets(order).size()) {
            order.put("status", "REFUNDED");
            // the order centre opens a refunded order in its refund detail (photo passes 62, tickets 11)
            order.put("sub_order_type", "photo".equals(order.get("ticket_type")) ? 62 : 11);
        }
        Map<String, Object> detail = ticketInfo(order, money(total));
        detail.put("tickets", Json.obj("ticket", ticketLines(order, codes)));
        return Reply.ok(Json.obj("order_detail", detail, "promotion", List.of(), "pay_international_switch", 0));
    }

    /** The order's tickets with these codes (all of them when null), one line per name with its quantity. */
    private static List<Object> ticketLines(Map<String, Object> order, List<String> codes) {
        Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (Map<String, Object> ticket : tickets(order)) {
            if (codes == null || codes.contains(String.valueOf(ticket.get("ticket_code")))) {
                counts.merge(String.valueOf(ticket.get("name")), 1, Integer::sum);
            }
        }
        List<Object> lines = new ArrayList<>();
        counts.forEach((name, n) -> lines.add(Json.obj("name", name, "quantity", String.valueOf(n))));
        return lines;
    }

    /** OrderPaymentData of an order, for the pay and refund result screens. */
    private Reply orderPayment(Req req, State state) {
        Map<String, Object> order = OrdersEndpoints.order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        Map<String, Object> data = ticketInfo(order, order.get("amount"));
        data.put("product_name", order.get("ticket_name"));
        data.put("start_visit_time", Json.obj("start", order.get("visit_date"), "end", order.get("visit_date")));
        data.put("tickets", Json.obj("ticket", ticketLines(order, null)));
        return Reply.ok(data);
    }

    /** Package refund (order_id, refund_reason): the whole package order is refunded. */
    private Reply packageRefund(Req req, State state) {
        Map<String, Object> order = OrdersEndpoints.order(state, req.param("order_id", ""));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + req.param("order_id", "") + " not found");
        }
        if (!OrdersEndpoints.status(order).equals("CONFIRMED")) {
            return Reply.error(NOT_REFUNDABLE, "Only a paid order can be refunded");
        }
        String reason = req.param("refund_reason", "").trim();
        if (reason.isEmpty()) {
            return Reply.error(NO_REASON, "Please give a reason for the refund");
        }
        order.put("refund_reason", reason);
        order.put("refund_amount", order.get("amount"));
        order.put("status", "REFUNDED");
        order.put("sub_order_type", 81);
        return Reply.ok(Json.obj("order_id", order.get("order_id")));
    }

    /** PackagePaySuccessData of a package order (pay result and refund result). */
    private Reply packageResult(Req req, State state) {
        Map<String, Object> order = OrdersEndpoints.order(state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        String status = OrdersEndpoints.status(order);
        Object amount = status.equals("REFUNDED") ? order.getOrDefault("refund_amount", order.get("amount")) : order.get("amount");
        return Reply.ok(Json.obj("order_id", order.get("order_id"), "order_amount", amount, "reservation_type", "0",
                "reservation_show", "", "visit_start_time", order.get("visit_date"), "package_name", order.get("ticket_name"),
                "status", status.equals("REFUNDED") ? 2 : status.equals("CONFIRMED") ? 1 : 0, "product_info", List.of()));
    }

    // ---- change / upgrade of a ticket order ----

    /**
     * OrderUpgradeGuestData: one guest per ticket of a paid order, with its code and type; as the
     * guest content (OrderUpgradeGuestContentResponse) with the tip that the guest choice shows.
     */
    private Reply upgradeGuests(Req req, State state, boolean content) {
        Map<String, Object> order = OrdersEndpoints.order(state, req.param("id", ""));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + req.param("id", "") + " not found");
        }
        if (!OrdersEndpoints.status(order).equals("CONFIRMED")) {
            return Reply.error(NOT_REFUNDABLE, "Only a paid order can be changed");
        }
        List<Object> guests = new ArrayList<>();
        for (Map<String, Object> ticket : tickets(order)) {
            if (refunded(order).contains(ticket.get("ticket_code"))) {
                continue;
            }
            guests.add(Json.obj("user_id", ticket.get("guest_id"), "name", ticket.get("guest"), "id_card", "",
                    "ticket_code", ticket.get("ticket_code"), "ticket_name", order.get("ticket_name"),
                    "ticket_type_id", ticket.get("ticket_type_id"), "ticket_type_name", ticket.get("name"),
                    "type", order.get("ticket_type"), "eco_sku_id", String.valueOf(order.get("ticket_id")), "is_allowed", 1));
        }
        return Reply.ok(content ? Json.obj("guest_info", guests, "config_txt",
                "Choose the guest whose ticket changes: another day of the same ticket is free, an upgrade costs the difference.") : guests);
    }

    /**
     * The types the tickets can move to: the same type (a change of date, at no cost) and its
     * upgrade (the unit price again on top); neither asks for a date here (show_price_list "0"),
     * but a VIP tour's do: it is moved to a day and a service time.
     */
    private Reply upgradeableTypes(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = OrdersEndpoints.order(state, str(body, "id"));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + str(body, "id") + " not found");
        }
        String typeId = str(body, "ticket_type_id");
        String dated = "VipTour".equals(order.get("ticket_type")) ? "1" : "0";
        List<Object> types = List.of(
                Json.obj("id", typeId, "name", String.valueOf(order.get("ticket_name")), "type", "STATIC", "type_name", "Change",
                        "eco_type", TicketsEndpoints.faceType(order.get("ticket_type")), "eco_sku", typeId, "new_ticket_age_type_id", typeId,
                        "show_price_list", dated, "price_list_show_content", "", "min_num", 0, "vip_min_tips", "", "tips_content", List.of()),
                Json.obj("id", typeId + "-UP", "name", order.get("ticket_name") + " Plus", "type", "STATIC", "type_name", "Upgrade",
                        "eco_type", TicketsEndpoints.faceType(order.get("ticket_type")), "eco_sku", typeId + "-UP", "new_ticket_age_type_id", typeId + "-UP",
                        "show_price_list", dated, "price_list_show_content", "", "min_num", 0, "vip_min_tips", "", "tips_content", List.of()));
        return Reply.ok(Json.obj("ticket_type_list", types));
    }

    /** UpgradeRequest: the price of moving the guests' tickets to new_ticket_id (RefundablePriceData). */
    private Reply upgradePrice(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = OrdersEndpoints.order(state, str(body, "id"));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + str(body, "id") + " not found");
        }
        JsonArray guests = body.has("guest_info") && body.get("guest_info").isJsonArray() ? body.getAsJsonArray("guest_info") : new JsonArray();
        boolean upgrade = str(body, "new_ticket_id").endsWith("-UP");
        BigDecimal unit = upgrade ? new BigDecimal(unitPrice(order)) : BigDecimal.ZERO;
        List<Object> lines = new ArrayList<>();
        for (JsonElement e : guests) {
            String code = str(e.getAsJsonObject(), "ticket_code");
            if (held(order, code) != null) {
                lines.add(Json.obj("name", order.get("ticket_name"), "price", money(unit), "service_fee", "0.00",
                        "product_code", str(body, "new_ticket_id"), "ticket_code", List.of(code), "ticket_type_id", str(body, "new_ticket_id")));
            }
        }
        if (lines.isEmpty()) {
            return Reply.error(NOTHING_CHOSEN, "Please choose at least one ticket to change");
        }
        return Reply.ok(Json.obj("order_id", order.get("order_id"), "option_type", "upgrade",
                "total_price", money(unit.multiply(BigDecimal.valueOf(lines.size()))), "total_service_fee", "0.00",
                "start_visit_time", str(body, "start_visit_date"), "old_ticket_type_id", str(body, "old_ticket_type_id"),
                "new_ticket_id", str(body, "new_ticket_id"), "ticket_info", lines));
    }

    /**
     * OrderCancelRequest with option_type "upgrade": a change at no cost is done at once (the
     * order takes the new type and date, status EXCHANGED or UPGRADED); one with a price stays to
     * be paid, and the reply names the order and the terms of purchase for the cashier.
     */
    static Reply upgrade(Map<String, Object> order, JsonObject body, String baseUrl) {
        if (!OrdersEndpoints.status(order).equals("CONFIRMED")) {
            return Reply.error(NOT_REFUNDABLE, "Only a paid order can be changed");
        }
        String amount = str(body, "total_amount").isEmpty() ? "0.00" : str(body, "total_amount");
        if (new BigDecimal(amount).signum() == 0) {
            String newType = str(body, "new_ticket_type_id");
            order.put("status", newType.endsWith("-UP") ? "UPGRADED" : "EXCHANGED");
            order.put("sub_order_type", newType.endsWith("-UP") ? 13 : 12);
            if (!str(body, "start_visit_time").isEmpty()) {
                order.put("visit_date", str(body, "start_visit_time"));
            }
            if (!str(body, "service_time").isEmpty()) {
                order.put("service_time", str(body, "service_time"));
            }
        } else {
            order.put("upgrade_due", amount);
            // the difference is due within 15 minutes, as a new order is
            order.put("upgrade_expire", System.currentTimeMillis() / 1000 + 15 * 60);
        }
        Map<String, Object> detail = ticketInfo(order, amount);
        detail.put("pay_expire_time_stamp", order.get("upgrade_expire"));
        detail.put("use_protocol_array", Json.list(Json.obj("title", "Terms of purchase", "url", baseUrl + "h5/terms")));
        return Reply.ok(Json.obj("order_detail", detail, "promotion", List.of(), "pay_international_switch", 0));
    }

    /** TicketVipServiceTimeRequest: the VIP tour's times of the day asked; on today those already begun are closed (status 2). */
    private Reply vipServiceTimes(Req req) {
        java.time.LocalDate day = java.time.LocalDate.parse(str(req.jsonObject(), "date"));
        List<Object> times = new ArrayList<>();
        for (String time : new String[]{"10:00", "14:00", "16:00"}) {
            boolean begun = !day.atTime(java.time.LocalTime.parse(time)).isAfter(java.time.LocalDateTime.now());
            times.add(Json.obj("service_time", time, "status", begun ? "2" : "1"));
        }
        return Reply.ok(times);
    }

    // ---- coupon orders: the order's quantity is the number of coupons ----

    /** CouponRefundConfirmData: the coupon of a paid order and how many can still be refunded. */
    private Reply couponConfirm(Req req, State state) {
        Map<String, Object> order = OrdersEndpoints.order(state, req.param("order_id", ""));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + req.param("order_id", "") + " not found");
        }
        if (!OrdersEndpoints.status(order).equals("CONFIRMED")) {
            return Reply.error(NOT_REFUNDABLE, "Only a paid order can be refunded");
        }
        String unit = unitPrice(order);
        return Reply.ok(Json.obj("order_id", order.get("order_id"), "parent_order_id", order.get("order_id"),
                "title", order.get("ticket_name"), "sub_title", "", "type", "coupon", "type_name", "Coupon", "coupon_type", "coupon",
                "base_price", unit, "price", unit, "total_price", "0.00", "refund_num", couponsLeft(order), "coupon_num", couponsLeft(order),
                "validity_date", Json.obj("start", order.get("visit_date"), "end", order.get("visit_date")),
                "is_birthday_coupon", 0, "is_gift", 0, "is_member", 0, "is_free", 0,
                "use_rules", List.of(), "refund_rules", List.of(), "online_use_limits", List.of(), "offline_use_limits", List.of(),
                "give_rules", List.of(), "photo_pass_product_lists", photoProducts(order, unit)));
    }

    /** A photo pass order's passes, one per unit ("<order id>-<n>"); the refunded ones first, status 2, the others 1. */
    private static List<Object> photoProducts(Map<String, Object> order, String unit) {
        List<Object> list = new ArrayList<>();
        int quantity = "photo".equals(order.get("ticket_type")) ? intOf(order.get("quantity")) : 0;
        for (int i = 1; i <= quantity; i++) {
            list.add(Json.obj("info_id", order.get("order_id") + "-" + i, "sku_name", order.get("ticket_name"),
                    "redemption_count", "0", "price", unit, "status", i <= intOf(order.get("coupons_refunded")) ? 2 : 1));
        }
        return list;
    }

    /** How many the request refunds: the chosen photo passes (refund_sku_data), else coupon_num. */
    private static int refundCount(JsonObject body) {
        JsonElement chosen = body.get("refund_sku_data");
        return chosen != null && chosen.isJsonArray() ? chosen.getAsJsonArray().size() : intOf(str(body, "coupon_num"));
    }

    /** CouponChangeNumData: the refund amount of coupon_num coupons, at most the coupons left. */
    private Reply couponChangeNum(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = OrdersEndpoints.order(state, str(body, "order_id"));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + str(body, "order_id") + " not found");
        }
        int n = refundCount(body);
        if (n > couponsLeft(order)) {
            return Reply.error(NOTHING_CHOSEN, "Only " + couponsLeft(order) + " coupons can be refunded");
        }
        String unit = unitPrice(order);
        String total = money(new BigDecimal(unit).multiply(BigDecimal.valueOf(Math.max(0, n))));
        return Reply.ok(Json.obj("coupon_num", String.valueOf(n), "quantity", n, "price", unit, "sub_total", total, "total_price", total,
                "sku_name", order.get("ticket_name"), "title", order.get("ticket_name"), "coupon_discounts", "0.00",
                "promotion_discounts", "0.00", "total_discounts", "0.00", "serve_price", "0.00"));
    }

    /** CouponRefundSaveRequest: refunds coupon_num coupons with the reason; data names the order. */
    private Reply couponSave(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = OrdersEndpoints.order(state, str(body, "order_id"));
        if (order == null) {
            return Reply.error(OrdersEndpoints.NOT_FOUND, "Order " + str(body, "order_id") + " not found");
        }
        if (!OrdersEndpoints.status(order).equals("CONFIRMED")) {
            return Reply.error(NOT_REFUNDABLE, "Only a paid order can be refunded");
        }
        int n = refundCount(body);
        if (n <= 0 || n > couponsLeft(order)) {
            return Reply.error(NOTHING_CHOSEN, "Please choose between 1 and " + couponsLeft(order) + " coupons");
        }
        String reason = str(body, "refund_reason").trim();
        if (reason.isEmpty()) {
            return Reply.error(NO_REASON, "Please give a reason for the refund");
        }
        int refunded = intOf(order.get("coupons_refunded")) + n;
        order.put("coupons_refunded", refunded);
        order.put("sub_order_type", "photo".equals(order.get("ticket_type")) ? 62 : 61);
        order.put("refund_reason", reason);
        order.put("refund_amount", money(new BigDecimal(unitPrice(order)).multiply(BigDecimal.valueOf(n))));
        if (couponsLeft(order) == 0) {
            order.put("status", "REFUNDED");
        }
        return Reply.ok(Json.obj("data", order.get("order_id"), "order_id", order.get("order_id"), "sku_name", order.get("ticket_name"),
                "quantity", n));
    }

    private static int couponsLeft(Map<String, Object> order) {
        return Math.max(0, Math.max(1, intOf(order.get("quantity"))) - intOf(order.get("coupons_refunded")));
    }

    private static String unitPrice(Map<String, Object> order) {
        return money(new BigDecimal(String.valueOf(order.getOrDefault("amount", "0.00")))
                .divide(BigDecimal.valueOf(Math.max(1, intOf(order.get("quantity")))), 2, RoundingMode.HALF_UP));
    }

    // ---- helpers ----

    /** One ticket per unit of each order line: code "<order id>-<n>", price amount / quantity. */
    private static List<Map<String, Object>> tickets(Map<String, Object> order) {
        List<Map<String, Object>> tickets = new ArrayList<>();
        int quantity = Math.max(1, intOf(order.get("quantity")));
        String unit = money(new BigDecimal(String.valueOf(order.getOrDefault("amount", "0.00")))
                .divide(BigDecimal.valueOf(quantity), 2, RoundingMode.HALF_UP));
        int n = 0;
        Object lines = order.get("lines");
        if (lines instanceof List && !((List<?>) lines).isEmpty()) {
            for (Object line : (List<?>) lines) {
                Map<?, ?> l = (Map<?, ?>) line;
                for (int i = 0; i < Math.max(1, intOf(l.get("quantity"))); i++) {
                    n++;
                    tickets.add(Json.obj("ticket_code", order.get("order_id") + "-" + n, "guest_id", order.get("order_id") + "-g" + n,
                            "guest", "Guest " + n, "name", String.valueOf(l.get("name")), "price", unit,
                            "ticket_type_id", String.valueOf(l.get("id"))));
                }
            }
        } else {
            for (int i = 0; i < quantity; i++) {
                n++;
                tickets.add(Json.obj("ticket_code", order.get("order_id") + "-" + n, "guest_id", order.get("order_id") + "-g" + n,
                        "guest", "Guest " + n, "name", String.valueOf(order.get("ticket_name")), "price", unit,
                        "ticket_type_id", String.valueOf(order.get("ticket_id"))));
            }
        }
        return tickets;
    }

    /** The ticket of this code that the order holds and has not refunded, or null. */
    private static Map<String, Object> held(Map<String, Object> order, String code) {
        if (refunded(order).contains(code)) {
            return null;
        }
        for (Map<String, Object> ticket : tickets(order)) {
            if (ticket.get("ticket_code").equals(code)) {
                return ticket;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> refunded(Map<String, Object> order) {
        return (List<Object>) order.computeIfAbsent("refunded", k -> new ArrayList<>());
    }

    /** TicketInfoData of an order with the given amount. */
    private static Map<String, Object> ticketInfo(Map<String, Object> order, Object amount) {
        String kind = String.valueOf(order.get("ticket_type"));
        String type = "1";
        for (String[] t : new String[][]{{"SeasonalPass", "2"}, {"Annual Pass", "3"}, {"VipTour", "4"}, {"Express Pass", "5"},
                {"coupon", "6"}, {"packet", "8"}, {"MultiplePark", "11"}, {"photo", "12"}}) {
            if (t[0].equals(kind)) {
                type = t[1];
            }
        }
        Map<String, Object> info = Json.obj("id", order.get("order_id"), "order_id", order.get("order_id"), "original_order_id", order.get("order_id"),
                "ticket_name", order.get("ticket_name"), "order_ticket_type", kind, "order_type", type,
                "order_amount", String.valueOf(amount), "product_id", String.valueOf(order.get("ticket_id")), "sub_order_type", "");
        if (kind.equals("VipTour")) {
            // a VIP tour's card reads its day, its service time and its guests
            info.put("start_visit_time", Json.obj("start", order.get("visit_date"), "end", order.get("visit_date")));
            info.put("tickets", Json.obj("vip_ticket", Json.obj("quantity", String.valueOf(order.get("quantity")),
                    "service_time", order.getOrDefault("service_time", ""))));
        }
        return info;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int intOf(Object value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
