/*
 * Binds shopping cart rows showing a picture, name, price and quantity stepper. Entries of type 2
 * also get an expandable list of the set meal's mandatory and optional parts. Expansion state is
 * kept in toggleStates under a key built from the item id and set-meal text, so a row rebound
 * after scrolling reopens as the user left it; ToggleDetailAction flips that state on click.
 * Quantity taps go through TablewareAddClick and TablewareSubClick, which report to clickCounter
 * with the entry's string form, the number and whether it was an add.
 */
package app.catering.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.MenusResp;
import com.torbetix.app.orderfood.model.RequestMandatory;
import com.torbetix.app.orderfood.model.RequestSetMenus;
import com.torbetix.app.orderfood.widget.TablewareNumView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import androidx.core.view.ViewKt;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LanguageHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShopCartAdapter extends BaseRecyclerAdapter<MenusResp> {

   /**
    * Called with the entry's toString, the number from the stepper, and true for add or false for
    * subtract.
    */
   public final Function3<String, Integer, Boolean, Unit> clickCounter;
   /**
    * Expanded flag per set-meal key. It outlives individual row views, and the shown code only
    * ever puts entries into it.
    */
   public final Map<String, Boolean> toggleStates;

   public ShopCartAdapter(RecyclerView recyclerView, Function3<? super String, ? super Integer, ? super Boolean, Unit> clickCounter) {
      super(recyclerView);
      // The wildcard-typed callback is cast to the exact type stored in the field; this cast is
      // unchecked.
      this.clickCounter = (Function3<String, Integer, Boolean, Unit>) clickCounter;
      this.toggleStates = new HashMap<>();
   }

   /**
    * Static accessor that lets ToggleDetailAction read and write the same map the adapter uses.
    */
   public static final Map getToggleStates$p(ShopCartAdapter $this) {
      return $this.toggleStates;
   }

   public final Function3<String, Integer, Boolean, Unit> getClickCounter() {
      return this.clickCounter;
   }

   @Override
   public int getItemLayoutId(int viewType) {
      return R.layout.item_ordering_shop_cart;
   }

   @Override
   public void onBindItem(BaseViewHolder2 holder, MenusResp menusResp, int position, int scrollState) {
      AsyncImageView imageView;
      AutoResizeTextView name;


      if (menusResp != null) {
         if (holder != null && (imageView = (AsyncImageView)holder.getView(R.id.item_ordering_shop_cart_img)) != null) {
            imageView.loadUrlWithOptions(menusResp.getMinIcon());
         }

         if (holder != null && (name = (AutoResizeTextView)holder.getView(R.id.item_ordering_shop_cart_name)) != null) {
            // English names stay at size 16 on up to two lines. Other languages may shrink from 16
            // down to 12 and use up to three lines.
            if (LanguageHelper.isEnglish()) {
               name.setMaxTextSize(16.0F);
               name.setMinTextSize(16.0F);
               name.setMaxLines(2);
            } else {
               name.setMaxTextSize(16.0F);
               name.setMinTextSize(12.0F);
               name.setMaxLines(3);
            }

            name.setText(menusResp.getItemName());
         }

         // Type 2 entries show the detail toggle and the nested list and hide the option text;
         // every other type does the reverse and shows getSelectOptions instead.
         if (menusResp.getType() == 2) {
            if (holder != null) {
               TextView detailView = holder.getView(R.id.set_menu_detail);
               if (detailView != null) {
                  ViewKt.setVisible((View)detailView, true);
               }
            }

            if (holder != null) {
               RecyclerView recyclerView = holder.getView(R.id.set_menu_recycler);
               if (recyclerView != null) {
                  ViewKt.setVisible((View)recyclerView, true);
               }
            }

            if (holder != null) {
               TextView optionView = holder.getView(R.id.set_menu_shop_cart_option);
               if (optionView != null) {
                  ViewKt.setVisible((View)optionView, false);
               }
            }

            RecyclerView setMenuRecycler = holder != null ? (RecyclerView)holder.getView(R.id.set_menu_recycler) : null;
            if (setMenuRecycler == null) {
               // A null holder, or a type 2 layout without set_menu_recycler, ends binding here
               // with NullPointerException.
               Intrinsics.throwNpe();
            }

            // A new SetMenuAdapter is built on every bind, so the nested list always reflects the
            // entry currently bound to this row.
            BaseRecyclerAdapter<RequestMandatory> setMenuAdapter = (BaseRecyclerAdapter<RequestMandatory>)(new SetMenuAdapter(setMenuRecycler, null, 2, null));
            ViewGroup group = this.getRecyclerView();
            Intrinsics.checkExpressionValueIsNotNull(group, "recyclerView");
            Context context = group.getContext();
            // Orientation 1 is RecyclerView.VERTICAL, not reversed.
            setMenuRecycler.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(context, 1, false)));
            List data = (List)(new ArrayList());

            RequestSetMenus setMeals = menusResp.getSetMeals();
            Collection ids;
            if (setMeals != null) {
               ids = setMeals.getMandatory();
            } else {
               ids = null;
            }

            // Mandatory parts are added first, then optional ones; a null or empty group is
            // skipped.
            if (ids != null && !ids.isEmpty()) {
               data.addAll(ids);
            }

            RequestSetMenus optionalSetMeals = menusResp.getSetMeals();
            Collection optionIds;
            if (optionalSetMeals != null) {
               optionIds = optionalSetMeals.getOptional();
            } else {
               optionIds = null;
            }

            if (optionIds != null && !optionIds.isEmpty()) {
               data.addAll(optionIds);
            }

            setMenuAdapter.setData((List)data);
            setMenuRecycler.setAdapter(setMenuAdapter);
            AppTextView tvDetail;
            if (holder != null && (tvDetail = (AppTextView)holder.getView(R.id.set_menu_detail)) != null) {
               // Key example: item id 42 with no set meals gives "42null". Two entries with the
               // same id and equal set-meal text share one toggle state.
               String key = menusResp.getItemId() + (menusResp.getSetMeals() != null ? menusResp.getSetMeals().toString() : null);
               tvDetail.setText(Intrinsics.areEqual(this.toggleStates.get(key), true) ? AppNative.getString(R.string.order_food_put_away) : AppNative.getString(R.string.order_food_detail));
               // A missing key counts as collapsed and is written back as false, so after this
               // block the map holds a value for the key.
               if (Intrinsics.areEqual(this.toggleStates.get(key), true)) {
                  tvDetail.setText(AppNative.getText(R.string.order_food_put_away));
                  this.toggleStates.put(key, true);
                  setMenuRecycler.setVisibility(View.VISIBLE);
               } else {
                  tvDetail.setText(AppNative.getText(R.string.order_food_detail));
                  this.toggleStates.put(key, false);
                  setMenuRecycler.setVisibility(View.GONE);
               }

               // The click action captures this key, text view and nested list, so a toggle
               // updates both the map and this row directly.
               ViewUtilsKt.onClick2((View)tvDetail, 1000L, new ToggleDetailAction(tvDetail, key, menusResp, setMenuRecycler, this, holder, position));

            }
         } else {
            if (holder != null) {
               TextView detailView = holder.getView(R.id.set_menu_detail);
               if (detailView != null) {
                  ViewKt.setVisible((View)detailView, false);
               }
            }

            if (holder != null) {
               RecyclerView recyclerView = holder.getView(R.id.set_menu_recycler);
               if (recyclerView != null) {
                  ViewKt.setVisible((View)recyclerView, false);
               }
            }

            if (holder != null) {
               TextView optionView = holder.getView(R.id.set_menu_shop_cart_option);
               if (optionView != null) {
                  ViewKt.setVisible((View)optionView, true);
               }
            }

            if (holder != null) {
               TextView optionText = holder.getView(R.id.set_menu_shop_cart_option);
               if (optionText != null) {
                  optionText.setText(menusResp.getSelectOptions());
               }
            }
         }

         AppTextView tvPrice;
         if (holder != null && (tvPrice = (AppTextView)holder.getView(R.id.item_ordering_shop_cart_price)) != null) {
            tvPrice.setText(menusResp.getShowPrice());
         }

         TablewareNumView setTablewareSubClick;
         if (holder != null && (setTablewareSubClick = (TablewareNumView)holder.getView(R.id.item_ordering_shop_cart_table)) != null) {
            Integer itemNum = menusResp.getItemNum();
            // A null item count shows 0 on the stepper.
            setTablewareSubClick.setSelectTablewareNumber(itemNum != null ? itemNum : 0);
            // The subtract and add handlers both receive this stepper, this entry and this
            // adapter.
            setTablewareSubClick.setTablewareSubClick(new TablewareSubClick(setTablewareSubClick, menusResp, this, holder, position));
            setTablewareSubClick.setTablewareAddClick(new TablewareAddClick(setTablewareSubClick, menusResp, this, holder, position));
         }


         View bottomLine; ViewGroup.LayoutParams layoutParams = null;
         if (holder != null && (bottomLine = holder.getView(R.id.bottom_line)) != null) {
            // The first row hides its line but keeps its space by using INVISIBLE. It also gets a
            // larger top margin value, 25 against 15 for other rows.
            if (position == 0) {
               bottomLine.setVisibility(View.INVISIBLE);
               layoutParams = bottomLine.getLayoutParams();
               // Margins change only when the line sits in a ConstraintLayout; other layout
               // parameter types are left untouched.
               if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                  layoutParams = null;
               }

               ConstraintLayout.LayoutParams firstParams = (ConstraintLayout.LayoutParams)layoutParams;
               if (firstParams != null) {
                  firstParams.setMargins(DensityUtils.a(20), DensityUtils.a(25), DensityUtils.a(20), 0);
               }
            } else {
               bottomLine.setVisibility(View.VISIBLE);
               layoutParams = bottomLine.getLayoutParams();
               if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                  layoutParams = null;
               }

               ConstraintLayout.LayoutParams otherParams = (ConstraintLayout.LayoutParams)layoutParams;
               if (otherParams != null) {
                  otherParams.setMargins(DensityUtils.a(20), DensityUtils.a(15), DensityUtils.a(20), 0);
               }
            }
         }
      }

   }
}
