/*
 * Implements IMemberCertifiableInfo as a plain mutable holder for a country, province and city
 * location, each stored as a code, a name and an En variant. All nine fields start as empty
 * strings, so a fresh instance returns empty rather than null. A setter can still store null.
 */
package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class MemberCertifiableInfoModel implements Serializable, IMemberCertifiableInfo {
    /**
     * The code, name and En variant of each level are independent; setting one leaves the other
     * two unchanged, so a caller changing a location should set all three.
     */
    public String countryCode = "";
    public String country = "";
    public String countryEn = "";
    public String provinceCode = "";
    public String province = "";
    public String provinceEn = "";
    public String cityCode = "";
    public String city = "";
    public String cityEn = "";

    @Override
    public String getCity() {
        return this.city;
    }

    @Override
    public String getCityCode() {
        return this.cityCode;
    }

    @Override
    public String getCityEn() {
        return this.cityEn;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public String getCountryCode() {
        return this.countryCode;
    }

    @Override
    public String getCountryEn() {
        return this.countryEn;
    }

    @Override
    public String getProvince() {
        return this.province;
    }

    @Override
    public String getProvinceCode() {
        return this.provinceCode;
    }

    @Override
    public String getProvinceEn() {
        return this.provinceEn;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    @Override
    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    @Override
    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    @Override
    public void setProvinceEn(String provinceEn) {
        this.provinceEn = provinceEn;
    }
}
