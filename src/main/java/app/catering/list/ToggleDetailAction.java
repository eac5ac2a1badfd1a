/*
 * Click action for the set-meal detail text in a cart row. It flips the expanded state stored
 * under the row's key in the adapter's toggleStates, then updates the text and nested list to
 * match. Because the state lives in the adapter's map rather than the view, the next bind of that
 * row reads the new value.
 */
package app.catering.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.MenusResp;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToggleDetailAction extends Lambda implements Function0 {
   public final AppTextView $titleView;
   public final String $key;
   public final RecyclerView $listView;
   public final ShopCartAdapter this$0;

   @Override
   public Object invoke() {
      this.invoke2();
      return Unit.INSTANCE;
   }

   public final void invoke2() {
      // Only a stored true counts as expanded. A missing or false value is treated as collapsed,
      // so the click expands the list.
      if (Intrinsics.areEqual(ShopCartAdapter.getToggleStates$p(this.this$0).get(this.$key), true)) {
         this.$titleView.setText(AppNative.getText(R.string.order_food_detail));
         ShopCartAdapter.getToggleStates$p(this.this$0).put(this.$key, false);
         this.$listView.setVisibility(View.GONE);
      } else {
         // Expanding switches the text to the put-away string and shows the nested list.
         this.$titleView.setText(AppNative.getText(R.string.order_food_put_away));
         ShopCartAdapter.getToggleStates$p(this.this$0).put(this.$key, true);
         this.$listView.setVisibility(View.VISIBLE);
      }

   }

   public ToggleDetailAction(AppTextView titleView, String key, MenusResp resp, RecyclerView listView, ShopCartAdapter adapter, BaseViewHolder2 holder, int position) {
      super(0);
      this.$titleView = titleView;
      this.$key = key;
      this.$listView = listView;
      this.this$0 = adapter;
   }
}
