/*
 * Holds splash screen settings in the private sp_splash SharedPreferences file: a shown flag, a
 * type string and a URL. Each getter returns its default (false, "video" or "") when the key is
 * missing or any exception is thrown, and each setter returns true only when the edit was queued
 * with apply without throwing.
 */
package app.guide.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbetix.app.system.TORBETIXApplication;

import kotlin.jvm.internal.Intrinsics;

public final class SplashPrefs {
    public static final SplashPrefs instance = new SplashPrefs();

    public final boolean setShown(boolean shown) {
        boolean result = false;
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_splash", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("key_is_show", shown);
            editor.apply();
            result = true;
        } catch (Exception ignored) {


        }
        return result;
    }

    public final boolean isShown() {
        boolean result = false;
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_splash", Context.MODE_PRIVATE);
            boolean show = prefs.getBoolean("key_is_show", false);
            return show;
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * Defaults to "video", so until setType stores something else isImageType is false.
     */
    public final String getType() {
        String result = "video";
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_splash", Context.MODE_PRIVATE);
            return prefs.getString("key_type", "video");
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * Only an exact "image" match counts; areEqual tolerates a null type, which gives false.
     */
    public final boolean isImageType() {
        return Intrinsics.areEqual(getType(), "image");
    }

    /**
     * A null type throws from checkNotNullParameter before the try, so that exception is not
     * swallowed like the others.
     */
    public final boolean setType(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        boolean result = false;
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_splash", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key_type", type);
            editor.apply();
            result = true;
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * Returns an empty string rather than null when no URL was stored.
     */
    public final String getUrl() {
        String result = "";
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_splash", Context.MODE_PRIVATE);
            return prefs.getString("key_url", "");
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * As with setType, a null url throws before the try block; any other value, including an empty
     * string, is stored as given.
     */
    public final boolean setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        boolean result = false;
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_splash", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key_url", url);
            editor.apply();
            result = true;
        } catch (Exception ignored) {

        }
        return result;
    }


}
