/*
 * Holds one payment option for display and selection: a type string, a boxed selected flag
 * starting at false, title, subtitle, an int icon value and a list of promotion strings. It is a
 * plain mutable holder, and every field can also be written directly because all are public.
 */
package com.torbetix.app.order.pay.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class PaymentMethod {
    public String methodType;
    /**
     * Boxed, so setChoosed(null) is allowed; isChoosed() then returns null, and using it as a
     * condition throws on unboxing.
     */
    public  Boolean  isChoosed = false;
    public String title;
    public String subtitle;
    public int icon;
    /**
     * Null until set; the getter returns this same list reference.
     */
    public  ArrayList<String> promotion;

    public final String getMethodType() {
        return this.methodType;
    }

    public final Boolean isChoosed() {
        return this.isChoosed;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final ArrayList<String> getPromotion() {
        return this.promotion;
    }

    public final void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    public final void setChoosed(Boolean choosed) {
        this.isChoosed = choosed;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setPromotion(ArrayList<String> promotion) {
        this.promotion = promotion;
    }
}
