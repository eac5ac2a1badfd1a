/*
 * Request body for saving a stroke. list mirrors the two-level shape of StrokeDetailData.list but
 * holds TripStrokeSave entries. All fields start null until set.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class StrokeSaveRequest {
    public String id;
    /**
     * Outer list of groups, each an inner list of TripStrokeSave. Its shape follows
     * StrokeDetailData.list.
     */
    public ArrayList<ArrayList<TripStrokeSave>> list;
    public String title;
    /**
     * The dates are strings here, unlike the int dates in StrokeDetailData.
     */
    public String start_date;
    public String end_date;
    public String journey_id;
    public String type;

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final ArrayList<ArrayList<TripStrokeSave>> getList() {
        return list;
    }

    public final void setList(ArrayList<ArrayList<TripStrokeSave>> list) {
        this.list = list;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getStart_date() {
        return start_date;
    }

    public final void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public final String getEnd_date() {
        return end_date;
    }

    public final void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public final String getJourney_id() {
        return journey_id;
    }

    public final void setJourney_id(String journey_id) {
        this.journey_id = journey_id;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

}
