/*
 * Gives each indoor search box layout an integer code: a plain layout, and search-result layouts
 * with and without a route query.
 */
package com.torbetix.app.indoormap.model;

/**
 * 室内地图定位方式对应的搜索框布局枚举
 */
public enum IndoorPositionSearchType {
    NORMAL(1), //默认 普通布局
    SEARCH_RESULT(2), //搜索结果带查询路线布局
    SEARCH_NULL(3); //搜索结果不带查询路线布局

    public final int value;

    IndoorPositionSearchType(int value) {
        this.value = value;
    }

    public final int getInt() {
        return value;
    }
}
