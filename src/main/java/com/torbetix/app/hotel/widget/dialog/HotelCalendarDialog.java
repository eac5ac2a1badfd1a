/*
 * Lets the user pick a check-in and check-out range on a CalendarView inside a bottom sheet and
 * hands the pair to a callback set by the caller. Companion.newInstance stores the start, end and
 * lower-bound calendars in the arguments bundle; three lazy fields read them back, and
 * onViewCreated uses them to set the selectable range, preselect dates, scroll to the start and
 * wire the buttons. The dialog is its own range, month-change and intercept listener, and
 * onMonthChange retitles the header and swaps the left arrow icon at the first month. All view
 * access goes through a per-view cache that onDestroyView empties.
 */
package com.torbetix.app.hotel.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbetix.app.R;
import com.torbetix.app.widget.BottomSheetDialogFragment;
import com.torbetix.app.widget.MatchParentBottomLayout;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.CalendarView;

import app.util.DateHelper;
import app.alarm.calendar.CalendarUtils;
import app.alarm.ToastUtils;
import app.extensions.ViewUtilsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public final class HotelCalendarDialog extends BottomSheetDialogFragment
        implements CalendarView.OnCalendarInterceptListener,
                    CalendarView.OnMonthChangeListener,
                    CalendarView.OnCalendarRangeSelectListener {

    /**
     * Holds newInstance, which builds this dialog with its arguments bundle already set.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * 时间选择回调
     */
    public Function2<? super Calendar, ? super Calendar, Unit> dateSelectListener;

    /**
     * 开始时间
     */
    public Calendar focusCalendar;

    @Override
    public void onDestroy() {
        // Releases the caller's callback so the destroyed dialog keeps no reference to it.
        dateSelectListener = null;
        super.onDestroy();
    }

    /**
     * Replaces any earlier callback; ConfirmAction reads dateSelectListener at the moment it runs,
     * so the callback in place then is the one called.
     */
    public final void setDateSelectListener(Function2<? super Calendar, ? super Calendar, Unit> selectedDate) {
        Intrinsics.checkParameterIsNotNull(selectedDate, "selectedDate");
        dateSelectListener = selectedDate;
    }

    /**
     * Each getter reads its lazy field, so the bundle is read on first call; a missing bundle or a
     * value that is not a Calendar gives null.
     */
    public final Calendar getRangeStartCalendar() {
        return (Calendar) rangeStartArg.getValue();
    }

    public final Calendar getStartCalendar() {
        return (Calendar) startCalendarArg.getValue();
    }

    public final Calendar getEndCalendar() {
        return (Calendar) endCalendarArg.getValue();
    }

    /**
     * The keys START_CALENDAR, END_CALENDAR and RANGE_START must match the ones written by
     * Companion.newInstance.
     */
    public final Lazy startCalendarArg = LazyKt.lazy(new Function0<Calendar>() {
        @Override
        public final Calendar invoke() {
            Serializable serializable = HotelCalendarDialog.this.getArguments() != null ? HotelCalendarDialog.this.getArguments().getSerializable("START_CALENDAR") : null;
            return serializable instanceof Calendar ? (Calendar) serializable : null;
        }
    });

    public final Lazy endCalendarArg = LazyKt.lazy(new Function0<Calendar>() {
        @Override
        public final Calendar invoke() {
            Serializable serializable = HotelCalendarDialog.this.getArguments() != null ? HotelCalendarDialog.this.getArguments().getSerializable("END_CALENDAR") : null;
            return serializable instanceof Calendar ? (Calendar) serializable : null;
        }
    });

    public final Lazy rangeStartArg = LazyKt.lazy(new Function0<Calendar>() {
        @Override
        public final Calendar invoke() {
            Serializable serializable = null;
            if (HotelCalendarDialog.this.getArguments() != null) {
                serializable = HotelCalendarDialog.this.getArguments().getSerializable("RANGE_START");
            }

            if (serializable instanceof Calendar) {
                return (Calendar) serializable;
            }
            return null;
        }
    });

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(container, "container");

        View view = inflater.inflate(R.layout.view_hotel_calendar_dialog, container, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "inflater.inflate(R.layou\u2026dialog, container, false)");
        return view;
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        Intrinsics.checkParameterIsNotNull(calendar, "calendar");

        return false;
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {
    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isStart) {
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isStart) {
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isStart) {
    }

    @Override
    public void onMonthChange(int year, int month) {
        TextView timeTitle = (TextView) _$_findCachedViewById(R.id.timeTitle);
        Intrinsics.checkExpressionValueIsNotNull((Object) timeTitle, "timeTitle");

        Integer valueOf = Integer.valueOf(year);
        Integer valueOf2 = Integer.valueOf(month);
        Integer valueOf3 = Integer.valueOf(1);
        // The title is built from the year, the month and day 1 with two formatters: one with a
        // year-month pattern in the default locale, and one giving the full month name and year in
        // US English.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708");
        Locale locale = Locale.US;
        timeTitle.setText(DateHelper.instance.a(valueOf, valueOf2, valueOf3, simpleDateFormat, new SimpleDateFormat("MMMM yyyy", locale)));

        // The left arrow gets the light icon only when the shown year and month equal
        // focusCalendar's, which is the first month setRange allows; with focus in month 5,
        // showing month 5 gives the light icon and month 6 the normal one.
        if ((focusCalendar != null && year == focusCalendar.getYear()) && (focusCalendar != null && month == focusCalendar.getMonth())) {
            ((AppCompatImageView) _$_findCachedViewById(R.id.leftButton)).setImageResource(R.drawable.ic_arrow_circle_menu_left_light);
        } else {
            ((AppCompatImageView) _$_findCachedViewById(R.id.leftButton)).setImageResource(R.drawable.ic_arrow_circle_menu_left);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The same calendarView is looked up three times; registering this dialog for range, month
        // and intercept events routes those callbacks to the methods above.
        CalendarView rangeCalendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        if (rangeCalendarView != null) {
            rangeCalendarView.setOnCalendarRangeSelectListener(this);
        }
        CalendarView monthCalendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        if (monthCalendarView != null) {
            monthCalendarView.setOnMonthChangeListener(this);
        }
        CalendarView interceptCalendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
        if (interceptCalendarView != null) {
            interceptCalendarView.setOnCalendarInterceptListener(this);
        }

        // The selectable range starts at rangeStart, or at CalendarUtils.now() when none was
        // given, and ends at year 3000, month 1, day 1; onMonthChange compares against the same
        // focusCalendar.
        focusCalendar = getRangeStartCalendar() != null ? getRangeStartCalendar() : CalendarUtils.now();
        if (focusCalendar != null) {
            CalendarView calendarView = (CalendarView) _$_findCachedViewById(R.id.calendarView);
            if (calendarView != null) {
                calendarView.setRange(focusCalendar.getYear(), focusCalendar.getMonth(), focusCalendar.getDay(), 3000, 1, 1);
            }
        }

        Calendar startCalendar = getStartCalendar();
        if (startCalendar != null) {
            CalendarView calendarView2 = (CalendarView) _$_findCachedViewById(R.id.calendarView);
            if (calendarView2 != null) {
                calendarView2.setSelectStartCalendar(startCalendar.getYear(), startCalendar.getMonth(), startCalendar.getDay());
            }

            FrameLayout calendarView3 = (CalendarView) _$_findCachedViewById(R.id.calendarView);
            if (calendarView3 != null) {
                // The scroll is posted to the view's queue instead of run now, so it happens after
                // onViewCreated returns rather than while the view is still being set up.
                calendarView3.post(new ScrollToDateRunnable(startCalendar, this));
            }
        }
        Calendar endCalendar = getEndCalendar();
        // The end date is preselected only when given; with a start but no end, only the start is
        // marked.
        if (endCalendar != null) {
            CalendarView calendarView4 = (CalendarView) _$_findCachedViewById(R.id.calendarView);
            if (calendarView4 != null) {
                calendarView4.setSelectEndCalendar(endCalendar.getYear(), endCalendar.getMonth(), endCalendar.getDay());
            }
        }

        // The close icon and the outer rootView both dismiss the dialog, while rootView2 gets
        // NoOpAction, a handler that does nothing.
        AppCompatImageView appCompatImageView = (AppCompatImageView) _$_findCachedViewById(R.id.close);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatImageView, "close");
        ViewUtilsKt.onClick2(appCompatImageView, 1000L, (Function0) new DismissAction());
        MatchParentBottomLayout rootView = (MatchParentBottomLayout) _$_findCachedViewById(R.id.rootView);
        Intrinsics.checkExpressionValueIsNotNull((Object) rootView, "rootView");
        MatchParentBottomLayout matchParentBottomLayout = rootView;
        ViewUtilsKt.onClick2(matchParentBottomLayout, 1000L, (Function0) new DismissRootAction());
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.rootView2);
        Intrinsics.checkExpressionValueIsNotNull((Object) linearLayout, "rootView2");
        ViewUtilsKt.onClick2(linearLayout, 1000L, (Function0) NoOpAction.INSTANCE);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) _$_findCachedViewById(R.id.leftButton);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatImageView2, "leftButton");
        // The month arrows pass 400 as the second argument of onClick2, where the other buttons
        // pass 1000.
        ViewUtilsKt.onClick2(appCompatImageView2, (long) 400, (Function0) new PreviousMonthAction());
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) _$_findCachedViewById(R.id.rightButton);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatImageView3, "rightButton");
        ViewUtilsKt.onClick2(appCompatImageView3, (long) 400, (Function0) new NextMonthAction());
        TextView textView = (TextView) _$_findCachedViewById(R.id.confirmView);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "confirmView");
        ViewUtilsKt.onClick2(textView, 1000L, (Function0) new ConfirmAction());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy just destroyed; emptying the map makes later
        // lookups search the new view instead of returning old ones.
        _$_clearFindViewByIdCache();
    }

    public HashMap viewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null and caches nothing while getView() is null, as before the view exists or after
     * onDestroyView; once a view exists, each id is searched once and then reused.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * 关闭弹窗
     */
    private final class DismissAction extends Lambda implements Function0 {

        public DismissAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            HotelCalendarDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }

    /**
     * 点击弹窗以外的匿名函数
     */
    private final class DismissRootAction extends Lambda implements Function0 {

        public DismissRootAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            HotelCalendarDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }

    /**
     * 确认按钮的回调
     */
    private final class ConfirmAction extends Lambda implements Function0 {

        public ConfirmAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            CalendarView calendarView = (CalendarView) HotelCalendarDialog.this._$_findCachedViewById(R.id.calendarView);
            // With no range selected at all, the callback is skipped and the dialog just closes.
            if (calendarView != null && calendarView.getSelectCalendarRange() != null) {
                CalendarView calendarView2 = (CalendarView) HotelCalendarDialog.this._$_findCachedViewById(R.id.calendarView);
                Calendar selectedStartRangeCalendar = calendarView2 != null ? calendarView2.getSelectedStartRangeCalendar() : null;

                CalendarView calendarView3 = (CalendarView) HotelCalendarDialog.this._$_findCachedViewById(R.id.calendarView);
                Calendar selectedEndRangeCalendar = calendarView3 != null ? calendarView3.getSelectedEndRangeCalendar() : null;

                // When start equals end or no end is chosen, the user gets the hotel_select_time
                // toast and the dialog stays open, because this return skips dismiss().
                if (Intrinsics.areEqual(selectedStartRangeCalendar, selectedEndRangeCalendar) || selectedEndRangeCalendar == null) {
                    ToastUtils.INSTANCE.show(R.string.hotel_select_time);
                    return Unit.INSTANCE;
                }

                // The callback runs only with a non-null start and end, and it runs before
                // dismiss().
                if (selectedStartRangeCalendar != null) {
                    Function2 function2 = dateSelectListener;
                    if (function2 != null) {
                        function2.invoke(selectedStartRangeCalendar, selectedEndRangeCalendar);
                    }
                }
            }
            HotelCalendarDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }

    /**
     * 上个月按钮的回调
     */
    private final class PreviousMonthAction extends Lambda implements Function0 {

        public PreviousMonthAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            CalendarView calendarView = (CalendarView) HotelCalendarDialog.this._$_findCachedViewById(R.id.calendarView);
            if (calendarView != null) {
                calendarView.scrollToPre(true);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * 下个月按钮的回调
     */
    private final class NextMonthAction extends Lambda implements Function0 {

        public NextMonthAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            CalendarView calendarView = (CalendarView) HotelCalendarDialog.this._$_findCachedViewById(R.id.calendarView);
            if (calendarView != null) {
                calendarView.scrollToNext(true);
            }
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * @param startCalendar 开始时间
         * @param endCalendar 结束时间
         * @param rangeStart 可选择的时间范围的最小值
         */
        public final HotelCalendarDialog newInstance(Calendar startCalendar, Calendar endCalendar, Calendar rangeStart) {
            // Only rangeStart must be non-null; a null start or end is stored as null, its getter
            // then returns null, and onViewCreated skips that preselection.
            Intrinsics.checkParameterIsNotNull(rangeStart, "rangeStart");

            HotelCalendarDialog hotelCalendarDialog = new HotelCalendarDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("START_CALENDAR", startCalendar);
            bundle.putSerializable("END_CALENDAR", endCalendar);
            bundle.putSerializable("RANGE_START", rangeStart);
            hotelCalendarDialog.setArguments(bundle);
            return hotelCalendarDialog;
        }

        /**
         * Used to build the static Companion field; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
