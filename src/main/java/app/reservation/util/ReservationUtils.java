/*
 * Keeps the selected reservation type in a static field shared across the app and starts the order
 * lookup request. setType stores the type and posts a TypeFlags event. getType and getTypeAsInt
 * read the type back with "1" as the default, and TrackingHelper reads it for its order_type
 * values.
 */
package app.reservation.util;

import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.base.NetworkTempleteActivity;
import app.network.ApiClient;
import app.reservation.model.TypeFlags;

public final class ReservationUtils {
    public static final ReservationUtils INSTANCE = new ReservationUtils();
    public static String selectedType;

    public final void fetchOrderData(FragmentActivity activity, String orderId, String extra) {
        NetworkTempleteActivity networkTempleteActivity = (NetworkTempleteActivity) (!(activity instanceof NetworkTempleteActivity) ? null : activity);
        if (networkTempleteActivity != null) {
            // The loading dialog is shown only for a NetworkTempleteActivity, and ResultObserver
            // dismisses it when the response arrives.
            networkTempleteActivity.showLoadingDialog();
        }
        if (activity != null) {
            // Observing with the activity as lifecycle owner delivers the response only while that
            // activity is active. With a null activity, no request is made.
            ApiClient.getApi().getLandUserOrder(orderId).observe(activity, new ResultObserver<>(orderId, activity));
        }
    }

    public final int getTypeAsInt() {
        try {
            return Integer.parseInt(getType());
        } catch (Exception e) {
            // Any parse failure, such as a non-numeric stored type, falls back to 1 to match
            // getType's default.
            return 1;
        }
    }

    // Bits 2 and 4 of the mask make the matching flag default to true
    public static void setType$default(ReservationUtils reservationUtils, String type, boolean showHeader, boolean showFooter, int mask, Object obj) {
        if ((mask & 2) != 0) {
            showHeader = true;
        }
        if ((mask & 4) != 0) {
            showFooter = true;
        }
        reservationUtils.setType(type, showHeader, showFooter);
    }

    public final void setType(String type, boolean showHeader, boolean showFooter) {
        // The raw value is stored even when null, while the posted event substitutes "1" for null.
        selectedType = type;
        org.greenrobot.eventbus.EventBus.getDefault().post(new TypeFlags(type != null ? type : "1", showHeader, showFooter));
    }

    public final String getType() {
        String type = selectedType;
        return type != null ? type : "1";
    }
}
