// Stand-in for the JSON and HTTP helpers of the Tencent map SDK (com.tencent.map.tools), which
// ship inside its native-engine package.
package com.tencent.map.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class Util {
    /** The device's Android id, standing for the SDK's own device id. */
    public static String getSuid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppName(Context context) {
        return context.getPackageName();
    }

    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
