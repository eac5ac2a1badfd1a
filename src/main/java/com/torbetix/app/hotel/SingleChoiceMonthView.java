/*
 * Draws one month of a hotel calendar in which a single day is chosen. Only days of the current
 * month are drawn: the selected day gets a filled circle with its number and a check-out label,
 * the marked day gets a check-in label, holidays in range use the holiday paint, and other days
 * are dimmed when out of range or intercepted. onPreviewHook builds the extra paints and radius
 * that onDrawText uses, and the selection is painted there rather than in onDrawSelected.
 */
package com.torbetix.app.hotel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.Keep;

import com.torbetix.app.R;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.MonthView;

import app.alarm.calendar.holiday.HolidayManager;
import app.util.CodeUtil;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

@Keep
public final class SingleChoiceMonthView extends MonthView {
    /**
     * The label and date paints and mRadius are set in onPreviewHook.
     */
    public Paint checkInDatePaint;
    public String checkIn = CodeUtil.getString(R.string.hotel_calendar_check_in);
    public Paint checkInTextPaint;
    public Paint checkOutPaint;
    public String checkOut = CodeUtil.getString(R.string.hotel_calendar_check_out);
    public int mRadius;

    public SingleChoiceMonthView(Context context) {
        super(context);

        setLayerType(1, null);
        // Gives each of the four base text paints inherited from MonthView the typeface
        // TypefaceHelper returns for this context.
        Paint paint = this.mOtherMonthTextPaint;
        TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
        Context context2 = getContext();
        paint.setTypeface(typefaceHelper.a(context2));
        Paint paint2 = this.mCurMonthTextPaint;
        TypefaceHelper typefaceHelper2 = TypefaceHelper.INSTANCE;
        Context context3 = getContext();
        paint2.setTypeface(typefaceHelper2.a(context3));
        Paint paint3 = this.mSelectTextPaint;
        TypefaceHelper typefaceHelper3 = TypefaceHelper.INSTANCE;
        Context context4 = getContext();
        paint3.setTypeface(typefaceHelper3.a(context4));
        Paint paint4 = this.mHolidayTextPaint;
        TypefaceHelper typefaceHelper4 = TypefaceHelper.INSTANCE;
        Context context5 = getContext();
        paint4.setTypeface(typefaceHelper4.a(context5));
    }

    // Schemes are not drawn in this view.
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int i2, int y, boolean hasScheme, boolean isSelected) {
        if (!calendar.isCurrentMonth()) {
            return;
        }
        // Text is centred in the cell: with i2 200 and mItemWidth 100, cx is 250.
        float baseLine = mTextBaseLine + y;
        int cx = i2 + mItemWidth / 2;
        boolean inRange = isInRange(calendar);
        boolean notIntercepted = !onCalendarIntercept(calendar);
        // isSelected marks the selected day. It gets a circle of mRadius centred in the cell, the
        // day number, and a check-out label.
        if (isSelected) {
            // Cell centre: with y 0 and mItemHeight 120, cy is 60, so the circle spans 60 minus to
            // 60 plus mRadius vertically.
            int cy = y + mItemHeight / 2;
            float x = cx;
            canvas.drawCircle(x, cy, mRadius, mSelectedPaint);
            canvas.drawText(String.valueOf(calendar.getDay()), x, baseLine, mSelectTextPaint);
            if (LanguageHelper.shouldShowLabel()) {
                // The label sits below the circle; the text size is truncated to int, so cy 60,
                // mRadius 50 and size 31.5 give a baseline of 60 + 50 + 31 = 141.
                float labelY = cy + mRadius + (int) checkOutPaint.getTextSize();
                canvas.drawText(checkOut, x, labelY, checkOutPaint);
            } else if (LanguageHelper.shouldShowLabel()) {
                float labelY = cy + mRadius + (int) checkOutPaint.getTextSize();
                canvas.drawText(checkOut, x, labelY, checkOutPaint);
            }
        } else if (getMarkCalendar().compareTo(calendar) == 0) {
            // The marked day is the check-in date.
            int cy = y + mItemHeight / 2;
            float x = cx;
            // Uses the same offset as the check-out label, since both take checkOutPaint's text
            // size.
            float labelY = cy + mRadius + (int) checkOutPaint.getTextSize();
            canvas.drawText(checkIn, x, labelY, checkInTextPaint);
            canvas.drawText(String.valueOf(calendar.getDay()), x, baseLine, checkInDatePaint);
        } else if (HolidayManager.getInstance().isHoliday(calendar) && inRange) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mHolidayTextPaint);
        } else {
            // A day gets the current-month paint only when it is in range and not intercepted;
            // otherwise it is drawn with the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                    calendar.isCurrentMonth() && inRange && notIntercepted ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    // The selection is drawn in onDrawText.
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return false;
    }

    @Override
    public void onPreviewHook() {
        // Paint(Paint) copies the inherited paints' settings; each copy then gets its own colour,
        // and the two label paints are set to 12sp with the default typeface.
        mRadius = DensityUtils.dp2px(20);
        checkInTextPaint = new Paint(mOtherMonthTextPaint);
        checkInTextPaint.setTextSize(DensityUtils.sp2px(12.0F));
        checkInTextPaint.setColor(CodeUtil.getColor(R.color.color_text_757575));
        checkInTextPaint.setTypeface(null);
        checkInDatePaint = new Paint(mOtherMonthTextPaint);
        checkInDatePaint.setColor(CodeUtil.getColor(R.color.color_text_757575));
        checkOutPaint = new Paint(mSelectTextPaint);
        checkOutPaint.setTextSize(DensityUtils.sp2px(12.0F));
        checkOutPaint.setTypeface(null);
    }
}
