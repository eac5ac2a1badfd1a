/*
 * Keeps two guide flags in the private sp_guide SharedPreferences file: whether the protocol was
 * accepted, under a fixed key, and a showing flag under showKey. Every accessor swallows
 * exceptions, so reads fall back to false and writes report false on failure.
 */
package app.guide.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbetix.app.system.TORBETIXApplication;

import app.util.AppVersionUtils;

public final class ProtocolPrefs {
    /**
     * Built once at class initialization from the app version suffix, so a different suffix yields
     * a new key that reads as false until setShowing writes it.
     */
    public static final String showKey = "key_is_show" + AppVersionUtils.getVersionSuffix(TORBETIXApplication.Companion.getInstance());
    public static final ProtocolPrefs instance = new ProtocolPrefs();

    /**
     * Returns true once apply has queued the edit; apply writes to disk asynchronously, so true
     * does not mean the value is persisted yet.
     */
    public final boolean setProtocolAccepted(boolean isAccepted) {
        boolean result = false;
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_guide", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("key_sp_protocol", isAccepted);
            editor.apply();
            result = true;
        } catch (Exception ignored) {


        }
        return result;
    }

    /**
     * Reads false when the flag was never written under the current showKey.
     */
    public final boolean isShowing() {
        boolean result = false;
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_guide", Context.MODE_PRIVATE);
            boolean show = prefs.getBoolean(showKey, false);
            return show;
        } catch (Exception ignored) {

        }
        return result;
    }

    public final boolean setShowing(boolean showing) {
        boolean result = false;
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_guide", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(showKey, showing);
            editor.apply();
            result = true;
        } catch (Exception ignored) {


        }
        return result;
    }

    public final boolean isProtocolAccepted() {
        boolean result = false;
        try {
            SharedPreferences prefs = TORBETIXApplication.Companion.getInstance().getSharedPreferences("sp_guide", Context.MODE_PRIVATE);
            boolean protocolData = prefs.getBoolean("key_sp_protocol", false);
            return protocolData;
        } catch (Exception ignored) {

        }
        return result;
    }


}
