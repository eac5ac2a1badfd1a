/*
 * One step of the payment progress list: a display label and a selected flag, both nullable and
 * Serializable.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class PaySuccessProgressData implements Serializable {

    public String label = null;
    /**
     * This is a Boolean, not a boolean, so it can be null; ProgressModel treats null the same as
     * false.
     */
    public Boolean selected = null;

    public final String getLabel() {
        return this.label;
    }

    public final void setLabel(final String label) {
        this.label = label;
    }

    public final Boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(final Boolean selected) {
        this.selected = selected;
    }

}
