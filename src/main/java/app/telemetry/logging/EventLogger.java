package app.telemetry.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Named loggers that write to logcat and also keep their records in memory for the batch upload
 * (see LogUploader, which takes them from the "CacheLogger").
 */
public final class EventLogger {
    private static final int MAX_RECORDS = 500;
    private static final Map<String, CacheLogger> LOGGERS = new ConcurrentHashMap<>();

    private EventLogger() {
    }

    public static Logger getLogger(String name) {
        CacheLogger logger = LOGGERS.get(name);
        if (logger == null) {
            logger = new CacheLogger(name);
            CacheLogger previous = LOGGERS.putIfAbsent(name, logger);
            if (previous != null) {
                logger = previous;
            }
        }
        return logger;
    }

    /** Logs an error with its throwable under the tag, and keeps it for upload. */
    public static void logError(String tag, Throwable throwable, String message) {
        Log.e(tag, message, throwable);
        getLogger("CacheLogger").log(Log.ERROR, tag + ": " + message
                + (throwable != null ? " (" + throwable + ")" : ""));
    }

    private static final class CacheLogger implements ICacheLogger {
        private final String name;
        private final List<LogRecord> records = new ArrayList<>();

        CacheLogger(String name) {
            this.name = name;
        }

        @Override
        public synchronized void log(int level, String message) {
            Log.println(level, name, message);
            if (records.size() >= MAX_RECORDS) {
                records.remove(0);
            }
            records.add(new LogRecord(level, message, System.currentTimeMillis()));
        }

        @Override
        public synchronized List<LogRecord> getRecords() {
            List<LogRecord> taken = new ArrayList<>(records);
            records.clear();
            return taken;
        }
    }
}
