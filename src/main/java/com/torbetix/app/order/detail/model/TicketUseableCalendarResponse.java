/*
 * Wraps a list of calendar entries in a response type that extends BaseResponse. Each entry holds
 * a date string and a status string through plain accessors, with no parsing of either. data
 * starts null, and setData replaces the whole list by reference rather than merging into it.
 */
package com.torbetix.app.order.detail.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Days on which a ticket can be used.
 */
@Keep
public final class TicketUseableCalendarResponse extends BaseResponse {
    public ArrayList<TicketUseableCalendarData> data;

    static {
        // Static initialiser that runs once, when this class is first initialised and before
        // getData or setData can run.
        vmppro.init(6079);
        vmppro.init(6078);
    }

    public final ArrayList<TicketUseableCalendarData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<TicketUseableCalendarData> data) {
        this.data = data;
    }

    /**
     * Date and status are held as text.
     */
    @Keep
    public static final class TicketUseableCalendarData implements Serializable {
        public String date;

        public String status;

        static {
            // Nested static classes are initialised on their own, so this block runs on first use
            // of TicketUseableCalendarData, not when the outer class loads.
            vmppro.init(1636);
            vmppro.init(1635);
            vmppro.init(1634);
            vmppro.init(1633);
        }

        public final String getDate() {
            return this.date;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setStatus(String status) {
            this.status = status;
        }
    }
}
