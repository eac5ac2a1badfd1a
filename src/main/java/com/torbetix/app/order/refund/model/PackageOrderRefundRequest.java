/*
 * Holds the two values of a package-order refund request, an order id and a refund reason, as
 * public string fields with plain accessors, and @Keep keeps the class through minification.
 */
package com.torbetix.app.order.refund.model;

import androidx.annotation.Keep;

@Keep
public final class PackageOrderRefundRequest {

    public String order_id;
    public String refund_reason;

    public final String getOrder_id() {
        return order_id;
    }

    public final void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public final String getRefund_reason() {
        return refund_reason;
    }

    public final void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }
}
