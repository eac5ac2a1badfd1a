/*
 * Keeps a fixed cycle of seven colour resource ids and hands out the next one on each call, for
 * WltImage to use as Glide placeholders.
 */
package com.tencent.wltsdk.base.image;

import com.torbetix.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WltImageSettingsKt {
    public static int defaultBgColorIndex;

    public static final List<Integer> defaultBgColor = new ArrayList<>(Arrays.asList(
            R.color.C9DBF2,
            R.color.E7E2DE,
            R.color.F0D8CE,
            R.color.E0DCF1,
            R.color.CDE9D6,
            R.color.F1DFE8,
            R.color.CED0D2
    ));

    // Cycles through the placeholder colours on every call
    public static final int getDefaultImageBg() {
        int color = defaultBgColor.get(defaultBgColorIndex);
        // Modulo wraps the index: after the seventh colour, index 6 becomes (6 + 1) % 7 = 0.
        defaultBgColorIndex = (defaultBgColorIndex + 1) % defaultBgColor.size();
        return color;
    }
}
