/*
 * Holds constants for parking-space booking: string status codes, Chinese result labels, integer
 * time-slot availability flags, and labels that pair a booking with its expiry; one shared
 * instance is exposed.
 */
package com.torbetix.app.park.model;

/**
 * 文件:ParkControlModel.java
 * 描述:车位管控数据模型
 */
public final class ParkControlModel {

    /**
     * The codes are strings, so compare them with equals rather than ==.
     */
    public static final String STATUS_BOOKED = "2"; // 预约成功
    public static final String STATUS_NO_APPOINTMENT = "1"; // 未预约
    public static final String STATUS_EXPIRED = "3"; // 已过期

    public static final String STATUS_BOOKED_SUCCESS = "预约成功"; // 预约成功
    public static final String STATUS_BOOKED_FAILED = "预约失败"; // 预约失败

    public static final int TIME_STATUS_NORMAL = 0; // 时间正常可预约
    public static final int TIME_STATUS_FULL = 1; // 时间额满无法预约
    public static final String STATUS_CDP_BOOKED = "预约成功未过期";
    public static final String STATUS_CDP_EXPIRED = "预约成功已过期";
    public static final String STATUS_CDP_NO_APPOINTMENT = "未预约";

    public static final ParkControlModel INSTANCE = new ParkControlModel();
}
