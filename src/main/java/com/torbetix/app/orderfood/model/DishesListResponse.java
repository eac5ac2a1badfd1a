/*
 * Holds a list of DishesListItem rows in a public field that is null until something assigns it.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public final class DishesListResponse implements Serializable {

    //菜品列表
    public ArrayList<DishesListItem> dishesList;


}
