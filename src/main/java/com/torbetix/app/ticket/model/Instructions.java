/*
 * List item that wraps a ticket detail so it can appear as one row in a ticket item list. Only the
 * title and the item type have their own logic: the title comes from the detail's selection
 * instructions, and the type is fixed at 2. All other TicketItemInfo members pass this object to
 * the interface's default helpers.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import app.ticket.adapter2.TicketItemInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public final class Instructions implements TicketItemInfo, Serializable {


   /**
    * Final and set once in the constructor; a null detail makes getTicketTitle throw.
    */
   public final TicketDetailResponse.TicketDetailData data;

   public final TicketDetailResponse.TicketDetailData getData() {
      return this.data;
   }

   public Instructions(TicketDetailResponse.TicketDetailData data) {
      super();
      this.data = data;
   }

   /**
    * 游览时间
    *
    * @return [String]
    */
   @Override
   public String getTime() {
      return TicketItemInfo.TicketItemInfoDefaults.getTime(this);
   }

   /**
    * 是否显示价格
    *
    * @return [Boolean]
    */
   @Override
   public Boolean getIsShowPrice() {
      return TicketItemInfo.TicketItemInfoDefaults.getIsShowPrice(this);
   }

   /**
    * 跳转类型
    *
    * @return [String]
    */
   @Override
   public String getJumpType() {
      return TicketItemInfo.TicketItemInfoDefaults.getJumpType(this);
   }

   /**
    * 跳转参数
    *
    * @return [String]
    */
   @Override
   public String getDataId() {
      return TicketItemInfo.TicketItemInfoDefaults.getDataId(this);
   }

   /**
    * 副标题
    *
    * @return [String]
    */
   @Override
   public String getSubTitle() {
      return TicketItemInfo.TicketItemInfoDefaults.getSubTitle(this);
   }

   @Override
   public String getTicketTitle() {
      // Reads the wrapped detail on every call instead of caching, so the title reflects later
      // changes to that data.
      return data.getSelection_instructions();
   }

   @Override
   public List<String> getTicketLabel() {
      return TicketItemInfo.TicketItemInfoDefaults.getTicketLabel(this);
   }

   /**
    * @return [Float]
    */
   @Override
   public float getRating() {
      return TicketItemInfo.TicketItemInfoDefaults.getRating(this);
   }


   @Override
   public int getItemType() {
      // A constant, so every Instructions item has the same item type whatever its data.
      return 2;
   }


   @Override
   public ArrayList<BookNoticeArray> getBookNotice() {
      return TicketItemInfo.TicketItemInfoDefaults.getBookNotice(this);
   }

   /**
    * info
    *
    * @return [String]
    */
   @Override
   public String getInfo() {
      return TicketItemInfo.TicketItemInfoDefaults.getInfo(this);
   }
}
