/*
 * Holds one transport choice made of an int img, a name, a message and a nullable Boolean isShow,
 * with public fields and plain accessors. Its constructors follow the same default-argument
 * pattern as ServiceType, but here the String defaults are empty strings rather than null.
 */
package com.torbetix.app.tourist.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class TransportationType {
    public int img;
    public String message;
    public String name;
    /**
     * A boxed Boolean, so it has three states (true, false and null), and unboxing a null value
     * throws NullPointerException.
     */
    public Boolean isShow;

    public final int getImg() {
        return this.img;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the Boolean object itself, so callers must null-check it before using it in a
     * condition.
     */
    public final Boolean isShow() {
        return this.isShow;
    }

    public final void setImg(int img) {
        this.img = img;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setShow(Boolean isShow) {
        this.isShow = isShow;
    }

    public TransportationType(int img, String name, Boolean isShow, String message) {
        this.img = img;
        this.name = name;
        this.isShow = isShow;
        this.message = message;
    }

    // Kotlin default-arguments constructor: each bit in mask selects the default value
    public TransportationType(int img, String name, Boolean isShow, String message, int mask, DefaultConstructorMarker marker) {
        // Bits are 1 for img, 2 for name, 4 for isShow and 8 for message; for example, mask 10
        // (2+8) keeps img and isShow from the arguments and sets name and message to "".
        this.img = (mask & 1) != 0 ? 0 : img;
        this.name = (mask & 2) != 0 ? "" : name;
        this.isShow = (mask & 4) != 0 ? null : isShow;
        this.message = (mask & 8) != 0 ? "" : message;
    }

    public TransportationType() {
        // 15 sets all four bits, so the nulls passed for name and message are replaced by "",
        // isShow stays null and img becomes 0.
        this(0, null, null, null, 15, null);
    }
}
