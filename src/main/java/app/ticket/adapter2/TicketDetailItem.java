/*
 * A ticket row of the detail list. On top of TicketItemInfo, it exposes id, price, type, stock and
 * a purchase quantity that the adapter both reads and writes, so an implementation must keep the
 * value set through setPurchaseQuantity. The nested defaults class holds static helpers that
 * return null or 0 whatever item they get.
 */
package app.ticket.adapter2;

import com.torbetix.app.memberCenter.model.MemberLevelLimitBean;
import com.torbetix.app.ticket.model.BookNoticeArray;
import com.torbetix.app.ticket.model.TicketDetailResponse;

import java.util.ArrayList;
import java.util.List;

import shellsuperv.vmppro;

public interface TicketDetailItem extends TicketItemInfo {
    public static final class TicketDetailItemDefaults {
        public static String b(TicketDetailItem ticketDetailItem) {
            return null;
        }

        public static List<String> d(TicketDetailItem ticketDetailItem) {
            return null;
        }

        public static ArrayList<BookNoticeArray> a(TicketDetailItem ticketDetailItem) {
            return null;
        }

        public static float c(TicketDetailItem ticketDetailItem) {
            return 0.0f;
        }

        public static String e(TicketDetailItem ticketDetailItem) {
            return null;
        }

        static {
            vmppro.init(3176);
            vmppro.init(3175);
            vmppro.init(3174);
            vmppro.init(3173);
            vmppro.init(3172);
        }
    }

    int getGetAvailableTimes();

    String getFacilityImage();

    List<MemberLevelLimitBean> getGetMemberLevelLimit();

    String getPrice();

    int getPurchaseQuantity();

    TicketDetailResponse.SingleExpressLongLabel getSingleExpressLongLabel();

    String getTicketId();

    int getTicketStock();

    String getTicketType();

    /**
     * The adapter reads this on each bind, and ItemStockHandler reads it again on each add.
     */
    boolean isInStock();

    void setPurchaseQuantity(int i);
}
