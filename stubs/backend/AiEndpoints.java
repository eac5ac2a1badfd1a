/*
 * Back-end stand-in, AI area: the customer-service assistant (ai_customer/config, ai_customer/qa,
 * ai_customer/feedback), text translation (service/translate) and the photo recognition of flowers
 * and scenes (service/ai_flower, service/ai_scenic). The assistant answers from a small fixed FAQ
 * matched against the question's words; sessions and feedback are kept in State.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AiEndpoints implements Endpoints {

    static final int EMPTY_QUESTION = 47001;
    static final int UNKNOWN_SESSION = 47002;
    static final int EMPTY_CONTENT = 47003;
    static final int NO_IMAGE = 47004;

    /** keyword, question, answer type, answer (for the list types: the JSON the views parse). */
    private static final String[][] FAQ = {
            {"hours", "What are the opening hours?", "text", "The park opens at 09:00 and closes at 21:00."},
            {"ticket", "How do I buy tickets?", "image-text",
                    "[{\"title\":\"Buy tickets\",\"picurl\":\"img/ai/tickets.jpg\",\"description\":\"Buy tickets in the app\",\"url\":\"https://localhost/tickets\"}]"},
            {"ticket", "Can I refund a ticket?", "url-list",
                    "[{\"title\":\"Refund rules\",\"url\":\"https://localhost/refund\"},{\"title\":\"My orders\",\"url\":\"https://localhost/orders\"}]"},
            {"contact", "How can I contact guest services?", "contact",
                    "[{\"text\":\"Guest services\",\"phone_num\":\"4000000000\"}]"},
            {"park", "Where can I park?", "text", "The car park is at the north gate."},
    };
    private static final String[][] FLOWERS = {
            {"Rose", "Rosaceae", "A shrub with fragrant flowers."},
            {"Lotus", "Nelumbonaceae", "An aquatic plant with large flowers."},
            {"Peony", "Paeoniaceae", "A plant with big, showy flowers."},
    };
    private static final String[][] SCENES = {
            {"Castle Square", "The square in front of the castle."},
            {"Lagoon", "The lake at the heart of the park."},
    };
    private static final Map<String, String> WORDS = new LinkedHashMap<>();

    static {
        String[][] pairs = {{"hello", "你好"}, {"thank you", "谢谢"}, {"ticket", "门票"}, {"park", "乐园"},
                {"toilet", "洗手间"}, {"photo", "照片"}, {"water", "水"}, {"castle", "城堡"}};
        for (String[] p : pairs) {
            WORDS.put(p[0], p[1]);
        }
    }

    @Override
    public void register(Router r, State state) {
        r.get("ai_customer/config", req -> Reply.ok(Json.obj("avatar", req.baseUrl() + "img/ai/avatar.png",
                "greeting", "Hello, I am the park assistant. How can I help?",
                "hot_question", List.of(FAQ[0][1], FAQ[1][1], FAQ[3][1]),
                "recommend_question", List.of(FAQ[4][1], FAQ[2][1]))));
        r.post("ai_customer/qa", req -> qa(req, state));
        r.post("ai_customer/feedback", req -> feedback(req, state));
        r.get("demo/data", req -> Reply.ok());
        r.post("service/translate", this::translate);
        r.post("service/ai_flower", this::flower);
        r.post("service/ai_scenic", this::scenic);
    }

    private Reply qa(Req req, State state) {
        String question = req.param("question", "").trim();
        if (question.isEmpty()) {
            return Reply.error(EMPTY_QUESTION, "Please enter a question");
        }
        String sessionId = req.param("sessionId", "");
        if (sessionId.isEmpty()) {
            sessionId = "s" + state.nextId("ai_sessions");
        }
        String q = question.toLowerCase(Locale.ROOT);
        List<Object> info = new ArrayList<>();
        for (String[] f : FAQ) {
            if (f[1].equalsIgnoreCase(question)) {
                info.clear();
                info.add(info(req, f));
                break;
            }
            if (q.contains(f[0])) {
                info.add(info(req, f));
            }
        }
        if (info.isEmpty()) {
            info.add(Json.obj("question", question, "answerType", "text",
                    "answer", "Sorry, I have no answer to that yet."));
        }
        state.table("ai_sessions").put(sessionId, question);
        return Reply.ok(Json.obj("answer", Json.obj("info", info, "sessionId", sessionId, "raw_query", question,
                "corre_water_feedback", "fb-" + state.nextId("ai_answers"))));
    }

    private static Map<String, Object> info(Req req, String[] f) {
        return Json.obj("question", f[1], "answerType", f[2], "answer", f[3].replace("img/ai/", req.baseUrl() + "img/ai/"));
    }

    private Reply feedback(Req req, State state) {
        String sessionId = req.param("sessionId", "");
        if (!state.table("ai_sessions").containsKey(sessionId)) {
            return Reply.error(UNKNOWN_SESSION, "Unknown session");
        }
        state.table("ai_feedback").put(req.param("corre_water_feedback", sessionId),
                Json.obj("question", req.param("question", ""), "type", req.param("type", "")));
        return Reply.ok();
    }

    private Reply translate(Req req) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.error(EMPTY_CONTENT, "Nothing to translate");
        }
        boolean toChinese = req.param("target", "zh").startsWith("zh");
        String text = content.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, String> w : WORDS.entrySet()) {
            text = toChinese ? text.replace(w.getKey(), w.getValue()) : text.replace(w.getValue(), w.getKey());
        }
        return Reply.ok(Json.obj("data", text));
    }

    /** Picks the result from the uploaded image's bytes, so the same photo gives the same answer. */
    private static int pick(Req req, int size) {
        byte[] body = req.body();
        int h = 0;
        for (byte b : body) {
            h = 31 * h + b;
        }
        return Math.floorMod(h, size);
    }

    private Reply flower(Req req) {
        if (req.body().length == 0 || req.files().isEmpty()) {
            return Reply.error(NO_IMAGE, "No image");
        }
        String[] f = FLOWERS[pick(req, FLOWERS.length)];
        Map<String, Object> entity = Json.obj("name", f[0], "alias", f[0], "category", f[1], "categories", f[1],
                "introduce", f[2], "icon", req.baseUrl() + "img/ai/" + f[0].toLowerCase(Locale.ROOT) + ".jpg");
        return Reply.ok(Json.obj("items", List.of(Json.obj("type", 1006, "prob", 0.9, "id", f[0].toLowerCase(Locale.ROOT),
                "url", req.baseUrl() + "img/ai/" + f[0].toLowerCase(Locale.ROOT) + ".jpg", "className", f[0],
                "entity", entity))));
    }

    private Reply scenic(Req req) {
        if (req.body().length == 0 || req.files().isEmpty()) {
            return Reply.error(NO_IMAGE, "No image");
        }
        String[] s = SCENES[pick(req, SCENES.length)];
        // the article's items by id, as the result screen reads them: the name and the introduction
        List<Object> items = List.of(Json.obj("id", "name", "name", "name", "text", s[0], "type", "text"),
                Json.obj("id", "introduction", "name", "introduction", "text", s[1], "type", "text"));
        Map<String, Object> info = Json.obj("setId", "scenic", "picName", s[0], "url", req.baseUrl() + "img/ai/scene.jpg",
                "richInfo", s[1], "score", "90", "articleInfo", Json.obj("en-US", items, "zh-CN", items));
        return Reply.ok(Json.obj("dataList", List.of(Json.obj("data", List.of(info)))));
    }
}
