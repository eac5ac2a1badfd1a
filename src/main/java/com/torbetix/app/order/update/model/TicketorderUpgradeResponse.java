/*
 * Response wrapper whose data reuses the refund module's RefundablePriceData shape. data may be
 * null when the response has none.
 */
package com.torbetix.app.order.update.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.order.refund.model.RefundablePriceResponse;

@Keep
public final class TicketorderUpgradeResponse extends BaseResponse {

    public RefundablePriceResponse.RefundablePriceData data;

    public final RefundablePriceResponse.RefundablePriceData getData() {
        return this.data;
    }

    public final void setData(RefundablePriceResponse.RefundablePriceData data) {
        this.data = data;
    }
}
