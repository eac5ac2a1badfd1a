/*
 * A Serializable holder for a refund's serial string and status string. Both stay null until set,
 * or until filled from parsed data.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class RefundOrder implements Serializable {

    public String refundSn = null;
    public String status = null;

    public final String getRefundSn() {
        return this.refundSn;
    }

    public final void setRefundSn(final String refundSn) {
        this.refundSn = refundSn;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(final String status) {
        this.status = status;
    }

}
