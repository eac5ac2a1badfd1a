package com.torbetix.app.live.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import shellsuperv.vmppro;

/**
 * Accessors are native, but the public data field can be read directly.
 */
@Keep
public final class LiveDetailResponse extends BaseResponse {
   public LiveDetailData data;

   public final native LiveDetailData getData();

   public final native void setData(LiveDetailData data);

   static {
      // The static block runs when the class first loads, before any native accessor can be
      // called.
      vmppro.init(2889);
      vmppro.init(2888);
   }

   /**
    * Text fields default to "" and play defaults to an empty list, so an absent value reads as
    * empty rather than null. audience has no default and can be null.
    */
   @Keep
   public static final class LiveDetailData {
      public String title = "";
      public String material_type = "";
      public String material_id = "";
      public String desc = "";
      public String type = "";
      public String custom_label = "";
      public String cover_image = "";
      public List<String> play = (new ArrayList());
      public String push_status = "";
      public Integer audience;
      public String video_url = "";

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

      public final native List<String> getPlay();

      public final native void setPlay(List<String> play);

      public final native String getPush_status();

      public final native void setPush_status(String pushStatus);

      public final native Integer getAudience();

      public final native void setAudience(Integer audience);

      public final native String getVideo_url();

      public final native void setVideo_url(String videoUrl);

      static {
         // Each init call here is part of loading this class. Removing one may leave a native
         // accessor unusable.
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
