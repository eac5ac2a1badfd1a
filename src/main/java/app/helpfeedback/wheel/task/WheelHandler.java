/*
 * Carries the timer tasks' scroll steps to this handler's thread: 1000 redraws the wheel, 2000
 * starts the FLING action and 3000 finishes the scroll; other codes are ignored.
 */
package app.helpfeedback.wheel.task;

import android.os.Handler;
import android.os.Message;

import com.torbetix.app.helpfeedback.wheelview.WheelView;

public final class WheelHandler extends Handler {
    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                this.wheelView.invalidate();
                break;
            case 2000:
                this.wheelView.startAction(WheelView.Action.FLING);
                break;
            case 3000:
                this.wheelView.finishScroll();
        }

    }
}
