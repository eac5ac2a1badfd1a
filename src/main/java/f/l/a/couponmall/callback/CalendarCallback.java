/*
 * Provides a shared Function3 instance. invoke unboxes the first two arguments as Numbers to ints
 * and casts the third to String. It then ignores all three and calls
 * MemberCalendarDialog.FACTORY.a(). A null third argument makes checkNotNullParameter throw before
 * the dialog call.
 */
package f.l.a.couponmall.callback;

import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CalendarCallback extends Lambda implements Function3 {
   public static final CalendarCallback INSTANCE = new CalendarCallback();

   public final void onCalendarCallback(int first, int second, String text) {
      Intrinsics.checkNotNullParameter(text, "<anonymous parameter 2>");
      MemberCalendarDialog.FACTORY.a();
   }

   @Override
   public Object invoke(Object first, Object second, Object third) {
      this.onCalendarCallback(((Number)first).intValue(), ((Number)second).intValue(), (String)third);
      return Unit.INSTANCE;
   }

   public CalendarCallback() {
      super(3);
   }
}
