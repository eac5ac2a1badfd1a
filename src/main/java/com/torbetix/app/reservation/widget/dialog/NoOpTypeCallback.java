/*
 * A single shared Function1 that ignores its argument, serving as the dialog's default
 * callBackType until setCallbacks replaces it.
 */
package com.torbetix.app.reservation.widget.dialog;

import com.torbetix.app.reservation.model.ReservationOrderResp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpTypeCallback extends Lambda implements Function1 {
   public static final NoOpTypeCallback INSTANCE = new NoOpTypeCallback();

   public NoOpTypeCallback() {
      super(1);
   }

   @Override
   public Object invoke(Object receiver) {
      // A non-null argument that is not a ReservationOrderResp throws ClassCastException.
      this.handle((ReservationOrderResp)receiver);
      return Unit.INSTANCE;
   }

   public final void handle(ReservationOrderResp receiver) {
   }
}
