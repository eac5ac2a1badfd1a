/*
 * Counts requests since the last reset and logs the resulting requests-per-second rate.
 */
package speech.translate.task;

import app.translate.log.AppLogger;

public class RequestCounter {

    public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(RequestCounter.class);

    public long count = 0;
    public long startTime = 0;

    public void reset() {
        this.count = 0;
        this.startTime = System.currentTimeMillis();
    }

    public void logStats() {
        long currentTime = System.currentTimeMillis();
        // Example: 30 requests with 15000 ms since reset give 15.0 seconds and 2.0 per second.
        double durationInSeconds = (double)(currentTime - startTime)/1000;
        double requestsPerSecond = count / durationInSeconds;
        AppLogger.infoArgs(logger, "request {} times in {} seconds requests per second is {}", count, durationInSeconds,requestsPerSecond);
    }

    public void increment() {
        this.count++;
    }
}
