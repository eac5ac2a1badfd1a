/*
 * Back-end stand-in, member area: certifying a pass as membership (the orders of the signed-in
 * account and a third-party order found by its ID), the member agreement and the days a pass can be
 * used. A pass is a paid "Annual Pass" or "SeasonalPass" order of the table "orders" (filled by the
 * tickets area); each unit of it is one ticket "<order id>-<n>". Certified tickets are kept in the
 * table "member_cards" (ticket code -> record) and make the user a member.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MemberEndpoints implements Endpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static final int ORDER_NOT_FOUND = 41001;
    static final int TICKET_NOT_CERTIFIABLE = 41002;
    static final int ID_MISMATCH = 41003;

    @Override
    public void register(Router r, State state) {
        r.get("v2/member/member_auth_order_list", req -> authOrderList(req, state));
        r.get("v2/member/member_auth_order_detail", req -> authOrderDetail(req, state));
        r.post("v2/member/member_card_create", req -> createCard(req, state));
        r.get("v2/member/agreement", req -> agreement(req));
        r.get("v2/member/available_calendar", req -> availableCalendar(req));
    }

    // ---- certification ----

    private Reply authOrderList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String uid = String.valueOf(user.get("uid"));
        List<Object> orders = new ArrayList<>();
        boolean selfMarked = false;
        for (Object v : state.table("orders").values()) {
            Map<String, Object> order = cast(v);
            if (!uid.equals(String.valueOf(order.get("uid"))) || !isPass(order)) {
                continue;
            }
            List<Object> noauth = new ArrayList<>();
            List<Object> authed = new ArrayList<>();
            for (Map<String, Object> ticket : tickets(order)) {
                Map<String, Object> card = cast(state.table("member_cards").get(ticket.get("ticket_code")));
                if (card == null) {
                    noauth.add(ticket);
                } else {
                    ticket.put("is_me", card.get("is_me"));
                    selfMarked |= uid.equals(card.get("uid")) && Boolean.TRUE.equals(card.get("is_me"));
                    authed.add(ticket);
                }
            }
            orders.add(Json.obj("order_id", order.get("order_id"),
                    "sku_list", Json.list(Json.obj("name", order.get("ticket_name"), "count", order.get("quantity"))),
                    "noauth_tickets", noauth, "authed_tickets", authed, "renewal_tickets", new ArrayList<>()));
        }
        boolean member = isMember(user);
        return Reply.ok(Json.obj("order_list", orders, "self_marked", selfMarked, "is_member", member,
                "buy_button", orders.isEmpty(),
                "auth_tips", orders.isEmpty() ? "No pass of this account can be certified" : ""));
    }

    /** A pass bought on another account, found by its order id and the visitor's ID number. */
    private Reply authOrderDetail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String orderId = req.param("order_id", "").trim();
        String govId = req.param("gov_id", "").trim();
        Map<String, Object> order = cast(state.table("orders").get(orderId));
        if (order == null || !isPass(order)) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + orderId + " not found");
        }
        if (govId.isEmpty()) {
            return Reply.error(ID_MISMATCH, "Please fill in the ID number");
        }
        List<Object> noauth = new ArrayList<>();
        for (Map<String, Object> ticket : tickets(order)) {
            if (!state.table("member_cards").containsKey(ticket.get("ticket_code"))) {
                ticket.put("guest_gov_id_type", req.param("gov_id_type", "1"));
                ticket.put("guest_gov_id", mask(govId));
                ticket.put("guest_gov_id_hash", Integer.toHexString(govId.hashCode()));
                ticket.put("order_source", "THIRD");
                noauth.add(ticket);
            }
        }
        return Reply.ok(Json.obj("order_detail", Json.obj("order_id", orderId, "noauth_tickets", noauth,
                "self_marked", false, "is_member", isMember(user)), "self_marked", false, "is_member", isMember(user)));
    }

    private Reply createCard(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        String orderId = str(body, "order_id");
        String ticketCode = str(body, "ticket_code");
        Map<String, Object> order = cast(state.table("orders").get(orderId));
        if (order == null || !isPass(order)) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + orderId + " not found");
        }
        // An own-account certification (auth_mode 0) needs the order of this account.
        if ("0".equals(str(body, "auth_mode")) && !String.valueOf(user.get("uid")).equals(String.valueOf(order.get("uid")))) {
            return Reply.error(ORDER_NOT_FOUND, "Order " + orderId + " not found");
        }
        boolean known = false;
        for (Map<String, Object> ticket : tickets(order)) {
            known |= ticket.get("ticket_code").equals(ticketCode);
        }
        if (!known || state.table("member_cards").containsKey(ticketCode)) {
            return Reply.error(TICKET_NOT_CERTIFIABLE, "Ticket " + ticketCode + " cannot be certified");
        }
        state.table("member_cards").put(ticketCode, Json.obj("uid", String.valueOf(user.get("uid")), "order_id", orderId,
                "ticket_code", ticketCode, "is_me", "1".equals(str(body, "is_me")),
                "auth_mode", str(body, "auth_mode"), "date", LocalDate.now().format(DAY)));
        user.put("is_member", "true");
        return Reply.ok(Json.obj("data", true));
    }

    private Reply agreement(Req req) {
        return Reply.ok(Json.list(Json.obj("articleName", "Membership Agreement",
                "h5_register_url", req.baseUrl() + "h5/member_agreement")));
    }

    /** The days from today to the end of the pass year, every day open but the Mondays of term time. */
    private Reply availableCalendar(Req req) {
        LocalDate day = LocalDate.now();
        LocalDate end = day.plusDays(Math.max(1, req.intParam("days", 90)) - 1);
        List<Object> days = new ArrayList<>();
        for (; !day.isAfter(end); day = day.plusDays(1)) {
            boolean open = day.getDayOfWeek() != java.time.DayOfWeek.MONDAY || day.getMonthValue() == 7 || day.getMonthValue() == 8;
            days.add(Json.obj("date", day.format(DAY), "status", open ? "1" : "0"));
        }
        return Reply.ok(days);
    }

    // ---- helpers ----

    static boolean isMember(Map<String, Object> user) {
        return Boolean.parseBoolean(String.valueOf(user.getOrDefault("is_member", "false")));
    }

    private static boolean isPass(Map<String, Object> order) {
        String type = String.valueOf(order.get("ticket_type"));
        return Boolean.TRUE.equals(order.get("paid")) && (type.equals("Annual Pass") || type.equals("SeasonalPass"));
    }

    /** One ticket a unit of the order, valid for a year from the visit date (or today). */
    private static List<Map<String, Object>> tickets(Map<String, Object> order) {
        String visit = String.valueOf(order.getOrDefault("visit_date", ""));
        LocalDate from = visit.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(visit.substring(0, 10)) : LocalDate.now();
        int quantity = order.get("quantity") instanceof Number ? ((Number) order.get("quantity")).intValue() : 1;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = 1; n <= quantity; n++) {
            list.add(Json.obj("ticket_code", order.get("order_id") + "-" + n, "ticket_name", order.get("ticket_name"),
                    "guest_name", "Guest " + n, "guest_gov_id_type", "1", "guest_gov_id", "",
                    "guest_gov_id_hash", order.get("order_id") + "-" + n, "order_source", "APP", "is_me", false,
                    "valid_from", String.valueOf(toMillis(from)), "valid_to", String.valueOf(toMillis(from.plusYears(1)))));
        }
        return list;
    }

    private static long toMillis(LocalDate day) {
        return day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String mask(String id) {
        return id.length() <= 4 ? id : "*".repeat(id.length() - 4) + id.substring(id.length() - 4);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}
