package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class DetailDTO implements Serializable {
    public String background;
    public String birth_date;
    public String city;
    public String city_code;
    public String city_en;
    /**
     * List of Integers with no length enforced here; null when the key is absent.
     */
    public List<Integer> color;
    public String country;
    public String county;
    public String county_code;
    public String county_en;
    public String cover;
    /**
     * Boxed Integer: a missing gender stays null, and unboxing it to int throws
     * NullPointerException.
     */
    public Integer gender;
    /**
     * The raw ID and its hash are stored separately, and nothing keeps them consistent. Setting
     * one leaves the other as it was.
     */
    public String gov_id;
    public String gov_id_hash;
    public String gov_id_type;
    public String name;
    /**
     * Dialing code and number are separate strings; neither is validated or combined here.
     */
    public String phone_code;
    public String phone_no;
    public String product_name;
    public String province;
    public String province_code;
    public String province_en;
    public String ticket_code;
    public String ticket_name;
    /**
     * Validity dates are plain strings; no format is checked or parsed in this class.
     */
    public String valid_from;
    public String valid_to;

    public final String getBackground() {
        return this.background;
    }

    public final String getBirth_date() {
        return this.birth_date;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCity_code() {
        return this.city_code;
    }

    public final String getCity_en() {
        return this.city_en;
    }

    public final List<Integer> getColor() {
        return this.color;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCounty() {
        return this.county;
    }

    public final String getCounty_code() {
        return this.county_code;
    }

    public final String getCounty_en() {
        return this.county_en;
    }

    public final String getCover() {
        return this.cover;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final String getGov_id() {
        return this.gov_id;
    }

    public final String getGov_id_hash() {
        return this.gov_id_hash;
    }

    public final String getGov_id_type() {
        return this.gov_id_type;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone_code() {
        return this.phone_code;
    }

    public final String getPhone_no() {
        return this.phone_no;
    }

    public final String getProduct_name() {
        return this.product_name;
    }

    public final String getProvince() {
        return this.province;
    }

    public final String getProvince_code() {
        return this.province_code;
    }

    public final String getProvince_en() {
        return this.province_en;
    }

    public final String getTicket_code() {
        return this.ticket_code;
    }

    public final String getTicket_name() {
        return this.ticket_name;
    }

    public final String getValid_from() {
        return this.valid_from;
    }

    public final String getValid_to() {
        return this.valid_to;
    }

    public final void setBackground(String str) {
        this.background = str;
    }

    public final void setBirth_date(String str) {
        this.birth_date = str;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setCity_code(String str) {
        this.city_code = str;
    }

    public final void setCity_en(String str) {
        this.city_en = str;
    }

    public final void setColor(List<Integer> list) {
        this.color = list;
    }

    public final void setCountry(String str) {
        this.country = str;
    }

    public final void setCounty(String str) {
        this.county = str;
    }

    public final void setCounty_code(String str) {
        this.county_code = str;
    }

    public final void setCounty_en(String str) {
        this.county_en = str;
    }

    public final void setCover(String str) {
        this.cover = str;
    }

    public final void setGender(Integer num) {
        this.gender = num;
    }

    public final void setGov_id(String str) {
        this.gov_id = str;
    }

    public final void setGov_id_hash(String str) {
        this.gov_id_hash = str;
    }

    public final void setGov_id_type(String str) {
        this.gov_id_type = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPhone_code(String str) {
        this.phone_code = str;
    }

    public final void setPhone_no(String str) {
        this.phone_no = str;
    }

    public final void setProduct_name(String str) {
        this.product_name = str;
    }

    public final void setProvince(String str) {
        this.province = str;
    }

    public final void setProvince_code(String str) {
        this.province_code = str;
    }

    public final void setProvince_en(String str) {
        this.province_en = str;
    }

    public final void setTicket_code(String str) {
        this.ticket_code = str;
    }

    public final void setTicket_name(String str) {
        this.ticket_name = str;
    }

    public final void setValid_from(String str) {
        this.valid_from = str;
    }

    public final void setValid_to(String str) {
        this.valid_to = str;
    }
}
