/*
 * Provides a shared Function0 instance whose invoke calls an empty method and returns
 * Unit.INSTANCE. The static block calls vmppro.init with two numbers before INSTANCE is created,
 * so both calls run when the class is first loaded.
 */
package f.l.a.couponmall.callback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class NoArgAction extends Lambda implements Function0 {
   public static final NoArgAction INSTANCE;

   public final void invoke_2() {
       // Default callback: nothing to do.
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }

   static {
      vmppro.init(1803);
      vmppro.init(1802);
      INSTANCE = new NoArgAction();
   }

   public NoArgAction() {
      super(0);
   }
}
