/*
 * Enumerates eight constants, each declared with a numeric id and a title string.
 */
package app.ui.widget;

public enum Universe {

    DEFAULT(0, "默认环球"),

    KFP(1, "功夫熊猫"),

    MI(2, "小黄人"),

    WW(3, "水世界"),

    TF(4, "变形金刚"),

    JW(5, "侏罗纪"),

    HO(6, "好莱坞"),

    HP(7, "哈利波特");

    Universe(int id, String title) {
    }
}
