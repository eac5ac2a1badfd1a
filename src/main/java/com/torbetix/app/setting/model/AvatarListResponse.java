/*
 * Parsed reply holding the list of selectable avatars. Each avatar has an id plus an image url and
 * a theme colour string.
 */
package com.torbetix.app.setting.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The avatars the user can choose from.
 */
@Keep
public final class AvatarListResponse extends BaseResponse {
    /**
     * May be null when the reply carries no data.
     */
    public ArrayList<AvatarModel> data;

    public final ArrayList<AvatarModel> getData() {
        return data;
    }

    @Keep
    public static final class AvatarModel implements Serializable {
        public String id;
        /**
         * The image and its theme colour are nested here, not on the model itself.
         */
        public Avatar avatar;

        public final String getId() {
            return id;
        }

        public final Avatar getAvatar() {
            return avatar;
        }
    }

    @Keep
    public static final class Avatar implements Serializable {
        public String url;
        public String theme_color;

        public final String getUrl() {
            return url;
        }

        public final String getTheme_color() {
            return theme_color;
        }
    }
}
