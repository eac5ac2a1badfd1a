/*
 * Maps an activity's androidx lifecycle state to the SDK's lifecycle event type, and finds the
 * Activity behind a Context. The mapping applies only to activities that implement LifecycleOwner.
 * The guarded variant first checks by name that LifecycleOwner can be loaded, and calls the
 * mapping only if it can.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.lifecycle.event.LifecycleEvent;

public final class ActivityUtils {

    /**
     * Reads the current state rather than a past transition, so a started activity gives
     * ON_STARTED, while INITIALIZED and DESTROYED give null.
     */
    public static LifecycleEvent.EventType toLifecycleEvent(final Activity activity) {

        if (activity instanceof LifecycleOwner) {
            final LifecycleOwner owner = (LifecycleOwner) activity;
            final Lifecycle lifecycle = owner.getLifecycle();
            final Lifecycle.State state = lifecycle.getCurrentState();

            switch (state) {
                case CREATED:
                    return LifecycleEvent.EventType.ON_CREATED;
                case STARTED:
                    return LifecycleEvent.EventType.ON_STARTED;
                case RESUMED:
                    return LifecycleEvent.EventType.ON_RESUMED;
                default:
                    return null;
            }
        }

        return null;
    }

    // Only when the androidx lifecycle library is on the classpath.
    public static LifecycleEvent.EventType toLifecycleEventIfSupported(final Activity activity) {
        if (ViewClassChecks.isClassPresent("androidx.lifecycle.LifecycleOwner")) {
            return toLifecycleEvent(activity);
        }
        return null;
    }

    /**
     * Walks the chain of base contexts up to an Activity.
     *
     * @return The activity behind the context or null if there is none.
     */
    public static Activity findActivity(final Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        // Unwraps getBaseContext until an Activity is reached; a base that is not a
        // ContextWrapper, including null, ends the walk with null.
        Context base = (ContextWrapper) context;
        while (!(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
            if (!(base instanceof ContextWrapper)) {
                return null;
            }
        }
        return (Activity) base;
    }
}
