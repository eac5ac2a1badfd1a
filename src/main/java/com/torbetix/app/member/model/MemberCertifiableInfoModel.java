package com.torbetix.app.member.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class MemberCertifiableInfoModel implements Serializable, IMemberCertifiableInfo {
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
    public void setCity(String str) {
        this.city = str;
    }

    @Override
    public void setCityCode(String str) {
        this.cityCode = str;
    }

    @Override
    public void setCityEn(String str) {
        this.cityEn = str;
    }

    @Override
    public void setCountry(String str) {
        this.country = str;
    }

    @Override
    public void setCountryCode(String str) {
        this.countryCode = str;
    }

    @Override
    public void setCountryEn(String str) {
        this.countryEn = str;
    }

    @Override
    public void setProvince(String str) {
        this.province = str;
    }

    @Override
    public void setProvinceCode(String str) {
        this.provinceCode = str;
    }

    @Override
    public void setProvinceEn(String str) {
        this.provinceEn = str;
    }
}
