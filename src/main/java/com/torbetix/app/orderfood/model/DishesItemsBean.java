/*
 * Describes one dish line of an order. It holds ids, names, unit and listed prices, quantity and
 * icon as strings, plus optional toppings, a set-meal breakdown and a type flag. It is the item
 * type both of FillInRequestBean's request list and of FoodFillInModel's dish list.
 * FoodFillInModel.getDishesItemList turns each one into a display row.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单数据项数据类
 */
@Keep
public final class DishesItemsBean implements Serializable {
    //商品单价
    public String factPrice = "";
    //商品ID
    public String itemId = "";
    //商品名称
    public String itemName = "";
    //数量
    public String itemNum = "";
    //规格id
    public String normsId = "";
    //规格名称
    public String normsName = "";
    //价格
    public String price = "";
    //小图片
    public String minIcon = "";

    /**
     * Has no default, so it stays null unless setSelectTag is called.
     */
    public Integer selectTag;

    /**
     * Nothing in this class creates the list, so it is null until setToppingItems runs. Callers
     * must check it before iterating.
     */
    public List<RequestTopping> toppingItems;

    /**
     * Unlike the string fields above, it has no empty-string default and starts as null.
     */
    public String totalPrice;

    /**
     * Defaults to 1. FoodFillInModel.getDishesItemList keeps 1 as display type 1 and maps any
     * other value, null included, to 3.
     */
    public Integer type = 1;

    /**
     * When non-null, its mandatory and optional lists become the sub-dish entries of the display
     * row built by FoodFillInModel.getDishesItemList.
     */
    public RequestSetMenus setMeals;


    /**
     * Leaves every field at its declared default.
     */
    public DishesItemsBean() {

    }

    public final String getFactPrice() {
        return factPrice;
    }

    public final String getItemId() {
        return itemId;
    }

    public final String getItemName() {
        return itemName;
    }

    public final String getItemNum() {
        return itemNum;
    }

    public final String getMinIcon() {
        return minIcon;
    }

    public final String getNormsId() {
        return normsId;
    }

    public final String getNormsName() {
        return normsName;
    }

    public final String getPrice() {
        return price;
    }

    public final Integer getSelectTag() {
        return selectTag;
    }

    public final RequestSetMenus getSetMeals() {
        return setMeals;
    }

    public final List<RequestTopping> getToppingItems() {
        return toppingItems;
    }

    public final String getTotalPrice() {
        return totalPrice;
    }

    public final Integer getType() {
        return type;
    }

    public final void setFactPrice(String factPrice) {
        this.factPrice = factPrice;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public final void setMinIcon(String minIcon) {
        this.minIcon = minIcon;
    }

    public final void setNormsId(String normsId) {
        this.normsId = normsId;
    }

    public final void setNormsName(String normsName) {
        this.normsName = normsName;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setSelectTag(Integer selectTag) {
        this.selectTag = selectTag;
    }

    public final void setSetMeals(RequestSetMenus setMeals) {
        this.setMeals = setMeals;
    }

    public final void setToppingItems(List<RequestTopping> toppingItems) {
        this.toppingItems = toppingItems;
    }

    public final void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public final void setType(Integer type) {
        this.type = type;
    }


}
