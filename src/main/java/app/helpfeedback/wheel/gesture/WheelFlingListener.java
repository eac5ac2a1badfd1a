/*
 * Forwards each fling gesture's vertical velocity to the wheel view's fling; horizontal velocity
 * is ignored.
 */
package app.helpfeedback.wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torbetix.app.helpfeedback.wheelview.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.wheelView.fling(velocityY);
        // Returning true marks the fling as consumed by this listener.
        return true;
    }
}
