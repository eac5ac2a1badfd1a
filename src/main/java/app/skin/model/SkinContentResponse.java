package app.skin.model;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.List;

/**
 * Response wrapper for one skin's content. getData returns null when data is unset, so callers
 * check for null before use.
 */
public final class SkinContentResponse extends BaseResponse {
    public SkinContent data;

    public static final class SkinContent {

        public final List<Object> getFiles() {
            throw null;
        }

        public final List<Object> getImages() {
            throw null;
        }

        public final String getCategory() {
            throw null;
        }

        public final int getType() {
            throw null;
        }

        public final String getMd5() {
            throw null;
        }

        public final String getPreviewUrl() {
            throw null;
        }

        public final String getName() {
            throw null;
        }

        public final boolean isFree() {
            throw null;
        }

        public final int getVersion() {
            throw null;
        }

        public final int getSkinId() {
            throw null;
        }
    }

    public final SkinContent getData() {
        return this.data;
    }
}
