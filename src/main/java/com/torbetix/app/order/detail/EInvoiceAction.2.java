package com.torbetix.app.order.detail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * 处理开票
 */
public final class EInvoiceAction extends Lambda implements Function0 {
    static {
        // Must run before invoke or perform is called.
        vmppro.init(5306);
        vmppro.init(5305);
    }

    @Override
    public native Object invoke();

    public final HotelOrderDetailActivity activity;

    /**
     * Holds the activity until this action is released.
     */
    public EInvoiceAction(HotelOrderDetailActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final native void perform();
}
