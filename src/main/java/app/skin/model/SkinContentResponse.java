/*
 * Gson-mapped response for one skin's content: BaseResponse plus data, a SkinContent holding the
 * skin's metadata, image and file lists, and bar and tab settings. SkinRepository parses saved
 * JSON into this class and reads images to decide what is still pending. The getters return fields
 * as they are, so keys missing from the JSON come back as null, 0 or false.
 */
package app.skin.model;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.List;

public final class SkinContentResponse extends BaseResponse {
    /**
     * Null when the JSON has no data object; SkinResponseObserver checks for this before handling.
     */
    public SkinContent data;

    public static final class SkinContent {
        /**
         * Typed as Object, so Gson fills the elements with generic JSON values such as maps,
         * lists, strings and numbers.
         */
        public List<Object> files;
        public List<Object> images;
        public String category;
        public int type;
        public String md5;
        public String previewUrl;
        public String name;
        /**
         * Gson maps fields by name, so this one reads the JSON key isFree.
         */
        public boolean isFree;
        public int version;
        public int skinId;
        /** Header image of the mine tab in light mode. */
        public String myHeaderBackgroundImageUrlLight;
        /** Skin settings of the bottom navigation bar and of its tabs. */
        public Object bottomConfig;
        public Object tabConfig;

        public final List<Object> getFiles() {
            return this.files;
        }

        public final List<Object> getImages() {
            return this.images;
        }

        public final String getCategory() {
            return this.category;
        }

        public final int getType() {
            return this.type;
        }

        public final String getMd5() {
            return this.md5;
        }

        public final String getPreviewUrl() {
            return this.previewUrl;
        }

        public final String getName() {
            return this.name;
        }

        public final boolean isFree() {
            return this.isFree;
        }

        public final int getVersion() {
            return this.version;
        }

        public final int getSkinId() {
            return this.skinId;
        }
    }

    public final SkinContent getData() {
        return this.data;
    }
}
