/*
 * A record that adds a protocol type and a query string to the parent JSON record. Values are
 * gathered on the builder through chained setters that return this builder type. build() hands the
 * builder to the constructor, which copies protocolType and query through the static accessors.
 * toJson appends both as keys to the parent's JSON.
 */
package f.g.a.g.i.c.query;

import app.sdk.core.data.records.model.JsonRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class ProtocolQuery extends JsonRecord {
    public final String protocolType;
    public final String query;

    public static class Builder extends JsonRecord.JsonRecordBuilder {
        public String protocolType;
        public String query;

        public Builder setProtocolType(String protocolType) {
            this.protocolType = protocolType;
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        @Override
        public Builder setHost(String host) {
            super.setHost(host);
            return this;
        }

        @Override
        public Builder setPort(String port) {
            super.setPort(port);
            return this;
        }

        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        @Override
        public Builder setTimeout(long timeout) {
            super.setTimeout(timeout);
            return this;
        }

        /**
         * This setter is named withScheme and is not an override. It forwards to the parent's
         * setScheme and returns this builder so chaining keeps the subtype.
         */
        public Builder withScheme(String scheme) {
            super.setScheme(scheme);
            return this;
        }

        @Override
        public Builder setPath(String path) {
            super.setPath(path);
            return this;
        }

        @Override
        public ProtocolQuery build() {
            return new ProtocolQuery(this);
        }

        public static String protocolTypeOf(Builder builder) {
            return builder.protocolType;
        }

        public static String queryOf(Builder builder) {
            return builder.query;
        }
    }

    public ProtocolQuery(Builder builder) {
        super(builder);
        this.protocolType = Builder.protocolTypeOf(builder);
        this.query = Builder.queryOf(builder);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // A null protocolType or query leaves its key out, because put with null removes it. A
        // JSONException is swallowed, and the JSON built so far is returned.
        try {
            json.put("protocolType", this.protocolType);
            json.put("query", this.query);
        } catch (JSONException unused) {
        }
        return json;
    }
}
