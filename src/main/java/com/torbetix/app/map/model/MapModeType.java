/*
 * Enumerates the map screen's three modes, each with an integer code from 1 to 3.
 */
package com.torbetix.app.map.model;

/**
 * 控制地图模式
 */
public enum MapModeType {
    MAP(1),    // 地图模式
    LIST(2),     // 列表模式
    ROUTE(3);       // 路线模式

    public final int int_;

    MapModeType(int i) {
        this.int_ = i;
    }

    public final int getInt() {
        return int_;
    }
}
