/*
 * Response body for a paged attraction list, holding a list of TripSelectItemData with its
 * Pagination inside a nested data object.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

@Keep
public final class AttractionListResponse extends BaseResponse {
    /**
     * Starts as an empty AttractionListData, so getData is non-null until setData or a field write
     * replaces it.
     */
    public AttractionListData data = new AttractionListData();

    public final AttractionListData getData() {
        return data;
    }

    public final void setData(AttractionListData data) {
        this.data = data;
    }
	@Keep
    public static final class AttractionListData {
        /**
         * list and pagination have no initial value and stay null until assigned.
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
