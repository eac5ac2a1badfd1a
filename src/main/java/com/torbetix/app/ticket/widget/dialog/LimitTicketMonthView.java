/*
 * Draws each day cell of a month calendar for ticket booking, choosing the day number's paint and
 * the text under it from the ticket state held in the day's first scheme. initPaint resizes
 * several inherited paints to serve ticket roles and builds a recoloured copy for prices, so
 * mEnabledPriceTextPaint exists only once initPaint has run. onDrawText picks a layout from the
 * state: 0 or 1 show the price in normal or holiday paints, with 1 adding a stock note below the
 * cell; 2 and 3 show a sold-out or closed label; any other state shows the price in the recoloured
 * paint. The selected day is marked by a filled circle drawn in onDrawSelected.
 */
package com.torbetix.app.ticket.widget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.Keep;

import com.torbetix.app.R;
import com.torbetix.app.ticket.model.TicketAmountResponse;
import com.torbetix.app.widget.calendarview2.Calendar;
import com.torbetix.app.widget.calendarview2.MonthView;

import app.alarm.calendar.holiday.HolidayManager;
import app.extensions.DimenExtKt;
import app.util.AppNative;
import app.util.LocaleUtils;
import app.util.TypefaceHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

@Keep
public final class LimitTicketMonthView extends MonthView {

    /**
     * Radius of the selection circle, 25 dp converted to pixels.
     */
    public final float radius = DimenExtKt.toPixels(25f);
    /**
     * Gap between the cell's bottom edge and the stock note's baseline.
     */
    public final int stockMarginTop = DimenExtKt.toPixelsInt(2);
    /**
     * The day number's baseline sits this far above the cell centre, and the label or price
     * baseline sits textBottomPadding below it.
     */
    public final int textTopPadding = DimenExtKt.toPixelsInt(5);
    public final int textBottomPadding = DimenExtKt.toPixelsInt(12);
    /**
     * Sizes assigned to the repurposed paints in initPaint.
     */
    public final float stockTextSize = DimenExtKt.toPixels(9f);
    public final float bottomTextSize = DimenExtKt.toPixels(12f);
    public final float dayTextSize = DimenExtKt.toPixels(16f);
    public final float priceTextSize = DimenExtKt.toPixels(12f);
    /**
     * Each label is resolved on the first draw that needs it and reused for every later cell.
     */
    public final Lazy stockText$delegate = LazyKt.lazy(StockText.INSTANCE);
    public final Lazy soldOutText$delegate = LazyKt.lazy(SoldOutText.INSTANCE);
    public final Lazy closeText$delegate = LazyKt.lazy(CloseText.INSTANCE);
    /**
     * Price paint for states outside 0 to 3; null until initPaint has run.
     */
    public Paint mEnabledPriceTextPaint;

    public LimitTicketMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Each paint set here gets the typeface from TypefaceHelper.a, except the two set by the
        // locale check below.
        mOtherMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mCurMonthTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mSelectTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mSelectedLunarTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mCurDayLunarTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        // The sold-out and closed label paint and the stock note paint use the system default
        // typeface in the default locale and TypefaceHelper.h otherwise.
        mSchemeTextPaint.setTypeface(LocaleUtils.isDefaultLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.h(getContext()));
        mOtherMonthLunarTextPaint.setTypeface(LocaleUtils.isDefaultLocale() ? Typeface.DEFAULT : TypefaceHelper.INSTANCE.h(getContext()));
        mHolidayTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
        mSchemeLunarTextPaint.setTypeface(TypefaceHelper.INSTANCE.a(getContext()));
    }

    public final Paint getMEnabledPriceTextPaint() {
        return mEnabledPriceTextPaint;
    }

    @Override
    public void initPaint() {
        super.initPaint();

        // Repurposes inherited paints: scheme text for the sold-out and closed labels, other-month
        // lunar for the stock note, holiday text for holiday day numbers, scheme lunar for holiday
        // prices.
        mSchemeTextPaint.setTextSize(bottomTextSize);
        mOtherMonthLunarTextPaint.setTextSize(stockTextSize);
        mHolidayTextPaint.setTextSize(dayTextSize);
        mSchemeLunarTextPaint.setTextSize(priceTextSize);

        // Copies the current-day lunar paint, the non-holiday price paint, so size and typeface
        // carry over and only the colour changes.
        Paint paint = new Paint(mCurDayLunarTextPaint);
        paint.setColor(AppNative.getColor(R.color.color_text_c2c2c2));
        mEnabledPriceTextPaint = paint;
    }

    /**
     * Left empty: scheme data is drawn as text in onDrawText instead of as a separate mark.
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
    }

    @Override
    public void onDrawText(
            Canvas canvas,
            Calendar calendar,
            int x,
            int y,
            boolean hasScheme,
            boolean isSelected
    ) {
        // Days from adjacent months leave their cell blank.
        if (!calendar.isCurrentMonth()) {
            return;
        }
        // Cell centre; for example y 100 and mItemHeight 80 give cy 140, so the day baseline is
        // 140 minus textTopPadding and the lower text sits at 140 plus textBottomPadding.
        int cy = y + mItemHeight / 2;
        int cx = x + mItemWidth / 2;
        if (hasScheme) {
            List<Calendar.Scheme> schemes = calendar.getSchemes();
            // Only the first scheme counts; if its data is not a TicketAmountData, nothing is
            // drawn in the cell.
            Calendar.Scheme scheme = CollectionsKt.firstOrNull(schemes);
            Object data = scheme != null ? scheme.getData() : null;
            TicketAmountResponse.TicketAmountData ticketAmountData = data instanceof TicketAmountResponse.TicketAmountData
                    ? (TicketAmountResponse.TicketAmountData) data : null;
            if (ticketAmountData != null) {
                Integer state = ticketAmountData.getState();
                // States 0 and 1 share this layout; holidays switch both the day and price paints,
                // and selection overrides both.
                if (state != null && (state == 0 || state == 1)) {
                    Paint textPaint;
                    Paint pricePaint;
                    if (HolidayManager.getInstance().isHoliday(calendar)) {
                        textPaint = mHolidayTextPaint;
                        pricePaint = mSchemeLunarTextPaint;
                    } else {
                        textPaint = mCurMonthTextPaint;
                        pricePaint = mCurDayLunarTextPaint;
                    }
                    canvas.drawText(
                            String.valueOf(calendar.getDay()),
                            cx,
                            cy - textTopPadding,
                            isSelected ? mSelectTextPaint : textPaint
                    );
                    //没有价格不显示
                    CharSequence price = ticketAmountData.getPrice();
                    // The price string is formatted through R.string.ticket_ticket_amount before
                    // drawing.
                    if (price != null && price.length() > 0) {
                        canvas.drawText(
                                AppNative.formatString(R.string.ticket_ticket_amount, new Object[]{ticketAmountData.getPrice()}),
                                cx,
                                cy + textBottomPadding,
                                isSelected ? mSelectedLunarTextPaint : pricePaint
                        );
                    }
                    Integer currentState = ticketAmountData.getState();
                    // Only state 1 adds the stock note, centred horizontally with its baseline
                    // stockMarginTop below the cell's bottom edge rather than inside the cell.
                    if (currentState != null && currentState == 1) {
                        int sy = y + mItemHeight + stockMarginTop;
                        canvas.drawText(
                                getStockText(),
                                cx,
                                sy,
                                mOtherMonthLunarTextPaint
                        );
                    }
                } else if (state != null && state == 2) {
                    //售罄
                    canvas.drawText(
                            String.valueOf(calendar.getDay()),
                            cx,
                            cy - textTopPadding,
                            mOtherMonthTextPaint
                    );
                    // Sold-out and closed cells show the label in place of a price, even when a
                    // price is present.
                    canvas.drawText(getSoldOutText(), cx, cy + textBottomPadding, mSchemeTextPaint);
                } else if (state != null && state == 3) {
                    //关闭
                    canvas.drawText(
                            String.valueOf(calendar.getDay()),
                            cx,
                            cy - textTopPadding,
                            mOtherMonthTextPaint
                    );
                    // Same layout as state 2, with the closed label.
                    canvas.drawText(getCloseText(), cx, cy + textBottomPadding, mSchemeTextPaint);
                } else {
                    //其他状态
                    canvas.drawText(
                            String.valueOf(calendar.getDay()),
                            cx,
                            cy - textTopPadding,
                            mOtherMonthTextPaint
                    );
                    // Unlisted states, including a null state, keep the price visible but in the
                    // paint coloured from R.color.color_text_c2c2c2.
                    CharSequence price = ticketAmountData.getPrice();
                    if (price != null && price.length() > 0) {
                        canvas.drawText(
                                AppNative.formatString(R.string.ticket_ticket_amount, new Object[]{ticketAmountData.getPrice()}),
                                cx,
                                cy + textBottomPadding,
                                mEnabledPriceTextPaint
                        );
                    }
                }
            }
        } else {
            // A day without scheme data shows only its number, in the other-month paint, even in
            // the current month.
            canvas.drawText(
                    String.valueOf(calendar.getDay()),
                    cx,
                    cy - textTopPadding,
                    mOtherMonthTextPaint
            );
        }
    }

    @Override
    public boolean onDrawSelected(
            Canvas canvas,
            Calendar calendar,
            int x,
            int y,
            boolean hasScheme
    ) {
        // Intercepted days get no circle.
        if (onCalendarIntercept(calendar)) {
            return false;
        }
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // The circle shares the cell centre from which the text offsets are measured.
        canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        return false;
    }

    public final void setMEnabledPriceTextPaint(Paint mEnabledPriceTextPaint) {
        this.mEnabledPriceTextPaint = mEnabledPriceTextPaint;
    }

    /**
     * Each getter forces its lazy label on first call and returns the cached string afterwards.
     */
    private String getCloseText() {
        return (String) closeText$delegate.getValue();
    }

    private String getSoldOutText() {
        return (String) soldOutText$delegate.getValue();
    }

    private String getStockText() {
        return (String) stockText$delegate.getValue();
    }
}
