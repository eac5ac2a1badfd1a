/*
 * A callback that ignores the submit-ready flag. It is the starting submitListener until
 * setSubmitListener installs a real one.
 */
package com.torbetix.app.reservation.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeOrderIdView$DefaultSubmit extends Lambda implements Function1 {
   public static final HomeOrderIdView$DefaultSubmit INSTANCE = new HomeOrderIdView$DefaultSubmit();

   @Override
   public Object invoke(Object isReady) {
      // The argument is cast to Boolean and unboxed, so a null argument would throw.
      onSubmitChanged((Boolean) isReady);
      return Unit.INSTANCE;
   }

   public HomeOrderIdView$DefaultSubmit() {
      super(1);
   }

   public final void onSubmitChanged(boolean isReady) {
   }
}
