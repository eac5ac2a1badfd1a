/*
 * Stateless helpers for package ticket screens. Two scans look through a product list for a ticket
 * item with a given ticket_day value. nextDay turns a calendar selection into yyyy-MM-dd text
 * through DateHelper. hasAvailableSlot decides from the status fields whether the ticket and
 * express time-slot lists offer something bookable.
 */
package app.packet.util;

import com.torbetix.app.packet.model.PackageSelectTimeResponse;
import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.util.DateHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class PacketTicketUtils {
    /**
     * Returns true at the first item of type "ticket" whose briefing has ticket_day "1-Day". A
     * null list, an item with a null briefing, or an "express_ticket" item never matches, so those
     * cases give false.
     */
    public static final boolean hasOneDayTicket(ArrayList<PacketDetailResponse.ProductInfoItem> productInfoList) {
        if (productInfoList != null) {
            for (PacketDetailResponse.ProductInfoItem item : productInfoList) {
                if (Intrinsics.areEqual(item.getType(), "ticket")) {
                    PacketDetailResponse.ProductSrcData product_briefing = item.getProduct_briefing();
                    if (Intrinsics.areEqual(product_briefing != null ? product_briefing.getTicket_day() : null, "1-Day")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Works the same way as the one-day scan, but only "express_ticket" items are checked, and
     * ticket_day must equal "Limited Re-Entry".
     */
    public static final boolean hasLimitedReEntry(ArrayList<PacketDetailResponse.ProductInfoItem> productInfoList) {
        if (productInfoList != null) {
            for (PacketDetailResponse.ProductInfoItem item : productInfoList) {
                if (Intrinsics.areEqual(item.getType(), "express_ticket")) {
                    PacketDetailResponse.ProductSrcData product_briefing = item.getProduct_briefing();
                    if (Intrinsics.areEqual(product_briefing != null ? product_briefing.getTicket_day() : null, "Limited Re-Entry")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static final String nextDay(Calendar mSelectedDate) {
        String dateText;
        // A null calendar, or a null text from it, is replaced by an empty string, so DateHelper
        // always receives a non-null string with the yyyy-MM-dd pattern.
        if (mSelectedDate == null || (dateText = mSelectedDate.toString("-")) == null) {
            dateText = "";
        }
        Date date = DateHelper.instance.b(dateText, "yyyy-MM-dd");
        DateHelper dateHelper = DateHelper.instance;
        return dateHelper.a(dateHelper.a(1, date), "yyyy-MM-dd");
    }

    /**
     * A slot counts as available when its status is 1. Each non-empty list needs at least one such
     * slot, and empty lists are ignored unless both are empty. Example: tickets [0, 1] with no
     * express slots gives true; tickets [1] with express [0, 0] gives false.
     */
    public static final boolean hasAvailableSlot(List<PackageSelectTimeResponse.TimeModel> ticketlist, List<PackageSelectTimeResponse.TimeModel> expressList) {
        Intrinsics.checkNotNullParameter(ticketlist, "ticketlist");
        Intrinsics.checkNotNullParameter(expressList, "expressList");
        boolean ticketAvailable = false;
        boolean expressAvailable = false;
        if (!ticketlist.isEmpty()) {
            Iterable<PackageSelectTimeResponse.TimeModel> tickets = ticketlist;
            Iterator it = tickets.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Integer status = ((PackageSelectTimeResponse.TimeModel) it.next()).getStatus();
                // A null status counts as unavailable. The scan stops at the first status of 1,
                // because one open slot is enough.
                if (status != null && status.intValue() == 1) {
                    ticketAvailable = true;
                    break;
                }
            }
        }
        if (!expressList.isEmpty()) {
            Iterable<PackageSelectTimeResponse.TimeModel> expresses = expressList;
            Iterator it2 = expresses.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Integer status = ((PackageSelectTimeResponse.TimeModel) it2.next()).getStatus();
                if (status != null && status.intValue() == 1) {
                    expressAvailable = true;
                    break;
                }
            }
        }
        // When both lists have entries, both must offer a slot; one open list cannot make up for
        // the other.
        if (!ticketlist.isEmpty() && !expressList.isEmpty()) {
            return ticketAvailable && expressAvailable;
        }
        if (!ticketlist.isEmpty() && expressList.isEmpty()) {
            return ticketAvailable;
        }
        if (ticketlist.isEmpty() && !expressList.isEmpty()) {
            return expressAvailable;
        }
        // Reached only when both lists are empty, which counts as no availability.
        return false;
    }
}
