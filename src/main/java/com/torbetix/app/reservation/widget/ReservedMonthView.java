/*
 * Draws the day cells of a month grid, and only days of the displayed month. A selected day gets a
 * circle, its day number and a check-in label below it. Other days use the holiday paint or the
 * normal or dimmed month paint, chosen by holiday status, scheme, range and whether the calendar
 * intercepts the day. onPreviewHook sets the circle radius and builds the label paint that the
 * drawing relies on.
 */
package com.torbetix.app.reservation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.Keep;

import com.torbetix.app.R;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.MonthView;

import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import app.alarm.calendar.holiday.HolidayManager;

@Keep
public class ReservedMonthView extends MonthView {
    public Paint textPaint;
    public int mRadius;
    /**
     * Label drawn under a selected day, read once from R.string.in_ticket when the view is built.
     */
    public String checkIn = getContext().getString(R.string.in_ticket);

    public ReservedMonthView(Context context) {
        super(context);
        // Software layer for this view. The paints set up in onPreviewHook use a DST_OVER
        // xfermode.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mOtherMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mSelectTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mHolidayTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        if (!calendar.isCurrentMonth()) {
            return false;
        }
        // The circle is centered in the cell. For x = 0, mItemWidth = 100 and mItemHeight = 80,
        // the center is (50, 40).
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (!calendar.isCurrentMonth()) {
            return;
        }

        final float top = y + mTextBaseLine;
        int tx = x + mItemWidth / 2;
        // The label sits below the circle: for y = 0, mItemHeight = 80, mRadius = 30 and text size
        // 20, ty = 40 + 30 + 20 = 90.
        int ty = y + mItemHeight / 2 + mRadius + (int) textPaint.getTextSize();
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected){
            canvas.drawText(String.valueOf(calendar.getDay()), tx, top, mSelectTextPaint);
            canvas.drawText(checkIn, tx, ty, textPaint);
        }else {
            Boolean isHolder = HolidayManager.getInstance().isHoliday(calendar) && isEnable;
            // The holiday paint needs a holiday, an enabled day and a day in range. When the day
            // has a scheme, that scheme must also be "1".
            if ((hasScheme ? isHolder && "1".equals(calendar.getScheme()) : isHolder) && isInRange) {
                canvas.drawText(String.valueOf(calendar.getDay()), tx, top, mHolidayTextPaint);
            } else {
                // Otherwise, in-range enabled days use the current-month paint and all other days
                // use the other-month paint.
                canvas.drawText(String.valueOf(calendar.getDay()), tx, top, calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        }
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    //初始化画笔
    @Override
    public void onPreviewHook() {
        mRadius = DensityUtils.a(40) / 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER); //重叠效果
        mSelectedPaint.setXfermode(porterDuffXfermode);
        // textPaint starts as a copy of mSelectTextPaint, then gets its own size, typeface and
        // xfermode.
        textPaint = new Paint(mSelectTextPaint);
        textPaint.setTextSize(DensityUtils.c(12f));
        if (LanguageHelper.isChineseLocale()) {
            textPaint.setTypeface(Typeface.DEFAULT);
        } else {
            textPaint.setTypeface(TypefaceHelper.INSTANCE.b(getContext()));
        }
        textPaint.setXfermode(porterDuffXfermode);
        textPaint.setTypeface(null);
    }

}
