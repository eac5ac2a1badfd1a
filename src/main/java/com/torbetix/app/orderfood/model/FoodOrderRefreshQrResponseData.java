/*
 * Holds the payload of a QR refresh reply, with a getter and setter for each field. The fields are
 * body text, an enc flag, an expiry value, an icon, two image URLs, the QR number with its
 * signature, a ref, a sign and a type. There is no constructor that sets defaults, so each field
 * is null until set.
 */
package com.torbetix.app.orderfood.model;

import java.io.Serializable;

public final class FoodOrderRefreshQrResponseData implements Serializable {

    public String body;

    /**
     * enc is a boxed Boolean with three states: true, false, and null when never set. Unboxing it
     * straight into a boolean throws NullPointerException when it is null.
     */
    public Boolean enc;

    /**
     * exp is kept as a string; this class does no parsing or expiry check.
     */
    public String exp;

    public String icon;

    /**
     * Two image URLs are kept side by side; this class never chooses between them.
     */
    public String imgPadUrl;

    public String imgPhoneUrl;

    public String qrNo;

    /**
     * qrNoSign and sign are separate fields; nothing here relates them to each other or to qrNo.
     */
    public String qrNoSign;

    public String ref;

    public String sign;

    public String type;

    public final String getBody() {
        return this.body;
    }

    public final Boolean getEnc() {
        return this.enc;
    }

    public final String getExp() {
        return this.exp;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getImgPadUrl() {
        return this.imgPadUrl;
    }

    public final String getImgPhoneUrl() {
        return this.imgPhoneUrl;
    }

    public final String getQrNo() {
        return this.qrNo;
    }

    public final String getQrNoSign() {
        return this.qrNoSign;
    }

    public final String getRef() {
        return this.ref;
    }

    public final String getSign() {
        return this.sign;
    }

    public final String getType() {
        return this.type;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setEnc(Boolean enc) {
        this.enc = enc;
    }

    public final void setExp(String exp) {
        this.exp = exp;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setImgPadUrl(String imgPadUrl) {
        this.imgPadUrl = imgPadUrl;
    }

    public final void setImgPhoneUrl(String imgPhoneUrl) {
        this.imgPhoneUrl = imgPhoneUrl;
    }

    public final void setQrNo(String qrNo) {
        this.qrNo = qrNo;
    }

    public final void setQrNoSign(String qrNoSign) {
        this.qrNoSign = qrNoSign;
    }

    public final void setRef(String ref) {
        this.ref = ref;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
