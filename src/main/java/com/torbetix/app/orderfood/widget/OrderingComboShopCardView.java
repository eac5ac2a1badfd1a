/*
 * Shows the dishes chosen for a combo package in a card that slides up over a dimmed background
 * and slides away again. show stores the menu, fills the list through populate and then animates
 * the card in. close animates it out, and refresh rebuilds the list from new price data or closes
 * when there is none. Every path reads only the first menu of the price data, which the card holds
 * in priceData for the delete handler to copy and edit. Clearing posts an EventBus event; per-dish
 * deletes go through DishSelectHandler and removeDishFromCopy.
 */
package com.torbetix.app.orderfood.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.member.widget.MaxHeightRecyclerView;
import com.torbetix.app.orderfood.adapter.MenuExt;
import com.torbetix.app.orderfood.model.MenusResp;
import com.torbetix.app.orderfood.model.OrderPriceData;
import com.torbetix.app.orderfood.model.RequestMandatory;
import com.torbetix.app.orderfood.model.RequestSetMenus;
import com.torbetix.app.orderfood.model.RequestShoppingCart;
import com.torbetix.app.orderfood.model.RequestShoppingCartMandatory;
import com.torbetix.app.orderfood.model.RequestTopping;
import com.torbetix.app.orderfood.model.StoreInfo;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.analytics.Analytics;
import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ViewUtilsKt;
import app.order.model.DishComboShoppingCart;
import app.catering.list.ComboShopCartAdapter;
import app.catering.list.CouponDisplayInfo;
import app.util.ResourceUtils;

import f.g.a.g.h.h.h_2;

import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class OrderingComboShopCardView extends RelativeLayout {
    /**
     * Set only by show; close does nothing while it is null, so a card that was never shown cannot
     * be closed.
     */
    public View contentLayout;
    /**
     * Turned true when the open animation starts and false when the close animation starts, not
     * when either ends.
     */
    public boolean expanded;
    /**
     * Created anew by each populate call; refresh writes into it and draws nothing while it is
     * still null.
     */
    public ComboShopCartAdapter cartAdapter;
    /**
     * Id-to-view map filled lazily by findCachedView.
     */
    public HashMap _$_findViewCache;
    /**
     * Fade animators on the transparent background view: alpha 0 to 1 for opening, 1 to 0 for
     * closing. Each is paired with a slide animator in its set.
     */
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;
    /**
     * Source of the store id and store name in the analytics maps. It is assigned on every show
     * call, even one the guard then skips.
     */
    public MenuExt menu;
    /**
     * Both sets are reused across every open and close. Their isRunning checks keep show and close
     * from restarting a transition already under way. The slide animator is added once and given
     * fresh values on each open or close.
     */
    public final AnimatorSet openAnimatorSet = new AnimatorSet();
    public final AnimatorSet closeAnimatorSet = new AnimatorSet();
    /**
     * Called at the start of each open or close; may stay null, in which case no one is told.
     */
    public OnStateChangeListener stateListener;
    /**
     * Price data on display; only its first menu is shown, and per-dish deletion works on a copy
     * of it.
     */
    public OrderPriceData priceData;

    static {
        new Companion(null);
    }

    /**
     * onOpen and onClose run from the posted animation runnables, right after the matching
     * animator set is started.
     */
    public interface OnStateChangeListener {
        void onClose();

        void onOpen();
    }

    /**
     * Default-argument constructor: bit 2 of mask replaces attributeSet with null and bit 4
     * replaces defStyleAttr with 0. For example, mask 6 from the one-argument constructor applies
     * both.
     */
    public OrderingComboShopCardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Shared entry point for the delete icon and the delete text, both of which clear the whole
     * cart.
     */
    public static final void onDeleteClicked(OrderingComboShopCardView orderingComboShopCardView) {
        orderingComboShopCardView.clearCart();
    }

    /**
     * Static accessors through which the nested listeners, runnables and DishSelectHandler reach
     * the card's fields.
     */
    public static final AnimatorSet getCloseAnimatorSet(OrderingComboShopCardView orderingComboShopCardView) {
        return orderingComboShopCardView.closeAnimatorSet;
    }

    public static final View getContentLayout(OrderingComboShopCardView orderingComboShopCardView) {
        return orderingComboShopCardView.contentLayout;
    }

    public static final ObjectAnimator getFadeInAnimator(OrderingComboShopCardView orderingComboShopCardView) {
        return orderingComboShopCardView.fadeInAnimator;
    }

    public static final ObjectAnimator getFadeOutAnimator(OrderingComboShopCardView orderingComboShopCardView) {
        return orderingComboShopCardView.fadeOutAnimator;
    }

    public static final AnimatorSet getOpenAnimatorSet(OrderingComboShopCardView orderingComboShopCardView) {
        return orderingComboShopCardView.openAnimatorSet;
    }

    public static final OnStateChangeListener getStateListener(OrderingComboShopCardView orderingComboShopCardView) {
        return orderingComboShopCardView.stateListener;
    }

    public static final OrderPriceData getPriceData(OrderingComboShopCardView orderingComboShopCardView) {
        return orderingComboShopCardView.priceData;
    }

    public final void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        // A null listener throws from the parameter check; a new listener replaces any earlier
        // one.
        Intrinsics.checkParameterIsNotNull(onStateChangeListener, "listener");
        this.stateListener = onStateChangeListener;
    }

    public OrderingComboShopCardView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attributes.
        this(context, attributeSet, 0, 4, null);
    }

    public OrderingComboShopCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflated with attachToRoot true, so every findCachedView lookup below resolves inside
        // this card.
        LayoutInflater.from(context).inflate(R.layout.view_ordering_combo_shop_cart, this, true);
        // Tapping the dimmed background outside the content closes the card.
        findCachedView(R.id.dropDownMenuTransparentBgView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                OrderingComboShopCardView.this.close();
            }
        });
        // Both fades target the same background view and are built once here, then reused by every
        // open and close.
        this.fadeInAnimator = ObjectAnimator.ofFloat(findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", 0.0f, 1.0f);
        this.fadeOutAnimator = ObjectAnimator.ofFloat(findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", 1.0f, 0.0f);
        // AnimatorSet.setDuration applies to each child, so slide and fade both run 150 ms.
        this.openAnimatorSet.setDuration(150L);
        this.openAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // show leaves the card INVISIBLE until the animation actually begins.
                OrderingComboShopCardView.this.setVisibility(View.VISIBLE);
            }
        });
        // The close set also runs 150 ms, matching the open.
        this.closeAnimatorSet.setDuration(150L);
        this.closeAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkParameterIsNotNull(animator, "animation");
                // The card is only removed from layout after the slide-out ends; the listener has
                // already been told at the start.
                OrderingComboShopCardView.this.setVisibility(View.GONE);
            }
        });
        // The close icon closes the card; the delete image and delete text below both route
        // through onDeleteClicked to clearCart.
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.close);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "close");
        final class Click extends Lambda implements Function0 {
            Click() {
                super(0);
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {
                OrderingComboShopCardView.this.close();
            }
        }
        ViewUtilsKt.onClick2(appCompatImageView, 1000L, new Click());

        AsyncImageView asyncImageView = (AsyncImageView) findCachedView(R.id.ordering_shop_cart_delete_img);
        Intrinsics.checkExpressionValueIsNotNull(asyncImageView, "ordering_shop_cart_delete_img");
        final class DeleteImageClick extends Lambda implements Function0 {
            DeleteImageClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {
                OrderingComboShopCardView.onDeleteClicked(OrderingComboShopCardView.this);
            }
        }

        ViewUtilsKt.onClick2(asyncImageView, 1000L, new DeleteImageClick());
        AppTextView appTextView = (AppTextView) findCachedView(R.id.ordering_shop_cart_delete_tv);
        Intrinsics.checkExpressionValueIsNotNull(appTextView, "ordering_shop_cart_delete_tv");
        final class DeleteTextClick extends Lambda implements Function0 {
            DeleteTextClick() {
                super(0);
            }

            @Override
            public Object invoke() {
                perform();
                return Unit.INSTANCE;
            }

            public final void perform() {
                OrderingComboShopCardView.onDeleteClicked(OrderingComboShopCardView.this);
            }
        }

        ViewUtilsKt.onClick2(appTextView, 1000L, new DeleteTextClick());
        // Starts GONE; show switches it to INVISIBLE, and the open animation's start listener
        // switches it to VISIBLE.
        setVisibility(View.GONE);
    }

    /**
     * Accessor used by DishSelectHandler; returns the edited copy, or null when the card holds no
     * price data.
     */
    public static final OrderPriceData removeSelectedDish(OrderingComboShopCardView orderingComboShopCardView, CouponDisplayInfo couponDisplayInfo, String type) {
        return orderingComboShopCardView.removeDishFromCopy(couponDisplayInfo, type);
    }

    /**
     * Records the clear with store id and name and the first menu's package name and id, any of
     * which may be null. It then posts DishComboShoppingCart(false, null), the same event
     * DishSelectHandler posts when the package's last dish is removed. It neither closes the card
     * nor changes priceData or the list.
     */
    public final void clearCart() {
        OrderPriceData orderPriceData = this.priceData;
        ArrayList<MenusResp> menus;
        MenusResp first;
        if (orderPriceData != null && (menus = orderPriceData.getMenus()) != null) {
            first = CollectionsKt.firstOrNull(menus);
        } else {
            first = null;
        }
        Analytics analytics = Analytics.INSTANCE;
        Pair[] pairArr = new Pair[4];
        MenuExt menuExt = this.menu;
        pairArr[0] = TuplesKt.to("restaurant_id", menuExt != null ? menuExt.getStoreId() : null);
        MenuExt menuExt2 = this.menu;
        StoreInfo storeInfo;
        String storeName;
        if (menuExt2 != null && (storeInfo = menuExt2.getStoreInfo()) != null) {
            storeName = storeInfo.getName();
        } else {
            storeName = null;
        }
        pairArr[1] = TuplesKt.to("restaurant_title", storeName);
        pairArr[2] = TuplesKt.to("package_title", first != null ? first.getItemName() : null);
        pairArr[3] = TuplesKt.to("package_id", first != null ? first.getItemId() : null);
        Analytics.a(analytics, "click_package_dishes_cart_clear", "", MapsKt.mapOf(pairArr), false, false, 24, null);
        EventBus.getDefault().post(new DishComboShoppingCart(false, null));
    }

    /**
     * Accessor the posted open and close runnables use to update the expanded flag.
     */
    public static final void setExpanded(OrderingComboShopCardView orderingComboShopCardView, boolean expanded) {
        orderingComboShopCardView.expanded = expanded;
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    public final void close() {
        if (!this.closeAnimatorSet.isRunning() && this.contentLayout != null) {
            post(new Runnable() {
                @Override
                public final void run() {
                    View contentLayout = OrderingComboShopCardView.getContentLayout(OrderingComboShopCardView.this);
                    float[] fArr = new float[2];
                    fArr[0] = 0.0f;
                    View contentLayout2 = OrderingComboShopCardView.getContentLayout(OrderingComboShopCardView.this);
                    if (contentLayout2 != null) {
                        // End value is the full height, so the card finishes exactly one layout
                        // height below its resting place.
                        fArr[1] = (float) contentLayout2.getHeight();
                        ObjectAnimator objectAnimatorOfFloat = null;
                        // The set's only other child is the fade-out, so any other child is the
                        // slide from an earlier close; if several were present, the last would
                        // win.
                        for (Animator child : OrderingComboShopCardView.getCloseAnimatorSet(OrderingComboShopCardView.this).getChildAnimations()) {
                            if (child != OrderingComboShopCardView.getFadeOutAnimator(OrderingComboShopCardView.this)) {
                                objectAnimatorOfFloat = (ObjectAnimator) child;
                            }
                        }
                        // First close only: build the slide with a decelerating curve and attach
                        // it together with the fade-out.
                        if (objectAnimatorOfFloat == null) {
                            objectAnimatorOfFloat = ObjectAnimator.ofFloat(contentLayout, "translationY", fArr);
                            Intrinsics.checkExpressionValueIsNotNull(objectAnimatorOfFloat, "closeAnimator");
                            objectAnimatorOfFloat.setInterpolator(new DecelerateInterpolator());
                            OrderingComboShopCardView.getCloseAnimatorSet(OrderingComboShopCardView.this).playTogether(objectAnimatorOfFloat, OrderingComboShopCardView.getFadeOutAnimator(OrderingComboShopCardView.this));
                        } else {
                            // Later closes reuse that slide with the current height, which may
                            // differ from the previous close.
                            objectAnimatorOfFloat.setFloatValues(fArr);
                        }
                        OrderingComboShopCardView.getCloseAnimatorSet(OrderingComboShopCardView.this).start();
                        // expanded and the listener change as the animation begins; the card goes
                        // GONE only when it ends.
                        OrderingComboShopCardView.setExpanded(OrderingComboShopCardView.this, false);
                        OnStateChangeListener stateListener = OrderingComboShopCardView.getStateListener(OrderingComboShopCardView.this);
                        if (stateListener != null) {
                            stateListener.onClose();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            });
        }
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    public final void show(OrderPriceData orderPriceData, MenuExt menuExt) {
        this.menu = menuExt;
        this.contentLayout = (ConstraintLayout) findCachedView(R.id.layout);
        if (!this.openAnimatorSet.isRunning() && this.contentLayout != null && getVisibility() != View.VISIBLE) {
            // Unlike GONE, INVISIBLE keeps the card in layout while hidden, until
            // the open animation's start makes it visible.
            setVisibility(View.INVISIBLE);
            final class OpenAnim extends Lambda implements Function0 {
                OpenAnim() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    // Posted, so the height is read after the layout pass that the INVISIBLE
                    // state requests.
                    OrderingComboShopCardView.this.post(new Runnable() {
                        @Override
                        public final void run() {
                            perform();
                        }
                    });
                    return Unit.INSTANCE;
                }

                /**
                 * Mirrors close: translationY runs from the layout height to 0 with an
                 * accelerate-decelerate curve, while the background fades in. A 600 px layout
                 * therefore rises from 600 px below into place.
                 */
                public final void perform() {
                    View contentLayout = OrderingComboShopCardView.getContentLayout(OrderingComboShopCardView.this);
                    float[] fArr = new float[2];
                    View contentLayout2 = OrderingComboShopCardView.getContentLayout(OrderingComboShopCardView.this);
                    if (contentLayout2 != null) {
                        fArr[0] = (float) contentLayout2.getHeight();
                        fArr[1] = 0.0f;
                        ObjectAnimator objectAnimatorOfFloat = null;
                        // Looks for the slide left in the set by an earlier open; the fade-in is
                        // the set's other child.
                        for (Animator child : OrderingComboShopCardView.getOpenAnimatorSet(OrderingComboShopCardView.this).getChildAnimations()) {
                            if (child != OrderingComboShopCardView.getFadeInAnimator(OrderingComboShopCardView.this)) {
                                objectAnimatorOfFloat = (ObjectAnimator) child;
                            }
                        }
                        // Only the first open builds the slide and pairs it with the fade-in in
                        // playTogether.
                        if (objectAnimatorOfFloat == null) {
                            objectAnimatorOfFloat = ObjectAnimator.ofFloat(contentLayout, "translationY", fArr);
                            Intrinsics.checkExpressionValueIsNotNull(objectAnimatorOfFloat, "openAnimator");
                            objectAnimatorOfFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                            OrderingComboShopCardView.getOpenAnimatorSet(OrderingComboShopCardView.this).playTogether(objectAnimatorOfFloat, OrderingComboShopCardView.getFadeInAnimator(OrderingComboShopCardView.this));
                        } else {
                            // Later opens reset the slide's values with the current height, so a
                            // taller or shorter list still starts fully off its resting position.
                            objectAnimatorOfFloat.setFloatValues(fArr);
                        }
                        OrderingComboShopCardView.getOpenAnimatorSet(OrderingComboShopCardView.this).start();
                        OrderingComboShopCardView.setExpanded(OrderingComboShopCardView.this, true);
                        OnStateChangeListener stateListener = OrderingComboShopCardView.getStateListener(OrderingComboShopCardView.this);
                        if (stateListener != null) {
                            stateListener.onOpen();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            populate(orderPriceData, new OpenAnim());
        }
    }

    /**
     * Stores the price data, sets the title, creates a fresh adapter wired to a DishSelectHandler,
     * and rebuilds the sections from the first menu. The callback runs only when the recycler view
     * is found; without it nothing is drawn and the callback is skipped. With null price data or
     * no menus, the new adapter stays empty and the callback still runs.
     */
    public final void populate(OrderPriceData orderPriceData, Function0<Unit> function0) {
        this.priceData = orderPriceData;
        TextView titleView = (AppTextView) findCachedView(R.id.dish_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "dish_title");
        titleView.setText(ResourceUtils.getString(R.string.order_food_selected_dishes_package));
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) findCachedView(R.id.ordering_shop_cart_recycler);
        if (recyclerView != null) {
            // A new adapter on every populate drops rows from an earlier show; refresh later
            // writes into this one.
            ComboShopCartAdapter shopCartAdapter = new ComboShopCartAdapter(recyclerView);
            shopCartAdapter.setDeleteDishListener(new OrderingComboShopCardView$DishSelectHandler(recyclerView, this, orderPriceData, function0));
            this.cartAdapter = shopCartAdapter;
            // true reverses the layout, so the first section is drawn at the bottom.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, true));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(this.cartAdapter);
            RequestShoppingCartMandatory optionalCart = null;
            ArrayList<MenusResp> menus;
            MenusResp first;
            if (orderPriceData != null && (menus = orderPriceData.getMenus()) != null) {
                first = CollectionsKt.firstOrNull(menus);
            } else {
                first = null;
            }
            if (first != null) {
                // Dishes are added to a new list, so the section holds its own list rather than
                // the menu's.
                ArrayList mandatoryItems = new ArrayList();
                RequestSetMenus setMeals = first.getSetMeals();
                if (setMeals != null) {
                    ArrayList<RequestMandatory> mandatory = setMeals.getMandatory();
                    if (mandatory != null) {
                        mandatoryItems.addAll(mandatory);
                    }
                }
                RequestSetMenus setMeals2 = first.getSetMeals();
                RequestShoppingCart shoppingCart;
                RequestShoppingCartMandatory mandatoryCart;
                if (setMeals2 != null && (shoppingCart = setMeals2.getShoppingCart()) != null) {
                    mandatoryCart = shoppingCart.getMandatory();
                } else {
                    mandatoryCart = null;
                }
                List sections = new ArrayList();
                // A section is added when its header exists or it has dishes, so a header with no
                // dishes still gives an empty section.
                if (mandatoryCart != null || !mandatoryItems.isEmpty()) {
                    sections.add(new OrderingComboShopCardView$MandatoryMenuSection(mandatoryCart, mandatoryItems));
                }
                ArrayList optionalItems = new ArrayList();
                RequestSetMenus setMeals3 = first.getSetMeals();
                if (setMeals3 != null) {
                    ArrayList<RequestMandatory> optional = setMeals3.getOptional();
                    if (optional != null) {
                        optionalItems.addAll(optional);
                    }
                }
                RequestSetMenus setMeals4 = first.getSetMeals();
                if (setMeals4 != null) {
                    RequestShoppingCart shoppingCart2 = setMeals4.getShoppingCart();
                    if (shoppingCart2 != null) {
                        optionalCart = shoppingCart2.getOptional();
                    }
                }
                if (optionalCart != null || !optionalItems.isEmpty()) {
                    sections.add(new OrderingComboShopCardView$OptionalMenuSection(optionalCart, optionalItems));
                }
                // Sections are built mandatory then optional; reversing gives [optional,
                // mandatory]. Under the reversed layout, optional is drawn at the bottom and
                // mandatory above it.
                CollectionsKt.reverse(sections);
                BaseRecyclerAdapter baseRecyclerAdapter = this.cartAdapter;
                if (baseRecyclerAdapter != null) {
                    baseRecyclerAdapter.setData(sections);
                }
                RecyclerView.Adapter adapter = this.cartAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            function0.invoke();
        }
        this.priceData = orderPriceData;
    }

    /**
     * Returns priceData.copy() with at most one entry for the dish removed from each menu's set
     * meal, or null when no price data is held. The dish's subtitle is compared with item ids. Its
     * type name is compared with the name of the first item carrying that id. Type "1" can remove
     * only from the mandatory list and type "2" only from the optional list. Each removal is
     * logged with store, package id and name, the removed entry's topping count and the dish's
     * count.
     */
    public final OrderPriceData removeDishFromCopy(CouponDisplayInfo couponDisplayInfo, String type) {
        OrderPriceData orderPriceData = this.priceData;
        OrderPriceData copy = orderPriceData != null ? orderPriceData.copy() : null;
        if (copy != null) {
            ArrayList<MenusResp> menus = copy.getMenus();
            if (menus != null) {
                for (MenusResp menusResp : menus) {
                    RequestSetMenus setMeals = menusResp.getSetMeals();
                    if (setMeals != null) {
                        ArrayList<RequestMandatory> mandatory = setMeals.getMandatory();
                        RequestMandatory requestMandatory = null;
                        if (mandatory != null) {
                            // Stops at the first item whose id equals the dish's subtitle; only
                            // that item's name is checked below.
                            for (RequestMandatory item : mandatory) {
                                if (Intrinsics.areEqual((Object) item.getId(), (Object) couponDisplayInfo.getSubTitle())) {
                                    requestMandatory = item;
                                    break;
                                }
                            }
                        }
                        // All three must hold: an item with the dish's id exists, the type is "1",
                        // and that item's name equals the dish's type name.
                        if (requestMandatory != null && Intrinsics.areEqual((Object) type, (Object) "1")
                                && Intrinsics.areEqual((Object) requestMandatory.getName(), (Object) couponDisplayInfo.getTypeName())) {
                            ArrayList<RequestMandatory> mandatory2 = setMeals.getMandatory();
                            // index of the last entry carrying the dish's id
                            int removeIndex = 0;
                            // Example: ids [A, B, A] and subtitle A give removeIndex 2, so the
                            // later A goes and the list becomes [A, B]. The name check was made on
                            // the A at index 0.
                            if (mandatory2 != null) {
                                int index = 0;
                                for (RequestMandatory item : mandatory2) {
                                    // Counter overflow check: past Integer.MAX_VALUE entries the
                                    // index would turn negative.
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    if (Intrinsics.areEqual((Object) item.getId(), (Object) couponDisplayInfo.getSubTitle())) {
                                        removeIndex = index;
                                    }
                                    index++;
                                }
                            }
                            ArrayList<RequestMandatory> mandatory3 = setMeals.getMandatory();
                            // Keeps the get and remove below within the list's bounds.
                            if ((mandatory3 != null ? mandatory3.size() : 0) > removeIndex) {
                                ArrayList<RequestMandatory> mandatory4 = setMeals.getMandatory();
                                RequestMandatory removed = mandatory4 != null ? mandatory4.get(removeIndex) : null;
                                Analytics analytics = Analytics.INSTANCE;
                                Pair[] pairArr = new Pair[6];
                                MenuExt menuExt = this.menu;
                                pairArr[0] = TuplesKt.to("restaurant_id", menuExt != null ? menuExt.getStoreId() : null);
                                MenuExt menuExt2 = this.menu;
                                StoreInfo storeInfo;
                                String storeName;
                                if (menuExt2 != null && (storeInfo = menuExt2.getStoreInfo()) != null) {
                                    storeName = storeInfo.getName();
                                } else {
                                    storeName = null;
                                }
                                pairArr[1] = TuplesKt.to("restaurant_title", storeName);
                                pairArr[2] = TuplesKt.to("package_title", couponDisplayInfo.getTypeName());
                                pairArr[3] = TuplesKt.to("package_id", couponDisplayInfo.getSubTitle());
                                List<RequestTopping> toppingItems;
                                Integer toppingCount;
                                // num is the removed entry's topping count, or null when it has no
                                // topping list; order_products_num is the dish's own count.
                                if (removed != null && (toppingItems = removed.getToppingItems()) != null) {
                                    toppingCount = toppingItems.size();
                                } else {
                                    toppingCount = null;
                                }
                                pairArr[4] = TuplesKt.to("num", toppingCount);
                                pairArr[5] = TuplesKt.to("order_products_num", couponDisplayInfo.getCount());
                                Analytics.a(analytics, "click_package_dishes_cart_delete", "", MapsKt.mapOf(pairArr), false, false, 24, null);
                                ArrayList<RequestMandatory> mandatory5 = setMeals.getMandatory();
                                if (mandatory5 != null) {
                                    // remove(int) drops by position, so only this one entry goes
                                    // even when others share its id.
                                    mandatory5.remove(removeIndex);
                                }
                            }
                        }
                        // The optional list is searched even after a mandatory removal, but the
                        // type test lets only one branch act per menu.
                        ArrayList<RequestMandatory> optional = setMeals.getOptional();
                        RequestMandatory optionalMatch = null;
                        if (optional != null) {
                            for (RequestMandatory item : optional) {
                                if (Intrinsics.areEqual((Object) item.getId(), (Object) couponDisplayInfo.getSubTitle())) {
                                    optionalMatch = item;
                                    break;
                                }
                            }
                        }
                        // Same three conditions as the mandatory branch, with type "2" and the
                        // optional list.
                        if (optionalMatch != null && Intrinsics.areEqual((Object) type, (Object) "2")
                                && Intrinsics.areEqual((Object) optionalMatch.getName(), (Object) couponDisplayInfo.getTypeName())) {
                            ArrayList<RequestMandatory> optional1 = setMeals.getOptional();
                            // index of the last entry carrying the dish's id
                            int removeIndex = 0;
                            if (optional1 != null) {
                                int index = 0;
                                for (RequestMandatory item : optional1) {
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    if (Intrinsics.areEqual((Object) item.getId(), (Object) couponDisplayInfo.getSubTitle())) {
                                        removeIndex = index;
                                    }
                                    index++;
                                }
                            }
                            ArrayList<RequestMandatory> optional2 = setMeals.getOptional();
                            if ((optional2 != null ? optional2.size() : 0) > removeIndex) {
                                ArrayList<RequestMandatory> optional3 = setMeals.getOptional();
                                RequestMandatory removed = optional3 != null ? optional3.get(removeIndex) : null;
                                Analytics analytics2 = Analytics.INSTANCE;
                                Pair[] pairArr2 = new Pair[6];
                                MenuExt menuExt3 = this.menu;
                                pairArr2[0] = TuplesKt.to("restaurant_id", menuExt3 != null ? menuExt3.getStoreId() : null);
                                MenuExt menuExt4 = this.menu;
                                StoreInfo storeInfo;
                                String storeName;
                                if (menuExt4 != null && (storeInfo = menuExt4.getStoreInfo()) != null) {
                                    storeName = storeInfo.getName();
                                } else {
                                    storeName = null;
                                }
                                pairArr2[1] = TuplesKt.to("restaurant_title", storeName);
                                pairArr2[2] = TuplesKt.to("package_title", couponDisplayInfo.getTypeName());
                                pairArr2[3] = TuplesKt.to("package_id", couponDisplayInfo.getSubTitle());
                                List<RequestTopping> toppingItems;
                                Integer toppingCount;
                                if (removed != null && (toppingItems = removed.getToppingItems()) != null) {
                                    toppingCount = toppingItems.size();
                                } else {
                                    toppingCount = null;
                                }
                                pairArr2[4] = TuplesKt.to("num", toppingCount);
                                pairArr2[5] = TuplesKt.to("order_products_num", couponDisplayInfo.getCount());
                                Analytics.a(analytics2, "click_package_dishes_cart_delete", "", MapsKt.mapOf(pairArr2), false, false, 24, null);
                                ArrayList<RequestMandatory> optional4 = setMeals.getOptional();
                                if (optional4 != null) {
                                    optional4.remove(removeIndex);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The copy is returned even when nothing matched, in which case no entry was removed.
        return copy;
    }

    @SuppressLint({"SetTextI18n"})
    public final void refresh(OrderPriceData orderPriceData) {
        ArrayList<MenusResp> menus;
        this.priceData = orderPriceData;
        if (orderPriceData == null || (menus = orderPriceData.getMenus()) == null || menus.isEmpty()) {
            // close itself does nothing when the card was never shown or a close is already
            // running.
            close();
            return;
        }
        MenusResp first = CollectionsKt.firstOrNull(orderPriceData.getMenus());
        if (first != null) {
            ArrayList sections = new ArrayList();
            ArrayList mandatoryItems = new ArrayList();
            RequestSetMenus setMeals = first.getSetMeals();
            if (setMeals != null) {
                ArrayList<RequestMandatory> mandatory = setMeals.getMandatory();
                if (mandatory != null) {
                    mandatoryItems.addAll(mandatory);
                }
            }
            RequestSetMenus setMeals2 = first.getSetMeals();
            RequestShoppingCartMandatory requestShoppingCartMandatory = null;
            RequestShoppingCart mandatoryShoppingCart;
            RequestShoppingCartMandatory mandatory2 = (setMeals2 == null || (mandatoryShoppingCart = setMeals2.getShoppingCart()) == null) ? null : mandatoryShoppingCart.getMandatory();
            // Same rule as populate: a section appears when its header or its dishes are present.
            if (mandatory2 != null || (!mandatoryItems.isEmpty())) {
                sections.add(new OrderingComboShopCardView$MandatoryCartSection(mandatory2, mandatoryItems));
            }
            ArrayList optionalItems = new ArrayList();
            RequestSetMenus setMeals3 = first.getSetMeals();
            if (setMeals3 != null) {
                ArrayList<RequestMandatory> optional = setMeals3.getOptional();
                if (optional != null) {
                    optionalItems.addAll(optional);
                }
            }
            RequestSetMenus setMeals4 = first.getSetMeals();
            RequestShoppingCart shoppingCart = setMeals4 != null ? setMeals4.getShoppingCart() : null;
            if (shoppingCart != null) {
                requestShoppingCartMandatory = shoppingCart.getOptional();
            }
            if (requestShoppingCartMandatory != null || (!optionalItems.isEmpty())) {
                // Refresh uses the Cart section classes, where populate uses the Menu ones; both
                // expose the same fields.
                sections.add(new OrderingComboShopCardView$OptionalCartSection(requestShoppingCartMandatory, optionalItems));
            }
            // Reversed for the bottom-up layout, as in populate, so mandatory is drawn above
            // optional.
            CollectionsKt.reverse(sections);
            BaseRecyclerAdapter baseRecyclerAdapter = this.cartAdapter;
            if (baseRecyclerAdapter != null) {
                baseRecyclerAdapter.setData(sections);
            }
            RecyclerView.Adapter adapter = this.cartAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Finds a view by id once and keeps it in a HashMap created on first use. A missing view is
     * stored as null, which reads back like an absent entry, so that id is looked up again on
     * every later call.
     */
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public OrderingComboShopCardView(Context context) {
        // Mask 6 defaults both the attributes, to null, and the style, to 0.
        this(context, null, 0, 6, null);
    }
}
