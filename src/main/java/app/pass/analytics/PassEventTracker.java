/*
 * Sends pass-related analytics events through one shared instance. trackPassSelected logs the
 * chosen pass and stores its id and title in static fields, which setPassInfo can also write
 * directly. The change, conversion and discount events send those stored values as the current
 * pass next to the new one, so a pass must be set first or those fields go out as null. The label
 * helpers map an order source to one of the fixed label strings.
 */
package app.pass.analytics;

import app.analytics.Analytics;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

public final class PassEventTracker {
    public static final PassEventTracker INSTANCE = new PassEventTracker();
    /**
     * Static, so every caller shares this value and the last setter wins.
     */
    public static String passId;
    public static String passTitle;

    public final void setPassInfo(String id, String title) {
        passId = id;
        passTitle = title;
    }

    public final String orderSourceLabel(boolean isOwn) {
        // True gives the same label that the Integer overload returns for source 0.
        return isOwn ? "本账号订单" : "第三方订单";
    }

    public final String orderSourceLabel(Integer source) {
        // Only 0 gives the own-account label; null and every other value give the combined label.
        return (source != null && source.intValue() == 0) ? "本账号订单" : "非本账号订单/第三方订单";
    }

    public final void trackPassSelected(String eventId, String id, String title) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Analytics.INSTANCE.onEvent(eventId, MapsKt.mapOf(TuplesKt.to("pass_id", id), TuplesKt.to("pass_title", title)));
        // Stored after the event is sent, so this event logs the given id and later events use it
        // as the current pass.
        setPassInfo(id, title);
    }

    public final void trackPassChange(String eventId, String newPassId, String newPassTitle) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        // Uses the stored pass as the old one and the arguments as the new one.
        Analytics.INSTANCE.onEvent(eventId, MapsKt.mapOf(TuplesKt.to("pass_id", passId), TuplesKt.to("pass_title", passTitle), TuplesKt.to("new_pass_id", newPassId), TuplesKt.to("new_pass_title", newPassTitle)));
    }

    public final void trackPassConversion(String eventId, String newPassId, String newPassTitle, String ecoDiscount, String totalMoney) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Analytics.INSTANCE.onEvent(eventId, MapsKt.mapOf(TuplesKt.to("pass_id", passId), TuplesKt.to("pass_title", passTitle), TuplesKt.to("new_pass_id", newPassId), TuplesKt.to("new_pass_title", newPassTitle), TuplesKt.to("eco_discount", ecoDiscount), TuplesKt.to("total_money", totalMoney)));
    }

    public final void trackPassDiscount(String eventId, String newPassId, String newPassTitle, String ecoDiscount, String totalMoney, String discount) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Analytics.INSTANCE.onEvent(eventId, MapsKt.mapOf(TuplesKt.to("pass_id", passId), TuplesKt.to("pass_title", passTitle), TuplesKt.to("new_pass_id", newPassId), TuplesKt.to("new_pass_title", newPassTitle), TuplesKt.to("eco_discount", ecoDiscount), TuplesKt.to("total_money", totalMoney), TuplesKt.to("discount", discount)));
    }

    public final void trackCoverEvent(String eventId, String url, String coverUrl) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        // A null or empty url is replaced by a fixed placeholder, and a null or empty cover url by
        // "-", so neither value is ever sent empty.
        Analytics.INSTANCE.onEvent(eventId, MapsKt.mapOf(TuplesKt.to("url", !(url == null || url.length() == 0) ? url : "无"), TuplesKt.to("cover_url", coverUrl != null && coverUrl.length() != 0 ? coverUrl : "-")));
    }
}
