/*
 * A callback taking one argument that does nothing. HomeOrderIdView uses it for
 * calendarClickCallback until setOnCalendarClickListener replaces it.
 */
package com.torbetix.app.reservation.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HomeOrderIdView$DefaultCalendarClick extends Lambda implements Function1 {
   public static final HomeOrderIdView$DefaultCalendarClick INSTANCE = new HomeOrderIdView$DefaultCalendarClick();

   @Override
   public Object invoke(Object id) {
      // The argument is cast to String, and the result is Unit.
      onCalendarChosen((String) id);
      return Unit.INSTANCE;
   }

   public HomeOrderIdView$DefaultCalendarClick() {
      super(1);
   }

   public final void onCalendarChosen(String id) {
   }
}
