/*
 * Timer task that scrolls the wheel by a set distance. Each run moves totalScrollY by a tenth of
 * the remaining velocity, at least 1 px in its direction, and lowers the velocity by the same
 * step. It stops with message 3000 once the velocity is within 1 of zero, so the total move is the
 * starting value less at most 1: for 25 the steps are 2 while the velocity is 20 or more, then 1,
 * for 24 px in all.
 */
package app.helpfeedback.wheel.task;

import com.torbetix.app.helpfeedback.wheelview.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {
    public final WheelView wheelView;
    public int initialVelocity;
    public int velocity;
    public int step;

    public WheelScrollTask(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks that the first run has not yet copied in initialVelocity.
        this.velocity = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.velocity == Integer.MAX_VALUE) {
            this.velocity = this.initialVelocity;
        }

        this.step = (int) ((float) this.velocity * 0.1F);
        if (this.step == 0) {
            if (this.velocity < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        if (Math.abs(this.velocity) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        } else {

            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() + this.step);
            if (!this.wheelView.isLoop()) {
                float itemHeight = (float) this.wheelView.getItemHeight();
                float top = (float) (-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = ((float) this.wheelView.getItemsCount() - 1.0F - (float) this.wheelView.getInitPosition()) * itemHeight;
                // In a non-looping wheel, a step that reaches either end is undone and the scroll
                // finishes there.
                if ((float) this.wheelView.getTotalScrollY() <= top || (float) this.wheelView.getTotalScrollY() >= bottom) {
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            this.wheelView.getHandler().sendEmptyMessage(1000);
            this.velocity -= this.step;
        }
    }
}
