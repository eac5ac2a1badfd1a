/*
 * One-argument Kotlin function bound to a PacketDetailActivity that works on a ProductInfoData;
 * super(1) sets arity one to match Function1.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.model.PacketDetailResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OneDataAction extends Lambda implements Function1 {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(983);
        vmppro.init(982);
    }

    public OneDataAction(PacketDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Typed entry that receives the ProductInfoData directly, whereas invoke receives the same
     * value as Object through Function1 and has to cast it.
     */
    public final void a(PacketDetailResponse.ProductInfoData packet) {
        PacketDetailActivity._access$gotoOneList(this.activity, packet);
    }

    @Override
    public Object invoke(Object obj) {
        a((PacketDetailResponse.ProductInfoData) obj);
        return Unit.INSTANCE;
    }
}
