/*
 * Carries the values of an order verification form as plain strings, which are public and
 * serializable. The constructor sets every field to the empty string, so a fresh instance reads as
 * blank rather than null. Each getter returns its field as stored, and each setter replaces it
 * without checks. Because the fields are public, code can skip the accessors and write them
 * directly, including null.
 */
package com.torbetix.app.order.verification.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class OrderVerificationBean implements Serializable {
    /**
     * Each field starts as "" from the constructor. A null appears only if a caller stores one
     * through a setter or by direct assignment.
     */
    public String orderTypeValue;
    public String certificateRadioValue;
    public String certificateIdValue;
    public String channelValue;
    public String channelText;
    public String idValue;
    public String certificateValue;
    public String certificateText;
    public String contactValue;
    public String certificateIdNumberValue;
    public String certificateQrCodeValue;
    public String certificateNameValue;
    public String certificateCodeValue;
    public String certificateTimeValue;
    public String certificateCheckOutTimeValue;

    /**
     * The accessors are final and only read or write the field. Validation added here would not
     * cover code that writes the public fields directly.
     */
    public final String getOrderTypeValue() {
        return this.orderTypeValue;
    }

    /**
     * Setters neither reject null nor trim input, so whatever is passed is what later getters
     * return.
     */
    public final void setOrderTypeValue(String orderTypeValue) {
        this.orderTypeValue = orderTypeValue;
    }

    public final String getCertificateRadioValue() {
        return this.certificateRadioValue;
    }

    public final void setCertificateRadioValue(String certificateRadioValue) {
        this.certificateRadioValue = certificateRadioValue;
    }

    public final String getCertificateIdValue() {
        return this.certificateIdValue;
    }

    public final void setCertificateIdValue(String certificateIdValue) {
        this.certificateIdValue = certificateIdValue;
    }

    public final String getChannelValue() {
        return this.channelValue;
    }

    public final void setChannelValue(String channelValue) {
        this.channelValue = channelValue;
    }

    public final String getChannelText() {
        return this.channelText;
    }

    public final void setChannelText(String channelText) {
        this.channelText = channelText;
    }

    public final String getIdValue() {
        return this.idValue;
    }

    public final void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public final String getCertificateValue() {
        return this.certificateValue;
    }

    public final void setCertificateValue(String certificateValue) {
        this.certificateValue = certificateValue;
    }

    public final String getCertificateText() {
        return this.certificateText;
    }

    public final void setCertificateText(String certificateText) {
        this.certificateText = certificateText;
    }

    public final String getContactValue() {
        return this.contactValue;
    }

    public final void setContactValue(String contactValue) {
        this.contactValue = contactValue;
    }

    public final String getCertificateIdNumberValue() {
        return this.certificateIdNumberValue;
    }

    public final void setCertificateIdNumberValue(String certificateIdNumberValue) {
        this.certificateIdNumberValue = certificateIdNumberValue;
    }

    public final String getCertificateQrCodeValue() {
        return this.certificateQrCodeValue;
    }

    public final void setCertificateQrCodeValue(String certificateQrCodeValue) {
        this.certificateQrCodeValue = certificateQrCodeValue;
    }

    public final String getCertificateNameValue() {
        return this.certificateNameValue;
    }

    public final void setCertificateNameValue(String certificateNameValue) {
        this.certificateNameValue = certificateNameValue;
    }

    public final String getCertificateCodeValue() {
        return this.certificateCodeValue;
    }

    public final void setCertificateCodeValue(String certificateCodeValue) {
        this.certificateCodeValue = certificateCodeValue;
    }

    public final String getCertificateTimeValue() {
        return this.certificateTimeValue;
    }

    public final void setCertificateTimeValue(String certificateTimeValue) {
        this.certificateTimeValue = certificateTimeValue;
    }

    public final String getCertificateCheckOutTimeValue() {
        return this.certificateCheckOutTimeValue;
    }

    public final void setCertificateCheckOutTimeValue(String certificateCheckOutTimeValue) {
        this.certificateCheckOutTimeValue = certificateCheckOutTimeValue;
    }

    /**
     * The constructor sets all fifteen fields to "". Callers can therefore call length() or
     * isEmpty() on any getter result of a new instance without a null check.
     */
    public OrderVerificationBean() {
        this.orderTypeValue = "";
        this.certificateRadioValue = "";
        this.certificateIdValue = "";
        this.channelValue = "";
        this.channelText = "";
        this.idValue = "";
        this.certificateValue = "";
        this.certificateText = "";
        this.contactValue = "";
        this.certificateIdNumberValue = "";
        this.certificateQrCodeValue = "";
        this.certificateNameValue = "";
        this.certificateCodeValue = "";
        this.certificateTimeValue = "";
        this.certificateCheckOutTimeValue = "";
    }
}
