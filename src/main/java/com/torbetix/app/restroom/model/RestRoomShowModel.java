/*
 * Holds one rest-room display row. Type chooses which payload matters: a list of activities for
 * details, or introduction text. The fields are public and also have plain getters and setters.
 */
package com.torbetix.app.restroom.model;

import androidx.annotation.Keep;

import com.torbetix.app.network.model.DetailActivities;

import java.util.ArrayList;

@Keep
public final class RestRoomShowModel {
    public ArrayList<DetailActivities> activities;
    /**
     * Defaults to 0, which matches neither RestRoomShowItemType code until setType is called.
     */
    public int type;
    /**
     * Starts as an empty string, while activities starts as null.
     */
    public String introduction = "";

    public final ArrayList<DetailActivities> getActivities() {
        return this.activities;
    }

    public final void setActivities(ArrayList<DetailActivities> activities) {
        this.activities = activities;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
