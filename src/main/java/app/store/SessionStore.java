package app.store;

/**
 * In-memory state of the current app session: its id, how many activities are visible, when the
 * last one stopped, and whether the session end still has to be reported.
 */
public final class SessionStore {
    private static final SessionStore INSTANCE = new SessionStore();

    private String sessionId;
    private int activityCount;
    private long lastStopTime;
    private boolean reportPending;

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public synchronized int getActivityCount() {
        return activityCount;
    }

    public synchronized void incrementActivityCount() {
        activityCount++;
    }

    /** Never goes below zero. */
    public synchronized void decrementActivityCount() {
        if (activityCount > 0) {
            activityCount--;
        }
    }

    public synchronized long getLastStopTime() {
        return lastStopTime;
    }

    public synchronized void setLastStopTime(long lastStopTime) {
        this.lastStopTime = lastStopTime;
    }

    public synchronized boolean isReportPending() {
        return reportPending;
    }

    public synchronized void setReportPending(boolean reportPending) {
        this.reportPending = reportPending;
    }
}
