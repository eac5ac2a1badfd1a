// Stand-in for the Tencent COS object-storage SDK (com.qcloud.cos:cos-android), which no registry
// here serves and whose uploads go to the vendor's cloud. Uploads are copied into a folder of
// the app's private storage, and the file URL is given as the access URL.
package com.tencent.cos.xml.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small string store over SharedPreferences. */
public class SharePreferenceUtils {
    private static SharePreferenceUtils instance;
    private final SharedPreferences preferences;

    private SharePreferenceUtils(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("cos_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SharePreferenceUtils instance(Context context) {
        if (instance == null) {
            instance = new SharePreferenceUtils(context);
        }
        return instance;
    }

    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public boolean updateValue(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public boolean clear(String key) {
        return preferences.edit().remove(key).commit();
    }
}
