/*
 * Integer codes for the two kinds of rest-room display rows: details and introduction.
 */
package com.torbetix.app.restroom.model;

import androidx.annotation.Keep;

@Keep
public final class RestRoomShowItemType {
    public static final RestRoomShowItemType INSTANCE = new RestRoomShowItemType();
    public static final int TYPE_DETAILS = 1;
    public static final int TYPE_INTRODUCE = 2;
}
