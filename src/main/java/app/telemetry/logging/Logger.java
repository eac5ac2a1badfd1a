package app.telemetry.logging;

/**
 * A named log; levels are those of android.util.Log (3 debug … 6 error, 7 assert/alarm).
 */
public interface Logger {
    void log(int level, String message);
}
