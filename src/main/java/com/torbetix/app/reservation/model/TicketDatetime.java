/*
 * Holds one ticket's date, start time, end time and ticket id as final strings. The values are
 * stored as given with no parsing or checking, so any of them may be null or in any format.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

@Keep
public final class TicketDatetime implements Serializable {

  public TicketDatetime() {
    // Mask 15 sets all four bits, so a default instance has every field null.
    this((String)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
  }

  /**
   * Parameters are ordered date, start_time, end_time, ticket_id, and the mask constructor maps
   * bits 1, 2, 4 and 8 to them in that order.
   */
  public TicketDatetime(String date, String start_time, String end_time, String ticket_id) {
    this.date = date;
    this.start_time = start_time;
    this.end_time = end_time;
    this.ticket_id = ticket_id;
  }

  // Default-arguments constructor: each set bit of the mask replaces that parameter with null.
  public TicketDatetime(String date, String start_time, String end_time, String ticket_id, int order, DefaultConstructorMarker constructorMarker) {
    this((order & 1) != 0 ? null : date, (order & 2) != 0 ? null : start_time, (order & 4) != 0 ?
        null : end_time, (order & 8) != 0 ? null : ticket_id);
  }

  public final String date;

  public final String getDate() {
    return this.date;
  }

  public final String start_time;

  public final String getStart_time() {
    return this.start_time;
  }

  public final String end_time;

  public final String getEnd_time() {
    return this.end_time;
  }

  public final String ticket_id;

  public final String getTicket_id() {
    return this.ticket_id;
  }
}
