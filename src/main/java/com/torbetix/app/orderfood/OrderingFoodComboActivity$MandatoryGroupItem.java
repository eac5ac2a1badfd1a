/*
 * Turns one Mandatory group of a set meal into a DishCartItem row for the combo list. The
 * constructor copies the group's type, subtitle, tips and item list into fields and reads the dish
 * and menu extension from the owning activity. Each getter then returns the field captured at
 * construction.
 */
package com.torbetix.app.orderfood;

import com.torbetix.app.orderfood.adapter.MenuExt;
import com.torbetix.app.orderfood.model.Dishes;
import com.torbetix.app.orderfood.model.Mandatory;
import com.torbetix.app.orderfood.model.MandatoryItem;

import app.catering.list.DishCartItem;

import java.util.ArrayList;
import java.util.List;

public final class OrderingFoodComboActivity$MandatoryGroupItem implements DishCartItem {
    public final OrderingFoodComboActivity activity;
    public String type;
    public String subtitle;
    public String tips;
    public ArrayList<MandatoryItem> items;
    public Dishes dish;
    public MenuExt ext;

    /**
     * A null Mandatory leaves type, subtitle, tips and items all null. Dish and ext are still read
     * from the activity, so the activity argument must never be null.
     */
    public OrderingFoodComboActivity$MandatoryGroupItem(Mandatory item, OrderingFoodComboActivity mandatoryGroup, List groups) {
        this.activity = mandatoryGroup;
        ArrayList<MandatoryItem> initFrom = null;
        this.type = item != null ? item.getType() : null;
        this.subtitle = item != null ? item.getSubtitle() : null;
        if (item != null) {
            item.getSetNum();
        }
        this.tips = item != null ? item.getTips() : null;
        if (item != null) {
            item.getMinNum();
        }
        if (item != null) {
            item.getMaxNum();
        }
        // The field holds the list returned by getItems, so changes made through this row's
        // getItems reach whatever that list is.
        this.items = item != null ? item.getItems() : initFrom;
        this.dish = this.activity.getDish();
        this.ext = this.activity.getExt();
    }

    @Override
    public MenuExt getMenu() {
        return this.ext;
    }

    /**
     * The row id is the group's tips text, not a separate identifier field.
     */
    @Override
    public String getId() {
        return this.tips;
    }

    /**
     * Specs are the group's subtitle.
     */
    @Override
    public String getSpecs() {
        return this.subtitle;
    }

    @Override
    public Dishes getDish() {
        return this.dish;
    }

    @Override
    public ArrayList<MandatoryItem> getItems() {
        return this.items;
    }

    @Override
    public String getType() {
        return this.type;
    }
}
