/*
 * Sends ticket analytics events through Analytics.INSTANCE.onEvent with four fixed parameter keys.
 * The Ticket overload takes the type id and name from the ticket, or null for both when there is
 * no ticket. It then calls the string overload, so both overloads report the same map shape.
 */
package app.ticket.text;

import com.torbetix.app.ticket.model.Ticket;

import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

/**
 * 埋点工具：组装门票/票种相关事件参数。
 * 说明：实际事件上报由 Analytics.onEvent 完成。
 */
public final class TicketTracker {
    public static final TicketTracker INSTANCE = new TicketTracker();

    /**
     * eventId and id must not be null; title and the two type values may be, and go into the map
     * as null values.
     */
    public final void trackEvent(String eventId,
                                 String id,
                                 String title,
                                 String ticketTypeId,
                                 String ticketTypeTitle) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(id, "id");
        Analytics.INSTANCE.onEvent(eventId,
                MapsKt.mapOf(
                        TuplesKt.to("ID", id),
                        TuplesKt.to("title", title),
                        TuplesKt.to("ticket_type_id", ticketTypeId),
                        TuplesKt.to("ticket_type_title", ticketTypeTitle)
                )
        );
    }

    public final void trackEvent(String eventId,
                                 String id,
                                 String title,
                                 Ticket ticket) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(id, "id");
        String ticketTypeId = ticket != null ? ticket.getTicket_type_id() : null;
        // The ticket's name is sent as ticket_type_title.
        String ticketTypeTitle = ticket != null ? ticket.getName() : null;
        trackEvent(eventId, id, title, ticketTypeId, ticketTypeTitle);
    }
}
