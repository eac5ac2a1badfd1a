package com.torbetix.app.photoselect;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.Serializable;

@Keep
public final class PhotoItem implements Serializable {
    public String size;
    public String width;
    public String height;

    /**
     * A null path throws here.
     */
    public PhotoItem(String path, String size, String width, String height) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public final String getSize() {
        return this.size;
    }

    public final void setSize(String str) {
        this.size = str;
    }

    public final String getWidth() {
        return this.width;
    }

    public final void setWidth(String str) {
        this.width = str;
    }

    public final String getHeight() {
        return this.height;
    }

    public final void setHeight(String str) {
        this.height = str;
    }

    public String path;

    @NotNull
    public final String getPath() {
        return this.path;
    }

    /**
     * The setter rejects null the same way the constructor does.
     */
    public final void setPath(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.path = str;
    }

}
