/*
 * Holds store details as strings with getters and setters: id, phone, coordinates, address, a map
 * image and a POI id.
 */
package com.torbetix.app.orderfood.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class FoodOrderStoreInfoData implements Serializable {

    public String id;

    public String address;

    /**
     * Latitude and longitude are strings that start empty; nothing here parses or range-checks
     * them.
     */
    public String lat;

    public String lng;

    public String map_image;

    public String phone;

    public String poi_id;

    /**
     * Sets all seven fields to empty strings, so no getter returns null unless a setter has been
     * passed null.
     */
    public FoodOrderStoreInfoData() {
        this.id = "";
        this.phone = "";
        this.lat = "";
        this.lng = "";
        this.address = "";
        this.map_image = "";
        this.poi_id = "";
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLat() {
        return this.lat;
    }

    public final String getLng() {
        return this.lng;
    }

    public final String getMap_image() {
        return this.map_image;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getPoi_id() {
        return this.poi_id;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final void setLng(String lng) {
        this.lng = lng;
    }

    public final void setMap_image(String map_image) {
        this.map_image = map_image;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }
}
