/*
 * Defines the row kinds of the theme detail list, stored in ThemeModel.type; ThemeModelUtil emits
 * them in the order 1 to 5.
 */
package com.torbetix.app.theme.model;

import androidx.annotation.Keep;

@Keep
public final class ThemeItemType {
    public static final ThemeItemType INSTANCE = new ThemeItemType();
    public static final int TYPE_INTRODUCTION = 1;
    public static final int TYPE_THEME_MUST_PLAY = 2;
    public static final int TYPE_RECOMMEND_RAIDERS = 3;
    public static final int TYPE_RECOMMEND_NEARBY = 4;
    public static final int TYPE_BOTTOM_IMAGE = 5;

}
