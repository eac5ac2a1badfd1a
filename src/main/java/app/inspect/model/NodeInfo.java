/*
 * Carries one captured node: its XPath and parent XPath, bounding box, node type, text content,
 * page, z level, an optional index and an attached web-view JSON object, and serialises it for
 * output. Setup follows the same steps as the element type: chain setters on Builder, call
 * build(), and the constructor pulls every value through Builder's static getters. Nodes refer to
 * one another only through the XPath strings, never through object references. toJson() is the
 * single output path and reads only the final fields.
 */
package app.inspect.model;

import org.json.JSONException;
import org.json.JSONObject;

public class NodeInfo {
    public final String xpath;
    public final String parentXPath;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final String nodeType;
    public final String content;
    public final String page;
    public final int zLevel;
    /**
     * A negative value means "no index", and toJson then omits the key. Builder starts this at 0,
     * so a node counts as indexed unless setIndex is given a negative number.
     */
    public final int index;
    /**
     * Stores the same JSONObject reference that was handed to the builder, not a copy. Edits made
     * to that object afterwards therefore show up in this node and in its toJson output.
     */
    public final JSONObject webView;

    /**
     * Copies the builder's current primitive and string values, so later builder changes leave
     * this node alone. webView is the exception: it stays shared with the builder.
     */
    public NodeInfo(Builder builder) {
        this.xpath = Builder.getXPath(builder);
        this.parentXPath = Builder.getParentXPath(builder);
        this.left = Builder.getLeft(builder);
        this.top = Builder.getTop(builder);
        this.width = Builder.getWidth(builder);
        this.height = Builder.getHeight(builder);
        this.nodeType = Builder.getNodeType(builder);
        this.content = Builder.getContent(builder);
        this.page = Builder.getPage(builder);
        this.zLevel = Builder.getZLevel(builder);
        this.index = Builder.getIndex(builder);
        this.webView = Builder.getWebView(builder);
    }

    /**
     * Emits keys matching the field names, with webView nested as a JSON object rather than a
     * string. For example, setIndex(3) yields "index":3, while setIndex(-1) leaves the key out
     * entirely. Index 0 is still written, because the test is strictly greater than -1. Under
     * org.json, a null string or null webView removes its key instead of storing JSON null.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("xpath", xpath);
            object.put("parentXPath", parentXPath);
            object.put("left", left);
            object.put("top", top);
            object.put("width", width);
            object.put("height", height);
            object.put("nodeType", nodeType);
            object.put("content", content);
            object.put("page", page);
            object.put("zLevel", zLevel);
            if (index > -1) {
                object.put("index", index);
            }
            object.put("webView", webView);
        } catch (JSONException e) {
            // do nothing (cannot happen)
        }

        return object;
    }

    /**
     * Public fields plus chained setters; the setters can be called in any order. Unset fields
     * keep Java defaults, notably index 0, which toJson does write out.
     */
    public static final class Builder {
        public String xpath;
        public String parentXPath;
        public int left;
        public int top;
        public int width;
        public int height;
        public String nodeType;
        public String content;
        public String page;
        public int zLevel;
        public int index;
        public JSONObject webView;

        public static String getXPath(Builder builder) {
            return builder.xpath;
        }

        public static String getParentXPath(Builder builder) {
            return builder.parentXPath;
        }

        public static int getIndex(Builder builder) {
            return builder.index;
        }

        public static JSONObject getWebView(Builder builder) {
            return builder.webView;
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

        public static String getNodeType(Builder builder) {
            return builder.nodeType;
        }

        public static String getContent(Builder builder) {
            return builder.content;
        }

        public static String getPage(Builder builder) {
            return builder.page;
        }

        public static int getZLevel(Builder builder) {
            return builder.zLevel;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setNodeType(String nodeType) {
            this.nodeType = nodeType;
            return this;
        }

        public Builder setLeft(int left) {
            this.left = left;
            return this;
        }

        public Builder setParentXPath(String parentXPath) {
            this.parentXPath = parentXPath;
            return this;
        }

        public Builder setXPath(String xpath) {
            this.xpath = xpath;
            return this;
        }

        public Builder setZLevel(int zLevel) {
            this.zLevel = zLevel;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setPage(String page) {
            this.page = page;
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

        public Builder setWebView(JSONObject webView) {
            this.webView = webView;
            return this;
        }

        /**
         * Each call makes a new NodeInfo from the current values and leaves the builder usable.
         * However, every node built from one builder shares a single webView object.
         */
        public NodeInfo build() {
            return new NodeInfo(this);
        }
    }

}
