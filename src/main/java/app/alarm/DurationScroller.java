/*
 * A Scroller whose scrolls always run for the duration held in this object, ignoring any duration
 * callers pass.
 */
package app.alarm;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    // 设置速度快慢的变量
    public int duration = 600;

    //执行速度会 根据此值来执行
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }


    /**
     * The duration argument is dropped. Call setDuration before a scroll starts to change it; for
     * example, 300 makes a scroll take 300 ms instead of 600.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // 将固定的速度改为变量
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // 将固定的速度改为变量
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
