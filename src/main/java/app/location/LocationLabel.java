/*
 * Maps the device's current coordinates to a location category and returns either a fixed key or a
 * fixed display label for it. Both methods query LocationTools afresh on each call, so a key and a
 * label read in separate calls can disagree if the position changes in between.
 */
package app.location;

import com.torbetix.app.map.model.LocationTools;
import com.torbetix.app.map.model.LocationType;

import app.util.LocationHelper;

public final class LocationLabel {

    public static final LocationLabel INSTANCE = new LocationLabel();

    public final String getLocationKey() {
        int locationType = LocationTools.INSTANCE.getLocationType(LocationHelper.INSTANCE.getCurrentLatLng());

        // IN_DOOR and IN_PARK share one bucket, and any index not matched below, including unknown
        // types, falls through to "other".
        if (locationType == LocationType.IN_DOOR.getIndex()
                || locationType == LocationType.IN_PARK.getIndex()) {
            return "park";
        } else if (locationType == LocationType.CITY_AVENUE.getIndex()) {
            return "city_avenue";
        } else if (locationType == LocationType.WAITING.getIndex()) {
            return "waiting";
        } else {
            return "other";
        }
    }

    public final String getLocationLabel() {
        int locationType = LocationTools.INSTANCE.getLocationType(LocationHelper.INSTANCE.getCurrentLatLng());
        // These branches mirror getLocationKey one for one, so add a new type to both methods
        // together.
        if (locationType == LocationType.IN_DOOR.getIndex()
                || locationType == LocationType.IN_PARK.getIndex()) {
            return "园区内";
        } else if (locationType == LocationType.CITY_AVENUE.getIndex()) {
            return "城市大道";
        } else if (locationType == LocationType.WAITING.getIndex()) {
            return "后场区";
        } else {
            return "其他位置";
        }
    }
}
