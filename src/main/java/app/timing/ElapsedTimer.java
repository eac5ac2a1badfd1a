/*
 * Sums elapsed time across pauses, where a start time of zero means not running; setStartTime
 * moves the start only for a timer already running.
 */
package app.timing;

public class ElapsedTimer {

    public long startTime;
    public long elapsedTotal;

    public boolean isRunning() {
        return startTime != 0;
    }

    public void setStartTime(final long startTime) {
        if (isRunning()) {
            this.startTime = startTime;
        }
    }

    public void accumulate(final long currentTime) {
        if (isRunning()) {
            elapsedTotal += currentTime - startTime;
            startTime = currentTime;
        }
    }
}
