/*
 * Models a refundable-items reply: BaseResponse with a RefundableData payload holding an Integer
 * have_service_fee, a TicketInfoData summary and a list of RefundableItem entries. Each
 * RefundableItem names a guest with card type and id card and points to a TicketInfo, which pairs
 * a regular and an express TicketMsg carrying name, price, service fee and code as strings. The
 * nesting mirrors RefundItem, which lacks card_type, id_card and service_fee. Every class runs
 * vmppro.init calls in its static block on first initialization.
 */
package com.torbetix.app.order.refund.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.order.detail.model.TicketInfoData;

import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class RefundableResponse extends BaseResponse {

    public RefundableData data;

    static {
        vmppro.init(6133);
        vmppro.init(6132);
    }

    public final RefundableData getData() {
        return this.data;
    }

    public final void setData(RefundableData refundableData) {
        this.data = refundableData;
    }

    @Keep
    public static final class RefundableData {
        /**
         * Boxed Integer, so an absent value stays null and unboxing it without a check throws
         * NullPointerException.
         */
        public Integer have_service_fee;
        /**
         * Per-guest entries; null until set, and the setter keeps the given list itself rather
         * than a copy.
         */
        public ArrayList<RefundableItem> list;
        public TicketInfoData ticket_info;

        static {
            vmppro.init(4659);
            vmppro.init(4658);
            vmppro.init(4657);
            vmppro.init(4656);
            vmppro.init(4655);
            vmppro.init(4654);
        }

        public final Integer getHave_service_fee() {
            return this.have_service_fee;
        }

        public final void setHave_service_fee(Integer haveServiceFee) {
            this.have_service_fee = haveServiceFee;
        }

        public final ArrayList<RefundableItem> getList() {
            return this.list;
        }

        public final void setList(ArrayList<RefundableItem> list) {
            this.list = list;
        }

        public final TicketInfoData getTicket_info() {
            return this.ticket_info;
        }

        public final void setTicket_info(TicketInfoData ticketInfoData) {
            this.ticket_info = ticketInfoData;
        }
    }

    /**
     * One refundable entry per guest: identity fields at the top level and the tickets nested in
     * ticket_info.
     */
    @Keep
    public static final class RefundableItem {
        /**
         * Boxed like have_service_fee, so it can be null when unset.
         */
        public Integer card_type;
        public String guest_id;
        public String id_card;
        public String name;
        public TicketInfo ticket_info;

        static {
            vmppro.init(1622);
            vmppro.init(1621);
            vmppro.init(1620);
            vmppro.init(1619);
            vmppro.init(1618);
            vmppro.init(1617);
            vmppro.init(1616);
            vmppro.init(1615);
            vmppro.init(1614);
            vmppro.init(1613);
        }

        public final Integer getCard_type() {
            return this.card_type;
        }

        public final void setCard_type(Integer cardType) {
            this.card_type = cardType;
        }

        public final String getGuest_id() {
            return this.guest_id;
        }

        public final void setGuest_id(String guestId) {
            this.guest_id = guestId;
        }

        public final String getId_card() {
            return this.id_card;
        }

        public final void setId_card(String idCard) {
            this.id_card = idCard;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final TicketInfo getTicket_info() {
            return this.ticket_info;
        }

        public final void setTicket_info(TicketInfo ticketInfo) {
            this.ticket_info = ticketInfo;
        }
    }

    /**
     * Pairs the two ticket kinds for one entry; either one may be null, so readers must check each
     * separately.
     */
    @Keep
    public static final class TicketInfo {
        public TicketMsg express_ticket;
        public TicketMsg ticket;

        static {
            vmppro.init(3225);
            vmppro.init(3224);
            vmppro.init(3223);
            vmppro.init(3222);
        }

        public final TicketMsg getExpress_ticket() {
            return this.express_ticket;
        }

        public final void setExpress_ticket(TicketMsg ticketMsg) {
            this.express_ticket = ticketMsg;
        }

        public final TicketMsg getTicket() {
            return this.ticket;
        }

        public final void setTicket(TicketMsg ticketMsg) {
            this.ticket = ticketMsg;
        }
    }

    /**
     * Ticket record like RefundItem.TicketMsg plus service_fee; all values are strings and nothing
     * here parses or checks them.
     */
    @Keep
    public static final class TicketMsg {
        public String name;
        public String price;
        /**
         * Per-ticket fee as text, held apart from price; this class adds nothing up.
         */
        public String service_fee;
        public String ticket_code;

        static {
            vmppro.init(1599);
            vmppro.init(1598);
            vmppro.init(1597);
            vmppro.init(1596);
            vmppro.init(1595);
            vmppro.init(1594);
            vmppro.init(1593);
            vmppro.init(1592);
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getPrice() {
            return this.price;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final String getService_fee() {
            return this.service_fee;
        }

        public final void setService_fee(String serviceFee) {
            this.service_fee = serviceFee;
        }

        public final String getTicket_code() {
            return this.ticket_code;
        }

        public final void setTicket_code(String ticketCode) {
            this.ticket_code = ticketCode;
        }
    }
}
