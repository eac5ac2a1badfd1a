/*
 * Response body for a paged catering list. Besides the TripSelectItemData list and Pagination, its
 * nested data carries a Filters object.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

@Keep
public final class CateringListResponse extends BaseResponse {
    /**
     * Starts as an empty CateringListData, so getData is non-null unless replaced.
     */
    public CateringListData data = new CateringListData();

    public final CateringListData getData() {
        return data;
    }

    public final void setData(CateringListData data) {
        this.data = data;
    }
	@Keep
    public static final class CateringListData {
        /**
         * filters, list and pagination have no default and are null until assigned, so callers
         * must check each.
         */
        public Filters filters;
        public ArrayList<TripSelectItemData> list;
        public Pagination pagination;

        public final Filters getFilters() {
            return filters;
        }

        public final void setFilters(Filters filters) {
            this.filters = filters;
        }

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
