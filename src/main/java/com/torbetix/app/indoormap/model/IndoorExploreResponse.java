/*
 * Holds the parsed reply of an indoor explore search: the top object carries an optional Result,
 * whose pois list holds one Pois per returned place. The classes extend the Tencent JSON base
 * types so the SDK can fill their public fields from the reply. @Keep stops shrinking tools from
 * removing or renaming them. Every field is nullable, so callers must check result, then pois,
 * then each field before reading. Location is a separate pair of float coordinates that no other
 * type here refers to.
 */
package com.torbetix.app.indoormap.model;

import androidx.annotation.Keep;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.map.tools.json.JsonComposer;
import com.tencent.map.tools.json.annotation.Json;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.jetbrains.annotations.Nullable;

import java.util.List;

@Keep
public final class IndoorExploreResponse extends BaseObject {

    /**
     * Null when the reply carries no result object; the getter returns it as is, with no default.
     */
    @Nullable
    public Result result;

    @Nullable
    public final Result getResult() {
        return result;
    }

    public final void setResult(@Nullable Result result) {
        this.result = result;
    }

    @Keep
    public static final class Result extends JsonComposer {

        /**
         * May be null or empty; each entry describes one place.
         */
        @Nullable
        public List<Pois> pois;

        @Nullable
        public final List<Pois> getPois() {
            return pois;
        }

        public final void setPois(@Nullable List<Pois> pois) {
            this.pois = pois;
        }

    }

    @Keep
    public static final class Pois extends JsonComposer {

        @Nullable
        public String id;

        @Nullable
        public final String getId() {
            return id;
        }

        public final void setId(@Nullable String id) {
            this.id = id;
        }

        @Nullable
        public String title;

        @Nullable
        public final String getTitle() {
            return title;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        @Nullable
        public String address;

        @Nullable
        public final String getAddress() {
            return address;
        }

        public final void setAddress(@Nullable String address) {
            this.address = address;
        }

        @Nullable
        public String category;

        @Nullable
        public final String getCategory() {
            return category;
        }

        public final void setCategory(@Nullable String category) {
            this.category = category;
        }

        @Nullable
        public String category_code;

        @Nullable
        public final String getCategory_code() {
            return category_code;
        }

        public final void setCategory_code(@Nullable String category_code) {
            this.category_code = category_code;
        }

        @Nullable
        public String building_id;

        @Nullable
        public final String getBuilding_id() {
            return building_id;
        }

        public final void setBuilding_id(@Nullable String building_id) {
            this.building_id = building_id;
        }

        @Nullable
        public String floor_name;

        @Nullable
        public final String getFloor_name() {
            return floor_name;
        }

        public final void setFloor_name(@Nullable String floor_name) {
            this.floor_name = floor_name;
        }

        /**
         * Bound explicitly to the JSON key location and read into the map SDK's LatLng, not into
         * the Location class below.
         */
        @Json(name = "location")
        @Nullable
        public LatLng location;

        @Nullable
        public final LatLng getLocation() {
            return location;
        }

        public final void setLocation(@Nullable LatLng location) {
            this.location = location;
        }

        @Nullable
        public String indoor_id;

        @Nullable
        public final String getIndoor_id() {
            return indoor_id;
        }

        public final void setIndoor_id(@Nullable String indoor_id) {
            this.indoor_id = indoor_id;
        }

        /**
         * Starts at zero when the reply omits it, but the setter can still store null.
         */
        @Nullable
        public Number _distance = (Number) 0;

        @Nullable
        public final Number get_distance() {
            return _distance;
        }

        public final void set_distance(@Nullable Number number) {
            this._distance = number;
        }

        @Override
        public String toString() {
            // Prints the location as its latitude and longitude, writing null for both when
            // location is absent. indoor_id is left out.
            return "Pois(id=" + id + ", title=" + title + ", address=" + address + ", category=" + category + ", " + "category_code=" + category_code + ", building_id=" + building_id + ", floor_name=" + floor_name + ", location lat=" + (location == null ? null : location.latitude) + ",location lng=" + (location == null ? null : location.longitude) + " , _distance=" + _distance + ')';
        }
    }

    /**
     * Both coordinates are final and set inline to 0.0, and the class has no setters, so as
     * declared an instance always reports zero for both.
     */
    @Keep
    public static final class Location extends JsonComposer {
        @Nullable
        public final Float lat = 0.0f;

        @Nullable
        public final Float getLat() {
            return lat;
        }

        @Nullable
        public final Float lng = 0.0f;

        @Nullable
        public final Float getLng() {
            return lng;
        }
    }
}
