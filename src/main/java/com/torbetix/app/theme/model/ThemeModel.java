/*
 * Represents one row of the theme detail list. type holds a ThemeItemType constant and decides
 * which payload field is meaningful, while themeType carries the theme number shared by every row.
 * ThemeModelUtil builds these rows and fills at most one of introduction and the three recommend
 * fields per row; the rest keep their defaults.
 */
package com.torbetix.app.theme.model;

import androidx.annotation.Keep;

@Keep
public final class ThemeModel {

    /**
     * Set only on strategy and nearby rows, from the detail's material id; on other rows it stays
     * an empty string.
     */
    public String id = "";
    /**
     * Both ints start at 0, which matches no ThemeItemType constant, until a setter runs.
     */
    public int type;
    public int themeType;
    public String introduction = "";
    /**
     * The three recommend fields start as null, so readers should check the row type before using
     * one.
     */
    public ThemeDetailResponse.ThemeDetailRecommend theme_recommend;
    public ThemeDetailResponse.ThemeDetailRecommend strategy_recommend;
    public ThemeDetailResponse.ThemeDetailRecommend nearby_recommend;

    public final String getId() {
        return this.id;
    }

    public final int getType() {
        return this.type;
    }

    public final int getThemeType() {
        return this.themeType;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final ThemeDetailResponse.ThemeDetailRecommend getTheme_recommend() {
        return this.theme_recommend;
    }

    public final ThemeDetailResponse.ThemeDetailRecommend getStrategy_recommend() {
        return this.strategy_recommend;
    }

    public final ThemeDetailResponse.ThemeDetailRecommend getNearby_recommend() {
        return this.nearby_recommend;
    }

    public final void setId(String value) {
        this.id = value;
    }

    public final void setType(int value) {
        this.type = value;
    }

    public final void setThemeType(int value) {
        this.themeType = value;
    }

    public final void setIntroduction(String value) {
        this.introduction = value;
    }

    public final void setTheme_recommend(ThemeDetailResponse.ThemeDetailRecommend themeDetailRecommend) {
        this.theme_recommend = themeDetailRecommend;
    }

    public final void setStrategy_recommend(ThemeDetailResponse.ThemeDetailRecommend themeDetailRecommend) {
        this.strategy_recommend = themeDetailRecommend;
    }

    public final void setNearby_recommend(ThemeDetailResponse.ThemeDetailRecommend themeDetailRecommend) {
        this.nearby_recommend = themeDetailRecommend;
    }
}
