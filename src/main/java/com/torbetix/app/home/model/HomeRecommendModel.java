/*
 * Holds one MMKV key constant and has no behaviour of its own.
 */
package com.torbetix.app.home.model;

public final class HomeRecommendModel {
    public static final HomeRecommendModel INSTANCE = new HomeRecommendModel();

    public static final String MMKV_HOME_RECOMMEND = "home_recommend";
}
