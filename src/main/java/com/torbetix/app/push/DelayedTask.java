/*
 * A TimerTask whose run calls TaskRunner.INSTANCE.execute on the Timer's own thread once the
 * scheduled delay has passed.
 */
package com.torbetix.app.push;

import app.util.task.TaskRunner;

import java.util.TimerTask;

public final class DelayedTask extends TimerTask {
    @Override
    public void run() {
        TaskRunner.INSTANCE.execute();
    }
}
