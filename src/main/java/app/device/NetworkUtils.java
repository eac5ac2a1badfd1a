/*
 * Reads the active network from ConnectivityManager and reduces it to a NetworkState holding
 * connected, mobile and wifi flags plus a generation name. getNetworkState fetches the NetworkInfo
 * and derives the flags. It asks getNetworkTypeName for the name, which passes the type, subtype
 * and subtype name on to classifyNetwork. Every path yields one of WIFI, 5G, 4G, 3G, 2G or
 * UNKNOWN.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    /**
     * Returns null when the connectivity service is unavailable or when no network is active.
     */
    public static NetworkInfo getActiveNetworkInfo(final Context applicationContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            return connectivityManager.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * Attempts to resolve whatever the device considers the current network state.
     *
     */
    public static NetworkState getNetworkState(final Context applicationContext) {
        NetworkInfo networkInfo = getActiveNetworkInfo(applicationContext);
        NetworkState state = null;
        // With no active network all three flags are false and the name is UNKNOWN.
        if (networkInfo == null) {
            state = new NetworkState(false, false, false, "UNKNOWN");
        } else {
            boolean connected = networkInfo.isConnected();
            // Any connected type other than Wi-Fi counts as mobile, so an Ethernet link sets
            // mobile true; when not connected both flags are false.
            boolean mobile = connected && networkInfo.getType() != ConnectivityManager.TYPE_WIFI;
            boolean wifi = connected && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            final String typeName = getNetworkTypeName(networkInfo);

            state = new NetworkState(connected, mobile, wifi, typeName);
        }

        return state;
    }

    /**
     * Immutable snapshot; the public final fields and the getters expose the same values.
     */
    public static class NetworkState {
        public final boolean connected;
        public final boolean mobile;
        public final boolean wifi;
        public final String typeName;

        public String getTypeName() {
            return typeName;
        }

        public boolean getConnected() {
            return connected;
        }

        public boolean getMobile() {
            return mobile;
        }

        public boolean getWifi() {
            return wifi;
        }

        public NetworkState(boolean connected, boolean mobile, boolean wifi, String typeName) {
            this.connected = connected;
            this.mobile = mobile;
            this.wifi = wifi;
            this.typeName = typeName;
        }
    }

    /**
     * Extracts a type name string out of {@link NetworkInfo}.
     */
    public static String getNetworkTypeName(final NetworkInfo networkInfo) {
        // A network that is present but not connected is reported as UNKNOWN, the same as no
        // network.
        if (networkInfo == null || !networkInfo.isConnected()) return "UNKNOWN";
        return classifyNetwork(networkInfo.getType(), networkInfo.getSubtype(), networkInfo.getSubtypeName());
    }

    /**
     * Maps the type and subtype of the network ({@link NetworkInfo#getType}, {@link NetworkInfo#getSubtype})
     * to a type name.
     *
     */
    @SuppressWarnings("ConstantConditions")
    @SuppressLint("InlinedApi")
    public static String classifyNetwork(final int networkType, final int networkSubType, final String subTypeName) {
        // Wi-Fi is decided before the subtype is looked at, so a Wi-Fi network's subtype never
        // matters.
        if (networkType == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Subtype constants are grouped by generation, with IWLAN counted as 4G alongside LTE; for
        // example NETWORK_TYPE_HSPAP falls in the 3G group.
        switch (networkSubType) {
            case TelephonyManager.NETWORK_TYPE_LTE: // 4G
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_GPRS: //2G
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            default:
                // Unlisted subtypes fall back to the subtype name, compared ignoring case, so
                // "wcdma" still gives 3G; because equalsIgnoreCase is called on the literal, a
                // null name yields UNKNOWN instead of throwing.
                if ("TD-SCDMA".equalsIgnoreCase(subTypeName) || "WCDMA".equalsIgnoreCase(subTypeName) || "CDMA2000".equalsIgnoreCase(subTypeName)) {
                    return "3G";
                }
                return "UNKNOWN";
        }
    }
}
