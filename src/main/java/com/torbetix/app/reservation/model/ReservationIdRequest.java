/*
 * Carries four string values, a date, a card type, an ID number and a reservation type, for a
 * lookup; unlike the response models it is not Serializable.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ReservationIdRequest {
    public String card_type;
    public String date;
    public String id_card;
    /**
     * Held as a String here, while Guest stores reservation_type as an int.
     */
    public String reservation_type;

    public String getCard_type() {
        return this.card_type;
    }

    public String getDate() {
        return this.date;
    }

    public String getId_card() {
        return this.id_card;
    }

    public String getReservation_type() {
        return this.reservation_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setReservation_type(String reservation_type) {
        this.reservation_type = reservation_type;
    }

    /**
     * Parameters start with date, not card_type as the fields are declared, so positional calls
     * must follow this order.
     */
    public ReservationIdRequest(String date, String card_type, String id_card, String reservation_type) {
        this.date = date;
        this.card_type = card_type;
        this.id_card = id_card;
        this.reservation_type = reservation_type;
    }

    // 按 mask 的位为对应参数填入默认值
    public ReservationIdRequest(String date, String card_type, String id_card, String reservation_type, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : date,
                (mask & 2) != 0 ? null : card_type,
                (mask & 4) != 0 ? null : id_card,
                (mask & 8) != 0 ? null : reservation_type);
    }

    public ReservationIdRequest() {
        // Mask 15 sets all four bits and every default is null, so the result is the same as
        // calling the full constructor with four nulls.
        this(null, null, null, null, 15, null);
    }
}
