/*
 * Holds a travel period as start and end strings, stored without parsing; unlike Ticket and
 * TicketDatetime, both fields can be changed through public access and setters.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

@Keep
public final class TravelDate implements Serializable {

  public String start;
  public String end;

  public TravelDate(String start, String end) {
    this.start = start;
    this.end = end;
  }

  public TravelDate() {
    // Mask 3 nulls both values, so a default instance has neither a start nor an end.
    this(null, null, 3, null);
  }

  // Default-arguments constructor: each set bit of the mask replaces that parameter with null.
  public TravelDate(String start, String end, int order, DefaultConstructorMarker constructorMarker) {
    this((order & 1) != 0 ? (String) null : start, (order & 2) != 0 ? (String) null : end);
  }

  public final String getEnd() {
    return this.end;
  }

  public final String getStart() {
    return this.start;
  }

  public final void setEnd(String end) {
    this.end = end;
  }

  public final void setStart(String start) {
    this.start = start;
  }
}
