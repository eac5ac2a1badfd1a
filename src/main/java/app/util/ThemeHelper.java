/*
 * Applies the app-wide night mode from two stored preferences and reports whether a context is
 * currently in night mode. applyNightMode reads "key_dark_mode" (default false) and
 * "key_follow_system_settings" (default true) from the "sp_common_system" store. It reads them
 * through PreferenceProperty delegates, passing the KProperty references built in the static
 * block.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import app.extensions.PreferenceFactoryKt;
import app.extensions.PreferenceProperty;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ThemeHelper {
    public static final KProperty[] properties;
    public static final ThemeHelper instance;

    static {
        // The references are only passed to PreferenceProperty.getValue: index 0 for darkMode and
        // 1 for followSystem, so their order must match those reads.
        KProperty[] delegatedProperties = new KProperty[2];
        PropertyReference0Impl darkModeReference = new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(ThemeHelper.class), "darkMode", "<v#0>");
        Reflection.property0(darkModeReference);
        delegatedProperties[0] = darkModeReference;
        PropertyReference0Impl followSystemReference = new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(ThemeHelper.class), "followSystem", "<v#1>");
        Reflection.property0(followSystemReference);
        delegatedProperties[1] = followSystemReference;
        properties = delegatedProperties;
        instance = new ThemeHelper();
    }

    public final void applyNightMode() {
        PreferenceProperty darkMode = PreferenceFactoryKt.create("key_dark_mode", false, "sp_common_system");
        KProperty darkModeProperty = properties[0];
        // 1 = day, 2 = night, -1 = follow the system setting
        int mode = 1;
        PreferenceProperty followSystem = PreferenceFactoryKt.create("key_follow_system_settings", true, "sp_common_system");
        KProperty followSystemProperty = properties[1];
        // Dark mode takes precedence over following the system; with both false the mode stays 1
        // and day mode is forced.
        if ((Boolean) darkMode.getValue(null, darkModeProperty)) {
            mode = 2;
        } else if ((Boolean) followSystem.getValue(null, followSystemProperty)) {
            mode = -1;
        }
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public final boolean isDarkMode(Context context) {
        Resources resources = context.getResources();
        // 48 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so this is true only
        // when the current configuration is in night mode.
        return (resources.getConfiguration().uiMode & 48) == 32;
    }
}
