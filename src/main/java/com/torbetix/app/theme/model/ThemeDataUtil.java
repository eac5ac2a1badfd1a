package com.torbetix.app.theme.model;

import com.torbetix.app.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ThemeDataUtil {
    public static final ThemeDataUtil INSTANCE = new ThemeDataUtil();

    // get主题颜色返回颜色数组
    public final ArrayList<Integer> getThemeColor(int i2) {
        ArrayList<Integer> arrayList;
        if (i2 == 1) {
            arrayList = CollectionsKt.arrayListOf(209, 60, 39);
        } else if (i2 == 2) {
            arrayList = CollectionsKt.arrayListOf(254, 177, 0);
        } else if (i2 == 3) {
            arrayList = CollectionsKt.arrayListOf(0, 120, 255);
        } else if (i2 == 4) {
            arrayList = CollectionsKt.arrayListOf(0, 158, 204);
        } else if (i2 == 5) {
            arrayList = CollectionsKt.arrayListOf(0, 132, 55);
        } else if (i2 == 6) {
            arrayList = CollectionsKt.arrayListOf(136, 79, 221);
        } else if (i2 == 7) {
            arrayList = CollectionsKt.arrayListOf(21, 21, 21);
        } else {
            arrayList = CollectionsKt.arrayListOf(21, 21, 21);
        }

        return arrayList;
    }

    // 获取主题背景图（底部）
    public final int getThemeBackground(int i2) {
        // Ids 1 to 6 map to their own bottom background; 7 and every unknown id fall through to
        // the last drawable.
        int themeBackground = (i2 == 1) ? R.drawable.kfp_bg :
                (i2 == 2) ? R.drawable.mi_bg :
                        (i2 == 3) ? R.drawable.ww_bg :
                                (i2 == 4) ? R.drawable.tf_bg :
                                        (i2 == 5) ? R.drawable.jw_bg :
                                                (i2 == 6) ? R.drawable.ho_bg :
                                                        R.drawable.hp_bg;
        return themeBackground;
    }

    // 获取主题背景图（顶部）
    public final int getThemeBackgroundTop(int i2) {
        // Same id mapping as getThemeBackground, for the top image; keep both chains in the same
        // order when adding an id.
        int themeBackgroundTop = i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? i2 != 5 ? i2 != 6 ? R.drawable.hp : R.drawable.ho : R.drawable.jw : R.drawable.tf : R.drawable.ww : R.drawable.mi : R.drawable.kfp;
        return themeBackgroundTop;
    }


}
