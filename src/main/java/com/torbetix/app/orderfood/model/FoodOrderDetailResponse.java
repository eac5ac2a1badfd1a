/*
 * Network response whose data field carries one FoodOrderDetailData on top of what BaseResponse
 * already holds.
 */
package com.torbetix.app.orderfood.model;

import com.tencent.wltsdk.base.network.BaseResponse;

public final class FoodOrderDetailResponse extends BaseResponse {

    public final FoodOrderDetailData getData() {
        return this.data;
    }

    public final void setData(FoodOrderDetailData data) {
        this.data = data;
    }


    public FoodOrderDetailData data;

}
