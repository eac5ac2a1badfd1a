/*
 * Holds the parsed response for one live item's details: the base response fields plus a data
 * object. LiveDetailData's text fields start as empty strings, its play entries start as an empty
 * list and its audience count starts as null. All members are public and mutable. The accessors
 * read and write the same fields with no copying or checks.
 */
package com.torbetix.app.live.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import shellsuperv.vmppro;

/**
 * The public data field can be read directly as well as through its accessors.
 */
@Keep
public final class LiveDetailResponse extends BaseResponse {
   /**
    * Null until set, so check it before reading details.
    */
   public LiveDetailData data;

   public final LiveDetailData getData() {
       return this.data;
   }

   public final void setData(LiveDetailData data) {
       this.data = data;
   }

   static {
      vmppro.init(2889);
      vmppro.init(2888);
   }

   /**
    * Keep stops code shrinking from removing or renaming these fields and accessors.
    */
   @Keep
   public static final class LiveDetailData {
      /**
       * The empty-string defaults last only until a setter runs; setters accept null, so any text
       * field may become null.
       */
      public String title = "";
      public String material_type = "";
      public String material_id = "";
      public String desc = "";
      public String type = "";
      public String custom_label = "";
      public String cover_image = "";
      /**
       * Each instance gets its own empty list, so an item with no play entries reads as empty, not
       * null.
       */
      public List<String> play = (new ArrayList());
      public String push_status = "";
      /**
       * Boxed with no default, so a missing count stays null, and unboxing it to int would throw.
       */
      public Integer audience;
      public String video_url = "";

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

      /**
       * Returns the stored list itself, so adding to it changes this object.
       */
      public final List<String> getPlay() {
          return this.play;
      }

      /**
       * Stores the given reference; the caller and this object then share one list.
       */
      public final void setPlay(List<String> play) {
          this.play = play;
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

      public final String getVideo_url() {
          return this.video_url;
      }

      public final void setVideo_url(String videoUrl) {
          this.video_url = videoUrl;
      }

      static {
         vmppro.init(4773);
         vmppro.init(4772);
         vmppro.init(4771);
         vmppro.init(4770);
         vmppro.init(4769);
         vmppro.init(4768);
         vmppro.init(4767);
         vmppro.init(4766);
         vmppro.init(4765);
         vmppro.init(4764);
         vmppro.init(4763);
         vmppro.init(4762);
         vmppro.init(4761);
         vmppro.init(4760);
         vmppro.init(4759);
         vmppro.init(4758);
         vmppro.init(4757);
         vmppro.init(4756);
         vmppro.init(4755);
         vmppro.init(4754);
         vmppro.init(4753);
         vmppro.init(4752);
      }
   }
}
