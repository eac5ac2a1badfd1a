/*
 * Holds one member's detail record: identity document fields, a phone number, a province, city and
 * county address, the held ticket and its validity window, and display images and colors. Every
 * field is public, snake_case and starts null, since there are no initializers or constructor. The
 * accessors follow those names, as getGov_id and getValid_to show. No value is validated,
 * converted or derived from another here; each getter returns exactly what was last stored.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class DetailDTO implements Serializable {
    public String background;
    /**
     * Kept as a raw string; no date parsing or format check happens in this class.
     */
    public String birth_date;
    /**
     * City, county and province each appear three times, as a name, a code and an _en variant.
     * These are independent strings that nothing here keeps in sync, so changing one place means
     * setting all three.
     */
    public String city;
    public String city_code;
    public String city_en;
    /**
     * Stored and returned as the same list reference; getColor does not copy it, so a caller that
     * changes the list changes this object too.
     */
    public List<Integer> color;
    public String country;
    public String county;
    public String county_code;
    public String county_en;
    public String cover;
    /**
     * Boxed Integer, so null is possible; the meaning of each number is not defined in this class.
     */
    public Integer gender;
    /**
     * gov_id, gov_id_hash and gov_id_type are three separately set values; nothing here computes
     * the hash from the id or checks that they match.
     */
    public String gov_id;
    public String gov_id_hash;
    public String gov_id_type;
    public String name;
    /**
     * The phone number is split into a code part and a number part, each stored as given and never
     * joined here.
     */
    public String phone_code;
    public String phone_no;
    /**
     * product_name, ticket_name and ticket_code are separate fields with no link enforced between
     * them.
     */
    public String product_name;
    public String province;
    public String province_code;
    public String province_en;
    public String ticket_code;
    public String ticket_name;
    /**
     * Validity window as two strings; nothing checks that valid_from comes before valid_to or that
     * either is present.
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

    public final void setBackground(String background) {
        this.background = background;
    }

    public final void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public final void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public final void setColor(List<Integer> color) {
        this.color = color;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCounty(String county) {
        this.county = county;
    }

    public final void setCounty_code(String county_code) {
        this.county_code = county_code;
    }

    public final void setCounty_en(String county_en) {
        this.county_en = county_en;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setGov_id(String gov_id) {
        this.gov_id = gov_id;
    }

    public final void setGov_id_hash(String gov_id_hash) {
        this.gov_id_hash = gov_id_hash;
    }

    public final void setGov_id_type(String gov_id_type) {
        this.gov_id_type = gov_id_type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public final void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public final void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public final void setProvince_en(String province_en) {
        this.province_en = province_en;
    }

    public final void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public final void setTicket_name(String ticket_name) {
        this.ticket_name = ticket_name;
    }

    public final void setValid_from(String valid_from) {
        this.valid_from = valid_from;
    }

    public final void setValid_to(String valid_to) {
        this.valid_to = valid_to;
    }
}
