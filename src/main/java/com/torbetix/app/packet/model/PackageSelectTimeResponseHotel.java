/*
 * Wraps a single HotelTimeModel, with its hotel, ticket and express ticket lists, close dates and
 * restriction, as the data of a BaseResponse; data stays null until set.
 */
package com.torbetix.app.packet.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

@Keep
public final class PackageSelectTimeResponseHotel extends BaseResponse {
  public PackageSelectTimeResponse.HotelTimeModel data;

  public final PackageSelectTimeResponse.HotelTimeModel getData() {
    return this.data;
  }

  public final void setData(PackageSelectTimeResponse.HotelTimeModel hotelTimeModel) {
    this.data = hotelTimeModel;
  }
}
