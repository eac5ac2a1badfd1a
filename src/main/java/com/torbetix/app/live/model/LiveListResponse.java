/*
 * Holds the parsed response for a page of live items: the base response fields plus a data object
 * with the item list and pagination. Each LiveListDataList item has the same summary fields as
 * LiveDetailData but no play entries or video address. All members are public and mutable. The
 * accessors read and write the fields with no copying or checks.
 */
package com.torbetix.app.live.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * The public fields can be read directly as well as through their accessors.
 */
@Keep
public final class LiveListResponse extends BaseResponse {
   /**
    * Null until set, so check it before reading the list.
    */
   public LiveListData data;

   public final LiveListData getData() {
       return this.data;
   }

   public final void setData(LiveListData data) {
       this.data = data;
   }

   static {
      vmppro.init(6936);
      vmppro.init(6935);
   }

   /**
    * Keep stops code shrinking from removing or renaming these fields and accessors, as on the
    * outer class.
    */
   @Keep
   public static final class LiveListData {
      /**
       * No default, so the list and the pagination both stay null until set; check before
       * iterating.
       */
      public ArrayList<LiveListDataList> list;
      public Pagination pagination;

      /**
       * Returns the stored list itself, so changes to it affect this response.
       */
      public final ArrayList<LiveListDataList> getList() {
          return this.list;
      }

      /**
       * Stores the given reference; the caller and this object then share one list.
       */
      public final void setList(ArrayList<LiveListDataList> list) {
          this.list = list;
      }

      public final Pagination getPagination() {
          return this.pagination;
      }

      public final void setPagination(Pagination pagination) {
          this.pagination = pagination;
      }

      static {
         vmppro.init(491);
         vmppro.init(490);
         vmppro.init(489);
         vmppro.init(488);
      }
   }

   /**
    * One entry of the list. Its text fields start as empty strings and its audience count starts
    * as null.
    */
   @Keep
   public static final class LiveListDataList {
      /**
       * The empty default lasts only until a setter runs; setters accept null, so any text field
       * may become null.
       */
      public String title = "";
      public String material_type = "";
      public String material_id = "";
      public String desc = "";
      public String type = "";
      public String custom_label = "";
      public String cover_image = "";
      public String push_status = "";
      /**
       * Boxed with no default, so a missing count stays null, and unboxing it to int would throw.
       */
      public Integer audience;

      public final String getTitle() {
          return this.title;
      }

      public final void setTitle(String title) {
          this.title = title;
      }

      public final String getMaterial_type() {
          return this.material_type;
      }

      public final void setMaterial_type(String materialType) {
          this.material_type = materialType;
      }

      public final String getMaterial_id() {
          return this.material_id;
      }

      public final void setMaterial_id(String materialId) {
          this.material_id = materialId;
      }

      public final String getDesc() {
          return this.desc;
      }

      public final void setDesc(String desc) {
          this.desc = desc;
      }

      public final String getType() {
          return this.type;
      }

      public final void setType(String type) {
          this.type = type;
      }

      public final String getCustom_label() {
          return this.custom_label;
      }

      public final void setCustom_label(String customLabel) {
          this.custom_label = customLabel;
      }

      public final String getCover_image() {
          return this.cover_image;
      }

      public final void setCover_image(String coverImage) {
          this.cover_image = coverImage;
      }

      public final String getPush_status() {
          return this.push_status;
      }

      public final void setPush_status(String pushStatus) {
          this.push_status = pushStatus;
      }

      public final Integer getAudience() {
          return this.audience;
      }

      public final void setAudience(Integer audience) {
          this.audience = audience;
      }

      static {
         vmppro.init(4719);
         vmppro.init(4718);
         vmppro.init(4717);
         vmppro.init(4716);
         vmppro.init(4715);
         vmppro.init(4714);
         vmppro.init(4713);
         vmppro.init(4712);
         vmppro.init(4711);
         vmppro.init(4710);
         vmppro.init(4709);
         vmppro.init(4708);
         vmppro.init(4707);
         vmppro.init(4706);
         vmppro.init(4705);
         vmppro.init(4704);
         vmppro.init(4703);
         vmppro.init(4702);
      }
   }
}
