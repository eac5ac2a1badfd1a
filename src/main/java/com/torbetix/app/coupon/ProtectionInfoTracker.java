/*
 * A single shared one-argument function that records an analytics event for a clicked link: invoke
 * casts its argument to String and passes it to reportTitle, which sends it as the title with
 * source exchange_code.
 */
package com.torbetix.app.coupon;

import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProtectionInfoTracker extends Lambda
        implements Function1 {
    public static final ProtectionInfoTracker INSTANCE;

    public final void reportTitle(String content) {
        Analytics.INSTANCE.onEvent("custom_article_or_news", "", MapsKt.mapOf(TuplesKt.to("source", "exchange_code"), TuplesKt.to("title", content)), false, false);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-String argument makes this cast throw ClassCastException, while null passes the
        // cast and reaches reportTitle.
        reportTitle((String) p1);
        return Unit.INSTANCE;
    }

    static {
        ProtectionInfoTracker tracker = new ProtectionInfoTracker();
        INSTANCE = tracker;
    }

    public ProtectionInfoTracker() {
        super(1);
    }
}
