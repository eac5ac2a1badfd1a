/*
 * Enumerates list scroll directions, DOWN as 0 and UP as 1, read through getInt.
 */
package com.torbetix.app.map.model;

/**
 * 列表页滚动方向
 */
public enum MapModeListScrollType {
    DOWN(0),   // 向下滚动
    UP(1);        // 向上滚动

    public final int int_;

    MapModeListScrollType(int i) {
        this.int_ = i;
    }

    public final int getInt() {
        return int_;
    }
}
