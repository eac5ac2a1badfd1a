package app.reservation.util;

import app.analytics.Analytics;
import com.torbetix.app.login.model.User;
import app.login2.UserSession;

import i.e0.d.Intrinsics;
import i.r;
import i.y.j0;
import i.y.k0;

/**
 * Sends analytics events with the reservation fields each screen needs.
 */
public final class TrackingHelper {
    public static final TrackingHelper INSTANCE = new TrackingHelper();

    public final void trackLoginEvent(String keyStr) {
        Intrinsics.d(keyStr, "keyStr");
        Analytics analytics = Analytics.INSTANCE;
        UserSession session = UserSession.getInstance();
        Intrinsics.a((Object) session, "LoginManager.getInstance()");
        User user = session.getUser();
        // With no logged-in user the ciam_uuid value is null rather than the event being skipped.
        analytics.onEvent(keyStr, j0.a(r.a("ciam_uuid", user != null ? user.getCiam_id() : null)));
    }

    public final void trackOrderEvent(String keyStr, String orderId) {
        Intrinsics.d(keyStr, "keyStr");
        Intrinsics.d(orderId, "orderId");
        Analytics.INSTANCE.onEvent(keyStr, j0.a(r.a("order_id", orderId)));
    }

    public final void trackReservationEvent(String keyStr, String orderId, String playDate, String type, String ticketName) {
        Intrinsics.d(keyStr, "keyStr");
        Intrinsics.d(orderId, "orderId");
        Intrinsics.d(type, "type");
        Intrinsics.d(ticketName, "ticketName");
        Analytics analytics = Analytics.INSTANCE;
        // A null play date is sent as ""; order_type always comes from the currently selected
        // type, which is "1" by default.
        analytics.onEvent(keyStr, k0.b(r.a("order_id", orderId), r.a("play_date", playDate == null ? "" : playDate), r.a("parkreservation_type", type), r.a("order_type", ReservationUtils.INSTANCE.getType()), r.a("ticket_type_title", ticketName)));
    }

    public final void trackOrderTypeEvent(String keyStr, String orderId, String parkReservationId) {
        Intrinsics.d(keyStr, "keyStr");
        Intrinsics.d(orderId, "orderId");
        Intrinsics.d(parkReservationId, "parkReservationId");
        Analytics analytics = Analytics.INSTANCE;
        analytics.onEvent(keyStr, k0.b(r.a("order_id", orderId), r.a("order_type", ReservationUtils.INSTANCE.getType()), r.a("parkreservation_id", parkReservationId)));
    }
}
