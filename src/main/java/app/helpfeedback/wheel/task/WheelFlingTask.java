/*
 * Timer task that animates a fling. Each run moves the wheel by a hundredth of the remaining
 * velocity, slows it by 20 and posts message 1000 to redraw. In a non-looping wheel, reaching
 * either end clamps the scroll there. Once the velocity is within 20 of zero, the task stops the
 * timer through cancelFuture and posts message 2000.
 */
package app.helpfeedback.wheel.task;

import com.torbetix.app.helpfeedback.wheelview.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
    public final WheelView wheelView;
    public final float velocity;
    public float remainingVelocity;

    public WheelFlingTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.velocity = velocity;
        // Integer.MAX_VALUE, stored as the float 2.1474836E9F, marks that the first run has not
        // yet set the starting velocity.
        this.remainingVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (this.remainingVelocity == 2.1474836E9F) {
            // The starting speed is capped at 2000 in either direction, so a fling of 5000 starts
            // at 2000 and moves 20 px per tick.
            if (Math.abs(this.velocity) > 2000.0F) {
                this.remainingVelocity = (this.velocity > 0.0F ? 2000.0F : -2000.0F);
            } else {
                this.remainingVelocity = this.velocity;
            }
        }

        if (Math.abs(this.remainingVelocity) >= 0.0F && Math.abs(this.remainingVelocity) <= 20.0F) {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(2000);
        } else {
            int offset = (int) (this.remainingVelocity / (float) 100);
            this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - offset);
            if (!this.wheelView.isLoop()) {
                float itemHeight = (float) wheelView.getItemHeight();
                float minPos = (float) (-this.wheelView.getInitPosition()) * itemHeight;
                float maxPos = (float) (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                // Within a quarter item of an end, that end is moved to the position before this
                // tick's move, so the check below can put the scroll back there.
                if ((double) this.wheelView.getTotalScrollY() - 0.25D * (double) itemHeight < (double) minPos) {
                    minPos = (float) this.wheelView.getTotalScrollY() + (float) offset;
                } else if ((double) this.wheelView.getTotalScrollY() + 0.25D * (double) itemHeight > (double) maxPos) {
                    maxPos = (float) this.wheelView.getTotalScrollY() + (float) offset;
                }

                if (this.wheelView.getTotalScrollY() <= minPos) {
                    // After clamping, the velocity of 40 is cut to 20 below, so the next run stops
                    // the fling.
                    this.remainingVelocity = 40.0F;
                    this.wheelView.setTotalScrollY((int) minPos);
                } else if (this.wheelView.getTotalScrollY() >= maxPos) {
                    this.wheelView.setTotalScrollY((int) maxPos);
                    this.remainingVelocity = -40.0F;
                }
            }

            if (this.remainingVelocity < 0.0F) {
                this.remainingVelocity += 20.0F;
            } else {
                this.remainingVelocity -= 20.0F;
            }

            this.wheelView.getHandler().sendEmptyMessage(1000);
        }

    }
}
