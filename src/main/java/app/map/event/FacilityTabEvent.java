package app.map.event;

/**
 * Asks the map tab to show one facility tab; tab is 1-based (1 = the first FacilityType).
 */
public final class FacilityTabEvent {
    private final Integer tab;

    public FacilityTabEvent(Integer tab) {
        this.tab = tab;
    }

    public final Integer getTab() {
        return this.tab;
    }
}
