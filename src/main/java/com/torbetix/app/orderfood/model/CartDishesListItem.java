package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

/**
 * 购物车商品列表item
 */
@Keep
public final class CartDishesListItem {

}
