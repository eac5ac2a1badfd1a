/*
 * Holds the goods part of a food order: coupon flag and discount, store id and name, dining time,
 * goods list and box price. getDishesItemList turns each goods entry into a DishesListItem, with
 * its set meals as DishesMandatory children and null strings replaced by "". It appends one coupon
 * row when use_coupon is true. getBoxCount totals goods quantities as a string.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Being Serializable, the goodsList implementation and its elements must also be serializable for
 * an instance to be written out.
 */
@Keep
public final class FoodOrderGoodInfoData implements Serializable {


    /**
     * 能否用优惠券
     */
    public Boolean use_coupon = false;

    /**
     * 优惠券减免金额
     */
    public String discount = "";

    /**
     * getDishesItemList places showDiscount, not discount, on the coupon row.
     */
    public String showDiscount = "";


    public final String getDiscount() {
        return this.discount;
    }

    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final String getShowDiscount() {
        return this.showDiscount;
    }

    public final void setShowDiscount(String showDiscount) {
        this.showDiscount = showDiscount;
    }

    public String storeId = "";

    /**
     * 门店名
     */
    public String storeName = "";

    /**
     * 就餐时间
     */
    public String diningTime = "";

    /**
     * 商品列表
     */
    public List<FoodOrderGoodListData> goodsList;

    /**
     * boxPrice starts null and has a getter but no setter here.
     */
    public String boxPrice;



    public final Boolean getUse_coupon() {
        return this.use_coupon;
    }

    public final void setUse_coupon(Boolean use_coupon) {
        this.use_coupon = use_coupon;
    }

    public final String getStoreId() {
        return this.storeId;
    }

    public final void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public final String getStoreName() {
        return this.storeName;
    }


    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final String getDiningTime() {
        return this.diningTime;
    }


    public final void setDiningTime(String diningTime) {
        this.diningTime = diningTime;
    }

    public final List<FoodOrderGoodListData> getGoodsList() {
        return this.goodsList;
    }

    public final void setGoodsList(List<FoodOrderGoodListData> goodsList) {
        this.goodsList = goodsList;
    }


    /**
     * Sums each goods entry's quantity and returns the total as text. A null list gives "0", and a
     * null or non-numeric goodsNum counts as 0. For example, "2", "abc", null and "3" give "5".
     */
    private final String getBoxCount() {
        int count = 0;
        List<FoodOrderGoodListData> goodsList = this.goodsList;

        if (goodsList != null) {
            for (FoodOrderGoodListData it : goodsList) {
                String goodsNum = it.getGoodsNum();
                int i = 0;
                if (goodsNum != null) {
                    // toIntOrNull returns null for anything that is not a valid Int, such as "" or
                    // "1.5", instead of throwing.
                    Integer num = StringsKt.toIntOrNull(goodsNum);
                    if (num != null) {
                        i = num;
                    }
                }

                count = count + i;
            }
        }

        return String.valueOf(count);
    }

    public final String getBoxPrice() {
        return this.boxPrice;
    }

    /**
     * 获取餐品数据
     */
    public final List<DishesListItem> getDishesItemList() {
        // Builds a new list on each call. A null goodsList gives an empty list, or just the coupon
        // row.
        List<DishesListItem> dishesItemList = new ArrayList<DishesListItem>();
        List<FoodOrderGoodListData> goodsList = this.goodsList;

        if (goodsList != null) {
            for (FoodOrderGoodListData foodOrderGoodListData : goodsList) {
                // A fresh list for each goods entry keeps set meals from one dish out of the next.
                // It stays empty when getSetMeals is null.
                List<DishesMandatory> dishesMandatory = new ArrayList<DishesMandatory>();

                List<FoodOrderGoodMeals> list = foodOrderGoodListData.getSetMeals();
                if (list != null) {
                    for (FoodOrderGoodMeals meals : list) {
                        DishesMandatory dishesMandatoryItem = new DishesMandatory();
                        dishesMandatoryItem.setCount(meals.getCount());
                        dishesMandatoryItem.setName(meals.getName());
                        dishesMandatoryItem.setOptional(meals.getSelectOptions());
                        dishesMandatory.add(dishesMandatoryItem);
                    }
                }

                DishesListItem dishesListItem = new DishesListItem();
                String goodsId = foodOrderGoodListData.getGoodsId();
                // Each null string from the goods entry becomes "" here, so the built item never
                // holds null for id, name, image, price or count.
                dishesListItem.setDishesId(goodsId == null ? "" : goodsId);
                String goodsName = foodOrderGoodListData.getGoodsName();
                dishesListItem.setDishesName(goodsName == null ? "" : goodsName);
                String minIcon = foodOrderGoodListData.getMinIcon();
                dishesListItem.setDishesImg(minIcon == null ? "" : minIcon);
                String selectOptions = foodOrderGoodListData.getSelectOptions();
                // The labels are a one-element list holding the whole selectOptions string, which
                // is not split into parts.
                dishesListItem.setDishesLabels(CollectionsKt.arrayListOf(new String[]{selectOptions == null ? "" : selectOptions}));
                dishesListItem.setDishesMandatory(dishesMandatory);
                String goodsPrice = foodOrderGoodListData.getGoodsPrice();
                dishesListItem.setDishesPrice(goodsPrice == null ? "" : goodsPrice);
                String goodsNum = foodOrderGoodListData.getGoodsNum();
                dishesListItem.setDishesCount(goodsNum == null ? "" : goodsNum);
                // Only goodsType exactly "1" gives type 1. Any other value, including null, gives
                // type 3, and "1".equals avoids a null check.
                dishesListItem.setType("1".equals(foodOrderGoodListData.getGoodsType()) ? 1 : 3);
                dishesItemList.add(dishesListItem);
            }
        }
        // Boolean.TRUE.equals treats a null use_coupon as false. When the flag is set, the coupon
        // row always comes after all goods rows and carries only its type and amount.
        if (Boolean.TRUE.equals(this.use_coupon)) {

            DishesListItem dishesListItem = new DishesListItem();
            dishesListItem.setType(4);
            dishesListItem.setDishesCouponAmount(this.showDiscount == null ? "" : this.showDiscount);
            dishesItemList.add(dishesListItem);
        }


        return dishesItemList;
    }
}
