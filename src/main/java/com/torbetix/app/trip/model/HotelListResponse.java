/*
 * Response body for a paged hotel list, holding TripSelectItemData entries and a Pagination in a
 * nested data object.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

@Keep
public final class HotelListResponse extends BaseResponse {
    /**
     * Initialised to an empty HotelListData, so getData is non-null until replaced.
     */
    public HotelListData data = new HotelListData();

    public final HotelListData getData() {
        return data;
    }

    public final void setData(HotelListData data) {
        this.data = data;
    }
	@Keep
    public static final class HotelListData {
        /**
         * list and pagination are null until assigned.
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
