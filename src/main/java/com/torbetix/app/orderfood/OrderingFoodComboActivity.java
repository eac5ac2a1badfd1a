/*
 * Shows a set-meal combo picker. The dish and menu extension arrive as intent extras, and each
 * Mandatory group of the dish's set meal becomes one row in a ComboAdapter. Priced cart snapshots
 * arriving on the EventBus update the badge, the total, the submit button and the per-item
 * selections. The adapter, specification dialog and cart view are created lazily, and creating the
 * dialog or the cart view also binds its open/close listener, which keeps openDishesCartList and
 * the title bar style in step. Groups of type "1" are matched against the priced set meal's
 * mandatory list and type "2" against its optional list, both when syncing selections and when
 * building the cart copy. Submitting goes through the login guard, builds a copy of the dish
 * holding only the priced picks, has ShoppingCartManager price it, then posts
 * EventDishComboAddShopping and finishes.
 */
package com.torbetix.app.orderfood;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.orderfood.adapter.MenuExt;
import com.torbetix.app.orderfood.model.Dishes;
import com.torbetix.app.orderfood.model.Mandatory;
import com.torbetix.app.orderfood.model.MandatoryItem;
import com.torbetix.app.orderfood.model.MenusResp;
import com.torbetix.app.orderfood.model.OrderPriceData;
import com.torbetix.app.orderfood.model.RequestMandatory;
import com.torbetix.app.orderfood.model.RequestSetMenus;
import com.torbetix.app.orderfood.model.RequestTopping;
import com.torbetix.app.orderfood.model.SetMeals;
import com.torbetix.app.orderfood.model.ShoppingCart;
import com.torbetix.app.orderfood.model.StoreInfo;
import com.torbetix.app.orderfood.model.Topping;
import com.torbetix.app.orderfood.model.ToppingItem;
import com.torbetix.app.orderfood.widget.OrderingComboShopCardView;
import com.torbetix.app.orderfood.widget.dialog.ComboSpecificationDialogView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AutoResizeTextView;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;

import app.analytics.Analytics;
import app.order.model.DishComboShoppingCart;
import app.order.model.EventDishComboAddShopping;
import app.order.model.PriceUtilsKt;
import app.location.ShoppingCartManager;
import app.catering.list.ComboAdapter;
import app.catering.list.DishCartItem;
import app.extensions.CornerPosition;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.util.CodeUtil;

import f.g.a.g.h.h.h_2;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class OrderingFoodComboActivity extends NetworkTempleteActivity {
    /**
     * Property references for the two intent-extra delegates. Index 0 is ext and index 1 is dish,
     * and getExt and getDish read them by those indices, so the array order must stay as built in
     * the static block.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Static starter used to open this page with its two extras.
     */
    public static final Launcher Companion;
    /**
     * Count badge attached to order_box in initView. It is null before that, so each use checks
     * for null first.
     */
    public AppTextView cartCountView;
    /**
     * Latest priced combo from the cart event. It is null until the first event, or when an event
     * carries no price data. syncSelectionState, the order box action and the submit action all
     * read it rather than a value passed to them.
     */
    public OrderPriceData orderPriceData;
    /**
     * True while the specification dialog or the cart view last reported itself open. Only the
     * listeners bound in bindSpecificationDialog and bindCartView write it; the order box and
     * submit actions read it to choose between opening and closing.
     */
    public boolean openDishesCartList;
    /**
     * Created on the first lookup by _$_findCachedViewById, not in the constructor.
     */
    public HashMap<Integer, View> _$_findViewCache;
    /**
     * Reads the "ext" extra, the same key Launcher.launch writes.
     */
    public final ExtraProperty extDelegate = ExtraUtils.extraOf("ext");
    /**
     * Reads the "dish" extra, the same key Launcher.launch writes.
     */
    public final ExtraProperty dishDelegate = ExtraUtils.extraOf("dish");
    /**
     * Building the adapter also forces the specification dialog lazy, so the first getAdapter call
     * binds the dialog listener as a side effect.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new PresenterFactory());
    public final Lazy specificationDialogLazy = LazyKt.lazy(new SpecificationDialogLoader());
    /**
     * The first access binds the cart view's listener. onShoppingCartChange looks the view up
     * directly by id and does not trigger this binding.
     */
    public final Lazy cartViewLazy = LazyKt.lazy(new CartViewLoader());

    static {
        // The name and JVM signature given here must match getExt and getDish so the delegates
        // resolve the same properties.
        PropertyReference1Impl extProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderingFoodComboActivity.class), "ext", "getExt()Lcom/torbetix/app/orderfood/adapter/MenuExt;");
        Reflection.property1(extProperty);
        PropertyReference1Impl dishProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OrderingFoodComboActivity.class), "dish", "getDish()Lcom/torbetix/app/orderfood/model/Dishes;");
        Reflection.property1(dishProperty);
        $$delegatedProperties = new KProperty[]{extProperty, dishProperty};
        Companion = new Launcher();
    }

    /**
     * Opening the specification dialog switches to the transparent title bar and sets the open
     * flag; closing restores the white bar and clears the flag. Called once, from
     * SpecificationDialogLoader.
     */
    public final void bindSpecificationDialog() {
        ((ComboSpecificationDialogView) _$_findCachedViewById(R.id.specification_dialog)).setOnStateChangeListener(new ComboSpecificationDialogView.OnStateChangeListener() {
            @Override
            public void onClose() {
                OrderingFoodComboActivity orderingFoodComboActivity = OrderingFoodComboActivity.this;
                orderingFoodComboActivity.setWhiteImmersionBar((TitleBar) orderingFoodComboActivity._$_findCachedViewById(R.id.titleBar));
                OrderingFoodComboActivity.this.setOpenDishesCartList(false);
            }

            @Override
            public void onOpen() {
                OrderingFoodComboActivity orderingFoodComboActivity = OrderingFoodComboActivity.this;
                orderingFoodComboActivity.setTransparentImmersionBar((TitleBar) orderingFoodComboActivity._$_findCachedViewById(R.id.titleBar));
                OrderingFoodComboActivity.this.setOpenDishesCartList(true);
            }
        });
    }

    /**
     * Applies the same title bar and flag handling to the cart view. Both views share
     * openDishesCartList, so whichever view reported open or close last decides its value. Called
     * once, from CartViewLoader.
     */
    public final void bindCartView() {
        ((OrderingComboShopCardView) _$_findCachedViewById(R.id.cart_view)).setOnStateChangeListener(new OrderingComboShopCardView.OnStateChangeListener() {
            @Override
            public void onClose() {
                OrderingFoodComboActivity orderingFoodComboActivity = OrderingFoodComboActivity.this;
                orderingFoodComboActivity.setWhiteImmersionBar((TitleBar) orderingFoodComboActivity._$_findCachedViewById(R.id.titleBar));
                OrderingFoodComboActivity.this.setOpenDishesCartList(false);
            }

            @Override
            public void onOpen() {
                OrderingFoodComboActivity orderingFoodComboActivity = OrderingFoodComboActivity.this;
                orderingFoodComboActivity.setTransparentImmersionBar((TitleBar) orderingFoodComboActivity._$_findCachedViewById(R.id.titleBar));
                OrderingFoodComboActivity.this.setOpenDishesCartList(true);
            }
        });
    }

    /**
     * The layout must provide every id looked up here: titleBar, loadingView, combo_recycler_view,
     * order_box, food_view_bottom_linear, tv_total_money, tv_submit, cart_view and
     * specification_dialog.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_ordering_food_combo;
    }

    @Override
    public boolean isOrderingFoodPage() {
        return true;
    }

    /**
     * Extras are read lazily through the two delegates, so nothing is pulled from the intent here.
     */
    @Override
    public void retriveIntent() {
    }

    /**
     * Sets up the list, badge and title. The first getAdapter call happens here, which also binds
     * the specification dialog listener.
     */
    @Override
    public void initView() {
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getBackIv().setImageResource(R.drawable.ic_top_back_black);
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.combo_recycler_view);
        // Without the list in the layout, the adapter is still built and filled below; it is just
        // not attached to a view.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(getAdapter());
        }
        // Clears any set-menu price left in the shared cart manager before the rows are built, so
        // the page opens with no priced picks.
        ShoppingCartManager.INSTANCE.setSetMenuPriceData((OrderPriceData) null);
        // Every row starts with its item counts reset to zero by buildMandatoryGroups.
        getAdapter().setData(buildMandatoryGroups());
        ImageView order_box = (ImageView) _$_findCachedViewById(R.id.order_box);
        LinearLayout food_view_bottom_linear = (LinearLayout) _$_findCachedViewById(R.id.food_view_bottom_linear);
        // The badge is placed at the top-right corner of order_box inside the bottom bar, and the
        // reference is kept for onShoppingCartChange.
        this.cartCountView = ViewUtilsKt.addBubbleView(order_box, food_view_bottom_linear, CornerPosition.TOP_RIGHT, 0.2f, 0.33f, true);
        TextView textView = this.cartCountView;
        if (textView != null) {
            // Shows "0" until the first cart event sets the real count.
            textView.setText("0");
            // Tapping the count badge acts like tapping the cart button
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    h_2.a(this, view);
                    // Resolves order_box through the view cache on each tap, so a badge tap runs
                    // the same handler initListener put on the order box.
                    ImageView imageView = (ImageView) OrderingFoodComboActivity.this._$_findCachedViewById(R.id.order_box);
                    if (imageView != null) {
                        imageView.performClick();
                    }
                }
            });
        }
        // The title is the set meal's title. It becomes null text when the dish or its set meal is
        // missing.
        TextView centerTxt = ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getCenterTxt();
        if (centerTxt != null) {
            String title = null;
            Dishes dish = getDish();
            if (dish != null) {
                SetMeals setMeals = dish.getSetMeals();
                if (setMeals != null) {
                    title = setMeals.getTitle();
                }
            }
            centerTxt.setText(title);
        }
    }

    /**
     * Returns one row per Mandatory in the dish's set meal, in the same order, after resetting
     * every item's count to zero. It returns an empty list when the dish, the set meal or the
     * group list is missing. Example: a set meal with a type "1" group and a type "2" group gives
     * two rows whose items all have count 0.
     */
    public final List<DishCartItem> buildMandatoryGroups() {
        List<DishCartItem> groups = new ArrayList<>();
        Dishes dish = getDish();
        if (dish != null) {
            SetMeals setMeals = dish.getSetMeals();
            if (setMeals != null) {
                Iterable<Mandatory> mandatory = setMeals.getMandatory();
                if (mandatory != null) {
                    for (Mandatory it : mandatory) {
                        if (it != null) {
                            Iterable<MandatoryItem> items = it.getItems();
                            if (items != null) {
                                for (MandatoryItem item : items) {
                                    if (item != null) {
                                        // Clears counts on the dish's items so stale picks carried
                                        // on the dish object do not show when the page opens.
                                        item.setCount(0);
                                    }
                                }
                            }
                        }
                        // Added even when the group is null, so the row count always equals the
                        // group count. That row's type, subtitle, tips and items are null.
                        groups.add(new OrderingFoodComboActivity$MandatoryGroupItem(it, this, groups));
                    }
                }
            }
        }
        return groups;
    }

    @Override
    public void requestData(boolean refresh) {
    }

    @Override
    public void reSubmitData() {
    }

    @Override
    public void setupView(int requestCode, boolean success, BaseResponse baseResponse) {
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.INSTANCE.b(this, "order_online_package");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.a(this, "order_online_package");
    }

    /**
     * Receives priced combo snapshots from the EventBus. Shows the first ShoppingCart's totalNums
     * in the badge and its totalAmt in the total, enables submit only when that count is above
     * zero, then syncs the rows and refreshes the cart view with the same data. Example: totalNums
     * 3 and totalAmt "12.50" give badge "3", the coupon_mall_price format filled with "12.50", and
     * an enabled submit button. A missing cart or a null count gives "0", "0.00" and a disabled
     * button.
     */
    @Subscribe
    public final void onShoppingCartChange(DishComboShoppingCart data) {
        // Replaces the previous snapshot wholesale; nothing is merged with earlier events.
        this.orderPriceData = data.getOrderComboPriceData();
        if (this.orderPriceData == null) {
            // With no price data, the shared manager's set-menu price is cleared too, matching the
            // state initView sets.
            ShoppingCartManager.INSTANCE.setSetMenuPriceData((OrderPriceData) null);
        }
        OrderPriceData orderPriceData1 = this.orderPriceData;
        ArrayList<ShoppingCart> shoppingCarts;
        ShoppingCart shoppingCart;
        // Only the first ShoppingCart of the snapshot is shown.
        if (orderPriceData1 != null && (shoppingCarts = orderPriceData1.getShoppingCart()) != null) {
            shoppingCart = CollectionsKt.firstOrNull(shoppingCarts);
        } else {
            shoppingCart = null;
        }
        OrderPriceData orderPriceData2 = this.orderPriceData;
        Collection<ShoppingCart> shoppingCart3 = orderPriceData2 != null ? orderPriceData2.getShoppingCart() : null;
        int intValue;
        Integer totalNums;
        // The emptiness check pairs with the firstOrNull above. A null totalNums falls back to
        // zero instead of being unboxed.
        if (shoppingCart3 != null && !shoppingCart3.isEmpty() && shoppingCart != null
                && (totalNums = shoppingCart.getTotalNums()) != null) {
            intValue = totalNums;
        } else {
            intValue = 0;
        }
        if (intValue > 0) {
            TextView textView = this.cartCountView;
            if (textView != null) {
                textView.setText(String.valueOf(intValue));
            }
            // tv_total_money is used without a null check, so the layout must contain it.
            TextView textView2 = (AutoResizeTextView) _$_findCachedViewById(R.id.tv_total_money);
            String e2 = CodeUtil.getString(R.string.coupon_mall_price);
            Object[] objArr = new Object[1];
            String totalAmt;
            // A null totalAmt is shown as "0.00" rather than passing a null format argument.
            if (shoppingCart == null || (totalAmt = shoppingCart.getTotalAmt()) == null) {
                totalAmt = "0.00";
            }
            objArr[0] = totalAmt;
            String format = String.format(e2, Arrays.copyOf(objArr, objArr.length));
            textView2.setText(format);
        } else {
            TextView textView3 = this.cartCountView;
            if (textView3 != null) {
                textView3.setText("0");
            }
            TextView textView4 = (AutoResizeTextView) _$_findCachedViewById(R.id.tv_total_money);
            String e3 = CodeUtil.getString(R.string.coupon_mall_price);
            Object[] objArr2 = {"0.00"};
            String format2 = String.format(e3, Arrays.copyOf(objArr2, objArr2.length));
            textView4.setText(format2);
        }
        AppTextView appTextView = this.cartCountView;
        if (appTextView != null) {
            // The badge width follows the number, including zero.
            PriceUtilsKt.adjustWidth(appTextView, Integer.valueOf(intValue));
        }
        // tv_submit is used without a null check. Submitting needs at least one item in the priced
        // cart.
        TextView textView5 = (AppTextView) _$_findCachedViewById(R.id.tv_submit);
        textView5.setEnabled(intValue > 0);
        // Rows are rebuilt from orderPriceData, which was set at the top of this method.
        syncSelectionState();
        ((OrderingComboShopCardView) _$_findCachedViewById(R.id.cart_view)).refresh(this.orderPriceData);
    }

    /** Copies the counts and topping selections of the priced combo back onto the adapter's groups. */
    public final void syncSelectionState() {
        // Both passes below read the adapter's current rows and match their items by id against
        // only the first MenusResp of orderPriceData.
        Iterable<DishCartItem> mandatory = getAdapter().getItems();
        ArrayList<DishCartItem> requiredGroups = new ArrayList<>();
        for (DishCartItem group : mandatory) {
            // Rows of type "1" are matched against the priced set meal's mandatory list.
            if (Intrinsics.areEqual(group.getType(), "1")) {
                requiredGroups.add(group);
            }
        }
        for (DishCartItem $receiver : requiredGroups) {
            Iterable<MandatoryItem> items = $receiver.getItems();
            if (items != null) {
                for (MandatoryItem mandatoryItem : items) {
                    // Every item's count is reset first, so an item ends at zero when there is no
                    // price data or no matching entry.
                    if (mandatoryItem != null) {
                        mandatoryItem.setCount(0);
                    }
                    OrderPriceData orderPriceData = this.orderPriceData;
                    Collection<MenusResp> menus = orderPriceData != null ? orderPriceData.getMenus() : null;
                    // The emptiness check guards the get(0) below.
                    if (menus != null && !menus.isEmpty()) {
                        OrderPriceData it = this.orderPriceData;
                        if (it != null) {
                            ArrayList<MenusResp> menuList = it.getMenus();
                            if (menuList != null) {
                                MenusResp menusResp = menuList.get(0);
                                if (menusResp != null) {
                                    RequestSetMenus setMeals = menusResp.getSetMeals();
                                    if (setMeals != null) {
                                        Iterable<RequestMandatory> mandatory2 = setMeals.getMandatory();
                                        if (mandatory2 != null) {
                                            for (RequestMandatory requestMandatory : mandatory2) {
                                                // Several entries with the same id add up. Example:
                                                // entries with counts 2 and 1 for one item give that
                                                // item a count of 3.
                                                if (Intrinsics.areEqual(requestMandatory.getId(), mandatoryItem != null ? mandatoryItem.getId() : null)) {
                                                    if (mandatoryItem != null) {
                                                        Integer count = mandatoryItem.getCount();
                                                        mandatoryItem.setCount((count != null ? count.intValue() : 0) + requestMandatory.getCount());
                                                    }
                                                    if (mandatoryItem != null) {
                                                        // Toppings are reset and reselected only for items
                                                        // that matched an entry. Items with no match keep
                                                        // their earlier topping selections.
                                                        Iterable<Topping> toppings = mandatoryItem.getToppings();
                                                        if (toppings != null) {
                                                            for (Topping topping : toppings) {
                                                                if (topping != null) {
                                                                    Iterable<ToppingItem> toppingItems = topping.getToppingItems();
                                                                    if (toppingItems != null) {
                                                                        for (ToppingItem toppingItem : toppingItems) {
                                                                            if (toppingItem != null) {
                                                                                // Each topping item is first cleared, then selected
                                                                                // if any of this entry's toppings has its id as
                                                                                // itemId. When two entries match the same item, the
                                                                                // later entry's toppings decide the final selection.
                                                                                toppingItem.setSelected(false);
                                                                            }
                                                                            Iterable<RequestTopping> toppingItems2 = requestMandatory.getToppingItems();
                                                                            if (toppingItems2 != null) {
                                                                                for (RequestTopping requestTopping : toppingItems2) {
                                                                                    if (Intrinsics.areEqual(toppingItem != null ? toppingItem.getId() : null, requestTopping.getItemId()) && toppingItem != null) {
                                                                                        toppingItem.setSelected(true);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ArrayList<DishCartItem> optionalGroups = new ArrayList<>();
        for (DishCartItem group : mandatory) {
            // Rows of type "2" go through the same steps against the optional list.
            if (Intrinsics.areEqual(group.getType(), "2")) {
                optionalGroups.add(group);
            }
        }
        for (DishCartItem $receiver2 : optionalGroups) {
            Iterable<MandatoryItem> items2 = $receiver2.getItems();
            if (items2 != null) {
                for (MandatoryItem mandatoryItem2 : items2) {
                    if (mandatoryItem2 != null) {
                        mandatoryItem2.setCount(0);
                    }
                    OrderPriceData orderPriceData2 = this.orderPriceData;
                    Collection<MenusResp> menus2 = orderPriceData2 != null ? orderPriceData2.getMenus() : null;
                    if (menus2 != null && !menus2.isEmpty()) {
                        OrderPriceData it2 = this.orderPriceData;
                        if (it2 != null) {
                            ArrayList<MenusResp> menuList2 = it2.getMenus();
                            if (menuList2 != null) {
                                MenusResp menusResp2 = menuList2.get(0);
                                if (menusResp2 != null) {
                                    RequestSetMenus setMeals2 = menusResp2.getSetMeals();
                                    if (setMeals2 != null) {
                                        // Optional entries use the same RequestMandatory type as
                                        // mandatory ones, so the matching rules are identical.
                                        Iterable<RequestMandatory> optional2 = setMeals2.getOptional();
                                        if (optional2 != null) {
                                            for (RequestMandatory requestMandatory2 : optional2) {
                                                if (Intrinsics.areEqual(requestMandatory2.getId(), mandatoryItem2 != null ? mandatoryItem2.getId() : null)) {
                                                    if (mandatoryItem2 != null) {
                                                        Integer count2 = mandatoryItem2.getCount();
                                                        mandatoryItem2.setCount((count2 != null ? count2.intValue() : 0) + requestMandatory2.getCount());
                                                    }
                                                    if (mandatoryItem2 != null) {
                                                        Iterable<Topping> toppings2 = mandatoryItem2.getToppings();
                                                        if (toppings2 != null) {
                                                            for (Topping topping2 : toppings2) {
                                                                if (topping2 != null) {
                                                                    Iterable<ToppingItem> toppingItems3 = topping2.getToppingItems();
                                                                    if (toppingItems3 != null) {
                                                                        for (ToppingItem toppingItem2 : toppingItems3) {
                                                                            if (toppingItem2 != null) {
                                                                                toppingItem2.setSelected(false);
                                                                            }
                                                                            Iterable<RequestTopping> toppingItems4 = requestMandatory2.getToppingItems();
                                                                            if (toppingItems4 != null) {
                                                                                for (RequestTopping requestTopping2 : toppingItems4) {
                                                                                    if (Intrinsics.areEqual(toppingItem2 != null ? toppingItem2.getId() : null, requestTopping2.getItemId()) && toppingItem2 != null) {
                                                                                        toppingItem2.setSelected(true);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Redraws every row, since counts and toppings may have changed anywhere in the list.
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final boolean isOpenDishesCartList() {
        return this.openDishesCartList;
    }

    public final void setOpenDishesCartList(boolean value) {
        this.openDishesCartList = value;
    }

    /**
     * The first call binds the dialog's listener through SpecificationDialogLoader.
     */
    public final ComboSpecificationDialogView getSpecificationDialog() {
        return (ComboSpecificationDialogView) this.specificationDialogLazy.getValue();
    }

    /**
     * Empties the view cache so later lookups go to findViewById again.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap<Integer, View> hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks a view up once and caches it by id. A null result is stored too, but a null hit
     * triggers another findViewById on the next call, so only found views are reused.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Stateless starter held in the static Companion field.
     */
    public static final class Launcher {
        public Launcher() {
        }

        /**
         * The "ext" and "dish" keys must match the extraOf keys the two delegates read, or getExt
         * and getDish will not find them.
         */
        public final void launch(Context context, MenuExt menuExt, Dishes dishes) {
            Intent intent = new Intent(context, OrderingFoodComboActivity.class);
            intent.putExtra("ext", menuExt);
            intent.putExtra("dish", dishes);
            context.startActivity(intent);
        }
    }

    public final MenuExt getExt() {
        return (MenuExt) this.extDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final Dishes getDish() {
        return (Dishes) this.dishDelegate.getValue(this, $$delegatedProperties[1]);
    }

    /**
     * The first call builds the adapter and, through PresenterFactory, binds the specification
     * dialog.
     */
    public final ComboAdapter getAdapter() {
        return (ComboAdapter) this.adapterLazy.getValue();
    }

    /**
     * The first call binds the cart view's listener. It is used by the order box and submit
     * actions.
     */
    public final OrderingComboShopCardView getCartView() {
        return (OrderingComboShopCardView) this.cartViewLazy.getValue();
    }

    /**
     * Creates the adapter around the combo list and the specification dialog. Calling
     * getSpecificationDialog here is what binds the dialog listener when the adapter is first
     * built.
     */
    final class PresenterFactory extends Lambda<ComboAdapter> implements Function0<ComboAdapter> {
        PresenterFactory() {
            super(0);
        }

        @Override
        public final ComboAdapter invoke() {
            RecyclerView recyclerView = (RecyclerView) OrderingFoodComboActivity.this._$_findCachedViewById(R.id.combo_recycler_view);
            ComboSpecificationDialogView specificationDialog = OrderingFoodComboActivity.this.getSpecificationDialog();
            return new ComboAdapter(recyclerView, specificationDialog);
        }
    }

    /**
     * Binds the listener before returning the view. Because a kotlin Lazy runs its initializer
     * once, the binding happens once per activity instance.
     */
    final class SpecificationDialogLoader extends Lambda<ComboSpecificationDialogView> implements Function0<ComboSpecificationDialogView> {
        SpecificationDialogLoader() {
            super(0);
        }

        @Override
        public final ComboSpecificationDialogView invoke() {
            OrderingFoodComboActivity.this.bindSpecificationDialog();
            return (ComboSpecificationDialogView) OrderingFoodComboActivity.this._$_findCachedViewById(R.id.specification_dialog);
        }
    }

    /**
     * Same pattern as SpecificationDialogLoader: the listener is bound once, on the lazy's first
     * access.
     */
    final class CartViewLoader extends Lambda<OrderingComboShopCardView> implements Function0<OrderingComboShopCardView> {
        CartViewLoader() {
            super(0);
        }

        @Override
        public final OrderingComboShopCardView invoke() {
            OrderingFoodComboActivity.this.bindCartView();
            return (OrderingComboShopCardView) OrderingFoodComboActivity.this._$_findCachedViewById(R.id.cart_view);
        }
    }

    /** Toggles the cart list; it only opens when the priced combo holds any picks. */
    final class OrderBoxClickAction extends Lambda<Unit> implements Function0<Unit> {
        OrderBoxClickAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            // When the list is closed, the cart opens only if the first priced menu holds at least
            // one optional or mandatory entry. The open flag itself is set by the view listeners,
            // not here.
            if (!OrderingFoodComboActivity.this.isOpenDishesCartList()) {
                OrderPriceData data = OrderingFoodComboActivity.this.orderPriceData;
                ArrayList<MenusResp> menus;
                MenusResp it;
                if (data != null && (menus = data.getMenus()) != null) {
                    it = CollectionsKt.firstOrNull(menus);
                } else {
                    it = null;
                }
                if (it != null) {
                    RequestSetMenus requestSetMenus = it.getSetMeals();
                    int i = 0;
                    ArrayList<RequestMandatory> optional;
                    int size;
                    // A missing set meal or optional list counts as zero entries.
                    if (requestSetMenus != null && (optional = requestSetMenus.getOptional()) != null) {
                        size = optional.size();
                    } else {
                        size = 0;
                    }
                    RequestSetMenus setMeals = it.getSetMeals();
                    if (setMeals != null) {
                        ArrayList<RequestMandatory> mandatory = setMeals.getMandatory();
                        if (mandatory != null) {
                            i = mandatory.size();
                        }
                    }
                    // Example: 0 optional and 2 mandatory entries give 2, so the cart is shown
                    // with the snapshot and ext. No price data or empty lists give 0, and the tap
                    // does nothing.
                    if (size + i > 0) {
                        OrderingFoodComboActivity.this.getCartView()
                                .show(OrderingFoodComboActivity.this.orderPriceData, OrderingFoodComboActivity.this.getExt());
                    }
                }
            } else {
                // openDishesCartList is not cleared here. Only the listeners in bindCartView and
                // bindSpecificationDialog change it.
                OrderingFoodComboActivity.this.getCartView().close();
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Each handler is attached only if its view is found in the layout.
     */
    @Override
    public void initListener() {
        ImageView order_box = (ImageView) _$_findCachedViewById(R.id.order_box);
        if (order_box != null) {
            ViewUtilsKt.globalOnClick(order_box, 1000L, new OrderBoxClickAction());
        }
        AppTextView tv_submit = (AppTextView) _$_findCachedViewById(R.id.tv_submit);
        if (tv_submit != null) {
            ViewUtilsKt.globalOnClick(tv_submit, 1000L, new SubmitClickAction());
        }
    }

    /**
     * Handles the submit tap by passing the add-to-cart work to the login guard instead of running
     * it directly.
     */
    final class SubmitClickAction extends Lambda<Unit> implements Function0<Unit> {

        /** Builds a priced copy of the combo and adds it to the cart. */
        final class AddToCartAction extends Lambda<Unit> implements Function0<Unit> {
            AddToCartAction() {
                super(0);
            }

            @Override
            public final Unit invoke() {
                // Closes an open cart list before building the cart copy.
                if (OrderingFoodComboActivity.this.isOpenDishesCartList()) {
                    OrderingFoodComboActivity.this.getCartView().close();
                }
                Dishes mDish = OrderingFoodComboActivity.this.getDish();
                Dishes copy;
                if (mDish != null) {
                    // With a null dish, copy stays null, each later step on it is skipped, and
                    // loadCartPrice receives null.
                    copy = mDish.copy();
                } else {
                    copy = null;
                }
                // The copy starts with empty groups and is refilled from the priced picks below
                if (copy != null) {
                    SetMeals setMeals = copy.getSetMeals();
                    if (setMeals != null) {
                        Iterable<Mandatory> groups = setMeals.getMandatory();
                        if (groups != null) {
                            for (Mandatory mandatory : groups) {
                                if (mandatory != null) {
                                    ArrayList<MandatoryItem> items = mandatory.getItems();
                                    if (items != null) {
                                        items.clear();
                                    }
                                }
                            }
                        }
                    }
                }
                // Required picks go into the group of type "1"
                OrderPriceData orderPriceData1 = OrderingFoodComboActivity.this.orderPriceData;
                if (orderPriceData1 != null) {
                    ArrayList<MenusResp> menus = orderPriceData1.getMenus();
                    if (menus != null) {
                        MenusResp menusResp = CollectionsKt.firstOrNull(menus);
                        if (menusResp != null) {
                            RequestSetMenus requestSetMenus = menusResp.getSetMeals();
                            if (requestSetMenus != null) {
                                Iterable<RequestMandatory> requestedMandatory = requestSetMenus.getMandatory();
                                if (requestedMandatory != null) {
                                    // For each priced mandatory entry, the first type "1" group of
                                    // the copy and of the original dish are found. Every original
                                    // item whose id equals the entry id is then appended to the
                                    // copy's group. Example: entries with ids a and b give the
                                    // copy's group items a then b; an entry listed twice appends
                                    // its item twice.
                                    for (RequestMandatory requestMandatory : requestedMandatory) {
                                        if (copy != null) {
                                            SetMeals copySetMeals = copy.getSetMeals();
                                            if (copySetMeals != null) {
                                                Iterable<Mandatory> copyGroups = copySetMeals.getMandatory();
                                                if (copyGroups != null) {
                                                    // Only the first group of type "1" is used, both in
                                                    // the copy and in the original.
                                                    Mandatory mandatory = null;
                                                    for (Mandatory group : copyGroups) {
                                                        if (Intrinsics.areEqual(group != null ? group.getType() : null, "1")) {
                                                            mandatory = group;
                                                            break;
                                                        }
                                                    }
                                                    // If the copy has no type "1" group, mandatory
                                                    // entries add nothing.
                                                    if (mandatory != null) {
                                                        Dishes mDish2 = OrderingFoodComboActivity.this.getDish();
                                                        if (mDish2 != null) {
                                                            SetMeals setMeals2 = mDish2.getSetMeals();
                                                            if (setMeals2 != null) {
                                                                Iterable<Mandatory> originalGroups = setMeals2.getMandatory();
                                                                if (originalGroups != null) {
                                                                    Mandatory mandatory2 = null;
                                                                    for (Mandatory group : originalGroups) {
                                                                        if (Intrinsics.areEqual(group != null ? group.getType() : null, "1")) {
                                                                            mandatory2 = group;
                                                                            break;
                                                                        }
                                                                    }
                                                                    if (mandatory2 != null) {
                                                                        Iterable<MandatoryItem> items = mandatory2.getItems();
                                                                        if (items != null) {
                                                                            for (MandatoryItem mandatoryItem : items) {
                                                                                if (Intrinsics.areEqual(mandatoryItem != null ? mandatoryItem.getId() : null, requestMandatory.getId())) {
                                                                                    ArrayList<MandatoryItem> items3 = mandatory.getItems();
                                                                                    if (items3 != null) {
                                                                                        // The appended object is the item taken from
                                                                                        // getDish()'s group, not one from the copy.
                                                                                        items3.add(mandatoryItem);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Optional picks go into the group of type "2"
                OrderPriceData orderPriceData2 = OrderingFoodComboActivity.this.orderPriceData;
                if (orderPriceData2 != null) {
                    ArrayList<MenusResp> menus2 = orderPriceData2.getMenus();
                    if (menus2 != null) {
                        MenusResp menusResp2 = CollectionsKt.firstOrNull(menus2);
                        if (menusResp2 != null) {
                            RequestSetMenus requestSetMenus2 = menusResp2.getSetMeals();
                            if (requestSetMenus2 != null) {
                                Iterable<RequestMandatory> optional = requestSetMenus2.getOptional();
                                if (optional != null) {
                                    // Optional entries follow the same steps, using the first
                                    // groups of type "2".
                                    for (RequestMandatory requestMandatory2 : optional) {
                                        if (copy != null) {
                                            SetMeals copySetMeals2 = copy.getSetMeals();
                                            if (copySetMeals2 != null) {
                                                Iterable<Mandatory> copyGroups2 = copySetMeals2.getMandatory();
                                                if (copyGroups2 != null) {
                                                    Mandatory mandatory3 = null;
                                                    for (Mandatory group : copyGroups2) {
                                                        if (Intrinsics.areEqual(group != null ? group.getType() : null, "2")) {
                                                            mandatory3 = group;
                                                            break;
                                                        }
                                                    }
                                                    if (mandatory3 != null) {
                                                        Dishes mDish3 = OrderingFoodComboActivity.this.getDish();
                                                        if (mDish3 != null) {
                                                            SetMeals setMeals3 = mDish3.getSetMeals();
                                                            if (setMeals3 != null) {
                                                                Iterable<Mandatory> originalGroups2 = setMeals3.getMandatory();
                                                                if (originalGroups2 != null) {
                                                                    Mandatory mandatory4 = null;
                                                                    for (Mandatory group : originalGroups2) {
                                                                        if (Intrinsics.areEqual(group != null ? group.getType() : null, "2")) {
                                                                            mandatory4 = group;
                                                                            break;
                                                                        }
                                                                    }
                                                                    if (mandatory4 != null) {
                                                                        Iterable<MandatoryItem> items4 = mandatory4.getItems();
                                                                        if (items4 != null) {
                                                                            for (MandatoryItem mandatoryItem2 : items4) {
                                                                                if (Intrinsics.areEqual(mandatoryItem2 != null ? mandatoryItem2.getId() : null, requestMandatory2.getId())) {
                                                                                    ArrayList<MandatoryItem> items5 = mandatory3.getItems();
                                                                                    if (items5 != null) {
                                                                                        items5.add(mandatoryItem2);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (copy != null) {
                    // The copy is submitted as a single combo.
                    copy.setCount(1);
                }
                if (copy != null) {
                    copy.setValidType(0);
                }
                // Prices the copy through the shared cart manager, with AddToCartCallback given as
                // the callback that takes an OrderPriceData.
                ShoppingCartManager.INSTANCE.loadCartPrice(OrderingFoodComboActivity.this, copy, null, true, true,
                        false, true, null, new AddToCartCallback());
                return Unit.INSTANCE;
            }

            /** Reports the add, announces it and closes the page once the cart has been priced. */
            final class AddToCartCallback extends Lambda<Unit> implements Function1<OrderPriceData, Unit> {
                AddToCartCallback() {
                    super(1);
                }

                /**
                 * Does nothing when data is null, so the page stays open. The counts below are
                 * read from the activity's orderPriceData, not from data.
                 */
                public final void onPriceDataReceived(OrderPriceData data) {
                    if (data != null) {
                        OrderPriceData priceData = OrderingFoodComboActivity.this.orderPriceData;
                        ArrayList<MenusResp> menus;
                        MenusResp menusResp;
                        RequestSetMenus requestSetMenus;
                        Iterable<RequestMandatory> optional;
                        int optionalCount;
                        if (priceData != null && (menus = priceData.getMenus()) != null
                                && (menusResp = CollectionsKt.firstOrNull(menus)) != null
                                && (requestSetMenus = menusResp.getSetMeals()) != null
                                && (optional = requestSetMenus.getOptional()) != null) {
                            optionalCount = 0;
                            // optionalCount sums the counts of every optional entry in the first
                            // menu. Example: counts 1 and 2 give 3.
                            for (RequestMandatory requestMandatory : optional) {
                                Iterable<RequestTopping> toppingItems = requestMandatory.getToppingItems();
                                if (toppingItems != null) {
                                    for (RequestTopping requestTopping : toppingItems) {
                                        requestTopping.getToppingId();
                                    }
                                }
                                optionalCount += requestMandatory.getCount();
                            }
                        } else {
                            optionalCount = 0;
                        }
                        OrderPriceData priceData2 = OrderingFoodComboActivity.this.orderPriceData;
                        ArrayList<MenusResp> menus2;
                        MenusResp menusResp2;
                        RequestSetMenus requestSetMenus2;
                        Iterable<RequestMandatory> mandatory;
                        int mandatoryCount;
                        if (priceData2 != null && (menus2 = priceData2.getMenus()) != null
                                && (menusResp2 = CollectionsKt.firstOrNull(menus2)) != null
                                && (requestSetMenus2 = menusResp2.getSetMeals()) != null
                                && (mandatory = requestSetMenus2.getMandatory()) != null) {
                            mandatoryCount = 0;
                            // mandatoryCount sums the mandatory entry counts the same way. Both
                            // totals fall back to zero when any link of the chain is missing.
                            for (RequestMandatory requestMandatory2 : mandatory) {
                                mandatoryCount += requestMandatory2.getCount();
                            }
                        } else {
                            mandatoryCount = 0;
                        }
                        Analytics analytics = Analytics.INSTANCE;
                        // Nine pairs describe the store, menu type, dish position, dish and the
                        // two counts. A missing ext or dish leaves a null value in its pair.
                        Pair[] pairArr = new Pair[9];
                        MenuExt ext = OrderingFoodComboActivity.this.getExt();
                        pairArr[0] = TuplesKt.to("restaurant_id", ext != null ? ext.getStoreId() : null);
                        MenuExt ext1 = OrderingFoodComboActivity.this.getExt();
                        StoreInfo store;
                        String storeName;
                        if (ext1 != null && (store = ext1.getStoreInfo()) != null) {
                            storeName = store.getName();
                        } else {
                            storeName = null;
                        }
                        pairArr[1] = TuplesKt.to("estaurant_title", storeName);
                        MenuExt ext2 = OrderingFoodComboActivity.this.getExt();
                        pairArr[2] = TuplesKt.to("kind_title", ext2 != null ? ext2.getTypeName() : null);
                        MenuExt ext3 = OrderingFoodComboActivity.this.getExt();
                        pairArr[3] = TuplesKt.to("kind_id", ext3 != null ? ext3.getTypeId() : null);
                        MenuExt ext4 = OrderingFoodComboActivity.this.getExt();
                        pairArr[4] = TuplesKt.to("index", ext4 != null ? ext4.getDishPosition() : null);
                        Dishes dishes = OrderingFoodComboActivity.this.getDish();
                        pairArr[5] = TuplesKt.to("dishes_title", dishes != null ? dishes.getName() : null);
                        Dishes dishes1 = OrderingFoodComboActivity.this.getDish();
                        pairArr[6] = TuplesKt.to("dishes_id", dishes1 != null ? dishes1.getId() : null);
                        // "num" carries the mandatory total and "order_products_num" carries the
                        // optional total.
                        pairArr[7] = TuplesKt.to("num", mandatoryCount);
                        pairArr[8] = TuplesKt.to("order_products_num", optionalCount);
                        Analytics.a(analytics, "click_package_add", "", MapsKt.mapOf(pairArr), false, false, 24, null);
                        EventBus eventBus = EventBus.getDefault();
                        Dishes dishes2 = OrderingFoodComboActivity.this.getDish();
                        SetMeals setMeals;
                        String addSuccessMessage;
                        // A missing dish, set meal or message posts an empty string.
                        if (dishes2 == null || (setMeals = dishes2.getSetMeals()) == null
                                || (addSuccessMessage = setMeals.getAddSuccessMessage()) == null) {
                            addSuccessMessage = "";
                        }
                        eventBus.post(new EventDishComboAddShopping(addSuccessMessage));
                        // The page closes only after the add event has been posted.
                        OrderingFoodComboActivity.this.finish();
                    }
                }

                @Override
                public Unit invoke(OrderPriceData obj) {
                    onPriceDataReceived(obj);
                    return Unit.INSTANCE;
                }
            }
        }

        SubmitClickAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            LoginGuardKt.requireLogin(OrderingFoodComboActivity.this, new AddToCartAction());
            return Unit.INSTANCE;
        }
    }
}
