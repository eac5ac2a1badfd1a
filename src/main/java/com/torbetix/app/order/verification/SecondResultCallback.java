package com.torbetix.app.order.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Second result callback with three arguments; super(3) declares that arity, as in the first one.
 */
public final class SecondResultCallback extends Lambda implements Function3 {
   public final ButtonClickListener listener;

   static {
      vmppro.init(5627);
      vmppro.init(5626);
   }

   public SecondResultCallback(ButtonClickListener listener) {
      super(3);
      this.listener = listener;
   }

   /**
    * Typed body; invoke unboxes its Object arguments into these parameters.
    */
   public final native void a(int requestCode, int resultCode, String data);

   @Override
   public Object invoke(Object requestCode, Object resultCode, Object data) {
       a(((Number) requestCode).intValue(), ((Number) resultCode).intValue(), (String) data);
       return Unit.INSTANCE;
   }
}
