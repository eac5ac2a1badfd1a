package app.ticket.adapter2;

import com.torbetix.app.memberCenter.model.MemberLevelLimitBean;
import com.torbetix.app.ticket.model.Ticket;

import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Row model for the ticket detail list; getLimitItemType decides how each row is rendered.
 */
public interface LimitTicketItem {
    public LimitItemType getLimitItemType();

    public String getLimitTicketId();

    public List<String> getLimitTicketLabel();

    public String getLimitTicketTitle();

    public String getLimitTicketPrice();

    public String getLimitTicketInfo();

    public List<TextFormatter.ContentItem> getLimitTicketLinks();

    public int getLimitTicketPurchaseQuantity();

    public void setLimitTicketPurchaseQuantity(int i);

    public int getAvailable();

    public List<MemberLevelLimitBean> getMemberLevelList();

    public Ticket getLimitTicketCart();

    public int getLimitTicketInStock();

    public boolean isLimitTicketInStock();

    public boolean getDateSelected();

    public boolean isFirstData();

    /**
     * Fallback values for implementers that only carry a row type, such as section separators.
     */
    public final class LimitTicketItemDefaults {
        /**
         * Returns a new empty list on each call, so callers can add to it without touching shared
         * state.
         */
        public static List<String> getLimitTicketLabel(LimitTicketItem limitTicketItem) {
            return new ArrayList();
        }

        public static int getAvailable(LimitTicketItem limitTicketItem) {
            return 0;
        }

        /**
         * The setters do nothing, so quantity, date selection and first-row flags set on a default
         * row are dropped.
         */
        public static void setLimitTicketPurchaseQuantity(LimitTicketItem limitTicketItem, int i) {
        }

        public static void setDateSelected(LimitTicketItem limitTicketItem, boolean z) {
        }

        public static void setFirstData(LimitTicketItem limitTicketItem, boolean z) {
        }

        /**
         * Defaults to true, so a row with no date state counts as selected.
         */
        public static boolean getDateSelected(LimitTicketItem limitTicketItem) {
            return true;
        }

        public static Ticket getLimitTicketCart(LimitTicketItem limitTicketItem) {
            return null;
        }

        public static String getLimitTicketId(LimitTicketItem limitTicketItem) {
            return "";
        }

        public static int getLimitTicketInStock(LimitTicketItem limitTicketItem) {
            return 0;
        }

        public static String getLimitTicketInfo(LimitTicketItem limitTicketItem) {
            return "";
        }

        /**
         * Links and member levels default to null, not an empty list; callers must check for null.
         */
        public static List<TextFormatter.ContentItem> getLimitTicketLinks(LimitTicketItem limitTicketItem) {
            return null;
        }

        public static String getLimitTicketPrice(LimitTicketItem limitTicketItem) {
            return "";
        }

        public static int getLimitTicketPurchaseQuantity(LimitTicketItem limitTicketItem) {
            return 0;
        }

        public static String getLimitTicketTitle(LimitTicketItem limitTicketItem) {
            return "";
        }

        public static List<MemberLevelLimitBean> getMemberLevelList(LimitTicketItem limitTicketItem) {
            return null;
        }

        /**
         * Defaults to true, so every default row reports itself as the first row.
         */
        public static boolean isFirstData(LimitTicketItem limitTicketItem) {
            return true;
        }

        /**
         * Default rows are always out of stock, while the stock count getter returns 0.
         */
        public static boolean isLimitTicketInStock(LimitTicketItem limitTicketItem) {
            return false;
        }
    }
}
