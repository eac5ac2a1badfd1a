/*
 * One-argument Kotlin function bound to a PacketDetailActivity that accepts a ProductInfoData;
 * OneDataInvokeAction stores an instance of it together with a data object.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.model.PacketDetailResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OneDataListener extends Lambda implements Function1 {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(4644);
        vmppro.init(4643);
    }

    /**
     * Typed entry point; invoke accepts the same value as Object through Function1.
     */
    public final void a(PacketDetailResponse.ProductInfoData productInfoData) {
        PacketDetailActivity._access$gotoOneList(this.activity, productInfoData);
    }

    public OneDataListener(PacketDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        a((PacketDetailResponse.ProductInfoData) obj);
        return Unit.INSTANCE;
    }
}
