/*
 * Declares get/set pairs for a three-level location of country, province and city, each held as a
 * display name, a code and an En variant. Callers can read and fill a location through it without
 * depending on a concrete model such as MemberCertifiableInfoModel.
 */
package com.torbetix.app.member.model;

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

    void setCity(String city);

    void setCityCode(String cityCode);

    void setCityEn(String cityEn);

    void setCountry(String country);

    void setCountryCode(String countryCode);

    void setCountryEn(String countryEn);

    void setProvince(String province);

    void setProvinceCode(String provinceCode);

    void setProvinceEn(String provinceEn);
}
