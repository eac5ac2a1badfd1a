/*
 * Holds one selectable certification method: display text, an optional description and an Integer
 * type code, all public and mutable. The class is Serializable and tagged with MemberModelMarker.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import app.member.adapter.MemberModelMarker;

import java.io.Serializable;

@Keep
public final class CertifiedMethodModel implements Serializable, MemberModelMarker {
    public String content = "";
    public String contentDesc = "";
    /**
     * Boxed, so it stays null until setType is called; CertifiedMethodModelKt sets it to 0 or 1.
     */
    public Integer type;

    public String getContent() {
        return this.content;
    }

    public String getContentDesc() {
        return this.contentDesc;
    }

    public Integer getType() {
        return this.type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
