/*
 * Holds the wheel's position in totalScrollY, a pixel offset measured from initPosition. Drawing,
 * the drag limits and the resulting selection are all worked out from that one number. Touch
 * events change it directly on the UI thread. The settle and fling tasks are handed this view and
 * run on the shared timer thread, where they use the accessors below and repaint through the
 * handler. finishScroll turns the offset at rest into selectedItem and notifies the listeners.
 * setAdapter and setCurrentItem reset the offset to zero.
 */
package com.torbetix.app.helpfeedback.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.helpfeedback.wheel.adapter.WheelAdapter;
import app.helpfeedback.wheel.gesture.WheelFlingListener;
import app.helpfeedback.wheel.task.WheelFlingTask;
import app.helpfeedback.wheel.task.WheelHandler;
import app.helpfeedback.wheel.task.WheelScrollTask;
import app.setting.wheelview.listener.OnItemSelectedListener;
import app.setting.wheelview.listener.OnWheelScrollListener;

/**
 * Vertical picker wheel: the adapter's items roll past a centre line and the item that comes to
 * rest there is the selected one. Drags move the wheel, flings decay through
 * {@link WheelFlingTask}, and every stop eases onto a whole item through {@link WheelScrollTask};
 * both tasks run on a timer and redraw through the {@link WheelHandler}.
 */
public class WheelView extends View {

    /** What moved the wheel: a tap on an item, a fling, or a drag. */
    public enum Action {
        /**
         * DAGGLE is the value startAction gets when a touch ends without a fling.
         */
        CLICK, FLING, DAGGLE
    }

    /** How wide the lines around the centre item are drawn. */
    public enum DividerType {
        FILL, WRAP
    }

    /** Same choice as {@link DividerType}, under the name the picker screens use. */
    public enum WheelViewMode {
        FILL, WRAP
    }

    /**
     * Number of rows the measured height holds. onDraw also draws one extra row above and one
     * below, so rows slide in without a gap.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Item height as a multiple of the text size: a text size of 48px gives items 115.2px tall.
     */
    private static final float LINE_SPACING = 2.4f;

    /**
     * Returned by getHandler, so anything posting through this view's handler goes to this
     * WheelHandler.
     */
    private final WheelHandler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    /** One timer thread drives the scroll and fling steps of all wheels. */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "wheel-view");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The running settle or fling task. Each start cancels the previous one first, so a wheel has
     * at most one.
     */
    private ScheduledFuture<?> future;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelScrollListener scrollListener;

    private float textSize;
    private int type;
    private boolean loop;
    private boolean touchable = true;
    private boolean alphaGradient;
    private boolean centerLabel = true;
    private boolean showDivider = true;
    private DividerType dividerType = DividerType.FILL;

    /**
     * volatile because the UI thread and the tasks on the timer thread both use it.
     */
    private volatile int totalScrollY;
    /**
     * Index drawn on the centre line at zero offset. The selection is this index plus the number
     * of whole items scrolled.
     */
    private int initPosition;
    private int selectedItem;
    private float lastY;
    /**
     * True from a touch-down until finishScroll, so onScrollStart and onScrollEnd are each sent
     * once per gesture.
     */
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts at 16sp; setTextSize replaces it.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        outerPaint.setColor(Color.parseColor("#A8A8A8"));
        centerPaint.setColor(Color.parseColor("#2A2A2A"));
        dividerPaint.setColor(Color.parseColor("#D5D5D5"));
        applyTextSize();
    }

    private void applyTextSize() {
        outerPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    // ---- settings used by the picker screens

    public final void setTextSize(float sizeSp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics());
        applyTextSize();
    }

    /** A style code kept for the screens that read it back; it does not change the drawing. */
    public final void setType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final void setTypeface(Typeface typeface) {
        outerPaint.setTypeface(typeface);
        centerPaint.setTypeface(typeface);
        invalidate();
    }

    public final void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public final void setDividerType(WheelViewMode mode) {
        setDividerType(mode == WheelViewMode.WRAP ? DividerType.WRAP : DividerType.FILL);
    }

    public final void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    public final void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public final void setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public final void setCyclic(boolean cyclic) {
        this.loop = cyclic;
    }

    public final boolean isCyclic() {
        return loop;
    }

    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public final boolean isTouchable() {
        return touchable;
    }

    public final void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Zeroing the offset makes the new list start at initPosition.
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public final void setCurrentItem(int index) {
        selectedItem = index;
        initPosition = index;
        // Moves both the selection and the base index, so at zero offset the new item sits on the
        // centre line; setCurrentItem(3) centres item 3.
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Clamped to the list, so a selection of 9 with 5 items reads as 4, and an empty wheel
        // reads as 0.
        return Math.max(0, Math.min(count - 1, selectedItem));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Told when a drag or fling starts and when the wheel has come to rest. */
    public final void setIsStartScroll(OnWheelScrollListener listener) {
        this.scrollListener = listener;
    }

    // ---- state read and written by the scroll and fling tasks

    @Override
    public Handler getHandler() {
        return handler;
    }

    public final int getTotalScrollY() {
        return totalScrollY;
    }

    public final void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public final boolean isLoop() {
        return loop;
    }

    public final float getItemHeight() {
        return textSize * LINE_SPACING;
    }

    public final int getInitPosition() {
        return initPosition;
    }

    public final int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public final void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts a step that is running on the timer thread. Clearing
            // future lets the next start schedule a fresh task.
            future.cancel(true);
            future = null;
        }
    }

    /** Eases the wheel onto the nearest whole item. */
    public final void startAction(Action action) {
        cancelFuture();
        float itemHeight = getItemHeight();
        // Taking the modulo twice keeps the remainder positive. With an item height of 100, an
        // offset of -130 gives 70; since 70 is over 50, the wheel moves +30 to -100. An offset of
        // 230 gives 30, so it moves -30 to 200.
        int offset = (int) ((totalScrollY % itemHeight + itemHeight) % itemHeight);
        if (offset > itemHeight / 2f) {
            offset = (int) (itemHeight - offset);
        } else {
            offset = -offset;
        }
        // Starts at once and repeats every 10 ms, given the pixels still to travel.
        future = EXECUTOR.scheduleWithFixedDelay(new WheelScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    public final void fling(float velocityY) {
        cancelFuture();
        // Fling steps repeat every 5 ms.
        future = EXECUTOR.scheduleWithFixedDelay(new WheelFlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** The wheel came to rest: the centre item becomes the selection. */
    public final void finishScroll() {
        invalidate();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // The selection comes from the offset at rest, not from where the finger lifted.
        selectedItem = indexAtCentre(count);
        // onScrollEnd is sent only when a touch started the movement. A settle that no touch
        // started reports only the selection.
        if (scrolling && scrollListener != null) {
            scrollListener.onScrollEnd();
        }
        scrolling = false;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    private int indexAtCentre(int count) {
        // Rounds to the nearest item. With height 100 and initPosition 2, an offset of -160 gives
        // change -2 and index 0. Looping over 5 items, -350 rounds to -3, giving -1, which wraps
        // to 4.
        int change = Math.round(totalScrollY / getItemHeight());
        int index = initPosition + change;
        if (loop) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    // ---- touch and drawing

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a wheel that is not touchable or has no items leaves the touch to
        // other views.
        if (!touchable || getItemsCount() == 0) {
            return false;
        }
        // The detector sees every event first. Its return value is kept as the fling flag that the
        // up or cancel branch checks.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                // onScrollStart is sent only on the first down of a gesture, because scrolling
                // stays true until finishScroll.
                if (!scrolling && scrollListener != null) {
                    scrollListener.onScrollStart();
                }
                scrolling = true;
                // Stops parent views from taking over the drag while the wheel moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, which scrolls towards later items.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                int next = (int) (totalScrollY + dy);
                if (!loop) {
                    float itemHeight = getItemHeight();
                    // Without looping, the offset stays between the first and last items: with
                    // initPosition 2, 5 items and height 100, between -200 and 200.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    next = (int) Math.max(top, Math.min(bottom, next));
                }
                totalScrollY = next;
                invalidate();
                break;
            default:
                // Up or cancel without a fling eases the wheel onto the nearest item. After a
                // fling, the fling task moves the wheel instead.
                if (!flung) {
                    startAction(Action.DAGGLE);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for five items plus padding. The width follows the parent's spec.
        int height = (int) (getItemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        float centreY = getHeight() / 2f;
        if (showDivider) {
            float left = dividerType == DividerType.FILL ? 0f : getWidth() * 0.2f;
            float right = dividerType == DividerType.FILL ? getWidth() : getWidth() * 0.8f;
            canvas.drawLine(left, centreY - itemHeight / 2f, right, centreY - itemHeight / 2f, dividerPaint);
            canvas.drawLine(left, centreY + itemHeight / 2f, right, centreY + itemHeight / 2f, dividerPaint);
        }
        if (count == 0) {
            return;
        }
        // Floor rather than round keeps the offset between 0 and one item. With height 100 and
        // totalScrollY -30, change is -1 and offset is 70, so item initPosition is drawn 30px
        // below the centre.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int centreIndex = initPosition + change;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = centreIndex + i;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows sit one item height apart, all shifted up by the leftover offset.
            float y = centreY + i * itemHeight - offset;
            float distance = Math.abs(y - centreY) / itemHeight;
            // Only the row within half an item of the centre gets the darker paint.
            Paint paint = distance < 0.5f ? centerPaint : outerPaint;
            // Alpha fades linearly to zero at 3.5 items from the centre: a row one item away gets
            // 255 × (1 − 1/3.5) ≈ 182.
            int alpha = alphaGradient ? (int) (255 * Math.max(0f, 1f - distance / (half + 0.5f))) : 255;
            paint.setAlpha(alpha);
            String text = textOf(adapter.getItem(index));
            float x = (getWidth() - paint.measureText(text)) / 2f;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2f, paint);
        }
    }

    /** The text of an item: its picker text when it has one, else its string form. */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof PickerText) {
            return ((PickerText) item).getPickerViewText();
        }
        return item.toString();
    }

    /** Items can give the text they show on the wheel. */
    public interface PickerText {
        String getPickerViewText();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer task so it no longer steps this wheel after it leaves the window.
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
