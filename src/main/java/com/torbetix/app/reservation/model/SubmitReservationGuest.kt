/*
 * Holds one guest's details for a reservation submission. Most fields are mutable strings
 * defaulting to empty, but guestInfoRefId, ticket_code and day_type default to null, and day_type
 * is a val, so it is fixed once constructed.
 */
package com.torbetix.app.reservation.model

import androidx.annotation.Keep

@Keep
data class SubmitReservationGuest(
    var id: String? = "",
    var lastname: String? = "",
    var firstname: String? = "",
    var govIdType: String? = "",
    var govId: String? = "",
    var cellphone: String? = "",
    var email: String? = "",
    var age: String? = "",
    var id_card: String? = "",
    var card_type: String? = "",
    var ticket_name: String? = "",
    var ticket_id: String? = "",
    var is_ticket: String? = "",
    var name: String? = "",
    var guestInfoRefId  : String?    = null,
    var ticket_code     : String?    = null,
    val day_type :  String? = null

)
