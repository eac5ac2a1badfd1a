/*
 * Uses SystemClock.elapsedRealtime as the clock and registers the singleton with the lifecycle
 * dispatcher when it is built. The event handler and clearTimers both lock the timers map.
 */
package app.timing;

import android.os.SystemClock;

import app.session.LifecycleDispatcher;
import app.store.SessionStore;
import app.lifecycle.ActivityEventListener;
import app.lifecycle.event.LifecycleEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages ElapsedTimers so that time spent in background is not counted.
 * Timers are paused whenever the app moves to background, and resume when it gets in
 * foreground.
 */
public class TimerManager implements ActivityEventListener {

    public static class Holder {
        public static final TimerManager INSTANCE = new TimerManager();

        public static TimerManager getInstance() {
            return INSTANCE;
        }
    }

    public static TimerManager getInstance() {
        return Holder.getInstance();
    }

    public final Map<String, ElapsedTimer> timers = new HashMap<>();

    public boolean paused = false;

    public void clearTimers() {
        synchronized (timers) {
            timers.clear();
        }
    }

    public TimerManager() {
        LifecycleDispatcher.getInstance().addListener(this);
    }

    @Override
    public void onEvent(final LifecycleEvent event) {
        // Only the first start after a pause moves the start times to now, which skips the
        // background gap; later starts leave the timers alone.
        if (event.type == LifecycleEvent.EventType.ON_STARTED) {
            if (paused) {
                paused = false;
                long now = SystemClock.elapsedRealtime();
                synchronized (timers) {
                    for (final ElapsedTimer timer : timers.values()) {
                        if (timer != null) timer.setStartTime(now);
                    }
                }
            }
        } else if (event.type == LifecycleEvent.EventType.ON_STOPPED) {
            // SessionTracker's handler is what decrements this count, so the timers pause only if
            // that handler has already processed this stop.
            int activityCount = SessionStore.getInstance().getActivityCount();
            if (activityCount == 0) {
                paused = true;
                long now = SystemClock.elapsedRealtime();

                synchronized (timers) {
                    for (final ElapsedTimer timer : timers.values()) {
                        // accumulate adds the time since each timer's last start; timers with a
                        // zero start are skipped inside accumulate.
                        if (timer != null) timer.accumulate(now);

                    }
                }
            }
        }
    }
}
