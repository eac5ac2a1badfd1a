/*
 * Holds the block_type string values for recommend blocks; MallModelUtil.getMallListData switches
 * on the same case-sensitive literals.
 */
package com.torbetix.app.mall.model;

import androidx.annotation.Keep;

@Keep
public final class MallBlockType {
    public static final String VIP = "vip";
    public static final String TICKET = "ticket";
    public static final String ARTICLE = "article";
    public static final String HOTEL = "hotel";
    public static final MallBlockType INSTANCE;

    static {
        MallBlockType instance = new MallBlockType();
        INSTANCE = instance;
    }
}
