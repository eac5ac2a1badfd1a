/*
 * Holds what the confirm-order screen shows: the store id and name, dining time, amounts as
 * strings, and the list of DishesItemsBean lines. Two derived views are built from that state on
 * demand. getDishesDetail copies the dish total and coupon amount into a DishesDetailBean, and
 * getDishesItemList turns each dish, with any set-meal sub-dishes, into a DishesListItem row.
 * Neither view is cached, so each call reads the current fields and returns new objects.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 确认订单界面的内容数据类
 */
@Keep
public final class FoodFillInModel implements Serializable {
    //门店ID
    public String id = "";
    //门店名称
    public String storeName = "";


    public String landName = "";

    //就餐时间
    public String diningTime = "";
    //菜品总价
    public String originalAmt = "";

    //打包费
    public String packageFee = "";
    //订单总价
    public String totalAmt = "";
    //优惠金额
    public String couponPrice = "";
    //菜品列表
    public List<DishesItemsBean> dishesList;

    public String land = "";

    public final String getCouponPrice() {
        return this.couponPrice;
    }

    public final String getDiningTime() {
        return this.diningTime;
    }

    /**
     * Only the dish total and coupon amount are copied. promotionAmount keeps DishesDetailBean's
     * "" default.
     */
    public final DishesDetailBean getDishesDetail() {
        DishesDetailBean dishesDetailBean = new DishesDetailBean();
        dishesDetailBean.setDishesTotalPrice(this.originalAmt);
        dishesDetailBean.setCouponAmount(this.couponPrice);
        return dishesDetailBean;
    }

    /**
     * Returns null, not an empty list, when dishesList is null or empty, so callers must handle
     * that case. Otherwise it returns exactly one row per dish, in list order.
     */
    public final List<DishesListItem> getDishesItemList() {
        List dishesListItems = new ArrayList();
        if (this.dishesList != null) {
            for (DishesItemsBean dishesItemsBean : this.dishesList) {
                // Holds the sub-dish rows for this dish. The list stays empty when the dish has no
                // set meal, and the row then gets an empty list rather than null.
                List<DishesMandatory> dishesMandatories = new ArrayList();
                List<RequestMandatory> requestMandatoryList;
                // Only set meals add sub-dishes. Mandatory entries are added first and optional
                // ones after them, so the row lists them in that order.
                if (dishesItemsBean.getSetMeals() != null) {
                    /**
                     * 必选
                     */
                    requestMandatoryList = dishesItemsBean.getSetMeals().getMandatory();
                    // Either list may be null, and a null list is skipped.
                    if (requestMandatoryList != null) {
                        for (RequestMandatory requestMandatory : requestMandatoryList) {
                            DishesMandatory mandatoryItem = new DishesMandatory();
                            // count and selectOptions are turned into text with String.valueOf, so
                            // a count of 2 becomes "2". Mandatory and optional entries are
                            // converted the same way, so the row does not record which list an
                            // entry came from.
                            mandatoryItem.setCount(String.valueOf(requestMandatory.getCount()));
                            mandatoryItem.setName(requestMandatory.getName());
                            mandatoryItem.setOptional(String.valueOf(requestMandatory.getSelectOptions()));
                            dishesMandatories.add(mandatoryItem);
                        }
                    }
                    /**
                     * 可选
                     */
                    requestMandatoryList = dishesItemsBean.getSetMeals().getOptional();
                    if (requestMandatoryList != null) {
                        for (RequestMandatory requestMandatory : requestMandatoryList) {
                            DishesMandatory optionalItem = new DishesMandatory();
                            optionalItem.setCount(String.valueOf(requestMandatory.getCount()));
                            optionalItem.setName(requestMandatory.getName());
                            optionalItem.setOptional(String.valueOf(requestMandatory.getSelectOptions()));
                            dishesMandatories.add(optionalItem);
                        }
                    }
                }
                DishesListItem listItem = new DishesListItem();
                // Each null string is replaced by "", so the row never carries null for its id,
                // name, image, price or count.
                listItem.setDishesId(dishesItemsBean.getItemId() == null ? "" : dishesItemsBean.getItemId());
                listItem.setDishesName(dishesItemsBean.getItemName() == null ? "" : dishesItemsBean.getItemName());
                listItem.setDishesImg(dishesItemsBean.getMinIcon() == null ? "" : dishesItemsBean.getMinIcon());
                // The labels list always holds exactly one entry: the norms name, or "" when that
                // name is null.
                ArrayList labels = new ArrayList(1);
                labels.addAll(Collections.singletonList(dishesItemsBean.getNormsName() == null ? "" : dishesItemsBean.getNormsName()));
                listItem.setDishesLabels(labels);
                listItem.setDishesMandatory(dishesMandatories);
                listItem.setDishesPrice(dishesItemsBean.getPrice() == null ? "" : dishesItemsBean.getPrice());
                listItem.setDishesCount(dishesItemsBean.getItemNum() == null ? "" : dishesItemsBean.getItemNum());
                // Type 1 stays 1, and any other value or null becomes 3, the value of
                // DishesModel.DISHES_TYPE_COMBO. The null check comes first, so comparing with 1
                // never unboxes a null Integer.
                listItem.setType(dishesItemsBean.getType() != null && dishesItemsBean.getType() == 1 ? 1 : 3);
                dishesListItems.add(listItem);
            }
        }
        // This checks the source field rather than the built list. Each dish adds exactly one row,
        // so the two lists are empty together.
        if (dishesList == null || dishesList.isEmpty()) {
            return null;
        } else {
            return dishesListItems;
        }
    }

    public final List<DishesItemsBean> getDishesList() {
        return this.dishesList;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLand() {
        return this.land;
    }

    public final String getLandName() {
        return this.landName;
    }

    public final String getOriginalAmt() {
        return this.originalAmt;
    }

    public final String getPackageFee() {
        return this.packageFee;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final String getTotalAmt() {
        return this.totalAmt;
    }

    public final void setCouponPrice(String value) {
        this.couponPrice = value;
    }

    public final void setDiningTime(String value) {
        this.diningTime = value;
    }

    public final void setDishesList(List<DishesItemsBean> list) {
        this.dishesList = list;
    }

    public final void setId(String value) {
        this.id = value;
    }

    public final void setLand(String value) {
        this.land = value;
    }

    public final void setLandName(String value) {
        this.landName = value;
    }

    public final void setOriginalAmt(String value) {
        this.originalAmt = value;
    }

    public final void setPackageFee(String value) {
        this.packageFee = value;
    }

    public final void setStoreName(String value) {
        this.storeName = value;
    }

    public final void setTotalAmt(String value) {
        this.totalAmt = value;
    }
}
