/*
 * Models the guest list reply: BaseResponse plus a list of GuestListData, one per guest. Each
 * entry holds server fields, a few local selection flags, and helpers around the id card number.
 * The stored id_card is read in plain form through getSMIdCard, and the Companion's setSMIdCard
 * produces the encrypted form from plain text. Both pass the same constant key to CipherUtils.
 * GuestDetailResponse reuses GuestListData for a single guest.
 */
package com.torbetix.app.order.edit.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import app.util.crypto.CipherUtils;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class GuestListResponse extends BaseResponse {

    /**
     * Has no initializer, so it is null until setData or deserialization fills it; check before
     * iterating.
     */
    public ArrayList<GuestListData> data; // 客户管理数据


    @Keep
    public final static class GuestListData implements Serializable {

        /**
         * Static holder for the encrypt helper, reached as GuestListData.Companion.setSMIdCard
         * without a guest instance.
         */
        public final static Companion Companion = new Companion();

        /**
         * All String fields start as "", so a fresh instance reads empty strings, not null, until
         * a setter writes null.
         */
        public String user_id = ""; // 用户ID
        public String name = ""; // 游客姓名
        public String card_type = ""; // 证件类型编码
        public String card_type_name = ""; // 证件类型
        public String guest_type = ""; // 游客类型
        /**
         * getSMIdCard treats this value as cipher text and decrypts it, while getId_card returns
         * it unchanged.
         */
        public String id_card = ""; // 证件号码
        /**
         * _id and id are separate fields with separate accessors (get_id and getId); setting one
         * does not change the other.
         */
        public String _id = ""; // 数据库ID
        public String id = ""; // 游客ID
        public String mobile = ""; // 手机号码
        public String create_time = ""; // 创建时间
        public String update_time = ""; // 修改时间
        public String status = ""; // 状态
        /**
         * Starts false, while the two visibility flags below start true, so a new guest is
         * unselected but shows both express options.
         */
        public boolean isChecked; // 是否选中
        public boolean isVisibleExpressImage = true; // 快速通道是否展示选择框
        public boolean isVisibleOnceExpress = true; // 快速通道一次性项目
        /**
         * A per-guest ticket type string, separate from CDPMode.mTicketType; it defaults to "".
         */
        public String ticketType = ""; // 是否固定项目

        public final String getUser_id() {
            return this.user_id;
        }

        public final void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final String getCard_type() {
            return this.card_type;
        }

        public final void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public final String getCard_type_name() {
            return this.card_type_name;
        }

        public final void setCard_type_name(String card_type_name) {
            this.card_type_name = card_type_name;
        }

        public final String getGuest_type() {
            return this.guest_type;
        }

        public final void setGuest_type(String guest_type) {
            this.guest_type = guest_type;
        }

        public final String getId_card() {
            return this.id_card;
        }

        public final void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public final String get_id() {
            return this._id;
        }

        public final void set_id(String _id) {
            this._id = _id;
        }

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getMobile() {
            return this.mobile;
        }

        public final void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public final String getCreate_time() {
            return this.create_time;
        }

        public final void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public final String getUpdate_time() {
            return this.update_time;
        }

        public final void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public final String getStatus() {
            return this.status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        public final boolean isChecked() {
            return this.isChecked;
        }

        public final void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public final boolean isVisibleExpressImage() {
            return this.isVisibleExpressImage;
        }

        public final void setVisibleExpressImage(boolean isVisibleExpressImage) {
            this.isVisibleExpressImage = isVisibleExpressImage;
        }

        public final boolean isVisibleOnceExpress() {
            return this.isVisibleOnceExpress;
        }

        public final void setVisibleOnceExpress(boolean isVisibleOnceExpress) {
            this.isVisibleOnceExpress = isVisibleOnceExpress;
        }

        public final String getTicketType() {
            return this.ticketType;
        }

        public final void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }

        /**
         * Returns "" when id_card is null, and otherwise the result of CipherUtils.decrypt with
         * the fixed key; an empty id_card is still passed to decrypt.
         */
        public final String getSMIdCard() {
            return this.id_card != null ? CipherUtils.decrypt(this.id_card, "SM4_SECRET_KEY_PLACEHOLDER") : ""; // 解密
        }

        public final static class Companion {
            public Companion() {
            }

            /**
             * Stores nothing despite its name: it returns CipherUtils.encrypt of str with the same
             * key getSMIdCard uses, or "" for null.
             */
            public final String setSMIdCard(String str) {
                return str != null ? CipherUtils.encrypt(str, "SM4_SECRET_KEY_PLACEHOLDER") : ""; // 加密
            }
        }
    }

    /**
     * Returns the live list, so changes to its entries, such as toggling isChecked, show in this
     * response.
     */
    public final ArrayList<GuestListData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<GuestListData> data) {
        this.data = data;
    }
}
