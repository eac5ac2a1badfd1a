/*
 * Draws the day cells of a multi-month ticket calendar on a Canvas, through hooks that the
 * BaseTicketMultMonthView base class calls for each cell. onPreviewHook sizes the highlight radius
 * from the cell size. init builds the label paints once from mSelectTextPaint. onDrawSelected
 * paints the highlight shape and a label under it, and onDrawText paints the day number and, for
 * some cells, the scheme text beneath it. Both draw methods share the radius, paints and label
 * fields, so they place labels on the same baseline: cell centre plus radius plus the text size of
 * paint.
 */
package com.torbetix.app.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.widget.calendarview2.BaseTicketMultMonthView;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.alarm.calendar.CalendarUtils;
import app.alarm.calendar.holiday.HolidayManager;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TypefaceHelper;

@Keep
public class QuickMultMonthView extends BaseTicketMultMonthView {

    public int mRadius;
    public Paint mSchemePaint;
    public Paint mNormalPaint;
    /**
     * These are the labels drawn under a highlighted day: checkIn on start cells, checkOut on end
     * cells, and normalSelect under days without a scheme flag when the language is Chinese.
     */
    public String checkIn, checkOut, normalSelect;
    public Paint paint;

    public QuickMultMonthView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onPreviewHook() {
        // Integer division floors before the doubling, so a 99 by 120 cell gives 99 / 5 = 19, then
        // 19 * 2 = 38.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }


    private void init() {
        checkIn = getContext().getString(R.string.in_ticket);
        checkOut = "";
        normalSelect = getContext().getString(R.string.ticket_close);
        // Each paint is copied from mSelectTextPaint and keeps its settings except those
        // overridden below. paint supplies the check-in and check-out colour, and its text size
        // also sets the vertical offset of every label under a cell.
        paint = new Paint(mSelectTextPaint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_0368D9));
        paint.setTextSize(DensityUtils.c(12.0F));
        paint.setTextAlign(Paint.Align.CENTER);
        mNormalPaint = new Paint(mSelectTextPaint);
        mNormalPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_c2c2c2));
        mNormalPaint.setTextSize(DensityUtils.c(16.0F));
        mNormalPaint.setStyle(Paint.Style.FILL);
        mNormalPaint.setTextAlign(Paint.Align.CENTER);
        mSchemePaint = new Paint(mSelectTextPaint);
        mSchemePaint.setTextSize(DensityUtils.c(12.0F));
        mSchemePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_c2c2c2));
        mSchemePaint.setTypeface(null);
        mSchemePaint.setFakeBoldText(false);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setTextAlign(Paint.Align.CENTER);
        // Holiday day numbers get the same typeface that onDrawText applies to the other day
        // paints.
        mHolidayTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
    }


    /**
     * 绘制选中的日子
     *
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  hasScheme 非标记的日期
     * @param isSelected 是否选中
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isEnd, boolean isSelected) {
        // This is the cell centre. Labels go below it at cy + mRadius + the text size of paint,
        // e.g. 60 + 40 + 36 = 136.
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // normalSelect is drawn only for Chinese, when hasScheme is false and the scheme is not
        // "0". It is drawn in mNormalPaint, but its offset uses the size of paint.
        if (!hasScheme && !calendar.getScheme().equals("0") && LanguageHelper.isChinese()) {
            canvas.drawText(normalSelect, cx, cy + mRadius + (int) paint.getTextSize(), mNormalPaint);
        }
        // The two flags give four shapes. End and selected fills the full cell width as a band.
        // End alone gives a left half-band capped by a circle. Selected alone gives a right
        // half-band with a circle. Neither gives a lone circle. Adjacent cells therefore join into
        // one continuous band.
        if (isEnd) {
            if (isSelected) {//需要左右两边都画
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
                canvas.drawText(checkOut, cx, cy + mRadius + (int) paint.getTextSize(), paint);
            }

        } else {//不画 前一天右半段，后一天左半段
            if (isSelected) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            canvas.drawText(checkIn, cx, cy + mRadius + (int) paint.getTextSize(), paint);
        }
        return false;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        boolean isInRange = isInRange(calendar);
        // A day is enabled when onCalendarIntercept returns false for it. Together with isInRange,
        // this decides whether a current-month day gets the current-month paint.
        boolean isEnable = !onCalendarIntercept(calendar);
        // Typefaces and bold are reset on the shared paints at every draw, so any change made to
        // these settings elsewhere is overwritten here.
        mCurMonthTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mOtherMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mSelectTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        } else if (hasScheme && calendar.getScheme().equals("0") && calendar.compareTo(CalendarUtils.getToday()) >= 0) {
            // This branch handles unselected days flagged with scheme "0" that fall today or
            // later. Holidays take mHolidayTextPaint. Other days take the current-month paint if
            // they are today, or if they are in the current month, in range and enabled, and the
            // other-month paint otherwise.
            if (HolidayManager.getInstance().isHoliday(calendar)) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx,
                        baselineY, mHolidayTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx,
                        baselineY,

                        calendar.isCurrentDay() ? mCurMonthTextPaint :
                                calendar.isCurrentMonth() ? (isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint)
                                        : mOtherMonthTextPaint);
            }
        } else {
            // Every other unselected day, including past ones, uses the other-month paint. Its
            // scheme text sits at the same offset as the labels in onDrawSelected and appears only
            // for today or later with a non-empty scheme.
            int cy = y + mItemHeight / 2;
            int dy = cy + mRadius + (int) paint.getTextSize();
            String text = String.valueOf(calendar.getDay());
            canvas.drawText(text, cx, baselineY, mOtherMonthTextPaint);
            if (calendar.compareTo(CalendarUtils.getToday()) > -1 && !TextUtils.isEmpty(calendar.getScheme())) {
                canvas.drawText(calendar.getScheme(), cx, dy, mSchemePaint);
            }
        }
    }
}
