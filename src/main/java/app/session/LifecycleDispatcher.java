/*
 * Keeps one dispatcher that the application calls back on each activity lifecycle change. For each
 * callback it builds one LifecycleEvent and hands it to every registered listener in registration
 * order. Registration with the application happens inside getInstance, so listeners get events
 * only after a getInstance call has found the application.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.wltsdk.base.system.BaseApplication;

import java.util.concurrent.CopyOnWriteArrayList;

import app.lifecycle.ActivityEventListener;
import app.lifecycle.event.LifecycleEvent;

/**
 * Turns the application's activity lifecycle callbacks into {@link LifecycleEvent}s for the
 * registered listeners. It watches the application from the first call of {@link #getInstance()}
 * once the application exists.
 */
public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly. It is also the lock that makes registration with the application happen at
     * most once.
     */
    private static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();

    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners during dispatch
     * without breaking the loop.
     */
    private final CopyOnWriteArrayList<ActivityEventListener> listeners = new CopyOnWriteArrayList<>();
    private Application application;

    private LifecycleDispatcher() {
    }

    public static LifecycleDispatcher getInstance() {
        // If the application does not exist yet, the instance is returned unregistered and a later
        // call registers it.
        synchronized (INSTANCE) {
            if (INSTANCE.application == null && BaseApplication.instance != null) {
                INSTANCE.application = BaseApplication.instance;
                INSTANCE.application.registerActivityLifecycleCallbacks(INSTANCE);
            }
        }
        return INSTANCE;
    }

    public void addListener(ActivityEventListener listener) {
        // A listener added twice is kept once, so it gets each event only once.
        listeners.addIfAbsent(listener);
    }

    public void removeListener(ActivityEventListener listener) {
        listeners.remove(listener);
    }

    private void dispatch(LifecycleEvent.EventType type, Activity activity) {
        LifecycleEvent event = new LifecycleEvent(type, activity);
        for (ActivityEventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatch(LifecycleEvent.EventType.ON_CREATED, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatch(LifecycleEvent.EventType.ON_STARTED, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatch(LifecycleEvent.EventType.ON_RESUMED, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatch(LifecycleEvent.EventType.ON_PAUSED, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatch(LifecycleEvent.EventType.ON_STOPPED, activity);
    }

    /**
     * Saving instance state produces no event.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatch(LifecycleEvent.EventType.ON_DESTROYED, activity);
    }
}
