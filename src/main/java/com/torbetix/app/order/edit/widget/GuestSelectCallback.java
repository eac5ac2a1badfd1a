/*
 * Bridges a four-argument Kotlin function call into opening the guest selection screen. invoke
 * unboxes the two numbers, casts the list and ticket, and hands them to selectGuests. selectGuests
 * records the ticket's id and name through CardNative, then starts SelectGuestListActivity from
 * the captured activity.
 */
package com.torbetix.app.order.edit.widget;

import android.app.Activity;

import com.torbetix.app.guest.SelectGuestListActivity;
import com.torbetix.app.order.edit.model.GuestListResponse.GuestListData;
import com.torbetix.app.ticket.model.Ticket;

import guest.card.CardNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class GuestSelectCallback extends Lambda implements Function4 {
    private final Activity activity;

    public final void selectGuests(int buyNum, int requiredNum, ArrayList<GuestListData> guestList, Ticket ticket) {
        Intrinsics.checkParameterIsNotNull(ticket, "ticket");

        CardNative cardNative = CardNative.INSTANCE;

        // A null id or name becomes an empty string, so saveTicket never receives null.
        String ticketId = ticket.getId();
        if(null == ticketId) ticketId = "";
        String ticketName = ticket.getName();
        if(null == ticketName) ticketName = "";
        cardNative.saveTicket(ticketId, ticketName);
        // buyNum is boxed because that parameter takes an Integer. The current guest list is
        // passed along so the screen opens with it.
        SelectGuestListActivity.Launcher.startDefault(SelectGuestListActivity.Companion, activity, "", 0, 0, 0,
                requiredNum, Integer.valueOf(buyNum), guestList, null, 284, (Object)null);
    }


    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        this.selectGuests(((Number)p1).intValue(), ((Number)p2).intValue(), (ArrayList)p3, (Ticket)p4);
        return Unit.INSTANCE;
    }

    GuestSelectCallback(Activity activity) {
        // Arity 4 matches the Function4 contract that invoke implements.
        super(4);
        this.activity = activity;
    }
}
