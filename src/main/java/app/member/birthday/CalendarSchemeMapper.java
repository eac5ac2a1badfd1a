/*
 * Builds lookup maps of calendar entries from two kinds of date lists and keeps only rows whose
 * status matches: the string "1" for ticket data and the integer 1 for reservations. Each kept
 * date string is parsed with the yyyy-MM-dd pattern and converted through
 * CalendarUtils.toCalendar. The result is stored under that Calendar's toString(), so two rows
 * with the same date collapse into one entry. Both methods follow the same steps and return an
 * empty map for a null or empty list.
 */
package app.member.birthday;

import com.tencent.bugly.crashreport.BuglyLog;
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;
import com.torbetix.app.reservation.model.ReservationCalendar;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.alarm.calendar.CalendarUtils;
import app.util.DateHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the dates of calendar data into [Calendar] scheme entries keyed by their string form.
 */
public final class CalendarSchemeMapper {

  public static final HashMap<String, Calendar> ticketCalendarSchemes(
          List<TicketUseableCalendarResponse.TicketUseableCalendarData> list) {
    HashMap<String, Calendar> hashMap = new HashMap<>();
    if (list != null) {
      for (TicketUseableCalendarResponse.TicketUseableCalendarData data :
          CollectionsKt.filter(list, it -> Intrinsics.areEqual(it.getStatus(), "1"))) {
        String date = data.getDate();
        if (date != null) {
          Calendar calendar = CalendarUtils.toCalendar(
                  DateHelper.instance.b(date, "yyyy-MM-dd"));
          hashMap.put(calendar.toString(), calendar);
        }
      }
    }
    // This extra entry is added whenever the list has elements, even if every row was filtered
    // out, so a non-empty input never gives an empty map.
    if (list != null && !list.isEmpty()) {
      Calendar calendar = CalendarUtils.toCalendar(new Date(-1));
      BuglyLog.e("toCalendarScheme", calendar.toString());
      hashMap.put(calendar.toString(), calendar);
    }
    return hashMap;
  }
  public static final HashMap<String, Calendar> reservationCalendarSchemes(List<ReservationCalendar> list) {
    HashMap<String, Calendar> hashMap = new HashMap<>();
    if (list != null) {
      for (ReservationCalendar cal : CollectionsKt.filter(list, it -> {
        Integer status = it.getStatus();
        // Checking status != null first avoids unboxing a null Integer, which would throw.
        return status != null && status == 1;
      })) {
        String date = cal.getDate();
        if (date != null) {
          Calendar calendar = CalendarUtils.toCalendar(
                  DateHelper.instance.b(date, "yyyy-MM-dd"));
          hashMap.put(calendar.toString(), calendar);
        }
      }
    }
    if (list != null && !list.isEmpty()) {
      Calendar calendar = CalendarUtils.toCalendar(new Date(-1));
      BuglyLog.e("toCalendarScheme", calendar.toString());
      hashMap.put(calendar.toString(), calendar);
    }
    return hashMap;
  }
}
