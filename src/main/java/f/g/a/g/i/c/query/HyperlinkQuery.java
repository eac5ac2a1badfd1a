/*
 * A final record that adds a query string and a hyperlink identifier to the parent record's
 * fields. Its builder takes a name. Its setters, including the overridden parent ones, return this
 * builder type so calls chain without casts. build() passes the builder to the constructor, which
 * reads both values through the static accessors. toJson adds both values to the parent's JSON.
 */
package f.g.a.g.i.c.query;

import app.sdk.core.data.records.model.ItemRecord;

import org.json.JSONException;
import org.json.JSONObject;

public final class HyperlinkQuery extends ItemRecord {
    public final String hyperlink;
    public final String query;

    public static final class Builder extends ItemRecord.ItemRecordBuilder {
        public String hyperlink;
        public String query;

        public Builder(String name) {
            super(name);
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setHyperlink(String hyperlinkId) {
            this.hyperlink = hyperlinkId;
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

        /**
         * Assigns the inherited identifier field directly and returns this builder so chaining
         * continues.
         */
        public Builder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        @Override
        public Builder setScheme(String scheme) {
            super.setScheme(scheme);
            return this;
        }

        @Override
        public Builder setTimeout(long timeout) {
            super.setTimeout(timeout);
            return this;
        }

        @Override
        public Builder setRetries(int retries) {
            super.setRetries(retries);
            return this;
        }

        @Override
        public HyperlinkQuery build() {
            return new HyperlinkQuery(this);
        }

        public static String queryOf(Builder builder) {
            return builder.query;
        }

        public static String hyperlinkOf(Builder builder) {
            return builder.hyperlink;
        }
    }

    public HyperlinkQuery(Builder builder) {
        super(builder);
        this.query = Builder.queryOf(builder);
        this.hyperlink = Builder.hyperlinkOf(builder);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // A null query or hyperlink leaves its key out, because JSONObject.put with a null value
        // removes that key. A JSONException is caught, and the JSON built so far is returned.
        try {
            json.put("query", this.query);
            json.put("hyperlink", this.hyperlink);
        } catch (JSONException unused) {
        }
        return json;
    }
}
