/*
 * Draws each day cell of a range-selection month calendar for hotel stays. onPreviewHook prepares
 * the radius and paints, onDrawSelected paints the selection background, and onDrawText draws the
 * day number plus labels under the start and end dates. Both drawing methods skip days that are
 * not in the current month, and onDrawScheme draws nothing. The constructor forces a software
 * layer, and the selection and label paints use DST_OVER, which composites new pixels behind those
 * already on the canvas.
 */
package com.torbetix.app.hotel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import androidx.annotation.Keep;

import com.torbetix.app.R;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.RangeMonthView;

import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;
import app.alarm.calendar.holiday.HolidayManager;

@Keep
public class CustomRangeMonthView extends RangeMonthView {

    /**
     * Drawn under the start date only when the language is Chinese; other languages get no start
     * label.
     */
    public final String checkIn = AppNative.getString(R.string.hotel_calendar_check_in);

    /**
     * Used under the end date in Chinese; other languages format a singular or plural string with
     * a day count instead.
     */
    public final String checkOut = AppNative.getString(R.string.hotel_calendar_check_out);

    /**
     * Half of 40dp, set in onPreviewHook and 0 before it runs. Selection bands and circles are 2 *
     * mRadius tall.
     */
    public int mRadius;

    /**
     * Created in onPreviewHook as a copy of mSelectTextPaint, so onDrawText needs that hook to
     * have run first.
     */
    public Paint textPaint;

    public CustomRangeMonthView(Context context) {
        super(context);
        // Renders this view's layer in software; the DST_OVER paints set up in onPreviewHook
        // composite into this layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // 自定义字体
        mOtherMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mSelectTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mHolidayTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

    }

    @Override
    public void onPreviewHook() {
        // At density 2.0, 40dp becomes 80px, which gives a 40px radius.
        mRadius = DensityUtils.dp2px(40) / 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
        // With DST_OVER the selection background goes beneath existing pixels, so text already
        // drawn in the cell stays visible on top.
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);
        mSelectedPaint.setXfermode(mode);
        textPaint = new Paint(mSelectTextPaint);
        textPaint.setTextSize(DensityUtils.sp2px(12.0F));
        textPaint.setXfermode(mode);
        // The copy's text size becomes 12sp, and the typeface is reset to the default, unlike the
        // custom typeface set on the other paints.
        textPaint.setTypeface(null);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedStart, boolean isSelectedEnd) {
        if (!calendar.isCurrentMonth()) {
            return false;
        }
        // Cell centre. For a 100px-wide cell at x = 0, the full band spans 0 to 100, a half band
        // spans 0 to 50 or 50 to 100, and the circle is centred at 50.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (isSelectedStart) {
            if (isSelectedEnd) {
                //整格绘制背景
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                //左半边矩形加圆形背景
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        } else {
            if (isSelectedEnd) {
                //右半边矩形加圆形背景
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            } else {
                //只绘制圆形背景
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (!calendar.isCurrentMonth()) {
            return;
        }
        float baselineY = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Range membership and whether the day is intercepted only choose the paint for unselected
        // days.
        final boolean isInRange = isInRange(calendar);
        final boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
            // compareTo == 0 means this cell is the first selected date.
            if (getSelectedStartRangeCalendar().compareTo(calendar) == 0) {
                if (LanguageHelper.isChinese()) {
                    // The label baseline sits one text size below the bottom of the circle. For
                    // example, a cell top of 0, item height 120, radius 40 and text size 24 give
                    // 60 + 40 + 24 = 124.
                    int textT = y + mItemHeight / 2 + mRadius + (int) textPaint.getTextSize();
                    canvas.drawText(checkIn, cx, textT, textPaint);
                }

            }
            // The end label is drawn only when start and end are different objects, both are set,
            // and this cell equals the end date.
            if (getSelectedStartRangeCalendar() != getSelectedEndRangeCalendar() && getSelectedEndRangeCalendar() != null && getSelectedStartRangeCalendar() != null && getSelectedEndRangeCalendar().compareTo(calendar) == 0) {
                int textT = y + mItemHeight / 2 + mRadius + (int) textPaint.getTextSize();
                if (LanguageHelper.isChinese()) {
                    canvas.drawText(checkOut, cx, textT, textPaint);
                } else {
                    // differ is the number of days from start to end. A value of 1 picks the
                    // singular string and anything else the plural, and the count is formatted
                    // into it, so 3 days use the plural with 3.
                    int differ = getSelectedEndRangeCalendar().differ(getSelectedStartRangeCalendar());
                    canvas.drawText(String.format((differ == 1 ? AppNative.getString(R.string.hotel_calendar_check_out) : AppNative.getString(R.string.hotel_calendar_check_out_plural)), differ), cx, textT, textPaint);
                }

            }
        } else {
            // Holidays inside the selectable range use the holiday paint.
            if (HolidayManager.getInstance().isHoliday(calendar) && isInRange) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mHolidayTextPaint);
            } else {
                // Other days in range and not intercepted get the current-month paint. Days out of
                // range or intercepted get the other-month paint.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        }

    }
}
