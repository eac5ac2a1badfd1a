/*
 * Shows a bottom-sheet list of the dishes in a CheckSoldOutData and lets the user close it or
 * confirm with reset. Companion.newInstance puts the data in the fragment arguments and keeps the
 * callback in a field. onCreate reads the data back, and onViewCreated wires the dialogView, close
 * icon and reset button, then fills DishAdapter with getDishesInfos(). Reset goes through
 * ResetAction, which calls the callback with both dish lists and dismisses. If the data or the
 * reset button is missing, the dialog dismisses itself. Each row's expanded flag lives in
 * DishAdapter's map, which ToggleExpandAction also updates.
 */
package com.torbetix.app.orderfood.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torbetix.app.R;
import com.torbetix.app.member.widget.MaxHeightRecyclerView;
import com.torbetix.app.orderfood.model.CheckSoldOutData;
import com.torbetix.app.orderfood.model.MenusResp;
import com.torbetix.app.orderfood.model.RequestSetMenus;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;
import com.torbetix.app.widget.BottomSheetDialogFragment;

import androidx.core.view.ViewKt;

import app.util.LanguageHelper;
import app.util.AppNative;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.catering.list.SetMenuAdapter;
import app.alarm.CenteredBitmapDrawable;
import app.extensions.ViewUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
* 功能: 菜肴/饮品 售罄 弹窗.
*/
public final class SoldOutDialog extends BottomSheetDialogFragment {
    /**
     * Binds one item_dish_sold_out row per MenusResp: image, name, price, a divider, and either an
     * expandable nested list or an option line, chosen by the model's type.
     */
    public static final class DishAdapter extends BaseRecyclerAdapter<MenusResp> {
        /**
         * Expanded flags keyed by model.toString() and shared with ToggleExpandAction. The map
         * outlives view holders, so a recycled row gets its state back on rebind. Models whose
         * toString() values match share one flag.
         */
        public final Map<String, Boolean> expandedStates = new HashMap<>();

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_dish_sold_out;
        }

        /**
         * Every view is set on each call because holders are reused. Each branch also resets the
         * views of the other branch, so a row last bound as the other kind keeps nothing from it.
         */
        @Override
        @SuppressLint({"InflateParams"})
        public void onBindItem(BaseViewHolder2 holder, MenusResp model, int position, int scrollState) {
            View itemView = holder.itemView;
            AsyncImageView asyncImageView = (AsyncImageView) itemView.findViewById(R.id.iv_dish);
            // Loads getMinIcon() as a bitmap with the memory cache left on, showing the centered
            // logo placeholder until it arrives. Nothing is loaded if the row has no iv_dish.
            if (asyncImageView != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(asyncImageView).asBitmap().load(model.getMinIcon()).skipMemoryCache(false)).placeholder(new CenteredBitmapDrawable(asyncImageView.getResources(), R.drawable.icon_logo_placeholder_70_70, asyncImageView.getDefaultImageBg(), true))).into(asyncImageView);
            }
            AutoResizeTextView autoResizeTextView = (AutoResizeTextView) itemView.findViewById(R.id.tv_name);
            // Chinese text gets a 14 to 16 size range and two lines. Other languages get 12 to 16
            // and three lines.
            if (LanguageHelper.isChinese()) {
                autoResizeTextView.setMaxTextSize(16.0f);
                autoResizeTextView.setMinTextSize(14.0f);
                autoResizeTextView.setMaxLines(2);
            } else {
                autoResizeTextView.setMaxTextSize(16.0f);
                autoResizeTextView.setMinTextSize(12.0f);
                autoResizeTextView.setMaxLines(3);
            }
            autoResizeTextView.setText(model.getItemName());
            // Type 2 shows the toggle and nested list and hides the cart label; the else branch
            // does the reverse.
            if (model.getType() == 2) {
                AppTextView appTextView = (AppTextView) itemView.findViewById(R.id.item_dishes_expend);
                if (appTextView != null) {
                    ViewKt.setVisible(appTextView, true);
                }
                RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.item_dishes_label_recycler);
                if (recyclerView != null) {
                    ViewKt.setVisible(recyclerView, true);
                }
                AppTextView appTextView2 = (AppTextView) itemView.findViewById(R.id.item_ordering_shop_cart_label);
                if (appTextView2 != null) {
                    ViewKt.setVisible(appTextView2, false);
                }
                RecyclerView recyclerView2 = (RecyclerView) itemView.findViewById(R.id.item_dishes_label_recycler);
                // A new SetMenuAdapter and layout manager are set on every bind, so the nested
                // list never keeps entries from the model previously bound to this holder. The
                // layout manager takes its context from getRecyclerView().
                SetMenuAdapter setMenuAdapter = new SetMenuAdapter(recyclerView2, Boolean.TRUE);
                ViewGroup recyclerView3 = getRecyclerView();
                Context context = recyclerView3.getContext();
                recyclerView2.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                recyclerView2.setHasFixedSize(true);
                // Mandatory entries come first, then optional ones. For example, 2 mandatory and 1
                // optional give 3 rows in that order. A null set-meal object or null or empty
                // collections add nothing, so the list can be empty.
                ArrayList setMenus = new ArrayList();
                RequestSetMenus setMeals = model.getSetMeals();
                Collection mandatory = setMeals != null ? setMeals.getMandatory() : null;
                if (mandatory != null && !mandatory.isEmpty()) {
                    setMenus.addAll(mandatory);
                }
                RequestSetMenus optionalSetMeals = model.getSetMeals();
                Collection optional = optionalSetMeals != null ? optionalSetMeals.getOptional() : null;
                if (optional != null && !optional.isEmpty()) {
                    setMenus.addAll(optional);
                }
                setMenuAdapter.setData(setMenus);
                recyclerView2.setAdapter(setMenuAdapter);
                AppTextView appTextView3 = (AppTextView) holder.findView(R.id.item_food_detail_toggle);
                if (appTextView3 != null) {
                    // The same key is handed to ToggleExpandAction so both sides read and write
                    // one flag.
                    String mReqestMenus = model.toString();
                    appTextView3.setText(Intrinsics.areEqual(this.expandedStates.get(mReqestMenus), Boolean.TRUE) ? AppNative.getString(R.string.order_food_put_away) : AppNative.getString(R.string.order_food_detail));
                    // Only an explicit TRUE counts as expanded. A missing key falls to the else
                    // branch, which stores FALSE, so a model's first bind always starts collapsed.
                    if (Intrinsics.areEqual(this.expandedStates.get(mReqestMenus), Boolean.TRUE)) {
                        appTextView3.setText(AppNative.getText(R.string.order_food_put_away));
                        this.expandedStates.put(mReqestMenus, Boolean.TRUE);
                        // A collapsed list takes no space in the row.
                        recyclerView2.setVisibility(View.VISIBLE);
                    } else {
                        appTextView3.setText(AppNative.getText(R.string.order_food_detail));
                        this.expandedStates.put(mReqestMenus, Boolean.FALSE);
                        recyclerView2.setVisibility(View.GONE);
                    }
                    // The click handler flips the shared flag and updates the text and list
                    // itself; the row is not rebound after a click.
                    ViewUtilsKt.onClick(appTextView3, 1000L, new ToggleExpandAction(appTextView3, mReqestMenus, recyclerView2, model, this, holder, position));
                }
            } else {
                // For any other type, the toggle and nested list are hidden and the cart label
                // shows getSelectOptions().
                AppTextView appTextView4 = (AppTextView) itemView.findViewById(R.id.item_dishes_expend);
                if (appTextView4 != null) {
                    ViewKt.setVisible(appTextView4, false);
                }
                RecyclerView recyclerView4 = (RecyclerView) itemView.findViewById(R.id.item_dishes_label_recycler);
                if (recyclerView4 != null) {
                    ViewKt.setVisible(recyclerView4, false);
                }
                AppTextView appTextView5 = (AppTextView) itemView.findViewById(R.id.item_ordering_shop_cart_label);
                if (appTextView5 != null) {
                    ViewKt.setVisible(appTextView5, true);
                }
                AppTextView appTextView6 = (AppTextView) itemView.findViewById(R.id.item_ordering_shop_cart_label);
                if (appTextView6 != null) {
                    appTextView6.setText(model.getSelectOptions());
                }
            }
            // tv_price, like tv_name, is used without a null check, so the row layout must contain
            // both.
            AppTextView appTextView7 = (AppTextView) itemView.findViewById(R.id.tv_price);
            appTextView7.setText(model.getShowPrice());
            View findViewById = itemView.findViewById(R.id.line);
            if (findViewById != null) {
                // The divider shows on every row but the last. With 3 items, positions 0 and 1 get
                // it, and position 2, equal to getItemCount() - 1, does not.
                ViewKt.setVisible(findViewById, position != getItemCount() - 1);
            }
        }

        public DishAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /**
         * Static accessor that lets ToggleExpandAction reach the same map the adapter binds from.
         */
        public static final Map getExpandedStates(DishAdapter adapter) {
            return adapter.expandedStates;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The data goes into the arguments under sold_out_data, the key onCreate reads, so it is
         * found again when the fragment is rebuilt from its arguments. The callback is held only
         * in a field and is not part of the arguments.
         */
        public static SoldOutDialog newInstance(CheckSoldOutData data, Function2<? super ArrayList<MenusResp>, ? super ArrayList<MenusResp>, Unit> action) {
            SoldOutDialog soldOutDialog = new SoldOutDialog();
            soldOutDialog.setConfirmListener(action);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sold_out_data", data);
            soldOutDialog.setArguments(bundle);
            return soldOutDialog;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Views by id for _$_findCachedViewById, created on first use and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Filled in onCreate from the arguments. It is null when the entry is absent or of another
     * type, which makes onViewCreated dismiss.
     */
    public CheckSoldOutData mData;
    /**
     * Receives getDishesInfos() then getNormalDishesInfos(). It is set by newInstance or
     * setConfirmListener and read by ResetAction through getConfirmListener.
     */
    public Function2<? super ArrayList<MenusResp>, ? super ArrayList<MenusResp>, Unit> confirmListener;
    public static final Companion Companion = new Companion(null);
    private static final String KEY_DATA = "sold_out_data";

    public static final Function2 getConfirmListener(SoldOutDialog dialog) {
        return dialog.confirmListener;
    }

    public final void setConfirmListener(Function2<? super ArrayList<MenusResp>, ? super ArrayList<MenusResp>, Unit> action) {
        this.confirmListener = action;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for id, or else finds it under getView() and caches the result.
     * Returns null while the fragment has no view. A null result is stored too, but a null hit
     * looks the id up again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Serializable serializable;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // A missing Bundle, a missing entry or a value that is not a CheckSoldOutData all leave
        // mData null.
        this.mData = (arguments == null || (serializable = arguments.getSerializable(KEY_DATA)) == null || !(serializable instanceof CheckSoldOutData)) ? null : (CheckSoldOutData) serializable;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the returned view is attached by the fragment, not by this
        // call.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sold_out, viewGroup, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache after the view is gone stops later lookups from returning views of
        // the destroyed hierarchy.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Wires the views only when mData is present, and returns early only once the reset button is
     * found. A null mData or a missing tv_reset falls through to dismiss(), so the dialog closes
     * right after it opens.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CheckSoldOutData checkSoldOutData = this.mData;
        if (checkSoldOutData != null) {
            // A click on dialogView dismisses the dialog, just as the close icon does.
            LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.dialogView);
            final class BackgroundClickAction extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    execute();
                    return Unit.INSTANCE;
                }

                public final void execute() {
                    SoldOutDialog.this.dismiss();
                }

                public BackgroundClickAction() {
                    super(0);
                }
            }
            ViewUtilsKt.onClick(linearLayout, 1000L, new BackgroundClickAction());
            // The close icon is optional; without it the dialog can still be closed through
            // dialogView or reset.
            AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(R.id.icon_close);
            if (appCompatImageView != null) {
                final class CloseClickAction extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        execute();
                        return Unit.INSTANCE;
                    }

                    public final void execute() {
                        SoldOutDialog.this.dismiss();
                    }

                    public CloseClickAction() {
                        super(0);
                    }
                }
                ViewUtilsKt.onClick(appCompatImageView, 1000L, new CloseClickAction());
            }
            MaxHeightRecyclerView maxHeightRecyclerView = (MaxHeightRecyclerView) _$_findCachedViewById(R.id.rv_dishes);
            if (maxHeightRecyclerView != null) {
                // The list shows only getDishesInfos(); getNormalDishesInfos() is not displayed
                // and is only passed on by reset.
                maxHeightRecyclerView.setLayoutManager(new LinearLayoutManager(maxHeightRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
                DishAdapter dishAdapter = new DishAdapter(maxHeightRecyclerView);
                dishAdapter.setData(checkSoldOutData.getDishesInfos());
                maxHeightRecyclerView.setAdapter(dishAdapter);
            }
            AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.tv_reset);
            if (appTextView != null) {
                // This return skips the dismiss() below and is the only path that keeps the dialog
                // open.
                ViewUtilsKt.onClick(appTextView, 1000L, new ResetAction(checkSoldOutData, this));
                return;
            }
        }
        dismiss();
    }
}
