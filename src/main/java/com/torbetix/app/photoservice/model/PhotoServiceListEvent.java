/*
 * Event carrying a photo list and an isExchange flag, with getters and setters. The no-argument
 * constructor goes through the mask constructor to fill in defaults.
 */
package com.torbetix.app.photoservice.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

@Keep
public final class PhotoServiceListEvent {
    public boolean isExchange;
    /**
     * Stored by reference as given, and it may be null.
     */
    public List<PhotoServiceResponse.PhotoServiceListItemResponse> photoList;

    public PhotoServiceListEvent(boolean isExchange, List<PhotoServiceResponse.PhotoServiceListItemResponse> list) {
        this.isExchange = isExchange;
        this.photoList = list;
    }

    public final List<PhotoServiceResponse.PhotoServiceListItemResponse> getPhotoList() {
        return this.photoList;
    }

    public final boolean isExchange() {
        return this.isExchange;
    }

    public final void setExchange(boolean isExchange) {
        this.isExchange = isExchange;
    }

    public final void setPhotoList(List<PhotoServiceResponse.PhotoServiceListItemResponse> list) {
        this.photoList = list;
    }

    // 默认参数构造：mask 第 1 位对应 isExchange，第 2 位对应 list
    public PhotoServiceListEvent(boolean isExchange, List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : isExchange, (mask & 2) != 0 ? null : list);
    }

    public PhotoServiceListEvent() {
        // Mask 3 sets bits 1 and 2, so both arguments are replaced by defaults: the event starts
        // with isExchange false and photoList null.
        this(false, null, 3, null);
    }
}
