/*
 * Lists the display modes of the indoor map screen, each with an integer code that getInt returns.
 */
package com.torbetix.app.indoormap.model;

public enum IndoorMapModeType {
    MAP(1),//显示地图
    LIST(2),//显示列表
    ROUTE(3); //显示线路

    public final int value;

    IndoorMapModeType(int value) {
        this.value = value;
    }

    public final int getInt() {
        return value;
    }
}
