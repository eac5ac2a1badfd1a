package app.pass.analytics;

import app.analytics.Analytics;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the current pass in static fields so later change, conversion and discount events can
 * report it as the "from" pass.
 */
public final class PassEventTracker {
    public static final PassEventTracker INSTANCE = new PassEventTracker();
    public static String passId;
    public static String passTitle;

    public final void setPassInfo(String str, String str2) {
        passId = str;
        passTitle = str2;
    }

    /**
     * The boolean overload and the Integer overload give different labels for the not-own case;
     * only Integer 0 counts as own, and null does not.
     */
    public final String orderSourceLabel(boolean z) {
        return z ? "本账号订单" : "第三方订单";
    }

    public final String orderSourceLabel(Integer num) {
        return (num != null && num.intValue() == 0) ? "本账号订单" : "非本账号订单/第三方订单";
    }

    public final void trackPassSelected(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "eventId");
        Analytics.INSTANCE.onEvent(str, MapsKt.mapOf(TuplesKt.to("pass_id", str2), TuplesKt.to("pass_title", str3)));
        // Stored after sending, so this event carries the new pair directly, while the next change
        // event reports it as the old pass.
        setPassInfo(str2, str3);
    }

    public final void trackPassChange(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "eventId");
        // passId/passTitle may be null if trackPassSelected or setPassInfo has not been called
        // yet.
        Analytics.INSTANCE.onEvent(str, MapsKt.mapOf(TuplesKt.to("pass_id", passId), TuplesKt.to("pass_title", passTitle), TuplesKt.to("new_pass_id", str2), TuplesKt.to("new_pass_title", str3)));
    }

    public final void trackPassConversion(String str, String str2, String str3, String str4, String str5) {
        Intrinsics.checkNotNullParameter(str, "eventId");
        Analytics.INSTANCE.onEvent(str, MapsKt.mapOf(TuplesKt.to("pass_id", passId), TuplesKt.to("pass_title", passTitle), TuplesKt.to("new_pass_id", str2), TuplesKt.to("new_pass_title", str3), TuplesKt.to("eco_discount", str4), TuplesKt.to("total_money", str5)));
    }

    public final void trackPassDiscount(String str, String str2, String str3, String str4, String str5, String str6) {
        Intrinsics.checkNotNullParameter(str, "eventId");
        Analytics.INSTANCE.onEvent(str, MapsKt.mapOf(TuplesKt.to("pass_id", passId), TuplesKt.to("pass_title", passTitle), TuplesKt.to("new_pass_id", str2), TuplesKt.to("new_pass_title", str3), TuplesKt.to("eco_discount", str4), TuplesKt.to("total_money", str5), TuplesKt.to("discount", str6)));
    }

    public final void trackCoverEvent(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "eventId");
        // Empty or null values are sent as placeholders rather than left blank: "无" for url, "-"
        // for cover_url.
        Analytics.INSTANCE.onEvent(str, MapsKt.mapOf(TuplesKt.to("url", !(str2 == null || str2.length() == 0) ? str2 : "无"), TuplesKt.to("cover_url", str3 != null && str3.length() != 0 ? str3 : "-")));
    }
}
