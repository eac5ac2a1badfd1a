/*
 * Shows the opening calendar: a month calendar from today to a year ahead with a status mark under
 * each day and, for the selected day, the opening times of two areas and a list of events.
 * requestData fetches the current month's calendar list as request 1. setupView stores each day's
 * status in schemeCalendars and, on the first answer after each requestData, selects default_date
 * or today. Selecting a day, by tap or by code, runs onCalendarSelect, which fetches that day's
 * events as request 2; setupView then fills the times, the list and the empty notice. Paging to
 * another month fetches that month's list, and favourite changes arrive as EventBus events that
 * update one row.
 */
package com.torbetix.app.operation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;

import f.l.a.calendar.detail.EventCalendarAdapter;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.operation.model.EventCalendarResponse;
import com.torbetix.app.operation.widget.ShowFavouriteBean;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.CalendarView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import shellsuperv.vmppro;

import android.content.Intent;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.util.ListUtils;
import com.torbetix.app.R;
import com.torbetix.app.network.model.OpenCloseTime;
import com.torbetix.app.operation.model.CalendarListBean;
import com.torbetix.app.operation.model.CalendarListResponse;
import com.torbetix.app.operation.widget.OperationMonthView;
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.TitleBar;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
/**
 * 营运时间
 */
@SuppressLint("SetTextI18n")
public final class OperationTimeActivity extends NetworkTempleteActivity implements CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
    /**
     * Holds the single KProperty that m() passes to mIsActivityDelegate.getValue; the static block
     * below fills it before any instance can exist.
     */
    public static final KProperty[] delegatedProperties;
    public static final OperationTimeActivity.Companion Companion;
    /**
     * The "yyyy-MM" month of the last calendar-list request. onMonthChange compares against it to
     * skip a repeat request, and requestData resets it to the current month.
     */
    public String calendarDateCache;
    /**
     * The data of the last request-2 answer, or null while a day's request is pending or when the
     * answer had none. onCalendarSelect skips a re-request only when this is non-null.
     */
    public EventCalendarResponse.EventCalendarData eventData;
    public EventCalendarAdapter adapter;
    /**
     * False from requestData until the first request-1 answer that has data; the default-day
     * selection in setupView runs only while it is false, so once per load.
     */
    public boolean isLoaded;
    /**
     * View cache filled lazily by _$_findCachedViewById, keyed by view id.
     */
    public HashMap _$_findViewCache;
    /**
     * Reads the boolean intent extra "data", false when absent; Companion.a writes it, and m()
     * reads it.
     */
    public final ExtraProperty mIsActivityDelegate = ExtraUtils.extraOfDefault("data", Boolean.valueOf(false));
    /**
     * The "yyyy-MM-dd" day whose events are requested or shown; empty until the first selection.
     */
    public String selectedDate = "";
    /**
     * The selectedDate value before the latest selection. It stays empty through the first
     * selection, which setupView uses to scroll to the events only for the first day shown.
     */
    public String lastDate = "";
    /**
     * Day marks keyed by Calendar.toString(). Entries are added or replaced but never removed
     * here, so marks from every month loaded so far stay on the calendar, and a later answer for
     * the same day overwrites the earlier status.
     */
    public HashMap<String, Calendar> schemeCalendars = new HashMap<>();

    static {
        vmppro.init(6976);
        vmppro.init(6975);
        vmppro.init(6974);
        vmppro.init(6973);
        vmppro.init(6972);
        vmppro.init(6971);
        vmppro.init(6970);
        vmppro.init(6969);
        vmppro.init(6968);
        vmppro.init(6967);
        vmppro.init(6966);
        vmppro.init(6965);
        vmppro.init(6964);
        vmppro.init(6963);
        vmppro.init(6962);
        vmppro.init(6961);
        vmppro.init(6960);
        vmppro.init(6959);
        vmppro.init(6958);
        vmppro.init(6957);
        // Reflection metadata for the delegated "mIsActivity" property
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OperationTimeActivity.class), "mIsActivity", "getMIsActivity()Z");
        Reflection.property1(property);
        properties[0] = property;
        delegatedProperties = properties;
        Companion = new OperationTimeActivity.Companion(null);
    }

    /**
     * Static accessor that lets other classes read calendarDateCache.
     */
    public static final String _access$getCalendarDateCache$p(OperationTimeActivity activity) {
        return activity.calendarDateCache;
    }

    /**
     * Static accessor that lets other classes overwrite calendarDateCache; this changes whether
     * onMonthChange requests the month again.
     */
    public static final void _access$setCalendarDateCache$p(OperationTimeActivity activity, String value) {
        activity.calendarDateCache = value;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    /**
     * Builds a calendar day from a "yyyy-MM-dd" string by splitting on "-"; for example, the parts
     * "05" and "09" give month 5 and day 9. The month is stored 1-based as written. Fewer than
     * three parts, or a non-numeric part, throws, so callers pass only the first ten characters of
     * a date.
     */
    public final Calendar a(String dateStr, String text) {
        // dateStr is "yyyy-MM-dd"; the text (the day's opening state) is drawn under the day number.
        String[] parts = dateStr.split("-");
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(parts[0]));
        calendar.setMonth(Integer.parseInt(parts[1]));
        calendar.setDay(Integer.parseInt(parts[2]));
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Formats a zero-padded "yyyy-MM" string, so month 3 becomes "03". Locale.US keeps ASCII
     * digits whatever the device locale. The same string serves as the month label, the
     * calendar-list request parameter and the calendarDateCache value, so those three always
     * match.
     */
    public final String a(int year, int month) {
        return String.format(Locale.US, "%04d-%02d", Integer.valueOf(year), Integer.valueOf(month));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operation_time;
    }

    @Override
    public void initListener() {
        CalendarView calendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnCalendarInterceptListener(this);
        ((NestedScrollView) _$_findCachedViewById(R.id.nestedScrollView)).setOnScrollChangeListener(new ScrollChangeListener(this));
        // Tapping the back-to-today view runs n() through CalendarResetAction.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.operation_back_today), 1000L, new CalendarResetAction(this));
        ((LoadingView) _$_findCachedViewById(R.id.loadingView)).setRetryListener(new CalendarLoadAction(this));
    }

    @Override
    public void initView() {
        // Gives the loading view to the base class.
        setMLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).setCenterTxt(R.string.operation_time_title);
        CalendarView calendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        // Days are drawn by OperationMonthView, which draws the status text under each day number.
        calendarView.setMonthView(OperationMonthView.class);
        // From today to the same day a year ahead.
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar end = java.util.Calendar.getInstance();
        // Calendar.add clamps the day when needed, so adding a year to 29 February gives 28
        // February.
        end.add(java.util.Calendar.YEAR, 1);
        // java.util.Calendar months are 0-based, while CalendarView takes 1-based months, so each
        // MONTH value gets + 1.
        calendarView.setRange(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH), end.get(java.util.Calendar.YEAR), end.get(java.util.Calendar.MONTH) + 1, end.get(java.util.Calendar.DAY_OF_MONTH));
        ((AppTextView) _$_findCachedViewById(R.id.operation_month)).setText(a(calendarView.getCurYear(), calendarView.getCurMonth()));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list scrolls together with the outer NestedScrollView
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is kept in a field because setupView and onShowDetailClickFavourite use it
        // later.
        this.adapter = new EventCalendarAdapter(this, recyclerView);
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * True when the screen was started with isActivity true. It then sends "activity" as the event
     * type in the request and scrolls the page to the events after the first answer.
     */
    public final boolean m() {
        return ((Boolean) this.mIsActivityDelegate.getValue(this, delegatedProperties[0])).booleanValue();
    }

    /**
     * onCalendarSelect is called directly so today's events load. If today is already selectedDate
     * and its data is loaded, that call returns without a new request.
     */
    public final void n() {
        // Back to today: the calendar shows and selects the current day.
        CalendarView calendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        calendarView.setSelectedCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());
        onCalendarSelect(calendarView.getSelectedCalendar(), false);
    }

    /**
     * "open-close" of one area, or the server's note (e.g. closed for the day) when it has no hours.
     */
    private String openTime(OpenCloseTime time) {
        // For example, open "09:00" with close "18:00" gives "09:00-18:00", and a null close gives
        // "09:00-". A null time, or a blank open with no note, gives "".
        if (time == null) {
            return "";
        }
        if (time.getOpen() == null || time.getOpen().length() == 0) {
            return time.getGems_copywriting() == null ? "" : time.getGems_copywriting();
        }
        return time.getOpen() + "-" + (time.getClose() == null ? "" : time.getClose());
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Every day in the calendar's range can be chosen; the range itself is set in initView.
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    @SuppressLint({"SimpleDateFormat"})
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (calendar == null) {
            return;
        }
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(calendar.getTimeInMillis()));
        // Selecting the day already shown does nothing once its data has arrived. While eventData
        // is null, because the request is still pending or the answer had no data, the same day is
        // requested again.
        if (Intrinsics.areEqual(date, this.selectedDate) && this.eventData != null) {
            return;
        }
        this.lastDate = this.selectedDate;
        this.selectedDate = date;
        // Clearing eventData marks the new day as not yet loaded, so the early return above cannot
        // skip a retry for it.
        this.eventData = null;
        // Request code 2 sends the answer to the event branch of setupView. The error lambda does
        // nothing.
        submitData(2, ApiClient.INSTANCE.getApi().getEventCalendar(date, m() ? "activity" : "", 1), (code, resultCode, message) -> Unit.INSTANCE);
    }

    @Override
    public void onMonthChange(int year, int month) {
        String month2 = a(year, month);
        ((AppTextView) _$_findCachedViewById(R.id.operation_month)).setText(month2);
        if (!Intrinsics.areEqual(month2, this.calendarDateCache)) {
            this.calendarDateCache = month2;
            submitData(1, ApiClient.INSTANCE.getApi().getCalendarList(month2), (code, resultCode, message) -> Unit.INSTANCE);
        }
    }

    @Subscribe
    public final void onShowDetailClickFavourite(ShowFavouriteBean showFavouriteBean) {
        EventCalendarAdapter eventCalendarAdapter = this.adapter;
        if (eventCalendarAdapter == null) {
            return;
        }
        Object item = ListUtils.getOrNull(eventCalendarAdapter.getItems(), showFavouriteBean.getPosition());
        if (item instanceof EventCalendarResponse.EventList) {
            ((EventCalendarResponse.EventList) item).setFavourited(Boolean.valueOf(showFavouriteBean.getFavourite()));
            eventCalendarAdapter.notifyItemChanged(showFavouriteBean.getPosition());
        }
    }

    @Override
    public void reSubmitData() {
        requestData(true);
    }

    @Override
    public void requestData(boolean isRefresh) {
        CalendarView calendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        String month = a(calendarView.getCurYear(), calendarView.getCurMonth());
        this.calendarDateCache = month;
        this.isLoaded = false;
        fetchData(1, isRefresh, ApiClient.INSTANCE.getApi().getCalendarList(month), true, (code, resultCode, message) -> Unit.INSTANCE);
    }

    @Override
    public void setupView(int requestCode, boolean success, BaseResponse baseResponse) {
        if (requestCode == 1 && (baseResponse instanceof CalendarListResponse)) {
            CalendarListBean data = ((CalendarListResponse) baseResponse).getData();
            // Returning here skips both setSchemeDate and the default-day step, so isLoaded stays
            // false and the next request-1 answer with data still selects a day.
            if (data == null) {
                return;
            }
            ArrayList<TicketUseableCalendarResponse.TicketUseableCalendarData> dateList = data.getDate_list();
            if (dateList != null) {
                for (TicketUseableCalendarResponse.TicketUseableCalendarData day : dateList) {
                    // Entries with a null date, or a date shorter than ten characters, are
                    // skipped; only the leading "yyyy-MM-dd" part of longer dates is used.
                    if (day.date != null && day.date.length() >= 10) {
                        Calendar scheme = a(day.date.substring(0, 10), day.status);
                        this.schemeCalendars.put(scheme.toString(), scheme);
                    }
                }
            }
            ((CalendarView) _$_findCachedViewById(R.id.calendarView)).setSchemeDate(this.schemeCalendars);
            // The first answer selects the default day (today when the list names none).
            if (!this.isLoaded) {
                this.isLoaded = true;
                String defaultDate = data.getDefault_date();
                CalendarView calendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
                // A default_date shorter than ten characters, or a null one, falls back to today
                // through n().
                if (defaultDate != null && defaultDate.length() >= 10) {
                    Calendar day = a(defaultDate.substring(0, 10), "");
                    calendarView.scrollToCalendar(day.getYear(), day.getMonth(), day.getDay());
                    calendarView.setSelectedCalendar(day.getYear(), day.getMonth(), day.getDay());
                    // This starts the request-2 load for the chosen day.
                    onCalendarSelect(calendarView.getSelectedCalendar(), false);
                } else {
                    n();
                }
            }
        } else if (requestCode == 2 && (baseResponse instanceof EventCalendarResponse)) {
            // A null data value is also stored, so reselecting the same day later requests it
            // again.
            this.eventData = ((EventCalendarResponse) baseResponse).getData();
            EventCalendarResponse.EventCalendarData data = this.eventData;
            // When service_time or an area is missing, openTime receives null and the text is set
            // to "".
            EventCalendarResponse.ServiceTime serviceTime = data != null ? data.getService_time() : null;
            ((AppTextView) _$_findCachedViewById(R.id.operation_park_time)).setText(openTime(serviceTime != null ? serviceTime.getPark() : null));
            ((AppTextView) _$_findCachedViewById(R.id.operation_citywalk_time)).setText(openTime(serviceTime != null ? serviceTime.getCitywalk() : null));
            ArrayList<EventCalendarResponse.EventList> events = data != null ? data.getEvent_list() : null;
            // A missing list becomes an empty one, so the adapter is cleared and the empty notice
            // is shown.
            if (events == null) {
                events = new ArrayList<>();
            }
            EventCalendarAdapter eventCalendarAdapter = this.adapter;
            if (eventCalendarAdapter != null) {
                // selectedDate is passed to the adapter before the items are replaced.
                eventCalendarAdapter.b(this.selectedDate);
                eventCalendarAdapter.replaceItems(events);
            }
            ((AppTextView) _$_findCachedViewById(R.id.operation_event_empty)).setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
            // Opened for the events: the page moves past the opening times once.
            if (m() && this.lastDate.length() == 0) {
                ((NestedScrollView) _$_findCachedViewById(R.id.nestedScrollView)).post(new ScrollToServiceTimeTask(this));
            }
        }
    }

    // Static forms of Companion.a: the Kotlin screens call OperationTimeActivity.start(context[, isActivity]).
    public static void start(Context context) {
        Companion.a(context, false);
    }

    public static void start(Context context, boolean isActivity) {
        Companion.a(context, isActivity);
    }

    public static final class Companion {
        static {
            vmppro.init(5561);
            vmppro.init(5560);
        }

        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Kotlin default-argument bridge: bit 2 of mask marks isActivity as omitted and sets it to
         * false, so a mask of 2 always opens the plain view. The marker argument is not read.
         */
        public static void a(OperationTimeActivity.Companion companion, Context context, boolean isActivity, int mask, Object marker) {
            if ((mask & 2) != 0) {
                isActivity = false;
            }
            companion.a(context, isActivity);
        }

        /**
         * The "data" extra written here is the one mIsActivityDelegate reads, so both must use the
         * same key.
         */
        public final void a(Context context, boolean isActivity) {
            Intent intent = new Intent(context, OperationTimeActivity.class);
            intent.putExtra("data", isActivity);
            context.startActivity(intent);
        }
    }
}
