/*
 * Describes one usage agreement by id, title and h5_url, all plain strings with no validation.
 * Each field starts as an empty string rather than null, so a fresh instance can be read without
 * null checks, though the setters accept null and will store it.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class UseProtocol implements Serializable {
    public String id = "";
    public String title = "";
    public String h5_url = "";

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getH5_url() {
        return this.h5_url;
    }

    public final void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }
}
