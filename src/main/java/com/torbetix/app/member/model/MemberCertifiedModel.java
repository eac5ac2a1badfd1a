/*
 * Describes one ticket holder who is already certified, mapped from snake_case JSON keys and read
 * through CertifiedTouristData. Unlike MemberCertifiableModel, it has no document hash or type and
 * no selection or show flags. Product name and validity dates are final and start empty. The guest
 * fields also start empty and have setters.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.member.adapter.CertifiedTouristData;

import java.io.Serializable;

@Keep
public final class MemberCertifiedModel implements CertifiedTouristData, Serializable {
    /**
     * Final but still written by Gson after the constructor runs, so the empty default remains
     * only when valid_to is missing from the JSON.
     */
    @SerializedName("valid_to")
    public final String memberValidityEndDate;
    @SerializedName("valid_from")
    public final String memberValidityStartDate;
    @SerializedName("ticket_name")
    public final String productName;
    @SerializedName("guest_name")
    public String touristName = "";
    @SerializedName("guest_gov_id")
    public String touristIdCardNumber = "";
    /**
     * Filled from the JSON key ticket_code although named touristIp.
     */
    @SerializedName("ticket_code")
    public String touristIp = "";
    /**
     * Has no SerializedName or setter and stays APP from the constructor. getAuthSource and
     * getMemberValidityStartDate are not marked as overrides, unlike the other getters.
     */
    public final String authSource;

    public MemberCertifiedModel() {
        this.productName = "";
        this.memberValidityStartDate = "";
        this.memberValidityEndDate = "";
        this.authSource = "APP";
    }

    public String getAuthSource() {
        return this.authSource;
    }

    @Override
    public String getMemberValidityEndDate() {
        return this.memberValidityEndDate;
    }

    public String getMemberValidityStartDate() {
        return this.memberValidityStartDate;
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
    public String getTouristIp() {
        return this.touristIp;
    }

    @Override
    public String getTouristName() {
        return this.touristName;
    }

    public void setTouristIdCardNumber(String touristIdCardNumber) {
        this.touristIdCardNumber = touristIdCardNumber;
    }

    public void setTouristIp(String touristIp) {
        this.touristIp = touristIp;
    }

    public void setTouristName(String touristName) {
        this.touristName = touristName;
    }
}
