/*
 * Lists toppings in a RecyclerView, one row per Topping, with its name above a wrapping layout
 * holding one chip per ToppingItem. The soldOut and isSelected values choose each chip's colours,
 * background and font. Disabled chips are given the shared ToppingNoopAction. Other chips are
 * given a ToppingItemClickAction, which updates selection on the shared model, refreshes this
 * adapter and hands the whole tapped ToppingItem to onChangeOption.
 */
package app.orderfood.specification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.Topping;
import com.torbetix.app.orderfood.model.ToppingItem;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AutoWrapLineLayout;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.LanguageHelper;
import app.util.ResourceHelper;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToppingItemAdapter extends BaseRecyclerAdapter<Topping> {
   /**
    * Receives the tapped ToppingItem itself, not only its id, after each click that
    * ToppingItemClickAction does not ignore.
    */
   public final Function1<ToppingItem, Unit> onChangeOption;

   @SuppressWarnings("unchecked")
   public ToppingItemAdapter(RecyclerView recyclerView, Function1<? super ToppingItem, Unit> changeOption) {
      super(recyclerView);
      // Narrowed with an unchecked cast: a function taking any supertype of ToppingItem can also
      // take a ToppingItem.
      this.onChangeOption = (Function1<ToppingItem, Unit>) changeOption;
   }

   public final Function1<ToppingItem, Unit> getOnChangeOption() {
      return this.onChangeOption;
   }

   @Override
   @SuppressLint("InflateParams")
   public void onBindItem(BaseViewHolder2 holder, Topping topping, int layoutPosition, int absolutePosition) {
      if (topping != null) {
         View itemView = holder.itemView;
         TextView titleView = itemView.findViewById(R.id.tv_title);
         titleView.setText(topping.getName());
         ViewGroup toppingLayout = (AutoWrapLineLayout) itemView.findViewById(R.id.ll_topping);
         if (toppingLayout != null) {
            // Clears chips left over from the topping this reused row showed before, so each bind
            // starts from an empty layout.
            toppingLayout.removeAllViews();
         }
         Iterable<ToppingItem> toppingItems = topping.getToppingItems();
         if (toppingItems != null) {
            for (ToppingItem item : toppingItems) {
               LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
               // Stays null for a null item, which sends that item to the disabled branch with no
               // text.
               Integer soldOut = null;
               // The chip is inflated without a parent, which is why InflateParams is suppressed;
               // it is added to ll_topping after styling.
               View dishView = inflater.inflate(R.layout.item_specification_dish, null, false);
               AppTextView toppingView = dishView.findViewById(R.id.topping);
               toppingView.setText(item != null ? item.getName() : null);
               if (item != null) {
                  soldOut = item.getSoldOut();
               }
               // only items with soldOut == 1 can be clicked
               if (soldOut == null || soldOut.intValue() != 1) {
                  // Disabled chips use grey text and the light background; their typeface is the
                  // platform default under the system font, otherwise one from TypefaceHelper.
                  toppingView.setTextColor(ResourceHelper.getColor(R.color.color_text_c2c2c2));
                  toppingView.setBackgroundResource(R.drawable.bg_f9f9f9_radius_16);
                  Typeface typeface;
                  if (LanguageHelper.useSystemFont()) {
                     typeface = Typeface.DEFAULT;
                  } else {
                     Context context = toppingView.getContext();
                     typeface = TypefaceHelper.INSTANCE.a(context);
                  }
                  toppingView.setTypeface(typeface);
                  // The empty action means tapping a disabled chip changes no selection and fires
                  // no callback.
                  ViewUtilsKt.onClick(toppingView, 1000L, ToppingNoopAction.INSTANCE);
               } else {
                  // Only reached when soldOut is 1, which cannot happen for a null item, so item
                  // is non-null.
                  if (item.isSelected()) {
                     // A selected chip gets blue text, a blue-tinted background and a heavier
                     // font.
                     toppingView.setTextColor(ResourceHelper.getColor(R.color.color_text_0368D9));
                     toppingView.setBackgroundResource(R.drawable.bg_e5effb_radius_16);
                     if (LanguageHelper.useSystemFont()) {
                        toppingView.applyMediumFont();
                     } else {
                        Context context = toppingView.getContext();
                        toppingView.setTypeface(TypefaceHelper.INSTANCE.b(context));
                     }
                  } else {
                     // An unselected chip gets dark text on the light background and the same
                     // typeface choice as a disabled chip.
                     toppingView.setTextColor(ResourceHelper.getColor(R.color.color_text_333333));
                     toppingView.setBackgroundResource(R.drawable.bg_f9f9f9_radius_16);
                     Typeface typeface;
                     if (LanguageHelper.useSystemFont()) {
                        typeface = Typeface.DEFAULT;
                     } else {
                        Context context = toppingView.getContext();
                        typeface = TypefaceHelper.INSTANCE.a(context);
                     }
                     toppingView.setTypeface(typeface);
                  }
                  // The action holds this item's parent topping so that flag-1 toppings can clear
                  // sibling items on tap.
                  ViewUtilsKt.onClick(toppingView, 1000L, new ToppingItemClickAction(item, itemView, topping, this, holder));
               }
               // Looked up again on each pass; when the row lacks ll_topping, the chip is built
               // but not added.
               ViewGroup layout = (AutoWrapLineLayout) itemView.findViewById(R.id.ll_topping);
               if (layout != null) {
                  layout.addView(dishView);
               }
            }
         }
      }
   }

   @Override
   public int getItemLayoutId(int position) {
      // A single row layout serves every position.
      return R.layout.view_specification_list;
   }
}
