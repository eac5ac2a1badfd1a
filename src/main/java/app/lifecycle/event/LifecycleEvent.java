package app.lifecycle.event;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * One lifecycle step of an activity, as handed to ActivityEventListeners.
 */
public final class LifecycleEvent {
    public enum EventType {
        ON_CREATED,
        ON_STARTED,
        ON_RESUMED,
        ON_PAUSED,
        ON_STOPPED,
        ON_DESTROYED
    }

    public final EventType type;
    private final WeakReference<Activity> activity;

    public LifecycleEvent(EventType type, Activity activity) {
        this.type = type;
        this.activity = new WeakReference<>(activity);
    }

    public final EventType getType() {
        return type;
    }

    /** The activity, or null once it has been collected. */
    public final Activity getActivity() {
        return activity.get();
    }
}
