/*
 * Describes one ticket holder who can still be certified, mapped from snake_case JSON keys and
 * exposed through CertifiableTouristData. It mixes the guest's data with two local flags,
 * isChecked and isShow: the data covers name, document type, number and hash, ticket code and
 * validity dates. authSource and orderSource are set to APP in the constructor and have no
 * setters.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.member.adapter.CertifiableTouristData;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class MemberCertifiableModel implements Serializable, CertifiableTouristData {
    /**
     * Final but mapped with SerializedName: Gson constructs the object with the no-argument
     * constructor and then writes JSON values into the fields. The APP default therefore holds
     * when order_source is absent.
     */
    @SerializedName("order_source")
    public final String orderSource;
    @SerializedName("valid_to")
    public final String memberValidityEndDate;
    @SerializedName("valid_from")
    public final String memberValidityStartDate;
    @SerializedName("ticket_name")
    public final String productName;
    /**
     * Has no SerializedName; its starting value comes from the constructor, and it changes only
     * through setShow afterwards.
     */
    public Boolean isShow;
    public Boolean isChecked = Boolean.FALSE;
    @SerializedName("is_me")
    public Boolean isOneself = Boolean.FALSE;
    @SerializedName("guest_name")
    public String touristName = "";
    @SerializedName("guest_gov_id_type")
    public String touristIdType;
    @SerializedName("guest_gov_id")
    public String touristIdCardNumber = "";
    @SerializedName("guest_gov_id_hash")
    public String touristIdHashNumber = "";
    /**
     * Read from the JSON key ticket_code although named touristIp; the getter and setter keep the
     * touristIp name.
     */
    @SerializedName("ticket_code")
    public String touristIp = "";
    /**
     * Has no SerializedName and no setter; it stays APP from the constructor.
     */
    public final String authSource;

    public MemberCertifiableModel() {
        this.productName = "";
        this.memberValidityStartDate = "";
        this.memberValidityEndDate = "";
        this.authSource = "APP";
        // Evaluated after isOneself has been initialized to false.
        this.isShow = Intrinsics.areEqual(isOneself(), Boolean.FALSE);
        this.orderSource = "APP";
    }

    @Override
    public String getAuthSource() {
        return this.authSource;
    }

    @Override
    public String getMemberValidityEndDate() {
        return this.memberValidityEndDate;
    }

    @Override
    public String getMemberValidityStartDate() {
        return this.memberValidityStartDate;
    }

    @Override
    public String getOrderSource() {
        return this.orderSource;
    }

    @Override
    public String getProductName() {
        return this.productName;
    }

    @Override
    public String getTouristIdCardNumber() {
        return this.touristIdCardNumber;
    }

    @Override
    public String getTouristIdHashNumber() {
        return this.touristIdHashNumber;
    }

    @Override
    public String getTouristIdType() {
        return this.touristIdType;
    }

    @Override
    public String getTouristIp() {
        return this.touristIp;
    }

    @Override
    public String getTouristName() {
        return this.touristName;
    }

    @Override
    public Boolean isChecked() {
        return this.isChecked;
    }

    @Override
    public Boolean isOneself() {
        return this.isOneself;
    }

    /**
     * Not part of CertifiableTouristData; it returns the value computed in the constructor unless
     * setShow changed it.
     */
    public Boolean isShow() {
        return this.isShow;
    }

    @Override
    public void setChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public void setOneself(Boolean isOneself) {
        this.isOneself = isOneself;
    }

    public void setShow(Boolean isShow) {
        this.isShow = isShow;
    }

    public void setTouristIdCardNumber(String touristIdCardNumber) {
        this.touristIdCardNumber = touristIdCardNumber;
    }

    public void setTouristIdHashNumber(String touristIdHashNumber) {
        this.touristIdHashNumber = touristIdHashNumber;
    }

    public void setTouristIp(String touristIp) {
        this.touristIp = touristIp;
    }

    public void setTouristName(String touristName) {
        this.touristName = touristName;
    }
}
