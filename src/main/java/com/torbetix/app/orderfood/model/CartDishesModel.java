/*
 * Holds the cart as a list of CartDishesListItem entries, read and replaced through a plain getter
 * and setter.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class CartDishesModel {

    public List<CartDishesListItem> cartList;

    public final List<CartDishesListItem> getCartList() {
        return this.cartList;
    }

    public final void setCartList(List<CartDishesListItem> cartList) {
        this.cartList = cartList;
    }
}
