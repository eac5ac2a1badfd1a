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
        r.post("service/api", req -> speech(req, state));
        r.post("service/image_translate", this::imageTranslate);
    }

    /**
     * Translation of the text in a photo: the stand-in has no text reader, so it "reads" one of its
     * words, picked by the image's bytes, centred in the picture (sized from the JPEG's frame header).
     */
    private Reply imageTranslate(Req req) {
        if (req.body().length == 0 || req.files().isEmpty()) {
            return Reply.error(NO_IMAGE, "No image");
        }
        byte[] b = req.body();
        int w = 0;
        int h = 0;
        for (int i = 0; i + 8 < b.length; i++) {
            if ((b[i] & 0xff) == 0xff && ((b[i + 1] & 0xff) == 0xc0 || (b[i + 1] & 0xff) == 0xc2)) {
                h = ((b[i + 5] & 0xff) << 8) | (b[i + 6] & 0xff);
                w = ((b[i + 7] & 0xff) << 8) | (b[i + 8] & 0xff);
                break;
            }
        }
        String source = req.param("source", "zh");
        String target = req.param("target", "en");
        // the app names Japanese and Korean by their image keys
        Map<String, String> keys = Map.of("jp", "ja", "kr", "ko");
        String[] from = LANGUAGES.getOrDefault(keys.getOrDefault(source, source), LANGUAGES.get("zh"));
        String[] into = LANGUAGES.getOrDefault(keys.getOrDefault(target, target), LANGUAGES.get("en"));
        int word = pick(req, WORDS.size());
        Map<String, Object> record = Json.obj("angle", 0, "rowCount", 1, "firstLineHeadIndent", 0,
                "x", w / 4, "y", h / 2, "w", w / 2, "h", Math.max(1, h / 10), "lineSpace", 0,
                "sourceText", from[word], "targetText", into[word], "fontSize", 16, "textAlignment", "center");
        return Reply.ok(Json.obj("imageRecords", List.of(record), "errCode", 0, "sessionUuid", "", "errMsg", "",
                "source", source, "target", req.param("target", "en"), "engine", "stand-in", "extResult", ""));
    }

    /**
     * Speech translation of one audio slice (16 kHz, 16-bit PCM, base64): the "recogniser" tells
     * words by the pitch of the voiced audio (zero crossings), one word per 200 Hz band.
     */
    private Reply speech(Req req, State state) {
        com.google.gson.JsonObject in = req.jsonObject();
        byte[] pcm = java.util.Base64.getMimeDecoder().decode(in.get("data").getAsString());
        int crossings = 0;
        int voiced = 0;
        short last = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            short s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            if (Math.abs(s) >= 30) {
                voiced++;
                if ((s < 0) != (last < 0)) {
                    crossings++;
                }
                last = s;
            }
        }
        boolean toChinese = in.get("target").getAsString().startsWith("zh");
        String source = "";
        String target = "";
        if (voiced > 0) {
            float hz = crossings / 2f * 16000 / voiced;
            List<Map.Entry<String, String>> words = new ArrayList<>(WORDS.entrySet());
            Map.Entry<String, String> w = words.get(Math.floorMod(Math.round(hz / 200), words.size()));
            source = toChinese ? w.getKey() : w.getValue();
            target = toChinese ? w.getValue() : w.getKey();
            state.table("speech_sessions").put(in.get("sessionUuid").getAsString(), new String[] {source, target});
        } else if (state.table("speech_sessions").containsKey(in.get("sessionUuid").getAsString())) {
            // a silent slice: the words heard so far in this session stand
            String[] heard = (String[]) state.table("speech_sessions").get(in.get("sessionUuid").getAsString());
            source = heard[0];
            target = heard[1];
        }
        String body = new com.google.gson.Gson().toJson(Json.obj("errCode", 0, "errMsg", "", "recognizeStatus", in.get("isEnd").getAsInt() == 1 ? 2 : 1,
                "seq", in.get("seq").getAsInt(), "sessionUuid", in.get("sessionUuid").getAsString(),
                "source", in.get("source").getAsString(), "sourceText", source, "subSeq", 0,
                "target", in.get("target").getAsString(), "targetText", target, "vadSeq", 0, "subSessionUuid", ""));
        return Reply.raw("application/json", body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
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

    /** The words in each language the stand-in knows (en, zh, ja, ko, fr, de, es), in the order of WORDS. */
    private static final Map<String, String[]> LANGUAGES = new LinkedHashMap<>();

    static {
        LANGUAGES.put("en", WORDS.keySet().toArray(new String[0]));
        LANGUAGES.put("zh", WORDS.values().toArray(new String[0]));
        LANGUAGES.put("ja", new String[] {"こんにちは", "ありがとう", "チケット", "公園", "トイレ", "写真", "水", "城"});
        LANGUAGES.put("ko", new String[] {"안녕하세요", "감사합니다", "티켓", "공원", "화장실", "사진", "물", "성"});
        LANGUAGES.put("fr", new String[] {"bonjour", "merci", "billet", "parc", "toilettes", "photo", "eau", "château"});
        LANGUAGES.put("de", new String[] {"hallo", "danke", "eintrittskarte", "freizeitpark", "toilette", "foto", "wasser", "schloss"});
        LANGUAGES.put("es", new String[] {"hola", "gracias", "entrada", "parque", "baño", "foto", "agua", "castillo"});
    }

    /**
     * The app asks for "zh|<language>" (the words screen) or one language: the text is translated into
     * the language after the bar, word by word, from whichever known language each word is in.
     */
    private Reply translate(Req req) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.error(EMPTY_CONTENT, "Nothing to translate");
        }
        String target = req.param("target", "zh");
        target = target.substring(target.lastIndexOf('|') + 1);
        String[] into = LANGUAGES.get(target);
        if (into == null) {
            return Reply.error(EMPTY_CONTENT, "Cannot translate into " + target);
        }
        // every known word, longest first, is marked with its index, then written in the target language
        List<String[]> forms = new ArrayList<>();
        for (String[] words : LANGUAGES.values()) {
            for (int i = 0; i < words.length; i++) {
                forms.add(new String[] {words[i], String.valueOf(i)});
            }
        }
        forms.sort((a, b) -> b[0].length() - a[0].length());
        String text = content.toLowerCase(Locale.ROOT);
        for (String[] f : forms) {
            text = text.replace(f[0], "\u0001" + f[1] + "\u0002");
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\u0001(\\d+)\u0002").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(into[Integer.parseInt(m.group(1))]));
        }
        m.appendTail(out);
        return Reply.ok(Json.obj("data", out.toString()));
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
