/*
 * Sends analytics events through Analytics.INSTANCE.onEvent, each using the caller's key as the
 * event name with a fixed set of parameters. Login events attach ciam_uuid from the current user,
 * and the order events attach the order id. The reservation and order-type events also read the
 * shared type from ReservationUtils, so that type should be set before these are tracked.
 */
package app.reservation.util;

import app.analytics.Analytics;
import com.torbetix.app.login.model.User;
import app.login2.UserSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.MapsKt;

public final class TrackingHelper {
    public static final TrackingHelper INSTANCE = new TrackingHelper();

    public final void trackLoginEvent(String keyStr) {
        Intrinsics.checkNotNullParameter(keyStr, "keyStr");
        Analytics analytics = Analytics.INSTANCE;
        UserSession session = UserSession.getInstance();
        Intrinsics.checkNotNullExpressionValue(session, "LoginManager.getInstance()");
        User user = session.getUser();
        // With no logged-in user, the event is still sent, with a null ciam_uuid value.
        analytics.onEvent(keyStr, MapsKt.mapOf(TuplesKt.to("ciam_uuid", user != null ? user.getCiam_id() : null)));
    }

    public final void trackOrderEvent(String keyStr, String orderId) {
        Intrinsics.checkNotNullParameter(keyStr, "keyStr");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Analytics.INSTANCE.onEvent(keyStr, MapsKt.mapOf(TuplesKt.to("order_id", orderId)));
    }

    public final void trackReservationEvent(String keyStr, String orderId, String playDate, String type, String ticketName) {
        Intrinsics.checkNotNullParameter(keyStr, "keyStr");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(ticketName, "ticketName");
        Analytics analytics = Analytics.INSTANCE;
        // A null playDate is sent as "", while the other string arguments are checked non-null on
        // entry. order_type comes from ReservationUtils.getType(), which is "1" when no type has
        // been set.
        analytics.onEvent(keyStr, MapsKt.mapOf(TuplesKt.to("order_id", orderId), TuplesKt.to("play_date", playDate == null ? "" : playDate), TuplesKt.to("parkreservation_type", type), TuplesKt.to("order_type", ReservationUtils.INSTANCE.getType()), TuplesKt.to("ticket_type_title", ticketName)));
    }

    public final void trackOrderTypeEvent(String keyStr, String orderId, String parkReservationId) {
        Intrinsics.checkNotNullParameter(keyStr, "keyStr");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(parkReservationId, "parkReservationId");
        Analytics analytics = Analytics.INSTANCE;
        // Uses the same order_type source as trackReservationEvent, sent together with the order
        // id and the park reservation id.
        analytics.onEvent(keyStr, MapsKt.mapOf(TuplesKt.to("order_id", orderId), TuplesKt.to("order_type", ReservationUtils.INSTANCE.getType()), TuplesKt.to("parkreservation_id", parkReservationId)));
    }
}
