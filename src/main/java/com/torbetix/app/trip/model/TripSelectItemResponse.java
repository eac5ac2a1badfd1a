/*
 * Response wrapper whose data is a plain list of TripSelectItemData; the list has no default and
 * is null until set.
 */
package com.torbetix.app.trip.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;

@Keep
public final class TripSelectItemResponse extends BaseResponse {

    public ArrayList<TripSelectItemData> data;

    public final ArrayList<TripSelectItemData> getData() {
        return data;
    }

    public final void setData(ArrayList<TripSelectItemData> data) {
        this.data = data;
    }

}
