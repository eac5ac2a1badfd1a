package com.torbetix.app.map.model;

/**
 * 地图设施类型
 */
public enum FacilityType {
    /**
     * The index values run 1 to 9 in declaration order; code keyed on index rather than ordinal
     * depends on these numbers staying fixed.
     */
    RIDE(1),      // 游乐设施
    SHOW(2),     // 演出
    EVENT(3),   // 活动
    DINE(4),      // 餐饮
    SHOP(5),        // 零售
    RESTROOM(6),   // 卫生间
    SERVICE(7),    // 服务设施
    HOTEL(8),      // 度假区
    VIP(9);       // pin卡特权

    public final int index;

    FacilityType(int i) {
        this.index = i;
    }

    public final int getIndex() {
        return index;
    }
}
