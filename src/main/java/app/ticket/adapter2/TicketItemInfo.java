package app.ticket.adapter2;

import com.torbetix.app.ticket.model.BookNoticeArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Display data for one row in the ticket detail adapter; getItemType selects the row layout.
 */
public interface TicketItemInfo {
    public int getItemType();

    public String getTicketTitle();

    public String getSubTitle();

    public String getTime();

    public String getInfo();

    public List<String> getTicketLabel();

    public float getRating();

    public String getJumpType();

    public ArrayList<BookNoticeArray> getBookNotice();

    public String getDataId();

    public Boolean getIsShowPrice();

    /**
     * Every default is null or 0, so rows that don't override these must be null-checked before
     * binding.
     */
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

        /**
         * Boxed Boolean: null is a third state apart from true and false, so unboxing it without a
         * check throws.
         */
        public static Boolean getIsShowPrice(TicketItemInfo ticketItemInfo) {
            return null;
        }

        public static String getJumpType(TicketItemInfo ticketItemInfo) {
            return null;
        }

        /**
         * Rating defaults to 0.0f rather than null because the return type is primitive.
         */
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
