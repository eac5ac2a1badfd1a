/*
 * One filter option: display text, the value it stands for, and the TextView that shows it as
 * selected. The no-argument constructor sets text and value to "".
 */
package com.torbetix.app.catering.model;

import android.widget.TextView;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

@Keep
public final class Item implements Serializable {
    /**
     * transient, so Java serialization skips it, and a deserialized Item has null here.
     */
    public transient TextView selectTextView;
    public String text;
    public String value;

    public Item() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments take their defaults: "", "" and
        // null.
        this((String) null, (String) null, (TextView) null, 7, (DefaultConstructorMarker) null);
    }

    public final TextView getSelectTextView() {
        return this.selectTextView;
    }

    public final String getText() {
        return this.text;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setSelectTextView(TextView selectTextView) {
        this.selectTextView = selectTextView;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public Item(String text, String value, TextView selectTextView) {
        this.text = text;
        this.value = value;
        this.selectTextView = selectTextView;
    }

    public /* synthetic */ Item(String text, String value, TextView selectTextView, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : text, (mask & 2) != 0 ? "" : value, (mask & 4) != 0 ? null : selectTextView);
    }
}
