package f.l.a.couponmall.callback;

import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;

import i.e0.c.Function3;
import i.e0.d.Intrinsics;
import i.e0.d.Lambda;
import i.Unit;

/**
 * Three-argument callback that ignores its values and only refreshes the member calendar dialog.
 */
public final class CalendarCallback extends Lambda implements Function3 {
   public static final CalendarCallback INSTANCE = new CalendarCallback();

   public final void onCalendarCallback(int first, int second, String text) {
      // The text must be non-null, though it is otherwise unused.
      Intrinsics.d(text, "<anonymous parameter 2>");
      MemberCalendarDialog.Companion.refresh();
   }

   @Override
   public Object invoke(Object first, Object second, Object third) {
      // The first two arguments must be Numbers and the third a String, or the casts throw.
      this.onCalendarCallback(((Number)first).intValue(), ((Number)second).intValue(), (String)third);
      return Unit.a;
   }

   public CalendarCallback() {
      super(3);
   }
}
