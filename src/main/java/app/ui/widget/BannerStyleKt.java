/*
 * Maps a Universe value, possibly null, to color and drawable resource ids for banner and
 * no-network styling. Null and unmatched values fall back to default resources. HO gets its own
 * background, card and title choices, and the card and title choices also check ThemeHelper's dark
 * mode with the passed Context.
 */
package app.ui.widget;

import android.content.Context;

import com.torbetix.app.R;

import app.util.ThemeHelper;

public final class BannerStyleKt {
    /**
     * Delegates to networkBackgroundColor, so both methods return the same resource for any value,
     * null included.
     */
    public static final int backgroundColor(Universe $this$backgroundColor) {
        return networkBackgroundColor($this$backgroundColor);
    }

    public static final int networkBackgroundColor(Universe $this$networkBackgroundColor) {
        if ($this$networkBackgroundColor == null) {
            return R.color.bg_white;
        }

        switch ($this$networkBackgroundColor) {
            case HO:
                return R.color.network_bg_white;
            default:
                return R.color.bg_white;
        }
    }

    /**
     * Seven constants get their own image, while DEFAULT and null both fall to the shared
     * no_network drawable.
     */
    public static final int noNetworkImage(Universe $this$noNetworkImage) {
        if ($this$noNetworkImage == null) {
            return R.drawable.no_network;
        }

        switch ($this$noNetworkImage) {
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
            default:
                return R.drawable.no_network;
        }
    }

    /**
     * Starts from the light rounded background and replaces it only for HO in dark mode. The
     * context is read only in that case.
     */
    public static final int cardBackground(Universe $this$cardBackground, Context context) {
        int background = R.drawable.bg_e5effb_radius_24;
        if ($this$cardBackground != null) {
            switch ($this$cardBackground) {
                case HO:
                    if (ThemeHelper.instance.isDarkMode(context)) {
                        background = R.drawable.bg_blue_radius_24;
                    }
                    break;
                default:
                    break;
            }
        }
        return background;
    }

    /**
     * HO gets white in dark mode or color_0368D9 otherwise. Every other value, null included, gets
     * color_text_0368D9, which is a different resource.
     */
    public static final int titleColor(Universe $this$titleColor, Context context) {
        if ($this$titleColor != null) {
            switch ($this$titleColor) {
                case HO:
                    return ThemeHelper.instance.isDarkMode(context) ? R.color.white : R.color.color_0368D9;
                default:
                    break;
            }
        }
        return R.color.color_text_0368D9;
    }
}
