/*
 * Models a paged list response: data holds a DataModel, whose list of PacketListData items sits
 * beside a Pagination object. Each item carries an id, a title, an amount string, an optional
 * subtitle, an Integer type and two lists of TicketListResponse.TicketImg, one for cover_image and
 * one for cover_image_transverse. String fields other than subtitle default to empty strings and
 * type defaults to 0. data, list, pagination, subtitle and both image lists start null.
 */
package com.torbetix.app.packet.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;
import com.torbetix.app.ticket.model.TicketListResponse;

import java.util.ArrayList;

@Keep
public final class PacketListResponse extends BaseResponse {
  /**
   * Null until set, so callers must check it before reaching list and pagination.
   */
  public DataModel data;

  @Keep
  public static final class DataModel {
    public ArrayList<PacketListData> list;
    public Pagination pagination;

    public final ArrayList<PacketListData> getList() {
      return this.list;
    }

    public final Pagination getPagination() {
      return this.pagination;
    }

    public final void setList(ArrayList<PacketListData> value) {
      this.list = value;
    }

    public final void setPagination(Pagination pagination) {
      this.pagination = pagination;
    }
  }

  @Keep
  public static final class PacketListData {
    /**
     * amount is held as a string, not a number, so any arithmetic on it needs parsing first.
     */
    public String amount = "";
    public ArrayList<TicketListResponse.TicketImg> cover_image;
    public ArrayList<TicketListResponse.TicketImg> cover_image_transverse;
    public String id = "";
    /**
     * The only String field in the item that is left null by default.
     */
    public String subtitle;
    public String title = "";
    /**
     * Boxed, so a setter can store null despite the 0 default.
     */
    public Integer type = 0;

    public final String getAmount() {
      return this.amount;
    }

    public final ArrayList<TicketListResponse.TicketImg> getCover_image() {
      return this.cover_image;
    }

    public final ArrayList<TicketListResponse.TicketImg> getCover_image_transverse() {
      return this.cover_image_transverse;
    }

    public final String getId() {
      return this.id;
    }

    public final String getSubtitle() {
      return this.subtitle;
    }

    public final String getTitle() {
      return this.title;
    }

    public final Integer getType() {
      return this.type;
    }

    public final void setAmount(String value) {
      this.amount = value;
    }

    public final void setCover_image(ArrayList<TicketListResponse.TicketImg> value) {
      this.cover_image = value;
    }

    public final void setCover_image_transverse(ArrayList<TicketListResponse.TicketImg> value) {
      this.cover_image_transverse = value;
    }

    public final void setId(String value) {
      this.id = value;
    }

    public final void setSubtitle(String value) {
      this.subtitle = value;
    }

    public final void setTitle(String value) {
      this.title = value;
    }

    public final void setType(Integer value) {
      this.type = value;
    }
  }

  public final DataModel getData() {
    return this.data;
  }

  public final void setData(DataModel dataModel) {
    this.data = dataModel;
  }
}
