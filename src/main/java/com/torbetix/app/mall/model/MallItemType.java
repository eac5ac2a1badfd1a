/*
 * Integer row-type codes for mall list rows; MallModelUtil writes 2 through 6 into MallModel.type,
 * but never TYPE_BANNER.
 */
package com.torbetix.app.mall.model;

import androidx.annotation.Keep;

@Keep
public final class MallItemType {
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_NAVIGATION = 2;
    public static final int TYPE_SCENE_AGGREGATION = 3;
    public static final int TYPE_TICKETS = 4;
    public static final int TYPE_VIP_TICKETS = 5;
    public static final int TYPE_HOTEL = 6;
    public static final MallItemType INSTANCE;

    static {
        MallItemType instance = new MallItemType();
        INSTANCE = instance;
    }
}
