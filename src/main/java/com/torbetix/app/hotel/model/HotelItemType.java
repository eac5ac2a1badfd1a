/*
 * Nine int codes, 1 through 9, that tag the kind of each HotelModel row. HotelModelUtil writes
 * these same numbers as literals, so changing a value here alone does not change the rows it
 * builds.
 */
package com.torbetix.app.hotel.model;

import androidx.annotation.Keep;

@Keep
public final class HotelItemType {
    public static final int TYPE_ROOM_INFO = 8;
    public static final int TYPE_CATERING = 4;
    public static final int TYPE_INTRODUCTION = 1;
    public static final int TYPE_FUNCTIONAL = 6;
    public static final int TYPE_BOOK_NOTICE = 9;
    public static final int TYPE_NOTICE = 5;
    public static final int TYPE_FEATURE = 2;
    public static final int TYPE_FACILITIES = 3;
    public static final int TYPE_ROOM_LIST = 7;
    public static final HotelItemType INSTANCE = new HotelItemType();

}
