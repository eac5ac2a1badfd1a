/*
 * Response wrapper, extending the shared BaseResponse, for a list of per-date ticket amount
 * entries, each with month, date, price, stock, state and tip items.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class TicketAmountResponse extends BaseResponse {
    /**
     * Null until set or filled from parsed data, so callers check it before iterating.
     */
    public ArrayList<TicketAmountData> data;

    public final ArrayList<TicketAmountData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<TicketAmountData> data) {
        this.data = data;
    }

    @Keep
    public static final class TicketAmountData implements Serializable {
        /**
         * state and stock are boxed Integers starting at 0; unboxing throws if a null is ever
         * stored.
         */
        public Integer state = 0;

        /**
         * Gson reads this list from the JSON key tips_content, while the other fields use their
         * own names as keys.
         */
        @SerializedName("tips_content")
        public List<TipsContentModel> tipsContent;
        /**
         * month, date and price are strings defaulting to empty; no format is enforced here.
         */
        public String month = "";
        public String date = "";
        public String price = "";
        public Integer stock = 0;

        public final String getMonth() {
            return this.month;
        }

        public final void setMonth(String month) {
            this.month = month;
        }

        public final String getDate() {
            return this.date;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final String getPrice() {
            return this.price;
        }

        public final void setPrice(String price) {
            this.price = price;
        }

        public final Integer getStock() {
            return this.stock;
        }

        public final void setStock(Integer stock) {
            this.stock = stock;
        }

        public final Integer getState() {
            return this.state;
        }

        public final void setState(Integer state) {
            this.state = state;
        }

        public final void setTipsContent(List<TipsContentModel> tipsContent) {
            this.tipsContent = tipsContent;
        }

        public final List<TipsContentModel> getTipsContent() {
            return this.tipsContent;
        }
    }
}
