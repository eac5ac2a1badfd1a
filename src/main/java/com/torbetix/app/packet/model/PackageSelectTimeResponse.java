/*
 * Models a network response that lists time entries, plus a variant for hotel packages that groups
 * those entries. PackageSelectTimeResponse carries a flat list of TimeModel in data.
 * HotelTimeModel splits TimeModel entries into hotel, ticket and express_ticket lists, and adds
 * close_dates strings and a single Restrication. TimeModel and Restrication start with non-null
 * defaults (0 and empty strings), but every list and the data field start null, so readers must
 * check them before iterating.
 */
package com.torbetix.app.packet.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class PackageSelectTimeResponse extends BaseResponse {
  /**
   * Null until set; no empty list is created by default.
   */
  public ArrayList<TimeModel> data;

  @Keep
  public static final class TimeModel implements Serializable {
    /**
     * 0 equals PackageType.Time_STATUS_NULL. status and check are boxed Integers, so a setter can
     * still store null.
     */
    public Integer status = 0;
    public String type = "";
    public String name = "";
    public String date = "";

    /**
     * 0 equals PackageType.TIME_CHECK_NORMAL.
     */
    public Integer check = 0;

    public final Integer getCheck() {
      return this.check;
    }

    public final String getDate() {
      return this.date;
    }

    public final String getName() {
      return this.name;
    }

    public final Integer getStatus() {
      return this.status;
    }

    public final String getType() {
      return this.type;
    }

    public final void setCheck(Integer value) {
      this.check = value;
    }

    public final void setDate(String value) {
      this.date = value;
    }

    public final void setName(String value) {
      this.name = value;
    }

    public final void setStatus(Integer value) {
      this.status = value;
    }

    public final void setType(String value) {
      this.type = value;
    }
  }

  public final ArrayList<TimeModel> getData() {
    return this.data;
  }

  public final void setData(ArrayList<TimeModel> value) {
    this.data = value;
  }

  @Keep
  public static final class HotelTimeModel implements Serializable {
    public List<String> close_dates;
    public List<TimeModel> express_ticket;
    public List<TimeModel> hotel;
    public Restrication restriction;
    public List<TimeModel> ticket;

    public HotelTimeModel() {
      // 31 is 1+2+4+8+16, which sets all five mask bits, so each of the five fields starts null.
      this(null, null, null, null, null, 31, null);
    }

    /**
     * Stores the given references directly, so later changes the caller makes to these lists show
     * through here.
     */
    public HotelTimeModel(List<TimeModel> list, List<TimeModel> list2, List<TimeModel> list3, List<String> list4, Restrication restrication) {
      this.hotel = list;
      this.ticket = list2;
      this.express_ticket = list3;
      this.close_dates = list4;
      this.restriction = restrication;
    }

    public final List<String> getClose_dates() {
      return this.close_dates;
    }

    public final List<TimeModel> getExpress_ticket() {
      return this.express_ticket;
    }

    public final List<TimeModel> getHotel() {
      return this.hotel;
    }

    public final Restrication getRestriction() {
      return this.restriction;
    }

    public final List<TimeModel> getTicket() {
      return this.ticket;
    }

    public final void setClose_dates(List<String> list) {
      this.close_dates = list;
    }

    public final void setExpress_ticket(List<TimeModel> list) {
      this.express_ticket = list;
    }

    public final void setHotel(List<TimeModel> list) {
      this.hotel = list;
    }

    public final void setRestriction(Restrication restrication) {
      this.restriction = restrication;
    }

    public final void setTicket(List<TimeModel> list) {
      this.ticket = list;
    }

    // Each set bit of the mask replaces the matching argument with null.
    public HotelTimeModel(List list, List list2, List list3, List list4, Restrication restrication, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : list, (mask & 2) != 0 ? null : list2, (mask & 4) != 0 ? null : list3, (mask & 8) != 0 ? null : list4, (mask & 16) != 0 ? null : restrication);
    }
  }

  @Keep
  public static final class Restrication implements Serializable {
    /**
     * Starts as an empty string rather than null.
     */
    public String place_able = "";

    public final String getPlace_able() {
      return this.place_able;
    }

    public final void setPlace_able(String value) {
      this.place_able = value;
    }
  }
}
