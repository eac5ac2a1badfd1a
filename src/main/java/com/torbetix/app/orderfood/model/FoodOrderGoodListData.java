/*
 * Holds one ordered goods line as plain fields, each with a getter and setter. The fields carry
 * ids, names, counts, prices and their display forms, all as strings, plus a list of set-meal
 * parts typed FoodOrderGoodMeals. The class is Serializable, so an instance can be passed whole.
 * @Keep stops code shrinking from removing or renaming the members, so their names stay as
 * written. No method computes anything; each accessor reads or writes one field.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class FoodOrderGoodListData implements Serializable {
    /**
     * Every value here, numeric-looking ones included, is stored as a string and never parsed, so
     * this class does no format or range check.
     */
    public String goodsAmount;

    public String goodsId;

    public String goodsName;

    public String goodsNum;

    public String goodsPrice;

    public String goodsType;

    /**
     * goodsTypeName has a getter but no setter, and the constructor does not set it, so it stays
     * null unless the public field is assigned directly.
     */
    public String goodsTypeName;

    public String minIcon;

    public String selectOptions;

    /**
     * setMeals starts null, not as an empty list, so a caller must check for null before iterating
     * it.
     */
    public List<FoodOrderGoodMeals> setMeals;

    public String showGoodsAmount;

    public String showGoodsPrice;

    public String showPrice;

    /**
     * Sets eleven string fields to empty strings, so their getters return "" rather than null
     * until a setter is passed null; goodsTypeName and setMeals are left null.
     */
    public FoodOrderGoodListData() {
        this.goodsId = "";
        this.goodsName = "";
        this.goodsNum = "";
        this.minIcon = "";
        this.showPrice = "";
        this.goodsPrice = "";
        this.showGoodsPrice = "";
        this.goodsAmount = "";
        this.showGoodsAmount = "";
        this.goodsType = "";
        this.selectOptions = "";
    }

    public final String getGoodsAmount() {
        return this.goodsAmount;
    }

    public final String getGoodsId() {
        return this.goodsId;
    }

    public final String getGoodsName() {
        return this.goodsName;
    }

    public final String getGoodsNum() {
        return this.goodsNum;
    }

    public final String getGoodsPrice() {
        return this.goodsPrice;
    }

    public final String getGoodsType() {
        return this.goodsType;
    }

    public final String getGoodsTypeName() {
        return this.goodsTypeName;
    }

    public final String getMinIcon() {
        return this.minIcon;
    }

    public final String getSelectOptions() {
        return this.selectOptions;
    }

    public final List<FoodOrderGoodMeals> getSetMeals() {
        return this.setMeals;
    }

    public final String getShowGoodsAmount() {
        return this.showGoodsAmount;
    }

    public final String getShowGoodsPrice() {
        return this.showGoodsPrice;
    }

    public final String getShowPrice() {
        return this.showPrice;
    }

    public final void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public final void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public final void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public final void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public final void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public final void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public final void setMinIcon(String minIcon) {
        this.minIcon = minIcon;
    }

    public final void setSelectOptions(String selectOptions) {
        this.selectOptions = selectOptions;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getSetMeals.
     */
    public final void setSetMeals(List<FoodOrderGoodMeals> setMeals) {
        this.setMeals = setMeals;
    }

    public final void setShowGoodsAmount(String showGoodsAmount) {
        this.showGoodsAmount = showGoodsAmount;
    }

    public final void setShowGoodsPrice(String showGoodsPrice) {
        this.showGoodsPrice = showGoodsPrice;
    }

    public final void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }
}
