/*
 * Draws one month of a hotel date picker: day numbers in paints chosen by day state, and for
 * selected days a filled band and circle with check-in or check-out labels beneath them. init, run
 * from the constructor, loads the two label strings and builds the label and scheme paints.
 * onPreviewHook sizes the selection radius from the cell size. The drawing methods rely on cell
 * sizes, paints and range checks held by the base class, and onDrawScheme draws nothing.
 */
package com.torbetix.app.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.widget.calendarview2.BaseTicketMultMonthView;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.alarm.calendar.holiday.HolidayManager;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

@Keep
public class HotelMonthView extends BaseTicketMultMonthView {

    /**
     * This is set in onPreviewHook and stays 0 until that runs.
     */
    public int mRadius;

    public Paint mSchemePaint;

    public Paint paint;

    public String checkIn;
    public String checkOut;

    private void init() {

        checkIn = AppNative.getString(R.string.hotel_calendar_check_in);

        checkOut = AppNative.getString(R.string.hotel_calendar_check_out);

        paint = new Paint();
        // Center alignment makes drawText place the middle of each label at the cell's center x.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_0368D9));
        paint.setTextSize(DensityUtils.c(12f));
        paint.setTextAlign(Paint.Align.CENTER);

        mSchemePaint = new Paint();
        mSchemePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_c2c2c2));
        mSchemePaint.setTextSize(DensityUtils.c(12f));
        mSchemePaint.setTextAlign(Paint.Align.CENTER);

        mHolidayTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
    }


    public HotelMonthView(Context context) {
        super(context);
        init();
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                  boolean isRangeEnd, boolean isRangeStart) {
        final int cx = x + mItemWidth / 2;
        final int cy = y + mItemHeight / 2;
        final int left = x;
        final int right = x + mItemWidth;
        // There are four cases. Both flags give a full-width band. End alone gives the left
        // half-band, the circle and the check-out label. Start alone gives the right half-band and
        // the circle. Neither gives the circle alone. The last two cases draw the check-in label
        // only in Chinese.
        if (isRangeEnd) {
            if (isRangeStart) {
                canvas.drawRect(left, cy - mRadius, right, cy + mRadius, mSelectedPaint);
            } else {
                //end
                canvas.drawRect(left, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
                // The label baseline sits one text size below the circle's bottom: with y 0, cell
                // height 100, radius 36 and a 24 px text size, h is 50 + 36 + 24 = 110.
                int h = y + mItemHeight / 2 + mRadius + (int) paint.getTextSize();
                if(LanguageHelper.INSTANCE.isChinese()) {
                    canvas.drawText(checkOut, cx, h, paint);
                }
                else
                {
                    // Outside Chinese, checkOut is used as a format string filled with
                    // getMaxDate() minus one.
                    canvas.drawText(String.format(checkOut, getMaxDate()-1), cx, h, paint);
                }
            }
        } else {
            //start
            if (isRangeStart) {
                canvas.drawRect(cx, cy - mRadius, right, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            int h = y + mItemHeight / 2 + mRadius + (int) paint.getTextSize();
            if(LanguageHelper.INSTANCE.isChinese()) {
                canvas.drawText(checkIn, cx, h, paint);
            }

        }
        return false;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar Calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float textBaseLine = mTextBaseLine + y;
        final int cx = x + mItemWidth / 2;
        // Typefaces are reapplied on every draw call.
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mOtherMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));

        mSelectTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        boolean isInRange = isInRange(Calendar);
        boolean isEnable = !onCalendarIntercept(Calendar);
        // The paint is chosen in priority order: selected, then a holiday inside the range, then
        // today, then a current-month day in range and not intercepted. All other days use the
        // other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(Calendar.getDay()), cx, textBaseLine, mSelectTextPaint);
        } else if (HolidayManager.getInstance().isHoliday(Calendar) && isInRange) {
            canvas.drawText(String.valueOf(Calendar.getDay()), cx, textBaseLine, mHolidayTextPaint);
        } else {
            canvas.drawText(String.valueOf(Calendar.getDay()), cx, textBaseLine,
                    Calendar.isCurrentDay() ? mCurMonthTextPaint :
                            Calendar.isCurrentMonth() && isInRange  && isEnable?
                                    mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    public void onPreviewHook() {
        // Division happens before multiplication, so with sides 100 and 53 the radius is 53 / 5 =
        // 10, times 2 = 20.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }
}
