/*
 * Draws each day cell of a range-picking calendar month on top of BaseTicketMultMonthView, using
 * that class's cell size, paints and range queries. onPreviewHook sizes the circle radius from the
 * cell size. That radius then places the selection circles, the bars that join selected days, and
 * the label drawn one text height below a circle. Start cells get the checkIn label and end cells
 * the checkOut label, while unselected days with a scheme show the scheme text under the date.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.Keep;

import com.torbetix.app.R;
import com.torbetix.app.widget.calendarview2.BaseTicketMultMonthView;
import com.torbetix.app.widget.calendarview2.Calendar;

import app.util.DensityUtils;
import app.util.LanguageHelper;

@Keep
public class TicketMultMonthView extends BaseTicketMultMonthView {
    /**
     * Label paint shared by the check-in, check-out and scheme texts, centred on the cell's x.
     */
    public Paint paint;
    public String checkIn;
    public String checkOut;
    /**
     * 绘制圆形
     */
    public int mRadius;
    public Paint mNormalPaint;
    public Paint mSchemePaint;

    public TicketMultMonthView(Context context) {
        super(context);
        init();

    }

    private void init() {
        checkIn = getContext().getString(R.string.in_ticket);
        checkOut = "";
        paint = new Paint();
        paint.setColor(Color.parseColor("#0368D9"));
        paint.setTextSize(DensityUtils.c(12.0F));
        paint.setTextAlign(Paint.Align.CENTER);


        mNormalPaint = new Paint();
        mNormalPaint.setColor(Color.GRAY);
        mNormalPaint.setTextSize(DensityUtils.c(12.0F));
        mNormalPaint.setTextAlign(Paint.Align.CENTER);

        // Used only for the scheme circle; onPreviewHook turns it into an outline.
        mSchemePaint = new Paint();
        mSchemePaint.setColor(Color.parseColor("#C2C2C2"));
        mSchemePaint.setTextSize(DensityUtils.c(12.0F));
        mSchemePaint.setTextAlign(Paint.Align.CENTER);
    }


    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // mRadius stays 0 until onPreviewHook runs, so a circle drawn before then has no size.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                  boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (isSelectedPre) { //多选选中的日期
            // A day with selected days on both sides is a middle day: the bar spans the whole cell
            // width and no circle is drawn.
            if (isSelectedNext) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                // Last day of the range: the bar covers only the left half, so it joins the
                // previous cell and ends under the circle.
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                //绘制圆心
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
                if (LanguageHelper.isDefaultLanguage()) {
                    // 文字画在圆的下方
                    int textHei1 = cy + mRadius + (int) paint.getTextSize();
                    canvas.drawText(checkOut, cx, textHei1, paint);
                }
            }
        } else {
            // First or lone selected day: the bar from the centre to the right edge is drawn only
            // when the next day is selected too.
            if (isSelectedNext) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            //绘制圆心
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            // The baseline sits one text size below the circle's bottom; e.g. cy 50, mRadius 32
            // and text size 30 give 112.
            int textHei1 = cy + mRadius + (int) paint.getTextSize();
            String t = "";
            if (LanguageHelper.isDefaultLanguage()) {
                t = checkIn;
            } else {
                // Outside the default language, checkIn is used as a format string and filled with
                // the day count between the selected range's end and start.
                int differ = getSelectedEndRangeCalendar().differ(getSelectedStartRangeCalendar());
                t = String.format(checkIn, differ);
            }
            canvas.drawText(t, cx, textHei1, paint);
        }

        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                           boolean isSelected) {
        float baseLine = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        boolean inRange = isInRange(calendar); //限制范围内的日期
        boolean isSelectable = !onCalendarIntercept(calendar); //可选的日期

        // Selected days use the selected text paint. Scheme days draw the date in the other-month
        // paint and put the scheme text under the circle position.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            int textHei1 = cy + mRadius + (int) paint.getTextSize();

            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine, mOtherMonthTextPaint);

            canvas.drawText(String.valueOf(calendar.getScheme()), cx, textHei1, paint);
        } else {

            // Today always gets the current-day paint. Any other day gets the current-month paint
            // only when it is in the current month, inside the allowed range and not intercepted.
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && inRange && isSelectable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }


    @Override
    public void onPreviewHook() {
        // The integer division happens before doubling: a 100 by 80 cell gives 80 / 5 = 16, then
        // 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }
}
