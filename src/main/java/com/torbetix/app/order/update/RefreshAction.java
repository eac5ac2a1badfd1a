/*
 * Kotlin no-argument callback that reloads the activity's data: invoke calls refresh, which calls
 * requestData(false), and returns null.
 */
package com.torbetix.app.order.update;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function0 {

    public final UpdateProductActivity activity;

    @Override
    public Object invoke() {
        refresh();
        return null;
    }

    public final void refresh() {
        // requestData does not read its flag, so false and true both resend the two guest
        // requests.
        this.activity.requestData(false);
    }

    public RefreshAction(UpdateProductActivity com) {
        super(0);
        this.activity = com;
    }
}
