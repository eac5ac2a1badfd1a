/*
 * NestedScrollView that takes over upward swipes near its top. Both dispatchTouchEvent and
 * onInterceptTouchEvent store the raw Y of ACTION_DOWN in lastTouchY, and each ACTION_MOVE
 * compares against it, so distance is measured from the press, not from the previous move. Once
 * the finger has moved up by at least the touch slop, interception is declined and, while scrollY
 * is under 84dp, the move goes straight to this view's onTouchEvent instead of its children.
 */
package com.torbetix.app.badge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class BadgeNestedScrollView
        extends NestedScrollView {
    public float lastTouchY;
    /**
     * System touch slop in pixels, the least movement counted as a drag.
     */
    public final float mTouchSlop;

    public BadgeNestedScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BadgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BadgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 判断当前滑动位置是否接近顶部
     */
    public boolean isNearTop() {
        int threshold = dpToPx(84f);
        boolean result = getScrollY() < threshold;
        return result;
    }

    /**
     * 将dp值转换为px
     */
    public int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to nearest: 84dp at density 2.75 gives 231 + 0.5 = 231.5, truncated to 231px.
        int px = (int) (dp * density + 0.5f);
        return px;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastTouchY;
                // 手指上滑超过触摸阈值时不拦截
                if (deltaY < 0) {
                    if (Math.abs(deltaY) >= mTouchSlop) {
                        return false;
                    }
                }
                break;
        }
        boolean intercept = super.onInterceptTouchEvent(ev);
        return intercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastTouchY;
                if (deltaY < 0) {
                    if (Math.abs(deltaY) >= mTouchSlop) {
                        // 判断是否足够接近顶部
                        boolean nearTop = isNearTop();
                        if (nearTop) {
                            // 直接交给自己的onTouchEvent处理
                            boolean result = true;
                            // Skips super.dispatchTouchEvent, so children never see this move and
                            // the scroll view scrolls itself; returning true keeps the gesture
                            // coming here.
                            onTouchEvent(ev);
                            return result;
                        }
                    }
                }
                break;
        }
        boolean dispatch = super.dispatchTouchEvent(ev);
        return dispatch;
    }
}
