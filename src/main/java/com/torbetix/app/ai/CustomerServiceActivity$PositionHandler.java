/*
 * Kotlin function object that the activity registers as the chat adapter's height change callback;
 * whatever position it is given, it scrolls the message list to its last item.
 */
package com.torbetix.app.ai;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CustomerServiceActivity$PositionHandler extends Lambda implements Function1 {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(4420);
      vmppro.init(4419);
   }

   public CustomerServiceActivity$PositionHandler(CustomerServiceActivity activity) {
      super(1);
      this.activity = activity;
   }

    public final void handlePosition(int position) {
        CustomerServiceActivity._access$scrollToPositionLastIndex(this.activity);
    }

    @Override
    public Object invoke(Object position) {
        // The argument must be a Number; its value is passed on but handlePosition does not use
        // it.
        handlePosition(((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
