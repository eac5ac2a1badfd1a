/*
 * Request body that carries profile and display data for a certified ticket: phone, birth date,
 * gender, a three-level place, and image and color settings. Most String fields start empty, but
 * memberCenterCard, bigCard and color have no initializer, so their getters return null until a
 * setter runs. textColor starts as an empty ArrayList. Setters keep the reference they are given,
 * lists included, and getters hand that same reference back, so a list shared with a caller stays
 * live in both places.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class MemberCertifiedUpdateInfoRequest implements Serializable {

    public String ticket_code = "";
    /**
     * The phone is split into a code part and a number part, stored as two separate strings.
     */
    public String phone_code = "";
    public String phone_no = "";
    public String birth_date = "";
    public String gender = "";
    /**
     * Each place level is a triple of name, English name (_en suffix) and code (_code suffix), and
     * county, province and city all follow this pattern.
     */
    public String county = "";
    public String county_en = "";
    public String county_code = "";
    public String province = "";
    public String province_en = "";
    public String province_code = "";
    public String city = "";
    public String city_en = "";
    public String city_code = "";
    public String cover = "";
    public String mainCover = "";
    public String background = "";
    public String theme = "";
    public String name = "";
    public String memberBackground = "";
    /**
     * Unlike the String fields above, memberCenterCard and bigCard have no initializer, so they
     * hold null rather than "" until set.
     */
    public String memberCenterCard;
    public String bigCard;
    /**
     * Starts as an empty mutable ArrayList, so a fresh request lets callers add to getTextColor()
     * without a null check. setTextColor can still put null or another list in its place.
     */
    public List<Integer> textColor = new ArrayList<>();
    /**
     * Has no initializer, unlike textColor, so getColor() returns null on a fresh request.
     */
    public List<Integer> color;

    public MemberCertifiedUpdateInfoRequest() {
    }

    public final String getBackground() {
        return this.background;
    }

    public final String getBigCard() {
        return this.bigCard;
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

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this request.
     */
    public final List<Integer> getColor() {
        return this.color;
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

    public final String getGender() {
        return this.gender;
    }

    public final String getMainCover() {
        return this.mainCover;
    }

    public final String getMemberBackground() {
        return this.memberBackground;
    }

    public final String getMemberCenterCard() {
        return this.memberCenterCard;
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

    public final String getProvince() {
        return this.province;
    }

    public final String getProvince_code() {
        return this.province_code;
    }

    public final String getProvince_en() {
        return this.province_en;
    }

    public final List<Integer> getTextColor() {
        return this.textColor;
    }

    public final String getTheme() {
        return this.theme;
    }

    public final String getTicket_code() {
        return this.ticket_code;
    }

    public final void setBackground(String background) {
        this.background = background;
    }

    public final void setBigCard(String bigCard) {
        this.bigCard = bigCard;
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

    /**
     * Stores the caller's list reference, so changes the caller makes to that list afterwards show
     * up here.
     */
    public final void setColor(List<Integer> color) {
        this.color = color;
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

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setMainCover(String mainCover) {
        this.mainCover = mainCover;
    }

    public final void setMemberBackground(String memberBackground) {
        this.memberBackground = memberBackground;
    }

    public final void setMemberCenterCard(String memberCenterCard) {
        this.memberCenterCard = memberCenterCard;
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

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public final void setProvince_en(String province_en) {
        this.province_en = province_en;
    }

    /**
     * Replacing the list drops the default empty ArrayList, and passing null makes getTextColor()
     * return null.
     */
    public final void setTextColor(List<Integer> textColor) {
        this.textColor = textColor;
    }

    public final void setTheme(String theme) {
        this.theme = theme;
    }

    public final void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }
}
