package com.torbetix.app.order.refund.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.order.detail.model.TicketInfoData;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Kept so the public field names keep matching the response keys; the payload is in data.
 */
@Keep
public final class RefundableResponse extends BaseResponse {

    public RefundableData data;

    static {
        vmppro.init(6133);
        vmppro.init(6132);
    }

    public final native RefundableData getData();

    public final native void setData(RefundableData refundableData);

    @Keep
    public static final class RefundableData {
        /**
         * Boxed Integer, so it can be null when the value is absent, and unboxing it without a
         * check will throw.
         */
        public Integer have_service_fee;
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

        public final native Integer getHave_service_fee();

        public final native void setHave_service_fee(Integer haveServiceFee);

        public final native ArrayList<RefundableItem> getList();

        public final native void setList(ArrayList<RefundableItem> list);

        public final native TicketInfoData getTicket_info();

        public final native void setTicket_info(TicketInfoData ticketInfoData);
    }

    @Keep
    public static final class RefundableItem {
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

        public final native Integer getCard_type();

        public final native void setCard_type(Integer cardType);

        public final native String getGuest_id();

        public final native void setGuest_id(String guestId);

        public final native String getId_card();

        public final native void setId_card(String idCard);

        public final native String getName();

        public final native void setName(String name);

        public final native TicketInfo getTicket_info();

        public final native void setTicket_info(TicketInfo ticketInfo);
    }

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

        public final native TicketMsg getExpress_ticket();

        public final native void setExpress_ticket(TicketMsg ticketMsg);

        public final native TicketMsg getTicket();

        public final native void setTicket(TicketMsg ticketMsg);
    }

    @Keep
    public static final class TicketMsg {
        public String name;
        public String price;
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

        public final native String getName();

        public final native void setName(String name);

        public final native String getPrice();

        public final native void setPrice(String price);

        public final native String getService_fee();

        public final native void setService_fee(String serviceFee);

        public final native String getTicket_code();

        public final native void setTicket_code(String ticketCode);
    }
}
