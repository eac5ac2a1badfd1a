package app.telemetry.logging;

import java.util.List;

/**
 * A logger that keeps its records until they are taken for upload.
 */
public interface ICacheLogger extends Logger {
    /** The records kept so far, oldest first; they are removed from the cache. */
    List<LogRecord> getRecords();
}
