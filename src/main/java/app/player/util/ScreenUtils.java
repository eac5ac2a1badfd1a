/*
 * Static helpers for the player: finding the Activity behind a Context, switching the fullscreen
 * and keep-screen-on window flags, brightness, duration text and bounds-checked bitrate lookup.
 * The rest keep per-URL playback positions and playback preferences in one MMKV store, reopened by
 * the ID "video_mmkv" on every call. The window helpers return quietly when the context does not
 * lead to an Activity. MediaPlayerWrapper calls the position, screen-on and preference helpers as
 * it starts, pauses and stops playback.
 */
package app.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.TXBitrateItem;
import com.torbetix.app.utils.Timber;

import app.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Locale;

public class ScreenUtils {

    /**
     * Walks down ContextWrapper layers through getBaseContext until an Activity turns up. A null
     * context, or a root that is neither, such as an application context, gives null.
     */
    public static Activity getActivity(Context context) {

        if (context == null) {
            return null;
        }

        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper CW = (ContextWrapper) context;
            return getActivity(CW.getBaseContext());
        }
        return null;
    }

    public static void exitFullscreen(Context context) {
        if (context == null) {
            return;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        // Clears only the fullscreen bit and leaves the other window flags as they are.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void enterFullscreen(Context context) {
        if (context == null) {
            return;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }

        // Passing the flag as both value and mask sets that one bit without touching the rest of
        // the window flags.
        activity.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                          WindowManager.LayoutParams.FLAG_FULLSCREEN
                         );
    }


    /**
     * MediaPlayerWrapper.startPlay calls this, and stop and destroy undo it through
     * allowScreenOff, so the screen stays awake only between those calls.
     */
    public static void keepScreenOn(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        if (activity.getWindow() != null) {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }


    public static void allowScreenOff(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        if (activity.getWindow() != null) {
            activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth() {
        // Reads the system Resources, so the value comes from the default display metrics and not
        // from any activity's configuration.
        return android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Zero or less, and 86,400,000 ms (24 hours) or more, show as 00:00. Example: 3,725,000 ms is
     * 3725 s, which gives 5 s, 2 min and 1 h, so "1:02:05"; 65,000 ms has no hours and gives
     * "01:05".
     */
    public static String formatDuration(long ms) {
        if (ms <= 0 || ms >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        long totalSeconds = ms / 1000;
        long seconds      = totalSeconds % 60;
        long minutes      = (totalSeconds / 60) % 60;
        // Hours need no modulo 24 because the guard above keeps them at 23 or less.
        long hours        = totalSeconds / 3600;

        return hours > 0 ?
                String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds)
                :
                String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    //屏幕亮度调节
    public static int getScreenBrightness(Activity activity) {
        // Reads the system brightness setting, not the window value from setScreenBrightness. A
        // null or finishing activity and a missing setting all give 0.
        if (activity == null || activity.isFinishing()) {
            return 0;
        }
        try {
            int mBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return mBrightness;
        } catch (Settings.SettingNotFoundException e) {
            Timber.INSTANCE.b(e.getMessage());
        }

        return 0;
    }

    /**
     * 设置Activity的window窗口亮度
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity.getWindow() == null) {
            return;
        }

        Window           window  = activity.getWindow();
        WindowManager.LayoutParams lp      = window.getAttributes();
        // -1 is written as -1.0F, which makes the window follow the system brightness again. Any
        // other value goes through unchanged, and the window reads it on a 0 to 1 scale.
        if (brightness == -1) {
            lp.screenBrightness = -1.0F;
        } else {
            lp.screenBrightness = brightness;
        }
        // The changed attributes take effect only once they are handed back to the window here.
        window.setAttributes(lp);

    }


    /**
     * A null list, or an index outside 0 to size - 1, gives null; with 3 items, index 3 gives
     * null.
     */
    public static TXBitrateItem getBitrateItem(ArrayList<TXBitrateItem> bitrates, int index) {
        if (bitrates == null) {
            return null;
        }
        if (index < 0) {
            return null;
        }
        if (index >= bitrates.size()) {
            return null;
        }
        return bitrates.get(index);
    }

    private static final String MMKV_ID   = "video_mmkv";
    /**
     * Joined with the full URL, so each URL keeps its own saved-position entry.
     */
    private static final String ASP_KEY_POSTITION = "key_position_";
    private static final String KEY_GPS_TIPS  = "key_video_gps_tips_type";
    private static final String KEY_NET_PLAY = "key_video_auto_play_type";


    /**
     * Defaults to false when nothing is stored. MediaPlayerWrapper.togglePlay shows its
     * mobile-data toast only while this is true, then stores false.
     */
    public static Boolean getGpsTipsType() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID);
        return mmkv.decodeBool(KEY_GPS_TIPS, false);

    }


    public static void setGpsTipsType(Boolean b) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID);
        mmkv.encode(KEY_GPS_TIPS, b);
    }


    /**
     * Empty URLs and negative times are ignored. A time of 0 is stored, which is how
     * MediaPlayerWrapper.clearPosition resets an entry.
     */
    public static void savePosition(String url, long time) {
        if (!TextUtils.isEmpty(url)) {
            if (time >= 0) {
                MMKV mmkv = MMKV.mmkvWithID(MMKV_ID);
                mmkv.encode(ASP_KEY_POSTITION + url, time);
            }
        }
    }

    /**
     * Gives 0 for an empty URL or for a URL with no stored entry.
     */
    public static long getSavedPosition(String url) {
        long progress = 0;
        if (!TextUtils.isEmpty(url)) {
            MMKV mmkv = MMKV.mmkvWithID(MMKV_ID);
            progress = mmkv.decodeLong(ASP_KEY_POSTITION + url, 0L);
        }
        return progress;
    }


    public static void setAutoPlayType(int type) {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID);
        mmkv.encode(KEY_NET_PLAY, type);
    }

    /**
     * Defaults to 1 when nothing is stored, which isAutoPlayAllowed treats as never auto-play.
     */
    public static int getAutoPlayType() {
        MMKV mmkv = MMKV.mmkvWithID(MMKV_ID);
        return mmkv.decodeInt(KEY_NET_PLAY, 1);
    }
    /**
     * Type 1 always refuses. On Wi-Fi any other type allows auto-play, and off Wi-Fi only type 0
     * does. Example: type 2 gives true on Wi-Fi and false on mobile data.
     */
    public static boolean isAutoPlayAllowed() {

    int videoAutoPlayType = getAutoPlayType();
    if (videoAutoPlayType == 1) {
      return false;
    }

    boolean wifi = NetworkUtil.INSTANCE.isWifiConnected();

    if (wifi) {
      return true;
    } else {
      videoAutoPlayType = getAutoPlayType();

      return videoAutoPlayType == 0;
    }
  }
}
