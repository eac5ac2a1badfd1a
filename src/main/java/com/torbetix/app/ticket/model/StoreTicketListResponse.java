/*
 * Response model for one page of a store ticket list, wrapping a DataModel in the shared
 * BaseResponse envelope. DataModel pairs a list of TicketListData with Pagination. Each ticket
 * carries names, an amount, labels, three special-right strings, booking notices in two forms, VIP
 * rights and a TicketImg, which in turn holds theme colours and a CoverImg. Constructors set
 * string fields to empty strings, but list and nested-object fields stay null unless the data
 * supplies them, so callers must check those for null.
 */
package com.torbetix.app.ticket.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.network.model.Pagination;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 产品商城票列表
 */
@Keep
public final class StoreTicketListResponse extends BaseResponse {

   /**
    * Null until set or filled in from the response.
    */
   public StoreTicketListResponse.DataModel data;

   public final StoreTicketListResponse.DataModel getData() {
      return this.data;
   }

   public final void setData(StoreTicketListResponse.DataModel data) {
      this.data = data;
   }

   /**
    * 产品商城票DataModel
    */
   @Keep
   public static final class DataModel {

      /**
       * One entry per ticket on the current page; pagination describes where this page sits.
       */
      public ArrayList<StoreTicketListResponse.TicketListData> list;

      public Pagination pagination;

      public final ArrayList<StoreTicketListResponse.TicketListData> getList() {
         return this.list;
      }

      public final void setList(ArrayList<StoreTicketListResponse.TicketListData> list) {
         this.list = list;
      }

      public final Pagination getPagination() {
         return this.pagination;
      }

      public final void setPagination(Pagination pagination) {
         this.pagination = pagination;
      }
   }

   /**
    * 产品商城票 bean
    */
   @Keep
   public static final class TicketListData {

      public String ticket_id;

      public String ticket_name;

      /**
       * The amount is a string; no number parsing happens in this model.
       */
      public String amount;

      public String ticket_type;

      public ArrayList<String> ticket_label;

      /**
       * Three fixed slots rather than a list. Each starts empty, and VIP rights are kept
       * separately in vip_special_right.
       */
      public String special_right1;

      public String special_right2;

      public String special_right3;

      /**
       * Structured booking notices; each BookNotice works out its own list item type from its type
       * field and array.
       */
      public ArrayList<BookNotice> booking_notice_array;

      /**
       * Booking notices in the Notice model, held alongside booking_notice_array; nothing here
       * converts between the two.
       */
      public ArrayList<Notice> booking_notice;

      public String type;

      public ArrayList<VipRight> vip_special_right;

      public StoreTicketListResponse.TicketImg ticket_image;

      /**
       * Only the string fields get defaults; ticket_label, both notice lists, vip_special_right
       * and ticket_image stay null until assigned.
       */
      public TicketListData() {
         super();
         this.ticket_id = "";
         this.ticket_name = "";
         this.amount = "";
         this.ticket_type = "";
         this.special_right1 = "";
         this.special_right2 = "";
         this.special_right3 = "";
         this.type = "";
      }

      public final String getTicket_id() {
         return this.ticket_id;
      }

      public final void setTicket_id(String ticket_id) {
         this.ticket_id = ticket_id;
      }

      public final String getTicket_name() {
         return this.ticket_name;
      }

      public final void setTicket_name(String ticket_name) {
         this.ticket_name = ticket_name;
      }

      public final String getAmount() {
         return this.amount;
      }

      public final void setAmount(String amount) {
         this.amount = amount;
      }

      public final String getTicket_type() {
         return this.ticket_type;
      }

      public final void setTicket_type(String ticket_type) {
         this.ticket_type = ticket_type;
      }

      public final ArrayList<String> getTicket_label() {
         return this.ticket_label;
      }

      public final void setTicket_label(ArrayList<String> ticket_label) {
         this.ticket_label = ticket_label;
      }

      public final String getSpecial_right1() {
         return this.special_right1;
      }

      public final void setSpecial_right1(String special_right1) {
         this.special_right1 = special_right1;
      }

      public final String getSpecial_right2() {
         return this.special_right2;
      }

      public final void setSpecial_right2(String special_right2) {
         this.special_right2 = special_right2;
      }

      public final String getSpecial_right3() {
         return this.special_right3;
      }

      public final void setSpecial_right3(String special_right3) {
         this.special_right3 = special_right3;
      }

      public final ArrayList<BookNotice> getBooking_notice_array() {
         return this.booking_notice_array;
      }

      public final void setBooking_notice_array(ArrayList<BookNotice> booking_notice_array) {
         this.booking_notice_array = booking_notice_array;
      }

      public final ArrayList<Notice> getBooking_notice() {
         return this.booking_notice;
      }

      public final void setBooking_notice(ArrayList<Notice> booking_notice) {
         this.booking_notice = booking_notice;
      }

      public final String getType() {
         return this.type;
      }

      public final void setType(String type) {
         this.type = type;
      }

      public final ArrayList<VipRight> getVip_special_right() {
         return this.vip_special_right;
      }

      public final void setVip_special_right(ArrayList<VipRight> vip_special_right) {
         this.vip_special_right = vip_special_right;
      }

      public final TicketImg getTicket_image() {
         return this.ticket_image;
      }

      public final void setTicket_image(TicketImg ticket_image) {
         this.ticket_image = ticket_image;
      }
   }

   @Keep
   public static final class VipRight implements Serializable {

      public String icon;

      public String content;

      /**
       * Both strings start empty, so a right with no data still has a non-null icon and content.
       */
      public VipRight() {
         super();
         this.icon = "";
         this.content = "";
      }

      public final String getIcon() {
         return this.icon;
      }

      public final void setIcon(String icon) {
         this.icon = icon;
      }

      public final String getContent() {
         return this.content;
      }

      public final void setContent(String content) {
         this.content = content;
      }
   }

   @Keep
   public static final class TicketImg {

      /**
       * Holds the colour as a string, next to theme_color, which holds it as a list of integers;
       * the model does not keep the two in sync.
       */
      public String theme_color_fe;

      public ArrayList<Integer> theme_color;

      public StoreTicketListResponse.CoverImg cover_image;

      public String title;

      /**
       * Only the two strings get defaults; theme_color and cover_image stay null unless supplied.
       */
      public TicketImg() {
         super();
         this.theme_color_fe = "";
         this.title = "";
      }

      public final String getTheme_color_fe() {
         return this.theme_color_fe;
      }

      public final void setTheme_color_fe(String theme_color_fe) {
         this.theme_color_fe = theme_color_fe;
      }

      public final ArrayList<Integer> getTheme_color() {
         return this.theme_color;
      }

      public final void setTheme_color(ArrayList<Integer> theme_color) {
         this.theme_color = theme_color;
      }

      public final CoverImg getCover_image() {
         return this.cover_image;
      }

      public final void setCover_image(CoverImg cover_image) {
         this.cover_image = cover_image;
      }

      public final String getTitle() {
         return this.title;
      }

      public final void setTitle(String title) {
         this.title = title;
      }
   }

   @Keep
   public static final class CoverImg {

      public String url;

      public String id;

      /**
       * url and id start as empty strings rather than null.
       */
      public CoverImg() {
         super();
         this.url = "";
         this.id = "";
      }

      public final String getUrl() {
         return this.url;
      }

      public final void setUrl(String url) {
         this.url = url;
      }

      public final String getId() {
         return this.id;
      }

      public final void setId(String id) {
         this.id = id;
      }
   }
}
