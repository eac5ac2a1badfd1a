/*
 * Serializable holder for a share's path, image and title, so it can be carried as an Intent
 * extra, like the one launch puts under "param_share_info".
 */
package com.torbetix.app.share.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class ShareInfo implements Serializable {
    /**
     * The fields start as empty strings, but the setters accept any value, including null, so the
     * getters can return null after a set.
     */
    public String path = "";
    public String share_image = "";
    public String title = "";

    public final String getPath() {
        return this.path;
    }

    public final String getShare_image() {
        return this.share_image;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
