/*
 * Captures a PacketDetailActivity as a one-argument Kotlin function; invoke receives its argument
 * as Object, as Function1 requires, while a takes a primitive int index.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
import app.analytics.Analytics;
public final class TabSelectAction extends Lambda implements Function1 {
    public final PacketDetailActivity activity;

    static {
        vmppro.init(1456);
        vmppro.init(1455);
    }

    public final void a(int index) {
        // A tap on banner picture `index`.
        Analytics.INSTANCE.onEvent("click_package_detail_banner", PacketDetailActivity._access$setCDPBanner(this.activity, "banner", index));
    }

    /**
     * super(1) records arity one, matching Function1.
     */
    public TabSelectAction(PacketDetailActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        a(((Integer) obj).intValue());
        return Unit.INSTANCE;
    }
}
