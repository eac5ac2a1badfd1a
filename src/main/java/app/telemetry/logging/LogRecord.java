/*
 * Holds one immutable log line. CacheLogger.log creates it with the current epoch milliseconds,
 * and getRecords hands it on for upload.
 */
package app.telemetry.logging;

/**
 * One logged line: level, text and time (epoch milliseconds).
 */
public final class LogRecord {
    private final int level;
    private final String message;
    private final long time;

    /**
     * Level and message are stored exactly as given to the logger.
     */
    public LogRecord(int level, String message, long time) {
        this.level = level;
        this.message = message;
        this.time = time;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }
}
