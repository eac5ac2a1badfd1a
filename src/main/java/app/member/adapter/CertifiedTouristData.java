/*
 * The fields CertifiedTouristAdapter reads to fill one read-only tourist row.
 */
package app.member.adapter;

public interface CertifiedTouristData {
    String getMemberValidityEndDate();

    String getProductName();

    String getTouristIdCardNumber();

    String getTouristIp();

    String getTouristName();
}
