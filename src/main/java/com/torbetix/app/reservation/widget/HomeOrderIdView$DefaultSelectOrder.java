/*
 * A callback taking no arguments that does nothing. It is the starting selectOrderCallback, and
 * setOnSelectOrderClickListener replaces it.
 */
package com.torbetix.app.reservation.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeOrderIdView$DefaultSelectOrder extends Lambda implements Function0 {
   public static final HomeOrderIdView$DefaultSelectOrder INSTANCE = new HomeOrderIdView$DefaultSelectOrder();

   @Override
   public Object invoke() {
      // The order label's click handler reaches this only while no listener has been set.
      invokeAction();
      return Unit.INSTANCE;
   }

   public HomeOrderIdView$DefaultSelectOrder() {
      super(0);
   }

   public final void invokeAction() {
   }
}
