/*
 * Maps an integer theme type to three looks: a three-value color list, a bottom background
 * drawable and a top background drawable. All three methods use the same cases: types 1 to 6 each
 * get their own values, and any other type, 7 included, falls back to one shared default. A new
 * type therefore has to be added to every method to keep them consistent.
 */
package com.torbetix.app.theme.model;

import com.torbetix.app.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ThemeDataUtil {
    public static final ThemeDataUtil INSTANCE = new ThemeDataUtil();

    // get主题颜色返回颜色数组
    public final ArrayList<Integer> getThemeColor(int type) {
        ArrayList<Integer> color;
        // Each branch builds a fresh list, so a caller may change the result without affecting
        // later calls. For example, type 3 yields [0, 120, 255], and both 7 and 0 yield [21, 21,
        // 21].
        if (type == 1) {
            color = CollectionsKt.arrayListOf(209, 60, 39);
        } else if (type == 2) {
            color = CollectionsKt.arrayListOf(254, 177, 0);
        } else if (type == 3) {
            color = CollectionsKt.arrayListOf(0, 120, 255);
        } else if (type == 4) {
            color = CollectionsKt.arrayListOf(0, 158, 204);
        } else if (type == 5) {
            color = CollectionsKt.arrayListOf(0, 132, 55);
        } else if (type == 6) {
            color = CollectionsKt.arrayListOf(136, 79, 221);
        } else if (type == 7) {
            color = CollectionsKt.arrayListOf(21, 21, 21);
        } else {
            color = CollectionsKt.arrayListOf(21, 21, 21);
        }

        return color;
    }

    // 获取主题背景图（底部）
    public final int getThemeBackground(int type) {
        // Types 1 to 6 each select their own bottom drawable, and every other value, including 7,
        // gets hp_bg.
        int themeBackground = (type == 1) ? R.drawable.kfp_bg :
                (type == 2) ? R.drawable.mi_bg :
                        (type == 3) ? R.drawable.ww_bg :
                                (type == 4) ? R.drawable.tf_bg :
                                        (type == 5) ? R.drawable.jw_bg :
                                                (type == 6) ? R.drawable.ho_bg :
                                                        R.drawable.hp_bg;
        return themeBackground;
    }

    // 获取主题背景图（顶部）
    public final int getThemeBackgroundTop(int type) {
        // Nested ternary read from the innermost case: type 1 gives kfp and 6 gives ho, and any
        // value outside 1 to 6 gives hp, mirroring getThemeBackground.
        int themeBackgroundTop = type != 1 ? type != 2 ? type != 3 ? type != 4 ? type != 5 ? type != 6 ? R.drawable.hp : R.drawable.ho : R.drawable.jw : R.drawable.tf : R.drawable.ww : R.drawable.mi : R.drawable.kfp;
        return themeBackgroundTop;
    }


}
