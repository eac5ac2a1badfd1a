/*
 * Maps the reply of the coupon-code exchange check: the response wraps one
 * CouponCodeExchangeableData, which lists the code's bound guests as GuestInfo entries. Four
 * checks turn raw fields into yes/no answers on each call: isNoDate looks at the two date strings,
 * isSureGuest at the guest list, isExpressType at express_type_ticket and isPassType at
 * ticket_type_name. GuestInfo keeps the id number encrypted and decrypts it afresh each time
 * getSMIdCard is called. Every other accessor reads or writes a public field as it is.
 */
package com.torbetix.app.coupon.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import app.util.crypto.CipherUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.torbetix.app.order.detail.model.TravelDate;
/**
 * 券码可兑换信息（getCouponCodeExchangeable）：兑换的票、园区日期和已绑定的游客。
 */
@Keep
public final class CouponCodeExchangeableResponse extends BaseResponse {
    /**
     * Null when the reply carries no body; getData hands back this same object without copying.
     */
    public CouponCodeExchangeableData data;

    public final CouponCodeExchangeableData getData() {
        return this.data;
    }

    @Keep
    public static final class CouponCodeExchangeableData implements Serializable {
        public String coupon_id;
        /**
         * my_coupon_id is kept apart from coupon_id; each has its own getter and setter, and
         * neither is filled from the other.
         */
        public String my_coupon_id;
        public String coupon_number;
        public String sku_id;
        public String title;
        public String sub_title;
        /**
         * Boxed, so a reply without a type leaves null rather than 0.
         */
        public Integer type;
        public String type_name;
        public String age_type;
        public String ticket_age_type_id;
        public String ticket_age_type_name;
        public String ticket_id;
        public String express_type_ticket;
        /**
         * gov_id and unique_code are passed through as text; no method here reads them.
         */
        public String gov_id;
        public String unique_code;
        /**
         * One of the two dates isNoDate tests; only null or "" counts as missing, so a blank " "
         * counts as a date.
         */
        public String admission_date;
        /**
         * The second date isNoDate tests, under the same rule as admission_date.
         */
        public String visit_start_time;
        public String validity_name;
        public String theme_id;
        public String theme_title;
        public String theme_sub_title;
        public String theme_image;
        /**
         * Boxed, so null, 0 and other values stay distinct; no method in this class reads it.
         */
        public Integer is_applicable;
        public String unapplicable_data;
        /**
         * Null or empty when the code names no guest; isSureGuest turns either case into false.
         */
        public ArrayList<GuestInfo> guest_info;
        // "1": checked online (detail screen); otherwise shown at the park (offline detail).
        public String verification_type;
        /**
         * ticket_type_name, visitation_date, code and receiveDate have no accessors here and are
         * reached through the public fields; isPassType reads ticket_type_name.
         */
        public String ticket_type_name;
        /**
         * Not consulted by isNoDate, which looks only at the two date strings.
         */
        public TravelDate visitation_date;
        public String code;
        public String receiveDate;

        /**
         * Neither a fixed visit date nor an admission date: the user picks the date.
         */
        public final boolean isNoDate() {
            // True only when both strings are null or empty; a non-empty admission_date alone is
            // enough to give false.
            return (this.visit_start_time == null || this.visit_start_time.length() == 0)
                    && (this.admission_date == null || this.admission_date.length() == 0);
        }

        /**
         * The code names its guest, who is then preselected.
         */
        public final boolean isSureGuest() {
            // A null list and an empty one both give false; one guest or more gives true.
            return this.guest_info != null && !this.guest_info.isEmpty();
        }

        public final boolean isExpressType() {
            // Any non-empty text counts, so even "0" gives true; null and "" give false.
            return this.express_type_ticket != null && this.express_type_ticket.length() != 0;
        }

        public final boolean isPassType() {
            // Exact, case-sensitive match against the two names written here; equals is called on
            // the literals, so a null ticket_type_name simply gives false.
            return "Annual Pass".equals(this.ticket_type_name) || "SeasonalPass".equals(this.ticket_type_name);
        }

        /**
         * Getter only; verification_type is set through the public field.
         */
        public final String getVerification_type() {
            return this.verification_type;
        }

        /**
         * From here on, the accessors read or write the public fields as they are, with no checks
         * or copies; getGuest_info returns the list held.
         */
        public final String getCoupon_id() {
            return this.coupon_id;
        }

        public final void setCoupon_id(String value) {
            this.coupon_id = value;
        }

        public final String getMy_coupon_id() {
            return this.my_coupon_id;
        }

        public final void setMy_coupon_id(String value) {
            this.my_coupon_id = value;
        }

        public final String getCoupon_number() {
            return this.coupon_number;
        }

        public final void setCoupon_number(String value) {
            this.coupon_number = value;
        }

        public final String getSku_id() {
            return this.sku_id;
        }

        public final void setSku_id(String value) {
            this.sku_id = value;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String value) {
            this.title = value;
        }

        public final String getSub_title() {
            return this.sub_title;
        }

        public final void setSub_title(String value) {
            this.sub_title = value;
        }

        public final Integer getType() {
            return this.type;
        }

        public final void setType(Integer value) {
            this.type = value;
        }

        public final String getType_name() {
            return this.type_name;
        }

        public final void setType_name(String value) {
            this.type_name = value;
        }

        public final String getAge_type() {
            return this.age_type;
        }

        public final void setAge_type(String value) {
            this.age_type = value;
        }

        public final String getTicket_age_type_id() {
            return this.ticket_age_type_id;
        }

        public final void setTicket_age_type_id(String value) {
            this.ticket_age_type_id = value;
        }

        public final String getTicket_age_type_name() {
            return this.ticket_age_type_name;
        }

        public final void setTicket_age_type_name(String value) {
            this.ticket_age_type_name = value;
        }

        public final String getTicket_id() {
            return this.ticket_id;
        }

        public final void setTicket_id(String value) {
            this.ticket_id = value;
        }

        public final String getExpress_type_ticket() {
            return this.express_type_ticket;
        }

        public final void setExpress_type_ticket(String value) {
            this.express_type_ticket = value;
        }

        public final String getGov_id() {
            return this.gov_id;
        }

        public final void setGov_id(String value) {
            this.gov_id = value;
        }

        public final String getUnique_code() {
            return this.unique_code;
        }

        public final void setUnique_code(String value) {
            this.unique_code = value;
        }

        public final String getAdmission_date() {
            return this.admission_date;
        }

        public final void setAdmission_date(String value) {
            this.admission_date = value;
        }

        public final String getVisit_start_time() {
            return this.visit_start_time;
        }

        public final void setVisit_start_time(String value) {
            this.visit_start_time = value;
        }

        public final String getValidity_name() {
            return this.validity_name;
        }

        public final void setValidity_name(String value) {
            this.validity_name = value;
        }

        public final String getTheme_id() {
            return this.theme_id;
        }

        public final void setTheme_id(String value) {
            this.theme_id = value;
        }

        public final String getTheme_title() {
            return this.theme_title;
        }

        public final void setTheme_title(String value) {
            this.theme_title = value;
        }

        public final String getTheme_sub_title() {
            return this.theme_sub_title;
        }

        public final void setTheme_sub_title(String value) {
            this.theme_sub_title = value;
        }

        public final String getTheme_image() {
            return this.theme_image;
        }

        public final void setTheme_image(String value) {
            this.theme_image = value;
        }

        public final Integer getIs_applicable() {
            return this.is_applicable;
        }

        public final void setIs_applicable(Integer value) {
            this.is_applicable = value;
        }

        public final String getUnapplicable_data() {
            return this.unapplicable_data;
        }

        public final void setUnapplicable_data(String value) {
            this.unapplicable_data = value;
        }

        public final ArrayList<GuestInfo> getGuest_info() {
            return this.guest_info;
        }

        public final void setGuest_info(ArrayList<GuestInfo> value) {
            this.guest_info = value;
        }
    }

    /**
     * A guest bound to the code. id_card is kept encrypted, like GuestListResponse's.
     */
    @Keep
    public static final class GuestInfo implements Serializable {
        /**
         * id has no accessor and is reached through the field.
         */
        public String id;
        public String name;
        /**
         * Encrypted text as received; getId_card returns it unchanged, and getSMIdCard decrypts
         * it.
         */
        public String id_card;
        public String day_type;

        public final String getName() {
            return this.name;
        }

        public final void setName(String value) {
            this.name = value;
        }

        public final String getId_card() {
            return this.id_card;
        }

        public final void setId_card(String value) {
            this.id_card = value;
        }

        public final String getDay_type() {
            return this.day_type;
        }

        public final void setDay_type(String value) {
            this.day_type = value;
        }

        /** The decrypted id number, "" when there is none. */
        public final String getSMIdCard() {
            // Decrypts with CipherUtils and the key string given here on every call, caching
            // nothing; a null id_card gives "" without calling the cipher, while "" is still
            // passed to decrypt.
            return this.id_card != null ? CipherUtils.decrypt(this.id_card, "SM4_SECRET_KEY_PLACEHOLDER") : "";
        }
    }
}
