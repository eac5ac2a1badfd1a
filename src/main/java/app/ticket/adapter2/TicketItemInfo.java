/*
 * The common view of a row in the ticket detail adapter. Only getItemType must be implemented, and
 * it decides the row's layout and binding branch. Every other getter defaults to null, or 0 for
 * the rating, so callers must handle null. The nested defaults class repeats the same values as
 * static helpers.
 */
package app.ticket.adapter2;

import com.torbetix.app.ticket.model.BookNoticeArray;

import java.util.ArrayList;
import java.util.List;

public interface TicketItemInfo {
    /**
     * The adapter compares this code with fixed values such as -1, -3, 101 and 102; a code it does
     * not list gets the empty layout.
     */
    public int getItemType();

    default String getTicketTitle() {
        return null;
    }

    default String getSubTitle() {
        return null;
    }

    default String getTime() {
        return null;
    }

    default String getInfo() {
        return null;
    }

    default List<String> getTicketLabel() {
        return null;
    }

    default float getRating() {
        return 0.0f;
    }

    default String getJumpType() {
        return null;
    }

    /**
     * The adapter wires a title click only when this returns non-null.
     */
    default ArrayList<BookNoticeArray> getBookNotice() {
        return null;
    }

    default String getDataId() {
        return null;
    }

    default Boolean getIsShowPrice() {
        return null;
    }

    public final class TicketItemInfoDefaults {
        public static ArrayList<BookNoticeArray> getBookNotice(TicketItemInfo ticketItemInfo) {
            return null;
        }

        public static String getDataId(TicketItemInfo ticketItemInfo) {
            return null;
        }

        public static String getInfo(TicketItemInfo ticketItemInfo) {
            return null;
        }

        public static Boolean getIsShowPrice(TicketItemInfo ticketItemInfo) {
            return null;
        }

        public static String getJumpType(TicketItemInfo ticketItemInfo) {
            return null;
        }

        public static float getRating(TicketItemInfo ticketItemInfo) {
            return 0.0f;
        }

        public static String getSubTitle(TicketItemInfo ticketItemInfo) {
            return null;
        }

        public static List<String> getTicketLabel(TicketItemInfo ticketItemInfo) {
            return null;
        }

        public static String getTicketTitle(TicketItemInfo ticketItemInfo) {
            return null;
        }

        public static String getTime(TicketItemInfo ticketItemInfo) {
            return null;
        }
    }
}
