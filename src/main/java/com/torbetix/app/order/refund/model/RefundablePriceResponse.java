/*
 * Models a refundable-price reply: BaseResponse extended with one RefundablePriceData payload that
 * carries order and ticket ids, an option type, totals as strings, a visit start time and a
 * per-ticket breakdown reusing CartCalculationResponse.CartCalculationDetail.
 * RefundDetailMenuView.showRefundablePrice reads this payload, listing ticket_info and parsing
 * total_service_fee. Each class runs vmppro.init calls in its static block when first initialized.
 */
package com.torbetix.app.order.refund.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.ticket.model.CartCalculationResponse;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

@Keep
public final class RefundablePriceResponse extends BaseResponse {

    /**
     * Null until set; showRefundablePrice copes with a missing payload by passing a null list to
     * its adapter and treating the fee as zero.
     */
    public RefundablePriceData data;

    static {
        vmppro.init(6710);
        vmppro.init(6709);
    }

    public final RefundablePriceData getData() {
        return this.data;
    }

    public final void setData(RefundablePriceData refundablePriceData) {
        this.data = refundablePriceData;
    }

    @Keep
    public static final class RefundablePriceData implements Serializable {
        public String new_ticket_id;
        public String old_ticket_type_id;
        public String option_type;
        public String order_id;
        public String total_price;
        public String total_service_fee;
        public String start_visit_time;
        /**
         * Stored and returned as the same list reference, which the menu view hands straight to
         * its adapter.
         */
        public ArrayList<CartCalculationResponse.CartCalculationDetail> ticket_info;
        /**
         * Every new instance starts with "App"; only the setter or a direct write replaces it.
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

        public final String getNew_ticket_id() {
            return this.new_ticket_id;
        }

        public final void setNew_ticket_id(String newTicketId) {
            this.new_ticket_id = newTicketId;
        }

        public final String getOld_ticket_type_id() {
            return this.old_ticket_type_id;
        }

        public final void setOld_ticket_type_id(String oldTicketTypeId) {
            this.old_ticket_type_id = oldTicketTypeId;
        }

        public final String getOption_type() {
            return this.option_type;
        }

        public final void setOption_type(String optionType) {
            this.option_type = optionType;
        }

        public final String getOrder_id() {
            return this.order_id;
        }

        public final void setOrder_id(String orderId) {
            this.order_id = orderId;
        }

        public final String getStart_visit_time() {
            return this.start_visit_time;
        }

        public final void setStart_visit_time(String startVisitTime) {
            this.start_visit_time = startVisitTime;
        }

        public final ArrayList<CartCalculationResponse.CartCalculationDetail> getTicket_info() {
            return this.ticket_info;
        }

        public final void setTicket_info(ArrayList<CartCalculationResponse.CartCalculationDetail> ticketInfo) {
            this.ticket_info = ticketInfo;
        }

        public final String getTotal_price() {
            return this.total_price;
        }

        public final void setTotal_price(String totalPrice) {
            this.total_price = totalPrice;
        }

        public final String getTotal_service_fee() {
            return this.total_service_fee;
        }

        public final void setTotal_service_fee(String totalServiceFee) {
            this.total_service_fee = totalServiceFee;
        }

        public final String getSale_channel() {
            return this.sale_channel;
        }

        public final void setSale_channel(String saleChannel) {
            this.sale_channel = saleChannel;
        }
    }
}
