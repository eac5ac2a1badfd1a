/*
 * Listens to lifecycle events to track visible activities and to start, report and end sessions.
 * On each start, onEvent first checks whether the previous session expired, then records the
 * activity and raises the shared count in SessionStore. When a recorded activity stops and the
 * count reaches zero, it stores the stop time and reports the session end on the thread pool. That
 * stored time is what the expiry check measures against.
 */
package app.session;

import android.app.Activity;

import app.ThreadPools;
import app.report.SessionReporter;
import app.store.SessionStore;
import app.lifecycle.ActivityEventListener;
import app.lifecycle.event.LifecycleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionTracker implements ActivityEventListener {

    public final List<String> activeActivities = new ArrayList<>();
    public double foregroundTime = 0;
    public double backgroundTime = 0;
    /**
     * Read once from SdkConfig when the instance is built; for example, a 30-second timeout gives
     * 30000 ms.
     */
    public final long timeoutMillis = SdkConfig.getInstance().getSessionTimeoutSeconds() * 1000L;

    public static class Holder {
        public static final SessionTracker INSTANCE = new SessionTracker();

        public static SessionTracker getInstance() {
            return INSTANCE;
        }
    }

    public static SessionTracker getInstance() {
        return Holder.getInstance();
    }

    public SessionTracker() {
    }

    // Starts a new session when no activity is visible and the last stop is older than the timeout.
    public boolean startNewSessionIfExpired() {
        // Only a start from a fully backgrounded state can roll the session; a stop time of zero
        // means none was recorded, so nothing has expired.
        if (SessionStore.getInstance().getActivityCount() != 0) return false;

        final long lastStopped = SessionStore.getInstance().getLastStopTime();
        if (lastStopped == 0) return false;

        final long timeElapsedMs = System.currentTimeMillis() - lastStopped;
        if (timeElapsedMs >= timeoutMillis) {
            ThreadPools.getExecutor().execute(() -> {
                createSessionId();
                reportSession();
            });
            // The stop time is reset on the caller's thread, so the same gap cannot count as
            // expired again before the pool task runs.
            SessionStore.getInstance().setLastStopTime(System.currentTimeMillis());
            return true;
        }

        return false;
    }


    public void reportSession() {
        if (!SdkConfig.getInstance().isReportingEnabled()) return;
        SessionStore.getInstance().setReportPending(true);
        SessionReporter.reportSessionStart();
    }

    public double getForegroundTime() {
        return foregroundTime;
    }

    public double getBackgroundTime() {
        return backgroundTime;
    }

    /**
     * Clears the visible activities and registers with the dispatcher; the count kept in
     * SessionStore is left as it is.
     */
    public void reset() {
        activeActivities.clear();
        LifecycleDispatcher.getInstance().addListener(this);
    }

    public void createSessionId() {
        SessionStore.getInstance().setSessionId(UUID.randomUUID().toString());
        SessionStore.getInstance().setReportPending(false);
    }

    @Override
    public void onEvent(final LifecycleEvent event) {
        final Activity activity = event.getActivity();
        if (activity == null) return;

        if (event.type == LifecycleEvent.EventType.ON_STARTED) {
            startNewSessionIfExpired();

            // Counting after the expiry check keeps the count at zero while that check runs.
            activeActivities.add(activity.toString());
            SessionStore.getInstance().incrementActivityCount();
        } else if (event.type == LifecycleEvent.EventType.ON_STOPPED && activeActivities.contains(activity.toString())) {
            if (activeActivities.remove(activity.toString())) {
                SessionStore.getInstance().decrementActivityCount();
            }
            if (SessionStore.getInstance().getActivityCount() == 0) {
                SessionStore.getInstance().setLastStopTime(System.currentTimeMillis());
                ThreadPools.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        SessionReporter.reportSessionEnd();
                    }
                });
            }
        }
    }
}
