package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import app.util.TextFormatter;

/**
 * One piece of a booking notice: text, or (type "url") a link to the given url.
 */
@Keep
public final class BookNoticeArray implements Serializable, TextFormatter.ContentItem {
    public String type;
    public String content;
    public String url;

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
