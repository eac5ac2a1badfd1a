/*
 * Shows a bottom-sheet calendar of usable ticket or reservation dates, with a range line and then
 * tips and rules under it. Factory turns a date-ordered list into a scheme map plus first and last
 * dates, writes them with the texts into the fragment arguments, and shows the dialog. Seven
 * lazies read those arguments back, with defaults, on first use. onViewCreated posts
 * SetupRunnable, whose r sets the range, scheme, texts and taps; month changes then flow through
 * onMonthChange into a and b, which redraw the title and arrows. A host context that implements
 * MemberCalendarCallback is held from onAttach to onDestroy and hears memberCalendarConfirm when
 * the close icon is used.
 */
package com.torbetix.app.member.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.torbetix.app.R;

import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;
import com.torbetix.app.reservation.model.ReservationCalendar;
import com.torbetix.app.member.widget.MemberMonthView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.BottomSheetDialogFragment;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.CalendarView;

import app.alarm.calendar.CalendarUtils;
import app.extensions.ViewUtilsKt;
import app.member.birthday.CalendarSchemeMapper;
import app.member.birthday.MemberCalendarCallback;
import app.util.DateHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import shellsuperv.vmppro;

public final class MemberCalendarDialog extends BottomSheetDialogFragment implements CalendarView.OnCalendarInterceptListener2 {
    /**
     * Assigned at the end of the static block, after the init calls.
     */
    public static final Factory FACTORY;
    /**
     * The host context when it implements MemberCalendarCallback, otherwise null; cleared in
     * onDestroy.
     */
    public MemberCalendarCallback presenter;
    public HashMap viewCache;
    /**
     * Never null: it falls back to an empty map when the argument is missing or is not a HashMap.
     */
    public final Lazy schemeMap;
    /**
     * Holds the tips, or the note when the tips are empty, or "" when there are no arguments.
     */
    public final Lazy tipsText;
    /**
     * startText and endText are the range ends formatted as yyyy-MM-dd, derived from startCalendar
     * and endCalendar.
     */
    public final Lazy startText;
    public final Lazy endText;
    public final Lazy rulesText;
    /**
     * With no arguments at all, both calendars use the current time. A missing key still gives the
     * epoch, since getLong then returns 0.
     */
    public final Lazy startCalendar;
    public final Lazy endCalendar;

    static {
        vmppro.init(303);
        vmppro.init(302);
        vmppro.init(301);
        vmppro.init(300);
        vmppro.init(299);
        vmppro.init(298);
        vmppro.init(297);
        vmppro.init(296);
        vmppro.init(295);
        vmppro.init(294);
        vmppro.init(293);
        vmppro.init(292);
        vmppro.init(291);
        vmppro.init(290);
        vmppro.init(289);
        vmppro.init(288);
        vmppro.init(287);
        vmppro.init(286);
        vmppro.init(285);
        vmppro.init(284);
        vmppro.init(283);
        vmppro.init(282);
        vmppro.init(281);
        FACTORY = new Factory(null);
    }

    /**
     * The lazies read arguments only when first used, so Factory can set the arguments after this
     * constructor and before show.
     */
    public MemberCalendarDialog() {
        this.schemeMap = LazyKt.lazy(new SchemeProvider());
        this.tipsText = LazyKt.lazy(new TipsProvider());
        this.startText = LazyKt.lazy(new StartTextProvider());
        this.endText = LazyKt.lazy(new EndTextProvider());
        this.rulesText = LazyKt.lazy(new RulesProvider());
        this.startCalendar = LazyKt.lazy(new StartCalendarProvider());
        this.endCalendar = LazyKt.lazy(new EndCalendarProvider());
    }

    public final class SchemeProvider extends Lambda implements Function0 {
        static {
            vmppro.init(6934);
            vmppro.init(6933);
        }

        public SchemeProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }

        public final HashMap<String, Calendar> invoke_2() {
            Bundle arguments = MemberCalendarDialog.this.getArguments();
            Serializable serializable = arguments != null ? arguments.getSerializable("CALENDAR_SCHEME") : null;
            // Any other stored type, null included, yields an empty map, which p() passes on to
            // setSchemeDate.
            return serializable instanceof HashMap ? (HashMap<String, Calendar>) serializable : new HashMap<String, Calendar>();
        }
    }

    public final class TipsProvider extends Lambda implements Function0 {
        static {
            vmppro.init(4040);
            vmppro.init(4039);
        }

        public TipsProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }

        public final String invoke_2() {
            Bundle arguments = MemberCalendarDialog.this.getArguments();
            if (arguments == null) {
                return "";
            }
            // Example: tips "" with note "N" give "N". A missing note gives "", because getString
            // with a default returns it for a missing or null value.
            String tips = arguments.getString("CALENDAR_TIPS");
            // Without tips the note is shown in their place.
            return tips == null || tips.length() == 0 ? arguments.getString("CALENDAR_NOTE", "") : tips;
        }
    }

    public final class StartTextProvider extends Lambda implements Function0 {
        static {
            vmppro.init(6695);
            vmppro.init(6694);
        }

        public StartTextProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }

        public final String invoke_2() {
            // Reads the start calendar through q(), so that lazy decides this text; the end text
            // below uses o() the same way.
            return DateHelper.instance.a(MemberCalendarDialog.this.q().getTimeInMillis(), "yyyy-MM-dd");
        }
    }

    public final class EndTextProvider extends Lambda implements Function0 {
        static {
            vmppro.init(4042);
            vmppro.init(4041);
        }

        public EndTextProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }

        public final String invoke_2() {
            return DateHelper.instance.a(MemberCalendarDialog.this.o().getTimeInMillis(), "yyyy-MM-dd");
        }
    }

    public final class RulesProvider extends Lambda implements Function0 {
        static {
            vmppro.init(2235);
            vmppro.init(2234);
        }

        public RulesProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }

        public final String invoke_2() {
            Bundle arguments = MemberCalendarDialog.this.getArguments();
            // getString with a default returns "" both when the key is missing and when it maps to
            // null.
            return arguments != null ? arguments.getString("CALENDAR_RULES", "") : "";
        }
    }

    public final class StartCalendarProvider extends Lambda implements Function0 {
        static {
            vmppro.init(167);
            vmppro.init(166);
        }

        public StartCalendarProvider() {
            super(0);
        }

        public final Calendar invoke_2() {
            Bundle arguments = MemberCalendarDialog.this.getArguments();
            return CalendarUtils.fromDate(new Date(arguments != null ? arguments.getLong("CALENDAR_START_DATE") : System.currentTimeMillis()));
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }
    }

    public final class EndCalendarProvider extends Lambda implements Function0 {
        static {
            vmppro.init(3182);
            vmppro.init(3181);
        }

        public EndCalendarProvider() {
            super(0);
        }

        public final Calendar invoke_2() {
            Bundle arguments = MemberCalendarDialog.this.getArguments();
            return CalendarUtils.fromDate(new Date(arguments != null ? arguments.getLong("CALENDAR_END_DATE") : System.currentTimeMillis()));
        }

        @Override
        public Object invoke() {
            return invoke_2();
        }
    }

    /**
     * Static accessors: a gives s the presenter, b runs r for SetupRunnable, and c runs s for
     * CloseClick.
     */
    public static final MemberCalendarCallback a(MemberCalendarDialog dialog) {
        return dialog.presenter;
    }

    public static final void b(MemberCalendarDialog dialog) {
        dialog.r();
    }

    public static final void c(MemberCalendarDialog dialog) {
        dialog.s();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching while getView() is null; r relies on that to stop early once
     * the view is gone.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        // This layout must hold every id used in r, a and b: the calendar, time_title, both
        // arrows, time_close, root_view and the two text views.
        return inflater.inflate(R.layout.dialog_coupon_calendar_view, container, false);
    }

    /**
     * The title always uses the US pattern MMMM yyyy for day 1 of the month, and is skipped when
     * time_title is missing. b then redraws the arrows for the same month.
     */
    public final void a(int year, int month) {
        AppTextView title = (AppTextView) _$_findCachedViewById(R.id.time_title);
        if (title != null) {
            title.setText(DateHelper.instance.a(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(1),
                    new SimpleDateFormat("yyyy-M-d"), new SimpleDateFormat("MMMM yyyy", Locale.US)));
        }
        b(year, month);
    }

    public final void b(int year, int month) {
        // The arrow towards the first or last month of the range is drawn light there.
        Calendar start = q();
        // Example: a range starting in month 3 of year Y lights the left arrow only for Y/3. A
        // one-month range lights both arrows.
        boolean first = start.getYear() == year && start.getMonth() == month;
        ((AppCompatImageView) _$_findCachedViewById(R.id.time_left)).setImageResource(
                first ? R.drawable.ic_arrow_circle_menu_left_light : R.drawable.ic_arrow_circle_menu_left);
        Calendar end = o();
        boolean last = end.getYear() == year && end.getMonth() == month;
        ((AppCompatImageView) _$_findCachedViewById(R.id.time_right)).setImageResource(
                last ? R.drawable.ic_arrow_circle_menu_right_light : R.drawable.ic_arrow_circle_menu_right);
    }

    /**
     * k, l, m and n return the end text, the rules, the start text and the tips. Each lazy is
     * computed on its first call and kept.
     */
    public final String k() {
        return (String) this.endText.getValue();
    }

    public final String l() {
        return (String) this.rulesText.getValue();
    }

    public final String m() {
        return (String) this.startText.getValue();
    }

    public final String n() {
        return (String) this.tipsText.getValue();
    }

    /**
     * o and q return the end and start calendars, and p returns the scheme map.
     */
    public final Calendar o() {
        return (Calendar) this.endCalendar.getValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that wants to hear of the confirmation implements MemberCalendarCallback.
        if (context instanceof MemberCalendarCallback) {
            this.presenter = (MemberCalendarCallback) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the reference dropped, a later call to s finds null and only dismisses.
        this.presenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after super, so views of the destroyed layout are not handed out again.
        _$_clearFindViewByIdCache();
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onMonthChange(int year, int month) {
        // r registers this dialog as the month-change listener, which is why CalendarView calls
        // this.
        a(year, month);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Setup runs later from the calendar view's queue on the UI thread, after this method has
        // returned.
        super.onViewCreated(view, savedInstanceState);
        ((CalendarView) _$_findCachedViewById(R.id.calendar)).post(new MemberCalendarDialog$SetupRunnable(this));
    }

    public final HashMap<String, Calendar> p() {
        return (HashMap) this.schemeMap.getValue();
    }

    public final Calendar q() {
        return (Calendar) this.startCalendar.getValue();
    }

    @SuppressLint("DefaultLocale")
    public final void r() {
        CalendarView calendarView = (CalendarView) _$_findCachedViewById(R.id.calendar);
        // The posted setup can run after the view is gone; the cache then returns null and nothing
        // is set up.
        if (calendarView == null) {
            return;
        }
        calendarView.setMonthView(MemberMonthView.class);
        // The validity range is shown under the calendar, the tips and rules below it.
        AppTextView range = (AppTextView) _$_findCachedViewById(R.id.tv_inapplicable_dates);
        if (range != null) {
            // The line reads the start text, then " - ", then the end text, both in yyyy-MM-dd.
            range.setText(m() + " - " + k());
        }
        AppTextView tipsView = (AppTextView) _$_findCachedViewById(R.id.tv_tips);
        if (tipsView != null) {
            String tips = n();
            String rules = l();
            // Tips come first, and rules follow on a new line only when both are present. Tips T
            // with rules R give "T\nR", empty tips with R give "R", and when both are empty the
            // view is hidden.
            StringBuilder text = new StringBuilder(tips == null ? "" : tips);
            if (rules != null && rules.length() > 0) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(rules);
            }
            tipsView.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
            tipsView.setText(text);
        }
        calendarView.setOnMonthChangeListener(this);
        Calendar start = q();
        Calendar end = o();
        // Runs from day 1 of the start month to the exact end day: a start on day 15 of month 3
        // and an end on day 20 of month 5 in year Y give setRange(Y, 3, 1, Y, 5, 20).
        calendarView.setRange(start.getYear(), start.getMonth(), 1, end.getYear(), end.getMonth(), end.getDay());
        calendarView.setSchemeDate(p());
        // Opens on the first month of the range.
        a(start.getYear(), start.getMonth());
        // Scrolls to the exact start day, inside the month the title was just drawn for.
        calendarView.scrollToCalendar(start.getYear(), start.getMonth(), start.getDay());
        // The arrows step one month; the close icon confirms and then dismisses; a tap on
        // root_view only dismisses.
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.time_left), 400L, new MemberCalendarDialog$PrevMonthClick(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.time_right), 400L, new MemberCalendarDialog$NextMonthClick(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.time_close), 1000L, new MemberCalendarDialog$CloseClick(this));
        ViewUtilsKt.onClick2(_$_findCachedViewById(R.id.root_view), 1000L, new MemberCalendarDialog$RootClick(this));
    }

    public final void s() {
        // Closing the calendar confirms it to a host that listens.
        MemberCalendarCallback callback = a(this);
        if (callback != null) {
            callback.memberCalendarConfirm();
        }
        // Dismissal is requested only after the confirm call, so the host hears of it first.
        t();
    }

    public final void t() {
        // Unlike dismiss, this does not throw when the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    public static final class Factory {
        static {
            vmppro.init(4803);
            vmppro.init(4802);
            vmppro.init(4801);
            vmppro.init(4800);
            vmppro.init(4799);
            vmppro.init(4798);
        }

        public Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Mask bit 8 replaces tips with "" and bit 16 replaces rules with ""; mask 24 clears both.
         * The list overload then runs.
         */
        public static void a(Factory factory, FragmentManager manager, String title, List list, String tips,
                String rules, int mask, Object marker) {
            if ((mask & 8) != 0) {
                tips = "";
            }
            if ((mask & 16) != 0) {
                rules = "";
            }
            factory.a(manager, title, (List<TicketUseableCalendarResponse.TicketUseableCalendarData>) list, tips, rules);
        }

        /**
         * Bits 32, 64 and 128 replace tips, rules and note with "". Mask 96 clears tips and rules
         * but keeps the note.
         */
        public static void a(Factory factory, FragmentManager manager, HashMap scheme, String title,
                long startDate, long endDate, String tips, String rules, String note, int mask, Object marker) {
            if ((mask & 32) != 0) {
                tips = "";
            }
            if ((mask & 64) != 0) {
                rules = "";
            }
            if ((mask & 128) != 0) {
                note = "";
            }
            factory.a(manager, (HashMap<String, Calendar>) scheme, title, startDate, endDate, tips, rules, note);
        }

        public final void a() {
            // Nothing to close or show: the calendar opens only once its dates have arrived.
        }

        public final void a(FragmentManager manager, String title,
                List<TicketUseableCalendarResponse.TicketUseableCalendarData> data, String tips, String rules) {
            // A null or empty list shows nothing.
            if (data == null || data.isEmpty()) {
                return;
            }
            // The range runs from the first to the last date of the list, which comes in date order.
            long start = DateHelper.instance.b(String.valueOf(data.get(0).getDate()), "yyyy-MM-dd").getTime();
            // Both ends are parsed as yyyy-MM-dd and turned into epoch milliseconds; the note is
            // passed as "".
            long end = DateHelper.instance.b(String.valueOf(data.get(data.size() - 1).getDate()), "yyyy-MM-dd").getTime();
            a(manager, CalendarSchemeMapper.ticketCalendarSchemes(data), title, start, end, tips, rules, "");
        }

        /**
         * Same as the ticket overload, but it maps reservation entries and forwards the caller's
         * note.
         */
        public final void a(FragmentManager manager, String title, List<ReservationCalendar> data, String tips,
                String rules, String note) {
            if (data == null || data.isEmpty()) {
                return;
            }
            long start = DateHelper.instance.b(String.valueOf(data.get(0).getDate()), "yyyy-MM-dd").getTime();
            long end = DateHelper.instance.b(String.valueOf(data.get(data.size() - 1).getDate()), "yyyy-MM-dd").getTime();
            a(manager, CalendarSchemeMapper.reservationCalendarSchemes(data), title, start, end, tips, rules, note);
        }

        public final void a(FragmentManager manager, HashMap<String, Calendar> scheme, String title,
                long startDate, long endDate, String tips, String rules, String note) {
            // The title is stored as CALENDAR_TITLE and is also the fragment tag given to show.
            MemberCalendarDialog dialog = new MemberCalendarDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CALENDAR_SCHEME", scheme);
            bundle.putString("CALENDAR_TITLE", title);
            bundle.putLong("CALENDAR_START_DATE", startDate);
            bundle.putLong("CALENDAR_END_DATE", endDate);
            bundle.putString("CALENDAR_TIPS", tips);
            bundle.putString("CALENDAR_RULES", rules);
            bundle.putString("CALENDAR_NOTE", note);
            dialog.setArguments(bundle);
            dialog.show(manager, title);
        }
    }
}
