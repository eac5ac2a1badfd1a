/*
 * Provides a shared Function3 instance. invoke unboxes the first two arguments as Numbers to ints,
 * casts the third to String, and passes them to a, which does nothing. It then returns
 * Unit.INSTANCE. Non-Number arguments throw ClassCastException. The static block runs two
 * vmppro.init calls before INSTANCE exists.
 */
package f.l.a.couponmall.callback;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class TripleArgAction extends Lambda implements Function3 {
   public static final TripleArgAction INSTANCE;

   public final void a(int first, int second, String text) {
       // Default result callback: the screen's own error handling already reports failures.
   }

   @Override
   public Object invoke(Object first, Object second, Object third) {
       a(((Number) first).intValue(), ((Number) second).intValue(), (String) third);
       return Unit.INSTANCE;
   }

   static {
      vmppro.init(2139);
      vmppro.init(2138);
      INSTANCE = new TripleArgAction();
   }

   public TripleArgAction() {
      super(3);
   }
}
