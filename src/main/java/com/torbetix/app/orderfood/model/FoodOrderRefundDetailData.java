/*
 * Holds the detail of a refund for one order and turns its dish list into DishesListItem objects.
 * Where a JSON key differs from the field name, @SerializedName tells Gson the key, for
 * dishesItems and three snake_case keys. getDishesItemList is the only method with logic: it walks
 * dishesList and flattens each dish's set-meal picks into DishesMandatory entries. It then copies
 * the dish fields into a DishesListItem, with nulls turned into empty strings, and returns the
 * list, or null when dishesList is null or empty. Every other method reads or writes one field.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class FoodOrderRefundDetailData implements Serializable {

    public String diningTime;

    /**
     * Gson reads and writes this list under the key dishesItems, not dishesList. Renaming the
     * field keeps the mapping, but changing the annotation value breaks it.
     */
    @SerializedName("dishesItems")
    public List<DishesItemsBean> dishesList;

    public FoodOrderGoodInfoData goodsInfo;

    public String orderSn;

    public String placeTime;

    public String refundAmt;

    /**
     * These three fields take snake_case keys that differ from their Java names;
     * refund_fail_reason maps to the plural refundFailReasons.
     */
    @SerializedName("refund_fail_phone")
    public String refundFailPhone;

    @SerializedName("refund_fail_reason")
    public String refundFailReasons;

    public String refundSn;

    @SerializedName("refunded_msg")
    public String refundedMsg;

    public String status;

    public String statusName;

    public String storeId;

    public FoodOrderStoreInfoData storeInfo;

    public String storeName;

    public String totalAmt;

    /**
     * user_phone has no annotation, so its key is the field name itself; it has a getter but no
     * setter.
     */
    public String user_phone;

    /**
     * Starts eight string fields as empty strings. placeTime, refundAmt, the three annotated
     * refund strings, user_phone, dishesList, goodsInfo and storeInfo stay null until set.
     */
    public FoodOrderRefundDetailData() {
        this.totalAmt = "";
        this.statusName = "";
        this.orderSn = "";
        this.refundSn = "";
        this.status = "";
        this.diningTime = "";
        this.storeId = "";
        this.storeName = "";
    }

    public final String getDiningTime() {
        return this.diningTime;
    }

    // Converts the refunded dishes into list items; returns null when there are no dishes
    public final List<DishesListItem> getDishesItemList() {
        // Raw ArrayList; each element added is a DishesListItem, matching the declared return
        // type.
        ArrayList result = new ArrayList();
        List<DishesItemsBean> dishesList = this.dishesList;
        // empty turns true only after the loop, when dishesList is null or has no elements.
        boolean empty = false;
        if (dishesList != null) {
            for (DishesItemsBean dishesItemsBean : dishesList) {
                // One flat list per dish gathers both kinds of set-meal pick: mandatory entries
                // first, then optional ones, each in source order. For example, a dish with two
                // mandatory picks and one optional pick yields three entries, the optional one
                // last.
                ArrayList mandatoryList = new ArrayList();
                RequestSetMenus setMeals = dishesItemsBean.getSetMeals();
                // A dish with no setMeals, or with a null mandatory list, adds no mandatory
                // entries and processing moves on.
                if (setMeals != null) {
                    List<RequestMandatory> mandatory = setMeals.getMandatory();
                    if (mandatory != null) {
                        for (RequestMandatory requestMandatory : mandatory) {
                            DishesMandatory dishesMandatory = new DishesMandatory();
                            // count is turned into text with String.valueOf, and selectOptions is
                            // copied into the optional field.
                            dishesMandatory.setCount(String.valueOf(requestMandatory.getCount()));
                            dishesMandatory.setName(requestMandatory.getName());
                            dishesMandatory.setOptional(requestMandatory.getSelectOptions());
                            mandatoryList.add(dishesMandatory);
                        }
                    }
                }
                // Optional picks use the same RequestMandatory type and the same copying as
                // mandatory ones, so the resulting entries carry no mark of which kind they were.
                RequestSetMenus setMeals2 = dishesItemsBean.getSetMeals();
                if (setMeals2 != null) {
                    List<RequestMandatory> optional = setMeals2.getOptional();
                    if (optional != null) {
                        for (RequestMandatory requestMandatory2 : optional) {
                            DishesMandatory dishesMandatory2 = new DishesMandatory();
                            dishesMandatory2.setCount(String.valueOf(requestMandatory2.getCount()));
                            dishesMandatory2.setName(requestMandatory2.getName());
                            dishesMandatory2.setOptional(requestMandatory2.getSelectOptions());
                            mandatoryList.add(dishesMandatory2);
                        }
                    }
                }
                // Each dish produces exactly one item, even with no set-meal picks, so result has
                // as many items as dishesList has elements.
                DishesListItem dishesListItem = new DishesListItem();
                String itemId = dishesItemsBean.getItemId();
                // Each null string becomes an empty string before it is set, so the item never
                // receives null for its id, name, image, label, price or count.
                if (itemId == null) {
                    itemId = "";
                }
                dishesListItem.setDishesId(itemId);
                String itemName = dishesItemsBean.getItemName();
                if (itemName == null) {
                    itemName = "";
                }
                dishesListItem.setDishesName(itemName);
                String minIcon = dishesItemsBean.getMinIcon();
                if (minIcon == null) {
                    minIcon = "";
                }
                dishesListItem.setDishesImg(minIcon);
                // The label list always holds exactly one entry: the norms name, or an empty
                // string when that is null.
                String[] labels = new String[1];
                String normsName = dishesItemsBean.getNormsName();
                if (normsName == null) {
                    normsName = "";
                }
                labels[0] = normsName;
                dishesListItem.setDishesLabels(CollectionsKt.arrayListOf(labels));
                dishesListItem.setDishesMandatory(mandatoryList);
                String price = dishesItemsBean.getPrice();
                if (price == null) {
                    price = "";
                }
                dishesListItem.setDishesPrice(price);
                String itemNum = dishesItemsBean.getItemNum();
                if (itemNum == null) {
                    itemNum = "";
                }
                dishesListItem.setDishesCount(itemNum);
                Integer type = dishesItemsBean.getType();
                // Only a type of exactly 1 maps to 1; null or any other value, such as 0 or 2,
                // maps to 3.
                dishesListItem.setType((type == null || type.intValue() != 1) ? 3 : 1);
                result.add(dishesListItem);
            }
        }
        List<DishesItemsBean> dishesList2 = this.dishesList;
        // A non-null but empty list also counts as empty, so in both cases callers get null rather
        // than an empty list and must check for it.
        if (dishesList2 == null || dishesList2.isEmpty()) {
            empty = true;
        }
        if (empty) {
            return null;
        }
        return result;
    }

    public final List<DishesItemsBean> getDishesList() {
        return this.dishesList;
    }

    public final FoodOrderGoodInfoData getGoodsInfo() {
        return this.goodsInfo;
    }

    public final String getOrderSn() {
        return this.orderSn;
    }

    public final String getPlaceTime() {
        return this.placeTime;
    }

    public final String getRefundAmt() {
        return this.refundAmt;
    }

    public final String getRefundFailPhone() {
        return this.refundFailPhone;
    }

    public final String getRefundFailReasons() {
        return this.refundFailReasons;
    }

    public final String getRefundSn() {
        return this.refundSn;
    }

    public final String getRefundedMsg() {
        return this.refundedMsg;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    public final String getStoreId() {
        return this.storeId;
    }

    public final FoodOrderStoreInfoData getStoreInfo() {
        return this.storeInfo;
    }

    public final String getStoreName() {
        return this.storeName;
    }

    public final String getTotalAmt() {
        return this.totalAmt;
    }

    public final String getUser_phone() {
        return this.user_phone;
    }

    public final void setDiningTime(String diningTime) {
        this.diningTime = diningTime;
    }

    /**
     * Replaces the list reference, so getDishesItemList works on whatever list is current when it
     * is called.
     */
    public final void setDishesList(List<DishesItemsBean> dishesList) {
        this.dishesList = dishesList;
    }

    public final void setGoodsInfo(FoodOrderGoodInfoData foodOrderGoodInfoData) {
        this.goodsInfo = foodOrderGoodInfoData;
    }

    public final void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public final void setPlaceTime(String placeTime) {
        this.placeTime = placeTime;
    }

    public final void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

    public final void setRefundFailPhone(String refundFailPhone) {
        this.refundFailPhone = refundFailPhone;
    }

    public final void setRefundFailReasons(String refundFailReasons) {
        this.refundFailReasons = refundFailReasons;
    }

    public final void setRefundSn(String refundSn) {
        this.refundSn = refundSn;
    }

    public final void setRefundedMsg(String refundedMsg) {
        this.refundedMsg = refundedMsg;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public final void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public final void setStoreInfo(FoodOrderStoreInfoData foodOrderStoreInfoData) {
        this.storeInfo = foodOrderStoreInfoData;
    }

    public final void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public final void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }
}
