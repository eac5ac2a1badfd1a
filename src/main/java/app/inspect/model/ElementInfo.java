/*
 * Holds a fixed snapshot of an element's path, title, bounding box (left, top, width, height) and
 * ignored flag, and turns it into a JSON object. Values are first collected on the mutable nested
 * Builder through chained setters. build() then passes the builder to the constructor, which
 * copies each value out through the builder's static getters. toJson() reads only the resulting
 * final fields.
 */
package app.inspect.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ElementInfo {
    public final String path;
    public final String title;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final boolean ignored;

    /**
     * Reads the builder's values once, so later setter calls on the same builder do not change
     * this instance. Any value never set keeps its Java default: null, 0 or false.
     */
    public ElementInfo(Builder builder) {
        this.path = Builder.getPath(builder);
        this.title = Builder.getTitle(builder);
        this.left = Builder.getLeft(builder);
        this.top = Builder.getTop(builder);
        this.width = Builder.getWidth(builder);
        this.height = Builder.getHeight(builder);
        this.ignored = Builder.isIgnored(builder);
    }

    /**
     * Writes each field under its own name, except ignored, which is keyed isIgnored. With
     * org.json, a null path or title removes that key rather than storing a JSON null, so
     * consumers must treat the key as optional.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("path", path);
            object.put("title", title);
            object.put("left", left);
            object.put("top", top);
            object.put("width", width);
            object.put("height", height);
            object.put("isIgnored", ignored);
        } catch (JSONException e) {
            // do nothing (cannot happen)
        }

        return object;
    }

    /**
     * Mutable collector whose setters return this, so calls can be chained in any order. The
     * builder can be reused, and each build() call yields an independent instance.
     */
    public static final class Builder {
        public String path;
        public String title;
        public int left;
        public int top;
        public int width;
        public int height;
        public boolean ignored;

        public static String getPath(Builder builder) {
            return builder.path;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getLeft(Builder builder) {
            return builder.left;
        }

        public static int getTop(Builder builder) {
            return builder.top;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static boolean isIgnored(Builder builder) {
            return builder.ignored;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTop(int top) {
            this.top = top;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setLeft(int left) {
            this.left = left;
            return this;
        }

        public Builder setIgnored(boolean ignored) {
            this.ignored = ignored;
            return this;
        }

        public ElementInfo build() {
            return new ElementInfo(this);
        }
    }
}
