/*
 * Models the JSON reply of the indoor walking route service. The response holds a Result, the
 * Result holds a list of Route objects, each Route holds summary figures, a polyline and a list of
 * IndoorSteps, and a step may reference a Door. Every nested type extends JsonComposer so the
 * SDK's JSON layer can fill it, and IndoorWalkingParam names this class as its result type. The
 * accessors only read or replace fields, with no copying, validation or null checks, so any level
 * of the tree can be null when the reply omits it.
 */
package com.torbetix.app.indoormap.model;

import androidx.annotation.Keep;

import com.tencent.lbssearch.object.deserializer.PolylineDeserializer;
import com.tencent.lbssearch.object.result.RoutePlanningObject;
import com.tencent.map.tools.json.JsonComposer;
import com.tencent.map.tools.json.annotation.Json;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so the SDK can
 * still construct and fill it when parsing a reply.
 */
@Keep
public final class IndoorRoutePlanResponse extends RoutePlanningObject {

    /**
     * Stays null until parsing or setResult fills it, so callers must check it before reading
     * routes.
     */
    public Result result;

    public static final class Result extends JsonComposer {
        public List<Route> routes;

        public final List<Route> getRoutes() {
            return this.routes;
        }

        public final void setRoutes(List<Route> routes) {
            this.routes = routes;
        }
    }

    public static final class Route extends JsonComposer {
        public String direction;
        /**
         * Distance is the only fractional figure on a route; duration and kcal are whole numbers.
         */
        public float distance;
        public int duration;
        public int kcal;
        public String mode;
        /**
         * Decoded by PolylineDeserializer instead of the default field binding, so the reply's
         * polyline value becomes a list of LatLng points.
         */
        @Json(deserializer = PolylineDeserializer.class)
        public List<? extends LatLng> polyline;
        public List<IndoorSteps> steps;

        public final String getDirection() {
            return this.direction;
        }

        public final float getDistance() {
            return this.distance;
        }

        public final int getDuration() {
            return this.duration;
        }

        public final int getKcal() {
            return this.kcal;
        }

        public final String getMode() {
            return this.mode;
        }

        /**
         * Casts the wildcard list to List<LatLng> without copying or checking elements, so the
         * caller receives the route's own list and any change made through it affects the route.
         */
        public final List<LatLng> getPolyline() {
            return (List) this.polyline;
        }

        public final List<IndoorSteps> getSteps() {
            return this.steps;
        }

        public final void setDirection(String direction) {
            this.direction = direction;
        }

        public final void setDistance(float distance) {
            this.distance = distance;
        }

        public final void setDuration(int duration) {
            this.duration = duration;
        }

        public final void setKcal(int kcal) {
            this.kcal = kcal;
        }

        public final void setMode(String mode) {
            this.mode = mode;
        }

        public final void setPolyline(List<? extends LatLng> polyline) {
            this.polyline = polyline;
        }

        public final void setSteps(List<IndoorSteps> steps) {
            this.steps = steps;
        }

        @Override
        public String toString() {
            // Concatenates every field and relies on the lists' own toString for points and steps;
            // null fields print as the text null.
            return "Route{mode='" + this.mode + "', distance=" + this.distance + ", duration=" + this.duration + ", direction='" + this.direction + "', kcal=" + this.kcal + ", polyline=" + this.polyline + ", steps=" + this.steps + '}';
        }
    }

    /**
     * Describes one leg of a route; start and end floor names are held separately and may differ
     * on a leg that changes floors.
     */
    public static final class IndoorSteps extends JsonComposer {

        public String act_desc;
        public String building_id;
        public String dir_desc;
        /**
         * Distance and connection_type start at 0 rather than null, so a step built without them
         * reports 0. A setter can still store null, and unboxing that getter result would then
         * throw.
         */
        public Integer distance = 0;
        public Door door;
        public String end_floor_name;
        public String road_name;
        public String start_floor_name;
        public Integer connection_type = 0;

        public final String getAct_desc() {
            return this.act_desc;
        }

        public final String getBuilding_id() {
            return this.building_id;
        }

        public final Integer getConnection_type() {
            return this.connection_type;
        }

        public final String getDir_desc() {
            return this.dir_desc;
        }

        public final Integer getDistance() {
            return this.distance;
        }

        public final Door getDoor() {
            return this.door;
        }

        public final String getEnd_floor_name() {
            return this.end_floor_name;
        }

        public final String getRoad_name() {
            return this.road_name;
        }

        public final String getStart_floor_name() {
            return this.start_floor_name;
        }

        public final void setAct_desc(String act_desc) {
            this.act_desc = act_desc;
        }

        public final void setBuilding_id(String building_id) {
            this.building_id = building_id;
        }

        public final void setConnection_type(Integer connection_type) {
            this.connection_type = connection_type;
        }

        public final void setDir_desc(String dir_desc) {
            this.dir_desc = dir_desc;
        }

        public final void setDistance(Integer distance) {
            this.distance = distance;
        }

        public final void setDoor(Door door) {
            this.door = door;
        }

        public final void setEnd_floor_name(String end_floor_name) {
            this.end_floor_name = end_floor_name;
        }

        public final void setRoad_name(String road_name) {
            this.road_name = road_name;
        }

        public final void setStart_floor_name(String start_floor_name) {
            this.start_floor_name = start_floor_name;
        }
    }

    public static final class Door extends JsonComposer {
        public String building_id;
        public String builidng_name;
        public String floor_name;
        public String name;
        /**
         * Coordinates are kept as text, exactly as supplied; callers must parse them before
         * numeric use, and parsing fails on null or non-numeric values.
         */
        public String x;
        public String y;

        public final String getBuilding_id() {
            return this.building_id;
        }

        public final String getBuilidng_name() {
            return this.builidng_name;
        }

        public final String getFloor_name() {
            return this.floor_name;
        }

        public final String getName() {
            return this.name;
        }

        public final String getX() {
            return this.x;
        }

        public final String getY() {
            return this.y;
        }

        public final void setBuilding_id(String building_id) {
            this.building_id = building_id;
        }

        public final void setBuilidng_name(String builidng_name) {
            this.builidng_name = builidng_name;
        }

        public final void setFloor_name(String floor_name) {
            this.floor_name = floor_name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setX(String x) {
            this.x = x;
        }

        public final void setY(String y) {
            this.y = y;
        }
    }

    /**
     * Returns the stored Result as is, which may be null.
     */
    public final Result getResult() {
        return this.result;
    }

    public final void setResult(Result result) {
        this.result = result;
    }
}
