/*
 * Contract for one row of the certifiable tourist list. It provides read-only tourist, product and
 * validity fields plus two nullable mutable flags, checked and oneself; the adapter only reads
 * these flags.
 */
package app.member.adapter;

public interface CertifiableTouristData {
    String getAuthSource();

    String getMemberValidityEndDate();

    String getMemberValidityStartDate();

    String getOrderSource();

    String getProductName();

    String getTouristIdCardNumber();

    String getTouristIdHashNumber();

    String getTouristIdType();

    String getTouristIp();

    String getTouristName();

    Boolean isChecked();

    Boolean isOneself();

    void setChecked(Boolean z);

    void setOneself(Boolean z);
}
