/*
 * Request body sent when a confirmed order is submitted. It holds the store id, dining time, the
 * dish items, amounts and tableware count as strings, plus optional marketing info. The string
 * fields start as "", while dishesItems and marketingInfo start as null until their setters run.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单提交时的请求参数
 */
@Keep
public final class FillInRequestBean implements Serializable {

    //就餐时间
    public String diningTime = "";
    //菜品列表
    public List<DishesItemsBean> dishesItems;
    //门店id
    public String id = "";
    //下单渠道
    public final String orderChannel = "APP";
    //菜品总价
    public String originalAmt = "";
    //餐具份数
    public String tablewareNum = "";
    //订单总价
    public String totalAmt = "";

    /**
     * Has no default, so it stays null unless setMarketingInfo is called.
     */
    public MarketingInfo marketingInfo;

    public final String getDiningTime() {
        return this.diningTime;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this request.
     */
    public final List<DishesItemsBean> getDishesItems() {
        return this.dishesItems;
    }

    public final String getId() {
        return this.id;
    }

    public final MarketingInfo getMarketingInfo() {
        return marketingInfo;
    }

    /**
     * orderChannel is final and set to "APP", so every request reports that channel and the class
     * has no setter for it.
     */
    public final String getOrderChannel() {
        return this.orderChannel;
    }

    public final String getOriginalAmt() {
        return this.originalAmt;
    }

    public final String getTablewareNum() {
        return this.tablewareNum;
    }

    public final String getTotalAmt() {
        return this.totalAmt;
    }

    public final void setDiningTime(String value) {
        this.diningTime = value;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public final void setDishesItems(List<DishesItemsBean> list) {
        this.dishesItems = list;
    }

    public final void setId(String value) {
        this.id = value;
    }

    public final void setMarketingInfo(MarketingInfo marketingInfo) {
        this.marketingInfo = marketingInfo;
    }

    public final void setOriginalAmt(String value) {
        this.originalAmt = value;
    }

    public final void setTablewareNum(String value) {
        this.tablewareNum = value;
    }

    public final void setTotalAmt(String value) {
        this.totalAmt = value;
    }
}
