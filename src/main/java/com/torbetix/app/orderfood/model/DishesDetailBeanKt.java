/*
 * Builds a fixed FoodFillInModel filled with sample values: a store, order amounts in string form,
 * and six dishes with three toppings each. Nothing is read from outside, and each call creates new
 * model, dish and topping objects.
 */
package com.torbetix.app.orderfood.model;

import java.util.ArrayList;
import java.util.List;

public final class DishesDetailBeanKt {
    public static final FoodFillInModel getFoodFillInData() {
        FoodFillInModel foodFillInModel = new FoodFillInModel();

        List<DishesItemsBean> dishesItems = new ArrayList<>();
        // The inclusive bound gives i = 0..5, so six dishes. Each topping's addPrice is the dish
        // index, so all toppings of dish 2 cost "2".
        for (int i = 0; i <= 5; i++) {
            DishesItemsBean dishItem = new DishesItemsBean();
            List<RequestTopping> toppingItems = new ArrayList<>();
            // j = 0..2 gives three toppings per dish. The ids and the name get j appended, so the
            // third topping is named "配料2".
            for (int j = 0; j <= 2; j++) {
                RequestTopping topping = new RequestTopping();
                topping.setAddPrice(String.valueOf(i));
                topping.setItemId("12332213" + j);
                topping.setItemNo("2323423" + j);
                topping.setSelectFlag(1);
                topping.setToppingId("112233" + j);
                topping.setToppingName("配料" + j);
                toppingItems.add(topping);
            }
            dishItem.setFactPrice("10");
            dishItem.setItemId(String.valueOf(i));
            dishItem.setItemName("牛排" + i);
            dishItem.setItemNum("1");
            dishItem.setNormsId(String.valueOf(i));
            dishItem.setNormsName("牛扒" + i);
            // This is string concatenation, not addition: dish 3 gets the price "1003".
            dishItem.setPrice("100" + i);
            dishItem.setMinIcon("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201510%2F15%2F20151015064025_BRHAr.jpeg&refer=http%3A%2F%2Fb-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1630662803&t=2522c4b38c55556a5e4b486091d028f3");
            dishItem.setToppingItems(toppingItems);
            dishesItems.add(dishItem);
        }

        foodFillInModel.setId("5f7002b3916cf965f03036d2");
        foodFillInModel.setStoreName("惠林顿牛排");
        // Stores null here, replacing the empty-string default of diningTime.
        foodFillInModel.setDiningTime(null);
        foodFillInModel.setOriginalAmt("49000");
        foodFillInModel.setPackageFee("30");
        foodFillInModel.setTotalAmt("40000");
        foodFillInModel.setCouponPrice("8000");
        foodFillInModel.setDishesList(dishesItems);
        // This second call overwrites the "8000" set above, so couponPrice ends as "10".
        foodFillInModel.setCouponPrice("10");

        return foodFillInModel;
    }
}
