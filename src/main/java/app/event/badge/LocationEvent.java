package app.event.badge;

/**
 * Posted by a badge deep link that asks the user to clock in at a location within a time window.
 */
public final class LocationEvent {
    public String locationId = "";
    public String startTime = "";
    public String endTime = "";
    public String anniversaryType = "";

    public final String getLocationId() {
        return locationId;
    }

    public final void setLocationId(String locationId) {
        this.locationId = locationId;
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

    public final String getAnniversaryType() {
        return anniversaryType;
    }

    public final void setAnniversaryType(String anniversaryType) {
        this.anniversaryType = anniversaryType;
    }
}
