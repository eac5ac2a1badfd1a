/*
 * Holds the current order's ticket type, id and title in static fields and turns them into
 * analytics events for the order edit screens. initData or the setters fill this shared state
 * first. clickSelectGuest and setCDP then send events through Analytics.INSTANCE with ID and title
 * params. The getCDP methods and arriveOrderEdit pick an event key by passing mTicketType through
 * TicketType.changeTicketType. Because the fields are static, every caller sees the last values
 * written, so a later initData replaces the previous order's data everywhere.
 */
package com.torbetix.app.order.edit.model;

import com.torbetix.app.ticket.model.TicketType;

import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class CDPMode {
    /**
     * Static, so every CDPMode and every caller share it; it is null until initData or setMId
     * runs, and events sent before then carry a null ID.
     */
    public static String mId;
    public static String mTitle;
    public static String mTicketType;
    /**
     * The single instance used to reach the methods; its setters write the static fields, so any
     * other CDPMode would see the same state.
     */
    public static final CDPMode INSTANCE = new CDPMode();


    /**
     * Sets all three shared fields at once; call it before any event or key method, since they all
     * read these fields.
     */
    public final void initData(String ticketType, String id, String title) {
        mId = id;
        mTitle = title;
        mTicketType = ticketType;
    }

    /**
     * 勾选客户
     */
    public final void clickSelectGuest(String clickKey, boolean isSingleFixVisible) {
        // The single_express_type value comes only from the flag, not from mTicketType: true sends
        // "非固定项目" and false sends "固定项目".
        Analytics.INSTANCE.onEvent(clickKey, MapsKt.mapOf(
                TuplesKt.to("ID", mId),
                TuplesKt.to("title", mTitle),
                TuplesKt.to("single_express_type", isSingleFixVisible ? "非固定项目" : "固定项目")
        ));
    }

    /**
     * Sends keyStr as an event with ID and title, and adds single_express_type only for the two
     * exact raw ticket types below; any other type, or null, sends just the two params.
     */
    public final void setCDP(String keyStr) {
        // Built mutable because the switch below may add a third key after creation.
        Map<String, String> params = MapsKt.mutableMapOf(
                TuplesKt.to("ID", mId),
                TuplesKt.to("title", mTitle)
        );
        String changeTicketType = mTicketType;
        // A null type skips the switch, since calling hashCode on null would throw
        // NullPointerException.
        if (changeTicketType != null) {
            // Each hash case is confirmed with equals, so only exactly UEP_SIN_JW (non-fixed) or
            // UEP_SIN_OT (fixed) adds the param, and another string with the same hash falls
            // through. For example, UEP_SIN_OT puts "固定项目".
            switch (changeTicketType.hashCode()) {
                case -1133621357:
                    if (changeTicketType.equals("UEP_SIN_JW")) {
                        params.put("single_express_type", "非固定项目");
                    }
                    break;
                case -1133621205:
                    if (changeTicketType.equals("UEP_SIN_OT")) {
                        params.put("single_express_type", "固定项目");
                    }
                    break;
            }
        }
        Analytics.INSTANCE.onEvent(keyStr, params);
    }

    public final String getMId() {
        return mId;
    }

    public final void setMId(String mId) {
        CDPMode.mId = mId;
    }

    public final String getMTitle() {
        return mTitle;
    }

    public final void setMTitle(String mTitle) {
        CDPMode.mTitle = mTitle;
    }

    public final String getMTicketType() {
        return mTicketType;
    }

    public final void setMTicketType(String mTicketType) {
        CDPMode.mTicketType = mTicketType;
    }

    /**
     * Maps the label returned by TicketType.changeTicketType(mTicketType) to the add-guest click
     * key, and any label not listed returns "" rather than null. The label must not be null here
     * or in the methods below, since a switch on a null String throws NullPointerException.
     */
    public final String getCDPAddGuest() {
        switch (TicketType.INSTANCE.changeTicketType(mTicketType)) {
            case "Park Ticket":
                return "click_tickets_order_submit_add_visitors";
            case "Express Pass":
                return "click_expresspasses_order_submit_add_visitors";
            case "SeasonalPass":
                return "click_seasoncard_order_submit_add_visitors";
            case "Annual Pass":
                return "click_annualcard_order_submit_add_visitors";
            case "VipTour":
                return "click_viptickets_order_submit_add_visitors";
            case "MultiplePark":
                return "click_multiple_ticket_choose_visitors";
            default:
                return "";
        }
    }

    /**
     * Same label mapping as getCDPAddGuest, but for editing; MultiplePark is not listed, so it
     * yields "".
     */
    public final String getCDPEditGuest() {
        switch (TicketType.INSTANCE.changeTicketType(mTicketType)) {
            case "Park Ticket":
                return "click_tickets_order_submit_edit_visitors";
            case "Express Pass":
                return "click_expresspasses_order_submit_edit_visitors";
            case "SeasonalPass":
                return "click_seasoncard_order_submit_edit_visitors";
            case "Annual Pass":
                return "click_annualcard_order_submit_edit_visitors";
            case "VipTour":
                return "click_viptickets_order_submit_edit_visitors";
            default:
                return "";
        }
    }

    /**
     * Only four labels have a delete key; Park Ticket and MultiplePark both fall to "".
     */
    public final String getCDPDeleteGuest() {
        switch (TicketType.INSTANCE.changeTicketType(mTicketType)) {
            case "Express Pass":
                return "click_expresspasses_order_submit_delete_visitors";
            case "SeasonalPass":
                return "click_seasoncard_order_submit_delete_visitors";
            case "Annual Pass":
                return "click_annualcard_order_submit_delete_visitors";
            case "VipTour":
                return "click_viptickets_order_submit_delete_visitors";
            default:
                return "";
        }
    }

    /**
     * MultiplePark yields "" here, while getCDPAddGuest returns a choose_visitors key for that
     * label.
     */
    public final String getCDPChooseGuest() {
        switch (TicketType.INSTANCE.changeTicketType(mTicketType)) {
            case "Park Ticket":
                return "click_tickets_order_submit_choose_visitors";
            case "Express Pass":
                return "click_expresspasses_order_submit_choose_visitors";
            case "SeasonalPass":
                return "click_seasoncard_order_submit_choose_visitors";
            case "Annual Pass":
                return "click_annualcard_order_submit_choose_visitors";
            case "VipTour":
                return "click_viptickets_order_submit_choose_visitors";
            default:
                return "";
        }
    }

    /**
     * The only switch here with a UEP_SIN case, so that label must come from changeTicketType for
     * the single express arrival key to be returned.
     */
    public final String arriveOrderEdit() {
        switch (TicketType.INSTANCE.changeTicketType(mTicketType)) {
            case "SeasonalPass":
                return "arrive_seasoncard_order_submit";
            case "Annual Pass":
                return "arrive_annualcardcard_order_submit";
            case "VipTour":
                return "arrive_vip_submit";
            case "MultiplePark":
                return "arrive_multiple_tickets_order_submit";
            case "Express Pass":
                return "arrive_express_passes_order_submit";
            case "Park Ticket":
                return "arrive_tickets_order_submit";
            case "UEP_SIN":
                return "arrive_single_express_order_submit";
            default:
                return "";
        }
    }

    /**
     * Covers all six product labels; anything else gives "".
     */
    public final String getCDPdetail() {
        switch (TicketType.INSTANCE.changeTicketType(mTicketType)) {
            case "Park Ticket":
                return "click_tickets_order_submit_detail";
            case "Express Pass":
                return "click_expresspasses_order_submit_detail";
            case "SeasonalPass":
                return "click_seasoncard_order_submit_detail";
            case "Annual Pass":
                return "click_annualcard_order_submit_detail";
            case "VipTour":
                return "click_viptickets_order_submit_detail";
            case "MultiplePark":
                return "click_multiple_tickets_order_submit_detail";
            default:
                return "";
        }
    }

    /**
     * Same six labels as getCDPdetail, each mapped to its ai_customer click key.
     */
    public final String getCDPCustomer() {
        switch (TicketType.INSTANCE.changeTicketType(mTicketType)) {
            case "Park Ticket":
                return "click_tickets_order_submit_ai_customer";
            case "Express Pass":
                return "click_expresspasses_order_submit_ai_customer";
            case "SeasonalPass":
                return "click_seasoncard_order_submit_ai_customer";
            case "Annual Pass":
                return "click_annualcard_order_submit_ai_customer";
            case "VipTour":
                return "click_viptickets_order_submit_ai_customer";
            case "MultiplePark":
                return "click_multiple_tickets_order_ai_customer";
            default:
                return "";
        }
    }

    /**
     * The six labels map directly; for an unmatched label, the default branch checks the raw
     * mTicketType before giving up.
     */
    public final String getCDPCoupon() {
        switch (TicketType.INSTANCE.changeTicketType(mTicketType)) {
            case "Park Ticket":
                return "click_tickets_order_submit_coupon";
            case "Express Pass":
                return "click_expresspasses_order_submit_coupon";
            case "SeasonalPass":
                return "click_seasoncard_order_submit_coupon";
            case "Annual Pass":
                return "click_annualcard_order_submit_coupon";
            case "VipTour":
                return "click_viptickets_order_submit_coupon";
            case "MultiplePark":
                return "click_multiple_ticket_coupon";
            default:
                // Falls back to the raw type: both UEP_SIN_JW and UEP_SIN_OT give the same single
                // express coupon key, and anything else, including null, gives "".
                String changeTicketType = mTicketType;
                if (changeTicketType != null) {
                    switch (changeTicketType.hashCode()) {
                        case -1133621357:
                            if (changeTicketType.equals("UEP_SIN_JW")) {
                                return "click_single_express_order_submit_choose_coupon";
                            }
                            break;
                        case -1133621205:
                            if (changeTicketType.equals("UEP_SIN_OT")) {
                                return "click_single_express_order_submit_choose_coupon";
                            }
                            break;
                    }
                }
                return "";
        }
    }
}
