package com.torbetix.app.member.model;

/**
 * Each region level has a name, a code and an English name, each with its own setter. Nothing
 * keeps the three in step.
 */
public interface IMemberCertifiableInfo {
    String getCity();

    String getCityCode();

    String getCityEn();

    String getCountry();

    String getCountryCode();

    String getCountryEn();

    String getProvince();

    String getProvinceCode();

    String getProvinceEn();

    void setCity(String str);

    void setCityCode(String str);

    void setCityEn(String str);

    void setCountry(String str);

    void setCountryCode(String str);

    void setCountryEn(String str);

    void setProvince(String str);

    void setProvinceCode(String str);

    void setProvinceEn(String str);
}
