/*
 * Shows a card with the chosen dishes for one meal time and store, and hides the card when there
 * are none. setDishesData unpacks a FoodOrderGoodInfoData and passes its dining time, store name
 * and dish list to showDishes. showDishes fills the heading, the store name and the nested
 * DishesListView. setExpandClick forwards an expand callback to that nested list. All children are
 * found through a lazily built id-to-view cache.
 */
package com.torbetix.app.orderfood.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.AppNative;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.DishesListItem;
import com.torbetix.app.orderfood.model.FoodOrderGoodInfoData;
import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.List;

/**
 * 选购餐品
 */
public final class DishesCardView extends ConstraintLayout {

    public HashMap _$_findViewCache;

    public final void showDishes(String mealTime, String storeName, List<DishesListItem> datum) {

        // A null or empty list hides the card and leaves the texts from the previous call
        // untouched.
        if (datum != null && !datum.isEmpty()) {
            setVisibility(View.VISIBLE);

            AppTextView food_ordering_meal_time = (AppTextView) _$_findCachedViewById(R.id.food_ordering_meal_time);
            // A null meal time becomes the empty string before formatting, so the heading still
            // shows the resource text with an empty slot.
            if (mealTime == null)
                mealTime = "";
            // The meal time is the only format argument of the food_selected string resource.
            food_ordering_meal_time.setText(AppNative.formatString(R.string.food_selected, new Object[]{mealTime}));

            AppTextView food_ordering_name = (AppTextView) _$_findCachedViewById(R.id.food_ordering_name);
            if (storeName == null)
                storeName = "";
            food_ordering_name.setText(storeName);

            ((DishesListView) _$_findCachedViewById(R.id.dishes_list_view)).setItems(datum);
            // Returning here skips the GONE below, which is reached only for a null or empty list.
            return;
        }
        setVisibility(View.GONE);
    }

    public final void setDishesData(FoodOrderGoodInfoData data) {
        // Null data passes three nulls, so the card hides; otherwise the fields go through
        // unchanged, including a possibly empty dish list.
        showDishes(data != null ? data.getDiningTime() : null, data != null ? data.getStoreName() : null, data != null ? data.getDishesItemList() : null);
    }

    public final void setExpandClick(Function1<? super Boolean, Unit> expandClick) {

        // The callback goes to the nested list and does not depend on data, so it can be set
        // before or after showDishes.
        DishesListView dishes_list_view = (DishesListView) _$_findCachedViewById(R.id.dishes_list_view);
        dishes_list_view.setExpandClick(expandClick);
    }

    public DishesCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(com.torbetix.app.R.layout.view_dishes_card_layout, this, true);
    }

    public DishesCardView(Context context) {
        this(context, null, 0);
    }

    public DishesCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Same lazy cache as in the other widgets: the first lookup per id searches the tree, and
     * later ones read the map.
     */
    public View _$_findCachedViewById(int id) {

        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
