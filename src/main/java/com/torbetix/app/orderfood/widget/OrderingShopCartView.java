/*
 * Bottom sheet listing the dishes already chosen, shown over a dimmed background that fades with
 * it. open binds the price data into a fresh ShopCartAdapter, and once the list is bound
 * OpenAction slides the sheet up; close, and setData with an empty cart, slide it down and hide
 * the view. Quantity changes from the adapter come back through ItemChangeCallback to
 * changeItemNum, which updates the item, logs analytics and asks ShoppingCartManager to reprice,
 * with PriceCallback undoing the change when no data returns. Visibility carries the state: GONE
 * when closed, INVISIBLE while preparing, VISIBLE from the start of the open animation.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torbetix.app.R;
import com.torbetix.app.member.widget.MaxHeightRecyclerView;
import com.torbetix.app.orderfood.model.MenusResp;
import com.torbetix.app.orderfood.model.OrderPriceData;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.util.AppNative;
import app.catering.list.ShopCartAdapter;
import app.location.ShoppingCartManager;
import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.ViewUtilsKt;
import app.analytics.Analytics;

import f.g.a.g.h.h.ClickTracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <pre>
 *     @desc : 点单点菜界面底部的已点菜品状态栏
 * </pre>
 */
public final class OrderingShopCartView extends RelativeLayout {
    public OnStateChangeListener stateListener;

    /**
     * These sets are reused. The slide animator is added once and given fresh values on each
     * open or close.
     */
    public final AnimatorSet openSet = new AnimatorSet();
    public final AnimatorSet closeSet = new AnimatorSet();

    /**
     * Both fades drive the background view's alpha and stay shared with their animator sets for
     * the life of this view.
     */
    public ObjectAnimator fadeInAnimator;

    public ObjectAnimator fadeOutAnimator;

    public boolean isOpen;

    public View layoutView;
    /**
     * Replaced on every bindData call; while it is null, setData only stores its data.
     */
    public ShopCartAdapter adapter;
    /**
     * Current cart snapshot; changeItemNum looks items up here and passes it to the price reload.
     */
    public OrderPriceData priceData;
    public HashMap<Integer, View> viewCache;

    static {
        // Creates and discards a Companion, which has no members besides its constructors.
        new Companion(null);
    }

    private final class OpenAction extends Lambda<Unit> implements Function0<Unit> {

        OpenAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            // open sets layoutView before bindData queues this action, so it is expected to be
            // present here.
            View layoutView = OrderingShopCartView.this.layoutView;
            if (layoutView == null) {
                throw new NullPointerException();
            }

            ObjectAnimator openAnimator = null;
            // The slide animator is whichever child is not the fade; on the first open the set is
            // still empty and the loop finds nothing.
            for (Animator child : OrderingShopCartView.this.openSet.getChildAnimations()) {
                if (child != OrderingShopCartView.this.fadeInAnimator) {
                    openAnimator = (ObjectAnimator) child;
                }
            }
            if (openAnimator == null) {
                // Slides from the sheet's current height to 0, for example a 480 px sheet goes
                // from 480 to 0. Later opens reuse this animator but refresh the start value,
                // because the list height can change between opens.
                openAnimator = ObjectAnimator.ofFloat(layoutView, "translationY", new float[]{(float) layoutView.getHeight(), 0.0F});
                openAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                OrderingShopCartView.this.openSet.playTogether(new Animator[]{(Animator) openAnimator, OrderingShopCartView.this.fadeInAnimator});
            } else {
                openAnimator.setFloatValues(new float[]{(float) layoutView.getHeight(), 0.0F});
            }
            // openSet's start listener turns this view VISIBLE at this point.
            OrderingShopCartView.this.openSet.start();
            OrderingShopCartView.this.isOpen = true;
            OnStateChangeListener listener = OrderingShopCartView.this.stateListener;
            if (listener != null) {
                listener.onOpen();
            }

        }
    }
    private final class CloseClickAction extends Lambda<Unit> implements Function0<Unit> {


        CloseClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            OrderingShopCartView.this.close();
        }
    }
    private final class DeleteClickAction extends Lambda<Unit> implements Function0<Unit> {

        DeleteClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        /**
         * Routes the image tap through the delete text's own click handler, so both controls run
         * ClearCartAction.
         */
        public final void invokeAction() {
            ((AppTextView) OrderingShopCartView.this.findCachedView(R.id.ordering_shop_cart_delete_tv)).performClick();
        }
    }
    // Restores the item count when the price request returns no data.
    private static final class PriceCallback extends Lambda implements Function1 {
        /**
         * Item to correct; null when changeItemNum found no matching item.
         */
        private final MenusResp menu;
        /**
         * The count already written by changeItemNum, that is, the count after the change.
         */
        private final int change;
        private final boolean add;

        PriceCallback(MenusResp menu, int change, boolean add) {
            super(1);
            this.menu = menu;
            this.change = change;
            this.add = add;
        }

        /**
         * Only a null result triggers the rollback, which moves the count one step against the
         * change: an add to 3 goes back to 2, and a cut to 1 goes back to 2. A non-null result
         * leaves the item as it is.
         */
        public final void handle(OrderPriceData it) {
            if (it == null) {
                if (this.add) {
                    if (menu != null) {
                        menu.setItemNum(this.change - 1);
                    }
                } else {
                    if (menu != null) {
                        menu.setItemNum(this.change + 1);
                    }
                }
            }

        }

        @Override
        public Object invoke(Object oo) {
            handle((OrderPriceData) oo);
            return Unit.INSTANCE;
        }
    }

    public final void setOnStateChangeListener(OrderingShopCartView.OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    @SuppressLint("SetTextI18n")
    public final void setData(OrderPriceData priceData) {
        this.priceData = priceData;
        // A null snapshot, or one with no menus, means the cart is empty: the manager's cached
        // price data is dropped and the sheet slides away.
        if (!(priceData != null) || priceData.getMenus() == null || priceData.getMenus().isEmpty()) {
            ShoppingCartManager.INSTANCE.setCartPriceData(null);
            this.close();
        } else {
            ShopCartAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.setData(priceData.getMenus());
                adapter.notifyDataSetChanged();
            }
        }

    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void close() {
        // Skipped while a close is already animating, and before any open, because layoutView is
        // only looked up in open.
        if (!this.closeSet.isRunning() && this.layoutView != null) {
            this.post((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    View layoutView = OrderingShopCartView.this.layoutView;
                    if (layoutView == null) {
                        throw new NullPointerException();
                    }

                    ObjectAnimator closeAnimator = null;
                    // Same reuse scheme as OpenAction, here sliding from 0 down to the sheet's
                    // height. The closeSet end listener sets GONE once it finishes, while onClose
                    // fires right away.
                    for (Animator child : OrderingShopCartView.this.closeSet.getChildAnimations()) {
                        if (child != OrderingShopCartView.this.fadeOutAnimator) {
                            closeAnimator = (ObjectAnimator) child;
                        }
                    }
                    if (closeAnimator == null) {
                        closeAnimator = ObjectAnimator.ofFloat(layoutView, "translationY", new float[]{0.0F, (float) layoutView.getHeight()});
                        closeAnimator.setInterpolator(new DecelerateInterpolator());
                        OrderingShopCartView.this.closeSet.playTogether(new Animator[]{(Animator) closeAnimator, OrderingShopCartView.this.fadeOutAnimator});
                    } else {
                        closeAnimator.setFloatValues(new float[]{0.0F, (float) layoutView.getHeight()});
                    }
                    OrderingShopCartView.this.closeSet.start();
                    OrderingShopCartView.this.isOpen = false;
                    OnStateChangeListener listener = OrderingShopCartView.this.stateListener;
                    if (listener != null) {
                        listener.onClose();
                    }
                }
            }));
        }

    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void open(OrderPriceData priceData) {
        // layoutView is found once and kept for both animations.
        if (this.layoutView == null) {
            this.layoutView = (ConstraintLayout) this.findCachedView(R.id.layout);
        }

        // Opens only from a non-VISIBLE state with no open animation running. Unlike GONE,
        // INVISIBLE lets the sheet be measured and laid out while unseen, so OpenAction reads a
        // real height before the start listener shows it.
        if (!this.openSet.isRunning() && this.layoutView != null && this.getVisibility() != View.VISIBLE) {
            this.setVisibility(INVISIBLE);
            OpenAction run = new OpenAction();
            this.bindData(priceData, run);
        }
    }

    /**
     * Adapts the adapter's three-argument callback, unboxing the count and the flag before calling
     * changeItemNum.
     */
    final class ItemChangeCallback extends Lambda implements Function3 {

        ItemChangeCallback() {
            super(3);
        }

        public final void change(String menuId, int old, boolean add) {
            OrderingShopCartView.this.changeItemNum(menuId, old, add);
        }

        @Override
        public Object invoke(Object pp1, Object pp2, Object pp3) {
            change((String) pp1, ((Number) pp2).intValue(), (Boolean) pp3);
            return Unit.INSTANCE;
        }
    }

    /**
     * old is the item's new count: it is written to the item, and PriceCallback steps it back by
     * one if repricing returns nothing.
     */
    public final void changeItemNum(String menuId, int old, boolean add) {
        OrderPriceData priceData = this.priceData;
        MenusResp menu = null;
        if (priceData != null) {
            ArrayList<MenusResp> data = priceData.getMenus();
            if (data != null) {
                for (MenusResp item : data) {
                    // Items are matched by comparing their toString with menuId. No match leaves
                    // menu null, so the count write is skipped and analytics get blank dish
                    // fields.
                    if (Intrinsics.areEqual(item.toString(), menuId)) {
                        menu = item;
                        break;
                    }
                }
            }
        }

        // Dropping the only item to 0 empties the cart, so the delete text's click handler
        // (ClearCartAction) runs instead, and nothing is logged or repriced here. With more items,
        // a 0 count is written and repriced like any other count.
        if (old == 0) {
            ArrayList<MenusResp> menus;
            int size;
            OrderPriceData currentData = this.priceData;
            if (currentData != null) {
                menus = currentData.getMenus();
            } else {
                menus = null;
            }

            if (menus != null) {
                size = menus.size();
            } else {
                size = 0;
            }

            if (size == 1) {
                TextView deleteView = (AppTextView) this.findCachedView(R.id.ordering_shop_cart_delete_tv);
                if (deleteView != null) {
                    deleteView.performClick();
                }

                return;
            }
        }

        if (menu != null) {
            menu.setItemNum(old);
        }

        // Type 2 gets the first dishes_type label; any other type, or a missing item, gets the
        // second.
        String actionName = add ? "click_selectmeal_cart_add" : "click_selectmeal_cart_cut";
        String restaurantId = ShoppingCartManager.INSTANCE.getRestaurantId();
        String restaurantTitle = ShoppingCartManager.INSTANCE.getRestaurantTitle();
        String itemName = menu != null ? menu.getItemName() : null;
        String itemId = menu != null ? menu.getItemId() : null;
        Analytics.INSTANCE.onEvent(actionName, MapsKt.mapOf(
                new Pair[]{
                        TuplesKt.to("restaurant_id", restaurantId == null ? "" : restaurantId)
                        , TuplesKt.to("restaurant_title", restaurantTitle == null ? "" : restaurantTitle)
                        , TuplesKt.to("dishes_title", itemName == null ? "" : itemName)
                        , TuplesKt.to("dishes_id", itemId == null ? "" : itemId)
                        , TuplesKt.to("dishes_type", menu != null && menu.getType() == 2 ? "套餐" : "单品")
                }));
        Context context = this.getContext();
        // Repricing needs a FragmentActivity; in any other context the count stays changed
        // locally, with no reload and no rollback.
        if (!(context instanceof FragmentActivity)) {
            context = null;
        }

        FragmentActivity activity = (FragmentActivity) context;
        if (activity != null) {
            PriceCallback callback = new PriceCallback(menu, old, add);
            ShoppingCartManager.INSTANCE.loadCartPrice(activity, null, this.priceData, true, add, true, true, null, callback);
        }

    }

    /**
     * onBound runs only when the recycler exists; otherwise the open animation never starts, but
     * priceData is still stored.
     */
    public final void bindData(OrderPriceData priceData, Function0<Unit> onBound) {
        TextView title = (AppTextView) this.findCachedView(R.id.tv_title);
        title.setText(AppNative.getString(R.string.order_food_selected_dishes));
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) this.findCachedView(R.id.ordering_shop_cart_price_recycler);
        if (recyclerView != null) {
            // Each bind makes a new adapter, wired to changeItemNum through ItemChangeCallback.
            this.adapter = new ShopCartAdapter(recyclerView, new ItemChangeCallback());
            LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, true);
            manager.setStackFromEnd(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(this.adapter);
            BaseRecyclerAdapter baseAdapter = this.adapter;
            if (baseAdapter != null) {
                baseAdapter.setData(priceData != null ? priceData.getMenus() : null);
            }

            // Deferring onBound through the recycler's queue lets the new items be laid out first,
            // so the height read for the slide reflects them.
            recyclerView.post((Runnable) (new Runnable() {
                @Override
                public final void run() {
                    onBound.invoke();
                }
            }));
        }

        this.priceData = priceData;
    }

    public OrderingShopCartView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public OrderingShopCartView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public OrderingShopCartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }

    public OrderingShopCartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflated with attachToRoot true, so every findCachedView lookup below searches the
        // inflated children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_ordering_shop_cart, this, true);
        // Tapping the dimmed background closes the sheet.
        this.findCachedView(R.id.dropDownMenuTransparentBgView).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                ClickTracker.track(this, it);
                close();
            }
        });
        this.fadeInAnimator = ObjectAnimator.ofFloat(this.findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{0.0F, 1.0F});
        this.fadeOutAnimator = ObjectAnimator.ofFloat(this.findCachedView(R.id.dropDownMenuTransparentBgView), "alpha", new float[]{1.0F, 0.0F});
        // Each set runs 150 ms. The open set shows the view when it starts and the close set sets
        // GONE when it ends, which is the state open's visibility check relies on.
        this.openSet.setDuration(150L);
        this.openSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                OrderingShopCartView.this.setVisibility(VISIBLE);
            }
        });
        this.closeSet.setDuration(150L);
        this.closeSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                OrderingShopCartView.this.setVisibility(GONE);
            }
        });
        AppCompatImageView closeView = (AppCompatImageView) this.findCachedView(R.id.close);
        // All three taps go through ViewUtilsKt.onClick with 1000L; the delete image reuses the
        // delete text's handler through DeleteClickAction.
        ViewUtilsKt.onClick((View) closeView, 1000L, (Function0) (new CloseClickAction()));
        AppTextView deleteTextView = (AppTextView) this.findCachedView(R.id.ordering_shop_cart_delete_tv);
        ViewUtilsKt.onClick((View) deleteTextView, 1000L, ClearCartAction.INSTANCE);
        AsyncImageView deleteImageView = (AsyncImageView) this.findCachedView(R.id.ordering_shop_cart_delete_img);
        ViewUtilsKt.onClick((View) deleteImageView, 1000L, (Function0) (new DeleteClickAction()));
        // Starts GONE, so the first open passes its visibility check.
        this.setVisibility(GONE);
    }

    /**
     * Looks up each id once and caches the view. A null result is cached too, but it reads the
     * same as a miss, so that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Static pass-throughs to the fields and changeItemNum; they add no logic of their own.
     */
    public static final AnimatorSet access$getCloseSet$p(OrderingShopCartView $this) {
        return $this.closeSet;
    }

    public static final View access$getLayoutView$p(OrderingShopCartView $this) {
        return $this.layoutView;
    }

    public static final ObjectAnimator access$getFadeInAnimator$p(OrderingShopCartView $this) {
        return $this.fadeInAnimator;
    }

    public static final ObjectAnimator access$getFadeOutAnimator$p(OrderingShopCartView $this) {
        return $this.fadeOutAnimator;
    }

    public static final AnimatorSet access$getOpenSet$p(OrderingShopCartView $this) {
        return $this.openSet;
    }

    public static final OrderingShopCartView.OnStateChangeListener access$getStateListener$p(OrderingShopCartView $this) {
        return $this.stateListener;
    }

    public static final void access$setOpen$p(OrderingShopCartView $this, boolean open) {
        $this.isOpen = open;
    }

    public static final void access$changeItemNum(OrderingShopCartView $this, String menuId, int old, boolean add) {
        $this.changeItemNum(menuId, old, add);
    }

    /**
     * Called as each open or close animation is started, not when it ends.
     */
    public interface OnStateChangeListener {
        void onOpen();

        void onClose();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
