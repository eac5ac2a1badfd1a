/*
 * A stateless no-op click action shared by every disabled chip in ToppingItemAdapter, so tapping
 * one leaves selection and callbacks untouched.
 */
package app.orderfood.specification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToppingNoopAction extends Lambda implements Function0 {
   public static final ToppingNoopAction INSTANCE = new ToppingNoopAction();

   @Override
   public Object invoke() {
      this.invokeImpl();
      return Unit.INSTANCE;
   }

   public ToppingNoopAction() {
      super(0);
   }

   public final void invokeImpl() {
   }
}
