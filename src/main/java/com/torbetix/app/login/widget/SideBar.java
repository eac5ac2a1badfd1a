/*
 * Draws a vertical column of letters in equal-height slots and lets a touch drag pick one. onDraw
 * divides the height by the letter count. dispatchTouchEvent maps the touch y to the same slot
 * index, calls the listener when the slot changes and redraws so the chosen letter is highlighted.
 * setSide and setChoose change the letters or the choice from outside.
 */
package com.torbetix.app.login.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torbetix.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String s);
    }

    /**
     * Starts at 0, so the first letter is highlighted before any touch.
     */
    public int choosePosition;
    public OnTouchingLetterChangedListener listener;
    public final Paint paint = new Paint();
    /**
     * setLetters replaces the list without redrawing, while setSide also schedules a redraw.
     */
    public ArrayList<String> letters = new ArrayList<>();

    /**
     * 绘制
     *
     * @param canvas Canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // This is integer division: a height of 265 with 26 letters gives 10 px per slot, and the
        // 5 px left over stay empty at the bottom.
        int singleHeight = height / letters.size();
        int lastIndex = letters.size() - 1;

        for (int i = 0; i <= lastIndex; ++i) {
            paint.setColor(ContextCompat.getColor(this.getContext(), R.color.color_text_333333_757575));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setAntiAlias(true);
            Resources res = Resources.getSystem();
            if (getContext() != null) {
                Context context = getContext();
                res = context.getResources();
            }

            DisplayMetrics displayMetrics = res.getDisplayMetrics();
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 10 dp and scales with screen
            // density.
            float textSize = TypedValue.applyDimension(1, 10.0F, displayMetrics);
            paint.setTextSize(textSize);
            if (i == choosePosition) {
                paint.setColor(ContextCompat.getColor(this.getContext(), R.color.color_text_0368D9));
                paint.setFakeBoldText(true);
            }

            // Centers each letter in its column: a width of 40 and a text width of 8 gives x = 20
            // - 4 = 16.
            float xPos = width / 2 - paint.measureText(letters.get(i)) / 2;
            // y is the text baseline at the bottom of slot i: with 10 px slots, i = 2 gives 30.
            float yPos = (float) (singleHeight * i) + (float) singleHeight;
            canvas.drawText(letters.get(i), xPos, yPos, paint);
            // The reset clears the highlight color and fake bold so that the next letter starts
            // plain. This is why every attribute is set again at the top of the loop.
            paint.reset();
        }

    }

    /**
     * 拦截触摸事件
     *
     * @param event MotionEvent
     * @return Boolean
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldChoose = choosePosition;
        OnTouchingLetterChangedListener listener = this.listener;
        // For example, y = 35, height 260 and 26 letters gives 35 / 260 * 26 = 3.5, which
        // truncates to index 3.
        int newChoose = (int) (y / (float) this.getHeight() * (float) letters.size());
        switch (action) {
            // Action 1 is MotionEvent.ACTION_UP: it only redraws and keeps the current choice.
            case 1:
                invalidate();
                break;
            default:
                // The listener fires only when the finger enters a new slot, so dragging inside
                // one letter does not repeat the call. Indexes below the top or past the bottom
                // are ignored.
                if (oldChoose != newChoose && newChoose >= 0 && newChoose < letters.size()) {
                    if (listener != null) {
                        listener.onLetterChanged(letters.get(newChoose));
                    }
                    choosePosition = newChoose;
                    invalidate();
                }
        }
        // Every event is consumed, so move and up events keep arriving after a down.
        return true;
    }

    public final void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public final ArrayList<String> getLetters() {
        return letters;
    }

    public final void setLetters(ArrayList<String> args) {
        letters = args;
    }

    /**
     * 设置列表
     *
     * @param list List< String>
     */
    public final void setSide(ArrayList<String> list) {
        letters = list;
        // postInvalidate schedules the redraw and can also be called from a thread other than the
        // UI thread.
        this.postInvalidate();
    }

    /**
     * 主动更新字母
     *
     * @param index Int
     */
    public final void setChoose(int index) {
        // Unlike touch input, this neither calls the listener nor checks bounds. An out-of-range
        // index highlights no letter.
        choosePosition = index;
        invalidate();
    }

    /**
     * 构造函数
     *
     * @param context Context
     * @param attrs   AttributeSet?
     * @param style   Int
     */
    public SideBar(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    // Bits in mask select which arguments fall back to their defaults.
    public SideBar(Context context, AttributeSet attrs, int style, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : style);
    }

    public SideBar(Context context) {
        // Mask 6 replaces both attrs and style with their defaults, null and 0.
        this(context, null, 0, 6, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and sets only style to 0.
        this(context, attrs, 0, 4, null);
    }
}
