/*
 * Carries the three amounts shown in the bottom payment detail area, all as display strings.
 * FoodFillInModel.getDishesDetail builds one from its own order amounts.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 底部支付详情数据类
 */
@Keep
public final class DishesDetailBean implements Serializable {
    //菜品总价
    public String dishesTotalPrice = "";
    //优惠金额
    public String promotionAmount = "";
    //卡券
    public String couponAmount = "";

    /**
     * All three amounts start as "", so the getters return "" rather than null unless a setter
     * stores null.
     */
    public final String getCouponAmount() {
        return this.couponAmount;
    }

    public final String getDishesTotalPrice() {
        return this.dishesTotalPrice;
    }

    public final String getPromotionAmount() {
        return this.promotionAmount;
    }

    public final void setCouponAmount(String value) {
        this.couponAmount = value;
    }

    public final void setDishesTotalPrice(String value) {
        this.dishesTotalPrice = value;
    }

    public final void setPromotionAmount(String value) {
        this.promotionAmount = value;
    }
}
