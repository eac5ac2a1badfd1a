/*
 * A shared, stateless click action whose body does nothing. ToppingIdAdapter attaches it to
 * disabled chips, so tapping them changes no selection.
 */
package app.orderfood.specification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToppingIdNoopAction extends Lambda implements Function0 {
   public static final ToppingIdNoopAction INSTANCE = new ToppingIdNoopAction();

   @Override
   public Object invoke() {
      this.invokeImpl();
      return Unit.INSTANCE;
   }

   public ToppingIdNoopAction() {
      super(0);
   }

   public final void invokeImpl() {
   }
}
