/*
 * Response beans for upgradeable ticket products. The top-level data holds ticket_type_list, a
 * list of TicketTypeList entries carrying SKU, type, price texts, a minimum number and a list of
 * TipsContent. UpgradeableProductItem, with its own list of UpgradeableProductType, and
 * TicketUpgradeableProductItem are not referenced from the top-level data. Each bean only stores
 * values. The isChoose booleans start false and change only through setChoose. One field is mapped
 * by Gson's SerializedName to a JSON key with a different name.
 */
package com.torbetix.app.order.update.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class TicketUpgradeableProductResponse extends BaseResponse {

    /**
     * May be null when the response carries no data.
     */
    public TicketUpgradeableProductData data;

    public final TicketUpgradeableProductData getData() {
        return this.data;
    }

    public final void setData(TicketUpgradeableProductData data) {
        this.data = data;
    }

    @Keep
    public static final class TicketUpgradeableProductData {


        /**
         * Holds TicketTypeList entries, not UpgradeableProductType.
         */
        public ArrayList<TicketTypeList> ticket_type_list;

        public final ArrayList<TicketTypeList> getTicket_type_list() {
            return this.ticket_type_list;
        }

        public final void setTicket_type_list(ArrayList<TicketTypeList> ticket_type_list) {
            this.ticket_type_list = ticket_type_list;
        }
    }

    @Keep
    public static final class UpgradeableProductItem {
        /**
         * Starts as an empty string rather than null, so getName on a new item returns "".
         */
        public String name = "";

        /**
         * Boxed, so it may be null; its getter is is_show() without a get prefix.
         */
        public Integer is_show;
        /**
         * Holds UpgradeableProductType entries, unlike the data's ticket_type_list, which holds
         * TicketTypeList.
         */
        public ArrayList<UpgradeableProductType> ticket_type_list;
        public String type;
        /**
         * Selection flag that starts false and changes only through setChoose.
         */
        public boolean isChoose;

        public UpgradeableProductItem() {

        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final Integer is_show() {
            return this.is_show;
        }

        public final void set_show(Integer is_show) {
            this.is_show = is_show;
        }

        public final ArrayList<UpgradeableProductType> getTicket_type_list() {
            return this.ticket_type_list;
        }

        public final void setTicket_type_list(ArrayList<UpgradeableProductType> ticket_type_list) {
            this.ticket_type_list = ticket_type_list;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final boolean isChoose() {
            return this.isChoose;
        }

        public final void setChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

    }

    @Keep
    public static final class UpgradeableProductType {
        public String id;
        /**
         * Selection flag that starts false, like the item's.
         */
        public boolean isChoose;
        public String name;
        public String eco_sku;
        public String new_ticket_age_type_id;
        public String type;
        public String period;

        public UpgradeableProductType() {

        }

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getNew_ticket_age_type_id() {
            return this.new_ticket_age_type_id;
        }

        public final void setNew_ticket_age_type_id(String new_ticket_age_type_id) {
            this.new_ticket_age_type_id = new_ticket_age_type_id;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getPeriod() {
            return this.period;
        }

        public final void setPeriod(String period) {
            this.period = period;
        }


        public final String getEco_sku() {
            return this.eco_sku;
        }

        public final void setEco_sku(String eco_sku) {
            this.eco_sku = eco_sku;
        }


        public final boolean isChoose() {
            return this.isChoose;
        }

        public final void setChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

    }

    @Keep
    public static final class TicketUpgradeableProductItem {
        public String id;
        public String name;
        public String type;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }


    }

    @Keep
    public static final class TicketTypeList {
        public String eco_sku;
        public String eco_type;
        public String id;
        public String name;
        public String new_ticket_age_type_id;

        /**
         * Gson reads and writes this field under the JSON key "tips_content_new"; a key named
         * "tips_content" is not mapped to it.
         */
        @SerializedName(value = "tips_content_new")
        public List<TipsContent> tips_content;
        public String type;
        public String type_name;
        public String vip_min_tips;
        public String price_list_show_content;
        /**
         * Boxed, so a missing minimum stays null rather than 0.
         */
        public Integer min_num;
        public String show_price_list;
        /**
         * Selection flag that stays false until setChoose(true).
         */
        public boolean isChoose;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getNew_ticket_age_type_id() {
            return this.new_ticket_age_type_id;
        }

        public final void setNew_ticket_age_type_id(String new_ticket_age_type_id) {
            this.new_ticket_age_type_id = new_ticket_age_type_id;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getType_name() {
            return this.type_name;
        }

        public final void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public final String getEco_sku() {
            return this.eco_sku;
        }

        public final void setEco_sku(String eco_sku) {
            this.eco_sku = eco_sku;
        }

        public final String getEco_type() {
            return this.eco_type;
        }

        public final void setEco_type(String eco_type) {
            this.eco_type = eco_type;
        }

        public final List<TipsContent> getTips_content() {
            return this.tips_content;
        }

        public final void setTips_content(List<TipsContent> tips_content) {
            this.tips_content = tips_content;
        }

        public final boolean isChoose() {
            return this.isChoose;
        }

        public final void setChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

        public final Integer getMin_num() {
            return this.min_num;
        }

        public final void setMin_num(Integer min_num) {
            this.min_num = min_num;
        }

        public final String getVip_min_tips() {
            return this.vip_min_tips;
        }

        public final void setVip_min_tips(String vip_min_tips) {
            this.vip_min_tips = vip_min_tips;
        }

        public final String getPrice_list_show_content() {
            return this.price_list_show_content;
        }

        public final void setPrice_list_show_content(String price_list_show_content) {
            this.price_list_show_content = price_list_show_content;
        }

        public final String getShow_price_list() {
            return this.show_price_list;
        }

        public final void setShow_price_list(String show_price_list) {
            this.show_price_list = show_price_list;
        }

    }
    @Keep
    public static final class TipsContent {
        public String content;
        public String type;

        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }
    }

}
