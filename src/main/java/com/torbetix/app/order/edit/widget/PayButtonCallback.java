/*
 * Turns a one-argument callback into a report of whether any held ticket has at least one guest.
 * invoke unboxes the Boolean, and dispatchHasGuests scans the tickets list it was built with. It
 * then forwards the result to payBtnListener.
 */
package com.torbetix.app.order.edit.widget;

import com.torbetix.app.ticket.model.Ticket;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

final class PayButtonCallback extends Lambda implements Function1 {
    private final ArrayList tickets;
    private final Function1 payBtnListener;

    public final void dispatchHasGuests(boolean hasGuest) {
        // Starts false, so a null tickets list, or tickets whose guest lists are all null or
        // empty, report false. Once any ticket has a guest, later tickets cannot turn it back.
        boolean hasGuests = false;
        Iterable iterable = this.tickets;
        if (iterable != null) {
            Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                Ticket ticket = (Ticket) iterator.next();
                ArrayList guestList = ticket.getGuestList();
                int guestNum = guestList != null ? guestList.size() : 0;
                if (guestNum > 0) {
                    hasGuests = true;
                }
            }
        }

        payBtnListener.invoke(hasGuests);
    }


    public Object invoke(Object p1) {
        dispatchHasGuests((Boolean) p1);
        return Unit.INSTANCE;
    }

    PayButtonCallback(ArrayList tickets, Function1 payBtnListener) {
        // Arity 1 matches Function1. The list reference is kept, so each scan reads the tickets as
        // they are at call time.
        super(1);
        this.tickets = tickets;
        this.payBtnListener = payBtnListener;
    }
}
