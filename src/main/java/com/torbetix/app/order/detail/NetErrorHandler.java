/*
 * Turns a failed request from the order detail screen into an action: one error code closes the
 * cancel dialog and reloads the order, and any other passes the message on to ApiClient.
 */
package com.torbetix.app.order.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import app.network.ApiClient;

/**
 * 处理请求失败
 */
public final class NetErrorHandler extends Lambda implements Function3 {
    static {
        vmppro.init(5490);
        vmppro.init(5489);
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The first two arguments arrive boxed and are unpacked as Numbers; the third may be null.
        onError(((Number) first).intValue(), ((Number) second).intValue(), (String) third);
        return Unit.INSTANCE;
    }

    public final HotelOrderDetailActivity activity;

    public NetErrorHandler(HotelOrderDetailActivity activity) {
        super(3);
        this.activity = activity;
    }

    public final void onError(int status, int errorCode, String errorMessage) {
        // 17002: the order is already cancelled, so the dialog closes and the detail reloads.
        if (errorCode == 17002) {
            CancelOrderDialog.Companion.dismiss();
            this.activity.requestOrderDetail(this.activity.mId);
        } else {
            // A null message is passed as an empty string.
            ApiClient.INSTANCE.initialize(this.activity, errorMessage == null ? "" : errorMessage);
        }
    }
}
