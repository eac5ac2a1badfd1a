package com.torbetix.app.widget.calendarview2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * One month of day cells, 7 columns and as many rows as the month needs (leading and trailing
 * days of the neighbouring months fill the first and last row). Subclasses draw each cell and
 * decide what a tap selects; the paints below are set up from the calendar's colours by
 * initPaint() and may be adjusted by subclasses there or in onPreviewHook(), which runs before
 * each draw once the cell size is known.
 */
public abstract class BaseView extends View implements View.OnClickListener {
    CalendarViewDelegate mDelegate;

    public final Paint mCurMonthTextPaint = new Paint();
    public final Paint mOtherMonthTextPaint = new Paint();
    public final Paint mCurMonthLunarTextPaint = new Paint();
    public final Paint mSelectedLunarTextPaint = new Paint();
    public final Paint mOtherMonthLunarTextPaint = new Paint();
    public final Paint mSchemeLunarTextPaint = new Paint();
    public final Paint mSchemePaint = new Paint();
    public final Paint mSelectedPaint = new Paint();
    public final Paint mSchemeTextPaint = new Paint();
    public final Paint mSelectTextPaint = new Paint();
    public final Paint mCurDayTextPaint = new Paint();
    public final Paint mCurDayLunarTextPaint = new Paint();
    public final Paint mHolidayTextPaint = new Paint();

    public int mItemHeight;
    public int mItemWidth;
    public float mTextBaseLine;
    public List<Calendar> mItems = new ArrayList<>();
    public int mYear;
    public int mMonth;
    public int mLineCount;

    float mX;
    float mY;
    boolean isClick = true;
    private final int touchSlop;

    public BaseView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOnClickListener(this);
    }

    /** Attaches the calendar's shared state and sets the paints up from it. */
    final void setup(CalendarViewDelegate delegate) {
        mDelegate = delegate;
        mItemHeight = delegate.itemHeight;
        initPaint();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2f;
    }

    public void initPaint() {
        CalendarViewDelegate d = mDelegate;
        text(mCurMonthTextPaint, d.curMonthTextColor, d.dayTextSize);
        text(mOtherMonthTextPaint, d.otherMonthTextColor, d.dayTextSize);
        text(mSchemeTextPaint, d.schemeTextColor, d.dayTextSize);
        text(mSelectTextPaint, d.selectedTextColor, d.dayTextSize);
        text(mCurDayTextPaint, d.curDayTextColor, d.dayTextSize);
        text(mHolidayTextPaint, d.holidayTextColor, d.dayTextSize);
        text(mCurMonthLunarTextPaint, d.lunarTextColor, d.lunarTextSize);
        text(mOtherMonthLunarTextPaint, d.otherMonthLunarTextColor, d.lunarTextSize);
        text(mSelectedLunarTextPaint, d.selectedLunarTextColor, d.lunarTextSize);
        text(mSchemeLunarTextPaint, d.schemeLunarTextColor, d.lunarTextSize);
        text(mCurDayLunarTextPaint, d.lunarTextColor, d.lunarTextSize);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(d.schemeThemeColor);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(d.selectedThemeColor);
    }

    private static void text(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    /** Runs before each draw, once mItemWidth and mItemHeight are known. */
    public void onPreviewHook() {
    }

    /** Whether the day lies in the calendar's selectable range. */
    public boolean isInRange(Calendar calendar) {
        return mDelegate != null && mDelegate.isInRange(calendar);
    }

    /** Whether the app's intercept listener blocks the day. */
    public boolean onCalendarIntercept(Calendar calendar) {
        return mDelegate != null && mDelegate.calendarInterceptListener != null
                && mDelegate.calendarInterceptListener.onCalendarIntercept(calendar);
    }

    /** The day the calendar marks (e.g. the check-in day); an empty day when none. */
    public Calendar getMarkCalendar() {
        return mDelegate.markCalendar;
    }

    /** Whether no day carries marks. */
    public boolean isSchemeEmpty() {
        return mDelegate.schemeDates == null || mDelegate.schemeDates.isEmpty();
    }

    /** Fills the cells of year/month: leading days, the month's days, trailing days. */
    final void initMonthWithDate(int year, int month) {
        mYear = year;
        mMonth = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int leading = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        mLineCount = (leading + days + 6) / 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -leading);
        mItems = new ArrayList<>();
        for (int i = 0; i < mLineCount * 7; i++) {
            Calendar day = CalendarViewDelegate.day(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.equals(mDelegate.currentDate));
            int week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
            day.setWeek(week);
            day.setWeekend(week == 0 || week == 6);
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        updateSchemes();
        requestLayout();
        invalidate();
    }

    /** Copies the calendar's marks onto the cells; a day the marks hold counts as marked even with no scheme text. */
    final void updateSchemes() {
        for (Calendar day : mItems) {
            Calendar mark = mDelegate.schemeDates == null ? null : mDelegate.schemeDates.get(day.toString());
            day.setScheme(mark == null ? "" : mark.getScheme());
            day.setSchemes(mark == null ? null : mark.hasScheme() ? mark.getSchemes()
                    : java.util.Collections.singletonList(new Calendar.Scheme(mark)));
            day.setSchemeColor(mark == null ? 0 : mark.getSchemeColor());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = mLineCount > 0 ? mLineCount * mItemHeight : 6 * mItemHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDelegate == null || mItems.isEmpty()) {
            return;
        }
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            drawItem(canvas, mItems.get(i), x, y);
        }
    }

    abstract void drawItem(Canvas canvas, Calendar calendar, int x, int y);

    /** A tap on a cell of this month. */
    abstract void onClickCalendar(Calendar calendar);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mX) > touchSlop || Math.abs(event.getY() - mY) > touchSlop) {
                    isClick = false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (!isClick || mItemWidth <= 0 || mItemHeight <= 0) {
            return;
        }
        int column = (int) ((mX - getPaddingLeft()) / mItemWidth);
        int row = (int) (mY / mItemHeight);
        if (column < 0 || column > 6) {
            return;
        }
        int index = row * 7 + column;
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        Calendar calendar = mItems.get(index);
        if (!calendar.isCurrentMonth()) {
            return;
        }
        if (!isInRange(calendar)) {
            if (mDelegate.calendarSelectListener != null) {
                mDelegate.calendarSelectListener.onCalendarOutOfRange(calendar);
            }
            if (mDelegate.calendarRangeSelectListener != null) {
                mDelegate.calendarRangeSelectListener.onCalendarSelectOutOfRange(calendar);
            }
            return;
        }
        if (onCalendarIntercept(calendar)) {
            mDelegate.calendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        onClickCalendar(calendar);
        if (getParent() instanceof View) {
            ((View) getParent()).invalidate();
        }
        invalidateSiblings();
    }

    /** Redraws every month view of the pager, since a selection may span months. */
    private void invalidateSiblings() {
        if (getParent() instanceof MonthViewPager) {
            MonthViewPager pager = (MonthViewPager) getParent();
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).invalidate();
            }
        } else {
            invalidate();
        }
    }
}
