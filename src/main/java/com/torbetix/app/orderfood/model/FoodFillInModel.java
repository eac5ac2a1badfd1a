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

    public final DishesDetailBean getDishesDetail() {
        DishesDetailBean dishesDetailBean = new DishesDetailBean();
        dishesDetailBean.setDishesTotalPrice(this.originalAmt);
        dishesDetailBean.setCouponAmount(this.couponPrice);
        return dishesDetailBean;
    }

    public final List<DishesListItem> getDishesItemList() {
        List dishesListItems = new ArrayList();
        if (this.dishesList != null) {
            for (DishesItemsBean dishesItemsBean : this.dishesList) {
                List<DishesMandatory> dishesMandatories = new ArrayList();
                List<RequestMandatory> requestMandatoryList;
                if (dishesItemsBean.getSetMeals() != null) {
                    /**
                     * 必选
                     */
                    requestMandatoryList = dishesItemsBean.getSetMeals().getMandatory();
                    if (requestMandatoryList != null) {
                        for (RequestMandatory requestMandatory : requestMandatoryList) {
                            DishesMandatory obj = new DishesMandatory();
                            obj.setCount(String.valueOf(requestMandatory.getCount()));
                            obj.setName(requestMandatory.getName());
                            obj.setOptional(String.valueOf(requestMandatory.getSelectOptions()));
                            dishesMandatories.add(obj);
                        }
                    }
                    /**
                     * 可选
                     */
                    requestMandatoryList = dishesItemsBean.getSetMeals().getOptional();
                    if (requestMandatoryList != null) {
                        for (RequestMandatory requestMandatory : requestMandatoryList) {
                            DishesMandatory obj = new DishesMandatory();
                            obj.setCount(String.valueOf(requestMandatory.getCount()));
                            obj.setName(requestMandatory.getName());
                            obj.setOptional(String.valueOf(requestMandatory.getSelectOptions()));
                            dishesMandatories.add(obj);
                        }
                    }
                }
                DishesListItem obj = new DishesListItem();
                obj.setDishesId(dishesItemsBean.getItemId() == null ? "" : dishesItemsBean.getItemId());
                obj.setDishesName(dishesItemsBean.getItemName() == null ? "" : dishesItemsBean.getItemName());
                obj.setDishesImg(dishesItemsBean.getMinIcon() == null ? "" : dishesItemsBean.getMinIcon());
                ArrayList arrayList = new ArrayList(1);
                arrayList.addAll(Collections.singletonList(dishesItemsBean.getNormsName() == null ? "" : dishesItemsBean.getNormsName()));
                obj.setDishesLabels(arrayList);
                obj.setDishesMandatory(dishesMandatories);
                obj.setDishesPrice(dishesItemsBean.getPrice() == null ? "" : dishesItemsBean.getPrice());
                obj.setDishesCount(dishesItemsBean.getItemNum() == null ? "" : dishesItemsBean.getItemNum());
                obj.setType(dishesItemsBean.getType() != null && dishesItemsBean.getType() == 1 ? 1 : 3);
                dishesListItems.add(obj);
            }
        }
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

    public final void setCouponPrice(String str) {
        this.couponPrice = str;
    }

    public final void setDiningTime(String str) {
        this.diningTime = str;
    }

    public final void setDishesList(List<DishesItemsBean> list) {
        this.dishesList = list;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setLand(String str) {
        this.land = str;
    }

    public final void setLandName(String str) {
        this.landName = str;
    }

    public final void setOriginalAmt(String str) {
        this.originalAmt = str;
    }

    public final void setPackageFee(String str) {
        this.packageFee = str;
    }

    public final void setStoreName(String str) {
        this.storeName = str;
    }

    public final void setTotalAmt(String str) {
        this.totalAmt = str;
    }
}
