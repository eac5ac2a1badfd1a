/*
 * Serializable description of one photo: a required path plus optional size, width and height, all
 * kept as strings; @Keep stops code shrinking from removing or renaming it.
 */
package com.torbetix.app.photoselect;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

@Keep
public final class PhotoItem implements Serializable {
    /**
     * Stored exactly as given; this class does no parsing or unit conversion.
     */
    public String size;
    public String width;
    public String height;

    public PhotoItem(String path, String size, String width, String height) {
        // path must be non-null here and in setPath; the other three fields accept null with no
        // checks.
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public final String getSize() {
        return this.size;
    }

    public final void setSize(String value) {
        this.size = value;
    }

    public final String getWidth() {
        return this.width;
    }

    public final void setWidth(String value) {
        this.width = value;
    }

    public final String getHeight() {
        return this.height;
    }

    public final void setHeight(String value) {
        this.height = value;
    }

    public String path;

    @NotNull
    public final String getPath() {
        return this.path;
    }

    public final void setPath(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.path = value;
    }

}
