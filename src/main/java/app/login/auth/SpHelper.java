/*
 * Reads and writes the signed-in user's details and phone data in one private shared-preferences
 * file, sp_common_setting. The user detail is kept as Gson JSON under one key, while the phone
 * number and region are plain strings. Writes use apply, so they reach memory at once and are
 * written to disk in the background.
 */
package app.login.auth;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.setting.model.UserDetailResponse;
import com.torbetix.app.utils.Timber;

public class SpHelper {

    public static UserDetailResponse.UserDetail getUserDetail() {
        try {
            // A missing key reads as the empty string, which isBlank rejects before parsing. A
            // parse failure is logged and also returns null.
            String jsonString = BaseApplication.Companion.getInstance().getSharedPreferences("sp_common_setting", MODE_PRIVATE).getString("user_detail", "");
            if (!isBlank(jsonString)) {
                return new Gson().fromJson(jsonString, UserDetailResponse.UserDetail.class);
            }
        } catch (Exception e) {
            Timber.INSTANCE.a(e.getMessage());
        }

        return null;
    }

    /**
     * Returns true once the write is queued with apply, and false for a null user or any
     * exception. A true result does not mean the data has reached disk.
     */
    public static boolean saveUserDetail(UserDetailResponse.UserDetail user) {
        if (user != null) {
            try {
                SharedPreferences.Editor editor = BaseApplication
                        .Companion.getInstance()
                        .getSharedPreferences("sp_common_setting", MODE_PRIVATE)
                        .edit();
                editor.putString("user_detail", new Gson().toJson(user));
                editor.apply();
                return true;
            } catch (Exception e) {
                Timber.INSTANCE.a(e.getMessage());
                return false;
            }
        }

        return false;
    }

    public static void savePhoneNumber(String phoneNumber) {
        SharedPreferences.Editor editor = BaseApplication
                .Companion.getInstance()
                .getSharedPreferences("sp_common_setting", MODE_PRIVATE)
                .edit();
        editor.putString("phone_number", phoneNumber);
        editor.apply();
    }

    public static void savePhoneRegion(String region) {
        SharedPreferences.Editor editor = BaseApplication
                .Companion.getInstance()
                .getSharedPreferences("sp_common_setting", MODE_PRIVATE)
                .edit();
        editor.putString("phone_region", region);
        editor.apply();
    }

    /**
     * Returns the empty string when no number was saved.
     */
    public static String getPhoneNumber() {
        return BaseApplication
                .Companion.getInstance()
                .getSharedPreferences("sp_common_setting", MODE_PRIVATE).getString("phone_number", "");
    }

    public static String getPhoneRegion() {
        return BaseApplication
                .Companion.getInstance()
                .getSharedPreferences("sp_common_setting", MODE_PRIVATE).getString("phone_region", "");
    }

    /**
     * Whitespace counts as blank, so null, "" and "  " all return true.
     */
    public static boolean isBlank(String string) {
        if (string == null || string.trim().length() == 0) {
            return true;
        }
        return false;
    }
}
