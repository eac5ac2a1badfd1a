package com.torbetix.app.indoormap.model;

//室内地图 Marker 点的类型 1 为项目 2 为演出 3 为活动 4 为餐饮 5 为购物 6 为卫生间 7 为服务 8 为酒店 9 为VIP通道,
public enum IndoorMapTabType {
    RIDE(1),
    SHOW(2),
    EVENT(3),
    DINE(4),
    SHOP(5),
    RESTROOM(6),
    SERVICE(7),
    HOTEL(8),
    VIP(9);

    public final int index;

    IndoorMapTabType(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
