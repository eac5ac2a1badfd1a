package com.torbetix.app.order.refund.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.ticket.model.CartCalculationResponse;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * The payload sits in data, which stays null until it is set.
 */
@Keep
public final class RefundablePriceResponse extends BaseResponse {

    public RefundablePriceData data;

    static {
        vmppro.init(6710);
        vmppro.init(6709);
    }

    public final native RefundablePriceData getData();

    public final native void setData(RefundablePriceData refundablePriceData);

    @Keep
    public static final class RefundablePriceData implements Serializable {
        public String new_ticket_id;
        public String old_ticket_type_id;
        public String option_type;
        public String order_id;
        /**
         * The totals stay strings; RefundDetailMenuView parses total_service_fee and treats a
         * missing or unparsable value as zero.
         */
        public String total_price;
        public String total_service_fee;
        public String start_visit_time;
        public ArrayList<CartCalculationResponse.CartCalculationDetail> ticket_info;
        /**
         * Defaults to "App" for every new instance unless a caller overwrites it.
         */
        public String sale_channel = "App";

        static {
            vmppro.init(3502);
            vmppro.init(3501);
            vmppro.init(3500);
            vmppro.init(3499);
            vmppro.init(3498);
            vmppro.init(3497);
            vmppro.init(3496);
            vmppro.init(3495);
            vmppro.init(3494);
            vmppro.init(3493);
            vmppro.init(3492);
            vmppro.init(3491);
            vmppro.init(3490);
            vmppro.init(3489);
            vmppro.init(3488);
            vmppro.init(3487);
            vmppro.init(3486);
            vmppro.init(3485);
        }

        public final native String getNew_ticket_id();

        public final native void setNew_ticket_id(String newTicketId);

        public final native String getOld_ticket_type_id();

        public final native void setOld_ticket_type_id(String oldTicketTypeId);

        public final native String getOption_type();

        public final native void setOption_type(String optionType);

        public final native String getOrder_id();

        public final native void setOrder_id(String orderId);

        public final native String getStart_visit_time();

        public final native void setStart_visit_time(String startVisitTime);

        public final native ArrayList<CartCalculationResponse.CartCalculationDetail> getTicket_info();

        public final native void setTicket_info(ArrayList<CartCalculationResponse.CartCalculationDetail> ticketInfo);

        public final native String getTotal_price();

        public final native void setTotal_price(String totalPrice);

        public final native String getTotal_service_fee();

        public final native void setTotal_service_fee(String totalServiceFee);

        public final native String getSale_channel();

        public final native void setSale_channel(String saleChannel);
    }
}
