package app.alarm.ticket.calendar;

import com.torbetix.app.ticket.model.TicketAmountResponse;

import app.alarm.calendar.CalendarUtil;

import com.torbetix.app.widget.calendarview2.Calendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The one cache of daily ticket prices and stock states, filled from the ticket amount replies of
 * the shown months and read by date key ("yyyy-MM-dd"). A date not loaded has status -1, no
 * amount and an empty message.
 */
public final class TicketCalendarManager {
    public static final TicketCalendarManager instance = new TicketCalendarManager();

    private final HashMap<String, TicketAmountResponse.TicketAmountData> amounts = new HashMap<>();

    private TicketCalendarManager() {
    }

    public static TicketCalendarManager getInstance() {
        return instance;
    }

    public static TicketCalendarManager get() {
        return instance;
    }

    public static TicketCalendarManager c() {
        return instance;
    }

    /** Adds the days of a reply; a day already cached is replaced. */
    public synchronized void setAmountData(List<TicketAmountResponse.TicketAmountData> data) {
        if (data == null) {
            return;
        }
        for (TicketAmountResponse.TicketAmountData item : data) {
            if (item != null && item.getDate() != null && !item.getDate().isEmpty()) {
                amounts.put(item.getDate(), item);
            }
        }
    }

    public void saveAmountData(List<TicketAmountResponse.TicketAmountData> data) {
        setAmountData(data);
    }

    public void setTicketAmounts(List<TicketAmountResponse.TicketAmountData> data) {
        setAmountData(data);
    }

    public void update(List<TicketAmountResponse.TicketAmountData> data) {
        setAmountData(data);
    }

    public synchronized void clear() {
        amounts.clear();
    }

    public void reset() {
        clear();
    }

    public synchronized TicketAmountResponse.TicketAmountData getAmount(String date) {
        return date == null ? null : amounts.get(date);
    }

    /** The cached data of the date's day, null when not loaded. */
    public TicketAmountResponse.TicketAmountData getAmount(Date date) {
        return date == null ? null : getAmount(key(date));
    }

    public int getStatus(Date date) {
        return date == null ? -1 : getStatus(key(date));
    }

    private static String key(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The day's state (0 on sale, 1 few left, others not bookable), -1 when not loaded. */
    public int getStatus(String date) {
        TicketAmountResponse.TicketAmountData data = getAmount(date);
        return data == null || data.state == null ? -1 : data.state;
    }

    public int getDayStatus(String date) {
        return getStatus(date);
    }

    public int getDateStatus(String date) {
        return getStatus(date);
    }

    public int c(String date) {
        return getStatus(date);
    }

    /** The day's price text, "" when not loaded. */
    public String getMessage(String date) {
        TicketAmountResponse.TicketAmountData data = getAmount(date);
        return data == null || data.getPrice() == null ? "" : data.getPrice();
    }

    public String getDateMessage(String date) {
        return getMessage(date);
    }

    public String getDateMsg(String date) {
        return getMessage(date);
    }

    public String b(String date) {
        return getMessage(date);
    }

    /**
     * The cached days as calendar marks keyed by the days' toString(): the scheme is the day's
     * price text and the one scheme entry carries the day's data.
     */
    public synchronized HashMap<String, Calendar> getSchemeDates() {
        HashMap<String, Calendar> schemes = new HashMap<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (TicketAmountResponse.TicketAmountData data : amounts.values()) {
            try {
                Calendar calendar = CalendarUtil.fromDate(format.parse(data.getDate()));
                calendar.setScheme(data.getPrice() == null ? "" : data.getPrice());
                calendar.setSchemes(Collections.singletonList(new Calendar.Scheme(data)));
                schemes.put(calendar.toString(), calendar);
            } catch (ParseException e) {
                // A date in another form is not shown on the calendar.
            }
        }
        return schemes;
    }

    /** -1 when the prices of date's day are not loaded yet, else 0. */
    public int compareDate(Date date) {
        return getAmount(key(date)) == null ? -1 : 0;
    }
}
