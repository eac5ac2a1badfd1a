package app.lifecycle;

import app.lifecycle.event.LifecycleEvent;

/**
 * Hears the lifecycle steps of every activity of the app.
 */
public interface ActivityEventListener {
    void onEvent(LifecycleEvent event);
}
