/*
 * Kotlin-style no-argument function object, shared through INSTANCE, that logs a cart-clear
 * analytics event tagged with the current restaurant from ShoppingCartManager and then posts a
 * DishShoppingCart event on the default EventBus.
 */
package com.torbetix.app.orderfood.widget;

import app.analytics.Analytics;
import app.location.ShoppingCartManager;
import app.order.model.DishShoppingCart;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import org.greenrobot.eventbus.EventBus;

public final class ClearCartAction  extends Lambda<Unit> implements Function0<Unit> {

    public static final ClearCartAction INSTANCE = new ClearCartAction();

    public ClearCartAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        String restaurantId = ShoppingCartManager.INSTANCE.getRestaurantId();
        String restaurantTitle = ShoppingCartManager.INSTANCE.getRestaurantTitle();
        Analytics.INSTANCE.onEvent("click_selectmeal_cart_clear", MapsKt.mapOf(
                new Pair[]{
                        TuplesKt.to("restaurant_id", restaurantId == null ? "" : restaurantId)
                        , TuplesKt.to("restaurant_title", restaurantTitle != null ? restaurantTitle : "")
                }));

        // The event carries false and null; whatever happens to the cart in response happens in
        // the bus subscribers, not here.
        EventBus.getDefault().post(new DishShoppingCart(false, null));
    }

}
