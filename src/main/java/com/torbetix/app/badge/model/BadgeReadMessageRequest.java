/*
 * Serializable, @Keep-annotated pair of strings, a message id and a source, each null until its
 * setter is called; no value is checked.
 */
package com.torbetix.app.badge.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class BadgeReadMessageRequest implements Serializable {
    public String messageId;
    public String source;

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
