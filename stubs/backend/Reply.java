/*
 * Answer of the back-end stand-in, in the envelope of the app's base response class
 * com.tencent.wltsdk.base.network.BaseResponse: {"ret":0,"errorcode":0,"msg":"...","data":...}.
 * The app takes HTTP 2xx with ret == 0 as success (ApiResponse.create); otherwise it reports
 * errorcode and msg. The response models add their payload beside these fields, mostly as "data".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    public static final int SUCCESS = 0;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Map<String, Object> envelope;
    private int status = 200;
    private byte[] raw;
    private String contentType = "application/json; charset=utf-8";

    private Reply(Map<String, Object> envelope) {
        this.envelope = envelope;
    }

    /** Success without payload. */
    public static Reply ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", SUCCESS);
        m.put("errorcode", SUCCESS);
        m.put("msg", "success");
        return new Reply(m);
    }

    /** Success with the payload under "data" (maps, lists, beans: anything Gson writes). */
    public static Reply ok(Object data) {
        return ok().with("data", data);
    }

    /** Failure: ret is non-zero, errorcode and msg tell the app what went wrong. */
    public static Reply error(int errorcode, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", 1);
        m.put("errorcode", errorcode);
        m.put("msg", msg);
        return new Reply(m);
    }

    /** A body that is not the envelope (e.g. a ResponseBody endpoint or a file). */
    public static Reply raw(String contentType, byte[] bytes) {
        Reply r = new Reply(null);
        r.contentType = contentType;
        r.raw = bytes;
        return r;
    }

    /** Adds or replaces a top-level field of the envelope. */
    public Reply with(String key, Object value) {
        envelope.put(key, value);
        return this;
    }

    public Reply status(int status) {
        this.status = status;
        return this;
    }

    int status() {
        return status;
    }

    String contentType() {
        return contentType;
    }

    byte[] bytes() {
        return raw != null ? raw : GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return new String(bytes(), StandardCharsets.UTF_8);
    }
}
