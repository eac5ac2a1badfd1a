/*
 * Turns a ticket list plus date information into ordered label and value cards for the
 * multiple-ticket card list. Both builders first join every ticket as "name x quantity" into a
 * summary card, then add date cards, then an order-id card only when orderId is non-empty. Each
 * builder returns an empty list when its ticket list or its date input is null. The $default
 * bridges supply an empty orderId and the card_type string when callers omit them.
 */
package app.ticket.multiple.builder;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.Ticket;
import com.torbetix.app.ticket.multiple.model.CardBean;
import com.torbetix.app.ticket.multiple.model.MultipleInDate;

import app.util.AppNative;
import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class TicketCardBuilder {

    public static final TicketCardBuilder INSTANCE = new TicketCardBuilder();

    /**
     * Mask bit 4 marks orderId as omitted and bit 8 marks cardType; the empty orderId that results
     * later leaves out the order-id card.
     */
    public static ArrayList buildTicketCards$default(TicketCardBuilder ticketCardBuilder, ArrayList tickets, MultipleInDate multipleInDate, String orderId, String cardType, int mask, Object obj) {
        if ((mask & 4) != 0) {
            orderId = "";
        }
        if ((mask & 8) != 0) {
            cardType = AppNative.getString(R.string.card_type);
        }
        return ticketCardBuilder.buildTicketCards(tickets, multipleInDate, orderId, cardType);
    }

    public static ArrayList buildValidDateCards$default(TicketCardBuilder ticketCardBuilder, ArrayList tickets, ArrayList dates, String orderId, String cardType, int mask, Object obj) {
        if ((mask & 4) != 0) {
            orderId = "";
        }
        if ((mask & 8) != 0) {
            cardType = AppNative.getString(R.string.card_type);
        }
        return ticketCardBuilder.buildValidDateCards(tickets, dates, orderId, cardType);
    }

    /**
     * Produces three or four cards in fixed order: ticket summary, first check-in date, other
     * check-in date, then order id. orderId must be non-null; a null cardType falls back to the
     * card_type string, the same as the bridge default.
     */
    public final ArrayList<CardBean> buildTicketCards(ArrayList<Ticket> tickets, MultipleInDate multipleInDate, String orderId, String cardType) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        ArrayList<CardBean> cardBeans = new ArrayList<>();

        if (tickets != null && multipleInDate != null) {
            StringBuffer ticketStringBuilder = new StringBuffer();
            int ticketIndex = 0;
            for (Object ticketItem : tickets) {
                if (ticketIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Ticket ticket = (Ticket) ticketItem;
                // Names pass through replaceSymbolTokens with (false, true). Example: tickets A
                // with quantity 2 and B with quantity 1 give "A x 2  B x 1", two spaces between
                // entries and nothing after the last.
                ticketStringBuilder.append(TextFormatter.INSTANCE.replaceSymbolTokens(ticket.getName(), false, true) + " x " + ticket.getQuantity());
                if (ticketIndex == tickets.size() - 1) {
                    ticketStringBuilder.append("");
                } else {
                    ticketStringBuilder.append("  ");
                }
                ticketIndex++;
            }

            // An empty tickets list still yields this card, with empty text.
            CardBean cardBean1 = new CardBean(cardType == null ? AppNative.getString(R.string.card_type) : cardType, ticketStringBuilder.toString());
            cardBeans.add(cardBean1);

            // Date labels come from multipleInDate unchanged, while their values pass through
            // replaceSymbolTokens.
            CardBean cardBean2 = new CardBean(multipleInDate.getFirst_check_in_date_name(),
                    TextFormatter.INSTANCE.replaceSymbolTokens(multipleInDate.getFirst_check_in_date(), false, true));
            cardBeans.add(cardBean2);

            CardBean cardBean3 = new CardBean(multipleInDate.getOther_check_in_date_name(),
                    TextFormatter.INSTANCE.replaceSymbolTokens(multipleInDate.getOther_check_in_date(), false, true));
            cardBeans.add(cardBean3);

            // A non-empty orderId adds the fourth card; "" keeps the list at three.
            boolean isExist = orderId.length() > 0;
            if (isExist) {
                CardBean cardBean4 = new CardBean(AppNative.getString(R.string.card_order_id), orderId);
                cardBeans.add(cardBean4);
            }
        }
        return cardBeans;
    }

    /**
     * Produces two or three cards: ticket summary, all valid dates in one card, then the optional
     * order id. The ticket summary is built the same way as in buildTicketCards.
     */
    public final ArrayList<CardBean> buildValidDateCards(ArrayList<Ticket> tickets, ArrayList<String> dates, String orderId, String cardType) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        ArrayList<CardBean> cardBeans = new ArrayList<>();

        if (tickets != null && dates != null) {
            StringBuffer ticketStringBuffer = new StringBuffer();
            int ticketIndex = 0;
            for (Object ticketItem : tickets) {
                if (ticketIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Ticket ticket = (Ticket) ticketItem;
                ticketStringBuffer.append(TextFormatter.INSTANCE.replaceSymbolTokens(ticket.getName(), false, true) + " x " + ticket.getQuantity());
                if (ticketIndex == tickets.size() - 1) {
                    ticketStringBuffer.append("");
                } else {
                    ticketStringBuffer.append("  ");
                }
                ticketIndex++;
            }
            // The summary card takes the buffer's text at this point, so later appends to
            // ticketStringBuffer do not change it.
            CardBean cardBean1 = new CardBean(cardType == null ? AppNative.getString(R.string.card_type) : cardType, ticketStringBuffer.toString());
            cardBeans.add(cardBean1);

            StringBuilder dateStringBuffer = new StringBuilder();
            int dateIndex = 0;
            for (Object dateObj : dates) {
                if (dateIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Dates use replaceSymbolTokens with (false, false), unlike the (false, true) used
                // for ticket names. Each date goes on its own line: ["d1", "d2"] becomes "d1\nd2"
                // with no trailing newline.
                dateStringBuffer.append(TextFormatter.INSTANCE.replaceSymbolTokens((String) dateObj, false, false));
                if (dateIndex != dates.size() - 1) {
                    dateStringBuffer.append("\n");
                }
                if (dateIndex == tickets.size() - 1) {
                    ticketStringBuffer.append("");
                } else {
                    ticketStringBuffer.append("\n");
                }
                dateIndex++;
            }

            // An empty dates list still adds this card, with empty text.
            CardBean cardBean2 = new CardBean(AppNative.getString(R.string.card_order_valid_date), dateStringBuffer.toString());
            cardBeans.add(cardBean2);

            // As in buildTicketCards, an empty orderId leaves out the last card.
            boolean isExist = orderId.length() > 0;
            if (isExist) {
                CardBean cardBean3 = new CardBean(AppNative.getString(R.string.card_order_id), orderId);
                cardBeans.add(cardBean3);
            }
        }
        return cardBeans;
    }
}
