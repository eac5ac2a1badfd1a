/*
 * Holds one part of a set meal as strings with plain getters and setters: count, name, price,
 * display price, chosen options and type. FoodOrderGoodListData keeps a list of these parts.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class FoodOrderGoodMeals implements Serializable {

    /**
     * There is no constructor, so every field starts null until set, unlike FoodOrderGoodListData,
     * which fills its strings with empty ones; count is a string, not a number.
     */
    public String count;

    public String name;

    public String price;

    public String selectOptions;

    public String showPrice;

    public String type;

    public final String getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getSelectOptions() {
        return this.selectOptions;
    }

    public final String getShowPrice() {
        return this.showPrice;
    }

    public final String getType() {
        return this.type;
    }

    public final void setCount(String count) {
        this.count = count;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final void setSelectOptions(String selectOptions) {
        this.selectOptions = selectOptions;
    }

    public final void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
