/*
 * Holds one sub-dish line of a set meal as shown in a list, with the count and the
 * selectable-options value stored as text. FoodFillInModel.getDishesItemList creates these from
 * both the mandatory and the optional set-meal lists.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class DishesMandatory implements Serializable {
    /**
     * 该子菜品数量
     */
    public String count;

    /**
     * 该子菜品名称
     */
    public String name;

    /**
     * 该子菜品可替换
     */
    public String optional;

    /**
     * getDishesItemList never sets this field, so the entries it builds keep type as null.
     */
    public Integer type;

    public final String getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOptional() {
        return this.optional;
    }

    public final Integer getType() {
        return this.type;
    }

    public final void setCount(String value) {
        this.count = value;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final void setOptional(String value) {
        this.optional = value;
    }

    public final void setType(Integer value) {
        this.type = value;
    }
}
