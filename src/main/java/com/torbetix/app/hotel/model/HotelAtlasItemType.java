/*
 * Holds the string tags "video" and "image" plus one shared INSTANCE, and nothing else.
 */
package com.torbetix.app.hotel.model;

import androidx.annotation.Keep;

@Keep
public final class HotelAtlasItemType {
    public static final String TYPE_VIDEO = "video";
    public static final HotelAtlasItemType INSTANCE = new HotelAtlasItemType();
    public static final String TYPE_IMAGE = "image";

}
