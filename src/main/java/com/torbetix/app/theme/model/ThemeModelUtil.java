/*
 * Turns one theme detail into the ordered ThemeModel rows for the detail screen. The order is
 * introduction, must-play recommendations, strategy recommendations, nearby recommendations and,
 * last, a bottom image row. Each section is added only when its source field is non-null. The
 * strategy section is also added only when AppNative.isLimitedMode() returns false. Every row
 * carries the themeType argument unchanged.
 */
package com.torbetix.app.theme.model;

import androidx.annotation.Keep;

import app.util.AppNative;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class ThemeModelUtil {

    public static final ThemeModelUtil INSTANCE = new ThemeModelUtil();

    //  主题模式数据：
    public final List<ThemeModel> getThemeModelData(ThemeDetailResponse.ThemeDetailData themeDetailData, int themeType) {
        // The result is never empty. A null detail gives a single bottom-image row. A detail
        // holding only an introduction and nearby data gives rows of types 1, 4 and 5, in that
        // order.
        ArrayList models = new ArrayList();
        if (themeDetailData != null) {
            String introduction = themeDetailData.getIntroduction();
            // Only null is skipped, so an empty introduction still produces a row.
            if (introduction != null) {
                ThemeModel themeModel = new ThemeModel();
                themeModel.setType(ThemeItemType.TYPE_INTRODUCTION);
                themeModel.setThemeType(themeType);
                themeModel.setIntroduction(introduction);
                models.add(themeModel);
            }
            ThemeDetailResponse.ThemeDetailRecommend theme_recommend = themeDetailData.getTheme_recommend();
            if (theme_recommend != null) {
                ThemeModel themeModel2 = new ThemeModel();
                themeModel2.setType(ThemeItemType.TYPE_THEME_MUST_PLAY);
                themeModel2.setThemeType(themeType);
                themeModel2.setTheme_recommend(theme_recommend);
                models.add(themeModel2);
            }
            ThemeDetailResponse.ThemeDetailRecommend strategy_recommend = themeDetailData.getStrategy_recommend();
            // In limited mode this section is dropped, and the list contains no type 3 row at all.
            if (strategy_recommend != null && !AppNative.isLimitedMode()) {
                ThemeModel themeModel3 = new ThemeModel();
                themeModel3.setType(ThemeItemType.TYPE_RECOMMEND_RAIDERS);
                String material_id = themeDetailData.getMaterial_id();
                // A null material id is stored as an empty string, which keeps the row id
                // non-null; the nearby branch below does the same.
                if (material_id == null) {
                    material_id = "";
                }
                themeModel3.setId(material_id);
                themeModel3.setThemeType(themeType);
                themeModel3.setStrategy_recommend(strategy_recommend);
                models.add(themeModel3);
            }
            ThemeDetailResponse.ThemeDetailRecommend nearby_recommend = themeDetailData.getNearby_recommend();
            if (nearby_recommend != null) {
                ThemeModel themeModel4 = new ThemeModel();
                themeModel4.setType(ThemeItemType.TYPE_RECOMMEND_NEARBY);
                String material_id2 = themeDetailData.getMaterial_id();
                if (material_id2 == null) {
                    material_id2 = "";
                }
                themeModel4.setId(material_id2);
                themeModel4.setThemeType(themeType);
                themeModel4.setNearby_recommend(nearby_recommend);
                models.add(themeModel4);
            }

        }
        // Built outside the null check on themeDetailData, so it is always the final row.
        ThemeModel themeModel5 = new ThemeModel();
        themeModel5.setType(ThemeItemType.TYPE_BOTTOM_IMAGE);
        themeModel5.setThemeType(themeType);
        models.add(themeModel5);
        return models;
    }
}
