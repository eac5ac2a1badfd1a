/*
 * Persists the current User as Gson JSON under KEY_USER in the private SharedPreferences file
 * SP_LOGIN, fetched each time from the BaseApplication instance. setUser writes the entry, getUser
 * decodes it, getUserJson returns the raw text and cleanUser removes it. Each method catches any
 * exception and turns it into false or null instead of throwing.
 */
package com.torbetix.app.login.commen;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.login.model.User;
import com.torbetix.app.utils.Timber;

import com.google.gson.Gson;

public class PreferenceUtil {


    public static final String KEY_USER = "user_info";

    public static final String SP_LOGIN = "sp_common_login";

    public static boolean cleanUser() {
        try {
            SharedPreferences.Editor editor =
                    BaseApplication.Companion.getInstance().getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE).edit();
            editor.remove(KEY_USER);
            // apply writes asynchronously, so true means the edit was queued, not that it reached
            // disk.
            editor.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static User getUser() {
        try {
            String userJson = BaseApplication.Companion.getInstance().getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE)
                    .getString(KEY_USER, "");
            // An absent entry reads back as "", and blank text such as " " also skips decoding, so
            // both give null.
            if (!isNullOrEmpty(userJson)) {
                Gson mDecoder = new Gson();
                return mDecoder.fromJson(userJson, User.class);
            }
        } catch (Exception e) {
            Timber.INSTANCE.b(e.getMessage());
        }
        return null;
    }

    /**
     * Trims before measuring, so whitespace-only text counts as empty.
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String getUserJson() {
        try {
            // Returns "" when nothing is stored and null only when reading fails, so callers must
            // handle both.
            return BaseApplication.Companion.getInstance().getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE).getString(KEY_USER, "");
        } catch (Exception e) {
            Timber.INSTANCE.b(e.getMessage());
            return null;
        }
    }

    public static boolean setUser(User mUser) {
        if (mUser != null) {
            try {
                SharedPreferences.Editor editor = BaseApplication.Companion.getInstance().getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE).edit();
                Gson mEncoder = new Gson();
                editor.putString(KEY_USER, mEncoder.toJson(mUser));
                editor.apply();
                return true;
            } catch (Exception e) {
                Timber.INSTANCE.b(e.getMessage());
                return false;
            }
        } else {
            return false;
        }
    }
}
