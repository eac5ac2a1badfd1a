/*
 * Handles a delete tap on one dish row of the combo cart list. invoke forwards the row's
 * CouponDisplayInfo and section type to onDishSelected. That method reads the card's price data
 * and counts the dishes left in its first menu. It then either clears the whole cart through the
 * EventBus, or asks the card for a copy without the dish and reloads the price through
 * ShoppingCartManager.
 */
package com.torbetix.app.orderfood.widget;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.member.widget.MaxHeightRecyclerView;
import com.torbetix.app.orderfood.model.MenusResp;
import com.torbetix.app.orderfood.model.OrderPriceData;
import com.torbetix.app.orderfood.model.RequestMandatory;
import com.torbetix.app.orderfood.model.RequestSetMenus;

import app.order.model.DishComboShoppingCart;
import app.location.ShoppingCartManager;
import app.catering.list.CouponDisplayInfo;
import app.orderprice.OrderPriceHandler;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public final class OrderingComboShopCardView$DishSelectHandler extends Lambda implements Function2 {
    public final MaxHeightRecyclerView view;
    public final OrderingComboShopCardView this$0;

    /**
     * Keeps the recycler view, whose context supplies the activity for the price reload, and the
     * owning card. The price data and callback arguments are not stored.
     */
    public OrderingComboShopCardView$DishSelectHandler(MaxHeightRecyclerView recyclerView, OrderingComboShopCardView orderingComboShopCardView, OrderPriceData orderPriceData, Function0 function0) {
        super(2);
        this.view = recyclerView;
        this.this$0 = orderingComboShopCardView;
    }

    @Override
    public Object invoke(Object dish, Object type) {
        // Both casts are unchecked: a non-CouponDisplayInfo first argument or a non-String second
        // argument throws ClassCastException.
        onDishSelected((CouponDisplayInfo) dish, (String) type);
        return Unit.INSTANCE;
    }

    public final void onDishSelected(CouponDisplayInfo couponDisplayInfo, String type) {
        Intrinsics.checkParameterIsNotNull(couponDisplayInfo, "dish");
        OrderPriceData priceData = OrderingComboShopCardView.getPriceData(this.this$0);
        ArrayList<MenusResp> menus;
        MenusResp first;
        if (priceData != null && (menus = priceData.getMenus()) != null) {
            first = CollectionsKt.firstOrNull(menus);
        } else {
            first = null;
        }
        if (first != null) {
            // Type "1" sets valid type 2 on the first menu; any other type, null included, sets 3.
            // This happens on the card's price data before removeSelectedDish takes its copy.
            first.setValidType(Intrinsics.areEqual((Object) type, (Object) "1") ? 2 : 3);
        }
        RequestSetMenus setMeals;
        ArrayList<RequestMandatory> optional;
        int optionalSize;
        // Counts are taken before removal, so a total of 1 means the tapped dish is the package's
        // last one. A null at any level of the chain counts as 0.
        if (first != null && (setMeals = first.getSetMeals()) != null && (optional = setMeals.getOptional()) != null) {
            optionalSize = optional.size();
        } else {
            optionalSize = 0;
        }
        RequestSetMenus setMeals2;
        ArrayList<RequestMandatory> mandatory;
        int mandatorySize;
        if (first != null && (setMeals2 = first.getSetMeals()) != null && (mandatory = setMeals2.getMandatory()) != null) {
            mandatorySize = mandatory.size();
        } else {
            mandatorySize = 0;
        }
        // removing the only dish left clears the whole cart, otherwise the price is reloaded
        if (optionalSize + mandatorySize == 1) {
            // The removal and its analytics still run, but the returned copy is not used.
            OrderingComboShopCardView.removeSelectedDish(this.this$0, couponDisplayInfo, type);
            EventBus.getDefault().post(new DishComboShoppingCart(false, null));
        } else {
            OrderPriceData remaining = OrderingComboShopCardView.removeSelectedDish(this.this$0, couponDisplayInfo, type);
            Context context = this.view.getContext();
            // Only a FragmentActivity context leads to a reload; for any other context nothing
            // further happens with the copy.
            FragmentActivity fragmentActivity = (FragmentActivity) (!(context instanceof FragmentActivity) ? null : context);
            if (fragmentActivity != null) {
                ShoppingCartManager.INSTANCE.loadCartPrice(fragmentActivity, null, remaining, true, false, false, true, null, OrderPriceHandler.instance);
            }
        }
    }
}
