/*
 * Builds an immutable request record in two steps. A subclass builder collects the values through
 * chained setters. Its build passes the builder to the protected constructor, which copies every
 * field once. toJson then writes them under fixed key names.
 */
package app.sdk.core.data.records.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named record of a request to a host (scheme, host, port, identifier, timeout and retries),
 * written as JSON; subclasses add their own fields. Made by an {@link ItemRecordBuilder}.
 */
public abstract class ItemRecord {
    public final String name;
    public final String scheme;
    public final String host;
    public final String port;
    public final String identifier;
    public final long timeout;
    public final int retries;

    /**
     * The name is fixed when the builder is created. Every other field stays null, or 0 for
     * timeout and retries, until its setter is called.
     */
    public abstract static class ItemRecordBuilder {
        public final String name;
        public String scheme;
        public String host;
        public String port;
        public String identifier;
        public long timeout;
        public int retries;

        public ItemRecordBuilder(String name) {
            this.name = name;
        }

        /**
         * Setters return the base builder type. After a call, a subclass-only setter needs a cast,
         * so call subclass setters first.
         */
        public ItemRecordBuilder setScheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public ItemRecordBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public ItemRecordBuilder setPort(String port) {
            this.port = port;
            return this;
        }

        public ItemRecordBuilder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public ItemRecordBuilder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public abstract ItemRecord build();
    }

    /**
     * Values are copied at construction, so changing the builder afterwards leaves this record
     * unchanged.
     */
    protected ItemRecord(ItemRecordBuilder builder) {
        this.name = builder.name;
        this.scheme = builder.scheme;
        this.host = builder.host;
        this.port = builder.port;
        this.identifier = builder.identifier;
        this.timeout = builder.timeout;
        this.retries = builder.retries;
    }

    /** The fields as JSON; unset (null) fields are left out. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Catching JSONException keeps toJson from throwing. A failure returns the keys put so
        // far.
        try {
            json.put("name", name);
            json.put("scheme", scheme);
            json.put("host", host);
            json.put("port", port);
            json.put("identifier", identifier);
            json.put("timeout", timeout);
            // An unset retries is written as 0, not left out.
            json.put("retries", retries);
        } catch (JSONException unused) {
        }
        return json;
    }
}
