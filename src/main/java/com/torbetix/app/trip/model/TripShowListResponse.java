/*
 * Paged list response of TripSelectItemData: the payload pairs the item list with a Pagination
 * object. The outer data field is created eagerly, but its list and pagination start null.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

@Keep
public final class TripShowListResponse extends BaseResponse {

    /**
     * Created eagerly, so getData returns non-null unless setData(null) is called; this differs
     * from TripPlanResponse, whose data starts null.
     */
    public TripShowListData data=new TripShowListData();

    public final TripShowListData getData() {
        return data;
    }

    public final void setData(TripShowListData tripShowListData) {
        data = tripShowListData;
    }

    @Keep
    public static final class TripShowListData {
        public ArrayList<TripSelectItemData> list;
        public Pagination pagination;


        public final ArrayList<TripSelectItemData> getList() {
            return list;
        }

        public final Pagination getPagination() {
            return pagination;
        }

        public final void setList(ArrayList<TripSelectItemData> list) {
            this.list = list;
        }

        public final void setPagination(Pagination pagination) {
            this.pagination = pagination;
        }

    }

}
