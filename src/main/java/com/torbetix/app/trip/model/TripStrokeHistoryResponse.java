/*
 * Paged history response whose list reuses TripPlanResponse.TripPlanJourneyList as its element
 * type, alongside a Pagination object. The outer data holder exists from construction, but its
 * list and pagination start null, so readers must check them before use.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

@Keep
public final class TripStrokeHistoryResponse extends BaseResponse {

    /**
     * Eagerly built, so reading getData().getList() does not throw on a fresh response, though the
     * list it returns may still be null.
     */
    public TripStrokeHistoryData data=new TripStrokeHistoryData();

    public final TripStrokeHistoryData getData() {
        return data;
    }

    public final void setData(TripStrokeHistoryData tripStrokeHistoryData) {
        data = tripStrokeHistoryData;
    }

    @Keep
    public static final class TripStrokeHistoryData {
        public ArrayList<TripPlanResponse.TripPlanJourneyList> list;
        public Pagination pagination;

        public final ArrayList<TripPlanResponse.TripPlanJourneyList> getList() {
            return list;
        }

        public final Pagination getPagination() {
            return pagination;
        }

        public final void setList(ArrayList<TripPlanResponse.TripPlanJourneyList> list) {
            this.list = list;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

    }

}
