/*
 * Draws one row of seven weekday labels, Sunday first, spaced evenly across the view's width. The
 * constructor reads colour, size and an optional label string from XML attributes, then builds the
 * single Paint used by onDraw. onDraw picks Chinese characters or English abbreviations at every
 * draw, but the attribute override and the typeface are settled once, at construction. onMeasure
 * supplies default sizes when the parent gives only an upper bound.
 */
package com.torbetix.app.widget.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;

import com.torbetix.app.R;

import app.util.LanguageHelper;
import app.alarm.locale.MonthNames;

@Keep
public class WeekView extends View {

    public Context context;
    public Paint mPaint;
    /**
     * These are the default labels. A valid label attribute overwrites the array for the language
     * active at construction, in this instance only.
     */
    public String[] weekArray = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    public String[] weekArrayE = new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    /**
     * This value is read from attributes in sp and converted to pixels at the end of initAttrs, so
     * after construction it holds pixels.
     */
    public int weekSize = 12;
    public int weekColor = Color.BLACK;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // initAttrs must run first, because initPaint reads weekColor and the converted weekSize.
        initAttrs(attrs);
        initPaint();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeekView);
        String weekStr = null;
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int index = ta.getIndex(i);
            // Attributes are matched by styleable index: 0 is colour, 1 is size and 2 is the label
            // string. Any attribute left unset keeps the field default.
            if (index == 0) {
                weekColor = ta.getColor(0, weekColor);
            } else if (index == 1) {
                weekSize = ta.getInteger(1, weekSize);
            } else if (index == 2) {
                weekStr = ta.getString(2);
            }
        }
        ta.recycle();
        if (!TextUtils.isEmpty(weekStr)) {
            // A label string is taken only if it splits into exactly seven parts on "."; any other
            // count keeps the default labels and returns after weekSize is converted from sp to
            // pixels.
            String[] temp = weekStr.split("\\.");
            if (temp.length != 7) {
                weekSize = MonthNames.spToPx(context, weekSize);
                return;
            }
            if (LanguageHelper.INSTANCE.isChinese()) {
                System.arraycopy(temp, 0, weekArray, 0, 7);
            } else {
                System.arraycopy(temp, 0, weekArrayE, 0, 7);
            }

        }
        weekSize = MonthNames.spToPx(context, weekSize);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(weekColor);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(weekSize);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // FILL_AND_STROKE with a 0.8 stroke draws the glyphs slightly heavier than a plain fill.
        mPaint.setStrokeWidth(0.8f);
        if (!LanguageHelper.INSTANCE.isChinese()) {
            // For non-Chinese text, the font is loaded from assets once per view. Chinese text
            // keeps the default typeface.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts" + "/" + "avenir_medium.otf");
            mPaint.setTypeface(typeface);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // Each label is centred in one seventh of the width. A width of 700 gives itemWidth 100,
        // so a 30-pixel label in column 2 starts at 200 + 35 = 235. Integer division leaves any
        // remainder of the width unused at the right.
        int itemWidth = width / 7;
        //居中对其
        for (int i = 0; i < weekArray.length; i++) {
            String week = LanguageHelper.INSTANCE.isChinese() ? weekArray[i] : weekArrayE[i];
            int offsetWidth = (int) mPaint.measureText(week);
            // ascent is negative, so subtracting half of ascent + descent centres the text
            // vertically. With height 100, ascent -28 and descent 7, this gives 50 + 10.5,
            // truncated to 60.
            canvas.drawText(week, itemWidth * i + (itemWidth - offsetWidth) / 2, (int) (height / 2 - (mPaint.ascent() + mPaint.descent()) / 2), mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int expectWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int expectHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // An AT_MOST height bound is replaced by 35dp, even when that exceeds the bound. EXACTLY
        // and UNSPECIFIED keep the size they are given.
        if (heightMode == MeasureSpec.AT_MOST) {
            expectHeight = MonthNames.dpToPx(context, 35);
        }

        //如果没有指定宽度
        if (widthMode == MeasureSpec.AT_MOST) {
            // Likewise, an AT_MOST width bound becomes 300dp.
            expectWidth = MonthNames.dpToPx(context, 300);
        }

        setMeasuredDimension(expectWidth, expectHeight);
    }

}
