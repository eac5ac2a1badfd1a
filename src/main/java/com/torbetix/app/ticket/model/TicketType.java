/*
 * Holds the ticket type strings the app receives and groups them. changeTicketType folds the many
 * spellings of one kind into a single value, and getTicketTypeName and changeTicketTypeCaptcha
 * build on that fold. isExpress tests for the express spellings. The list helpers read each
 * ticket's quantity text through quantityOf, which turns null tickets and unreadable quantities
 * into 0, so getTicketNum can sum and getMaxTicketList can take a maximum without throwing. Apart
 * from the constants, the only state is the single INSTANCE, which the static block creates.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * 券的类型
 */
@Keep
public final class TicketType {

    // 门票
    public static final String TYPE_Park = "Park Ticket";
    /**
     * 多日
     */
    public static final String TYPE_Multiple_Park = "MultiplePark";
    /**
     * changeTicketType folds these day-count and re-entry labels to TYPE_Park. Only the two
     * re-entry labels keep their own text in getTicketTypeName.
     */
    public static final String TYPE_Park_One = "1-Day";
    public static final String TYPE_Park_OneAdnHalf = "1.5-Day";
    public static final String TYPE_Park_Two = "2-Day";
    public static final String TYPE_Park_Express = "Unlimited Re-Entry";
    public static final String TYPE_Park_Express_Once = "Limited Re-Entry";
    // 优速
    public static final String TYPE_Express = "Express Pass";
    public static final String TYPE_EXPRESS_SINGLE = "Single Express";
    /**
     * The three UEP_SIN values and TYPE_EXPRESS_SINGLE fold to TYPE_Express_SIN, while
     * TYPE_Express folds to itself. isExpress accepts both groups.
     */
    public static final String TYPE_Express_SIN = "UEP_SIN";
    public static final String TYPE_Express_JW = "UEP_SIN_JW";
    public static final String TYPE_Express_OT = "UEP_SIN_OT";
    // VIP
    public static final String TYPE_VIP_GRO = "VIP_GRO";
    public static final String TYPE_VIP_PRI = "VIP_PRI";
    public static final String TYPE_VIP = "VipTour";
    public static final String TYPE_Coupon = "TYPE_COUPON";
    /**
     * 季票
     */
    public static final String TYPE_Seasonal = "Seasonal";
    /**
     * 年票
     */
    public static final String TYPE_Annual = "Annual Pass";
    public static final String TYPE_Seasonal_Pass = "SeasonalPass";
    public static final String TYPE_AnnualPass = "AnnualPass";
    // 酒店
    public static final String TYPE_HOTEL = "TYPE_HOTEL";
    // 照片
    public static final String TYPE_Photo = "TYPE_PHOTO";
    /**
     * These hold the same values as TYPE_Express_OT and TYPE_Express_JW, so comparing against
     * either name gives the same result.
     */
    public static final String UEP_SIN_OT = "UEP_SIN_OT";
    public static final String UEP_SIN_JW = "UEP_SIN_JW";
    public static final String HOTEL = "hotel";
    public static final String STORE_PARK = "Park";
    public static final String STORE_EXPRESS = "Express";
    public static final int STORE_TYPE_PARK = 1;
    public static final int STORE_TYPE_EXPRESS = 2;
    public static final String TYPE_PACKET = "packet";
    public static final String TYPE_PAID_COUPON ="type_paid_coupon";
    public static final String TYPE_FREE_COUPON ="type_free_coupon";
    // 抽奖
    public static final String TYPE_LOTTERY = "Lottery";

    public static final String TYPE_All = "All";

    public static final String TYPE_ROLLING_MULTIPLE = "ROLLING_MULTIPLE";
    public static final String TYPE_Gold = "Gold";
    public static final String TYPE_Silver = "Silver";

    public static final String TYPE_COMBINED_GOODS = "Combined Goods";
    public static final String TYPE_STATIC_MULTIPLE = "STATIC_MULTIPLE";

    public static final TicketType INSTANCE;

    static {
        vmppro.init(1763);
        vmppro.init(1762);
        vmppro.init(1761);
        vmppro.init(1760);
        vmppro.init(1759);
        vmppro.init(1758);
        vmppro.init(1757);
        // INSTANCE is assigned last in the static block. The methods keep no per-instance state,
        // so this one shared object serves every caller.
        INSTANCE = new TicketType();
    }

    /**
     * Total quantity of the tickets in the list; 0 for a null or empty list.
     */
    public final int getTicketNum(ArrayList<Ticket> ticketList) {
        // The number of tickets of all kinds in the list; a null list has none.
        int total = 0;
        if (ticketList != null) {
            for (Ticket ticket : ticketList) {
                // For quantities "2", null and "3", the total is 2 + 0 + 3 = 5.
                total += quantityOf(ticket);
            }
        }
        return total;
    }

    /**
     * 最大数量值
     *
     * @param tickets 券列表
     * @return 最大数量值
     */
    public final int getMaxTicketList(ArrayList<Ticket> tickets) {
        int max = 0;
        if (tickets != null) {
            for (Ticket ticket : tickets) {
                // max starts at 0, so an empty list, or one whose quantities are all unreadable or
                // negative, gives 0. Quantities "2" and "5" give 5.
                max = Math.max(max, quantityOf(ticket));
            }
        }
        return max;
    }

    /**
     * 获取券的类型
     *
     * @return 优速查看标识
     */
    public final boolean getTicketExpressType(ArrayList<Ticket> ticketList) {
        if (ticketList != null) {
            for (Ticket ticket : ticketList) {
                // Returns at the first express ticket and skips null elements. The test uses the
                // raw ticket_type, not the folded one.
                if (ticket != null && isExpress(ticket.getTicket_type())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取券的类型
     */
    public final String getTicketTypeName(String type) {
        // The two re-entry labels keep their own wording here, whereas changeTicketType would turn
        // them into "Park Ticket". Every other type goes through the fold, so null gives "".
        if (TYPE_Park_Express.equals(type) || TYPE_Park_Express_Once.equals(type)) {
            return type;
        }
        return changeTicketType(type);
    }

    /**
     * 是否是优速类型
     * 是否是优速的类型
     *
     * @param type 券类型
     * @return bool
     */
    public final boolean isExpress(String type) {
        // The comparison is exact and case-sensitive, so "Express" (STORE_EXPRESS) is not an
        // express type while "express" is. Null gives false.
        return TYPE_Express.equals(type) || TYPE_EXPRESS_SINGLE.equals(type) || TYPE_Express_SIN.equals(type)
                || TYPE_Express_JW.equals(type) || TYPE_Express_OT.equals(type) || "express_ticket".equals(type)
                || "express".equals(type);
    }

    /**
     * Maps the spellings of one kind of ticket to the one type string the screens compare with.
     */
    public final String changeTicketType(String type) {
        // Brings the many spellings of a kind to the one name the screens compare with.
        if (type == null) {
            return "";
        }
        // Matching is exact and case-sensitive. For example, "Gold" gives "Annual Pass",
        // "SeasonalPass" gives itself and "UEP_SIN_OT" gives "UEP_SIN".
        switch (type) {
            case TYPE_Seasonal:
            case TYPE_Seasonal_Pass:
                return TYPE_Seasonal_Pass;
            case TYPE_Annual:
            case TYPE_AnnualPass:
            case TYPE_Gold:
            case TYPE_Silver:
                return TYPE_Annual;
            case TYPE_VIP:
            case TYPE_VIP_GRO:
            case TYPE_VIP_PRI:
                return TYPE_VIP;
            case TYPE_Express_SIN:
            case TYPE_Express_JW:
            case TYPE_Express_OT:
            case TYPE_EXPRESS_SINGLE:
                return TYPE_Express_SIN;
            case TYPE_Express:
            case "express_ticket":
            case "express":
                return TYPE_Express;
            case TYPE_Multiple_Park:
                return TYPE_Multiple_Park;
            case TYPE_Park:
            case TYPE_Park_One:
            case TYPE_Park_OneAdnHalf:
            case TYPE_Park_Two:
            case TYPE_Park_Express:
            case TYPE_Park_Express_Once:
            case STORE_PARK:
            case "ticket":
                return TYPE_Park;
            // Unknown types, such as "Lottery" or "hotel", pass through unchanged, so callers can
            // still compare them with the other constants.
            default:
                return type;
        }
    }

    public final String changeTicketTypeCaptcha(String type) {
        // The product type sent with the anti-abuse check: single express tickets count as express.
        String kind = changeTicketType(type);
        // For "UEP_SIN_JW", the fold gives "UEP_SIN", which then becomes "Express Pass". Null
        // still gives "".
        return TYPE_Express_SIN.equals(kind) ? TYPE_Express : kind;
    }


    /**
     * Reads the quantity text with surrounding blanks trimmed, so " 3 " gives 3 and "-1" gives -1.
     * A null ticket or null quantity gives 0, and so does "", "abc" or a number beyond int range,
     * through the caught NumberFormatException.
     */
    private static int quantityOf(Ticket ticket) {
        if (ticket == null || ticket.getQuantity() == null) {
            return 0;
        }
        try {
            return Integer.parseInt(ticket.getQuantity().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
