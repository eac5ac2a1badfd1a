/*
 * Runs when a clickable chip from ToppingItemAdapter is tapped. The tapped item's selectFlag
 * decides how isSelected changes across the shared ToppingItem objects. The adapter is then
 * refreshed and the tapped ToppingItem is passed to onChangeOption. Flag 1 gives one choice per
 * topping, while flags 0 and 2 toggle items on their own.
 */
package app.orderfood.specification;

import android.view.View;

import com.torbetix.app.orderfood.model.Topping;
import com.torbetix.app.orderfood.model.ToppingItem;

import app.common.adapter.BaseViewHolder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToppingItemClickAction extends Lambda implements Function0 {
   public final ToppingItem toppingItem;
   public final Topping topping;
   public final ToppingItemAdapter adapter;

   @Override
   public Object invoke() {
      // invokeImpl does the work, and Unit is returned because Function0.invoke must return a
      // value.
      this.invokeImpl();
      return Unit.INSTANCE;
   }

   public final void invokeImpl() {
      if (!this.toppingItem.isSelected()) {
         Integer selectFlag = this.toppingItem.getSelectFlag();
         // Unselected item: flag 1 clears all items and selects this one, while 0 or 2 select this
         // one alone. Other values, null included, leave selection unchanged but still refresh and
         // report.
         if (selectFlag == null || selectFlag.intValue() != 1) {
            if (selectFlag == null || selectFlag.intValue() != 0) {
               if (selectFlag != null && selectFlag.intValue() == 2) {
                  this.toppingItem.setSelected(true);
               }
            } else {
               this.toppingItem.setSelected(true);
            }
         } else {
            // select flag 1: clear the other items of the topping first
            Iterable<ToppingItem> toppingItems = this.topping.getToppingItems();
            if (toppingItems != null) {
               for (ToppingItem item : toppingItems) {
                  if (item != null) {
                     item.setSelected(false);
                  }
               }
            }
            // Example: B is tapped while A is selected, so both are cleared and then B is set,
            // making B the sole selection.
            this.toppingItem.setSelected(true);
         }
      } else {
         Integer selectFlag = this.toppingItem.getSelectFlag();
         // Selected items with a flag other than 1 are deselected on tap.
         if (selectFlag == null || selectFlag.intValue() != 1) {
            this.toppingItem.setSelected(false);
         } else {
            // select flag 1: nothing changes when the first selected item is tapped again
            Iterable<ToppingItem> toppingItems = this.topping.getToppingItems();
            // Stays null if the topping has no item list or none of its items is selected.
            String selectedId = null;
            if (toppingItems != null) {
               ToppingItem selectedItem = null;
               for (ToppingItem item : toppingItems) {
                  if (item != null && item.isSelected()) {
                     selectedItem = item;
                     break;
                  }
               }
               if (selectedItem != null) {
                  selectedId = selectedItem.getId();
               }
            }
            // Null-safe comparison, so equal null ids also return early. When the first selected
            // item is another one, selection is unchanged, yet the refresh and callback below
            // still run.
            if (Intrinsics.areEqual((Object) selectedId, (Object) this.toppingItem.getId())) {
               return;
            }
         }
      }
      // The rows bind again after this, so each chip restyles from the updated isSelected values.
      this.adapter.notifyDataSetChanged();
      this.adapter.getOnChangeOption().invoke(this.toppingItem);
   }

   public ToppingItemClickAction(ToppingItem toppingItem, View itemView, Topping topping, ToppingItemAdapter adapter, BaseViewHolder2 holder) {
      super(0);
      this.toppingItem = toppingItem;
      this.topping = topping;
      this.adapter = adapter;
   }
}
