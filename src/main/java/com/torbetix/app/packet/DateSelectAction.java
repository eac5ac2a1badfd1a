/*
 * Kotlin no-argument lambda that holds a date list and the listener that created it. Running it
 * passes the list to the activity's _access$startOrderEditView, and invoke() returns Unit.
 */
package com.torbetix.app.packet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class DateSelectAction extends Lambda implements Function0 {
   public final DatePickerListener callback;
   public final List list;

   static {
      vmppro.init(6722);
      vmppro.init(6721);
   }

   public DateSelectAction(DatePickerListener callback, List list) {
      super(0);
      this.callback = callback;
      this.list = list;
   }

   public final void invoke_2() {
       // The activity comes from the listener's field, so the call acts on the screen that owns
       // the picker.
       PacketDetailActivity._access$startOrderEditView(this.callback.activity, this.list);
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }
}
