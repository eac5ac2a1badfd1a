package app.sdk.core.data.records.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record of a request to a path on a host (scheme, host, port, path, identifier, timeout),
 * written as JSON; subclasses add their own fields. Made by a {@link JsonRecordBuilder}.
 */
public abstract class JsonRecord {
    public final String scheme;
    public final String host;
    public final String port;
    public final String path;
    public final String identifier;
    public final long timeout;

    public abstract static class JsonRecordBuilder {
        public String scheme;
        public String host;
        public String port;
        public String path;
        public String identifier;
        public long timeout;

        public JsonRecordBuilder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public JsonRecordBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public JsonRecordBuilder setPort(String port) {
            this.port = port;
            return this;
        }

        public JsonRecordBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public JsonRecordBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public abstract JsonRecord build();
    }

    protected JsonRecord(JsonRecordBuilder builder) {
        this.scheme = builder.scheme;
        this.host = builder.host;
        this.port = builder.port;
        this.path = builder.path;
        this.identifier = builder.identifier;
        this.timeout = builder.timeout;
    }

    /** The fields as JSON; unset (null) fields are left out. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("scheme", scheme);
            json.put("host", host);
            json.put("port", port);
            json.put("path", path);
            json.put("identifier", identifier);
            json.put("timeout", timeout);
        } catch (JSONException unused) {
        }
        return json;
    }
}
