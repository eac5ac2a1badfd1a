/*
 * An empty class kept by annotation, with no fields or methods.
 */
package com.torbetix.app.hotel.model;

import androidx.annotation.Keep;

@Keep
public final class HotelPriceCoupon {
}
