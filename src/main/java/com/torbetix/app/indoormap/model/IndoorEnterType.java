/*
 * Enumerates the ways the indoor map screen can be entered, each with a fixed integer code that
 * getInt returns.
 */
package com.torbetix.app.indoormap.model;

public enum IndoorEnterType {
    NORMAL(1),
    SHOW_TAB(2),//显示室内/室外切换tab
    ROUTE(3), //路线
    INDOOR_INDOOR(4), //室内室内换乘
    INDOOR_OUTDOOR(5);//室内室外换乘

    public final int value;

    IndoorEnterType(int value) {
        this.value = value;
    }

    public final int getInt() {
        return value;
    }
}
