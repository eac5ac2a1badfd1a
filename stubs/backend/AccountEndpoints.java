/*
 * Back-end stand-in, account area: sign-in by SMS code, by password (phone or e-mail account, the
 * password sent encrypted with a key from v2/user/get_key), bind-mobile after a social sign-in,
 * log out, user details and settings, password reset, the account's bindings, and the guest (visitor) list. Accounts,
 * codes, keys and guests are kept in State: tables "accounts" (account name -> user record),
 * "sms_codes" (fid -> the code sent and to whom), "login_keys" (key -> expiry) and "guests"
 * (id -> guest, with the owner's "uid"). No SMS is sent: the code is kept in "sms_codes" and
 * printed, as a gateway's log would show it.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AccountEndpoints implements Endpoints {

    /** Error codes of this area's refusals. */
    static final int WRONG_CODE = 241002;
    static final int WRONG_PASSWORD = 20003;
    static final int BAD_INPUT = 10001;
    /** Social sign-in of an account that has no mobile number yet (LoginConstants.LOGIN_NET_UN_REGISTER). */
    static final int UN_REGISTER = 20001;

    @Override
    public void register(Router r, State state) {
        r.get("v2/user/get_key", req -> loginKey(state));
        r.post("v2/user/send_code", req -> sendCode(req, state));
        r.post("v2/user/login_code", req -> loginCode(req, state));
        r.post("v2/user/bind_mobile", req -> loginCode(req, state));
        r.post("v2/user/login_password", req -> loginPassword(req, state));
        r.post("v2/user/login_social", req -> loginSocial(req, state));
        r.get("user/logout", req -> logout(req, state));
        r.get("user/detail", req -> detail(req, state));
        r.post("user/user_setting", req -> setting(req, state));
        r.get("user/user_region", req -> regions());
        r.post("v2/user/forgot_pwd_code", req -> forgotCode(req, state));
        r.post("v2/user/verify_forgot_pwd_code", req -> verifyForgotCode(req, state));
        r.post("v2/user/forgot_pwd", req -> resetPassword(req, state));
        r.post("v2/user/operate_code", req -> operateCode(req, state));
        r.post("v2/user/verify_operate_code", req -> verifyOperateCode(req, state));
        r.post("v2/user/change_pwd", req -> changePassword(req, state));
        r.post("v2/user/change_phone_email_code", req -> changeCode(req, state));
        r.post("v2/user/change_phone_email", req -> changePhoneEmail(req, state));
        r.get("v2/user/auths", req -> auths(req, state));
        r.get("about/our/contact", this::aboutContact);
        r.get("about/our/agreement", this::agreements);
        r.get("marketing/information", this::marketingInformation);
        r.get("v2/guest/list", req -> guestList(req, state));
        r.get("v2/guest/detail/{id}", req -> guestDetail(req, state));
        r.delete("v2/guest/{id}", req -> guestDelete(req, state));
        r.post("v2/guest/save", req -> guestSave(req, state));
        r.get("api/right/equity/head/user/list", req -> headList(req, state));
        r.get("api/right/equity/head/info", req -> headInfo(req, state));
        r.post("api/right/equity/head/user/wear/update", req -> wearHead(req, state));
        r.get("api/right/equity/query/skin", req -> skinList(req, state));
        r.get("api/right/equity/my/skin", req -> mySkins(req, state));
        r.get("api/right/equity/skin/count", req -> skinCount(req, state));
        r.post("api/right/equity/skin/detail", req -> skinContent(req, state, req.param("skinId")));
        r.post("api/right/equity/skin/introduction", req -> skinIntro(req, state));
        r.post("api/right/equity/use/skin", req -> useSkin(req, state));
    }

    /** The skins on offer: {skinId, name, category id, category name, type}; type 2 is for members. */
    private static final String[][] SKINS = {
            {"101", "Ocean", "1", "Everyday", "1"}, {"102", "Forest", "1", "Everyday", "1"},
            {"201", "Castle night", "2", "Members", "2"}};

    private static String[] skin(String id) {
        for (String[] k : SKINS) {
            if (k[0].equals(id)) {
                return k;
            }
        }
        return null;
    }

    private static boolean member(Map<String, Object> user) {
        return user != null && Boolean.parseBoolean(String.valueOf(user.getOrDefault("is_member", false)));
    }

    /** Whether the user (or a visitor) may wear the skin: members' skins need a member. */
    private static boolean unlocked(Map<String, Object> user, String[] k) {
        return "1".equals(k[4]) || member(user);
    }

    private static String worn(State state, String equipment) {
        Object id = state.table("skinInUse").get(equipment == null ? "" : equipment);
        return id == null ? "" : String.valueOf(id);
    }

    private Reply skinList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        String worn = worn(state, req.param("equipment"));
        Map<String, List<Object>> byCategory = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (String[] k : SKINS) {
            names.put(k[2], k[3]);
            byCategory.computeIfAbsent(k[2], c -> new ArrayList<>()).add(Json.obj("skinId", Integer.valueOf(k[0]),
                    "coverImageUrl", req.baseUrl() + "img/skin/" + k[0] + ".png", "coverMaskColor", "#66000000",
                    "skinName", k[1], "type", Integer.valueOf(k[4]), "activityEnd", false,
                    "skinState", unlocked(user, k) ? 1 : 0, "status", k[0].equals(worn) ? 2 : 1));
        }
        List<Object> data = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byCategory.entrySet()) {
            data.add(Json.obj("categoryId", Integer.valueOf(e.getKey()), "categoryName", names.get(e.getKey()),
                    "skins", e.getValue()));
        }
        return Reply.ok(data);
    }

    private Reply mySkins(Req req, State state) {
        Map<String, Object> user = state.user(req);
        List<Object> items = new ArrayList<>();
        for (String[] k : SKINS) {
            if (unlocked(user, k)) {
                items.add(Json.obj("skinId", Integer.valueOf(k[0]), "skinName", k[1],
                        "coverImageUrl", req.baseUrl() + "img/skin/" + k[0] + ".png"));
            }
        }
        return Reply.ok(Json.obj("items", items));
    }

    private Reply skinCount(Req req, State state) {
        Map<String, Object> user = state.user(req);
        int count = 0;
        for (String[] k : SKINS) {
            count += unlocked(user, k) ? 1 : 0;
        }
        return Reply.ok(Json.obj("count", count));
    }

    private Reply skinContent(Req req, State state, String skinId) {
        String[] k = skin(skinId);
        if (k == null) {
            return Reply.error(BAD_INPUT, "No such skin");
        }
        String base = req.baseUrl() + "img/skin/" + k[0] + "/";
        return Reply.ok(Json.obj("files", new ArrayList<>(), "images", new ArrayList<>(), "category", k[3],
                "type", Integer.valueOf(k[4]), "md5", "", "previewUrl", base + "preview.png", "name", k[1],
                "isFree", "1".equals(k[4]), "version", 1, "skinId", Integer.valueOf(k[0]),
                "myHeaderBackgroundImageUrlLight", base + "myHeaderBackgroundImageUrlLight.png"));
    }

    private Reply skinIntro(Req req, State state) {
        Map<String, Object> body = req.body(Map.class);
        String skinId = body == null ? "" : String.valueOf(body.getOrDefault("skinId", ""));
        String[] k = skin(skinId);
        if (k == null) {
            return Reply.error(BAD_INPUT, "No such skin");
        }
        boolean open = unlocked(state.user(req), k);
        boolean worn = k[0].equals(worn(state, String.valueOf(body.getOrDefault("equipment", ""))));
        return Reply.ok(Json.obj("skinId", Integer.valueOf(k[0]), "skinName", k[1],
                "pageCardImageUrl", Json.list(req.baseUrl() + "img/skin/" + k[0] + "/card.png"),
                "remark", Json.list(Json.obj("type", "text", "content", k[1] + " skin", "imageUrl", null)),
                "type", Integer.valueOf(k[4]), "unlockButtonName", open ? null : "Join", "appUrl", "",
                "wxUrl", "", "aliUrl", "", "status", worn ? "2" : open ? "1" : "0", "activityEnd", false));
    }

    /** Wears a skin on the device (equipment) when the user may: answers the skin's content. */
    private Reply useSkin(Req req, State state) {
        Map<String, Object> body = req.body(Map.class);
        String skinId = body == null ? "" : String.valueOf(body.getOrDefault("skinId", ""));
        String equipment = body == null ? "" : String.valueOf(body.getOrDefault("equipment", ""));
        String[] k = skin(skinId);
        if (k == null) {
            return Reply.error(BAD_INPUT, "No such skin");
        }
        if (!unlocked(state.user(req), k)) {
            return Reply.error(BAD_INPUT, "This skin is for members");
        }
        state.table("skinInUse").put(equipment, skinId);
        return skinContent(req, state, skinId);
    }

    /** The head portraits on offer: {id, name, category type}; type 2 heads are for members. */
    private static final String[][] HEADS = {
            {"h1", "Sun", "1"}, {"h2", "Moon", "1"}, {"h3", "Star", "1"}, {"h4", "Cloud", "1"},
            {"m1", "Member castle", "2"}, {"m2", "Member crown", "2"}};

    private static Map<String, Object> head(Req req, Map<String, Object> user, String[] h) {
        boolean member = user != null && Boolean.parseBoolean(String.valueOf(user.getOrDefault("is_member", false)));
        String worn = user == null ? "" : String.valueOf(user.getOrDefault("head_id", "h1"));
        boolean got = "1".equals(h[2]) || member;
        return Json.obj("activityIsInvalid", 0, "appUrl", "", "id", h[0],
                "imageUrl", req.baseUrl() + "img/head/" + h[0] + ".png", "theme_color", null,
                "isGet", got ? 1 : 0, "isWear", h[0].equals(worn) ? 1 : 0, "name", h[1],
                "remark", got ? "" : "For members", "type", Integer.parseInt(h[2]),
                "unlockButtonName", got ? null : "Join");
    }

    private Reply headList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        List<Object> free = new ArrayList<>();
        List<Object> members = new ArrayList<>();
        for (String[] h : HEADS) {
            ("1".equals(h[2]) ? free : members).add(head(req, user, h));
        }
        return Reply.ok(Json.obj("categoryListList", Json.list(
                Json.obj("headPortraitList", free, "levelList", null, "headPortraitRingBackgroundColor", "#0368D9",
                        "themeLabelImage", null, "name", "Heads", "type", 1),
                Json.obj("headPortraitList", null, "levelList", Json.list(Json.obj("headPortraitList", members,
                                "levelName", "Member", "membershipLevelId", "1", "membershipLevelOrder", 1,
                                "themeLabelImage", null, "headPortraitRingBackgroundColor", "#C8A064")),
                        "headPortraitRingBackgroundColor", "#C8A064", "themeLabelImage", null,
                        "name", "Member heads", "type", 2))));
    }

    private Reply headInfo(Req req, State state) {
        String id = req.param("id");
        for (String[] h : HEADS) {
            if (h[0].equals(id)) {
                return Reply.ok(head(req, state.user(req), h));
            }
        }
        return Reply.error(BAD_INPUT, "No such head portrait");
    }

    /** Wears a head portrait the user has: it becomes the avatar; answers the user details. */
    private Reply wearHead(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String id = req.param("headPortraitId");
        for (String[] h : HEADS) {
            if (h[0].equals(id)) {
                if ((Integer) head(req, user, h).get("isGet") != 1) {
                    return Reply.error(BAD_INPUT, "This head portrait is for members");
                }
                user.put("head_id", id);
                user.put("avatar", req.baseUrl() + "img/head/" + id + ".png");
                return detail(req, state);
            }
        }
        return Reply.error(BAD_INPUT, "Choose a head portrait");
    }

    // ---- sign-in ----

    private Reply loginKey(State state) {
        String key = UUID.randomUUID().toString().replace("-", "");
        long expires = System.currentTimeMillis() / 1000 + 600;
        state.table("login_keys").put(key, expires);
        return Reply.ok(Json.obj("key", key, "expires_time", expires));
    }

    private Reply sendCode(Req req, State state) {
        String phone = req.param("phone", "").trim();
        String region = req.param("region", "86");
        if (!phone.matches("\\d{5,15}")) {
            return Reply.error(BAD_INPUT, "Please enter a valid mobile number");
        }
        return Reply.ok(newCode(state, "phone", region + "-" + phone, req.param("fid", "")));
    }

    /** Keeps a new code for the account under a new fid and answers with the fid. */
    private Map<String, Object> newCode(State state, String kind, String account, String social) {
        String fid = "fid" + state.nextId("sms_codes");
        String code = String.format("%06d", Math.floorMod((account + fid).hashCode(), 1000000));
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("kind", kind);
        entry.put("account", account);
        entry.put("code", code);
        entry.put("social", social);
        state.table("sms_codes").put(fid, entry);
        System.err.println("[backend] verification code for " + account + ": " + code);
        return Json.obj("fid", fid, "fId", fid);
    }

    @SuppressWarnings("unchecked")
    private Reply loginCode(Req req, State state) {
        Map<String, Object> entry = (Map<String, Object>) state.table("sms_codes").get(req.param("fid", ""));
        if (entry == null || !entry.get("code").equals(req.param("code", "").trim())) {
            return Reply.error(WRONG_CODE, "Wrong verification code");
        }
        state.table("sms_codes").remove(req.param("fid", ""));
        String account = (String) entry.get("account");
        boolean isNew = !state.table("accounts").containsKey(account);
        Map<String, Object> user = account(state, account);
        Object social = state.table("social_fid").remove(String.valueOf(entry.get("social")));
        if (social != null) {
            state.table("social").put((String) social, account);
        }
        return Reply.ok(session(state, user, isNew));
    }

    private Reply loginPassword(Req req, State state) {
        String un = req.param("un", "").trim();
        String account = un.contains("@") ? un.toLowerCase() : req.param("region", "86") + "-" + un;
        @SuppressWarnings("unchecked")
        Map<String, Object> user = (Map<String, Object>) state.table("accounts").get(account);
        String password = decrypt(state, req.param("password", ""));
        if (user == null || password == null || !password.equals(user.get("password"))) {
            return Reply.error(WRONG_PASSWORD, "Wrong account or password");
        }
        return Reply.ok(session(state, user, false));
    }

    private Reply loginSocial(Req req, State state) {
        String social = req.param("social_type", "") + ":" + req.param("code", "");
        Object account = state.table("social").get(social);
        if (account == null) {
            // Not bound yet: the app asks for a mobile number, then calls bind_mobile with this fid.
            String fid = "social" + state.nextId("social_fid");
            state.table("social_fid").put(fid, social);
            return Reply.ok(Json.obj("fid", fid, "fId", fid)).with("errorcode", UN_REGISTER);
        }
        return Reply.ok(session(state, account(state, (String) account), false));
    }

    private Reply logout(Req req, State state) {
        state.logout(req.token());
        return Reply.ok();
    }

    /** The user record of an account, made on first sign-in. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> account(State state, String account) {
        return (Map<String, Object>) state.table("accounts").computeIfAbsent(account, a -> {
            Map<String, Object> user = new LinkedHashMap<>();
            String uid = String.valueOf(state.nextId("uid"));
            user.put("uid", uid);
            user.put("ciam_id", "ciam" + uid);
            boolean email = a.contains("@");
            user.put("email", email ? a : "");
            user.put("mobile", email ? "" : a.substring(a.indexOf('-') + 1));
            user.put("region", email ? "" : a.substring(0, a.indexOf('-')));
            user.put("nick", "User" + uid);
            user.put("is_member", "false");
            return user;
        });
    }

    /** Opens a session for the user and answers with the app's User record. */
    private Map<String, Object> session(State state, Map<String, Object> user, boolean isNew) {
        String token = UUID.randomUUID().toString();
        state.login(token, user);
        return Json.obj("ciam_id", user.get("ciam_id"), "nickname", user.get("nick"),
                "avatar", Json.obj("url", String.valueOf(user.getOrDefault("avatar", ""))),
                "mobile", user.get("mobile"), "email", user.get("email"), "token", token,
                "fid", "", "fId", "", "need_phone_bind", String.valueOf(user.get("mobile")).isEmpty(),
                "is_new", isNew, "isMember", Boolean.parseBoolean(String.valueOf(user.get("is_member"))));
    }

    /** The password as sent: AES/ECB of the text, key = MD5 of a key handed out and not expired. */
    private static String decrypt(State state, String text) {
        long now = System.currentTimeMillis() / 1000;
        for (Map.Entry<String, Object> key : state.table("login_keys").entrySet()) {
            if ((Long) key.getValue() <= now) {
                continue;
            }
            try {
                return decrypt(text, key.getKey());
            } catch (Exception e) {
                // made with another key
            }
        }
        return null;
    }

    /** AES/ECB of the text as sent (Base64), key = MD5 of the key text; throws for text made otherwise. */
    private static String decrypt(String text, String keyText) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(keyText.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(digest, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    // ---- user details and settings ----

    private Reply detail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        return Reply.ok(Json.obj("avatar", Json.obj("url", String.valueOf(user.getOrDefault("avatar", "")),
                        "head_portrait_ring_background_color", "#0368D9", "theme_color", new ArrayList<>()),
                "gender", user.getOrDefault("gender", "0"), "nick", user.get("nick"),
                "birthday", user.getOrDefault("birthday", ""), "country_code", user.getOrDefault("country_code", ""),
                "province_code", user.getOrDefault("province_code", ""), "city_code", user.getOrDefault("city_code", ""),
                "district_code", user.getOrDefault("district_code", ""), "mobile", user.get("mobile"),
                "email", user.get("email"), "is_accept_message", user.getOrDefault("is_accept_message", "0"),
                "is_set_birthday", String.valueOf(user.getOrDefault("birthday", "")).isEmpty() ? "0" : "1",
                "birthday_tips", ""));
    }

    /**
     * The provinces and their cities that the city picker offers (codes as the user settings keep them):
     * province code, name, pinyin (the app's English name), city code, name, pinyin.
     */
    static final String[][] PROVINCES = {{"110000", "北京", "beijing", "110100", "北京市", "beijingshi"},
            {"310000", "上海", "shanghai", "310100", "上海市", "shanghaishi"}};

    private Reply regions() {
        List<Object> data = new ArrayList<>();
        for (String[] p : PROVINCES) {
            data.add(Json.obj("province_code", p[0], "name", p[1], "pinyin", p[2], "children",
                    Json.list(Json.obj("city_code", p[3], "name", p[4], "pinyin", p[5], "children", new ArrayList<>()))));
        }
        return Reply.ok(data);
    }

    private Reply setting(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String nick = req.param("nick");
        if (nick != null && nick.trim().isEmpty()) {
            return Reply.error(BAD_INPUT, "Nickname can not be empty");
        }
        String[][] fields = {{"avatar", "avatar"}, {"nick", "nick"}, {"birthday", "birthday"}, {"gender", "gender"},
                {"country_code", "country_code"}, {"province_code", "province_code"}, {"city_code", "city_code"},
                {"is_accept_message", "is_accept_message"}, {"district_code", "district_code"}};
        for (String[] f : fields) {
            String v = req.param(f[0]);
            if (v != null) {
                user.put(f[1], v.trim());
            }
        }
        return detail(req, state);
    }

    // ---- password reset ----

    @SuppressWarnings("unchecked")
    private Reply forgotCode(Req req, State state) {
        boolean email = "email".equalsIgnoreCase(req.param("type", ""));
        String account = email ? req.param("email", "").trim().toLowerCase()
                : req.param("region", "86") + "-" + req.param("phone", "").trim();
        if (!state.table("accounts").containsKey(account)) {
            return Reply.error(BAD_INPUT, "This account is not registered");
        }
        Map<String, Object> fid = newCode(state, "forgot", account, "");
        return Reply.ok(Json.obj("forgot_password_id", fid.get("fid")));
    }

    @SuppressWarnings("unchecked")
    private Reply verifyForgotCode(Req req, State state) {
        String id = req.param("forgot_password_id", "");
        Map<String, Object> entry = (Map<String, Object>) state.table("sms_codes").get(id);
        if (entry == null || !entry.get("code").equals(req.param("code", "").trim())) {
            return Reply.error(WRONG_CODE, "Wrong verification code");
        }
        entry.put("verified", true);
        return Reply.ok(Json.obj("forgot_password_id", id));
    }

    @SuppressWarnings("unchecked")
    private Reply resetPassword(Req req, State state) {
        String id = req.param("forgot_password_id", "");
        Map<String, Object> entry = (Map<String, Object>) state.table("sms_codes").get(id);
        String password = req.param("new_password", "");
        if (entry == null || !Boolean.TRUE.equals(entry.get("verified"))) {
            return Reply.error(WRONG_CODE, "Please verify the code first");
        }
        if (password.length() < 6) {
            return Reply.error(BAD_INPUT, "The password is too short");
        }
        state.table("sms_codes").remove(id);
        account(state, (String) entry.get("account")).put("password", password);
        return Reply.ok();
    }

    // ---- changes to a signed-in account: a code to the account first (two_factor_id), then ----
    // ---- a code to the new mobile number / e-mail address (update_id)                       ----

    private Reply operateCode(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String mobile = String.valueOf(user.get("mobile"));
        String account = mobile.isEmpty() ? String.valueOf(user.get("email")) : user.get("region") + "-" + mobile;
        return Reply.ok(Json.obj("two_factor_id", newCode(state, "operate", account, "").get("fid")));
    }

    @SuppressWarnings("unchecked")
    private Reply verifyOperateCode(Req req, State state) {
        String id = req.param("two_factor_id", "");
        Map<String, Object> entry = (Map<String, Object>) state.table("sms_codes").get(id);
        if (entry == null || !entry.get("code").equals(req.param("code", "").trim())) {
            return Reply.error(WRONG_CODE, "Wrong verification code");
        }
        entry.put("verified", true);
        return Reply.ok(Json.obj("two_factor_id", id));
    }

    @SuppressWarnings("unchecked")
    private boolean verified(State state, String twoFactorId) {
        Map<String, Object> entry = (Map<String, Object>) state.table("sms_codes").get(twoFactorId == null ? "" : twoFactorId);
        return entry != null && Boolean.TRUE.equals(entry.get("verified"));
    }

    private Reply changePassword(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        if (!verified(state, req.param("two_factor_id"))) {
            return Reply.error(WRONG_CODE, "Please verify the code first");
        }
        String password = req.param("new_password", "");
        if (password.length() < 6) {
            return Reply.error(BAD_INPUT, "The password is too short");
        }
        user.put("password", password);
        return Reply.ok();
    }

    private Reply changeCode(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        if (!verified(state, req.param("two_factor_id"))) {
            return Reply.error(WRONG_CODE, "Please verify the code first");
        }
        boolean email = "EMAIL".equalsIgnoreCase(req.param("type", ""));
        String target = email ? req.param("email", "").trim().toLowerCase() : req.param("phone", "").trim();
        if (email ? !target.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}") : !target.matches("\\d{5,15}")) {
            return Reply.error(BAD_INPUT, email ? "Please enter a valid e-mail address" : "Please enter a valid mobile number");
        }
        String account = email ? target : req.param("region", "86") + "-" + target;
        if (state.table("accounts").containsKey(account)) {
            return Reply.error(BAD_INPUT, "This account is already in use");
        }
        return Reply.ok(Json.obj("update_id", newCode(state, email ? "email" : "phone", account, "").get("fid")));
    }

    @SuppressWarnings("unchecked")
    private Reply changePhoneEmail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String id = req.param("update_id", "");
        Map<String, Object> entry = (Map<String, Object>) state.table("sms_codes").get(id);
        if (entry == null || !entry.get("code").equals(req.param("code", "").trim())) {
            return Reply.error(WRONG_CODE, "Wrong verification code");
        }
        state.table("sms_codes").remove(id);
        String account = (String) entry.get("account");
        // The account is reached under its new name too; the old name of the same kind is dropped.
        boolean email = "email".equals(entry.get("kind"));
        String old = email ? String.valueOf(user.get("email")) : user.get("region") + "-" + user.get("mobile");
        if (state.table("accounts").get(old) == user) {
            state.table("accounts").remove(old);
        }
        state.table("accounts").put(account, user);
        if (email) {
            user.put("email", account);
        } else {
            user.put("region", account.substring(0, account.indexOf('-')));
            user.put("mobile", account.substring(account.indexOf('-') + 1));
        }
        return Reply.ok();
    }

    /** The sign-in methods bound to the account: its mobile number, e-mail address, password and social sign-ins. */
    private Reply auths(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        List<String> bound = new ArrayList<>();
        for (Map.Entry<String, Object> social : state.table("social").entrySet()) {
            if (state.table("accounts").get(String.valueOf(social.getValue())) == user) {
                bound.add(social.getKey().substring(0, social.getKey().indexOf(':')));
            }
        }
        String mobile = String.valueOf(user.getOrDefault("mobile", ""));
        String email = String.valueOf(user.getOrDefault("email", ""));
        return Reply.ok(Json.obj("app_wx", Json.obj("binded", bound.contains("app_wx")),
                "app_alipay", Json.obj("binded", bound.contains("app_alipay")),
                "mobile", Json.obj("binded", !mobile.isEmpty(), "region", user.get("region"), "phone", mobile),
                "email", Json.obj("binded", !email.isEmpty(), "email", email),
                "password", user.get("password") != null));
    }

    // ---- about us, agreements, marketing consent (texts of this stand-in, addresses on this server) ----

    private Reply aboutContact(Req req) {
        String base = req.baseUrl();
        List<Object> content = new ArrayList<>();
        // page_type is the row's text style (AboutContactAdapter): text1 heading, text2, text3, text body.
        String[][] rows = {{"text1", "Service hotline: 400-000-0000"}, {"text", "E-mail: service@resort.example.com"},
                {"text", "Service hours: 09:00-21:00"}};
        for (String[] row : rows) {
            content.add(Json.obj("page_type", row[0], "content", Json.obj("content", row[1])));
        }
        return Reply.ok(Json.obj("logo", base + "img/logo/contact.png", "content", content));
    }

    private Reply agreements(Req req) {
        String base = req.baseUrl();
        List<Object> list = new ArrayList<>();
        String[][] items = {{"user", "User agreement"}, {"privacy", "Privacy policy"}};
        for (String[] item : items) {
            List<Object> sections = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                sections.add(Json.obj("tab_title", item[1] + " " + i, "list", Json.list(Json.obj("type", "text",
                        "page_type", "text", "fold", false,
                        "content", Json.obj("title", item[1] + " - " + i, "content", "Section " + i + " of the " + item[1].toLowerCase() + ".")))));
            }
            list.add(Json.obj("ch_h5_register_url", base + "h5/agreement/" + item[0] + "?lang=zh",
                    "en_h5_register_url", base + "h5/agreement/" + item[0] + "?lang=en",
                    "url", base + "h5/agreement/" + item[0], "title", item[1], "content", sections, "is_have_tab", true));
        }
        return Reply.ok(Json.obj("copyright_info", "\u00a9 " + LocalDateTime.now().getYear(), "list", list));
    }

    private Reply marketingInformation(Req req) {
        String image = req.baseUrl() + "img/marketing/consent.png";
        Map<String, Object> en = Json.obj("title", "Stay informed", "desc", "Receive news and offers by SMS and e-mail.", "image", image);
        Map<String, Object> zh = Json.obj("title", "\u8425\u9500\u4fe1\u606f", "desc", "\u63a5\u6536\u6d3b\u52a8\u4e0e\u4f18\u60e0\u4fe1\u606f", "image", image);
        return Reply.ok(Json.obj("title", en.get("title"), "desc", en.get("desc"), "image", image, "ch_data", zh, "en_data", en));
    }

    // ---- guests ----

    private List<Map<String, Object>> guestsOf(State state, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object value : state.table("guests").values()) {
            @SuppressWarnings("unchecked")
            Map<String, Object> guest = (Map<String, Object>) value;
            if (String.valueOf(user.get("uid")).equals(guest.get("user_id"))) {
                list.add(guest);
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("id")), Long.parseLong((String) b.get("id"))));
        return list;
    }

    private Reply guestList(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String type = req.param("type", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> guest : guestsOf(state, user)) {
            if (type.isEmpty() || type.equals(guest.get("guest_type"))) {
                list.add(guest);
            }
        }
        return Reply.ok(list);
    }

    private Reply guestDetail(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Object guest = state.table("guests").get(req.pathParam("id"));
        if (guest == null || !String.valueOf(user.get("uid")).equals(((Map<?, ?>) guest).get("user_id"))) {
            return Reply.error(BAD_INPUT, "No such guest");
        }
        return Reply.ok(guest);
    }

    private Reply guestDelete(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        Object guest = state.table("guests").get(req.pathParam("id"));
        if (guest == null || !String.valueOf(user.get("uid")).equals(((Map<?, ?>) guest).get("user_id"))) {
            return Reply.error(BAD_INPUT, "No such guest");
        }
        state.table("guests").remove(req.pathParam("id"));
        return Reply.ok();
    }

    @SuppressWarnings("unchecked")
    private Reply guestSave(Req req, State state) {
        Map<String, Object> user = state.user(req);
        if (user == null) {
            return Reply.error(StartEndpoints.NOT_LOGGED_IN, "Please log in");
        }
        String name = req.param("name", "").trim();
        String idCard = req.param("id_card", "").trim();
        if (name.isEmpty() || idCard.isEmpty()) {
            return Reply.error(BAD_INPUT, name.isEmpty() ? "Please enter the name" : "Please enter the ID number");
        }
        String uid = String.valueOf(user.get("uid"));
        for (Map<String, Object> other : guestsOf(state, user)) {
            if (idCard.equals(other.get("id_card")) && !other.get("id").equals(req.param("id", ""))) {
                return Reply.error(BAD_INPUT, "This guest already exists");
            }
        }
        String id = req.param("id", "");
        Map<String, Object> guest = id.isEmpty() ? null : (Map<String, Object>) state.table("guests").get(id);
        String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        if (guest == null) {
            id = String.valueOf(state.nextId("guests"));
            guest = new LinkedHashMap<>();
            guest.put("id", id);
            guest.put("_id", id);
            guest.put("user_id", uid);
            guest.put("create_time", now);
            guest.put("status", "1");
            guest.put("mobile", "");
            state.table("guests").put(id, guest);
        }
        String cardType = req.param("card_type", "1");
        guest.put("name", name);
        guest.put("card_type", cardType);
        guest.put("card_type_name", "1".equals(cardType) ? "ID card" : "Passport");
        guest.put("id_card", idCard);
        guest.put("guest_type", req.param("guest_type", "").isEmpty() && "1".equals(cardType) ? kindByIdCard(idCard) : req.param("guest_type", ""));
        guest.put("update_time", now);
        return Reply.ok(guest);
    }

    /**
     * The kind of a guest by the birth date an ID card number holds (digits 7 to 14), as the
     * guest options name them: a child under 12, a senior from 65, else an adult ("" when the
     * number holds no date). The app sends the number as AES/ECB of the text, key = MD5 of its ID
     * key text (app.util.crypto.CipherUtils); a plain number is read as it is.
     */
    private static String kindByIdCard(String idCard) {
        String number = idCard;
        try {
            number = decrypt(idCard, "SM4_SECRET_KEY_PLACEHOLDER");
        } catch (Exception e) {
            // sent plain
        }
        try {
            int age = java.time.Period.between(java.time.LocalDate.parse(number.substring(6, 14),
                    java.time.format.DateTimeFormatter.BASIC_ISO_DATE), java.time.LocalDate.now()).getYears();
            return age < 12 ? "child" : age >= 65 ? "senior" : "adult";
        } catch (RuntimeException e) {
            return "";
        }
    }
}
