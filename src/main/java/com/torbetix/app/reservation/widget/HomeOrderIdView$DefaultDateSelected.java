/*
 * A callback taking two arguments that does nothing. It fills dateSelectedCallback until
 * setOnSelectedDateClickListener supplies a real handler.
 */
package com.torbetix.app.reservation.widget;

import com.torbetix.app.widget.calendarview2.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class HomeOrderIdView$DefaultDateSelected extends Lambda implements Function2 {
   public static final HomeOrderIdView$DefaultDateSelected INSTANCE = new HomeOrderIdView$DefaultDateSelected();

   @Override
   public Object invoke(Object date, Object id) {
      // The arguments are cast to Calendar and String, in the order applyCalendar passes them.
      onDateChosen((Calendar) date, (String) id);
      return Unit.INSTANCE;
   }

   public HomeOrderIdView$DefaultDateSelected() {
      super(2);
   }

   public final void onDateChosen(Calendar date, String id) {
   }
}
