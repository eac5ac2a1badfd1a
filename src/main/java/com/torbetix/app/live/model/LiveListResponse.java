package com.torbetix.app.live.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.network.model.Pagination;

import java.util.ArrayList;

import shellsuperv.vmppro;

/**
 * Accessors are native, but the public fields can be read directly.
 */
@Keep
public final class LiveListResponse extends BaseResponse {
   public LiveListData data;

   public final native LiveListData getData();

   public final native void setData(LiveListData data);

   static {
      vmppro.init(6936);
      vmppro.init(6935);
   }

   /**
    * list and pagination have no defaults and stay null if they are never set.
    */
   @Keep
   public static final class LiveListData {
      public ArrayList<LiveListDataList> list;
      public Pagination pagination;

      public final native ArrayList<LiveListDataList> getList();

      public final native void setList(ArrayList<LiveListDataList> list);

      public final native Pagination getPagination();

      public final native void setPagination(Pagination pagination);

      static {
         // These run when the nested class first loads, before its native accessors are used.
         vmppro.init(491);
         vmppro.init(490);
         vmppro.init(489);
         vmppro.init(488);
      }
   }

   /**
    * Strings default to "", so an absent value reads as empty. audience can be null.
    */
   @Keep
   public static final class LiveListDataList {
      public String title = "";
      public String material_type = "";
      public String material_id = "";
      public String desc = "";
      public String type = "";
      public String custom_label = "";
      public String cover_image = "";
      public String push_status = "";
      public Integer audience;

      public final native String getTitle();

      public final native void setTitle(String title);

      public final native String getMaterial_type();

      public final native void setMaterial_type(String materialType);

      public final native String getMaterial_id();

      public final native void setMaterial_id(String materialId);

      public final native String getDesc();

      public final native void setDesc(String desc);

      public final native String getType();

      public final native void setType(String type);

      public final native String getCustom_label();

      public final native void setCustom_label(String customLabel);

      public final native String getCover_image();

      public final native void setCover_image(String coverImage);

      public final native String getPush_status();

      public final native void setPush_status(String pushStatus);

      public final native Integer getAudience();

      public final native void setAudience(Integer audience);

      static {
         // Part of class loading. Keep these calls with the native accessors they precede.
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
