/*
 * Response whose data is a bare list of TripPlanResponse.TripPlanJourneyList rather than a wrapper
 * object. data is null until set.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

@Keep
public final class StrokeJourneyResponse extends BaseResponse {
    public ArrayList<TripPlanResponse.TripPlanJourneyList> data;

    public final ArrayList<TripPlanResponse.TripPlanJourneyList> getData() {
        return data;
    }

    public final void setData(ArrayList<TripPlanResponse.TripPlanJourneyList> data) {
        this.data = data;
    }

}
