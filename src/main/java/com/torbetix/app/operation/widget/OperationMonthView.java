/*
 * Month grid for the opening calendar. Only days of the shown month are drawn: the number in one
 * of three paints, a filled circle when selected, and the status text in small type under the
 * number. onPreviewHook derives the circle radius and the status text size from the cell size and
 * screen density before drawing. The four day-number paints use the typeface from TypefaceHelper,
 * and the view draws in a software layer.
 */
package com.torbetix.app.operation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.Keep;

import app.util.TypefaceHelper;

import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.MonthView;

import java.util.HashMap;

import shellsuperv.vmppro;

import android.graphics.Paint;
@Keep
public final class OperationMonthView extends MonthView {

    static {
        vmppro.init(3237);
        vmppro.init(3236);
        vmppro.init(3235);
        vmppro.init(3234);
        vmppro.init(3233);
        vmppro.init(3232);
    }

    public int mRadius;
    public HashMap _$_findViewCache;

    public OperationMonthView(Context context) {
        super(context);
        // Software layer; some Paint effects, such as blur or shadow layers, are not
        // drawn with hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // All four text paints get the same typeface, so selected, current-month, other-month and
        // holiday numbers share one font.
        mOtherMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mSelectTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mHolidayTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
    }

    @Override
    public void onPreviewHook() {
        float density = getResources().getDisplayMetrics().density;
        // The radius is half the smaller cell side minus 2 dp; for example, a 100 by 80 cell at
        // density 2 gives 40 − 4 = 36 px. Half the side is taken in integer division before the
        // float subtraction.
        this.mRadius = (int) (Math.min(this.mItemWidth, this.mItemHeight) / 2 - 2 * density);
        // 10 sp, scaled by the user's font size setting.
        this.mSchemeTextPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        this.mSchemeTextPaint.setTextAlign(Paint.Align.CENTER);
        this.mSchemeTextPaint.setAntiAlias(true);
        // Status text uses the same color as the other-month day numbers.
        this.mSchemeTextPaint.setColor(this.mOtherMonthTextPaint.getColor());
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Days from the neighbouring months get no selection circle.
        if (!calendar.isCurrentMonth()) {
            return false;
        }
        canvas.drawCircle(x + this.mItemWidth / 2, y + this.mItemHeight / 2, this.mRadius, this.mSelectedPaint);
        // The day text is drawn by onDrawText as well.
        return true;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Days of the neighbouring months stay blank.
        if (!calendar.isCurrentMonth()) {
            return;
        }
        int cx = x + this.mItemWidth / 2;
        float baseLine = this.mTextBaseLine + y;
        // Selected days use the select paint. Days inside the range set in initView that
        // onCalendarIntercept does not block use the current-month paint, and all others, such as
        // past days, use the other-month paint.
        Paint paint = isSelected ? this.mSelectTextPaint : (isInRange(calendar) && !onCalendarIntercept(calendar) ? this.mCurMonthTextPaint : this.mOtherMonthTextPaint);
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, paint);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The day's opening note, small, under the day number.
        String scheme = calendar.getScheme();
        if (!calendar.isCurrentMonth() || scheme == null || scheme.length() == 0) {
            return;
        }
        // Centered horizontally; the baseline sits half a text height above the cell's bottom, so
        // a 120 px cell with 30 px text puts it at y + 105.
        canvas.drawText(scheme, x + this.mItemWidth / 2, y + this.mItemHeight - this.mSchemeTextPaint.getTextSize() / 2, this.mSchemeTextPaint);
    }

    /**
     * Same lazy view cache as in the activity: a missing view is stored as null and looked up
     * again on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            this._$_findViewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
