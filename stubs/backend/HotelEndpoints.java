/*
 * Back-end stand-in, hotel area: the hotel list, a hotel's detail, photos and rooms (with the
 * rate plans that can be booked for the asked dates and guests), a room's detail, the price of a
 * booking, the booking itself, and for a booked order the rooms that can be refunded or changed,
 * the price of a change (refund cart), the refund or date change itself and the result page.
 * Hotels are a fixed catalogue computed from their number; bookings are kept in the shared table
 * "orders" (order id -> record, "ticket_type" = "hotel") with their rooms under "rooms", so the
 * order centre lists them. A refund or change makes a new order (sub type 71 / 72) that points at
 * the old one. Bookings are unpaid until a test sets "paid".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HotelEndpoints implements Endpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static final int HOTELS = 3;
    static final int NOT_FOUND = 40020;
    static final int FORM_INCOMPLETE = 40031;
    static final int BAD_DATES = 40032;
    static final int NOT_REFUNDABLE = 40033;

    @Override
    public void register(Router r, State state) {
        r.get("v2/hotel/list", this::hotelList);
        r.get("v2/hotel/detail/{id}", this::hotelDetail);
        r.get("v2/hotel/image/list", this::images);
        r.get("v2/hotel/room", req -> rooms(req, state));
        r.get("v2/hotel/room_detail", this::roomDetail);
        r.post("hotel/price", this::price);
        r.post("v2/hotel/order", req -> book(req, state));
        r.get("v2/hotel/pay_success/{id}", req -> result(req, state));
        r.get("v2/hotel/refund_able/{id}", req -> refundAble(req, state));
        r.post("hotel/refund_cart", req -> refundCart(req, state));
        r.post("hotel/refund_upgrade", req -> refundUpgrade(req, state));
    }

    // ---- catalogue ----

    private static String hotelId(int n) {
        return "hotel-" + n;
    }

    /** 1 .. HOTELS from "hotel-N" (or a hotel code "HN"), else 0. */
    static int hotelNumber(String id) {
        if (id == null) {
            return 0;
        }
        String digits = id.replaceAll("\\D", "");
        try {
            int n = digits.isEmpty() ? 0 : Integer.parseInt(digits);
            return n >= 1 && n <= HOTELS ? n : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String hotelName(int n) {
        return "Resort Hotel " + n;
    }

    /** Room n of hotel h: base price per night grows with both. */
    private static int roomPrice(int hotel, int room) {
        return 500 + 100 * hotel + 150 * room;
    }

    private static String roomId(int hotel, int room) {
        return "room-" + hotel + "-" + room;
    }

    private Reply hotelList(Req req) {
        int page = Math.max(1, req.intParam("page", 1));
        int pageSize = Math.max(1, req.intParam("page_size", 20));
        List<Object> list = new ArrayList<>();
        for (int n = (page - 1) * pageSize + 1; n <= Math.min(HOTELS, page * pageSize); n++) {
            List<Object> rooms = new ArrayList<>();
            for (int k = 1; k <= 2; k++) {
                rooms.add(Json.obj("id", roomId(n, k), "material_id", roomId(n, k), "title", "Room type " + k,
                        "price", String.valueOf(roomPrice(n, k))));
            }
            list.add(Json.obj("id", hotelId(n), "material_id", hotelId(n), "material_type", "hotel", "title", hotelName(n),
                    "subtitle", n + " km from the park gate", "cover_image", req.baseUrl() + "img/hotel/" + n + ".png",
                    "price", String.valueOf(roomPrice(n, 1)), "star", String.valueOf(2 + n), "favourited", Boolean.FALSE,
                    "product_label", List.of("Breakfast", "Free shuttle"), "rooms", rooms));
        }
        int totalPage = (HOTELS + pageSize - 1) / pageSize;
        return Reply.ok(Json.obj("list", list, "pagination", Json.obj("total", HOTELS, "total_page", totalPage,
                "page_size", pageSize, "current_page", page)));
    }

    private Reply hotelDetail(Req req) {
        int n = hotelNumber(req.pathParam("id"));
        if (n == 0) {
            return Reply.error(NOT_FOUND, "Hotel " + req.pathParam("id") + " not found");
        }
        String base = req.baseUrl();
        List<Object> slides = new ArrayList<>();
        for (int k = 1; k <= 3; k++) {
            slides.add(Json.obj("title", hotelName(n) + " " + k, "media_type", "image",
                    "image_url", base + "img/hotel/" + n + "-" + k + ".png", "original_url", base + "img/hotel/" + n + "-" + k + ".png"));
        }
        LocalDate today = LocalDate.now();
        Map<String, Object> detail = Json.obj("id", hotelId(n), "title", hotelName(n), "subtitle", n + " km from the park gate",
                "stars", 2 + n, "price", String.valueOf(roomPrice(n, 1)), "cover_slides", slides, "image_count", slides.size(),
                "telephone", "400-000-000" + n, "introduction", hotelName(n) + " next to the resort.",
                "default_check_in", today.format(DAY), "default_check_out", today.plusDays(1).format(DAY),
                "is_pre_sale", 2, "hotel_code", "H" + n, "product_label", List.of("Breakfast", "Free shuttle"),
                "facilities", List.of(Json.obj("icon", "", "label", "Pool", "light_icon", ""), Json.obj("icon", "", "label", "Gym", "light_icon", "")),
                "notice", List.of(Json.obj("type", "text", "content", "Check-in from 14:00, check-out until 12:00.")),
                "is_subscribe", 2, "room_is_bare", 1, "catering", new ArrayList<>());
        return Reply.ok(Json.obj("detail", detail, "presale_tips", ""));
    }

    private Reply images(Req req) {
        int n = hotelNumber(req.param("id"));
        if (n == 0) {
            return Reply.error(NOT_FOUND, "Hotel " + req.param("id") + " not found");
        }
        String type = req.param("type", "");
        String[] titles = {"Rooms", "Outside"};
        List<Object> groups = new ArrayList<>();
        for (String title : titles) {
            if (!type.isEmpty() && !type.equals(title)) {
                continue;
            }
            List<Object> images = new ArrayList<>();
            for (int k = 1; k <= 2; k++) {
                String name = title.toLowerCase() + "-" + n + "-" + k;
                images.add(Json.obj("id", name, "name", title + " " + k, "type", title,
                        "url", req.baseUrl() + "img/hotel/" + name + ".png", "video_url", ""));
            }
            groups.add(Json.obj("title", title, "images", images));
        }
        return Reply.ok(Json.obj("image", groups, "titles", List.of(titles)));
    }

    // ---- rooms ----

    /** The setting "hotel.room2.products" set to "none" sends room type 2 without its products list. */
    private Reply rooms(Req req, State state) {
        int n = hotelNumber(req.param("hotel_id"));
        if (n == 0) {
            return Reply.error(NOT_FOUND, "Hotel " + req.param("hotel_id") + " not found");
        }
        LocalDate in;
        LocalDate out;
        try {
            in = LocalDate.parse(req.param("check_in_date", LocalDate.now().format(DAY)));
            out = LocalDate.parse(req.param("check_out_date", in.plusDays(1).format(DAY)));
        } catch (RuntimeException e) {
            return Reply.error(BAD_DATES, "Invalid dates");
        }
        long nights = ChronoUnit.DAYS.between(in, out);
        if (nights < 1) {
            return Reply.error(BAD_DATES, "Check-out must be after check-in");
        }
        int guests = Math.max(1, req.intParam("adult", 1)) + Math.max(0, req.intParam("child", 0));
        List<Object> list = new ArrayList<>();
        for (int k = 1; k <= 2; k++) {
            int maxPeople = 2 + k;
            List<Object> products = new ArrayList<>();
            for (int plan = 1; plan <= 2; plan++) {
                long total = nights * (roomPrice(n, k) + (plan == 2 ? 80 : 0));
                products.add(Json.obj("code", "RP" + n + k + plan, "price", String.valueOf(total),
                        "pro_name", "Room type " + k + (plan == 1 ? ", room only" : ", with breakfast"), "place_able", guests <= maxPeople ? "1" : "0",
                        "max_child", 1, "max_adult", maxPeople - 1, "max_occupancy", maxPeople,
                        "rate_plan_operate_label", List.of(), "hotel_room_operate_label", List.of(),
                        "hotel_room_rp_new_label", List.of(), "hotel_room_service_label", List.of(),
                        "is_member_goods", "-1", "availableTimes", 0));
            }
            list.add(Json.obj("id", roomId(n, k), "room_code", "R" + n + k, "room_name", "Room type " + k,
                    "area", (25 + 10 * k) + "m²", "bed_type", k == 1 ? "Double bed" : "Two beds",
                    "image", req.baseUrl() + "img/hotel/room-" + n + "-" + k + ".png", "max_people", String.valueOf(maxPeople),
                    "price_lowest", String.valueOf(nights * roomPrice(n, k)), "place_able", guests <= maxPeople ? "1" : "0",
                    "show_label", "", "room_label", List.of(),
                    "products", k == 2 && "none".equals(state.setting("hotel.room2.products", "")) ? null : products));
        }
        return Reply.ok(list);
    }

    private Reply roomDetail(Req req) {
        String id = req.param("id", "");
        String[] parts = id.split("-");
        int hotel = parts.length == 3 ? hotelNumber(parts[1]) : 0;
        int room = parts.length == 3 && (parts[2].equals("1") || parts[2].equals("2")) ? Integer.parseInt(parts[2]) : 0;
        if (hotel == 0 || room == 0) {
            return Reply.error(NOT_FOUND, "Room " + id + " not found");
        }
        List<Object> images = new ArrayList<>();
        for (int k = 1; k <= 2; k++) {
            images.add(Json.obj("url", req.baseUrl() + "img/hotel/room-" + hotel + "-" + room + "-" + k + ".png"));
        }
        return Reply.ok(Json.obj("name", "Room type " + room, "images", images,
                "base_info", List.of(Json.obj("key", "Area", "value", (25 + 10 * room) + "m²"),
                        Json.obj("key", "Bed", "value", room == 1 ? "Double bed" : "Two beds"),
                        Json.obj("key", "Guests", "value", String.valueOf(2 + room))),
                "facilities", List.of(Json.obj("icon", "", "label", "Wi-Fi", "light_icon", "")),
                "booking_notice", List.of(Json.obj("type", "text", "content", "Free cancellation until the day before check-in."))));
    }

    // ---- price and booking ----

    /** POST hotel/price: each product's price is kept and summed; no discounts. */
    private Reply price(Req req) {
        JsonObject body = req.jsonObject();
        JsonArray products = body != null && body.has("product") && body.get("product").isJsonArray()
                ? body.getAsJsonArray("product") : new JsonArray();
        if (products.size() == 0) {
            return Reply.error(FORM_INCOMPLETE, "Choose a room");
        }
        List<Object> detail = new ArrayList<>();
        double total = 0;
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            String price = str(p, "price");
            total += number(price);
            int maxAdult = intOf(p, "max_adult");
            int maxChild = intOf(p, "max_child");
            detail.add(Json.obj("name", str(p, "name"), "quantity", 1, "price", price, "product_code", str(p, "product_code"),
                    "room_type_code", str(p, "room_type_code"), "adult_number", Math.max(1, intOf(p, "adult_number")),
                    "child_number", intOf(p, "child_number"), "room_id", str(p, "room_id"), "add_adult", "0", "add_child", "0",
                    "place_able", "1", "max_adult", maxAdult, "max_child", maxChild, "max_occupancy", intOf(p, "max_occupancy"),
                    "room_title", str(p, "room_title")));
        }
        String sum = money(total);
        return Reply.ok(Json.obj("order_discounts", "0.00", "coupon_discounts", "0.00", "total_discounts", "0.00",
                "total_price", sum, "detail", detail));
    }

    /** POST v2/hotel/order: a booking of the signed-in user; its id comes back as data.data (HotelRoomOrderResponse). */
    private Reply book(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        JsonObject guest = body != null && body.has("user_info") && body.get("user_info").isJsonObject()
                ? body.getAsJsonObject("user_info") : null;
        if (guest == null || str(guest, "name").isEmpty() || str(guest, "phone").isEmpty()) {
            return Reply.error(FORM_INCOMPLETE, "Enter the guest's name and phone");
        }
        JsonArray products = body.has("product_info") && body.get("product_info").isJsonArray()
                ? body.getAsJsonArray("product_info") : new JsonArray();
        if (products.size() == 0) {
            return Reply.error(FORM_INCOMPLETE, "Choose a room");
        }
        String in = str(body, "check_in_date");
        String out = str(body, "check_out_date");
        try {
            if (!LocalDate.parse(out).isAfter(LocalDate.parse(in))) {
                return Reply.error(BAD_DATES, "Check-out must be after check-in");
            }
        } catch (RuntimeException e) {
            return Reply.error(BAD_DATES, "Invalid dates");
        }
        int hotel = hotelNumber(str(body, "hotel_id").isEmpty() ? str(body, "hotel_code") : str(body, "hotel_id"));
        String orderId = "H" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", state.nextId("order"));
        List<Object> rooms = new ArrayList<>();
        double total = 0;
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            total += number(str(p, "price"));
            rooms.add(room(orderId + "-" + (rooms.size() + 1), str(p, "name"), str(p, "room_id"), str(guest, "name"),
                    str(p, "price"), in, out));
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", user.get("uid"));
        order.put("order_id", orderId);
        order.put("ticket_id", hotelId(hotel));
        order.put("ticket_name", hotelName(Math.max(1, hotel)));
        order.put("ticket_type", "hotel");
        order.put("sub_order_type", 0);
        order.put("quantity", rooms.size());
        order.put("amount", money(total));
        order.put("discount", "0.00");
        order.put("visit_date", in);
        order.put("check_out", out);
        order.put("contact_name", str(guest, "name"));
        order.put("contact_mobile", str(guest, "phone"));
        order.put("rooms", rooms);
        order.put("lines", new ArrayList<>());
        order.put("expire", System.currentTimeMillis() / 1000 + 15 * 60);
        state.table("orders").put(orderId, order);
        return Reply.ok(Json.obj("data", orderId));
    }

    private static Map<String, Object> room(String id, String name, String roomId, String guest, String price, String in, String out) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_reservation_id", id);
        room.put("name", name);
        room.put("room_id", roomId);
        room.put("contacts", guest);
        room.put("price", price);
        room.put("check_in_date", in);
        room.put("check_out_date", out);
        room.put("status", "BOOKED");
        return room;
    }

    /**
     * The hotel fields of a booking's order detail (v2/order/detail/{id} is answered by the orders
     * area): hotel, rooms as product_info, stay and the cancellation rules.
     */
    public static Map<String, Object> detailFields(Map<String, Object> order, String baseUrl) {
        int n = Math.max(1, hotelNumber(String.valueOf(order.get("ticket_id"))));
        String in = String.valueOf(order.get("visit_date"));
        String out = String.valueOf(order.getOrDefault("check_out", in));
        long days;
        try {
            days = ChronoUnit.DAYS.between(LocalDate.parse(in), LocalDate.parse(out));
        } catch (RuntimeException e) {
            days = 1;
        }
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> room : rooms(order)) {
            Map<String, Object> p = new LinkedHashMap<>(room);
            p.put("show_date", room.get("check_in_date"));
            p.put("code", room.get("room_reservation_id"));
            products.add(p);
        }
        return Json.obj("hotel_name", hotelName(n), "check_in_date", in, "check_out_date", out, "total_days", (int) days,
                "product_info", products,
                "hotel_info", Json.obj("address", n + " Resort Road", "mobile", "400-000-000" + n,
                        "map_image", baseUrl + "img/hotel/map-" + n + ".png", "longitude", "0", "latitude", "0"),
                "cancel_rule", List.of(Json.obj("type", "text", "content", "Rooms can be refunded or changed before check-in.")),
                "cancel_rule_array", List.of());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rooms(Map<String, Object> order) {
        Object rooms = order.get("rooms");
        return rooms instanceof List ? (List<Map<String, Object>>) rooms : new ArrayList<>();
    }

    private Map<String, Object> hotelOrder(Req req, State state, String id) {
        Map<String, Object> order = OrdersEndpoints.order(state, id);
        Map<String, Object> user = state.user(req);
        if (order == null || !"hotel".equals(order.get("ticket_type")) || user == null
                || !String.valueOf(user.get("uid")).equals(String.valueOf(order.get("uid")))) {
            return null;
        }
        return order;
    }

    /** GET v2/hotel/pay_success/{id}: the booking, refund or change order as the result page shows it. */
    private Reply result(Req req, State state) {
        Map<String, Object> order = hotelOrder(req, state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        Map<String, Object> fields = detailFields(order, req.baseUrl());
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> room : rooms(order)) {
            products.add(Json.obj("name", room.get("name"), "concates", room.get("contacts"),
                    "check_in_date", room.get("check_in_date"), "check_out_date", room.get("check_out_date")));
        }
        return Reply.ok(Json.obj("order_amount", order.get("amount"), "sub_order_type", String.valueOf(order.get("sub_order_type")),
                "status", Boolean.TRUE.equals(order.get("paid")) ? 1 : 0, "total_days", fields.get("total_days"),
                "hotel_name", fields.get("hotel_name"), "check_in_date", fields.get("check_in_date"),
                "check_out_date", fields.get("check_out_date"), "product_info", products));
    }

    // ---- refund and change ----

    /** GET v2/hotel/refund_able/{id}: the rooms of a paid booking that are still booked. */
    private Reply refundAble(Req req, State state) {
        Map<String, Object> order = hotelOrder(req, state, req.pathParam("id"));
        if (order == null) {
            return Reply.error(NOT_FOUND, "Order " + req.pathParam("id") + " not found");
        }
        if (!Boolean.TRUE.equals(order.get("paid"))) {
            return Reply.error(NOT_REFUNDABLE, "Only a paid booking can be refunded or changed");
        }
        List<Object> products = new ArrayList<>();
        for (Map<String, Object> room : rooms(order)) {
            if ("BOOKED".equals(room.get("status"))) {
                products.add(Json.obj("concates", room.get("contacts"), "price", room.get("price"), "pro_name", room.get("name"),
                        "room_reservation_id", room.get("room_reservation_id"), "service_fee", serviceFee(room.get("price")),
                        "check_in_date", room.get("check_in_date"), "check_out_date", room.get("check_out_date")));
            }
        }
        return Reply.ok(Json.obj("order_id", order.get("order_id"), "product_info", products,
                "refund_rule", List.of(Json.obj("type", "text", "content", "A service fee of 10% is kept on refunds."))));
    }

    /**
     * POST hotel/refund_cart: for a new check-out day, what each chosen room gives back (nights
     * dropped) or costs (nights added), and the service fee.
     */
    private Reply refundCart(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = hotelOrder(req, state, str(body, "order_id"));
        if (order == null) {
            return Reply.error(NOT_FOUND, "Order " + str(body, "order_id") + " not found");
        }
        String newOut = str(body, "new_checkout_date");
        List<Map<String, Object>> chosen = chosen(order, body);
        if (chosen.isEmpty()) {
            return Reply.error(FORM_INCOMPLETE, "Choose a room");
        }
        double refund = 0;
        double fee = 0;
        List<Object> detail = new ArrayList<>();
        for (Map<String, Object> room : chosen) {
            double perNight = perNight(room);
            long nights;
            try {
                nights = ChronoUnit.DAYS.between(LocalDate.parse(String.valueOf(room.get("check_out_date"))), LocalDate.parse(newOut));
                if (!LocalDate.parse(newOut).isAfter(LocalDate.parse(String.valueOf(room.get("check_in_date"))))) {
                    return Reply.error(BAD_DATES, "Check-out must be after check-in");
                }
            } catch (RuntimeException e) {
                return Reply.error(BAD_DATES, "Invalid dates");
            }
            double change = -nights * perNight;
            refund += change;
            fee += change > 0 ? number(serviceFee(money(change))) : 0;
            detail.add(Json.obj("room_reservation_id", room.get("room_reservation_id"), "pro_name", room.get("name"),
                    "concates", room.get("contacts"), "price", money(Math.abs(change)), "service_fee", change > 0 ? serviceFee(money(change)) : "0.00",
                    "checkInDate", room.get("check_in_date"), "checkOutDate", newOut));
        }
        return Reply.ok(Json.obj("refund_price", money(refund - fee), "new_checkout_date", newOut,
                "service_fee", money(fee), "detail", detail));
    }

    /**
     * POST hotel/refund_upgrade: type REFUND gives the chosen rooms back, CHANGE moves their
     * check-out day; either way a new order (sub type 71 refund, 72 change) records it.
     */
    private Reply refundUpgrade(Req req, State state) {
        JsonObject body = req.jsonObject();
        Map<String, Object> order = hotelOrder(req, state, str(body, "order_id"));
        if (order == null) {
            return Reply.error(NOT_FOUND, "Order " + str(body, "order_id") + " not found");
        }
        if (!Boolean.TRUE.equals(order.get("paid"))) {
            return Reply.error(NOT_REFUNDABLE, "Only a paid booking can be refunded or changed");
        }
        List<Map<String, Object>> chosen = chosen(order, body);
        if (chosen.isEmpty()) {
            return Reply.error(FORM_INCOMPLETE, "Choose a room");
        }
        String type = str(body, "type").toUpperCase();
        boolean change = type.equals("CHANGE");
        if (!change && !type.equals("REFUND")) {
            return Reply.error(FORM_INCOMPLETE, "Unknown type " + type);
        }
        String newOut = "";
        if (change) {
            JsonArray products = body.getAsJsonArray("products");
            newOut = products.size() > 0 ? str(products.get(0).getAsJsonObject(), "new_checkout_date") : "";
            try {
                LocalDate.parse(newOut);
            } catch (RuntimeException e) {
                return Reply.error(BAD_DATES, "Choose the new check-out day");
            }
        }
        String newId = "H" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", state.nextId("order"));
        List<Object> newRooms = new ArrayList<>();
        List<Object> productList = new ArrayList<>();
        double amount = 0;
        for (Map<String, Object> room : chosen) {
            double perNight = perNight(room);
            String oldOut = String.valueOf(room.get("check_out_date"));
            if (change) {
                long nights = ChronoUnit.DAYS.between(LocalDate.parse(oldOut), LocalDate.parse(newOut));
                amount += -nights * perNight;
                room.put("check_out_date", newOut);
                room.put("price", money(perNight * ChronoUnit.DAYS.between(LocalDate.parse(String.valueOf(room.get("check_in_date"))), LocalDate.parse(newOut))));
            } else {
                amount += number(String.valueOf(room.get("price")));
                room.put("status", "REFUNDED");
            }
            Map<String, Object> copy = new LinkedHashMap<>(room);
            copy.put("room_reservation_id", newId + "-" + (newRooms.size() + 1));
            newRooms.add(copy);
            productList.add(Json.obj("concates", room.get("contacts"), "name", room.get("name")));
        }
        Map<String, Object> record = new LinkedHashMap<>(order);
        record.put("order_id", newId);
        record.put("sub_order_type", change ? 72 : 71);
        record.put("old_order_id", order.get("order_id"));
        record.put("rooms", newRooms);
        record.put("quantity", newRooms.size());
        record.put("amount", money(Math.abs(amount)));
        record.put("status", change ? "CHANGED" : "REFUNDED");
        record.put("refund_reason", str(body, "refund_reason"));
        if (change) {
            record.put("check_out", newOut);
        }
        state.table("orders").put(newId, record);
        return Reply.ok(Json.obj("new_order_id", newId, "old_order_id", order.get("order_id"), "price", money(Math.abs(amount)),
                "product_list", productList));
    }

    /** The booked rooms of the order that the body's "products" name by room_reservation_id. */
    private static List<Map<String, Object>> chosen(Map<String, Object> order, JsonObject body) {
        List<String> ids = new ArrayList<>();
        if (body != null && body.has("products") && body.get("products").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("products")) {
                ids.add(str(e.getAsJsonObject(), "room_reservation_id"));
            }
        }
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> room : rooms(order)) {
            if ("BOOKED".equals(room.get("status")) && ids.contains(String.valueOf(room.get("room_reservation_id")))) {
                chosen.add(room);
            }
        }
        return chosen;
    }

    private static double perNight(Map<String, Object> room) {
        try {
            long nights = ChronoUnit.DAYS.between(LocalDate.parse(String.valueOf(room.get("check_in_date"))),
                    LocalDate.parse(String.valueOf(room.get("check_out_date"))));
            return number(String.valueOf(room.get("price"))) / Math.max(1, nights);
        } catch (RuntimeException e) {
            return number(String.valueOf(room.get("price")));
        }
    }

    /** 10% of an amount. */
    private static String serviceFee(Object price) {
        return money(number(String.valueOf(price)) / 10);
    }

    private static String money(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    private static double number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject body, String key) {
        return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static int intOf(JsonObject body, String key) {
        try {
            return body != null && body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
