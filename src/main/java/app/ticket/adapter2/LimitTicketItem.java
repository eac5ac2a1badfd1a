/*
 * A row of a limit-ticket list. Implementers must name their LimitItemType, and every other
 * property has a default method that delegates to the static LimitTicketItemDefaults. Those
 * defaults give empty strings, zero counts, null for the cart, links and member levels, a new
 * empty label list, false for in-stock, and true for the date-selected and first-data flags. The
 * default setters discard their value. A type with real data overrides the getters; one that keeps
 * state must also override the matching setters, or writes are lost.
 */
package app.ticket.adapter2;

import com.torbetix.app.memberCenter.model.MemberLevelLimitBean;
import com.torbetix.app.ticket.model.Ticket;

import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public interface LimitTicketItem {
    public LimitItemType getLimitItemType();

    /**
     * Routing each default through a static helper lets implementers such as LimitTicketItemImpl
     * call the same default by name from their own overrides.
     */
    default String getLimitTicketId() {
        return LimitTicketItemDefaults.getLimitTicketId(this);
    }

    default List<String> getLimitTicketLabel() {
        return LimitTicketItemDefaults.getLimitTicketLabel(this);
    }

    default String getLimitTicketTitle() {
        return LimitTicketItemDefaults.getLimitTicketTitle(this);
    }

    default String getLimitTicketPrice() {
        return LimitTicketItemDefaults.getLimitTicketPrice(this);
    }

    default String getLimitTicketInfo() {
        return LimitTicketItemDefaults.getLimitTicketInfo(this);
    }

    default List<TextFormatter.ContentItem> getLimitTicketLinks() {
        return LimitTicketItemDefaults.getLimitTicketLinks(this);
    }

    default int getLimitTicketPurchaseQuantity() {
        return LimitTicketItemDefaults.getLimitTicketPurchaseQuantity(this);
    }

    /**
     * The default setter stores nothing, so getLimitTicketPurchaseQuantity keeps returning 0 after
     * a call unless both are overridden.
     */
    default void setLimitTicketPurchaseQuantity(int quantity) {
        LimitTicketItemDefaults.setLimitTicketPurchaseQuantity(this, quantity);
    }

    default int getAvailable() {
        return LimitTicketItemDefaults.getAvailable(this);
    }

    default List<MemberLevelLimitBean> getMemberLevelList() {
        return LimitTicketItemDefaults.getMemberLevelList(this);
    }

    default Ticket getLimitTicketCart() {
        return LimitTicketItemDefaults.getLimitTicketCart(this);
    }

    default int getLimitTicketInStock() {
        return LimitTicketItemDefaults.getLimitTicketInStock(this);
    }

    /**
     * With both in-stock defaults, false and 0, an item that overrides neither reads as not in
     * stock.
     */
    default boolean isLimitTicketInStock() {
        return LimitTicketItemDefaults.isLimitTicketInStock(this);
    }

    /**
     * getDateSelected and isFirstData default to true; these are the only defaults that are not
     * empty, zero, false or null.
     */
    default boolean getDateSelected() {
        return LimitTicketItemDefaults.getDateSelected(this);
    }

    default boolean isFirstData() {
        return LimitTicketItemDefaults.isFirstData(this);
    }

    default void setDateSelected(boolean selected) {
        LimitTicketItemDefaults.setDateSelected(this, selected);
    }

    default void setFirstData(boolean firstData) {
        LimitTicketItemDefaults.setFirstData(this, firstData);
    }

    public final class LimitTicketItemDefaults {
        public static List<String> getLimitTicketLabel(LimitTicketItem limitTicketItem) {
            // A new list on each call, so no two items share the same default label list.
            return new ArrayList();
        }

        public static int getAvailable(LimitTicketItem limitTicketItem) {
            return 0;
        }

        public static void setLimitTicketPurchaseQuantity(LimitTicketItem limitTicketItem, int quantity) {
        }

        public static void setDateSelected(LimitTicketItem limitTicketItem, boolean selected) {
        }

        public static void setFirstData(LimitTicketItem limitTicketItem, boolean firstData) {
        }

        public static boolean getDateSelected(LimitTicketItem limitTicketItem) {
            return true;
        }

        /**
         * Null, not an empty Ticket, so callers must check it before use.
         */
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
         * Unlike labels, links and member levels default to null rather than an empty list.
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

        public static boolean isFirstData(LimitTicketItem limitTicketItem) {
            return true;
        }

        public static boolean isLimitTicketInStock(LimitTicketItem limitTicketItem) {
            return false;
        }
    }
}
