/*
 * Pairs a OneDataListener with one ProductInfoData and exposes the pair as a zero-argument
 * function, so work on that product can run later without passing the data again.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.model.PacketDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class OneDataInvokeAction extends Lambda implements Function0 {
    public final OneDataListener listener;
    public final PacketDetailResponse.ProductInfoData data;

    static {
        vmppro.init(2132);
        vmppro.init(2131);
    }

    public final void invoke_2() {
        this.listener.a(this.data);
    }

    /**
     * Both values are captured once and are final; a later change to the activity's oneData does
     * not change which object this action holds.
     */
    public OneDataInvokeAction(OneDataListener oneDataListener, PacketDetailResponse.ProductInfoData data) {
        super(0);
        this.listener = oneDataListener;
        this.data = data;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
