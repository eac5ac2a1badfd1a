package com.torbetix.app.map.model;

public enum ServiceType {
    /**
     * ALL is 0 and means no subtype filter; real service kinds run 1 to 20, so code treating 0 as
     * "every service" depends on ALL keeping it.
     */
    ALL(0),
    TOURIST_SERVICE_OFFICE(1), // 游客服务中心
    LOCKER(2),  // 寄存柜
    DEPOSITORY_SERVICE(3), // 寄存服务
    CAR_PARKS(4),   // 停车场
    INFIRMARY(5),  // 医务室
    RENTAL_STATION(6), // 租赁站
    LOST_AND_FOUND(7), // 失物招领
    SMOKING(8),   // 吸烟处
    ATM(9),  // ATM
    FOOD_TRUCK(10),   // 餐车
    RETAIL_CAR(11), // 零售车
    TICKET(12),  // 售票处
    AED(13),    // AED设备
    INFORMATION_VERSION(14),  // 信息亭
    PHOTO_CAPTURE(15),   // 摄影取景
    UNIVERSAL_PASSP(16), // 通用卡
    FAMILY_CENTER(17),   // 亲子中心
    GUIDE_DOG(18),    // 导盲/助听器/导盲犬
    POWER_BANK(19),    // 充电宝
    OTHER_SERVICE(20);   // 其他

    public final int index;

    ServiceType(int i) {
        this.index = i;
    }

    public final int getIndex() {
        return index;
    }
}
