/*
 * Back-end stand-in, member area: certifying a pass as membership (the orders of the signed-in
 * account and a third-party order found by its ID), the member agreement and the days a pass can be
 * used. A pass is a paid "Annual Pass" or "SeasonalPass" order of the table "orders" (filled by the
 * tickets area); each unit of it is one ticket "<order id>-<n>". Certified tickets are kept in the
 * table "member_cards" (ticket code -> record) and make the user a member; tickets bound for renewal
 * are kept in the table "renewal_cards" (ticket code -> record). Also the characters a member
 * can choose as favourite (avatar list) and the badge wall and badge tasks, whose progress is computed
 * from the user's orders and membership. The coupons an earned badge lets its owner buy (BADGE_COUPONS;
 * bought ones are unpaid orders of the table "orders" until paid; at most BADGE_COUPON_MAX an order).
 */
package backend;

import com.google.gson.JsonElement;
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
    static final int PRIVILEGE_NOT_FOUND = 41005;
    static final int INFO_NAME_MISSING = 41006;
    static final int COUPON_NOT_MEMBER = 41021;
    static final int COUPON_TAKEN = 41022;
    static final int COUPON_NOT_FOUND = 41023;
    /** The birthday gift of a pass whose holder has no birthday saved yet (the app offers to fill it in). */
    static final int BIRTHDAY_MISSING = 80031;
    static final int INFO_BIRTHDAY_LOCKED = 41007;
    static final int BADGE_NOT_FOUND = 41011;
    static final int BADGE_NOT_EARNED = 41012;
    static final int RENEWAL_FIELD_MISSING = 41008;
    static final int BADGE_COUPON_COUNT = 41013;
    static final int BADGE_COUPON_MAX = 3;

    @Override
    public void register(Router r, State state) {
        r.get("v2/member/member_auth_order_list", req -> authOrderList(req, state));
        r.get("v2/member/member_auth_order_detail", req -> authOrderDetail(req, state));
        r.post("v2/member/member_card_create", req -> createCard(req, state));
        r.post("v2/renewal/card_create", req -> renewalCardCreate(req, state));
        r.get("v2/member/agreement", req -> agreement(req));
        r.get("v2/member/available_calendar", req -> availableCalendar(req));
        r.post("api/member/ip/list", req -> ipList(req));
        r.post("api/member/memberinfo", req -> memberInfo(req, state));
        r.post("v2/member/coupon_receive", req -> couponReceive(req, state));
        r.get("v2/member/coupon/status", req -> couponStatus(req, state));
        r.get("v2/member/coupon_list", req -> couponList(req, state));
        r.post("api/right/coupon/receive", req -> couponReceive(req, state));
        r.get("api/right/coupon/all/list", req -> rightCouponAllList(req, state));
        r.get("api/right/coupon_cetail", req -> rightCouponDetail(req));
        r.get("api/member/level/list", req -> levelList(req, state));
        r.post("api/member_right_exclusive_list", req -> levelExclusives(req, state));
        r.get("v2/member/member_coupon_detail", req -> couponDetail(req, state));
        r.get("v2/member/coupon/refresh", req -> couponRefresh(req, state));
        r.post("api/member/memberinfoedit", req -> memberInfoEdit(req, state));
        r.get("v2/member/interests_list", req -> interests(req, state));
        r.get("v2/member/card_interests_list", req -> memberCards(req, state));
        r.get("v2/member/news_list", req -> memberNews(req, state));
        r.get("api/member/right/list", req -> rightList(req, state));
        r.get("api/member/introduction", req -> introduction(req));
        r.get("api/member/right/comparison", req -> comparison(req));
        r.get("api/member/year/card", req -> yearCard(req, state));
        r.get("v2/member/news_detail/{id}", req -> newsDetail(req));
        r.get("v2/member/description", req -> description(req));
        r.post("v2/member/member_card_update", req -> cardUpdate(req, state));
        r.post("api/member/card/rights", req -> cardRights(req, state));
        r.get("api/member/suggestion", req -> suggestion(req, state));
        r.post("api/member/news/information", req -> newsInformation(req));
        r.get("v2/member/card_interests/{articleId}", req -> privilege(req, state));
        r.get("api/badge/list", req -> badgeWall(req, state));
        r.get("api/badge/task/list", req -> badgeTasks(req, state));
        r.get("api/badge/detail", req -> badgeDetail(req, state));
        r.get("api/badge/user/list", req -> badgeUserList(req, state));
        r.get("api/badge/user/count", req -> badgeUserCount(req, state));
        r.get("api/badge/user/wear/detail", req -> badgeWearDetail(req, state));
        r.post("api/badge/user/wear/update", req -> badgeWearUpdate(req, state));
        r.get("api/badge/rule/detail", req -> badgeRules(req));
        r.post("api/badge/coupons/batch-list", req -> badgeCoupons(req, state));
        r.get("api/badgeCoupon/getById", req -> badgeCouponDetail(req, state));
        r.post("api/badge/paid-coupon/change-num", req -> badgeCouponNum(req, state));
        r.post("api/badge/paid-coupon/save-order", req -> badgeCouponOrder(req, state));
        r.post("api/member/admission/report", req -> admissionReport(req, state));
        // the member centre's lucky-draw float: no draw runs in the park, so none is shown
        r.post("api/right/lottery/float", req -> Reply.ok(Json.obj("isShow", "0", "pic", "", "url", "")));
    }

    // ---- member coupons ----

    /**
     * A member takes the coupon of one privilege for one certified pass (once): it is issued at once,
     * so the status answers UNUSED on the first poll.
     */
    private Reply couponReceive(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        String ticketCode = str(body, "ticketCode");
        String rightId = str(body, "rightId");
        Map<String, Object> card = cast(state.table("member_cards").get(ticketCode));
        if (card == null || !String.valueOf(user.get("uid")).equals(card.get("uid"))) {
            return Reply.error(COUPON_NOT_MEMBER, "Only a certified pass of this account can take the coupon");
        }
        for (Object v : state.table("member_coupons").values()) {
            Map<String, Object> c = cast(v);
            if (ticketCode.equals(c.get("ticketCode")) && rightId.equals(c.get("rightId"))) {
                return Reply.error(COUPON_TAKEN, "This coupon has been taken");
            }
        }
        Map<String, Object> info = cast(card.get("info"));
        for (String[] r : RIGHTS) {
            if (r[0].equals(rightId) && "gift".equals(r[3]) && (info == null || "".equals(info.getOrDefault("birth_date", "")))) {
                return Reply.error(BIRTHDAY_MISSING, "Fill in the passholder's birthday to take the birthday gift");
            }
        }
        String code = "MC" + String.format("%06d", state.nextId("member_coupon"));
        String title = rightId;
        for (String[] r : RIGHTS) {
            if (r[0].equals(rightId)) {
                title = r[2];
            }
        }
        LocalDate today = LocalDate.now();
        Map<String, Object> coupon = Json.obj("uniqueCode", code, "uid", String.valueOf(user.get("uid")), "ticketCode", ticketCode,
                "rightId", rightId, "skuId", str(body, "skuId"), "title", title, "status", "UNUSED",
                "createTime", today.format(DAY), "startTime", today.format(DAY), "endTime", today.plusMonths(3).format(DAY));
        state.table("member_coupons").put(code, coupon);
        return Reply.ok(Json.obj("id", code, "maxTime", 10, "waiteTime", 1));
    }

    /**
     * The coupon of one privilege for one pass (ticketCode): free, one to take; once taken (table
     * "member_coupons") it is left with none. A pass that is not a certified pass of the user gets
     * an empty list.
     */
    private Reply couponList(Req req, State state) {
        String rightId = req.param("rightId", "");
        String ticketCode = req.param("ticketCode", "");
        List<Object> list = new ArrayList<>();
        Map<String, Object> user = state.user(req);
        Map<String, Object> card = cast(state.table("member_cards").get(ticketCode));
        String[] right = null;
        for (String[] r : RIGHTS) {
            if (r[0].equals(rightId) && !"0".equals(r[0])) {
                right = r;
            }
        }
        if (user != null && card != null && right != null && String.valueOf(user.get("uid")).equals(card.get("uid"))) {
            boolean taken = false;
            for (Object v : state.table("member_coupons").values()) {
                Map<String, Object> c = cast(v);
                taken |= ticketCode.equals(c.get("ticketCode")) && rightId.equals(c.get("rightId"));
            }
            LocalDate today = LocalDate.now();
            list.add(Json.obj("available", taken ? 0 : 1, "map_image", "", "skuId", right[0] + "-" + ticketCode,
                    "status", "ENABLED", "sub_title", right[4], "is_free", 1, "is_birthday_coupon", "gift".equals(right[3]) ? 1 : 0,
                    "is_designee_coupon", 0, "designee_tips", "", "title", right[2], "type", "member", "type_name", "Member coupon",
                    "validity_name", today.format(DAY) + " - " + today.plusMonths(3).format(DAY), "is_applicable", 1,
                    "startTime", today.format(DAY), "endTime", today.plusMonths(3).format(DAY), "unapplicable_data", "",
                    "send_coupon_params", "", "obtainExplainContent", "",
                    "ruleList", Json.list(Json.obj("category", 1, "content", "One coupon a pass.", "code", 1, "rank", 1)),
                    "entryChallengeUnlockState", 0, "rightType", right[3]));
        }
        return Reply.ok(Json.obj("list", list));
    }

    /**
     * The products a certified pass's level may buy at member prices, in groups: park tickets and
     * express passes (ids of the tickets area's catalogue); the same for the member's own level (level 1,
     * asked with no pass). Other passes get no groups.
     */
    private Reply levelExclusives(Req req, State state) {
        Map<String, Object> user = state.user(req);
        String ticketCode = req.param("ticketCode", "");
        List<Object> groups = new ArrayList<>();
        if (holdsLevel(state, user, req.param("levelId", ""), ticketCode)) {
            Map<String, List<Object>> byGroup = new java.util.LinkedHashMap<>();
            Map<String, String> names = new java.util.HashMap<>();
            for (String[] g : LEVEL_OFFERS) {
                names.put(g[0], g[1]);
                String name = TicketsEndpoints.nameOf(g[3]);
                Map<String, Object> spu = Json.obj("ticket_id", g[3], "ticket_name", name, "ticket_type", g[4], "type", g[4],
                        "amount", g[5], "price", g[5], "id", g[3], "title", name, "ticket_label", new ArrayList<>(),
                        "booking_notice_array", new ArrayList<>(), "special_right1", "Member price", "special_right2", "", "special_right3", "");
                byGroup.computeIfAbsent(g[0], k -> new ArrayList<>()).add(Json.obj("productGroupName", g[1], "productGroupId", g[0],
                        "productType", Integer.parseInt(g[2]), "productId", g[3], "productName", name,
                        "memberMarketingLabel", "Member", "productSpu", spu));
            }
            for (Map.Entry<String, List<Object>> e : byGroup.entrySet()) {
                groups.add(Json.obj("productGroupName", names.get(e.getKey()), "productGroupId", e.getKey(), "is_select", false,
                        "productList", e.getValue()));
            }
        }
        return Reply.ok(groups);
    }

    /**
     * The exclusive offers of level 1: group id, group name, product type, catalogue ticket id, the
     * type its row opens, the level's adult price. The ticket's detail, cart and order
     * (TicketsEndpoints) charge the same price to a holder of the level.
     */
    static final String[][] LEVEL_OFFERS = {{"g1", "Park tickets", "1", "park-1", "1-Day", "359"},
            {"g1", "Park tickets", "1", "park-2", "2-Day", "659"}, {"g2", "Express passes", "2", "express-1", "UEP_SIN_OT", "269"}};

    /** Whether the user holds level 1: as a member (no pass named) or through a certified pass of theirs. */
    static boolean holdsLevel(State state, Map<String, Object> user, String levelId, String ticketCode) {
        Map<String, Object> card = cast(state.table("member_cards").get(ticketCode));
        boolean level = ticketCode.isEmpty() && "1".equals(levelId) && user != null && isMember(user);
        return level || user != null && card != null && String.valueOf(user.get("uid")).equals(card.get("uid"));
    }

    /** The level's adult price of a catalogue ticket, or null when it is no offer of a level the user holds. */
    static java.math.BigDecimal levelPrice(State state, Map<String, Object> user, String levelId, String ticketCode, String ticketId) {
        if (holdsLevel(state, user, levelId, ticketCode)) {
            for (String[] g : LEVEL_OFFERS) {
                if (g[3].equals(ticketId)) {
                    return new java.math.BigDecimal(g[5]);
                }
            }
        }
        return null;
    }

    /** The badge wall's rule articles (one: how badges are earned). */
    private Reply badgeRules(Req req) {
        return Reply.ok(Json.list(Json.obj("articleName", "Badge rules", "articleId", "badge-rules")));
    }

    /**
     * The signed-in user's park admission is recorded (table "admissions", one a day) and the
     * scanned entrance code comes back; not logged in -> the start area's code.
     */
    private Reply admissionReport(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String day = LocalDate.now().format(DAY);
        state.table("admissions").put(user.get("uid") + "-" + day, Json.obj("uid", String.valueOf(user.get("uid")), "date", day,
                "source", req.param("source", "APP")));
        return Reply.ok(Json.obj("qrCodeCode", "PARK-ENTRY", "qrCodeName", "Park entry", "qrCodeRemark", "", "startTime", "",
                "endTime", "", "electronicFenceList", new ArrayList<>(), "qrCodeCategoryList", new ArrayList<>()));
    }

    /** The user's level and certified passes (the cards the VIP pages switch between). */
    private Reply levelList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        List<Object> cards = new ArrayList<>();
        for (Object v : state.table("member_cards").values()) {
            Map<String, Object> card = cast(v);
            if (String.valueOf(user.get("uid")).equals(card.get("uid"))) {
                cards.add(Json.obj("govId", "", "govIdMask", "", "govIdType", "1", "ticketCode", card.get("ticket_code"),
                        "levelType", "2", "cardLevelId", "1", "cardLevelName", "Level 1",
                        "cardLevelIconUrl", req.baseUrl() + "img/level/1.png", "status", "ACTIVATED"));
            }
        }
        boolean member = !cards.isEmpty();
        return Reply.ok(Json.obj("uid", String.valueOf(user.get("uid")), "levelType", member ? "1" : "", "levelId", member ? "1" : "",
                "levelName", member ? "Level 1" : "", "levelIconUrl", member ? req.baseUrl() + "img/level/1.png" : "",
                "bindingCardList", cards));
    }

    /**
     * The coupons of a pass's level, one group a privilege (as coupon_list): a free coupon each, none
     * left once taken. A pass that is not a certified pass of the user gets no groups.
     */
    private Reply rightCouponAllList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        String ticketCode = req.param("ticketCode", "");
        Map<String, Object> card = cast(state.table("member_cards").get(ticketCode));
        List<Object> groups = new ArrayList<>();
        // a group a privilege; coupons only for a certified pass of the user (none for the level card)
        boolean pass = user != null && card != null && String.valueOf(user.get("uid")).equals(card.get("uid"));
        int start = (int) (System.currentTimeMillis() / 1000);
        for (String[] r : RIGHTS) {
            if ("0".equals(r[0])) {
                continue;
            }
            boolean taken = false;
            for (Object v : state.table("member_coupons").values()) {
                Map<String, Object> c = cast(v);
                taken |= ticketCode.equals(c.get("ticketCode")) && r[0].equals(c.get("rightId"));
            }
            Map<String, Object> coupon = Json.obj("available", taken ? 0 : 1, "designee_tips", "", "endTime", start + 90 * 86400,
                    "is_applicable", 1, "is_birthday_coupon", "gift".equals(r[3]) ? 1 : 0, "is_designee_coupon", 0, "is_free", 1,
                    "map_image", "", "send_coupon_params", "", "skuId", r[0] + "-" + ticketCode, "startTime", start,
                    "status", "ENABLED", "sub_title", r[4], "title", r[2], "type", "member", "type_name", "Member coupon",
                    "unapplicable_data", "", "validity_name", "90 days", "couponType", "member", "coverImg", "", "explain", "",
                    "rightId", r[0], "rightName", r[2], "articleId", r[1], "vipCouponType", 1, "name", r[2],
                    "birthday_type", "", "birthday_tips", "", "entryChallengeUnlockState", 0, "rightType", r[3],
                    "obtainExplainContent", "", "ruleList", Json.list(Json.obj("category", 1, "content", "One coupon a pass.", "code", 1, "rank", 1)));
            groups.add(Json.obj("birthday_tips", "", "birthday_type", "", "couponList", pass ? Json.list(coupon) : new ArrayList<>(), "name", r[2],
                    "rightId", r[0], "virtualCouponList", new ArrayList<>()));
        }
        return Reply.ok(Json.obj("list", groups, "pageData", Json.obj("currentPage", 1, "pageSize", groups.size(), "total", groups.size(),
                "totalPage", 1)));
    }

    /** Title and rules of a coupon by its skuId ("<right id>-<ticket code>"). */
    private Reply rightCouponDetail(Req req) {
        String skuId = req.param("skuId", "");
        for (String[] r : RIGHTS) {
            if (!"0".equals(r[0]) && skuId.startsWith(r[0] + "-")) {
                return Reply.ok(Json.obj("skuId", skuId, "status", 1, "title", r[2], "subtitle", r[4],
                        "ruleList", Json.list(Json.obj("category", 1, "code", 1, "content", "One coupon a pass.", "couponId", 1, "id", 1, "rank", 1),
                                Json.obj("category", 1, "code", 0, "content", "Valid 90 days from taking it.", "couponId", 1, "id", 2, "rank", 2))));
            }
        }
        return Reply.error(COUPON_NOT_FOUND, "Coupon " + skuId + " not found");
    }

    private Reply couponStatus(Req req, State state) {
        Map<String, Object> coupon = cast(state.table("member_coupons").get(req.param("id", "")));
        if (coupon == null) {
            return Reply.ok(Json.obj("status", "RECEIVE_FAILED", "error_msg", "Coupon not found", "obtainExplainContent", "", "skuId", 0));
        }
        return Reply.ok(Json.obj("status", coupon.get("status"), "success_msg", "Received", "obtainExplainContent", coupon.get("title"),
                "skuId", 0));
    }

    private Reply couponDetail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Map<String, Object> coupon = ownCoupon(state, user, req.param("uniqueCodes", ""));
        if (coupon == null) {
            return Reply.error(COUPON_NOT_FOUND, "Coupon " + req.param("uniqueCodes", "") + " not found");
        }
        List<Object> rules = Json.list(Json.obj("type", "text", "content", "Show the code at the counter."));
        return Reply.ok(Json.obj("type", 1, "couponType", "member", "couponTypeName", "Member coupon",
                "coupon_number", coupon.get("uniqueCode"), "ticketCode", coupon.get("ticketCode"), "title", coupon.get("title"),
                "sub_title", "For passholders", "validity_name", coupon.get("startTime") + " - " + coupon.get("endTime"),
                "startTime", coupon.get("startTime"), "endTime", coupon.get("endTime"), "status", coupon.get("status"),
                "is_birthday_coupon", 0, "createTime", coupon.get("createTime"), "type_name", "Member coupon",
                "use_rules", rules, "online_use_limits", new ArrayList<>(),
                "offline_use_limits", Json.list(Json.obj("type", "text", "content", "At the park's shops and restaurants.")),
                "qrcode", qrcode(coupon), "verification_type", "offline", "is_applicable", 1, "skuId", coupon.get("skuId")));
    }

    /** A coupon order placed by a member: its buyer holds a certified pass. */
    static boolean isMemberCouponOrder(State state, Map<String, Object> order) {
        if (!"coupon".equals(order.get("ticket_type"))) {
            return false;
        }
        for (Object v : state.table("member_cards").values()) {
            if (String.valueOf(order.get("uid")).equals(cast(v).get("uid"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The member coupons of a paid member coupon order, as its detail lists them (code, its time, status 1 unused):
     * one a coupon of the order, issued to the member's first certified pass the first time they are asked for.
     */
    static List<Object> orderCoupons(State state, Map<String, Object> order) {
        String uid = String.valueOf(order.get("uid"));
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (Object v : state.table("member_coupons").values()) {
            if (String.valueOf(order.get("order_id")).equals(cast(v).get("order_id"))) {
                coupons.add(cast(v));
            }
        }
        int quantity = Integer.parseInt(String.valueOf(order.get("quantity")));
        for (int i = coupons.size(); i < quantity; i++) {
            String ticketCode = "";
            for (Object v : state.table("member_cards").values()) {
                if (ticketCode.isEmpty() && uid.equals(cast(v).get("uid"))) {
                    ticketCode = String.valueOf(cast(v).get("ticket_code"));
                }
            }
            String code = "MC" + String.format("%06d", state.nextId("member_coupon"));
            LocalDate today = LocalDate.now();
            Map<String, Object> coupon = Json.obj("uniqueCode", code, "uid", uid, "ticketCode", ticketCode,
                    "rightId", "", "skuId", String.valueOf(order.get("ticket_id")), "title", order.get("ticket_name"), "status", "UNUSED",
                    "createTime", today.format(DAY), "startTime", today.format(DAY), "endTime", today.plusMonths(3).format(DAY),
                    "order_id", order.get("order_id"));
            state.table("member_coupons").put(code, coupon);
            coupons.add(coupon);
        }
        List<Object> numbers = new ArrayList<>();
        for (Map<String, Object> c : coupons) {
            boolean unused = "UNUSED".equals(c.get("status"));
            numbers.add(Json.obj("code_number", c.get("uniqueCode"), "code_time", c.get("createTime"),
                    "code_status", unused ? "Unused" : "Used", "status", unused ? 1 : 3));
        }
        return numbers;
    }

    /** A new code of the coupon for the counter, valid 60 s. */
    private Reply couponRefresh(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Map<String, Object> coupon = ownCoupon(state, user, req.param("uniqueCodes", ""));
        if (coupon == null) {
            return Reply.error(COUPON_NOT_FOUND, "Coupon " + req.param("uniqueCodes", "") + " not found");
        }
        return Reply.ok(qrcode(coupon));
    }

    private static Map<String, Object> ownCoupon(State state, Map<String, Object> user, String code) {
        Map<String, Object> coupon = cast(state.table("member_coupons").get(code));
        return coupon != null && String.valueOf(user.get("uid")).equals(coupon.get("uid")) ? coupon : null;
    }

    private static Map<String, Object> qrcode(Map<String, Object> coupon) {
        long second = System.currentTimeMillis() / 1000;
        String no = coupon.get("uniqueCode") + "-" + second;
        return Json.obj("qrNo", no, "qrNoSign", Integer.toHexString(no.hashCode()), "body", no, "status", coupon.get("status"),
                "ref_time", 60, "sign", Integer.toHexString(("sig" + no).hashCode()));
    }

    // ---- member information ----

    /** What the member last saved, or an empty form with the account's nickname. */
    private Reply memberInfo(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Object saved = state.table("member_info").get(String.valueOf(user.get("uid")));
        if (saved != null) {
            return Reply.ok(withRegionNames((JsonObject) saved, req));
        }
        return Reply.ok(Json.obj("source", "APP", "name", String.valueOf(user.getOrDefault("nick", "")), "birthday", "",
                "gender", null, "birthdayUpdateTime", 0, "anniversaryList", new ArrayList<>()));
    }

    /**
     * The saved information with its region, kept by its codes, named in the app's language (English
     * unless the request asks for Chinese: the app names none); the English names stand beside them.
     */
    private static JsonObject withRegionNames(JsonObject saved, Req req) {
        JsonObject info = saved.deepCopy();
        boolean english = !req.param("lang", String.valueOf(req.header("Accept-Language"))).toLowerCase().startsWith("zh");
        for (String part : new String[] {"country", "province", "city"}) {
            String[] names = regionNames(str(info, part + "Code"));
            info.addProperty(part, names == null ? "" : english ? names[0] : names[1]);
            info.addProperty(part + "En", names == null ? "" : names[0]);
        }
        return info;
    }

    /** The English and Chinese names of a country (by its dial code), a province or a city code; null for no such code. */
    private static String[] regionNames(String code) {
        for (String[] c : StartEndpoints.COUNTRIES) {
            if (c[2].equals(code)) {
                return new String[] {c[0], c[1]};
            }
        }
        for (String[] p : AccountEndpoints.PROVINCES) {
            if (p[0].equals(code)) {
                return new String[] {p[2], p[1]};
            }
            if (p[3].equals(code)) {
                return new String[] {p[5], p[4]};
            }
        }
        return null;
    }

    /** Saves the form; a name is required, and a birthday once set can be changed once a calendar year. */
    private Reply memberInfoEdit(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        if (str(body, "name").trim().isEmpty()) {
            return Reply.error(INFO_NAME_MISSING, "Please fill in the name");
        }
        String uid = String.valueOf(user.get("uid"));
        // Kept as the JSON that was sent, so numbers go back as they came (gender 1, not 1.0).
        JsonObject before = (JsonObject) state.table("member_info").get(uid);
        JsonObject info = body.deepCopy();
        String oldBirthday = before == null ? "" : str(before, "birthday");
        String newBirthday = str(body, "birthday");
        long last = before != null && before.has("birthdayUpdateTime") ? before.get("birthdayUpdateTime").getAsLong() : 0L;
        if (!oldBirthday.isEmpty() && !oldBirthday.equals(newBirthday)) {
            // As the app's form: once in a calendar year (last change in another year, or never).
            int lastYear = java.time.Instant.ofEpochMilli(last).atZone(java.time.ZoneId.systemDefault()).getYear();
            if (last != 0 && lastYear == LocalDate.now().getYear()) {
                return Reply.error(INFO_BIRTHDAY_LOCKED, "The birthday can be changed once a year");
            }
        }
        info.addProperty("birthdayUpdateTime", oldBirthday.equals(newBirthday) ? last : System.currentTimeMillis());
        state.table("member_info").put(uid, info);
        user.put("nick", str(body, "name"));
        return Reply.ok(withRegionNames(info, req));
    }

    // ---- member centre ----

    /** One card each certified pass of the user, with the privileges it carries; the banner asks to join when none. */
    private Reply memberCards(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        List<Object> cards = new ArrayList<>();
        for (Object v : state.table("member_cards").values()) {
            Map<String, Object> card = cast(v);
            if (!String.valueOf(user.get("uid")).equals(card.get("uid"))) {
                continue;
            }
            Map<String, Object> order = cast(state.table("orders").get(card.get("order_id")));
            String type = order == null ? "Annual Pass" : String.valueOf(order.get("ticket_type"));
            LocalDate from = LocalDate.parse(String.valueOf(card.get("date")));
            List<Object> rights = new ArrayList<>();
            for (String[] r : RIGHTS) {
                // right "0" is the entry to all privileges
                rights.add(Json.obj("rightId", r[0], "articleId", r[1], "name", r[2], "title", r[2],
                        "category", "0".equals(r[0]) ? "NEW_RIGHT" : "RIGHT",
                        "label", r[4], "type", r[3], "iconCn", req.baseUrl() + "img/right/" + r[0] + ".png",
                        "ticketCode", card.get("ticket_code"), "url", "", "jumpPath", ""));
            }
            // the pass's usable days: the centre opens its available calendar
            rights.add(Json.obj("rightId", "dates", "articleId", "", "name", "Available dates", "title", "Available dates",
                    "category", "USE_DATE", "label", "", "type", "dates", "iconCn", req.baseUrl() + "img/right/dates.png",
                    "ticketCode", card.get("ticket_code"), "url", "", "jumpPath", ""));
            cards.add(Json.obj("productName", order == null ? type : order.get("ticket_name"),
                    "memberBackground", req.baseUrl() + "img/card/" + type.replace(' ', '_') + "_bg.png", "color", Json.list(0x33, 0x33, 0x33),
                    "mainCover", req.baseUrl() + "img/card/" + type.replace(' ', '_') + ".png",
                    "startTime", toMillis(from), "endTime", toMillis(from.plusYears(1)), "govId", "", "govIdType", "1",
                    "interestsList", rights, "ticketCode", card.get("ticket_code"), "ticketType", type, "ticketCategory", type,
                    "theme", "", "skuId", "sku-" + card.get("order_id")));
        }
        Object advertising = cards.isEmpty()
                ? Json.obj("advertising_no", 1, "advertising_type", "member", "title", "Become a passholder", "content", "",
                        "image", req.baseUrl() + "img/ad/member.png", "is_show", true, "jump_url", "", "show_type", 1, "in_park", false)
                : null;
        return Reply.ok(Json.obj("list", cards, "advertising", advertising, "pagination", Json.obj("currentPage", 1,
                "pageSize", cards.size(), "total", cards.size(), "totalPage", 1)));
    }

    static final String[][] NEWS = {
            {"n1", "Passholder preview night", "Members visit the new area first"},
            {"n2", "Birthday month gifts", "A gift in the park in your birthday month"},
            {"n3", "Pass renewal", "Renew before your pass ends and keep your level"},
    };

    /** The passholder news, newest first, paged. */
    private Reply memberNews(Req req, State state) {
        int page = Math.max(1, req.intParam("page", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 20));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(NEWS.length, page * pageSize); i++) {
            String[] n = NEWS[i];
            list.add(Json.obj("id", n[0], "articleId", n[0], "articleType", "news", "image", req.baseUrl() + "img/news/" + n[0] + ".png",
                    "language", isEnglish(req) ? "en" : "zh", "popular", i == 0, "pushDate", LocalDate.now().minusDays(i * 7L).format(DAY),
                    "sortNo", String.valueOf(i + 1), "subTitle", n[2], "title", n[1]));
        }
        return Reply.ok(Json.obj("list", list, "pagination", Json.obj("currentPage", page, "pageSize", pageSize,
                "total", NEWS.length, "totalPage", (NEWS.length + pageSize - 1) / pageSize)));
    }

    /** As the start area reads it: the lang parameter, else Accept-Language. */
    /** The privileges of the member's level (all of them for a member, the overview only otherwise). */
    /**
     * What membership brings (VipJoinMemberActivity): one group of member cards, a card a level with
     * a button to certify a pass, and the privileges of each level (level 1 all but the catalogue
     * entry, level 2 the first two of them).
     */
    private Reply introduction(Req req) {
        List<Object> cards = new ArrayList<>();
        List<Object> rights = new ArrayList<>();
        for (int level = 1; level <= 2; level++) {
            cards.add(Json.obj("id", level, "groupId", 1, "levelId", String.valueOf(level), "levelType", 1,
                    "levelName", "Level " + level, "cardTitle", "Level " + level + " member", "cardTitleUs", "Level " + level + " member",
                    "cardDescription", "Certify a pass to join", "cardDescriptionUs", "Certify a pass to join",
                    "buttonTitle", "Join", "buttonColor", "#0368D9", "buttonTitleColor", "#FFFFFF",
                    "buttonTargetAppurl", "torbetix://memberCertification", "backgroundimageUrl", req.baseUrl() + "img/level/" + level + ".png",
                    "titleFontColor", "#333333", "shareImg", "", "topNum", 3 - level, "backgroundEffect", "", "promptContent", ""));
            for (int i = 1; i < RIGHTS.length && (level == 1 || i <= 2); i++) {
                String[] r = RIGHTS[i];
                String icon = req.baseUrl() + "img/right/" + r[0] + ".png";
                rights.add(Json.obj("id", level * 10 + i, "articleId", r[1], "name", r[2], "iconCn", icon, "iconCnDark", icon,
                        "rank", RIGHTS.length - i, "levelId", String.valueOf(level), "levelType", 1));
            }
        }
        List<Object> groups = Json.list(Json.obj("id", 1, "levelType", 1, "categoryTitle", "Passholder membership",
                "categoryTitleUs", "Passholder membership", "categoryDescription", "Privileges of every level",
                "categoryDescriptionUs", "Privileges of every level", "topNum", 1, "showIcon", ""));
        return Reply.ok(Json.obj("introductionGroup", Json.obj("groupList", groups, "cardList", cards), "rightIntroduction", rights));
    }

    /**
     * The privileges side by side (EquityComparisonFragment): a column a level (a visitor without a
     * pass, level 1, level 2), a row a privilege; level 2 has the first two privileges of level 1.
     */
    private Reply comparison(Req req) {
        String[][] levels = {{"", "0", "Visitor"}, {"1", "1", "Level 1"}, {"2", "1", "Level 2"}};
        List<Object> levelList = new ArrayList<>();
        for (String[] l : levels) {
            levelList.add(Json.obj("levelId", l[0], "levelType", l[1], "levelName", l[2], "levelNameEn", l[2],
                    "levelColour", "#F5F0E6", "levelDarkColor", "#3A3A3A"));
        }
        List<Object> groups = new ArrayList<>();
        for (int i = 1; i < RIGHTS.length; i++) {
            List<Object> contents = new ArrayList<>();
            for (String[] l : levels) {
                boolean has = "1".equals(l[0]) || "2".equals(l[0]) && i <= 2;
                String text = has ? RIGHTS[i][4] : "-";
                contents.add(Json.obj("levelId", l[0], "levelType", l[1], "levelName", l[2], "levelColour", "#F5F0E6",
                        "levelDarkColor", "#3A3A3A", "rtightsColour", "#333333", "rtightsContent", text, "rtightsContentEn", text,
                        "rtightsType", "1"));
            }
            groups.add(Json.obj("groupIconUrl", req.baseUrl() + "img/right/" + RIGHTS[i][0] + ".png", "titleColour", "#333333",
                    "titleNameCN", RIGHTS[i][2], "titleNameEN", RIGHTS[i][2], "levelDarkColor", "#3A3A3A", "levelContentList", contents));
        }
        return Reply.ok(Json.obj("levelList", levelList, "rightsGroupList", groups));
    }

    /** A certified pass of the user with what its holder last saved, and the covers to choose from (validity in ms, as the cards read it). */
    private Reply yearCard(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String ticketCode = req.param("ticket_code", "");
        Map<String, Object> card = cast(state.table("member_cards").get(ticketCode));
        if (card == null || !String.valueOf(user.get("uid")).equals(card.get("uid"))) {
            return Reply.error(TICKET_NOT_CERTIFIABLE, "Ticket " + ticketCode + " is not a certified pass of this account");
        }
        Map<String, Object> order = cast(state.table("orders").get(card.get("order_id")));
        LocalDate from = LocalDate.parse((String) card.get("date"), DAY);
        Map<String, Object> detail = new java.util.LinkedHashMap<>(Json.obj("ticket_code", ticketCode,
                "product_name", order == null ? "" : order.get("ticket_name"), "ticket_name", order == null ? "" : order.get("ticket_name"),
                "gov_id", "", "valid_from", String.valueOf(millis(from)), "valid_to", String.valueOf(millis(from.plusYears(1))),
                "name", "", "birth_date", "", "gender", 0, "phone_code", "86", "phone_no", ""));
        Map<String, Object> saved = cast(card.get("info"));
        if (saved != null) {
            detail.putAll(saved);
        }
        List<Object> covers = new ArrayList<>();
        for (String theme : new String[] {"Castle", "Fireworks"}) {
            String img = req.baseUrl() + "img/cover/" + theme.toLowerCase() + ".png";
            covers.add(Json.obj("cover", img, "mainCover", img, "background", img, "bigCard", img, "memberCenterCard", img,
                    "theme", theme, "color", Json.list(255, 255, 255), "textColor", Json.list(51, 51, 51)));
        }
        return Reply.ok(Json.obj("cover_list", covers, "detail", detail, "show_tips", false, "tips_message", ""));
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Saves the holder's information of a certified pass of the user (name, birthday, gender, phone, region, cover). */
    private Reply cardUpdate(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        String ticketCode = str(body, "ticket_code");
        Map<String, Object> card = cast(state.table("member_cards").get(ticketCode));
        if (card == null || !String.valueOf(user.get("uid")).equals(card.get("uid"))) {
            return Reply.error(TICKET_NOT_CERTIFIABLE, "Ticket " + ticketCode + " is not a certified pass of this account");
        }
        Map<String, Object> info = new java.util.LinkedHashMap<>();
        for (String key : new String[] {"name", "birth_date", "phone_code", "phone_no", "province", "city", "cover"}) {
            info.put(key, str(body, key));
        }
        info.put("country", str(body, "county"));
        info.put("gender", str(body, "gender").isEmpty() ? 0 : Integer.parseInt(str(body, "gender")));
        card.put("info", info);
        return Reply.ok(Json.obj());
    }

    private Reply rightList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        boolean member = isMember(user);
        List<Object> rights = new ArrayList<>();
        for (String[] r : RIGHTS) {
            if (member || "0".equals(r[0])) {
                rights.add(rightItem(req, r));
            }
        }
        return Reply.ok(Json.obj("levelId", member ? "1" : "", "levelName", member ? "Level 1" : "", "list", rights));
    }

    private static Map<String, Object> rightItem(Req req, String[] r) {
        String icon = req.baseUrl() + "img/right/" + r[0] + ".png";
        return Json.obj("isAll", "0".equals(r[0]), "rightId", r[0], "rightTitle", r[2], "rightType", r[3], "rightIconUrl", icon,
                "birthdayVisible", "", "hasCoupon", !"0".equals(r[0]), "iconCn", icon, "iconCnDark", icon, "iconCnGrey", icon,
                "jumpPath", "", "label", r[4], "name", r[2], "pageId", "", "endTime", "", "selectedIcon", icon,
                "title", r[2], "type", r[3], "unSelectedIcon", icon, "url", "", "coverImg", "", "rank", 0, "category", "RIGHT",
                "articleId", r[1]);
    }

    /** The passes of the member, as cards with their privileges; the picture to join when none. */
    private Reply cardRights(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        List<Object> cards = new ArrayList<>();
        for (Object v : state.table("member_cards").values()) {
            Map<String, Object> card = cast(v);
            if (!String.valueOf(user.get("uid")).equals(card.get("uid"))) {
                continue;
            }
            Map<String, Object> order = cast(state.table("orders").get(card.get("order_id")));
            String type = order == null ? "Annual Pass" : String.valueOf(order.get("ticket_type"));
            LocalDate from = LocalDate.parse(String.valueOf(card.get("date")));
            List<Object> rights = new ArrayList<>();
            for (String[] r : RIGHTS) {
                if (!"0".equals(r[0])) {
                    rights.add(rightItem(req, r));
                }
            }
            cards.add(Json.obj("firstname", "", "lastname", String.valueOf(user.getOrDefault("nick", "")), "govId", "", "govIdMask", "",
                    "govIdType", "1", "ticketCode", card.get("ticket_code"), "ticketType", type, "cardLevelId", "1",
                    "cardLevelName", "Level 1", "displayName", type, "skuId", "sku-" + card.get("order_id"),
                    "startTime", toMillis(from), "endTime", toMillis(from.plusYears(1)), "me", card.get("is_me"),
                    "createTime", toMillis(from), "status", "ACTIVATED", "cover", req.baseUrl() + "img/card/" + type.replace(' ', '_') + ".png",
                    "background", "", "color", Json.list(51, 51, 51), "textColor", Json.list(33, 33, 33), "theme", "",
                    "bigCard", "", "memberCenterCard", "", "ticketCategory", type, "orderSource", "APP", "rightList", rights));
        }
        String join = req.baseUrl() + "img/ad/join_member.png";
        return Reply.ok(Json.obj("appJumpUrl", "", "miniJumpUrl", "", "aliJumpUrl", "", "appUrl", "", "miniUrl", "", "aliUrl", "",
                "picUrl", join, "picUrlEn", join, "pageData", Json.obj("list", cards)));
    }

    /** The banner asks a non-member to join; the exclusives are the privileges with coupons. */
    private Reply suggestion(Req req, State state) {
        Map<String, Object> user = state.user(req);
        boolean member = user != null && isMember(user);
        List<Object> suggestions = new ArrayList<>();
        suggestions.add(Json.obj("imageUrl", req.baseUrl() + "img/right/exclusive.png", "suggestionTitle", "Exclusives of your level",
                "suggestionSubtitle", "", "promptContent", "", "suggestionTargetAliUrl", "", "suggestionTargetAppUrl", "torbetix://exclusive",
                "suggestionTargetWxUrl", "", "jumpLink", "", "pic", ""));
        for (String[] r : RIGHTS) {
            if (!"0".equals(r[0])) {
                suggestions.add(Json.obj("imageUrl", req.baseUrl() + "img/right/" + r[0] + ".png", "suggestionTitle", r[2] + ": " + r[4],
                        "suggestionSubtitle", r[4], "promptContent", "", "suggestionTargetAliUrl", "", "suggestionTargetAppUrl",
                        "torbetix://memberRightsDetail?enTitle=" + r[2].replace(" ", "%20") + "&article_id=" + r[1] + "&right_id=" + r[0],
                        "suggestionTargetWxUrl", "", "jumpLink", "", "pic", ""));
            }
        }
        return Reply.ok(Json.obj("isBannerShow", !member, "bannerTitle", "Become a passholder", "bannerSubtitle", "",
                "bannerImageUrl", req.baseUrl() + "img/ad/member.png", "bannerTargetAliUrl", "", "bannerTargetAppUrl", "torbetix://memberCertification",
                "bannerTargetWxUrl", "", "suggestionAreaStyle", 1, "suggestList", member ? suggestions : new ArrayList<>(),
                "bannerList", new ArrayList<>()));
    }

    /** The passholder news of the member centre, paged like news_list. */
    /** One passholder news article (MemberNewsDetailActivity): its title, text and picture. */
    private Reply newsDetail(Req req) {
        String id = req.pathParam("id");
        for (String[] n : NEWS) {
            if (n[0].equals(id)) {
                String image = req.baseUrl() + "img/news/" + id + ".png";
                List<Object> content = Json.list(
                        Json.obj("page_type", "text0", "type", "text0", "content", Json.obj("content", n[2], "text_align", "1")),
                        Json.obj("page_type", "image", "type", "image", "content", Json.obj("cover_image",
                                Json.obj("id", id, "url", image), "height", 200)));
                return Reply.ok(Json.obj("detail", Json.obj("content", content, "title", n[1], "material_id", id,
                        "material_type", "news", "type", "news", "is_show_title", "1", "title_align", "1", "title_color", "#333333",
                        "cover_slides", new ArrayList<>()), "buy_button", false));
            }
        }
        return Reply.error(PRIVILEGE_NOT_FOUND, "News " + id + " not found");
    }

    /** What passholder membership is (MemberExplainActivity): the privileges as text, with the button to buy a pass. */
    private Reply description(Req req) {
        List<Object> content = new ArrayList<>();
        for (int i = 1; i < RIGHTS.length; i++) {
            content.add(Json.obj("page_type", "text0", "type", "text0", "content",
                    Json.obj("content", RIGHTS[i][2] + ": " + RIGHTS[i][4], "text_align", "1")));
        }
        return Reply.ok(Json.obj("detail", Json.obj("content", content, "title", "Passholder privileges", "material_id", "a0",
                "material_type", "article", "type", "article", "is_show_title", "1", "title_align", "1", "title_color", "#333333",
                "cover_slides", new ArrayList<>()), "buy_button", true));
    }

    private Reply newsInformation(Req req) {
        int page = Math.max(1, req.intParam("page", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < Math.min(NEWS.length, page * pageSize); i++) {
            String[] n = NEWS[i];
            String image = req.baseUrl() + "img/news/" + n[0] + ".png";
            list.add(Json.obj("id", n[0], "popular", i == 0, "title", n[1], "subTitle", n[2], "newImage", image,
                    "maskRgbColor", Json.list(0, 0, 0), "maskColor", "#000000", "tag", "", "image", image,
                    "pushDate", LocalDate.now().minusDays(i * 7L).format(DAY), "articleType", "news", "sortNo", String.valueOf(i + 1),
                    "articleId", n[0], "language", isEnglish(req) ? "en" : "zh"));
        }
        return Reply.ok(Json.obj("list", list, "pagination", Json.obj("currentPage", page, "pageSize", pageSize,
                "total", NEWS.length, "totalPage", (NEWS.length + pageSize - 1) / pageSize)));
    }

    private static boolean isEnglish(Req req) {
        String lang = req.header("Accept-Language");
        return req.param("lang", lang == null ? "" : lang).toLowerCase().startsWith("en");
    }

    // ---- privileges ----

    /** Right id, article id, name, category, label. Right "0" is the overview that opens first. */
    private static final String[][] RIGHTS = {
            {"0", "a0", "All privileges", "all", ""},
            {"r1", "a1", "Park entry", "entry", "Unlimited"},
            {"r2", "a2", "Dining discount", "dining", "10% off"},
            {"r3", "a3", "Birthday gift", "gift", "Once a year"},
            {"r4", "a4", "Parking", "parking", "Free"},
    };

    private Reply interests(Req req, State state) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < RIGHTS.length; i++) {
            String[] r = RIGHTS[i];
            String icon = req.baseUrl() + "img/right/" + r[0] + ".png";
            list.add(Json.obj("rightId", r[0], "articleId", r[1], "name", r[2], "title", r[2], "category", r[3],
                    "label", r[4], "rank", i, "positon", i, "type", r[3], "iconCn", icon, "iconCnDark", icon,
                    "selectedIcon", icon, "unSelectedIcon", icon, "coverImg", req.baseUrl() + "img/cover/" + r[1] + ".png",
                    "url", "", "jumpPath", "", "ticketCode", ""));
        }
        return Reply.ok(list);
    }

    /**
     * One privilege's article and, for a member, one coupon card a certified pass (the pass's ticket code is the
     * card id): a non-member gets the article only.
     */
    private Reply privilege(Req req, State state) {
        String articleId = req.pathParam("articleId");
        String[] right = null;
        for (String[] r : RIGHTS) {
            if (r[1].equals(articleId) || r[0].equals(req.param("rightId", ""))) {
                right = r;
                break;
            }
        }
        if (right == null) {
            return Reply.error(PRIVILEGE_NOT_FOUND, "Privilege " + articleId + " not found");
        }
        List<Object> content = Json.list(
                Json.obj("id", right[1] + "-1", "type", "text", "page_type", "text1", "fold", false,
                        "content", Json.obj("content", right[2], "group_image", new ArrayList<>(),
                                "cover_image", Json.obj("url", ""), "video_info", Json.obj("url", ""))),
                Json.obj("id", right[1] + "-2", "type", "text", "page_type", "text0", "fold", false,
                        "content", Json.obj("content", right[2] + (right[4].isEmpty() ? "" : ": " + right[4]),
                                "group_image", new ArrayList<>(), "cover_image", Json.obj("url", ""), "video_info", Json.obj("url", ""))));
        List<Object> cards = new ArrayList<>();
        Map<String, Object> user = state.user(req);
        if (user != null) {
            for (Object v : state.table("member_cards").values()) {
                Map<String, Object> card = cast(v);
                if (String.valueOf(user.get("uid")).equals(card.get("uid"))) {
                    cards.add(Json.obj("ticketCode", card.get("ticket_code"), "cardName", "Pass " + card.get("ticket_code"),
                            "name", right[2], "skuId", right[0] + "-" + card.get("ticket_code"), "articleId", right[1],
                            "rightId", right[0], "govId", "", "birthday_tips", "", "birthday_type", "",
                            "selectedIcon", "", "unSelectedIcon", ""));
                }
            }
        }
        return Reply.ok(Json.obj("article", Json.obj("title", right[2], "content", content), "cardList", cards,
                "entryChallengeInfo", null));
    }

    // ---- favourite character ----

    private static final String[] CHARACTERS = {"Castle Guard", "Dragon", "Explorer", "Pirate", "Robot", "Wizard"};

    private Reply ipList(Req req) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < CHARACTERS.length; i++) {
            String name = CHARACTERS[i];
            list.add(Json.obj("ipId", "ip" + (i + 1), "ipName", name, "dataStatus", "1",
                    "ipImageUrl", req.baseUrl() + "img/ip/" + name.replace(' ', '_') + ".png",
                    "ipCreateTime", LocalDate.now().minusDays(30).format(DAY), "ipUpdateTime", LocalDate.now().format(DAY)));
        }
        return Reply.ok(list);
    }

    // ---- badges ----

    /** Badge id, name, category, how many steps earn it, what counts a step. */
    private static final String[][] BADGES = {
            {"b1", "First Visit", "Park", "1", "orders"},
            {"b2", "Regular", "Park", "5", "orders"},
            {"b3", "Passholder", "Membership", "1", "member"},
            {"b4", "Pass Collector", "Membership", "3", "cards"},
    };

    private Reply badgeWall(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Map<String, List<Object>> categories = new java.util.LinkedHashMap<>();
        List<Object> earned = new ArrayList<>();
        for (String[] b : BADGES) {
            Map<String, Object> badge = badge(req, state, user, b);
            categories.computeIfAbsent(b[2], k -> new ArrayList<>()).add(badge);
            if (Integer.valueOf(1).equals(badge.get("isGetBadge"))) {
                earned.add(badge);
            }
        }
        List<Object> categoryList = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : categories.entrySet()) {
            categoryList.add(Json.obj("name", e.getKey(), "remark", e.getValue().size() + " badges", "showType", 1,
                    "categoryBadgeList", e.getValue()));
        }
        return Reply.ok(Json.obj("lastGetBadgeList", earned, "badgeCategoryList", categoryList));
    }

    private Reply badgeTasks(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Map<String, List<Object>> groups = new java.util.LinkedHashMap<>();
        for (String[] b : BADGES) {
            Map<String, Object> badge = badge(req, state, user, b);
            if (!Integer.valueOf(1).equals(badge.get("isGetBadge"))) {
                groups.computeIfAbsent(b[2], k -> new ArrayList<>()).add(badge);
            }
        }
        List<Object> tasks = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
            tasks.add(Json.obj("name", e.getKey(), "remark", "", "taskBadgeList", e.getValue()));
        }
        return Reply.ok(tasks);
    }

    private Reply badgeDetail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String id = req.param("badgeId", "");
        for (String[] b : BADGES) {
            if (b[0].equals(id)) {
                return Reply.ok(Json.list(badge(req, state, user, b)));
            }
        }
        return Reply.error(BADGE_NOT_FOUND, "Badge " + id + " not found");
    }

    /** The earned badges by year and month of earning (all earned today here, as progress is live). */
    private Reply badgeUserList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        List<Object> earned = earned(req, state, user);
        if (earned.isEmpty()) {
            return Reply.ok(new ArrayList<>());
        }
        LocalDate today = LocalDate.now();
        // the server names the year and the month as the app's Chinese texts do ("2026年", "12月"); the app
        // turns them into English labels
        return Reply.ok(Json.list(Json.obj("year", today.getYear() + "年", "mouthList",
                Json.list(Json.obj("mouth", today.getMonthValue() + "月", "badgeList", earned)))));
    }

    private Reply badgeUserCount(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        return Reply.ok(Json.obj("count", earned(req, state, user).size()));
    }

    private Reply badgeWearDetail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Map<String, Object> worn = cast(state.table("badge_wear").get(String.valueOf(user.get("uid"))));
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        String[] slots = {"First", "Second", "Third"};
        for (String slot : slots) {
            String id = worn == null ? null : (String) worn.get(slot);
            String image = id == null ? null : req.baseUrl() + "img/badge/" + id + ".png";
            data.put("badgeId" + slot, id);
            data.put("badgeName" + slot, id == null ? null : name(id));
            data.put("badgeDImageUrlY" + slot, image);
            data.put("badgeXImageUrlY" + slot, image);
            data.put("badgeZImageUrlY" + slot, image);
        }
        return Reply.ok(data);
    }

    /** Up to three earned badges are worn; a badge not earned yet cannot be. */
    private Reply badgeWearUpdate(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        java.util.Set<Object> earnedIds = new java.util.HashSet<>();
        for (Object b : earned(req, state, user)) {
            earnedIds.add(cast(b).get("badgeId"));
        }
        Map<String, Object> worn = new java.util.HashMap<>();
        for (String slot : new String[] {"First", "Second", "Third"}) {
            String id = str(body, "badgeId" + slot);
            if (id.isEmpty()) {
                continue;
            }
            if (!earnedIds.contains(id)) {
                return Reply.error(BADGE_NOT_EARNED, "Badge " + id + " is not earned yet");
            }
            worn.put(slot, id);
        }
        state.table("badge_wear").put(String.valueOf(user.get("uid")), worn);
        return Reply.ok(Json.obj("result", true));
    }

    private static List<Object> earned(Req req, State state, Map<String, Object> user) {
        List<Object> list = new ArrayList<>();
        for (String[] b : BADGES) {
            Map<String, Object> badge = badge(req, state, user, b);
            if (Integer.valueOf(1).equals(badge.get("isGetBadge"))) {
                list.add(badge);
            }
        }
        return list;
    }

    private static String name(String id) {
        for (String[] b : BADGES) {
            if (b[0].equals(id)) {
                return b[1];
            }
        }
        return id;
    }

    private static Map<String, Object> badge(Req req, State state, Map<String, Object> user, String[] b) {
        String uid = String.valueOf(user.get("uid"));
        int done;
        switch (b[4]) {
            case "member":
                done = isMember(user) ? 1 : 0;
                break;
            case "cards":
                done = (int) state.table("member_cards").values().stream()
                        .filter(v -> uid.equals(cast(v).get("uid"))).count();
                break;
            default:
                done = (int) state.table("orders").values().stream()
                        .filter(v -> uid.equals(String.valueOf(cast(v).get("uid"))) && Boolean.TRUE.equals(cast(v).get("paid"))).count();
        }
        int goal = Integer.parseInt(b[3]);
        boolean got = done >= goal;
        String image = req.baseUrl() + "img/badge/" + b[0];
        return Json.obj("badgeId", b[0], "badgeName", b[1], "badgeGroupName", b[2],
                "badgePlanFinishedNum", String.valueOf(Math.min(done, goal)), "badgePlanShowCondition", b[3],
                "badgeRemark", b[1] + ": " + goal + " needed", "badgeTargetTip", got ? "" : (goal - Math.min(done, goal)) + " left",
                "badgeDImageUrlW", image + "_grey.png", "badgeDImageUrlY", image + ".png",
                "badgeXImageUrlW", image + "_grey.png", "badgeXImageUrlY", image + ".png",
                "badgeZImageUrlW", image + "_grey.png", "badgeZImageUrlY", image + ".png",
                "badgeTime", got ? LocalDate.now().format(DAY) + " 00:00:00" : "",
                "isGetBadge", got ? 1 : 0, "isTaskFinish", got ? 1 : 0, "isHaveCoupon", 0, "isGetCoupon", 0, "isCanGetCoupon", 0);
    }

    // ---- badge coupons ----

    /** Coupon id, badge id, title, price, base price, type, rule. */
    private static final String[][] BADGE_COUPONS = {
            {"601", "b3", "Passholder Snack Voucher", "25.00", "30.00", "Food", "Usable at every snack kiosk"},
            {"602", "b3", "Passholder Photo Print", "40.00", "50.00", "OnsiteVoucher", "One print a visit"},
            {"603", "b1", "First Visit Drink", "8.00", "10.00", "Food", "Usable at drink stands"},
    };

    private static String[] badgeCoupon(String id) {
        for (String[] c : BADGE_COUPONS) {
            if (c[0].equals(id)) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, Object> badgeCouponItem(String[] c) {
        return Json.obj("id", Integer.parseInt(c[0]), "skuId", "SKU" + c[0], "title", c[2], "sub_title", c[6],
                "is_free", 0, "type_name", "Badge coupon", "type", c[5], "validity_name", "Valid for 90 days after purchase",
                "status", "ENABLED", "available", 1, "price", c[3], "base_price", c[4]);
    }

    private static boolean ownsBadge(Req req, State state, Map<String, Object> user, String badgeId) {
        for (String[] b : BADGES) {
            if (b[0].equals(badgeId)) {
                return Integer.valueOf(1).equals(badge(req, state, user, b).get("isGetBadge"));
            }
        }
        return false;
    }

    /** The coupons of each badge asked for (ids in body "badgeIds"); those of an unearned badge are shown, not sold. */
    private Reply badgeCoupons(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        Map<String, Object> list = new java.util.LinkedHashMap<>();
        if (body.has("badgeIds") && body.get("badgeIds").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("badgeIds")) {
                String badgeId = e.getAsString();
                List<Object> coupons = new ArrayList<>();
                for (String[] c : BADGE_COUPONS) {
                    if (c[1].equals(badgeId)) {
                        coupons.add(badgeCouponItem(c));
                    }
                }
                list.put(badgeId, coupons);
            }
        }
        return Reply.ok(Json.obj("list", list));
    }

    private Reply badgeCouponDetail(Req req, State state) {
        String[] c = badgeCoupon(req.param("id", ""));
        if (c == null) {
            return Reply.error(BADGE_NOT_FOUND, "This coupon is no longer offered");
        }
        Map<String, Object> data = badgeCouponItem(c);
        data.put("is_applicable", 0);
        data.put("ruleList", Json.list(Json.obj("category", 1, "code", 1, "content", c[6]),
                Json.obj("category", 3, "code", 1, "content", "At most " + BADGE_COUPON_MAX + " coupons an order")));
        return Reply.ok(data);
    }

    /** Checks the user, the earned badge and the count of a paid badge coupon order; null when they hold. */
    private static Reply badgeCouponRefusal(Req req, State state, Map<String, Object> user, String[] c, int n) {
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        if (c == null) {
            return Reply.error(BADGE_NOT_FOUND, "This coupon is no longer offered");
        }
        if (!ownsBadge(req, state, user, c[1])) {
            return Reply.error(BADGE_NOT_EARNED, "Earn the badge " + name(c[1]) + " first");
        }
        if (n < 1 || n > BADGE_COUPON_MAX) {
            return Reply.error(BADGE_COUPON_COUNT, "Choose 1 to " + BADGE_COUPON_MAX + " coupons");
        }
        return null;
    }

    /** The price of the chosen count (body "badgeCouponId", "coupon_num"). */
    private Reply badgeCouponNum(Req req, State state) {
        JsonObject body = req.jsonObject();
        String[] c = badgeCoupon(str(body, "badgeCouponId"));
        int n = str(body, "coupon_num").matches("\\d{1,4}") ? Integer.parseInt(str(body, "coupon_num")) : 0;
        Reply refusal = badgeCouponRefusal(req, state, state.user(req), c, n);
        if (refusal != null) {
            return refusal;
        }
        java.math.BigDecimal total = new java.math.BigDecimal(c[3]).multiply(java.math.BigDecimal.valueOf(n));
        java.math.BigDecimal saved = new java.math.BigDecimal(c[4]).subtract(new java.math.BigDecimal(c[3])).multiply(java.math.BigDecimal.valueOf(n));
        return Reply.ok(Json.obj("coupon_num", String.valueOf(n), "price", c[3], "title", c[2],
                "sub_total", total.toPlainString(), "total_price", total.toPlainString(), "coupon_discounts", "0.00",
                "promotion_discounts", saved.toPlainString(), "total_discounts", saved.toPlainString()));
    }

    /** An unpaid order of the chosen count (body "id" = badge coupon id, "coupon_num"); answers its order id. */
    private Reply badgeCouponOrder(Req req, State state) {
        Map<String, Object> user = state.user(req);
        JsonObject body = req.jsonObject();
        String[] c = badgeCoupon(str(body, "id"));
        int n = str(body, "coupon_num").matches("\\d{1,4}") ? Integer.parseInt(str(body, "coupon_num")) : 0;
        Reply refusal = badgeCouponRefusal(req, state, user, c, n);
        if (refusal != null) {
            return refusal;
        }
        String orderId = "BC" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", state.nextId("order"));
        Map<String, Object> order = new java.util.LinkedHashMap<>();
        order.put("uid", user.get("uid"));
        order.put("order_id", orderId);
        order.put("ticket_id", c[0]);
        order.put("ticket_name", c[2]);
        order.put("ticket_type", "badge coupon");
        order.put("badge_coupon_id", c[0]);
        order.put("badge_id", c[1]);
        order.put("quantity", n);
        order.put("amount", new java.math.BigDecimal(c[3]).multiply(java.math.BigDecimal.valueOf(n)).toPlainString());
        order.put("discount", "0.00");
        order.put("visit_date", LocalDate.now().format(DAY));
        order.put("lines", Json.list(Json.obj("id", c[0], "name", c[2], "quantity", n)));
        order.put("paid", Boolean.FALSE);
        order.put("expire", System.currentTimeMillis() / 1000 + 15 * 60);
        state.table("orders").put(orderId, order);
        return Reply.ok(Json.obj("data", orderId));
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

    /** Binds the tickets of the request ("data": order_id, ticket_code, ...) to this account for renewal. */
    private Reply renewalCardCreate(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        JsonObject body = req.jsonObject();
        if (!body.has("data") || !body.get("data").isJsonArray() || body.getAsJsonArray("data").size() == 0) {
            return Reply.error(RENEWAL_FIELD_MISSING, "data is required");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("data")) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            for (String key : new String[]{"order_id", "ticket_code"}) {
                if (str(item, key).trim().isEmpty()) {
                    return Reply.error(RENEWAL_FIELD_MISSING, key + " is required");
                }
            }
            if (state.table("renewal_cards").containsKey(str(item, "ticket_code"))) {
                return Reply.error(TICKET_NOT_CERTIFIABLE, "Ticket " + str(item, "ticket_code") + " is already bound");
            }
            items.add(item);
        }
        for (JsonObject item : items) {
            state.table("renewal_cards").put(str(item, "ticket_code"), Json.obj("uid", String.valueOf(user.get("uid")),
                    "order_id", str(item, "order_id"), "ticket_code", str(item, "ticket_code"), "gov_id", str(item, "gov_id"),
                    "auth_mode", str(item, "auth_mode"), "date", LocalDate.now().format(DAY)));
        }
        return Reply.ok(Json.obj("data", true));
    }

    private Reply agreement(Req req) {
        return Reply.ok(Json.list(Json.obj("articleName", "Membership Agreement",
                "h5_register_url", req.baseUrl() + "h5/member_agreement")));
    }

    /** The days from today to the end of the pass year, every day open but the Mondays of term time. */
    private Reply availableCalendar(Req req) {
        LocalDate day = LocalDate.now();
        return Reply.ok(usableDays(day, day.plusDays(Math.max(1, req.intParam("days", 90)) - 1)));
    }

    /** The days from the first to the last, each with its date and status "1" open or "0" closed (Mondays outside July and August). */
    static List<Object> usableDays(LocalDate day, LocalDate end) {
        List<Object> days = new ArrayList<>();
        for (; !day.isAfter(end); day = day.plusDays(1)) {
            boolean open = day.getDayOfWeek() != java.time.DayOfWeek.MONDAY || day.getMonthValue() == 7 || day.getMonthValue() == 8;
            days.add(Json.obj("date", day.format(DAY), "status", open ? "1" : "0"));
        }
        return days;
    }

    // ---- helpers ----

    static boolean isMember(Map<String, Object> user) {
        return Boolean.parseBoolean(String.valueOf(user.getOrDefault("is_member", "false")));
    }

    static boolean isPass(Map<String, Object> order) {
        String type = String.valueOf(order.get("ticket_type"));
        return Boolean.TRUE.equals(order.get("paid")) && (type.equals("Annual Pass") || type.equals("SeasonalPass"));
    }

    /** One ticket a unit of the order, valid for a year from the visit date (or today). */
    private static List<Map<String, Object>> tickets(Map<String, Object> order) {
        LocalDate from = visitDay(order);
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

    /** The order's visit day, or today for an order without one. */
    static LocalDate visitDay(Map<String, Object> order) {
        String visit = String.valueOf(order.getOrDefault("visit_date", ""));
        return visit.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(visit.substring(0, 10)) : LocalDate.now();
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
