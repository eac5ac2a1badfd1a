/*
 * Int constants for ticket detail row kinds: 1 for types info, 2 for express pass.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

@Keep
public final class TicketDetailItemType {
    public static final TicketDetailItemType INSTANCE = new TicketDetailItemType();
    public static final int TYPE_EXPRESS_PASS = 2;
    public static final int TYPE_TYPES_INFO = 1;
}
