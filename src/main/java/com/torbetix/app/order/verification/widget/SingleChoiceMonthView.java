/*
 * Renders month-grid cells for a single-date picker built on MonthView. Only days of the displayed
 * month are drawn. The selected day gets a filled circle behind its number and holidays use the
 * holiday paint. Other days use the current-month paint when they are in range and not
 * intercepted, and the other-month paint otherwise. The circle radius is set in onPreviewHook, and
 * the scheme and selected hooks draw nothing, so all drawing happens in onDrawText.
 */
package com.torbetix.app.order.verification.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.Keep;

import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.MonthView;

import app.alarm.calendar.holiday.HolidayManager;
import app.util.DensityUtils;
import app.util.TypefaceHelper;

/**
 * 单选日期
 */
@Keep
public final class SingleChoiceMonthView extends MonthView {

    /**
     * Radius of the selection circle; it stays 0 until onPreviewHook runs.
     */
    public int mRadius;

    public SingleChoiceMonthView(Context context) {
        super(context);
        // Draws this view on a software layer; all four text paints then get the same typeface
        // from TypefaceHelper.INSTANCE.b.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        Paint mOtherMonthTextPaint = this.mOtherMonthTextPaint;
        TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
        Context context1 = getContext();
        Typeface medium = typefaceHelper.b(context1);
        mOtherMonthTextPaint.setTypeface(medium);
        Paint mCurMonthTextPaint = this.mCurMonthTextPaint;
        TypefaceHelper typefaceHelper1 = TypefaceHelper.INSTANCE;
        Context context2 = getContext();
        Typeface medium1 = typefaceHelper1.b(context2);
        mCurMonthTextPaint.setTypeface(medium1);
        Paint mSelectTextPaint = this.mSelectTextPaint;
        TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
        Context context3 = getContext();
        Typeface medium2 = typefaceHelper2.b(context3);
        mSelectTextPaint.setTypeface(medium2);
        Paint mHolidayTextPaint = this.mHolidayTextPaint;
        TypefaceHelper typefaceHelper3 = TypefaceHelper.INSTANCE;
        Context context4 = getContext();
        Typeface medium3 = typefaceHelper3.b(context4);
        mHolidayTextPaint.setTypeface(medium3);
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean schemeFlag, boolean select) {
        // Days from neighbouring months return here and their cells stay blank, so the
        // isCurrentMonth test further down is always true.
        if (!calendar.isCurrentMonth()) {
            return;
        }
        float baseLine = mTextBaseLine + y;
        // Integer division: x = 0 with mItemWidth = 101 gives cX = 50.
        int cX = x + mItemWidth / 2;
        // this.onCalendarIntercept(calendar) 控制日期选中日期
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !this.onCalendarIntercept(calendar);
        // Selection takes precedence over both the holiday check and the range and intercept
        // checks.
        if (select) {
            //设置选中样式
            int cy = y + mItemHeight / 2;
            canvas.drawCircle(cX, cy, mRadius, mSelectedPaint);
            canvas.drawText(
                    String.valueOf(calendar.getDay()),
                    (float) cX,
                    baseLine,
                    mSelectTextPaint
            );
        } else {
            // A holiday is drawn with the holiday paint even when it is out of range or
            // intercepted.
            if (HolidayManager.getInstance().isHoliday(calendar)) {
                //节假日
                canvas.drawText(String.valueOf(calendar.getDay()), cX, baseLine, mHolidayTextPaint);
            } else {
                //设置普通不可选中样式
                canvas.drawText(
                        String.valueOf(calendar.getDay()),
                        cX,
                        baseLine,
                        calendar.isCurrentMonth() && isInRange && isEnable
                                ? mCurMonthTextPaint
                                : mOtherMonthTextPaint
                );
            }
        }
    }

    @Override
    public void onPreviewHook() {
        // onDrawText reads this radius for the selection circle.
        this.mRadius = DensityUtils.a(20);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    /**
     * The selection circle is drawn in onDrawText instead, so nothing is drawn here.
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }
}
