/*
 * An abstract record that adds a map of string attributes to the parent record's fields. The map
 * is set on a generic builder and read from it at construction, and it is written into the
 * record's JSON form.
 */
package f.g.a.g.i.c.attributes;

import java.util.Map;

import app.sdk.core.data.records.model.ItemRecord;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AttributedRecord extends ItemRecord {
    public final Map<String, String> attributes;

    public abstract static class Builder<T extends AttributedRecord> extends ItemRecord.ItemRecordBuilder {
        public Map<String, String> attributes;

        public Builder(String name) {
            super(name);
        }

        public Builder<T> setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }

        /**
         * Lets the constructor read the builder's map. It returns null when setAttributes was
         * never called.
         */
        public static Map attributesOf(Builder builder) {
            return builder.attributes;
        }
    }

    public AttributedRecord(Builder<?> builder) {
        super(builder);
        this.attributes = Builder.attributesOf(builder);
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Only a non-null, non-empty map adds an "attributes" object. Otherwise the parent's
            // JSON is returned unchanged.
            if (getAttributes() != null && !getAttributes().isEmpty()) {
                json.put("attributes", new JSONObject(getAttributes()));
            }
        } catch (JSONException unused) {
        }
        return json;
    }

    public Map<String, String> getAttributes() {
        return this.attributes;
    }
}
