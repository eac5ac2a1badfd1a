/*
 * Draws a vertical strip of index letters and reports which one a finger is over. onDraw lays the
 * letters out around the view's vertical middle, highlights the one at selectedIndex and records
 * each letter's baseline y in letterPositions. dispatchTouchEvent reads those recorded positions
 * to map a touch y to a letter index, so touches only resolve to real letters after at least one
 * draw. When the index changes on any action other than ACTION_UP, the listener gets the letter
 * string and the view redraws.
 */
package com.torbetix.app.order.verification.widget;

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

import app.util.DensityUtils;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @describe 侧边选择栏
 */
public final class SideCenterBar extends View {

  /**
   * 被选中字母
   */
  public int selectedIndex;

  /**
   * 选择回调监听
   */
  public OnTouchingLetterChangedListener touchListener;

  /**
   * 初始化所有字母
   */
  public String[] letters =
      new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
          "Q",
          "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

  /**
   * 画笔
   */
  public final Paint paint = new Paint();

  /**
   * 字母的纵坐标
   */
  public final Map<Integer, Float> letterPositions = new HashMap<>();

  public SideCenterBar(Context context) {
    this(context, null);
  }

  public SideCenterBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SideCenterBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    final float touchY = event.getY();
    final int oldSelects = selectedIndex;
    final OnTouchingLetterChangedListener listener = touchListener;
    // Before the first draw letterPositions is empty, so both bounds are null, no position
    // matches, and the index falls back to 0.
    Float startY = CollectionsKt.minOrNull(letterPositions.values());
    Float endY = CollectionsKt.maxOrNull(letterPositions.values());
    //在起点范围之上，则选中顶部
    final float topY = startY != null ? startY : 0.0f;
    //在终点范围之下，则选中底部
    Float minY;
    if (topY > touchY) {
      minY = CollectionsKt.first(letterPositions.values());
    } else {
      if (endY != null && touchY > endY) {
        minY = CollectionsKt.last(letterPositions.values());
      } else {
        minY = null;
        // Inside the range, the first recorded y in the map's iteration order that lies at or
        // below the touch point is taken; ties between letters are settled by the key filter
        // below.
        for (Float positionY : letterPositions.values()) {
          if (positionY >= touchY) {
            minY = positionY;
            break;
          }
        }
      }
    }

    // 取纵坐标与选中位置相同的字母
    Map<Integer, Float> filter = new LinkedHashMap<>();
    for (Map.Entry<Integer, Float> entry : letterPositions.entrySet()) {
      // Exact float equality is enough because minY was taken from these same values, so when minY
      // is set at least one entry always matches.
      if (minY != null && entry.getValue() == minY.floatValue()) {
        filter.put(entry.getKey(), entry.getValue());
      }
    }
    // When several letters share a y, the smallest index wins; with no match the index becomes 0.
    Integer newSelectIndex = CollectionsKt.minOrNull(filter.keySet());
    int selectIndex = newSelectIndex == null ? 0 : newSelectIndex;

    switch (action) {
      // Lifting the finger only redraws, so the last selection stays highlighted and no callback
      // fires.
      case MotionEvent.ACTION_UP:
        this.invalidate();
        break;
      default:
        // Fires only when the index actually changes, so dragging within one letter calls the
        // listener once; the bounds check keeps letters[selectIndex] inside the current array.
        if (oldSelects != selectIndex && selectIndex >= 0 && selectIndex < letters.length) {
          if (listener != null) {
            listener.onTouchingLetterChanged(letters[selectIndex]);
          }
          selectedIndex = selectIndex;
          invalidate();
        }
        break;
    }
    // Returning true consumes every event, so the view keeps receiving the rest of the gesture.
    return true;
  }

  public final String[] getB() {
    return this.letters;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    final int mHeight = this.getHeight();
    final int mWidth = this.getWidth();
    // Integer division: a height of 530 with 26 letters gives 20 per slot, so the layout below
    // uses 520 and the middle lands at 260, not 265; with no letters it stays 0 and nothing is
    // drawn.
    int singleHeight = 0;
    if (letters.length != 0) {
      singleHeight = mHeight / this.letters.length;
    }
    int letterCount = letters.length;
    for (int i = 0; i < letterCount; ++i) {
      //设置未选中样式
      paint.setColor(ContextCompat.getColor(getContext(), R.color.color_text_333333));
      paint.setTypeface(Typeface.DEFAULT);
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      paint.setAntiAlias(true);
      // Falls back to the system display metrics when there is no context; the text size is 10sp
      // either way.
      Resources r = Resources.getSystem();
      if (this.getContext() != null) {
        Context context = this.getContext();
        r = context.getResources();
      }
      DisplayMetrics metrics = r.getDisplayMetrics();
      paint.setTextSize(
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10.0F, metrics));
      if (i == selectedIndex) {
        //设置选中样式---紧对当前选中的字母
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_0368D9));
        //字体加粗
        paint.setFakeBoldText(true);
      }
      //x坐标等于中间-字符串宽度的一半
      float xPos = (mWidth / 2) - paint.measureText(letters[i]) / 2;
      // The letter at index line sits exactly on the middle, and the others step up or down by
      // DensityUtils.a of 14 times their distance from it. With 26 letters line is 13: index 13 is
      // drawn at the middle, index 12 at the middle minus DensityUtils.a(14), index 14 at the
      // middle plus DensityUtils.a(14).
      int line = letters.length / 2;
      int harfHeight = (letters.length * singleHeight) / 2;
      if (i < line) {
        float y = harfHeight - DensityUtils.a((line - i) * 14.0F);
        canvas.drawText(this.letters[i], xPos, y, paint);
        // These stored y values are what dispatchTouchEvent hit-tests against.
        letterPositions.put(i, y);
      } else if (i == line) {
        float y = harfHeight * 1.0F;
        canvas.drawText(this.letters[i], xPos, y, paint);
        letterPositions.put(i, y);
      } else {
        float y = harfHeight + DensityUtils.a((i - line) * 14.0F);
        canvas.drawText(this.letters[i], xPos, y, paint);
        letterPositions.put(i, y);
      }
      // Reset clears the colour and the bold flag, so only the selected letter is bold; this is
      // why every attribute is set again at the top of the loop.
      paint.reset();
    }
  }

  /**
   * The array is read fresh by each onDraw and touch, so a replacement takes effect on the next
   * draw.
   */
  public final void setB(String[] letters) {
    this.letters = letters;
  }

  public final void setOnTouchingLetterChangedListener(
      OnTouchingLetterChangedListener listener) {
    touchListener = listener;
  }

  /**
   * Receives the letter string itself, not its index.
   */
  public interface OnTouchingLetterChangedListener {

    void onTouchingLetterChanged(String letter);
  }
}
