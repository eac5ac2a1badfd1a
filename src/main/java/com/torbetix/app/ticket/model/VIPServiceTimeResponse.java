/*
 * Response body of the VIP service-time query: a list of ServiceTimeData entries on top of the
 * fields BaseResponse brings.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

@Keep
public final class VIPServiceTimeResponse extends BaseResponse {
    public ArrayList<ServiceTimeData> data;


    public final ArrayList<ServiceTimeData> getData() {
        return data;
    }


    public final void setData(ArrayList<ServiceTimeData> data) {
        this.data = data;
    }

    @Keep
    public static final class ServiceTimeData {
        /**
         * service_time and status start as "" rather than null, and isChecked starts false.
         */
        public String service_time = "";
        public String status = "";
        public boolean isChecked;

        public final String getService_time() {
            return service_time;
        }

        public final String getStatus() {
            return status;
        }

        public final boolean isChecked() {
            return isChecked;
        }

        public final void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public final void setService_time(String service_time) {
            this.service_time = service_time;
        }

        public final void setStatus(String status) {
            this.status = status;
        }
    }
}
