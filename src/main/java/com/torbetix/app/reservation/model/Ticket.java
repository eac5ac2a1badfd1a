/*
 * Holds a ticket's name and quantity as nullable values that are final and set once by the
 * two-argument constructor; the other constructors delegate to it.
 */
package com.torbetix.app.reservation.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

@Keep
public final class Ticket implements Serializable {

  public final String name;
  public final Integer quantity;

  public Ticket() {
    // Mask 3 sets bits 1 and 2, so both name and quantity are null.
    this((String)null, (Integer)null, 3, (DefaultConstructorMarker)null);
  }

  public Ticket(String name, Integer quantity) {
    this.name = name;
    this.quantity = quantity;
  }

  // Default-arguments constructor: each set bit of the mask replaces that parameter with null.
  public Ticket(String name, Integer quantity, int order, DefaultConstructorMarker constructorMarker) {
    this((order & 1) != 0 ? (String)null : name, (order & 2) != 0 ? (Integer)null : quantity);
  }

  public final String getName() {
    return this.name;
  }

  public final Integer getQuantity() {
    return this.quantity;
  }
}
