/*
 * Reply to a hotel room order, carrying its whole payload as one string in data.
 */
package com.torbetix.app.hotel.model

import androidx.annotation.Keep

@Keep
data class HotelRoomOrderResponse(val data: String)
