/*
 * Provides a number picker built on a SeekBar that stores every whole value multiplied by 100, so
 * progress runs from 0 to maxValue minus minValue. The minimum, maximum and default setters fill
 * the end labels, set the bar range and post the initial position. Each progress change moves a
 * number label over the thumb through positionLabel and showSelected, then passes the change on to
 * an optional SeekBarListener. dispatchTouchEvent lets a gesture start only on the thumb and, when
 * canLimit is true, blocks rightward drags once progress has reached the default.
 */
package com.torbetix.app.park.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.utils.Timber;

import tracking.SeekTracker;
import app.util.AppNative;
import app.util.DensityUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

/**
 * 停车预约数字滑动选择器
 */
@SuppressLint("ClickableViewAccessibility")
public final class ParkBookingSeekBar extends ConstraintLayout {

  /**
   * Shared by all instances and read only in the constructor, so set it through
   * Companion.setDefaultMax or storeDefaultMax before building the view.
   */
  public static int defaultMax = 10;

  /**
   * X position of the last ACTION_DOWN; move events compare against it to tell which way the
   * finger is dragging.
   */
  public float touchStartX;

  // 首次定位前不显示滑动中的数字
  public boolean suppressScroll;

  /**
   * Maps view ids to the views found by getCachedView; it is created on first use.
   */
  public HashMap viewCache;

  /**
   * Scaled by 100, like minValue and defaultValue; the constructor replaces this starting 10 with
   * defaultMax times 100.
   */
  public int maxValue = 10;

  public int minValue;
  /**
   * Nullable; only Boolean.TRUE turns the drag limit on, so null behaves as false.
   */
  public Boolean canLimit;
  public int defaultValue;
  public int selectNumber;

  public SeekBarListener listener;

  public static final Companion companion = new Companion(null);

  /**
   * Checks the map first and falls back to findViewById, storing the result; a null result is
   * stored too, but because get then returns null, the id is searched again on the next call.
   */
  public View getCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    float touchX;
    // Action 0 is ACTION_DOWN. The press is accepted only if its x lies strictly between the
    // thumb's left bound plus the left padding and its right bound plus the right padding.
    if (event.getAction() == 0) {
      touchX = event.getX();
      this.touchStartX = touchX;
      SeekBar seekBar = (SeekBar) this.getCachedView(R.id.number_seek);
      Drawable thumb = seekBar.getThumb();
      int thumbLeft = thumb.getBounds().left;
      seekBar = (SeekBar) this.getCachedView(R.id.number_seek);
      int thumbStart = thumbLeft + seekBar.getPaddingLeft();
      seekBar = (SeekBar) this.getCachedView(R.id.number_seek);
      thumb = seekBar.getThumb();
      int thumbRight = thumb.getBounds().right;
      seekBar = (SeekBar) this.getCachedView(R.id.number_seek);
      int thumbEnd = thumbRight + seekBar.getPaddingRight();
      // 只有按在滑块上才继续分发
      if (touchX <= (float) thumbStart || touchX >= (float) thumbEnd) {
        // Returning false on the down event stops the rest of this gesture from reaching the view,
        // so taps on the bare track do nothing.
        return false;
      }
    } else {
      SeekBar seekBar;
      // Action 2 is ACTION_MOVE; the limit is checked only when canLimit is TRUE.
      if (event.getAction() == 2) {
        touchX = event.getX();
        if (Boolean.TRUE.equals(this.canLimit)) {
          seekBar = (SeekBar) this.getCachedView(R.id.number_seek);
          int progress = seekBar.getProgress();
          // Progress is compared against defaultValue minus minValue, matching the offset that
          // setDefaultValue applies to progress.
          if (progress >= this.defaultValue - this.minValue) {
            float startX = this.touchStartX;
            // 限制时不允许向右拖过默认值
            if (touchX - startX > 0 && Math.abs(touchX - startX) > 10.0F) {
              seekBar = (SeekBar) this.getCachedView(R.id.number_seek);
              // Disabling the bar and returning false ends the drag at this point; the bar is
              // re-enabled after the finger lifts.
              seekBar.setEnabled(false);
              return false;
            }
          }
        }
      } else if (event.getAction() == 1 || event.getAction() == 3) {
        if (Boolean.TRUE.equals(this.canLimit)) {
          seekBar = (SeekBar) this.getCachedView(R.id.number_seek);
          if (!seekBar.isEnabled()) {
            // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL. If a limited drag disabled the bar,
            // it is re-enabled 600 ms later, and the event still goes to super below.
            this.postDelayed(new Runnable() {
              @Override
              public final void run() {
                SeekBar seekBar = (SeekBar) ParkBookingSeekBar.this.getCachedView(R.id.number_seek);
                seekBar.setEnabled(true);
              }
            }, 600L);
          }
        }
      }
    }

    return super.dispatchTouchEvent(event);
  }

  public final int getSelectNumber() {
    return this.selectNumber;
  }

  public final void setCanLimit(Boolean canLimit) {
    this.canLimit = canLimit;
  }

  public final void setDefaultValue(final int value) {
    this.defaultValue = value * 100;
    // The runnable reads defaultValue and minValue when it runs, not now, so a setMinValue call
    // made within the 500 ms delay is still used.
    this.postDelayed(new Runnable() {
      @Override
      public final void run() {
        SeekBar numberSeek = (SeekBar) ParkBookingSeekBar.this.getCachedView(R.id.number_seek);
        // Progress is measured from the minimum: a default of 3 with a minimum of 1 gives 300 -
        // 100 = 200.
        numberSeek.setProgress(ParkBookingSeekBar.this.defaultValue - ParkBookingSeekBar.this.minValue);
        ParkBookingSeekBar bookingSeekBar = ParkBookingSeekBar.this;
        SeekBar currentSeek = (SeekBar) bookingSeekBar.getCachedView(R.id.number_seek);
        int progress = currentSeek.getProgress();
        SeekBar targetSeek = (SeekBar) ParkBookingSeekBar.this.getCachedView(R.id.number_seek);
        // Placed with isDefault true, so the fixed number label shows and the scrolling label
        // stays hidden.
        ParkBookingSeekBar.positionLabelOf(bookingSeekBar, progress, targetSeek, true);
      }
    }, 500L);
  }

  public final void setIParkBookingSeekBarListener(SeekBarListener iListener) {
    this.listener = iListener;
  }

  public final void setMaxValue(int value) {
    this.maxValue = value * 100;
    TextView endView = (TextView) this.getCachedView(R.id.number_end);
    // The label shows the whole number: 10 becomes 1000 / 100 = 10.
    endView.setText(String.valueOf(this.maxValue / 100));
    SeekBar numberSeek = (SeekBar) this.getCachedView(R.id.number_seek);
    // The range uses the current minValue, so setMinValue must run first. For example, a minimum
    // of 1 and a maximum of 10 give setMax(1000 - 100) = 900.
    numberSeek.setMax(this.maxValue - this.minValue);
  }

  public final void setMinValue(int value) {
    this.minValue = value * 100;
    TextView startView = (TextView) this.getCachedView(R.id.number_start);
    // Shows the ones digit of the whole minimum, e.g. 100 / 100 % 10 = 1.
    startView.setText(String.valueOf(this.minValue / 100 % 10));
  }

  /**
   * Static bridges that let the anonymous listeners and runnables reach instance members.
   */
  public static final void positionLabelOf(ParkBookingSeekBar bookingSeekBar, int progress, SeekBar seekBar, boolean isDefault) {
    bookingSeekBar.positionLabel(progress, seekBar, isDefault);
  }

  public static final SeekBarListener getListener(ParkBookingSeekBar bookingSeekBar) {
    return bookingSeekBar.listener;
  }

  public static final int getDefaultValue(ParkBookingSeekBar bookingSeekBar) {
    return bookingSeekBar.defaultValue;
  }

  public static final int getMinValue(ParkBookingSeekBar bookingSeekBar) {
    return bookingSeekBar.minValue;
  }

  public static final void storeDefaultMax(int value) {
    defaultMax = value;
  }

  public final void positionLabel(int progress, SeekBar seekBar, boolean isDefault) {
    TextView numberView = (TextView) this.getCachedView(R.id.seek_number_tv);
    float labelX = (float) numberView.getWidth();
    int paddingLeft;
    if (seekBar != null) {
      paddingLeft = seekBar.getPaddingLeft();
    } else {
      paddingLeft = 0;
    }

    // Chooses the label's left edge so that its centre sits at the bar's left edge plus the left
    // padding.
    float start = (float) seekBar.getLeft() - labelX / (float) 2 + (float) paddingLeft;
    float thumbOffset = DensityUtils.a(14.0F);
    float seekWidth = (float) seekBar.getWidth();
    float two = (float) 2;
    // Adds the thumb offset, then progress times the pixels per unit. Pixels per unit is the bar
    // width minus two thumb offsets and twice the left padding, divided by the value range. For
    // example, width 1000, offset 40, padding 20 and range 900 give 880 / 900 ≈ 0.98, so progress
    // 450 lands about 440 px past start plus 40.
    labelX = start + thumbOffset + (seekWidth - two * thumbOffset - (float) (paddingLeft * 2)) / ((float) Math.abs(this.maxValue) - (float) Math.abs(this.minValue)) * (float) progress;
    numberView = (TextView) this.getCachedView(R.id.seek_number_tv);
    numberView.setX(labelX);
    numberView = (TextView) this.getCachedView(R.id.seek_number_scroll);
    TextView scrollView = (TextView) this.getCachedView(R.id.seek_number_scroll);
    TextView selectedView = (TextView) this.getCachedView(R.id.seek_number_tv);
    // Moves the scrolling label left by half the difference in widths so both labels share one
    // centre; integer division drops an odd pixel.
    labelX -= (float) ((scrollView.getWidth() - selectedView.getWidth()) / 2);
    numberView.setX(labelX);
    // Converts progress back to the displayed number, e.g. 200 + 100 gives 3.
    progress = (progress + this.minValue) / 100;
    TextView scrollNumberView = (TextView) this.getCachedView(R.id.seek_number_scroll);
    scrollNumberView.setText(String.valueOf(progress));
    this.showSelected(progress, isDefault);
  }

  public final void showSelected(int number, boolean isDefault) {
    Timber.INSTANCE.a("isDefault --->> " + isDefault);
    this.selectNumber = number;
    TextView textView;
    // Darkens the start label when the number equals the minimum's ones digit, darkens the end
    // label when it equals the whole maximum, and greys both otherwise.
    if (this.minValue / 100 % 10 == number) {
      textView = (TextView) this.getCachedView(R.id.number_start);
      textView.setTextColor(AppNative.getColor(R.color.color_text_333333));
      textView = (TextView) this.getCachedView(R.id.number_end);
      textView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
    } else if (this.maxValue / 100 == number) {
      textView = (TextView) this.getCachedView(R.id.number_start);
      textView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
      textView = (TextView) this.getCachedView(R.id.number_end);
      textView.setTextColor(AppNative.getColor(R.color.color_text_333333));
    } else {
      textView = (TextView) this.getCachedView(R.id.number_start);
      textView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
      textView = (TextView) this.getCachedView(R.id.number_end);
      textView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
    }

    textView = (TextView) this.getCachedView(R.id.seek_number_tv);
    textView.setText(String.valueOf(number));
    textView = (TextView) this.getCachedView(R.id.seek_number_scroll);
    byte scrollVisibility;
    // 4 is View.INVISIBLE and 0 is View.VISIBLE. A default placement shows only the fixed label;
    // any other placement hides the fixed label and shows the scrolling one unless suppressScroll
    // is set.
    if (isDefault) {
      scrollVisibility = 4;
    } else if (this.suppressScroll) {
      scrollVisibility = 4;
    } else {
      scrollVisibility = 0;
    }

    textView.setVisibility(scrollVisibility);
    textView = (TextView) this.getCachedView(R.id.seek_number_tv);
    byte numberVisibility;
    if (isDefault) {
      numberVisibility = 0;
    } else {
      numberVisibility = 4;
    }

    textView.setVisibility(numberVisibility);
    // Cleared on every call, so suppressScroll hides the scrolling label for at most one update.
    this.suppressScroll = false;
  }

  public ParkBookingSeekBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }

  public ParkBookingSeekBar(Context context) {
    this(context, null, 0, 6, null);
  }

  public ParkBookingSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.view_park_booking_seek_bar, this, true);
    // The minimum comes first because setMaxValue reads it to size the bar. The default is applied
    // later by its posted runnable, after the change listener below is attached.
    this.setMinValue(1);
    this.setDefaultValue(1);
    this.setMaxValue(defaultMax);
    SeekBar numberSeek = (SeekBar) this.getCachedView(R.id.number_seek);
    SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change, whether from the user or from code, repositions the labels as a
        // non-default placement before the outside listener sees it.
        ParkBookingSeekBar.positionLabelOf(ParkBookingSeekBar.this, progress, seekBar, false);
        SeekBarListener callback = ParkBookingSeekBar.getListener(ParkBookingSeekBar.this);
        if (callback == null) {
          return;
        } else {
          callback.onProgressChanged(seekBar, progress, fromUser);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // Hides the scrolling label as a drag begins; the next progress change shows it again.
        TextView textView = (TextView) ParkBookingSeekBar.this.getCachedView(R.id.seek_number_scroll);
        textView.setVisibility(View.INVISIBLE);
        SeekBarListener callback = ParkBookingSeekBar.getListener(ParkBookingSeekBar.this);
        if (callback == null) {
          return;
        } else {
          callback.onStartTrackingTouch(seekBar);
        }
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        SeekTracker.trackStopTrackingTouch(this, seekBar);
        TextView textView = (TextView) ParkBookingSeekBar.this.getCachedView(R.id.seek_number_scroll);
        textView.setVisibility(View.INVISIBLE);
        textView = (TextView) ParkBookingSeekBar.this.getCachedView(R.id.seek_number_tv);
        // Once a drag ends, only the fixed label stays visible, showing the number last passed to
        // showSelected.
        textView.setVisibility(View.VISIBLE);
        SeekBarListener callback = ParkBookingSeekBar.getListener(ParkBookingSeekBar.this);
        if (callback == null) {
          return;
        } else {
          callback.onStopTrackingTouch(seekBar);
        }
      }
    };
    numberSeek.setOnSeekBarChangeListener(changeListener);
    // Set last so that the first non-default placement after construction keeps the scrolling
    // label hidden.
    this.suppressScroll = true;
  }

  // 按掩码替换为默认参数
  public ParkBookingSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Bit 2 of the mask discards attrs and bit 4 discards defStyleAttr. The two-argument
    // constructor passes 4 and the one-argument constructor passes 6.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public static final class Companion {
    public final void setDefaultMax(int value) {
      ParkBookingSeekBar.defaultMax = value;
    }

    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public interface SeekBarListener {
    void onStartTrackingTouch(SeekBar seekBar);

    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    void onStopTrackingTouch(SeekBar seekBar);
  }
}
