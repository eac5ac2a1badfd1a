/*
 * Maps a ThemePark to drawable and colour resource ids. HO gets its own background colour, and in
 * dark mode it also gets a blue button with white text. Each park other than DEFAULT gets its own
 * no-network image. A null park falls through to the default resource in every method.
 */
package app.alarm;

import android.content.Context;

import com.torbetix.app.R;

import app.util.ThemeHelper;

public final class ThemeParkResources {
    /**
     * Returns a colour resource id, not a resolved colour value.
     */
    public static final int getBgColor(ThemePark themePark) {
        return getBgColorRes(themePark);
    }

    public static final int getNoNetworkImage(ThemePark themePark) {
        if (themePark != null) {
            switch (themePark) {
                case KFP:
                    return R.drawable.no_network_kfp;
                case MI:
                    return R.drawable.no_network_mi;
                case WW:
                    return R.drawable.no_network_ww;
                case TF:
                    return R.drawable.no_network_tf;
                case JW:
                    return R.drawable.no_network_jw;
                case HO:
                    return R.drawable.no_network_ho;
                case HP:
                    return R.drawable.no_network_hp;
                // DEFAULT ends up here and shares the generic image with a null park.
                default:
                    break;
            }
        }
        return R.drawable.no_network;
    }

    public static final int getBgColorRes(ThemePark themePark) {
        return (themePark != null && themePark == ThemePark.HO) ? R.color.network_bg_white : R.color.bg_white;
    }

    public static final int getButtonBackground(ThemePark themePark, Context context) {
        return (themePark != null && themePark == ThemePark.HO) ? ThemeHelper.instance.isDarkMode(context) ? R.drawable.bg_blue_radius_24 : R.drawable.bg_e5effb_radius_24 : R.drawable.bg_e5effb_radius_24;
    }

    public static final int getButtonTextColor(ThemePark themePark, Context context) {
        // Parks other than HO use color_text_0368D9, while HO in light mode uses color_0368D9, a
        // different resource.
        return (themePark != null && themePark == ThemePark.HO) ? ThemeHelper.instance.isDarkMode(context) ? R.color.white : R.color.color_0368D9 : R.color.color_text_0368D9;
    }
}
