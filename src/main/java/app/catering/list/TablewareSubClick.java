/*
 * Handles the minus button of a cart quantity stepper. When the stepper reports a number, the
 * displayed count is set to one above it. A callback is then handed to LoginGuardKt.requireLogin;
 * when invoked, it reports that number to the adapter's clickCounter with add set to false.
 */
package app.catering.list;

import android.content.Context;

import com.torbetix.app.orderfood.model.MenusResp;
import com.torbetix.app.orderfood.widget.TablewareNumView;

import app.common.adapter.BaseViewHolder2;
import app.extensions.LoginGuardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TablewareSubClick extends Lambda implements Function1 {
   public final TablewareNumView $view;
   public final MenusResp $resp;
   public final ShopCartAdapter this$0;

   @Override
   public Object invoke(Object value) {
      // The stepper's value arrives boxed as an Object and is read as an int.
      this.applyDecrement(((Number) value).intValue());
      return Unit.INSTANCE;
   }

   public final void applyDecrement(final int e) {
      // With a reported value of 1, the stepper is set to show 2.
      this.$view.setSelectTablewareNumber(e + 1);
      Context context = this.$view.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      final class CounterCallback extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            this.invoke2();
            return Unit.INSTANCE;
         }

         public final void invoke2() {
            // The count reaches clickCounter only if requireLogin invokes this callback. The entry
            // is identified by its toString, and the unadjusted value e is what gets reported.
            TablewareSubClick.this.this$0.getClickCounter().invoke(TablewareSubClick.this.$resp.toString(), e, false);
         }

         public CounterCallback() {
            super(0);
         }
      }
      LoginGuardKt.requireLogin(context, new CounterCallback());
   }

   public TablewareSubClick(TablewareNumView view, MenusResp resp, ShopCartAdapter adapter, BaseViewHolder2 holder, int position) {
      super(1);
      this.$view = view;
      this.$resp = resp;
      this.this$0 = adapter;
   }
}
