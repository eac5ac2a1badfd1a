/*
 * Holds the data for a request to cancel or refund an order, and for a ticket change, as public
 * fields with plain getters and setters and no checks of its own. Callers fill it field by field
 * and then hand it on whole. Two fields start with defaults, data_type as "online" and
 * sale_channel as "App". Every other field stays null until it is set.
 */
package com.torbetix.app.order.center.model;

import androidx.annotation.Keep;

import com.torbetix.app.ticket.model.CartCalculationResponse;

import java.util.ArrayList;

@Keep
public final class OrderCancelRequest {
    public String order_id;
    /**
     * The "online" default applies only until setData_type replaces it, and null may be set just
     * like any other value.
     */
    public String data_type = "online";
    public String service_time;
    public String start_visit_time;
    /**
     * Amounts are held as strings and never parsed here, so their format is whatever the caller
     * supplies.
     */
    public String total_amount;
    public String total_service_fee;
    public String refund_reason;
    public String sale_channel = "App";


    /**
     * These three stay null unless set, so a plain cancel leaves them empty.
     */
    public String option_type; // 改签专用
    public String old_ticket_type_id; // 改签专用
    public String new_ticket_type_id; // 改签专用

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    public String getStart_visit_time() {
        return start_visit_time;
    }

    public void setStart_visit_time(String start_visit_time) {
        this.start_visit_time = start_visit_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_service_fee() {
        return total_service_fee;
    }

    public void setTotal_service_fee(String total_service_fee) {
        this.total_service_fee = total_service_fee;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getSale_channel() {
        return sale_channel;
    }

    public void setSale_channel(String sale_channel) {
        this.sale_channel = sale_channel;
    }

    public String getOption_type() {
        return option_type;
    }

    public void setOption_type(String option_type) {
        this.option_type = option_type;
    }

    public String getOld_ticket_type_id() {
        return old_ticket_type_id;
    }

    public void setOld_ticket_type_id(String old_ticket_type_id) {
        this.old_ticket_type_id = old_ticket_type_id;
    }

    public String getNew_ticket_type_id() {
        return new_ticket_type_id;
    }

    public void setNew_ticket_type_id(String new_ticket_type_id) {
        this.new_ticket_type_id = new_ticket_type_id;
    }

    /**
     * This stays null until setTicket_info is called, and the setter stores the caller's list
     * reference, so later changes to that list show up in this request.
     */
    public ArrayList<CartCalculationResponse.CartCalculationDetail> ticket_info;

    public ArrayList<CartCalculationResponse.CartCalculationDetail> getTicket_info() {
        return ticket_info;
    }

    public void setTicket_info(ArrayList<CartCalculationResponse.CartCalculationDetail> ticket_info) {
        this.ticket_info = ticket_info;
    }
}
