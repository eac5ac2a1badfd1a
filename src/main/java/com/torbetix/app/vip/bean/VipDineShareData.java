/*
 * Carries three share strings and implements Serializable, so it can be passed as a serialized
 * value. Each field starts as an empty string. The setters store any value, null included, so the
 * fields stay non-null only until a setter is given null.
 */
package com.torbetix.app.vip.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class VipDineShareData implements Serializable {
    public String title = "";
    public String content = "";
    public String imageUrl = "";

    public final String getContent() {
        return this.content;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
