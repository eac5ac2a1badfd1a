/*
 * Asks the launcher once to pin a home-screen shortcut to a given activity. A flag in
 * SharePreferenceSys records that the request was made, so later calls return at once; the flag is
 * written only when pinning is supported, so on launchers without support every call checks again.
 * The shortcut uses the package name as its id and a broadcast PendingIntent as its result
 * callback.
 */
package com.tencent.wltsdk.base.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

import com.torbetix.app.R;
import com.tencent.wltsdk.base.storage.SharePreferenceSys;
import com.tencent.wltsdk.base.system.BaseApplication;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * 快捷方式创建
 *
 */
public final class ShortCutUtilKt {

    public static final void initLauncherShortcut
            (Class<?> launcherActivity, int iconRes, String label) {
        Intrinsics.checkParameterIsNotNull(launcherActivity, "launcherActivity");
        Intrinsics.checkParameterIsNotNull(label, "shortLabel");

        final Application application = BaseApplication.Companion.getInstance();
        // Skips everything once an earlier call has recorded the request.
        if (SharePreferenceSys.INSTANCE.getBoolean("is_shortcut_created", false)) {
            return;
        }
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(application)) {
            // The intent matches a normal launcher start, with MAIN action and LAUNCHER category,
            // and opens the activity in a new task.
            Intent shortcutInfoIntent = new Intent(application, launcherActivity);
            shortcutInfoIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcutInfoIntent.setAction(Intent.ACTION_MAIN);
            shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shortcutInfoIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

            // Using the package name as the id means every call describes the same shortcut; the
            // disabled message comes from a string resource.
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat
                    .Builder(application, application.getPackageName())
                    .setIcon(IconCompat.createWithResource(application, iconRes))
                    .setIntent(shortcutInfoIntent)
                    .setShortLabel(label)
                    .setDisabledMessage(application.getString(R.string.shortcut_disable_tip))
                    .build();
            // The flag is saved before the pin request, so it stays set whether or not the user
            // accepts the pin dialog.
            SharedPreferences.Editor editor = SharePreferenceSys.INSTANCE.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            editor.putBoolean("is_shortcut_created", true);
            editor.apply();
            // FLAG_IMMUTABLE is added only from API 23, where it exists; older versions get
            // FLAG_UPDATE_CURRENT alone.
            @SuppressLint("UnspecifiedImmutableFlag")
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(application,
                    0, ShortcutManagerCompat.createShortcutResultIntent(application, shortcut),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            : PendingIntent.FLAG_UPDATE_CURRENT);
            Intrinsics.checkExpressionValueIsNotNull(shortcutCallbackIntent, "shortcutCallbackIntent");
            ShortcutManagerCompat.requestPinShortcut(application, shortcut,
                    shortcutCallbackIntent.getIntentSender());
        }
    }
}
