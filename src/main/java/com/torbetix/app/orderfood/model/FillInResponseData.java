/*
 * Holds the result of confirming an order: the order number, an outside channel number, two
 * sold-out flags, and the dishes split into sold-out and normal lists.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 确认订单结果数据
 */
@Keep
public final class FillInResponseData implements Serializable {
    //沽清商品信息
    public ArrayList<MenusResp> dishesInfos = new ArrayList<MenusResp>();

    //沽清状态
    public Boolean hasSoldOut;

    //正常商品信息
    public ArrayList<MenusResp> normalDishesInfos = new ArrayList<MenusResp>();

    //order_sn
    public String orderSn;

    //外部渠道单号
    public String outChannelSn;

    /**
     * This is a second Boolean flag beside hasSoldOut. Both start as null, and this class has no
     * setter for either.
     */
    public Boolean sold_out;

    /**
     * Both list fields start as empty ArrayLists, so the getters return an empty list rather than
     * null unless a setter stores null.
     */
    public final ArrayList<MenusResp> getDishesInfos() {
        return this.dishesInfos;
    }

    public final Boolean getHasSoldOut() {
        return this.hasSoldOut;
    }

    public final ArrayList<MenusResp> getNormalDishesInfos() {
        return this.normalDishesInfos;
    }

    public final String getOrderSn() {
        return this.orderSn;
    }

    public final String getOutChannelSn() {
        return this.outChannelSn;
    }

    public final Boolean getSold_out() {
        return this.sold_out;
    }

    public final void setDishesInfos(ArrayList<MenusResp> value) {
        this.dishesInfos = value;
    }

    public final void setNormalDishesInfos(ArrayList<MenusResp> value) {
        this.normalDishesInfos = value;
    }
}
