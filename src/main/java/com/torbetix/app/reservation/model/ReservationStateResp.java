/*
 * Holds a reservation-state response as four guest lists: reservable, reserved, unreservable and
 * no-required. The no-argument constructor and the mask constructor both delegate to the four-list
 * constructor, so every list they fill in is a fresh empty ArrayList. Lists passed in are stored
 * as given and may be null. The fields are public and mutable and also have setters, so any holder
 * can swap a list after construction.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class ReservationStateResp implements Serializable {

  public List<Guest> reservable;
  public List<Guest> reserved;
  public List<Guest> unreservable;
  public List<Guest> noRequired;

  public ReservationStateResp(List<Guest> reservable, List<Guest> reserved,
      List<Guest> unreservable, List<Guest> noRequired) {

    this.reservable = reservable;
    this.reserved = reserved;
    this.noRequired = noRequired;
    this.unreservable = unreservable;
  }

  public ReservationStateResp() {
    // Each call creates its own four empty lists, so two default instances never share a list.
    this(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList());
  }

  // Default-arguments constructor: each set bit of the mask replaces that parameter with an empty list.
  public ReservationStateResp(List reservable, List reserved, List unreservable, List noRequired,
      int order, DefaultConstructorMarker constructorMarker) {
    // Example: mask 5 sets bits 1 and 4, so reservable and unreservable become empty lists while
    // reserved and noRequired are kept.
    this((order & 1) != 0 ? new ArrayList() : reservable, (order & 2) != 0 ? new ArrayList() : reserved,
        (order & 4) != 0 ? new ArrayList() : unreservable, (order & 8) != 0 ? new ArrayList() : noRequired);
  }

  public final List<Guest> getNoRequired() {
    return this.noRequired;
  }

  public final void setNoRequired(List<Guest> noRequired) {
    this.noRequired = noRequired;
  }

  public final List<Guest> getReservable() {
    return this.reservable;
  }

  public final void setReservable(List<Guest> reservable) {
    this.reservable = reservable;
  }

  public final List<Guest> getReserved() {
    return this.reserved;
  }

  public final void setReserved(List<Guest> reserved) {
    this.reserved = reserved;
  }

  public final List<Guest> getUnreservable() {
    return this.unreservable;
  }

  public final void setUnreservable(List<Guest> unreservable) {
    this.unreservable = unreservable;
  }
}
