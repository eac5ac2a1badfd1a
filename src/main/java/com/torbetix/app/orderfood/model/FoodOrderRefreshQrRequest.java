/*
 * Request body carrying a QR number and its signature as two strings, each with a getter and
 * setter; both start null.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class FoodOrderRefreshQrRequest implements Serializable {

    public String qrNo;

    /**
     * Set independently of qrNo; nothing here checks that the two belong together.
     */
    public String qrSign;

    public final String getQrNo() {
        return this.qrNo;
    }

    public final String getQrSign() {
        return this.qrSign;
    }

    public final void setQrNo(String qrNo) {
        this.qrNo = qrNo;
    }

    public final void setQrSign(String qrSign) {
        this.qrSign = qrSign;
    }
}
