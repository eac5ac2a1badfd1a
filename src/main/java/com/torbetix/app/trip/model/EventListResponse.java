/*
 * Response body for a paged event list with the same list-plus-Pagination shape as the attraction
 * and hotel responses.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

@Keep
public final class EventListResponse extends BaseResponse {
    /**
     * Initialised to an empty EventListData, so getData is non-null until replaced.
     */
    public EventListData data = new EventListData();

    public final EventListData getData() {
        return data;
    }

    public final void setData(EventListData data) {
        this.data = data;
    }
	@Keep
    public static final class EventListData {
        /**
         * Both fields are null until set.
         */
        public ArrayList<TripSelectItemData> list;
        public Pagination pagination;

        public final ArrayList<TripSelectItemData> getList() {
            return list;
        }

        public final void setList(ArrayList<TripSelectItemData> list) {
            this.list = list;
        }

        public final Pagination getPagination() {
            return pagination;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }
    }
}
