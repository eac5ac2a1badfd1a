/*
 * Callback contract for start, progress and stop events, each carrying a time value.
 */
package app.alarm;

public interface TimedSource {
    interface Listener {
        void onProgress(TimedSource timedSource, long time, boolean flag);

        void onStart(TimedSource timedSource, long time);

        void onStop(TimedSource timedSource, long time);
    }
}
