/*
 * Shows a bottom-sheet calendar of coupon dates between a start day and an end day, with an
 * optional tips line. Factory.show packs the scheme map, two millisecond timestamps and the tips
 * into the fragment arguments. Four lazies read them back the first time a getter asks.
 * onViewCreated posts setupCalendar to the calendar view, which sets the month view, range, scheme
 * and texts, and wires the arrow, close and background taps. CalendarView then reports month
 * changes to onMonthChange, which redraws the title and arrows. All view lookups go through a
 * per-id cache that onDestroyView empties.
 */
package com.torbetix.app.member.widget.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.torbetix.app.R;
import com.torbetix.app.couponmall.widget.CouponMonthView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.BottomSheetDialogFragment;
import com.torbetix.app.widget.MatchParentBottomLayout;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.CalendarView;

import androidx.core.view.ViewKt;

import app.util.AppNative;
import app.util.DateHelper;
import app.util.LanguageHelper;
import app.alarm.calendar.CalendarUtils;
import app.extensions.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class CouponCalendarDialog extends BottomSheetDialogFragment implements CalendarView.OnCalendarInterceptListener2 {
    /**
     * Shared entry point; callers show the dialog through FACTORY.show rather than building it and
     * its arguments themselves.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Maps a view id to the View found under getView(). It is created on the first lookup and
     * emptied in onDestroyView, so views of an old layout are not handed out for a new one.
     */
    public HashMap viewCache;
    /**
     * Each lazy belongs to one dialog and computes its value once, on first access, so the
     * arguments must be in place before any getter runs; Factory.show sets them before calling
     * show.
     */
    public final Lazy schemeMap = LazyKt.lazy(new SchemeProvider());
    public final Lazy startDate = LazyKt.lazy(new StartDateProvider());
    public final Lazy endDate = LazyKt.lazy(new EndDateProvider());
    public final Lazy tips = LazyKt.lazy(new TipsProvider());

    public static final class Factory {
        public Factory() {
        }

        /**
         * Values travel in the arguments Bundle, which Android keeps when it recreates the
         * fragment. startDate and endDate are milliseconds since the epoch, since the providers
         * turn them into a Date. The fragment is shown with a null tag.
         */
        public final void show(FragmentManager fragmentManager, HashMap<String, Calendar> scheme, long startDate, long endDate, String tips) {
            // Each check throws when its argument is null, so a null tips string fails here rather
            // than later in setup.
            Intrinsics.checkParameterIsNotNull(fragmentManager, "manager");
            Intrinsics.checkParameterIsNotNull(scheme, "scheme");
            Intrinsics.checkParameterIsNotNull(tips, "tips");
            CouponCalendarDialog couponCalendarDialog = new CouponCalendarDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("CALENDAR_SCHEME", scheme);
            bundle.putLong("CALENDAR_START_DATE", startDate);
            bundle.putLong("CALENDAR_END_DATE", endDate);
            bundle.putString("CALENDAR_TIPS", tips);
            couponCalendarDialog.setArguments(bundle);
            couponCalendarDialog.show(fragmentManager, null);
        }

        /**
         * Delegates to the no-argument constructor; the marker carries no data.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final class SchemeProvider extends Lambda<HashMap<String, Calendar>> implements Function0<HashMap<String, Calendar>> {
        public SchemeProvider() {
            super(0);
        }

        @Override
        public final HashMap<String, Calendar> invoke() {
            Serializable serializable = null;
            Bundle arguments = CouponCalendarDialog.this.getArguments();
            if (arguments != null) {
                serializable = arguments.getSerializable("CALENDAR_SCHEME");
            }
            // Any other stored type becomes null, as do missing arguments, and that null reaches
            // setSchemeDate unchanged.
            if (!(serializable instanceof HashMap)) {
                serializable = null;
            }
            return (HashMap) serializable;
        }
    }

    public final class StartDateProvider extends Lambda<Calendar> implements Function0<Calendar> {
        public StartDateProvider() {
            super(0);
        }

        @Override
        public final Calendar invoke() {
            Bundle arguments = CouponCalendarDialog.this.getArguments();
            // With no arguments the timestamp is 0, the epoch; a missing key gives the same
            // result, since getLong then returns 0.
            return CalendarUtils.fromDate(new Date(arguments != null ? arguments.getLong("CALENDAR_START_DATE") : 0L));
        }
    }

    public final class EndDateProvider extends Lambda<Calendar> implements Function0<Calendar> {
        public EndDateProvider() {
            super(0);
        }

        @Override
        public final Calendar invoke() {
            Bundle arguments = CouponCalendarDialog.this.getArguments();
            return CalendarUtils.fromDate(new Date(arguments != null ? arguments.getLong("CALENDAR_END_DATE") : 0L));
        }
    }

    public final class TipsProvider extends Lambda<String> implements Function0<String> {
        public TipsProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            Bundle arguments = CouponCalendarDialog.this.getArguments();
            if (arguments != null) {
                // getString returns null for a missing key, so tips can be null even when
                // arguments exist; setupCalendar hides the tips view in that case.
                return arguments.getString("CALENDAR_TIPS");
            }
            return null;
        }
    }

    /**
     * Each getter reads its lazy: the first call runs the provider and later calls return the same
     * object.
     */
    public final Calendar getEndCalendar() {
        return (Calendar) this.endDate.getValue();
    }

    public final HashMap<String, Calendar> getSchemeMap() {
        return (HashMap) this.schemeMap.getValue();
    }

    public final Calendar getStartCalendar() {
        return (Calendar) this.startDate.getValue();
    }

    public final String getTips() {
        return (String) this.tips.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view for id, or looks it up under getView() and caches it. While there is
     * no view it returns null without caching. An id the layout lacks is stored as null and looked
     * up again on every call, because a null hit counts as a miss.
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

    @SuppressLint("DefaultLocale")
    public final void setupCalendar() {
        ((CalendarView) _$_findCachedViewById(R.id.calendar)).setMonthView(CouponMonthView.class);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.ll_available_calendar);
        if (linearLayout != null) {
            // The available-dates row is hidden; only the inapplicable-dates label and the tips
            // show under the calendar.
            ViewKt.setVisible(linearLayout, false);
        }
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.tv_inapplicable_dates);
        if (appTextView != null) {
            appTextView.setText(AppNative.getString(R.string.coupon_calendar_inapplicable_dates));
        }
        AppTextView appTextView2 = (AppTextView) _$_findCachedViewById(R.id.tv_tips);
        if (appTextView2 != null) {
            CharSequence tips = getTips();
            // An empty string and a null string are both treated as no tips.
            if (tips == null || tips.length() == 0) {
                appTextView2.setVisibility(View.GONE);
            } else {
                appTextView2.setVisibility(View.VISIBLE);
                appTextView2.setText(getTips());
            }
        }
        ((CalendarView) _$_findCachedViewById(R.id.calendar)).setOnMonthChangeListener(this);
        // The range opens on day 1 of the start month and closes on the exact end day. A start on
        // day 15 of month 3 and an end on day 20 of month 5 of year Y give setRange(Y, 3, 1, Y, 5,
        // 20). Each checkExpressionValueIsNotNull throws if a lazy produced null.
        CalendarView calendarView = (CalendarView) _$_findCachedViewById(R.id.calendar);
        Calendar startCalendar = getStartCalendar();
        Intrinsics.checkExpressionValueIsNotNull(startCalendar, "startCalendar");
        int year = startCalendar.getYear();
        Calendar startCalendar2 = getStartCalendar();
        Intrinsics.checkExpressionValueIsNotNull(startCalendar2, "startCalendar");
        int month = startCalendar2.getMonth();
        Calendar endCalendar = getEndCalendar();
        Intrinsics.checkExpressionValueIsNotNull(endCalendar, "endCalendar");
        int year2 = endCalendar.getYear();
        Calendar endCalendar2 = getEndCalendar();
        Intrinsics.checkExpressionValueIsNotNull(endCalendar2, "endCalendar");
        int month2 = endCalendar2.getMonth();
        Calendar endCalendar3 = getEndCalendar();
        Intrinsics.checkExpressionValueIsNotNull(endCalendar3, "endCalendar");
        calendarView.setRange(year, month, 1, year2, month2, endCalendar3.getDay());
        // Title and arrows are drawn for today's month, the same month the calendar scrolls to
        // below, whether or not today lies inside the range.
        Calendar today = CalendarUtils.today();
        updateTitle(today.getYear(), today.getMonth());
        ((CalendarView) _$_findCachedViewById(R.id.calendar)).scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
        ((CalendarView) _$_findCachedViewById(R.id.calendar)).setSchemeDate(getSchemeMap());
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(R.id.time_left);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "time_left");
        // The left and right arrows step the calendar one month back or forward through
        // PrevMonthClick and NextMonthClick. Each view check throws if the layout lacks that id.
        ViewUtilsKt.onClick2(appCompatImageView, 400L, new PrevMonthClick());
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) _$_findCachedViewById(R.id.time_right);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageView2, "time_right");
        ViewUtilsKt.onClick2(appCompatImageView2, 400L, new NextMonthClick());
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) _$_findCachedViewById(R.id.time_close);
        Intrinsics.checkExpressionValueIsNotNull(appCompatImageView3, "time_close");
        // The close icon and a tap on root_view both end in closeDialog.
        ViewUtilsKt.onClick2(appCompatImageView3, 1000L, new CloseClick());
        MatchParentBottomLayout matchParentBottomLayout = (MatchParentBottomLayout) _$_findCachedViewById(R.id.root_view);
        Intrinsics.checkExpressionValueIsNotNull(matchParentBottomLayout, "root_view");
        ViewUtilsKt.onClick2(matchParentBottomLayout, 1000L, new RootClick());
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onMonthChange(int year, int month) {
        // setupCalendar registers this dialog as the month-change listener, so each reported month
        // redraws the title and the arrows.
        updateTitle(year, month);
    }

    /**
     * Throws if time_title is missing. updateArrows then runs with the same year and month, so the
     * title and the arrows always describe one month.
     */
    public final void updateTitle(int year, int month) {
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(R.id.time_title);
        Intrinsics.checkExpressionValueIsNotNull(appTextView, "time_title");
        // Formats day 1 of the given month with the Chinese pattern in Chinese, else the US one.
        appTextView.setText(DateHelper.instance.a(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(1), new SimpleDateFormat("yyyy-M-d"),
                LanguageHelper.isChinese() ? new SimpleDateFormat("yyyy年MM月") : new SimpleDateFormat("MMMM yyyy", Locale.US)));
        updateArrows(year, month);
    }

    // Highlights the left/right arrow when the shown month is the first/last month of the range.
    public final void updateArrows(int year, int month) {
        Calendar startCalendar = getStartCalendar();
        Intrinsics.checkExpressionValueIsNotNull(startCalendar, "startCalendar");
        // For a range starting in month 3 of year Y, showing Y/3 picks the light left arrow. Y/4,
        // or month 3 of any other year, gets the normal one. When start and end share a month,
        // both arrows are light.
        if (startCalendar.getYear() == year) {
            Calendar startCalendar2 = getStartCalendar();
            Intrinsics.checkExpressionValueIsNotNull(startCalendar2, "startCalendar");
            if (startCalendar2.getMonth() == month) {
                ((AppCompatImageView) _$_findCachedViewById(R.id.time_left)).setImageResource(R.drawable.ic_arrow_circle_menu_left_light);
            } else {
                ((AppCompatImageView) _$_findCachedViewById(R.id.time_left)).setImageResource(R.drawable.ic_arrow_circle_menu_left);
            }
        } else {
            ((AppCompatImageView) _$_findCachedViewById(R.id.time_left)).setImageResource(R.drawable.ic_arrow_circle_menu_left);
        }
        Calendar endCalendar = getEndCalendar();
        Intrinsics.checkExpressionValueIsNotNull(endCalendar, "endCalendar");
        if (year == endCalendar.getYear()) {
            Calendar endCalendar2 = getEndCalendar();
            Intrinsics.checkExpressionValueIsNotNull(endCalendar2, "endCalendar");
            if (month == endCalendar2.getMonth()) {
                ((AppCompatImageView) _$_findCachedViewById(R.id.time_right)).setImageResource(R.drawable.ic_arrow_circle_menu_right_light);
                // Returning here skips the normal right image below, which every other case falls
                // through to.
                return;
            }
        }
        ((AppCompatImageView) _$_findCachedViewById(R.id.time_right)).setImageResource(R.drawable.ic_arrow_circle_menu_right);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((CalendarView) _$_findCachedViewById(R.id.calendar)).post(new Runnable() {
            @Override
            public final void run() {
                CouponCalendarDialog.setupCalendarLater(CouponCalendarDialog.this);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after super, so a later view for this fragment is looked up afresh instead of
        // being served views of the destroyed one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public View inflateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "container");
        // attachToRoot is false: the view is returned for the base class to place, not added to
        // the container here.
        View inflate = layoutInflater.inflate(R.layout.dialog_coupon_calendar_view, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…r_view, container, false)");
        return inflate;
    }

    // Static entry points used by the posted runnable and the click callbacks.
    public static final void setupCalendarLater(CouponCalendarDialog dialog) {
        dialog.setupCalendar();
    }

    /**
     * Used by CloseClick and RootClick; it calls closeDialog at once.
     */
    public static final void closeDialogLater(CouponCalendarDialog dialog) {
        dialog.closeDialog();
    }

    /**
     * Both the close icon and the background tap lead here, so they behave the same.
     */
    public final void closeDialog() {
        dismiss();
    }

    /**
     * Arrow callback. invoke runs the action and returns Unit.INSTANCE, the value Function0 must
     * return when there is no result.
     */
    private final class PrevMonthClick extends Lambda implements Function0 {
        public PrevMonthClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        /**
         * Scrolls the calendar back one month with scrollToPre(true). If the dialog has no view,
         * the lookup gives null and the call throws.
         */
        public final void invokeAction() {
            ((CalendarView) CouponCalendarDialog.this._$_findCachedViewById(R.id.calendar)).scrollToPre(true);
        }
    }

    private final class NextMonthClick extends Lambda implements Function0 {
        public NextMonthClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        /**
         * Same as PrevMonthClick, but steps forward through scrollToNext(true).
         */
        public final void invokeAction() {
            ((CalendarView) CouponCalendarDialog.this._$_findCachedViewById(R.id.calendar)).scrollToNext(true);
        }
    }

    /**
     * Close-icon callback; it closes through closeDialogLater and does nothing else.
     */
    private final class CloseClick extends Lambda implements Function0 {
        public CloseClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            CouponCalendarDialog.closeDialogLater(CouponCalendarDialog.this);
        }
    }

    /**
     * Background-tap callback; it closes the same way as the close icon.
     */
    private final class RootClick extends Lambda implements Function0 {
        public RootClick() {
            super(0);
        }

        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            CouponCalendarDialog.closeDialogLater(CouponCalendarDialog.this);
        }
    }
}
