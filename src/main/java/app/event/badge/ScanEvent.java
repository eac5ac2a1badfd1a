package app.event.badge;

/**
 * Posted by a badge deep link that asks the user to scan a code within a time window.
 */
public final class ScanEvent {
    public String needGps = "";
    public String startTime = "";
    public String endTime = "";

    public final String getNeedGps() {
        return needGps;
    }

    public final void setNeedGps(String needGps) {
        this.needGps = needGps;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final String getEndTime() {
        return endTime;
    }

    public final void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
